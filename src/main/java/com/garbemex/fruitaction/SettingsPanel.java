/*
 * Builds an in-game settings panel whose buttons report to overridable hooks: resume calls
 * onClose, home calls onHome, and restart calls onRestart, which by default also closes. The music
 * and sound buttons show and flip the static BackgroundMusic.musicEnabled and SoundPlayer.enabled
 * flags, so the choice carries over to every later panel. The panel takes focus when it is built,
 * so key presses reach onKeyDown, where the back key closes it.
 */
package com.garbemex.fruitaction;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.click.SoundPlayer;
import app.click.ThrottledClickListener;

public abstract class SettingsPanel extends FrameLayout {

    /**
     * Kept so the music click listener can pass it when starting playback.
     */
    protected Context context;

    /**
     * Inflates the layout as children of settingsPanel and gives it focus. Focusable-in-touch-mode
     * is needed for requestFocusFromTouch to take focus, and without focus onKeyDown receives no
     * key events.
     */
    public static void inflateLayout(Context context, ViewGroup settingsPanel, int layout) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layout, settingsPanel, true);
        settingsPanel.setFocusableInTouchMode(true);
        settingsPanel.requestFocusFromTouch();
    }

    public void onClose() {}

    public void onHome() {}

    /**
     * Subclasses that only override onClose still have restart close the panel.
     */
    public void onRestart() {
        onClose();
    }

    public SettingsPanel(Context context) {
        super(context);
        this.context = context;

        // Inflating into this panel puts the layout's views inside it, so the findViewById calls
        // below find them.
        inflateLayout(context, this, R.layout.settings_panel);
        ((TextView) findViewById(R.id.version)).setText("版本：Version 1.0.01");

        findViewById(R.id.resume).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });

        findViewById(R.id.home).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onHome();
            }
        });

        findViewById(R.id.restart).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRestart();
            }
        });

        final View musicButton = findViewById(R.id.music);
        final View soundButton = findViewById(R.id.sound);

        musicButton.setBackgroundResource(R.drawable.mono_setting_selected);
        // 初始化背景图标
        if(BackgroundMusic.musicEnabled){
            musicButton.setBackgroundResource(R.drawable.mono_setting_selected);
        }else{
            musicButton.setBackgroundResource(R.drawable.mono_setting_unselected);
        }
        //音乐开关
        musicButton.setOnClickListener(new ThrottledClickListener() {

            @Override
            protected void onThrottledClick() {
                // The flag is flipped before the music is stopped or started, and the button image
                // follows the new state.
                if(BackgroundMusic.musicEnabled){
                    BackgroundMusic.musicEnabled=!BackgroundMusic.musicEnabled;
                    musicButton.setBackgroundResource(R.drawable.mono_setting_unselected);
                    BackgroundMusic.stopMusic();
                }else{
                    BackgroundMusic.musicEnabled=!BackgroundMusic.musicEnabled;
                    musicButton.setBackgroundResource(R.drawable.mono_setting_selected);
                    BackgroundMusic.playMusic(SettingsPanel.this.context);
                }

            }
        });

        // 初始化背景图标
        if (SoundPlayer.enabled) {
            soundButton.setBackgroundResource(R.drawable.mono_setting_selected);
        } else {
            soundButton.setBackgroundResource(R.drawable.mono_setting_unselected);
        }

        //音效开关
        soundButton.setOnClickListener(new ThrottledClickListener() {

            @Override
            protected void onThrottledClick() {
                // The image is picked from the value before the flip: when enabled is true, the
                // unselected image is shown and then enabled becomes false.
                soundButton.setBackgroundResource(SoundPlayer.enabled ? R.drawable.mono_setting_unselected : R.drawable.mono_setting_selected);

                SoundPlayer.enabled = !SoundPlayer.enabled;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 返回键关闭面板，并吞掉所有按键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClose();
        }
        return true;
    }
}
