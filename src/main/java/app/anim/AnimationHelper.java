/*
 * Runs two endless effects on one view: a vertical bounce and a periodic alpha flicker.
 * startAnimation starts both together. The bounce begins immediately, and the first flicker comes
 * one pulseInterval later. Both stop through the view's own lifecycle rather than through any
 * handle given to the caller, so calling startAnimation again on the same view starts a second,
 * independent pair.
 */
package app.anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;

public abstract class AnimationHelper {

    public static void startAnimation(View view, int moveDistance, int pulseDuration, int pulseInterval) {
        startBounce(view, moveDistance);
        startAlphaPulse(view, pulseInterval, pulseDuration);
    }

    // Every pulseInterval ms, flickers the view's alpha for pulseDuration ms
    private static void startAlphaPulse(View view, long pulseInterval, long pulseDuration) {
        // This main-looper handler makes the first post and clears isRunning. Every later run is
        // posted through the view itself.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new Runnable() {
            private boolean isRunning = false;

            private void applyAlpha(View view, ValueAnimator valueAnimator) {
                view.setAlpha((float) valueAnimator.getAnimatedValue());
            }

            private void resetRunning() {
                isRunning = false;
            }

            @Override
            public void run() {
                // Skips a new flicker while the previous one is still inside its pulseDuration.
                // That only happens when pulseInterval is shorter than pulseDuration.
                if (!isRunning) {
                    isRunning = true;
                    ValueAnimator alphaAnimation = ValueAnimator.ofFloat(0.2f, 1f);
                    alphaAnimation.setDuration(60);
                    alphaAnimation.setInterpolator(new LinearInterpolator());
                    // Repeats are counted in 60 ms passes with integer division, and REVERSE plays
                    // every second pass backwards. pulseDuration 600 gives 10 repeats: 11 passes,
                    // 660 ms, ending at alpha 1. pulseDuration 100 gives 1 repeat: 2 passes,
                    // ending at 0.2.
                    alphaAnimation.setRepeatCount((int) (pulseDuration / 60));
                    alphaAnimation.setRepeatMode(ValueAnimator.REVERSE);
                    alphaAnimation.addUpdateListener(valueAnimator -> applyAlpha(view, valueAnimator));
                    alphaAnimation.start();

                    handler.postDelayed(() -> resetRunning(), pulseDuration);
                }

                // Through the view: once its screen is closed and the view detached, the loop ends.
                view.postDelayed(this, pulseInterval);
            }

        }, pulseInterval);
    }

    private static void startBounce(View view, int moveDistance) {
        // Moves between -moveDistance and +moveDistance pixels from the layout position. With
        // REVERSE each direction takes 1200 ms, so one full up-and-down cycle takes 2400 ms.
        ObjectAnimator bounce = ObjectAnimator.ofFloat(view, "translationY", -moveDistance, moveDistance);
        bounce.setDuration(1200);
        bounce.setInterpolator(new LinearInterpolator());
        bounce.setRepeatCount(ValueAnimator.INFINITE);
        bounce.setRepeatMode(ValueAnimator.REVERSE);
        bounce.start();
        // Ends with the view's screen, as the alpha pulse does.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                bounce.cancel();
            }
        });
    }
}
