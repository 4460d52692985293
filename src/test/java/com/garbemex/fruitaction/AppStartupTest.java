/*
 * Checks what app start-up leaves behind once the AppHost account step reports success and 200 ms
 * have run. The "testmode" log must hold all four ad SDK start messages. The server's user id must
 * not be "100" and must equal the KEY_USER_ID value in the package-named preferences.
 * CounterPreferences must carry today's day of year as lastResetDay.
 */
package com.garbemex.fruitaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

public class AppStartupTest extends AppHost {

    @Test
    public void startsTheAdSdksAndKeepsTheUserIdTheServerHandsOut() throws Exception {
        assertTrue(accountArrived());
        runFor(200);
        List<String> logs = ShadowLog.getLogsForTag("testmode").stream().map(log -> log.msg).collect(Collectors.toList());
        // Only message texts are compared, so extra log lines and their order do not matter; the
        // whole list is printed if one is missing.
        assertTrue(logs.toString(), logs.containsAll(List.of("csj gm init success ", "ylh onStartSuccess: ",
                "ks sdk onSuccess: ", "bd SDK初始化成功")));

        Context context = FruitFoamApplication.getAppContext();
        String userId = FruitFoamApplication.adController.getSummary().getInfo().getAccount().getUserId();
        assertNotEquals("100", userId);
        assertEquals(userId, context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getString("KEY_USER_ID", null));
        SharedPreferences counters = context.getSharedPreferences("CounterPreferences", Context.MODE_PRIVATE);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), counters.getInt("lastResetDay", -1));
    }
}
