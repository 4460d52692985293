/*
 * Translates numbered Bridge calls into callbacks on a reward-video interaction listener, reading
 * arguments from the ValueSet by position. Codes 121101 to 121108 each map to one listener method;
 * any other code reaches no listener method but still reaches the subclass hook. The sender and
 * this class must agree on each argument's index and type.
 */
package com.bytedance.sdk.openadsdk.ty.o.o.o;

import bridge.BridgeValues;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class o_2 implements Bridge {

    private final TTRewardVideoAd.RewardAdInteractionListener listener;
    private ValueSet values;

    public o_2(TTRewardVideoAd.RewardAdInteractionListener listener) {
        this.listener = listener;
        values = BridgeValues.DEFAULT_VALUES;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> cls) {
        // With no listener nothing is dispatched and the hook is skipped; null is returned as for
        // every other call.
        if (listener == null) {
            return null;
        }
        switch (code) {
            case 121101:
                listener.onAdShow();
                break;
            case 121102:
                listener.onAdVideoBarClick();
                break;
            case 121103:
                listener.onAdClose();
                break;
            case 121104:
                listener.onVideoComplete();
                break;
            case 121105:
                listener.onVideoError();
                break;
            case 121106:
                // Indices 0 to 4 are read in the order onRewardVerify takes its parameters:
                // verified flag, amount, name, error code, message.
                boolean rewardVerify = valueSet.booleanValue(0);
                int rewardAmount = valueSet.intValue(1);
                String rewardName = valueSet.objectValue(2, String.class);
                int errorCode = valueSet.intValue(3);
                String errorMsg = valueSet.objectValue(4, String.class);
                listener.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
                break;
            case 121107:
                boolean rewardValid = valueSet.booleanValue(0);
                int rewardType = valueSet.intValue(1);
                // Index 2 is read as a Bundle here, whereas code 121106 reads a String at the same
                // index, so the sender must fill that slot per code.
                Bundle bundle = valueSet.objectValue(2, Bundle.class);
                listener.onRewardArrived(rewardValid, rewardType, bundle);
                break;
            case 121108:
                listener.onSkippedVideo();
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
