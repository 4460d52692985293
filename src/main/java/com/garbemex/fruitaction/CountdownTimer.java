/*
 * Counts a duration down in real time and shows it in a TextView, calling onFinish when it runs
 * out. start and reset begin from the default 15 minutes. A Handler re-posts the tick runnable
 * every second, and each tick subtracts the time already used from totalMillis: earlier sessions
 * are kept in elapsedBeforePause and the current one is measured from startTime. pause banks the
 * current session and unschedules the tick but leaves running true, which is the only state in
 * which resume does anything.
 */
package com.garbemex.fruitaction;

import android.os.Handler;
import android.widget.TextView;

import java.util.Locale;

public abstract class CountdownTimer {
    private static long defaultDuration = 15 * 60 * 1000; // 15分钟
    private long startTime = 0; // 本次开始时间
    private Handler handler = new Handler();
    private long sessionElapsed = 0; // 本次计时
    private long totalMillis; // 总倒计时时间
    private long elapsedBeforePause = 0; // 暂停前已累计的计时
    private long remaining = 0; // 剩余时间
    /**
     * True from start or reset until stop or the countdown ends. pause leaves it set, so addTime
     * does not redraw the display during a pause.
     */
    private boolean running = false; // 是否正在计时
    private TextView display;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // 计算本次计时
                sessionElapsed = System.currentTimeMillis() - startTime;
                // 剩余时间 = 倒计时时间 - 累计计时
                remaining = totalMillis - (elapsedBeforePause + sessionElapsed);
                // Zero counts as finished, so the final state is drawn as the fixed string below
                // rather than by updateDisplay.
                if (remaining > 0) {
                    updateDisplay(remaining);
                    handler.postDelayed(this, 1000);
                } else {
                    display.setText("00:00:00");
                    handler.removeCallbacks(this);//把任务从消息队列里移除
                    running = false;
                    onFinish();
                }
            }
        }
    };
    /**
     * Truncates to whole seconds and drops the hours field below an hour: 3,723,500 ms gives 3723
     * s, shown as "01:02:03", while 59,999 ms gives 59 s, shown as "00:59".
     */
    private void updateDisplay(long millis) {
        int totalSeconds = (int) (millis / 1000);
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            display.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds));
        } else {
            display.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
        }
    }
    /**
     * Extends the current countdown. While running, the next tick shows the new remainder;
     * otherwise the new total is shown at once.
     */
    public void addTime(long extraMillis) {
        totalMillis += extraMillis;
        if (!running) {
            updateDisplay(totalMillis);
        }
    }

    public void start(TextView tv) {
        display = tv;
        totalMillis = defaultDuration;
        startTime = System.currentTimeMillis();
        // The tick is queued rather than run here. When called on the handler's own thread,
        // running is therefore already true when the tick first runs.
        handler.postDelayed(tick, 0);
        running = true;
    }

    public void onFinish() {}

    public void resume() {
        if (running) {
            startTime = System.currentTimeMillis();
            // Only the new session starts now; earlier running time is already in
            // elapsedBeforePause.
            handler.postDelayed(tick, 0);
        }
    }

    public void pause() {
        if (running) {
            elapsedBeforePause += System.currentTimeMillis() - startTime;
            handler.removeCallbacks(tick);
        }
    }

    public void reset() {
        startTime = 0;
        sessionElapsed = 0;
        elapsedBeforePause = 0;
        // Restores the default, so any time added through addTime is discarded.
        totalMillis = remaining = defaultDuration;
        updateDisplay(remaining);

        // Any queued tick is removed before a new one is posted, so only one tick chain runs.
        handler.removeCallbacks(tick);
        startTime = System.currentTimeMillis();
        handler.postDelayed(tick, 0);

        running = true;
    }

    public void stop() {
        handler.removeCallbacks(tick);
        running = false;
        startTime = 0;
        sessionElapsed = 0;
        elapsedBeforePause = 0;
        // Unlike reset, this keeps totalMillis, so extra time added earlier stays in the shown
        // total.
        remaining = totalMillis;
        updateDisplay(remaining);
    }
}
