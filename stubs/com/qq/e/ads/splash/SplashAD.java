// Stand-in for the GDT (YLH) splash ad: a slot id fills later; a show puts a placeholder in the
// container for a 5 s countdown, then takes it out again.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long COUNTDOWN_MILLIS = 5000;
    private static final long EXPIRE_MILLIS = 30 * 60 * 1000;

    private final String slotId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * fetchDelay is ignored in this stub, while the real GDT splash uses it as the time limit for
     * fetching an ad.
     */
    public SplashAD(Context context, String slotId, SplashADListener listener, int fetchDelay) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        handler.postDelayed(() -> {
            if (GDTAdSdk.hasAppId() && slotId != null && !slotId.isEmpty()) {
                listener.onADLoaded(System.currentTimeMillis() + EXPIRE_MILLIS);
            } else {
                listener.onNoAD(new AdError(5001, "no app id or slot id"));
            }
        }, 100);
    }

    // No bid: this stand-in never has a price.
    public int getECPM() {
        return -1;
    }

    public void showAd(ViewGroup container) {
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("AD");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setOnClickListener(v -> listener.onADClicked());
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        handler.postDelayed(() -> {
            listener.onADPresent();
            listener.onADExposure();
        }, 100);
        for (long passed = 0; passed < COUNTDOWN_MILLIS; passed += 1000) {
            long left = COUNTDOWN_MILLIS - passed;
            handler.postDelayed(() -> listener.onADTick(left), 100 + passed);
        }
        handler.postDelayed(() -> {
            container.removeView(placeholder);
            listener.onADDismissed();
        }, 100 + COUNTDOWN_MILLIS);
    }
}
