// Stand-in for the CSJ (Pangle) ad SDK entry point: start succeeds later when init got an app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager adManager = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        boolean hasAppId = config != null && config.getAppId() != null && !config.getAppId().isEmpty();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (hasAppId) {
                callback.success();
            } else {
                callback.fail(4000, "no app id, call init with a config that has one");
            }
        }, 100);
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
