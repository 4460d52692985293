/*
 * Keeps a per-day log of saved entries, each with a serial number, name, timestamp and price, in
 * shared preferences through SharedPreferencesHelper. saveInfo first clears the list and serial
 * counter when the stored date differs from today, then numbers the new entry and appends it;
 * getInfoList reads the stored list back.
 */
package com.garbemex.ads.rwdialog.zc;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AdZcInfoManager {

    private static final String INFO_LIST_KEY = "InfoList";
    private static final String SERIAL_NUMBER_KEY = "SerialNumber";
    private static final String DATE_KEY = "LastSavedDate";
    private SharedPreferencesHelper sharedPreferencesHelper;

    public AdZcInfoManager(Context context) {
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
    }

    /**
     * The result is only compared for equality with the stored value, so the unpadded form (month
     * 3, day 5 gives "-3-5") just has to stay the same between runs.
     */
    private String getCurrentDateString() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // Month is 0-based
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return year + "-" + month + "-" + day; // 获取当天日期，这里以年月日为示例
    }

    public List<AdZcInfo> getInfoList() {
        return sharedPreferencesHelper.getInfoList(INFO_LIST_KEY);
    }

    public void saveInfo(String name, double price) {
        String currentDate = getCurrentDateString();
        String lastSavedDate = sharedPreferencesHelper.getString(DATE_KEY, "");

        // 如果日期发生变化，重置列表和序号
        if (!currentDate.equals(lastSavedDate)) {
            // On the first save of a new day, or the first save at all, the date, list and counter
            // are all reset, so serial numbers restart at 1.
            sharedPreferencesHelper.putString(DATE_KEY, currentDate);
            sharedPreferencesHelper.putInfoList(INFO_LIST_KEY, new ArrayList<>());
            sharedPreferencesHelper.putInt(SERIAL_NUMBER_KEY, 0);
        }

        // After a reset the counter reads 0, is bumped to 1 and stored before the entry is built;
        // the third save that day gets 3.
        int serialNumber = sharedPreferencesHelper.getInt(SERIAL_NUMBER_KEY, 0);
        serialNumber++;
        sharedPreferencesHelper.putInt(SERIAL_NUMBER_KEY, serialNumber);

        AdZcInfo newInfo = new AdZcInfo(serialNumber, name, System.currentTimeMillis(), price);
        // The whole list is reread, appended to and rewritten as one JSON string on each save.
        List<AdZcInfo> infoList = sharedPreferencesHelper.getInfoList(INFO_LIST_KEY);
        infoList.add(newInfo);
        sharedPreferencesHelper.putInfoList(INFO_LIST_KEY, infoList);
    }
}
