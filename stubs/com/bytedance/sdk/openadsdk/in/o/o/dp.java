// Stand-in for the CSJ (Pangle) feed ad that wraps an SDK-side bridge.
package com.bytedance.sdk.openadsdk.in.o.o;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTFeedAd;

public class dp implements TTFeedAd {
    private final Bridge bridge;

    public dp(Bridge bridge) {
        this.bridge = bridge;
    }
}
