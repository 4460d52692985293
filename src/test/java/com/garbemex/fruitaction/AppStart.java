package com.garbemex.fruitaction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import gameserver.GameServer;

/**
 * The start command: runs the app in its host, Robolectric. It starts the game-server stand-in,
 * launches SplashActivity (or the activity named by -Dactivity=...), runs the main looper on app
 * time until the splash has handed over, and writes a picture of each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startHost() throws Exception {
        System.setProperty("fruitaction.server", GameServer.start().getBaseUrl());
        // Frames come as app time passes, so idling stops even while animations run forever.
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    // Android starts the manifest's content providers before the first activity; Robolectric doesn't.
    static void installProviders() throws Exception {
        Context context = FruitFoamApplication.getAppContext();
        for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    @Test
    public void run() throws Exception {
        installProviders();
        String name = System.getProperty("activity", "SplashActivity");
        Activity activity = launch(new Intent(FruitFoamApplication.getAppContext(),
                Class.forName("com.garbemex.fruitaction." + name)));
        for (int step = 0; step < 300 && name.equals("SplashActivity"); step++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = launch(next);
                break;
            }
            runFor(100);
        }
        runFor(1000);
        picture(activity);
    }

    private static Activity launch(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("on screen: " + activity.getClass().getSimpleName());
        runFor(500);
        picture(activity);
        return activity;
    }

    // App time moves on the main looper; the real sleep lets the network threads answer meanwhile.
    private static void runFor(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void picture(Activity activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file);
    }
}
