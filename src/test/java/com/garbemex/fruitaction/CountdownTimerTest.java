/*
 * Drives CountdownTimer on Robolectric's main looper through one TextView. The timer starts at
 * 15:00 and ticks once a second. Pause holds the display. Stop resets it and halts it, and addTime
 * then adds to that value. Reset restarts from 15:00. At zero the display switches to an hours
 * format and onFinish runs once.
 */
package com.garbemex.fruitaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class CountdownTimerTest extends AppHost {
    private final TextView display = new TextView(RuntimeEnvironment.getApplication());
    private int finishes;

    /**
     * idleFor moves the looper clock forward and runs every post that falls due in that span, so
     * the text read afterwards is the display at that moment.
     */
    private String after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return display.getText().toString();
    }

    @Test
    public void countsDownHoldsAddsAndFinishes() {
        CountdownTimer timer = new CountdownTimer() {
            @Override
            public void onFinish() {
                finishes++;
            }
        };
        timer.start(display);
        assertEquals("15:00", after(0));
        assertEquals("14:55", after(5000));
        timer.pause();
        assertEquals("14:55", after(10000));
        timer.resume();
        assertEquals("14:50", after(5000));
        timer.stop();
        // After stop the display is back at 15:00, and one added minute gives 16:00; it stays
        // there after 5 s because a stopped timer does not tick.
        timer.addTime(60000);
        assertEquals("16:00", after(5000));
        timer.reset();
        assertEquals("15:00", after(0));
        // After the reset, 899 s of the 900 have run, which leaves 00:01.
        assertEquals("00:01", after(899000));
        assertEquals(0, finishes);
        assertEquals("00:00:00", after(1000));
        // onFinish must total exactly one call across reaching zero and the pause and resume that
        // follow.
        timer.pause();
        timer.resume();
        after(1000);
        assertEquals(1, finishes);
    }
}
