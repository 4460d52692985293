package ads;

import android.content.Context;
import android.view.ViewGroup;

import com.garbemex.fruitaction.FruitFoamApplication;

/**
 * One configured ad level: its platform, app id, slot id and configured price. Subclasses load and
 * show the ad and report through the listener.
 */
public abstract class AdSlot {
    private final String platform;
    private final String appId;
    private final String slotId;
    private final String levelPrice;
    protected boolean loading = false;
    protected boolean loaded = false;
    protected AdSlotListener listener;

    public interface AdSlotListener {
        void onAdReady();

        void onAdError();

        void onAdShown();

        void onAdClosed();

        void onAdShowError();
    }

    public AdSlot(String platform, String appId, String slotId, String levelPrice) {
        this.platform = platform;
        this.appId = appId;
        this.slotId = slotId;
        this.levelPrice = levelPrice;
    }

    public String getPlatform() {
        return platform;
    }

    public String getAppId() {
        return appId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getConfiguredPrice() {
        return levelPrice;
    }

    public String getPrice() {
        return getConfiguredPrice();
    }

    public void setListener(AdSlotListener listener) {
        this.listener = listener;
    }

    // The application's context, so a slot made before any activity loads with a live one.
    public Context getContext() {
        return FruitFoamApplication.getAppContext();
    }

    public abstract void loadAd();

    public abstract void showAd(ViewGroup container);
}
