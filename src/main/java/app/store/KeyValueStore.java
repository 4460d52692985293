/*
 * Ties one key to an int in the app's private "KeyValueStore" preferences, which it looks up from
 * the application context on every save.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.garbemex.fruitaction.FruitFoamApplication;

/**
 * One named value in the app's "KeyValueStore" preferences.
 */
public class KeyValueStore {
    private final String key;

    private KeyValueStore(String key) {
        this.key = key;
    }

    public static KeyValueStore open(String key) {
        return new KeyValueStore(key);
    }

    public void save(int value) {
        SharedPreferences preferences = FruitFoamApplication.getAppContext().getSharedPreferences("KeyValueStore", Context.MODE_PRIVATE);
        // apply updates memory at once and writes to disk in the background, so save returns
        // before the write is done.
        preferences.edit().putInt(key, value).apply();
    }
}
