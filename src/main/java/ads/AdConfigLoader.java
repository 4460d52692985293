/*
 * Turns a JSON ad configuration into a list of ad slot objects for one ad platform group.
 * parseConfig reads the top-level code, msg and total, plus three fixed groups under data, and
 * parseAdGroup turns each group's adlevelgroup array into level entries in array order. loadSlots
 * fetches the JSON text from FruitFoamApplication.adController.getAdLevelInfo(), picks one group
 * at random weighted by its segmentation number, and wraps each level of that group in an AdSlot
 * subclass chosen by the group's adplatform. The two sample strings have the same layout that
 * parseConfig expects.
 */
package ads;

import com.garbemex.fruitaction.FruitFoamApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigLoader {

    /**
     * Example configuration in the shape parseConfig reads. It has six csj_fc levels with
     * levleprice falling from 1000 to 0, three ylh_fc levels, and one csj_gromore level.
     * Segmentation weights here are 0, 0 and 100, so loadSlots given this text would always pick
     * csj_gromore.
     */
    String sampleConfigA = "{\n" +
            "  \"code\": 200,\n" +
            "  \"msg\": \"成功\",\n" +
            "  \"total\": 0,\n" +
            "  \"data\": {\n" +
            "    \"csj_fc\": {\n" +
            "      \"segmentation\": \"0\",\n" +
            "      \"adplatform\": \"csj\",\n" +
            "      \"adlevelgroup\": [\n" +
            "        {\n" +
            "          \"name\": \"levele1\",\n" +
            "          \"adplatform\": \"csj\",\n" +
            "          \"slotid\": \"YOUR_CSJ_SLOT_ID_1\",\n" +
            "          \"appid\": \"YOUR_CSJ_APP_ID\",\n" +
            "          \"levleprice\": \"1000\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"levele2\",\n" +
            "          \"adplatform\": \"csj\",\n" +
            "          \"slotid\": \"YOUR_CSJ_SLOT_ID_2\",\n" +
            "          \"appid\": \"YOUR_CSJ_APP_ID\",\n" +
            "          \"levleprice\": \"800\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"levele3\",\n" +
            "          \"adplatform\": \"csj\",\n" +
            "          \"slotid\": \"YOUR_CSJ_SLOT_ID_3\",\n" +
            "          \"appid\": \"YOUR_CSJ_APP_ID\",\n" +
            "          \"levleprice\": \"600\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"levele4\",\n" +
            "          \"adplatform\": \"csj\",\n" +
            "          \"slotid\": \"YOUR_CSJ_SLOT_ID_4\",\n" +
            "          \"appid\": \"YOUR_CSJ_APP_ID\",\n" +
            "          \"levleprice\": \"400\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"levele5\",\n" +
            "          \"adplatform\": \"csj\",\n" +
            "          \"slotid\": \"YOUR_CSJ_SLOT_ID_5\",\n" +
            "          \"appid\": \"YOUR_CSJ_APP_ID\",\n" +
            "          \"levleprice\": \"200\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"levele6\",\n" +
            "          \"adplatform\": \"csj\",\n" +
            "          \"slotid\": \"YOUR_CSJ_SLOT_ID_6\",\n" +
            "          \"appid\": \"YOUR_CSJ_APP_ID\",\n" +
            "          \"levleprice\": \"0\"\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    \"ylh_fc\": {\n" +
            "      \"segmentation\": \"0\",\n" +
            "      \"adplatform\": \"ylh\",\n" +
            "      \"adlevelgroup\": [\n" +
            "        {\n" +
            "          \"name\": \"levele1\",\n" +
            "          \"adplatform\": \"ylh\",\n" +
            "          \"slotid\": \"YOUR_YLH_SLOT_ID_1\",\n" +
            "          \"appid\": \"YOUR_YLH_APP_ID\",\n" +
            "          \"levleprice\": \"1000\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"levele2\",\n" +
            "          \"adplatform\": \"ylh\",\n" +
            "          \"slotid\": \"YOUR_YLH_SLOT_ID_2\",\n" +
            "          \"appid\": \"YOUR_YLH_APP_ID\",\n" +
            "          \"levleprice\": \"500\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"name\": \"levele3\",\n" +
            "          \"adplatform\": \"ylh\",\n" +
            "          \"slotid\": \"YOUR_YLH_SLOT_ID_3\",\n" +
            "          \"appid\": \"YOUR_YLH_APP_ID\",\n" +
            "          \"levleprice\": \"0\"\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    \"csj_gromore\": {\n" +
            "      \"segmentation\": \"100\",\n" +
            "      \"adplatform\": \"csjgm\",\n" +
            "      \"adlevelgroup\": [\n" +
            "        {\n" +
            "          \"name\": \"levele1\",\n" +
            "          \"adplatform\": \"csjgm\",\n" +
            "          \"slotid\": \"YOUR_GROMORE_SLOT_ID\",\n" +
            "          \"appid\": \"YOUR_CSJ_APP_ID\",\n" +
            "          \"levleprice\": \"99\"\n" +
            "        }\n" +
            "      ]\n" +
            "    }\n" +
            "  }\n" +
            "}";

    /**
     * Same layout as sampleConfigA, but the weights are 100, 0 and 0, so loadSlots given this text
     * would always pick csj_fc. In that case its single level, priced "0", becomes the only slot.
     */
    String sampleConfigB =
            "{\n" +
                    "  \"code\": 200,\n" +
                    "  \"msg\": \"成功\",\n" +
                    "  \"total\": 0,\n" +
                    "  \"data\": {\n" +
                    "    \"csj_fc\": {\n" +
                    "      \"segmentation\": \"100\",\n" +
                    "      \"adplatform\": \"csj\",\n" +
                    "      \"adlevelgroup\": [\n" +
                    "        {\n" +
                    "          \"name\": \"levele1\",\n" +
                    "          \"adplatform\": \"csj\",\n" +
                    "          \"slotid\": \"YOUR_CSJ_SLOT_ID_7\",\n" +
                    "          \"appid\": \"YOUR_CSJ_APP_ID\",\n" +
                    "          \"levleprice\": \"0\"\n" +
                    "        }\n" +
                    "      ]\n" +
                    "    },\n" +
                    "    \"ylh_fc\": {\n" +
                    "      \"segmentation\": \"0\",\n" +
                    "      \"adplatform\": \"ylh\",\n" +
                    "      \"adlevelgroup\": [\n" +
                    "        {\n" +
                    "          \"name\": \"levele1\",\n" +
                    "          \"adplatform\": \"ylh\",\n" +
                    "          \"slotid\": \"YOUR_YLH_SLOT_ID_1\",\n" +
                    "          \"appid\": \"YOUR_YLH_APP_ID\",\n" +
                    "          \"levleprice\": \"1000\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "          \"name\": \"levele2\",\n" +
                    "          \"adplatform\": \"ylh\",\n" +
                    "          \"slotid\": \"YOUR_YLH_SLOT_ID_2\",\n" +
                    "          \"appid\": \"YOUR_YLH_APP_ID\",\n" +
                    "          \"levleprice\": \"500\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "          \"name\": \"levele3\",\n" +
                    "          \"adplatform\": \"ylh\",\n" +
                    "          \"slotid\": \"YOUR_YLH_SLOT_ID_3\",\n" +
                    "          \"appid\": \"YOUR_YLH_APP_ID\",\n" +
                    "          \"levleprice\": \"0\"\n" +
                    "        }\n" +
                    "      ]\n" +
                    "    },\n" +
                    "    \"csj_gromore\": {\n" +
                    "      \"segmentation\": \"0\",\n" +
                    "      \"adplatform\": \"csjgm\",\n" +
                    "      \"adlevelgroup\": [\n" +
                    "        {\n" +
                    "          \"name\": \"levele1\",\n" +
                    "          \"adplatform\": \"csjgm\",\n" +
                    "          \"slotid\": \"YOUR_GROMORE_SLOT_ID\",\n" +
                    "          \"appid\": \"YOUR_CSJ_APP_ID\",\n" +
                    "          \"levleprice\": \"99\"\n" +
                    "        }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "  }\n" +
                    "}";

    /**
     * Builds the whole response or nothing. Any malformed text, missing key or wrong value type
     * raises JSONException, which is printed and turned into a null return, so callers must check
     * for null. All three group keys under data are required: a config without csj_gromore, for
     * example, yields null even if the other two groups are complete.
     */
    public static AdConfigResponse parseConfig(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            AdConfigResponse response = new AdConfigResponse();
            response.code = jsonObject.getInt("code");
            response.msg = jsonObject.getString("msg");
            response.total = jsonObject.getInt("total");

            // The three groups are read by fixed key names. Extra keys under data are ignored, and
            // there is no way to add a fourth group without changing this method and AdConfigData.
            JSONObject dataObject = jsonObject.getJSONObject("data");
            AdConfigResponse.AdConfigData data = new AdConfigResponse.AdConfigData();
            data.csjFc = parseAdGroup(dataObject.getJSONObject("csj_fc"));
            data.ylhFc = parseAdGroup(dataObject.getJSONObject("ylh_fc"));
            data.csjGromore = parseAdGroup(dataObject.getJSONObject("csj_gromore"));
            response.data = data;
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads one platform group and keeps every value as the String found in the JSON, so numbers
     * such as segmentation "100" or levleprice "800" are parsed later by whoever uses them. Levels
     * keep the array's order, which in the sample configs runs from highest to lowest levleprice.
     * It throws on the first missing key, so parseConfig can drop the whole config.
     */
    private static AdConfigResponse.AdConfigData.AdPlatformConfig parseAdGroup(JSONObject groupObject) throws JSONException {
        AdConfigResponse.AdConfigData.AdPlatformConfig group = new AdConfigResponse.AdConfigData.AdPlatformConfig();
        group.segmentation = groupObject.getString("segmentation");
        group.adPlatform = groupObject.getString("adplatform");

        JSONArray levelArray = groupObject.getJSONArray("adlevelgroup");
        List<AdConfigResponse.AdConfigData.AdPlatformConfig.AdLevelConfig> levels = new ArrayList<>();
        // An empty adlevelgroup array gives an empty levels list, not null; a group chosen with no
        // levels then produces no slots.
        for (int i = 0; i < levelArray.length(); i++) {
            JSONObject levelObject = levelArray.getJSONObject(i);
            AdConfigResponse.AdConfigData.AdPlatformConfig.AdLevelConfig level = new AdConfigResponse.AdConfigData.AdPlatformConfig.AdLevelConfig();
            level.name = levelObject.getString("name");
            level.adPlatform = levelObject.getString("adplatform");
            level.slotId = levelObject.getString("slotid");
            level.appId = levelObject.getString("appid");
            // The JSON key is spelled levleprice, and its value is stored in levelPrice.
            level.levelPrice = levelObject.getString("levleprice");
            levels.add(level);
        }
        group.levels = levels;
        return group;
    }

    /**
     * Returns null when the config cannot be parsed. Otherwise it returns a raw List of AdSlot
     * objects, one per level of the single chosen group, in that group's level order. Each call
     * builds a new list and draws a new random group, so two calls on the same config can return
     * slots for different platforms.
     */
    public List loadSlots() {
        // The config text is fetched from the application's adController on every call; nothing is
        // cached in this class.
        AdConfigResponse adConfigResponse = parseConfig(FruitFoamApplication.adController.getAdLevelInfo());
        if (adConfigResponse == null) {
            return null;
        }
        List finalSlots = new ArrayList();
        AdConfigResponse.AdConfigData data = adConfigResponse.data;
        List<AdConfigResponse.AdConfigData.AdPlatformConfig.AdLevelConfig> slotConfigs;
        AdConfigResponse.AdConfigData.AdPlatformConfig group1 = data.csjFc;
        AdConfigResponse.AdConfigData.AdPlatformConfig group2 = data.ylhFc;
        AdConfigResponse.AdConfigData.AdPlatformConfig group3 = data.csjGromore;
        // Integer.parseInt throws NumberFormatException for a segmentation that is not a whole
        // number, such as "" or "50.5". Unlike JSON errors in parseConfig, this exception is not
        // caught here.
        int i1 = Integer.parseInt(group1.segmentation);
        int i2 = Integer.parseInt(group2.segmentation);
        int i3 = Integer.parseInt(group3.segmentation);
        // pick one platform group, weighted by its segmentation value
        double random = Math.random() * (i1 + i2 + i3);
        AdConfigResponse.AdConfigData.AdPlatformConfig selectedGroup;
        // The comparisons are strict, so a group with weight 0 can never be picked. With
        // sampleConfigA's weights 0, 0 and 100, random lies in [0, 100): both random < 0 and
        // random < 0 fail, so group3 is chosen. With 30, 70 and 0, a draw of 45.2 fails 45.2 < 30
        // but passes 45.2 < 100, so group2 is chosen. If all three weights are 0, random is 0 and
        // the else branch picks group3.
        if (random < i1) {
            selectedGroup = group1;
        } else if (random < i1 + i2) {
            selectedGroup = group2;
        } else {
            selectedGroup = group3;
        }
        slotConfigs = selectedGroup.levels;
        for (AdConfigResponse.AdConfigData.AdPlatformConfig.AdLevelConfig slotConfig : slotConfigs) {
            AdSlot adSlot;
            // The slot class depends on the selected group's adplatform, not on each level's own
            // adplatform field; the level's value is only passed on to the constructor. "csj" and
            // "ylh" have their own classes, and any other value, such as "csjgm", goes to
            // FallbackAdSlot.
            String groupAdPlatform = selectedGroup.adPlatform;
            if (groupAdPlatform.equals("csj")) {
                adSlot = new CsjAdSlot(slotConfig.adPlatform, slotConfig.appId, slotConfig.slotId, slotConfig.levelPrice);
            } else if (groupAdPlatform.equals("ylh")) {
                adSlot = new RewardVideoAdSlot(slotConfig.adPlatform, slotConfig.appId, slotConfig.slotId, slotConfig.levelPrice);
            } else {
                adSlot = new FallbackAdSlot(slotConfig.adPlatform, slotConfig.appId, slotConfig.slotId, slotConfig.levelPrice);
            }
            finalSlots.add(adSlot);
        }
        return finalSlots;
    }
}
