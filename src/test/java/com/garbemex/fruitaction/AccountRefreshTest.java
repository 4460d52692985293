package com.garbemex.fruitaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.ad.AdController;

public class AccountRefreshTest extends AppHost {
    @Test
    public void recordedAdRefreshesTheAccount() throws Exception {
        AdController controller = FruitFoamApplication.startupHook;
        assertTrue(accountArrived());
        assertEquals("[今] [0.00] [0]", controller.getSummary().getSummaryText());
        controller.recordAd("slot", "app", "csj", "1", "2500");
        assertTrue(runUntil(() -> "1".equals(controller.getSummary().getInfo().getAccount().getTodayAdCount())));
        assertEquals("[今] [2.50] [1]", controller.getSummary().getSummaryText());
    }
}
