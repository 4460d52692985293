/*
 * Checks AdZcInfoManager's daily list on the application context. Serial numbers count up from 1
 * within a day, a stored LastSavedDate from another day empties the list on the next save, and a
 * saved row renders through InfoAdapter with its serial, name, two-decimal price and month-day
 * time.
 */
package com.garbemex.ads.rwdialog.zc;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.garbemex.fruitaction.AppHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;
import java.util.List;

public class AdZcInfoManagerTest extends AppHost {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void serialsCountUpAndRestartOnAnotherDay() {
        AdZcInfoManager manager = new AdZcInfoManager(context);
        manager.saveInfo("a", 1);
        manager.saveInfo("b", 2);
        List<AdZcInfo> list = manager.getInfoList();
        assertEquals(2, list.size());
        assertEquals(1, list.get(0).getSerialNumber());
        assertEquals(2, list.get(1).getSerialNumber());
        // Backdating the stored date with commit, which writes at once, makes the next save see a
        // new day, so the list starts again with c as serial 1.
        context.getSharedPreferences("InfoPrefs", Context.MODE_PRIVATE).edit().putString("LastSavedDate", "2000-1-1").commit();
        manager.saveInfo("c", 3);
        list = manager.getInfoList();
        assertEquals(1, list.size());
        assertEquals(1, list.get(0).getSerialNumber());
    }

    @Test
    public void savedRowComesBackThroughTheAdapter() {
        // The clock is pinned so the time column is predictable; GregorianCalendar counts months
        // from 0, so 2 is March, which shows as 03-05.
        SystemClock.setCurrentTimeMillis(new GregorianCalendar(2030, 2, 5, 17, 8, 9).getTimeInMillis());
        new AdZcInfoManager(context).saveInfo("csj", 1.5);
        InfoAdapter adapter = new InfoAdapter(new AdZcInfoManager(context).getInfoList());
        InfoAdapter.InfoViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("1", holder.tvSerialNumber.getText().toString());
        assertEquals("csj", holder.tvName.getText().toString());
        assertEquals("1.50", holder.tvPrice.getText().toString());
        assertEquals("03-05 17:08:09", holder.tvTime.getText().toString());
    }
}
