/*
 * Runs SplashActivity through Robolectric with the ad SDK in its test setup. The splash shows one
 * ad view in its container and ignores back. It opens MainActivity and finishes when the ad is
 * dismissed, between 4.8 s and 5.8 s after start. It waits for the screen to return when the
 * dismissal comes while stopped, and opens Main at once when the ad fails. Without
 * need_start_demo_list it only finishes.
 */
package com.garbemex.fruitaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends AppHost {

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so a second call returns
     * null unless another start happened.
     */
    private static String nextActivity(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsTheAdInItsContainerAndOpensMainWhenDismissed() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runFor(300);
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.ad_container)).getChildCount());
        // Back is consumed and must neither skip the ad nor leave the screen.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        runFor(4500);
        // 4.8 s after start the ad has not ended, so nothing may have started.
        assertNull(nextActivity(splash));
        assertFalse(splash.isFinishing());
        runFor(1000);
        // By 5.8 s the ad has been dismissed, Main is started and the splash finishes.
        assertEquals(MainActivity.class.getName(), nextActivity(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adDismissedWhileAwayOpensMainOnReturn() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        runFor(300);
        controller.pause().stop();
        runFor(5500);
        // The dismissal falls while the screen is stopped, so Main must not start yet.
        assertNull(nextActivity(controller.get()));
        assertFalse(controller.get().isFinishing());
        controller.restart().resume();
        // Main opens as soon as the screen comes back, with no further run needed.
        assertEquals(MainActivity.class.getName(), nextActivity(controller.get()));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void failedAdOpensMainAtOnce() throws Exception {
        // Re-initialised this way, the GDT SDK makes the splash ad fail, so Main must open within
        // 200 ms instead of after an ad.
        GDTAdSdk.initWithoutStart(FruitFoamApplication.getAppContext(), "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runFor(200);
        assertEquals(MainActivity.class.getName(), nextActivity(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNeedStartDemoListTheSplashJustCloses() throws Exception {
        // With need_start_demo_list false, the splash must finish after the ad without starting
        // any activity.
        Intent intent = new Intent(FruitFoamApplication.getAppContext(), SplashActivity.class)
                .putExtra("need_start_demo_list", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        runFor(5500);
        assertTrue(splash.isFinishing());
        assertNull(nextActivity(splash));
    }
}
