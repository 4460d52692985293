/*
 * Holds one shared, looping MediaPlayer for the background track. playMusic replaces any existing
 * player with a new one unless musicEnabled is false, and stopMusic releases the player and nulls
 * the field so the next playMusic starts from the beginning.
 */
package com.garbemex.fruitaction;

import android.content.Context;
import android.media.MediaPlayer;

public abstract class BackgroundMusic {
    public  static MediaPlayer player=null;
    public static boolean musicEnabled=true;
    public static void playMusic(Context context)
    {


        // 判断是否启用音乐
        if (!musicEnabled) {
            return; // 音乐已被禁用，直接返回
        }
        // 如果播放器已存在，先停止并释放
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // 创建新的播放器实例并设置为循环播放
        player = MediaPlayer.create(context, R.raw.background);
        player.setLooping(true); // 启用循环
        player.start(); // 开始播放
    }

    // 停止并释放播放器
    public static void stopMusic()
    {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
