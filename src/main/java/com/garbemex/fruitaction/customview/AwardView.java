/*
 * Shows an award picture over an animated backdrop, both inflated from award_view. The picture
 * stays hidden until the view has a size, then it is sized to half the view in each direction and
 * centred. setResource loads a drawable into the picture through Glide, and the animation calls
 * are passed to the backdrop view.
 */
package com.garbemex.fruitaction.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.garbemex.fruitaction.R;

public class AwardView extends FrameLayout {
    AwardBackView backView;
    ImageView imageView;
    Context context;
    private void initView(Context context, AttributeSet attrs) {
        View root = inflate(context, R.layout.award_view, this);
        backView = root.findViewById(R.id.back_view);
        imageView = root.findViewById(R.id.image_view);
        imageView.setVisibility(GONE);
        // Deferred to a later run on the UI thread so the view's measured size is read instead of
        // the 0 that a new view reports. For example, a 400 by 300 view gives a 200 by 150
        // picture.
        root.post(new Runnable() {
            @Override
            public void run() {
                int width=root.getWidth();
                int height=root.getHeight();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 2, height / 2);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(params);
                imageView.setVisibility(VISIBLE);
            }
        });

    }
    public void playAnimation() {
        backView.playAnimation();
    }
    public void stopAnimation() {
        backView.stopAnimation();
    }
    public AwardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    public void setResource(int resourceId) {
        Glide.with(context)
                .load(resourceId)
                .into(imageView);
    }
}
