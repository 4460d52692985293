/*
 * Adapts a reward-ad play-again controller to the Bridge call interface: code 122101 reads an int
 * at index 0 and a Bridge at index 1, then asks the controller for its play-again condition,
 * passing an o_2 callback that wraps that Bridge so the answer goes back through it.
 */
package com.bytedance.sdk.openadsdk.ty.o.o.o;

import bridge.BridgeValues;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class d_2 implements Bridge {
    private final TTRewardVideoAd.RewardAdPlayAgainController controller;
    private ValueSet values;

    public d_2(TTRewardVideoAd.RewardAdPlayAgainController controller) {
        this.controller = controller;
        values = BridgeValues.DEFAULT_VALUES;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> cls) {
        // A null controller makes every call a no-op returning null, and the subclass hook is
        // skipped as well.
        if (controller == null) {
            return null;
        }
        if (code == 122101) {
            int intValue = valueSet.intValue(0);
            controller.getPlayAgainCondition(intValue,
                    new com.bytedance.sdk.openadsdk.vn.o.o.o.o.o_2(valueSet.objectValue(1, Bridge.class)));
        }
        // Runs for every code, including unhandled ones, once any controller dispatch is done;
        // call itself always returns null.
        o(code, valueSet, cls);
        return null;

    }

    // Hook for subclasses, called after every dispatched call.
    protected void o(int code, ValueSet valueSet, Class cls) {

    }

    @Override
    public ValueSet values() {
        return values;
    }
}
