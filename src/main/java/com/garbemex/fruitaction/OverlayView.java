/*
 * Base class for in-app popup views. The constructor inflates popup_window into this FrameLayout
 * and routes the negative and positive buttons to overridable hooks. It also takes focus so key
 * events reach onKeyDown. The positive button and the back key both end in onDismiss, which
 * subclasses override to close the popup. setMIcon shows exactly one of four icon views.
 */
package com.garbemex.fruitaction;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class OverlayView extends FrameLayout {
    protected Context context;
    
    /**
     * 静态方法：加载应用内悬浮窗布局
     * @param context 上下文
     * @param rootView 根视图容器
     * @param layoutRes 布局资源ID
     */
    public static void inflateLayout(Context context, ViewGroup rootView, int layoutRes) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated views become direct children of rootView, here the
        // popup itself.
        inflater.inflate(layoutRes, rootView, true);
        
        // 设置焦点
        rootView.setFocusableInTouchMode(true);
        // The popup needs focus to receive the key events handled in onKeyDown.
        rootView.requestFocusFromTouch();
    }
    
    public void onDismiss() {
        // 子类可重写处理弹窗关闭
    }
    
    /**
     * By default the positive button just dismisses. onNegativeClick does nothing unless
     * overridden.
     */
    public void onPositiveClick() {
        onDismiss();
    }
    
    public void onNegativeClick() {
        // 子类可重写处理弹窗关闭
    }
    
    public OverlayView(Context context) {
        super(context);
        this.context = context;
        // 使用 OverlayView 类自己的静态方法
        OverlayView.inflateLayout(context, this, R.layout.popup_window);
        findViewById(R.id.negative_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onNegativeClick();
            }
        });
        findViewById(R.id.positive_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onPositiveClick();
            }
        });
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key marks all keys as handled, but only back calls onDismiss.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onDismiss();
        }
        return true;
    }
    public void setMIcon(int id){
        View mm = findViewById(R.id.mm);
        View al = findViewById(R.id.al);
        View wx = findViewById(R.id.wx);
        View qq = findViewById(R.id.qq);

        // Hide all four first so exactly one ends up visible.
        mm.setVisibility(View.GONE);
        al.setVisibility(View.GONE);
        wx.setVisibility(View.GONE);
        qq.setVisibility(View.GONE);
        // 1 shows al, 2 shows wx, 3 shows mm, and any other value, including 0 or a negative,
        // shows qq.
        if(id==1){
            al.setVisibility(View.VISIBLE);
        }else if(id==2){
            wx.setVisibility(View.VISIBLE);
        }else if(id==3){
            mm.setVisibility(View.VISIBLE);
        }
        else{
            qq.setVisibility(View.VISIBLE);
        }
    }
}
