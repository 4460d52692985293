// Stand-in for the Kuaishou ad SDK entry point: init succeeds later when the config has an app id.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    public static void init(Context context, SdkConfig config) {
        boolean hasAppId = config.appId != null && !config.appId.isEmpty();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (hasAppId) {
                config.initCallback.onSuccess();
            } else {
                config.initCallback.onFail(1, "no app id in the config");
            }
        }, 100);
    }
}
