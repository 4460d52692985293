/*
 * Wraps a SplashAD as an AdSlot that fetches the ad first and shows it later in a container
 * supplied by the caller. loadAd sets up a listener that updates the inherited loading and loaded
 * flags and forwards events: loaded to onAdReady, exposure to onAdShown, dismissal to onAdClosed
 * and no ad to onAdError. No callback here leads to onAdShowError.
 */
package ads;

import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAdSlot extends AdSlot {
    private SplashAD splashAd;
    private ViewGroup container;

    public SplashAdSlot(String adPlatform, String appId, String slotId, String levelPrice) {
        super(adPlatform, appId, slotId, levelPrice);

    }

    /**
     * Same fallback as the reward slot: the configured price is used unless it is null, empty or
     * "0". Otherwise a positive eCPM divided by 100 is used; for example, 250 gives "2.5".
     */
    @Override
    public String getPrice() {
        String price = this.getConfiguredPrice();
        if (null == price || price.length() == 0 || price.equals("0")) {
            int ecpm = splashAd.getECPM();
            if (ecpm > 0) {
                price = "" + ((float) ecpm / 100);
            }
        }
        return price;
    }

    @Override
    public void loadAd() {
        this.loading = true;
        this.loaded = false;
        splashAd = new SplashAD(getContext(), getSlotId(), new SplashADListener() {

            @Override
            public void onADClicked() {
                //点击回调
            }

            @Override
            public void onADDismissed() {
                //广告关闭的回调
                loading = false;
                loaded = false;
                Log.d("testmode", "showAd: close-" + getPlatform() + getSlotId());
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                //广告曝光回调
                loading = false;
                // Exposure, not dismissal, is what reports onAdShown, so revenue is recorded as
                // soon as the splash is seen.
                loaded = false;
                Log.d("testmode", "showAd: reward-" + getPlatform() + getSlotId());
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                //广告加载完毕的回调
                loading = false;
                loaded = true;
                Log.d("testmode", "loadAd: success" + getPlatform() + getSlotId());
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onADPresent() {
                //开屏广告成功展示的回调
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onNoAD(AdError adError) {
                //广告加载失败的回调
                loading = false;
                loaded = false;
                Log.d("testmode", "loadAd: error" + getPlatform() + getSlotId() + adError.getErrorMsg());
                if (listener != null) {
                    listener.onAdError();
                }
            }
        }, 0);
        Log.d("testmode", "loadAd: " + getPlatform() + getSlotId());
        // fetchAdOnly loads the ad without displaying it, which is why showAd later passes a
        // container to splashAd.showAd.
        splashAd.fetchAdOnly();
    }

    @Override
    public void showAd(ViewGroup container) {
        // splashAd is created in loadAd, so this must run only after loadAd, once onAdReady has
        // fired.
        this.container = container;
        splashAd.showAd(container);
    }

}
