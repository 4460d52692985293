// Stand-in for the CSJ (Pangle) ad loader: a slot with a code id fills later, one without fails.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        String codeId = adSlot.getCodeId();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (codeId != null && !codeId.isEmpty()) {
                listener.onRewardVideoAdLoad(new LoadedRewardVideoAd());
            } else {
                listener.onError(4001, "no code id in the ad slot");
            }
        }, 100);
    }
}
