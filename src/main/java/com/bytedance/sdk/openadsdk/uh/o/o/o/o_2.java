/*
 * Turns Bridge calls into dislike-dialog callbacks: 244101 reports the dialog shown, 244102 a
 * chosen entry and 244103 a cancel. Arguments come from the ValueSet by index, and every call with
 * a non-null callback ends in the subclass hook and returns null.
 */
package com.bytedance.sdk.openadsdk.uh.o.o.o;

import bridge.BridgeValues;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdDislike;

public class o_2 implements Bridge {
    private final TTAdDislike.DislikeInteractionCallback callback;
    private ValueSet values;

    public o_2(TTAdDislike.DislikeInteractionCallback dislikeCallback) {
        this.callback = dislikeCallback;
        values = BridgeValues.DEFAULT_VALUES;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> cls) {
        // A null callback ends the call before both dispatch and the hook.
        if (callback == null) {
            return null;
        }
        switch (code) {
            case 244101:
                callback.onShow();
                break;
            case 244102:
                // Position at index 0, the chosen text at index 1 and the enforce flag at index 2
                // are passed to onSelected in that order.
                int position = valueSet.intValue(0);
                String value = valueSet.objectValue(1, String.class);
                boolean enforce = valueSet.booleanValue(2);
                callback.onSelected(position, value, enforce);
                break;
            case 244103:
                callback.onCancel();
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
