/*
 * Wraps a RewardVideoAD as an AdSlot. loadAd creates the ad with a listener that updates the
 * inherited loading and loaded flags and forwards events to the slot's listener, and showAd plays
 * it. A successful load maps to onAdReady, the reward to onAdShown, closing to onAdClosed, and an
 * error to onAdError or onAdShowError depending on whether an eCPM is already known.
 */
package ads;

import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoAdSlot extends AdSlot {
    private RewardVideoAD rewardAd;

    public RewardVideoAdSlot(String adPlatform, String appId, String slotId, String levelPrice) {
        super(adPlatform, appId, slotId, levelPrice);
    }

    /**
     * Prefers the configured price. Only when it is null, empty or exactly "0" does it fall back
     * to the ad's eCPM divided by 100 as a float; for example, getECPM() 1234 gives "12.34" and
     * 500 gives "5.0". If the eCPM is 0 or below, the configured value, possibly "0", is returned
     * unchanged.
     */
    @Override
    public String getPrice() {
        String price = this.getConfiguredPrice();
        if (null == price || price.length() == 0 || price.equals("0")) {
            int ecpm = rewardAd.getECPM();
            if (ecpm > 0) {
                price = "" + ((float) ecpm / 100);
            }
        }
        return price;
    }

    @Override
    public void loadAd() {
        // Both flags are reset before each request, so AdWaterfall.showAd will not treat the slot
        // as ready while a new load is in progress.
        this.loading = true;
        this.loaded = false;
        rewardAd = new RewardVideoAD(getContext(), getSlotId(), new RewardVideoADListener() {

            @Override
            public void onADClick() {
                //点击广告
            }

            @Override
            public void onADClose() {
                loading = false;
                loaded = false;
                Log.d("testmode", "showAd: close-" + getPlatform() + getSlotId());
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onADExpose() {
                //广告展现
            }

            @Override
            public void onADLoad() {
                //广告加载成功，可在此回调后进行广告展示
                loading = false;
                loaded = true;
                Log.d("testmode", "loadAd: success" + getPlatform() + getSlotId());
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onADShow() {
                //激励视频广告页面展示
            }

            @Override
            public void onError(AdError adError) {
                //广告错误；已有 ECPM 时视为展示失败，否则视为加载失败
                int ecpm = rewardAd.getECPM();
                if (ecpm <= 0) {
                    loading = false;
                    loaded = false;
                    Log.d("testmode", "loadAd: error" + getPlatform() + getSlotId() + adError.getErrorMsg());
                    if (listener != null) {
                        listener.onAdError();
                    }
                } else {
                    loading = false;
                    loaded = false;
                    Log.d("testmode", "showAdError: reward-" + getPlatform() + getSlotId());
                    if (listener != null) {
                        // This branch does not make AdWaterfall try the next slot; the error goes
                        // to the show-error hook instead.
                        listener.onAdShowError();
                    }
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The reward callback, not close or expose, is what fires onAdShown, so
                // AdWaterfall reports revenue only once the reward has been earned.
                loading = false;
                loaded = false;
                Log.d("testmode", "showAd: reward-" + getPlatform() + getSlotId());
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onVideoComplete() {
            }
        });
        // The request starts only after the listener is in place; results come back through the
        // callbacks above.
        rewardAd.loadAD();
        Log.d("testmode", "loadAd: " + getPlatform() + getSlotId());
    }

    /**
     * rewardAd exists only after loadAd, so call this once onAdReady has fired. The video plays
     * over the whole screen, so the container is not used.
     */
    @Override
    public void showAd(ViewGroup container) {
        rewardAd.showAD();
    }
}
