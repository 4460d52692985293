/*
 * Runs MainActivity through Robolectric. On start the screen sets up LineAnimView, animates the
 * fruit and background, plays background music, loads an ad and opens GameActivity from the sys
 * button; music is released once the screen stops. A second test destroys one screen and checks
 * that its animations stop touching its views. It also checks that a later screen's animations
 * leave them alone, and that only one process lifecycle observer more than the baseline remains.
 */
package com.garbemex.fruitaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class MainActivityTest extends AppHost {

    @Test
    public void animatesPlaysMusicLoadsAdsAndStartsTheGame() throws Exception {
        installProviders();
        assertTrue(accountArrived());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The jindutiao frame must hold a LineAnimView as its first child.
        assertTrue(((FrameLayout) main.findViewById(R.id.jindutiao)).getChildAt(0) instanceof LineAnimView);
        View fruit = main.findViewById(R.id.play_fruit);
        float fruitY = fruit.getTranslationY();
        runFor(1100);
        // A moved translationY after 1.1 s shows the fruit animation is running.
        assertNotEquals(fruitY, fruit.getTranslationY(), 0.01f);
        assertNotNull(main.findViewById(R.id.GK).getBackground());
        assertTrue(BackgroundMusic.player.isPlaying());
        // runUntil repeats the check until an ad load success line appears in the "testmode" log.
        assertTrue(runUntil(() -> ShadowLog.getLogsForTag("testmode").stream()
                .anyMatch(log -> log.msg.startsWith("loadAd: success"))));

        main.findViewById(R.id.sys).performClick();
        assertEquals(GameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        controller.pause().stop();
        runFor(1000);
        // Once the screen has been paused, stopped and given a second, the shared player must be
        // released and cleared to null.
        assertNull(BackgroundMusic.player);
    }

    @Test
    public void aClosedMainScreenStopsItsLoopsAndLeavesTheProcess() throws Exception {
        installProviders();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Baseline taken before either screen is created, so the final count shows what the
        // screens left registered.
        int observers = process.getObserverCount();
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        View background = closed.get().findViewById(R.id.GK);
        View lines = ((FrameLayout) closed.get().findViewById(R.id.jindutiao)).getChildAt(0);
        View fruit = closed.get().findViewById(R.id.play_fruit);
        runFor(1000);
        closed.pause().stop().destroy();
        Drawable lastBackground = background.getBackground();
        float lastFruitY = fruit.getTranslationY();
        // Drawing clears the view's dirty state, so isDirty afterwards shows whether anything
        // invalidated it during the 300 ms.
        lines.draw(new Canvas());
        runFor(300);
        // The same drawable, no invalidation and the same translationY together show that no loop
        // of the destroyed screen still runs.
        assertSame(lastBackground, background.getBackground());
        assertFalse(lines.isDirty());
        assertEquals(lastFruitY, fruit.getTranslationY(), 0f);

        ActivityController<MainActivity> relaunched = Robolectric.buildActivity(MainActivity.class).setup();
        runFor(3200);
        boolean pulsed = false;
        // fruit still belongs to the destroyed screen. Its alpha must stay at 1 through 3.5 s of
        // sampling, so the new screen's pulse must not reach old views.
        for (int step = 0; step < 35; step++) {
            runFor(100);
            pulsed |= fruit.getAlpha() < 1f;
        }
        assertFalse(pulsed);

        relaunched.pause().stop();
        runFor(1000);
        // Two screens were created, yet only one observer more than the baseline may remain, so
        // the destroyed screen's observer must be gone.
        assertEquals(observers + 1, process.getObserverCount());
    }
}
