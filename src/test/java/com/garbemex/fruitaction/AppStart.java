/*
 * Launches an activity in Robolectric, follows the splash screen's hand-off, and saves a PNG of
 * each screen it reaches. Content providers are installed first so the app finds them as it would
 * on a device. Each launch runs 500 ms of app time before its picture is taken, and the splash
 * loop checks for a newly started activity every 100 ms for up to 300 steps, which is 30 seconds
 * of app time.
 */
package com.garbemex.fruitaction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: runs the app in its host, Robolectric. It launches the manifest's launcher
 * activity, SplashActivity (or the one named by -Dactivity=...), runs the main looper on app time
 * until the splash has handed over, and writes a picture of each screen under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppHost {

    @Test
    public void run() throws Exception {
        installProviders();
        Context context = FruitFoamApplication.getAppContext();
        String name = System.getProperty("activity");
        // A name given with -Dactivity is looked up inside the com.garbemex.fruitaction package;
        // without one, the package's launch intent is used.
        Activity activity = launch(name == null ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(context, Class.forName("com.garbemex.fruitaction." + name)));
        // Stops at the first activity the splash starts; if none starts within 300 steps, the
        // splash itself stays as the final screen.
        for (int step = 0; step < 300 && activity instanceof SplashActivity; step++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = launch(next);
                break;
            }
            runFor(100);
        }
        // One more second of app time lets the final screen settle before its last picture, which
        // overwrites the launch picture saved under the same name.
        runFor(1000);
        picture(activity);
    }

    private static Activity launch(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent must name one; setup takes
        // the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("on screen: " + activity.getClass().getSimpleName());
        runFor(500);
        picture(activity);
        return activity;
    }

    private static void picture(Activity activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // Needs a laid-out decor view, because a width or height of zero makes createBitmap throw.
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
