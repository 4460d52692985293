package ads;

import java.util.List;

/**
 * The ad config as AdConfigLoader.parseConfig reads it: three platform groups, each with its
 * weight and its levels in waterfall order.
 */
public class AdConfigResponse {
    public int code;
    public String msg;
    public int total;
    public AdConfigData data;

    public static class AdConfigData {
        public AdPlatformConfig csjFc;
        public AdPlatformConfig ylhFc;
        public AdPlatformConfig csjGromore;

        public static class AdPlatformConfig {
            public String segmentation;
            public String adPlatform;
            public List<AdLevelConfig> levels;

            public static class AdLevelConfig {
                public String name;
                public String adPlatform;
                public String slotId;
                public String appId;
                public String levelPrice;
            }
        }
    }
}
