/*
 * Routes Bridge calls to a draw-feed video listener: 171101 triggers onClick and 171102
 * onClickRetry, neither reading any argument from the ValueSet. Any code, handled or not, then
 * reaches the subclass hook when a listener exists, and the call returns null.
 */
package com.bytedance.sdk.openadsdk.y.o.o.o;

import bridge.BridgeValues;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

public class o_2 implements Bridge {
    private final TTDrawFeedAd.DrawVideoListener listener;
    private ValueSet values;

    public o_2(TTDrawFeedAd.DrawVideoListener drawVideoListener) {
        this.listener = drawVideoListener;
        values = BridgeValues.DEFAULT_VALUES;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> cls) {
        // A null listener ends the call before dispatch and the hook.
        if (listener == null) {
            return null;
        }
        switch (code) {
            case 171101:
                listener.onClick();
                break;
            case 171102:
                listener.onClickRetry();
                break;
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
