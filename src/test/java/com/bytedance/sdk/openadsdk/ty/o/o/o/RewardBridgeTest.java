/*
 * Drives o_2 and d_2 through the Bridge call method, using ValueSets built with BridgeValues. A
 * dynamic proxy of RewardAdInteractionListener records each method name together with its
 * arguments, and a subclass of o_2 overrides the protected hook o to record every code it
 * receives, so one test checks both the listener dispatch and the order of the hook calls. The
 * second test gives d_2 a lambda as its play-again controller and a Bridge that records whatever
 * is sent back.
 */
package com.bytedance.sdk.openadsdk.ty.o.o.o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdPlayAgainController;
import com.garbemex.fruitaction.AppHost;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bridge.BridgeValues;

public class RewardBridgeTest extends AppHost {
    private final List<Object> calls = new ArrayList<>();
    private final List<Integer> hooked = new ArrayList<>();
    /**
     * A ValueSet with no entries, used for codes that take no arguments.
     */
    private final ValueSet empty = BridgeValues.create(0).build();

    private RewardAdInteractionListener recorder() {
        Class<?>[] type = {RewardAdInteractionListener.class};
        // Records either the name alone or the name with its arguments, then returns null, which
        // is enough because every listener method returns void.
        return (RewardAdInteractionListener) Proxy.newProxyInstance(getClass().getClassLoader(), type, (p, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : Arrays.asList(args)));
            return null;
        });
    }

    private o_2 hookedBridge(RewardAdInteractionListener listener) {
        return new o_2(listener) {
            @Override
            protected void o(int code, ValueSet valueSet, Class cls) {
                hooked.add(code);
            }
        };
    }

    @Test
    public void o2DispatchesEachCodeThenTheHook() {
        o_2 bridge = hookedBridge(recorder());
        // Codes 121101 to 121105 and 121108 are expected to reach the listener methods in this
        // order; code 1 matches none of them and only reaches the hook.
        for (int code : new int[] {121101, 121102, 121103, 121104, 121105, 121108, 1}) {
            bridge.call(code, empty, Void.class);
        }
        Bundle extra = new Bundle();
        // Code 121106 carries five values for onRewardVerify and 121107 carries three for
        // onRewardArrived, each listed in argument order.
        bridge.call(121106, BridgeValues.create(5).putObject(0, true).putObject(1, 7).putObject(2, "coin")
                .putObject(3, 9).putObject(4, "msg").build(), Void.class);
        bridge.call(121107, BridgeValues.create(3).putObject(0, true).putObject(1, 2).putObject(2, extra).build(), Void.class);
        assertEquals(List.of("onAdShow", "onAdVideoBarClick", "onAdClose", "onVideoComplete", "onVideoError",
                "onSkippedVideo", "onRewardVerify[true, 7, coin, 9, msg]", "onRewardArrived[true, 2, " + extra + "]"), calls);
        // The hook sees every code, whether matched or not, in the order the calls were made.
        assertEquals(List.of(121101, 121102, 121103, 121104, 121105, 121108, 1, 121106, 121107), hooked);
        // With a null listener the call returns null and the hook isn't reached, so hooked stays
        // at nine entries.
        assertNull(hookedBridge(null).call(121101, empty, Void.class));
        assertEquals(9, hooked.size());
    }

    @Test
    public void d2AsksForPlayAgainAndSendsTheAnswerBack() {
        List<RewardAdPlayAgainController.Callback> callbacks = new ArrayList<>();
        // The lambda plays the controller's part, recording the count it is given and keeping the
        // callback.
        d_2 bridge = new d_2((count, callback) -> {
            calls.add(count);
            callbacks.add(callback);
        });
        Bridge caller = new Bridge() {
            @Override
            public <T> T call(int code, ValueSet valueSet, Class<T> cls) {
                calls.add(code);
                calls.add(valueSet.objectValue(0, Bundle.class));
                return null;
            }

            @Override
            public ValueSet values() {
                return empty;
            }
        };
        // Code 1 is expected to be ignored, while 122101 asks the controller with count 3 and
        // hands over the caller.
        bridge.call(1, BridgeValues.create(2).putObject(0, 4).putObject(1, caller).build(), Void.class);
        bridge.call(122101, BridgeValues.create(2).putObject(0, 3).putObject(1, caller).build(), Void.class);
        Bundle answer = new Bundle();
        // Answering the callback sends code 123101 with the bundle back through the caller, so
        // calls ends with 3, 123101 and the answer.
        callbacks.get(0).onConditionReturn(answer);
        assertEquals(List.of(3, 123101, answer), calls);
    }
}
