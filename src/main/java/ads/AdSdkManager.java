package ads;

import android.content.Context;

import com.garbemex.ads.rwdialog.zc.AdZcInfoManager;

/**
 * The app's reward video waterfall. After an ad closes or fails to show it loads the next, and
 * each shown ad is also kept in today's local list.
 */
public class AdSdkManager extends AdWaterfall {
    private static Context context;

    public static void init(Context context) {
        AdSdkManager.context = context.getApplicationContext();
    }

    @Override
    public void onSlotClosed() {
        start();
    }

    @Override
    public void onSlotShowError() {
        start();
    }

    @Override
    public void reportRevenue() {
        super.reportRevenue();
        new AdZcInfoManager(context).saveInfo(currentSlot.getPlatform(), Double.parseDouble(currentSlot.getPrice()));
    }
}
