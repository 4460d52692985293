/*
 * Checks that SettingActivity's save button stores the typed number under plieNum in KeyValueStore
 * and finishes only for a usable number. Empty input and a value too large for an int leave the
 * store untouched and the screen open.
 */
package com.garbemex.fruitaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingActivityTest extends AppHost {

    @Test
    public void savesTheNumberAsPlieNumOnlyWhenOneIsGiven() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SharedPreferences store = settings.getSharedPreferences("KeyValueStore", Context.MODE_PRIVATE);
        // Each save click comes after more than a second of running.
        runFor(1100);
        // Nothing is typed yet, so save must store nothing and keep the screen.
        settings.findViewById(R.id.saveBtn).performClick();
        assertFalse(settings.isFinishing());
        assertFalse(store.contains("plieNum"));

        ((EditText) settings.findViewById(R.id.number_input)).setText("99999999999");
        runFor(1100);
        settings.findViewById(R.id.saveBtn).performClick();
        assertFalse(settings.isFinishing());
        assertFalse(store.contains("plieNum"));

        ((EditText) settings.findViewById(R.id.number_input)).setText("42");
        runFor(1100);
        settings.findViewById(R.id.saveBtn).performClick();
        // 42 fits an int and is stored as one, after which the screen closes.
        assertEquals(42, store.getInt("plieNum", 0));
        assertTrue(settings.isFinishing());
    }
}
