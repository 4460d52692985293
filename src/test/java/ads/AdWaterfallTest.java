/*
 * Checks AdConfigLoader and AdWaterfall against configs served through a stub AdController placed
 * in FruitFoamApplication.adController. Each config starts from the loader's sampleConfigA with
 * the three groups' segmentation weights rewritten, so each test can force which group is chosen.
 * A recording AdWaterfall subclass writes readiness and total failure into events, and the tests
 * compare that list after running the main looper for app time.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garbemex.fruitaction.AppHost;
import com.garbemex.fruitaction.FruitFoamApplication;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.ad.AdController;

public class AdWaterfallTest extends AppHost {
    private final List<String> events = new ArrayList<>();
    /**
     * The closed and show-error hooks do nothing, so the waterfall doesn't restart after a show
     * during a test.
     */
    private final AdWaterfall waterfall = new AdWaterfall() {
        @Override
        public void onSlotClosed() {
        }

        @Override
        public void onSlotShowError() {
        }

        @Override
        public void onAllFailed() {
            events.add("all failed");
        }

        @Override
        public void onSlotReady() {
            events.add("ready " + currentSlot.getSlotId());
        }
    };

    /**
     * Replaces the app-wide controller; only getAdLevelInfo matters here, and it returns the given
     * text unchanged.
     */
    private static void serve(String config) {
        FruitFoamApplication.adController = new AdController() {
            @Override
            public void onReady() {
            }

            @Override
            public String getAdLevelInfo() {
                return config;
            }
        };
    }

    // sampleConfigA with the three groups' weights replaced
    private static String weights(String csj, String ylh, String gromore) throws Exception {
        JSONObject config = new JSONObject(new AdConfigLoader().sampleConfigA);
        JSONObject data = config.getJSONObject("data");
        data.getJSONObject("csj_fc").put("segmentation", csj);
        data.getJSONObject("ylh_fc").put("segmentation", ylh);
        data.getJSONObject("csj_gromore").put("segmentation", gromore);
        return config.toString();
    }

    /**
     * Blanks the slot id of the chosen group's first level so that level fails to load; the 500 ms
     * of app time gives the loads room to answer.
     */
    private void startWithoutFirstSlotId(String group, String weighted) throws Exception {
        JSONObject config = new JSONObject(weighted);
        config.getJSONObject("data").getJSONObject(group).getJSONArray("adlevelgroup").getJSONObject(0).put("slotid", "");
        serve(config.toString());
        waterfall.start();
        runFor(500);
    }

    @Test
    public void theWeightsPickOneGroupWhoseLevelsKeepTheirOrder() throws Exception {
        // A weight of 100 against two zeros picks csj_fc: six CsjAdSlot levels whose slot ids run
        // 1 to 6 in config order.
        serve(weights("100", "0", "0"));
        List<?> slots = new AdConfigLoader().loadSlots();
        assertEquals(6, slots.size());
        for (int i = 0; i < slots.size(); i++) {
            assertTrue(slots.get(i) instanceof CsjAdSlot);
            assertEquals("YOUR_CSJ_SLOT_ID_" + (i + 1), ((AdSlot) slots.get(i)).getSlotId());
        }
        // A weight of just 1 against zeros is enough to pick ylh_fc, whose first level is a
        // RewardVideoAdSlot priced at 1000.
        serve(weights("0", "1", "0"));
        slots = new AdConfigLoader().loadSlots();
        assertEquals(3, slots.size());
        assertTrue(slots.get(0) instanceof RewardVideoAdSlot);
        assertEquals("1000", ((AdSlot) slots.get(0)).getPrice());
        // With every weight at 0 the loader still returns slots, and they are FallbackAdSlot
        // instances on platform csjgm.
        serve(weights("0", "0", "0"));
        slots = new AdConfigLoader().loadSlots();
        assertTrue(slots.get(0) instanceof FallbackAdSlot);
        assertEquals("csjgm", ((AdSlot) slots.get(0)).getPlatform());
    }

    @Test
    public void aFailingLevelHandsOnToTheNext() throws Exception {
        startWithoutFirstSlotId("ylh_fc", weights("0", "100", "0"));
        // Level 1 has no slot id, so the first readiness recorded comes from level 2.
        assertEquals(List.of("ready YOUR_YLH_SLOT_ID_2"), events);
    }

    @Test
    public void withNoLevelLeftOrNoConfigTheWaterfallFails() throws Exception {
        // With the first gromore level blanked, no level loads, which gives the first "all
        // failed"; the empty config then fails at once with no looper time run, which gives the
        // second.
        startWithoutFirstSlotId("csj_gromore", weights("0", "0", "1"));
        serve("");
        waterfall.start();
        assertEquals(List.of("all failed", "all failed"), events);
    }

    @Test
    public void aCsjVideoShowsOverTheActivityAndCountsAClickOnIt() throws Exception {
        serve(weights("100", "0", "0"));
        waterfall.start();
        runFor(500);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // After a CSJ level is ready, showAd returns true; clicking the content's first child is
        // recorded as one countcsj in CounterPreferences.
        assertTrue(waterfall.showAd(content));
        content.getChildAt(0).performClick();
        assertEquals(1, activity.getSharedPreferences("CounterPreferences", Context.MODE_PRIVATE).getInt("countcsj", 0));
    }
}
