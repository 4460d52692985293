// Stand-in for the Baidu ad SDK config: init succeeds later when an appsid was given.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BDAdConfig {
    private final String appsid;
    private final BDAdInitListener initListener;

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    private BDAdConfig(String appsid, BDAdInitListener initListener) {
        this.appsid = appsid;
        this.initListener = initListener;
    }

    public void init() {
        boolean hasAppsid = appsid != null && !appsid.isEmpty();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (hasAppsid) {
                initListener.success();
            } else {
                initListener.fail();
            }
        }, 100);
    }

    public static class Builder {
        private String appsid;
        private BDAdInitListener initListener;

        /**
         * The app name is dropped in this stub, as are the dialog params, debug flag and WX app
         * id; the Baidu SDK builder keeps them in the config it builds.
         */
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setWXAppid(String wxAppid) {
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid, initListener);
        }
    }
}
