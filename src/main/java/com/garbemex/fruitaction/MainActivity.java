/*
 * Main screen. It shows a fullscreen layout, opens GameActivity from the start button, starts the
 * ad manager and the music, and builds the decorative views. A process-level lifecycle observer
 * stops the music when the app goes to the background and restarts it on return. The background
 * view is redrawn every animation frame into one reused bitmap. ObjectAnimators kept in animators
 * are paused in onStop, resumed in onResume and cancelled in onDestroy, along with the background
 * animator.
 */
package com.garbemex.fruitaction;

import app.anim.AnimationHelper;
import app.anim.ScreenUtil;
import app.click.ThrottledClickListener;
import ads.AdSdkManager;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends AppCompatActivity {
    private int fruitCount = 18;
    // 存储 Glide 目标和动画
    private List<Object> glideTargets;
    private List<View> fruitViews;
    List<ObjectAnimator> animators;
    private ValueAnimator backgroundAnimator;

    View startButton;

    /**
     * Observes ProcessLifecycleOwner, so these events fire when the whole app enters or leaves the
     * foreground, not this activity alone. Each MainActivity created adds its own observer in
     * onCreate.
     */
    public class LifecyclerChecker implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private void onAppBackground() {
            // app moved to background
            BackgroundMusic.stopMusic();
            // A destroyed screen's observer leaves at the first background after it is gone.
            if (isDestroyed()) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            }
        }

        /**
         * playMusic releases any current player and restarts the track from the start, unless
         * musicEnabled is false.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private void onAppForeground() {
            // app moved to foreground
            BackgroundMusic.playMusic(MainActivity.this);
        }

    }

    /**
     * The setup is posted so it runs after the view has been laid out and its width and height are
     * known.
     */
    private void startBackgroundAnimation() {
        final View backgroundView = findViewById(R.id.GK);
        backgroundView.post(new Runnable() {
            @Override
            public void run() {
                final int height = backgroundView.getHeight();
                final int width = backgroundView.getWidth();

                // 加载图片
                Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.GK_S2);
                Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.gk);

                // 将第一张图片缩放为边长等于视图宽度一半的正方形
                if (bitmap1 != null) {
                    // For example, a width of 1080 gives a 540×540 bitmap.
                    int scaledSize = (int)(width * 0.5f);
                    bitmap1 = Bitmap.createScaledBitmap(bitmap1, scaledSize, scaledSize, true);

                }

                // The bitmap, canvas, paint and matrix are created once, captured by the listener
                // and reused on every frame.
                Bitmap cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(cacheBitmap);
                final Paint paint = new Paint();
                // SRC_IN keeps the second image only where the canvas already holds pixels (the
                // rotated first image), scaled by their alpha.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                final Matrix matrix = new Matrix();
                final Bitmap scaledBitmap1 = bitmap1;
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                // One cycle lasts 12 seconds and repeats until the animator is cancelled in
                // onDestroy.
                animator.setDuration(12000);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(animation -> {
                    float progress = (float) animation.getAnimatedValue();
                    // Clearing is required because SRC_IN depends on what is already on the
                    // canvas. Leftover pixels from earlier frames would otherwise widen the mask.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // One full turn per cycle plus a ±30° wobble. At progress 0.25 this gives 90 +
                    // 30 = 120 degrees.
                    float rotation = 360f * progress + (float) (Math.sin(2 * Math.PI * progress) * 30);
                    // The offset traces two loops per cycle, 20 px wide and 10 px tall.
                    float translationX = (float) (Math.sin(4 * Math.PI * progress) * 20);
                    float translationY = (float) (Math.cos(4 * Math.PI * progress) * 10);
                    // The pivot circles the view centre at 10% of the width and height. With width
                    // 1000 at progress 0, centerX is 500 + 100 = 600.
                    float centerX = width / 2f + (float) (width*0.1 * Math.cos(2 * Math.PI * progress));
                    float centerY = height / 2f + (float) (height*0.1 * Math.sin(2 * Math.PI * progress));
                    matrix.reset();
                    matrix.postRotate(rotation, centerX, centerY);
                    matrix.postTranslate(translationX, translationY);
                    if (scaledBitmap1 != null) {
                        canvas.drawBitmap(scaledBitmap1, matrix, null);  // 不使用paint绘制，准备用来做图形混合
                    }
                    // Stretches the second image over the whole view. Because of SRC_IN, only the
                    // part under the first image remains.
                    canvas.drawBitmap(bitmap2, new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight()), new Rect(0, 0, width, height), paint);
                    // Each frame wraps the same cached bitmap in a new drawable so the view shows
                    // the updated pixels.
                    backgroundView.setBackground(new BitmapDrawable(getResources(), cacheBitmap));
                }
                );
                animator.start();
                // Kept so onDestroy can cancel it. The field stays null until the posted runnable
                // has run.
                backgroundAnimator = animator;
            }
        });



    }
    private void setupViews() {
        LineAnimView lineAnimView = new LineAnimView(this);
        int width =  ScreenUtil.getScreenWidth(MainActivity.this);
        // Keeps a 2340:406 ratio to the screen width. A width of 1080 gives 1080*406/2340 =
        // 187.38, truncated to 187.
        int height = (int)(width*406f/2340f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,height);
        lineAnimView.setLayoutParams(params);
        lineAnimView.setSize(width,height);
        FrameLayout root = findViewById(R.id.jindutiao);
        root.addView(lineAnimView);
        startBackgroundAnimation();
        ImageView imageView = findViewById(R.id.play_fruit);
        AnimationHelper.startAnimation(imageView,20,360,3000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.left_right);
        startButton = findViewById(R.id.sys);
        MMKV.initialize(this);
        glideTargets = new ArrayList<>();
        fruitViews = new ArrayList<>();
        animators = new ArrayList<>();
        startButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick() {
                startActivity(new Intent(MainActivity.this, GameActivity.class));
            }
        });
        // 注册生命周期观察者
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecyclerChecker());
        // sdkManager is created in FruitFoamApplication.onCreate, which runs before any activity,
        // so it is set by this point.
        AdSdkManager.init(this);
        FruitFoamApplication.sdkManager.start();

        // If the process lifecycle is already started, adding the observer above delivers ON_START
        // at once and plays music. This call then releases that player and starts a fresh one.
        BackgroundMusic.playMusic(this);
        setupViews();
    }


    @Override
    protected void onDestroy() {
        // The background ValueAnimator is held separately and is cancelled just below.
        for(ObjectAnimator objectAnimator:animators){
            objectAnimator.cancel();
        }
        if (backgroundAnimator != null) {
            backgroundAnimator.cancel();
        }
        Iterator<Object> iterator = glideTargets.iterator();
        if (iterator.hasNext()) {
            Glide.with(getApplicationContext()).clear((Target<?>) iterator.next());
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("Dev","onResume: ");
        if(animators.size()>0){
            for(ObjectAnimator objectAnimator:animators){
                objectAnimator.resume();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("Dev","onStop: ");
        // Only the listed ObjectAnimators pause here; the background ValueAnimator keeps running
        // while the screen is stopped.
        for(ObjectAnimator objectAnimator:animators){
            objectAnimator.pause();
        }
    }
}
