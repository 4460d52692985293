package ads;

/**
 * Slot of any other platform, such as csjgm: GroMore is the CSJ SDK's mediation, which
 * AdSdkInitializer turns on, so these load and show through the CSJ SDK.
 */
public class FallbackAdSlot extends CsjAdSlot {

    public FallbackAdSlot(String adPlatform, String appId, String slotId, String levelPrice) {
        super(adPlatform, appId, slotId, levelPrice);
    }
}
