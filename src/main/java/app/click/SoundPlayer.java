/*
 * Plays a click sound from one shared MediaPlayer. play() creates it on first use and reuses it
 * afterwards. stop() releases it, so the next play() builds a new one. The static enabled flag
 * mutes play() without touching the player.
 */
package app.click;

import android.content.Context;
import android.media.MediaPlayer;

import com.garbemex.fruitaction.R;

public abstract class SoundPlayer {
    public static boolean enabled = true;
    private static MediaPlayer player;

    public static void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public static void play(Context context) {
        if (!enabled) {
            return;
        }

        try {
            if (player == null) {
                player = MediaPlayer.create(context, R.raw.click_sound_effect);
            }

            // If MediaPlayer.create returned null, start throws and the catch logs it. player
            // stays null, so the next play tries to create it again.
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
