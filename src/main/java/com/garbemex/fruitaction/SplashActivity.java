/*
 * Splash screen that loads a splash ad into ad_container and continues to MainActivity once the ad
 * closes, staying up at least splashDurationMs after onCreate. readyToContinue ties the delayed
 * continue to the lifecycle: onPause clears it, and onResume and goToMainIfReady set it. As a
 * result the screen only leaves while resumed, or on its next resume. A load error goes straight
 * to MainActivity. The "need_start_demo_list" extra can stop MainActivity from being started after
 * the ad, so the splash just finishes.
 */
package com.garbemex.fruitaction;

import ads.AdSlot;
import ads.SplashAdSlot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

public class SplashActivity extends Activity {
    private ViewGroup adContainer;
    public boolean readyToContinue = false;
    private boolean showMainOnFinish = true;
    /**
     * Bound to the main looper, so the delayed continue runs on the UI thread. onDestroy drops its
     * pending callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private int splashDurationMs = 3000;//最小的启动展示
    private long startTimeMs = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_splash);
        adContainer = findViewById(R.id.ad_container);
        // Defaults to true, so a plain launch continues to MainActivity.
        showMainOnFinish = getIntent().getBooleanExtra("need_start_demo_list", true);
        startTimeMs = System.currentTimeMillis();
        SplashAdSlot splashAdSlot = new SplashAdSlot("ylh","YOUR_APP_ID", "YOUR_SLOT_ID",  "0");
        splashAdSlot.setListener(new AdSlot.AdSlotListener() {
            @Override
            public void onAdReady() {
                // The ad is only shown after it has loaded.
                splashAdSlot.showAd(adContainer);
            }

            @Override
            public void onAdError() {
                // This path ignores showMainOnFinish and always starts MainActivity.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onAdClosed() {
                long costTime = System.currentTimeMillis() - startTimeMs;
                // Closed after 1200 ms, the wait is 1800 ms. Closed after 5000 ms, the wait is 0.
                long leftTime = costTime > splashDurationMs ? 0 : splashDurationMs - costTime;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToMainIfReady();
                    }
                }, leftTime);
            }

            // Neither of these two callbacks moves on; only onAdError and onAdClosed do.
            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdShowError() {
            }
        });
        splashAdSlot.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are consumed so these keys do not leave the splash; all other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
        {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause() {
        super.onPause();
        readyToContinue = false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume only sets the flag. A later resume continues on to MainActivity if the
        // ad was dismissed while the activity was paused.
        if (readyToContinue) {
            goToMainIfReady();
        }
        readyToContinue = true;
    }
    private void goToMainIfReady() {
        // While paused, only the flag is set; the next onResume sees it and calls back in to
        // continue.
        if (readyToContinue) {
            if (showMainOnFinish) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        } else {
            readyToContinue = true;
        }
    }
}
