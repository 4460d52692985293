package app.click;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    private long lastClickTime;
    private long intervalMillis = 1000;

    protected abstract void onThrottledClick();

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();

        // ignore clicks that come within the interval of the last handled one
        if (currentTime - lastClickTime > intervalMillis) {
            onThrottledClick();
            lastClickTime = currentTime;
        }
    }
}
