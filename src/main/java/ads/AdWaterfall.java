/*
 * Runs an ad waterfall. start builds a fresh queue of AdSlot objects from AdConfigLoader.loadSlots
 * and loads them one at a time, moving on whenever a slot reports a load error. The first ready
 * slot becomes currentSlot and triggers onSlotReady; showAd then displays it. Its later events go
 * to reportRevenue, onSlotClosed and onSlotShowError. A null or exhausted queue calls onAllFailed.
 */
package ads;

import android.view.ViewGroup;

import com.garbemex.fruitaction.FruitFoamApplication;

import java.util.List;

public abstract class AdWaterfall {
    List slotQueue;

    private void prepareSlots() {
        AdConfigLoader adConfigLoader = new AdConfigLoader();
        slotQueue = adConfigLoader.loadSlots();
        currentSlot = null;
        tryNextSlot();
    }

    // loads the queued slots one after another until one is ready
    private void tryNextSlot() {
        if (slotQueue == null || slotQueue.isEmpty()) {
            this.onAllFailed();
            return;
        }
        // remove(0) takes slots from the front, so they are tried in the order loadSlots produced
        // them, and a slot that failed is never retried.
        AdSlot slot = (AdSlot) slotQueue.remove(0);
        slot.setListener(new AdSlot.AdSlotListener() {
            @Override
            public void onAdReady() {
                currentSlot = slot;
                onSlotReady();
            }

            @Override
            public void onAdError() {
                slot.setListener(null);
                tryNextSlot();
            }

            @Override
            public void onAdShown() {
                reportRevenue();
            }

            @Override
            public void onAdClosed() {
                onSlotClosed();
            }

            @Override
            public void onAdShowError() {
                onSlotShowError();
            }
        });
        slot.loadAd();
    }

    AdSlot currentSlot;

    public void start() {
        prepareSlots();
    }

    /**
     * Shows the ready slot over the container's screen; false when no slot is ready.
     */
    public boolean showAd(ViewGroup container) {
        if (currentSlot == null || !currentSlot.loaded) {
            return false;
        }
        currentSlot.showAd(container);
        return true;
    }

    public abstract void onSlotClosed();

    public abstract void onSlotShowError();

    public void onAllFailed() {

    }

    public void onSlotReady() {

    }

    /**
     * Reads currentSlot, which onAdReady set, so the revenue report names the slot that was shown,
     * with its price from getPrice.
     */
    public void reportRevenue() {
        FruitFoamApplication.adController.recordAd(currentSlot.getSlotId(),
                currentSlot.getAppId(),
                currentSlot.getPlatform(),
                "y",
                currentSlot.getPrice());
    }
}
