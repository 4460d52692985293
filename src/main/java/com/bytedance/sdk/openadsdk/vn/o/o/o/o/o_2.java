/*
 * Implements the play-again condition callback by sending the returned Bundle as the single
 * argument of Bridge call 123101; a null Bridge given to the constructor is replaced by
 * BridgeValues.DEFAULT_BRIDGE, so the stored bridge is never null.
 */
package com.bytedance.sdk.openadsdk.vn.o.o.o.o;

import bridge.BridgeValues;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class o_2 implements TTRewardVideoAd.RewardAdPlayAgainController.Callback {

    private final Bridge bridge;

    public o_2(Bridge bridge) {
        this.bridge = bridge != null ? bridge : BridgeValues.DEFAULT_BRIDGE;
    }

    @Override
    public void onConditionReturn(Bundle bundle) {
        BridgeValues args = BridgeValues.create(1);
        args.putObject(0, bundle);
        this.bridge.call(123101, args.build(), Void.class);
    }
}
