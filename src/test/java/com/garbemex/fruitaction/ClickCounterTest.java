/*
 * Checks that ClickCounter's daily reset keeps the csj count while lastResetDay is today and
 * zeroes it once the stored day differs.
 */
package com.garbemex.fruitaction;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ClickCounterTest extends AppHost {
    @Test
    public void csjCountIsZeroedOnlyOnAnotherDay() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("CounterPreferences", Context.MODE_PRIVATE);
        ClickCounter.incrementCsjCount(context);
        ClickCounter.incrementCsjCount(context);
        assertEquals(2, prefs.getInt("countcsj", 0));
        // Same day, so the count of 2 from the two increments must survive.
        ClickCounter.resetDailyCounters(context);
        assertEquals(2, prefs.getInt("countcsj", 0));
        int today = prefs.getInt("lastResetDay", -1);
        // Storing today + 1 makes the stored day differ from today, which is what triggers the
        // reset; the check after it shows the reset writes today's day back.
        prefs.edit().putInt("lastResetDay", today + 1).commit();
        ClickCounter.resetDailyCounters(context);
        assertEquals(0, prefs.getInt("countcsj", -1));
        assertEquals(today, prefs.getInt("lastResetDay", -1));
    }
}
