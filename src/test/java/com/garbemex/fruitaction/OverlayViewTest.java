/*
 * Checks that OverlayView routes its positive and negative buttons and the back key to its
 * onDismiss and onNegativeClick hooks. It also checks that setMIcon shows exactly one of four
 * icons.
 */
package com.garbemex.fruitaction;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OverlayViewTest extends AppHost {
    private final StringBuilder log = new StringBuilder();
    private final OverlayView view = new OverlayView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)) {
        @Override
        public void onDismiss() {
            log.append("dismiss ");
        }

        @Override
        public void onNegativeClick() {
            log.append("negative ");
        }
    };

    @Test
    public void buttonsAndBackReachTheHooks() {
        view.findViewById(R.id.positive_button).performClick();
        view.findViewById(R.id.negative_button).performClick();
        view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Positive click and back each reach onDismiss, and the negative click reaches
        // onNegativeClick, which gives this order.
        assertEquals("dismiss negative dismiss ", log.toString());
    }

    @Test
    public void setMIconShowsExactlyOneIcon() {
        int[] icons = {R.id.al, R.id.wx, R.id.mm, R.id.qq};
        // Ids 1 to 4 map in order onto al, wx, mm and qq. Id n must leave only icons[n - 1]
        // visible and set every other icon to GONE, so for id 3 only mm shows.
        for (int id = 1; id <= 4; id++) {
            view.setMIcon(id);
            for (int i = 0; i < icons.length; i++) {
                assertEquals("id " + id, i == id - 1 ? View.VISIBLE : View.GONE, view.findViewById(icons[i]).getVisibility());
            }
        }
    }
}
