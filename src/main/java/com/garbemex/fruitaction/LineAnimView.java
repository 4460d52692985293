/*
 * Draws a row of slanted polylines that drift sideways in a loop, clipped to the shape of a mask
 * image. A ValueAnimator sweeps progress from 0 to 1 every 800 ms, and each update invalidates the
 * view. onDraw clears a reusable offscreen bitmap, draws the lines shifted by progress, keeps only
 * the pixels the mask covers and copies the result to the screen. Nothing is drawn until setSize
 * has created that bitmap and sized the mask.
 */
package com.garbemex.fruitaction;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LineAnimView extends View {
    private Paint paint;
    private int w=0;
    private int h=0;
    private int lineCount;
    private float progress = 0f;
    private float spacing;//线与线之间的间距
    private Bitmap lineBitmap;
    private Bitmap maskBitmap;
    private ValueAnimator valueAnimator;
    private void initPaint() {
        paint = new Paint();
        paint.setColor(0xFFBDBDBD);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The loop starts at construction and repeats, one line-step every 800 ms, until the view
        // is detached with its screen.
        startAnimation();
    }
    private void onProgressUpdate(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        invalidate();
    }
    private void loadMask() {
        maskBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.line_mask);
        if (maskBitmap != null) {
            // Scaling to the view size lines the mask up pixel for pixel with the line bitmap. If
            // decoding returns null, the lines are drawn unmasked.
            maskBitmap = Bitmap.createScaledBitmap(maskBitmap, w, h, true);
        }
    }
    private void startAnimation() {
        valueAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(this::onProgressUpdate);
        valueAnimator.start();
    }
    /**
     * Both sizes must be positive, since Bitmap.createBitmap rejects zero. Any previous line
     * bitmap is recycled before it is replaced.
     */
    public void setSize(int width,int height){
        w=width;
        h=height;
        lineCount = 14;
        paint.setStrokeWidth(w*0.02f);
        // w/(lineCount-5) is integer division: a width of 900 gives 100, so spacing is 32.
        spacing = w/(lineCount-5)*0.8f*0.4f;
        loadMask();
        if (lineBitmap != null) {
            lineBitmap.recycle();
        }
        lineBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }
    public LineAnimView(Context context) {
        super(context);
        initPaint();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the infinitely repeating animator would keep invalidating a view that is
        // no longer shown.
        valueAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lineBitmap != null) {
            Canvas lineCanvas=new Canvas(lineBitmap);
            // The bitmap is reused between frames, so the last frame is wiped before drawing.
            lineCanvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
            // Draws fourteen lines, with i running from -1 to 12. Starting at -1 fills the left
            // edge: at progress 0 that line's upper end sits at x = 0.
            for (int i = -1; i < lineCount-1; i++) {
                float oneSpacing = (float) w / (lineCount - 2);
                // Each cycle moves every line one step right, onto the place of its right
                // neighbour, so the jump of progress from 1 back to 0 is invisible. With w = 1200
                // the step is 100, and i = -1 at progress 0.5 sits at x = -50.
                float x = oneSpacing * (i + progress);
                float centerY = h * 0.5f;
                float height = 30f;
                // Three segments, each given by its two end points and joined end to start: a
                // slant from above the top edge to the centre band, a 60-pixel vertical, and a
                // slant to below the bottom edge. The 10-pixel overshoot keeps the round caps off
                // screen.
                float[] lines = new float[]{
                        x + oneSpacing, -10,
                        x, centerY - height,
                        x, centerY - height,
                        x, centerY + height,
                        x, centerY + height,
                        x - oneSpacing, h + 10
                };
                lineCanvas.drawLines(lines, paint);
            }
            if (maskBitmap != null) {
                Paint paintTemp = new Paint();
                // DST_IN keeps the drawn lines only where the mask is opaque, scaled by the mask's
                // alpha.
                paintTemp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                lineCanvas.drawBitmap(maskBitmap, 0, 0, paintTemp);
            }
            canvas.drawBitmap(lineBitmap, 0, 0, null);
        }
    }
}
