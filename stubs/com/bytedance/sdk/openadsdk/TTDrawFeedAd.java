// Stand-in for the CSJ (Pangle) draw feed ad click listener interface.
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd {

    interface DrawVideoListener {
        void onClick();

        void onClickRetry();
    }
}
