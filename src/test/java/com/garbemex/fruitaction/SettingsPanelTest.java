/*
 * Checks SettingsPanel on a themed context. The music switch turns the shared BackgroundMusic flag
 * and player off and on, and the sound switch turns the SoundPlayer flag. A second click within a
 * second is ignored. The resume, home and restart buttons and the back key reach the onClose,
 * onHome and onRestart hooks.
 */
package com.garbemex.fruitaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.click.SoundPlayer;

public class SettingsPanelTest extends AppHost {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final StringBuilder log = new StringBuilder();

    /**
     * Waits 1001 ms before each click, so every click falls outside the one-second window that
     * would swallow it.
     */
    private void click(SettingsPanel panel, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        panel.findViewById(id).performClick();
    }

    @Test
    public void switchesTurnMusicAndSoundOffAndOn() {
        // Both flags start on and music is already playing, so the first click on music has
        // something to turn off.
        BackgroundMusic.musicEnabled = true;
        SoundPlayer.enabled = true;
        BackgroundMusic.playMusic(context);
        MediaPlayer playing = BackgroundMusic.player;
        // An empty subclass keeps all the panel's default hooks.
        SettingsPanel panel = new SettingsPanel(context) {};
        click(panel, R.id.music);
        assertFalse(BackgroundMusic.musicEnabled);
        assertNull(BackgroundMusic.player);
        // END is the shadow's state for a released player, so switching music off releases the old
        // player as well as clearing the field.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        // Clicked at once, with no wait, so the click is ignored and music must stay off.
        panel.findViewById(R.id.music).performClick();
        assertFalse(BackgroundMusic.musicEnabled);
        click(panel, R.id.music);
        assertTrue(BackgroundMusic.musicEnabled);
        // Switching back on creates and starts a new player.
        assertTrue(BackgroundMusic.player.isPlaying());
        click(panel, R.id.sound);
        assertFalse(SoundPlayer.enabled);
        click(panel, R.id.sound);
        assertTrue(SoundPlayer.enabled);
        // BackgroundMusic.player is static, so music is stopped here so that no playing player
        // carries over into later tests.
        BackgroundMusic.stopMusic();
    }

    @Test
    public void buttonsAndBackReachTheHooks() {
        SettingsPanel panel = new SettingsPanel(context) {
            @Override
            public void onClose() {
                log.append("close ");
            }

            @Override
            public void onHome() {
                log.append("home ");
            }
        };
        // resume gives "close", home gives "home", and restart also ends in "close" while
        // onRestart is not overridden. The back key gives the fourth "close".
        click(panel, R.id.resume);
        click(panel, R.id.home);
        click(panel, R.id.restart);
        panel.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        SettingsPanel restarting = new SettingsPanel(context) {
            @Override
            public void onRestart() {
                log.append("restart");
            }
        };
        // With onRestart overridden, the restart button reaches only that hook, which adds
        // "restart" and nothing else.
        click(restarting, R.id.restart);
        assertEquals("close home close close restart", log.toString());
    }
}
