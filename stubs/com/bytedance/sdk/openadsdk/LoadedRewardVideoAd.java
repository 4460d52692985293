// Stand-in for a loaded CSJ (Pangle) reward video: a placeholder over the activity, events sent
// to the listener through the project's bridge adapter.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import bridge.BridgeValues;

import com.bykv.vk.openvk.api.proto.Bridge;

class LoadedRewardVideoAd implements TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        Bridge events = new com.bytedance.sdk.openadsdk.ty.o.o.o.o_2(listener);
        Handler handler = new Handler(Looper.getMainLooper());
        if (activity == null || activity.isFinishing()) {
            handler.postDelayed(() -> events.call(121105, BridgeValues.DEFAULT_VALUES, Void.class), 100);
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Unlike the CSJ SDK, which opens its own full-screen video screen, this stub only lays a
        // text view over the activity's content and fires fixed events on timers.
        TextView placeholder = new TextView(activity);
        placeholder.setText("AD");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setOnClickListener(v -> events.call(121102, BridgeValues.DEFAULT_VALUES, Void.class));
        content.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        handler.postDelayed(() -> events.call(121101, BridgeValues.DEFAULT_VALUES, Void.class), 100);
        handler.postDelayed(() -> events.call(121106, BridgeValues.create(5)
                .putObject(0, true)
                .putObject(1, 1)
                .putObject(2, "reward")
                .putObject(3, 0)
                .putObject(4, "")
                .build(), Void.class), 200);
        handler.postDelayed(() -> events.call(121107, BridgeValues.create(3)
                .putObject(0, true)
                .putObject(1, 0)
                .putObject(2, new Bundle())
                .build(), Void.class), 300);
        handler.postDelayed(() -> events.call(121104, BridgeValues.DEFAULT_VALUES, Void.class), 400);
        handler.postDelayed(() -> {
            content.removeView(placeholder);
            events.call(121103, BridgeValues.DEFAULT_VALUES, Void.class);
        }, 3000);
    }
}
