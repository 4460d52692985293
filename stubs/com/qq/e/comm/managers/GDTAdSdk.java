// Stand-in for the GDT (YLH) ad SDK entry point: start succeeds later, and ads load, when an app id was given.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GDTAdSdk {
    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    // Ads load only once an app id was given, as with the real SDK.
    public static boolean hasAppId() {
        return appId != null && !appId.isEmpty();
    }

    public static void start(OnStartListener listener) {
        boolean hasAppId = hasAppId();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (hasAppId) {
                listener.onStartSuccess();
            } else {
                listener.onStartFailed(new IllegalStateException("no app id, call initWithoutStart first"));
            }
        }, 100);
    }
}
