/*
 * Loads a reward video through the CSJ SDK's TTAdNative for this slot's id and keeps the
 * TTRewardVideoAd it returns, then on show attaches interaction callbacks that report back to the
 * AdSlot listener. The load callback stores the ad that showAd later plays, so the two calls must
 * run in that order. Bar clicks on a playing video are counted through ClickCounter. The reward
 * callback, not onAdShow, is what reports onAdShown.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.garbemex.fruitaction.ClickCounter;

/**
 * CSJ reward video slot. Every terminal callback clears loading and loaded, and only a loaded ad
 * sets loaded.
 */
public class CsjAdSlot extends AdSlot {
    /**
     * Set only by onRewardVideoAdLoad, so it stays null until a load succeeds, and a failed load
     * leaves any earlier ad in place.
     */
    private TTRewardVideoAd rewardAd;

    public CsjAdSlot(String adPlatform, String appId, String slotId, String levelPrice) {
        super(adPlatform, appId, slotId, levelPrice);
    }

    @Override
    public void loadAd() {
        // Both flags are set before the request goes out, so anyone reading them sees a load in
        // flight and no ready ad until a callback answers.
        this.loading = true;
        this.loaded = false;
        // Built from the application context that getContext returns, so a load needs no activity.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        // Written with its full name because this package's own AdSlot has the same simple name;
        // only the code id is set, and it comes from the slot id.
        com.bytedance.sdk.openadsdk.AdSlot adSlot = new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId(getSlotId())
                .build();
        // The callbacks arrive later, so the log line at the end of loadAd runs before either of
        // them.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                loading = false;
                loaded = false;
                Log.d("testmode", "loadAd: error" + getPlatform() + getSlotId() + message);
                // With no listener set, the result is kept only in the flags.
                if (listener != null) {
                    listener.onAdError();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is stored before the listener hears onAdReady, so a listener that shows
                // the ad at once finds it in place.
                rewardAd = ad;
                loading = false;
                loaded = true;
                Log.d("testmode", "loadAd: success" + getPlatform() + getSlotId());
                if (listener != null) {
                    listener.onAdReady();
                }
            }
        });
        Log.d("testmode", "loadAd: " + getPlatform() + getSlotId());
    }

    /**
     * The video plays over the container's activity; call this once onAdReady has fired.
     */
    @Override
    public void showAd(ViewGroup container) {
        // Each show sets a fresh listener, replacing the one an earlier show put on this ad.
        rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
                // AdWaterfallTest reads this count back after a click on the shown video.
                ClickCounter.incrementCsjCount(getContext());
            }

            @Override
            public void onAdClose() {
                loading = false;
                loaded = false;
                Log.d("testmode", "showAd: close-" + getPlatform() + getSlotId());
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onVideoComplete() {
            }

            // A playback failure reports onAdShowError rather than onAdError, so the waterfall can
            // tell a failed show apart from a failed load.
            @Override
            public void onVideoError() {
                loading = false;
                loaded = false;
                Log.d("testmode", "showAdError: reward-" + getPlatform() + getSlotId());
                if (listener != null) {
                    listener.onAdShowError();
                }
            }

            // Verify, complete and skip events make no listener call; only the reward's arrival
            // counts as the ad being shown.
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }

            // As in RewardVideoAdSlot, the reward reports onAdShown, which reports the revenue.
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // The flags clear here as well, so the ad counts as used as soon as the reward
                // arrives, even before it closes.
                loading = false;
                loaded = false;
                Log.d("testmode", "showAd: reward-" + getPlatform() + getSlotId());
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        // The container's context must be an Activity, because the cast throws ClassCastException
        // for any other kind of context.
        rewardAd.showRewardVideoAd((Activity) container.getContext());
    }
}
