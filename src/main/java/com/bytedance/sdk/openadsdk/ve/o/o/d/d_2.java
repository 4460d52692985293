/*
 * Forwards Bridge calls to a feed-ad video reward listener; only code 163101 is acted on, passing
 * the int at index 0 to onFeedRewardCountDown, while any code with a non-null listener still
 * reaches the subclass hook and yields null.
 */
package com.bytedance.sdk.openadsdk.ve.o.o.d;

import bridge.BridgeValues;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;

public class d_2 implements Bridge {
    private final TTFeedAd.VideoRewardListener listener;

    private ValueSet values;

    public d_2(TTFeedAd.VideoRewardListener rewardListener) {
        this.listener = rewardListener;
        values = BridgeValues.DEFAULT_VALUES;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> cls) {
        // Without a listener the hook is not run either.
        if (listener == null) {
            return null;
        }
        if (code == 163101) {
            int intValue = valueSet.intValue(0);
            listener.onFeedRewardCountDown(intValue);
        }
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
