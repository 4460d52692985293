// Stand-in for the GDT (YLH) reward video ad: a slot id fills later, a show reports its events in order.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {
    private final String slotId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String slotId, RewardVideoADListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAD() {
        if (!GDTAdSdk.hasAppId() || slotId == null || slotId.isEmpty()) {
            handler.postDelayed(() -> listener.onError(new AdError(5001, "no app id or slot id")), 100);
            return;
        }
        handler.postDelayed(listener::onADLoad, 100);
        handler.postDelayed(listener::onVideoCached, 200);
    }

    // No bid: this stand-in never has a price.
    public int getECPM() {
        return -1;
    }

    /**
     * Nothing is drawn on screen here, unlike the real GDT ad, which opens its own full-screen
     * video; this stub only posts the listener calls on fixed delays and never calls onADClick.
     */
    public void showAD() {
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", UUID.randomUUID().toString());
        handler.postDelayed(listener::onADShow, 100);
        handler.postDelayed(listener::onADExpose, 200);
        handler.postDelayed(() -> listener.onReward(reward), 300);
        handler.postDelayed(listener::onVideoComplete, 400);
        handler.postDelayed(listener::onADClose, 500);
    }
}
