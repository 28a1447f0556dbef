// Stand-in for the Mimo SDK's native ad data: texts naming the ad id, and one image that the image
// loader opens from the framework's drawables.
package com.miui.zeus.mimo.sdk;

import java.util.Collections;
import java.util.List;

public class NativeAdData {
    private final String adId;

    NativeAdData(String adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return "广告 " + adId;
    }

    public String getDesc() {
        return "原生广告 " + adId + " 的介绍";
    }

    public String getButtonText() {
        return "查看 " + adId;
    }

    public List<String> getImageList() {
        return Collections.singletonList("drawable://" + android.R.drawable.star_big_on);
    }
}
