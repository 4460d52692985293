package com.garbemex.fruitaction.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Draws rays turning around the centre behind the award image. They stand still until
 * playAnimation, and stopAnimation holds them where they are.
 */
public class AwardBackView extends View {
    private Paint paint;
    private int rayCount = 12;
    private float progress = 0f;
    private ValueAnimator valueAnimator;

    public AwardBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(0x99FFD54F);
        paint.setAntiAlias(true);
    }

    private void onProgressUpdate(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        invalidate();
    }

    public void playAnimation() {
        stopAnimation();
        // One ray-step every 1500 ms, so the wrap from 1 to 0 puts each ray where its neighbour was.
        valueAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        valueAnimator.setDuration(1500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(this::onProgressUpdate);
        valueAnimator.start();
    }

    public void stopAnimation() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The wedges reach past the corners, so they fill the whole view.
        float radius = (float) Math.hypot(centerX, centerY);
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float step = 360f / rayCount;
        for (int i = 0; i < rayCount; i++) {
            canvas.drawArc(oval, step * (i + progress), step / 2, true, paint);
        }
    }
}
