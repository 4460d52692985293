/*
 * Wraps one private preferences file, "InfoPrefs", with typed get and put methods and stores
 * AdZcInfo lists as Gson JSON strings. Writes use apply, so they are queued to disk in the
 * background while later reads in the same process see the new values at once.
 */
package com.garbemex.ads.rwdialog.zc;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SharedPreferencesHelper {

    private SharedPreferences sharedPreferences;
    private Gson gson;

    public SharedPreferencesHelper(Context context) {
        sharedPreferences = context.getSharedPreferences("InfoPrefs", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void putInfoList(String key, List<AdZcInfo> infoList) {
        String json = gson.toJson(infoList);
        putString(key, json);
    }

    public List<AdZcInfo> getInfoList(String key) {
        // A missing key reads as "[]", which parses to an empty list.
        String json = getString(key, "[]");
        // The TypeToken keeps the generic element type so Gson builds AdZcInfo objects rather than
        // generic maps.
        Type type = new TypeToken<List<AdZcInfo>>() {}.getType();
        return gson.fromJson(json, type);
    }

}
