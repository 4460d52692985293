package com.garbemex.fruitaction;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * The host's part, shared by the start command and the tests: the game-server stand-in on
 * loopback with AdController pointed at it, frames that come as app time passes, and the length
 * of the app's sounds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = GameServer.start();
            System.setProperty("fruitaction.server", server.getBaseUrl());
        }
    }

    @Before
    public void setUpHost() {
        // Frames come as app time passes, so idling stops even while animations run forever.
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    // Android starts the manifest's content providers before the first activity; Robolectric doesn't.
    public static void installProviders() throws Exception {
        Context context = FruitFoamApplication.getAppContext();
        for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    // App time moves on the main looper; the real sleep lets the network threads answer meanwhile.
    public static void runFor(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        for (int step = 0; step < 300 && !done.getAsBoolean(); step++) {
            runFor(100);
        }
        return done.getAsBoolean();
    }

    public static boolean accountArrived() throws InterruptedException {
        return runUntil(() -> FruitFoamApplication.adController.getSummary() != null);
    }
}
