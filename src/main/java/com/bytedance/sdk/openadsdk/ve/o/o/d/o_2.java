/*
 * Dispatches numbered Bridge calls to a feed video ad listener. Codes for load, pause, start,
 * continue and complete read a Bridge at index 0 and hand the listener a new dp built from it, so
 * each callback gets its own fresh object; the error and progress codes pass plain numbers
 * instead. After the switch the subclass hook runs for every code, then null is returned.
 */
package com.bytedance.sdk.openadsdk.ve.o.o.d;

import bridge.BridgeValues;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.in.o.o.dp;

public class o_2 implements Bridge {

    private final TTFeedAd.VideoAdListener listener;

    private ValueSet values;

    public o_2(TTFeedAd.VideoAdListener videoAdListener) {
        this.listener = videoAdListener;
        values = BridgeValues.DEFAULT_VALUES;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> cls) {
        // A null listener returns at once, skipping both dispatch and the hook.
        if (listener == null) {
            return null;
        }
        switch (code) {
            case 161101:
                Bridge loadBridge = valueSet.objectValue(0, Bridge.class);
                // A new dp is made on each call; nothing here keeps or reuses it between
                // callbacks.
                dp loadedAd = new dp(loadBridge);
                listener.onVideoLoad(loadedAd);
                break;
            case 161102:
                // Two ints are read, the error code at index 0 and the extra code at index 1, in
                // onVideoError's parameter order.
                int errorCode = valueSet.intValue(0);
                int extraCode = valueSet.intValue(1);
                listener.onVideoError(errorCode, extraCode);
                break;
            case 161103:
                Bridge pausedBridge = valueSet.objectValue(0, Bridge.class);
                dp pausedAd = new dp(pausedBridge);
                listener.onVideoAdPaused(pausedAd);
                break;
            case 161104:
                Bridge startBridge = valueSet.objectValue(0, Bridge.class);
                dp startedAd = new dp(startBridge);
                listener.onVideoAdStartPlay(startedAd);
                break;
            case 161105:
                Bridge continueBridge = valueSet.objectValue(0, Bridge.class);
                dp continuedAd = new dp(continueBridge);
                listener.onVideoAdContinuePlay(continuedAd);
                break;
            case 161106:
                // Progress arrives as two longs, current position at index 0 and total duration at
                // index 1, matching onProgressUpdate's order.
                long current = valueSet.longValue(0);
                long duration = valueSet.longValue(1);
                listener.onProgressUpdate(current, duration);
                break;
            case 161107:
                Bridge completeBridge = valueSet.objectValue(0, Bridge.class);
                dp completedAd = new dp(completeBridge);
                listener.onVideoAdComplete(completedAd);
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
