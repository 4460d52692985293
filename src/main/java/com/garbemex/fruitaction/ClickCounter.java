/*
 * Keeps daily counters in the "CounterPreferences" shared preferences. incrementCsjCount adds one
 * to "countcsj", and resetDailyCounters zeroes both "countcsj" and "countylh" once per calendar
 * day, storing the day it ran.
 */
package com.garbemex.fruitaction;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public abstract class ClickCounter {
    public static void incrementCsjCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("CounterPreferences", Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first increment stores 1.
        int currentCount = prefs.getInt("countcsj", 0);
        prefs.edit().putInt("countcsj", currentCount + 1).apply();
    }

    // 每日重置检查
    public static void resetDailyCounters(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("CounterPreferences", Context.MODE_PRIVATE);
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        int lastResetDay = prefs.getInt("lastResetDay", -1);

        // Only the day of the year is compared, so day 45 against a stored 44 resets. The -1
        // default never matches, so the first run always resets.
        if (lastResetDay != currentDay) {
            prefs.edit()
                    .putInt("countcsj", 0)
                    .putInt("countylh", 0)
                    .putInt("lastResetDay", currentDay)
                    .apply();
        }
    }
}
