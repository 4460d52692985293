/*
 * Configures and starts four ad SDKs, each through its own static init method that takes an
 * Android Context. initCsjSdk builds a TTAdConfig with mediation on, and a TTCustomController that
 * answers false to every permission query, then calls TTAdSdk.init before TTAdSdk.start.
 * initYlhSdk likewise calls GDTAdSdk.initWithoutStart before GDTAdSdk.start. initBaiduSdk and
 * initKuaishouSdk each build a config carrying an init callback and hand it to their SDK. Every
 * outcome is only logged under the tag testmode; nothing is returned or stored, so callers cannot
 * tell from this class whether an SDK started.
 */
package ads;

import android.content.Context;
import android.util.Log;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;

public abstract class AdSdkInitializer {

    /**
     * Used only by initCsjSdk. All settings are fixed literals, and customController attaches the
     * permission and privacy answers that the SDK will query.
     */
    private static TTAdConfig buildTtConfig(Context context) {

        return new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName("乐点点")
                .useMediation(true)
                .debug(true)
                .themeStatus(0)
                .supportMultiProcess(false)
                .customController(buildTtCustomController())
                .build();
    }

    /**
     * The four permission queries answer false, telling the SDK not to use location, phone state,
     * Wi-Fi state or external-storage writes. The mediation privacy config returns true for both
     * isLimitPersonalAds and isProgrammaticRecommend.
     */
    private static TTCustomController buildTtCustomController() {
        return new TTCustomController() {

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return true;
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return true;
                    }
                };
            }
        };
    }

    /**
     * The config is built with the context, and init() is then called on it. Both listener
     * outcomes are logged with Log.e under testmode, while the other SDK callbacks in this class
     * use Log.d.
     */
    public static void initBaiduSdk(Context context) {
        BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                .setAppName("乐点点")
                .setAppsid("YOUR_BAIDU_APP_SID")
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build())
                .setDebug(false)
                .setWXAppid("")
                .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                    @Override
                    public void success() {
                        Log.e("testmode", "bd SDK初始化成功");
                    }

                    @Override
                    public void fail() {
                        Log.e("testmode", "bd SDK初始化失败");
                    }
                })
                .build(context);
        bdAdConfig.init();
    }

    /**
     * Failure logs the code and the message joined with no separator; for example, code 40001 with
     * message "x" logs as "40001x".
     */
    public static void initKuaishouSdk(Context context) {
        SdkConfig sdkConfig = new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .appName("乐点点") // 标识应用信息
                .showNotification(false)
                .debug(true)
                .setInitCallback(new KsInitCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        Log.d("testmode", "ks sdk onFail: " + code + msg);
                    }

                    @Override
                    public void onSuccess() {
                        Log.d("testmode", "ks sdk onSuccess: ");
                    }
                })
                .build();

        KsAdSDK.init(context, sdkConfig);
    }

    /**
     * init receives the config from buildTtConfig, and start is called afterwards with a callback
     * that only logs. No other code here waits on the result.
     */
    public static void initCsjSdk(Context context) {
        TTAdConfig ttAdConfig = buildTtConfig(context);
        TTAdSdk.init(context, ttAdConfig);
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.d("testmode", "csj gm init success ");
            }

            @Override
            public void fail(int code, String msg) {
                Log.d("testmode", "csj gm init error: " + code + msg);

            }
        });
    }

    /**
     * The app id is passed straight to initWithoutStart, and start then runs with a listener that
     * logs success or the exception's toString.
     */
    public static void initYlhSdk(Context context) {
        GDTAdSdk.initWithoutStart(context, "YOUR_YLH_APP_ID");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Log.d("testmode", "ylh onStartSuccess: ");
            }

            @Override
            public void onStartFailed(Exception e) {
                Log.d("testmode", "ylh onStartFailed: " + e.toString());
            }
        });
    }
}
