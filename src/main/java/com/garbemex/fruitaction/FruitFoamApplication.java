/*
 * On process start, stores the application context in a static and runs the daily counter reset.
 * It then initializes four ad SDKs, creates the shared AdSdkManager and an AdController, and calls
 * refresh on the controller. Activities read these statics, such as MainActivity calling
 * sdkManager.start(), so they rely on this onCreate having run first.
 */
package com.garbemex.fruitaction;

import ads.AdSdkInitializer;
import ads.AdSdkManager;
import app.ad.AdController;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

/**
 * Process-wide statics set in onCreate below; appContext, sdkManager and adController are null
 * until onCreate runs.
 */
public class FruitFoamApplication extends Application {
    public static Context appContext;
    public static AdController adController;
    public static AdSdkManager sdkManager;

    public static Context getAppContext() {
        return appContext;
    }

    private void configureStrictMode() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the calls below, which all take this context.
        appContext = getApplicationContext();
        configureStrictMode();
        ClickCounter.resetDailyCounters(appContext);
        AdSdkInitializer.initCsjSdk(appContext);
        AdSdkInitializer.initYlhSdk(appContext);
        AdSdkInitializer.initKuaishouSdk(appContext);
        AdSdkInitializer.initBaiduSdk(appContext);
        sdkManager = new AdSdkManager();
        // onReady is empty, so the controller signalling readiness triggers nothing here.
        adController = new AdController() {
            @Override
            public void onReady() {
            }
        };
        adController.refresh();
    }
}
