/*
 * Reads the screen's pixel width and height from the display metrics of the context's resources;
 * it has only static members and, being abstract, can't be instantiated directly.
 */
package app.anim;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    private static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
