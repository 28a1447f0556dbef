// Stand-in for the Mimo SDK's native ad: a load hands over data naming the ad id; a registered
// view reports taps as ad clicks.
package com.miui.zeus.mimo.sdk;

import android.view.View;

public class NativeAd {
    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData nativeAdData);

        void onAdLoadFailed(int code, String message);
    }

    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }

    public void load(String adId, NativeAdLoadListener listener) {
        MimoSdk.load(adId, () -> listener.onAdLoadSuccess(new NativeAdData(adId)), listener::onAdLoadFailed);
    }

    public void registerAdView(View view, NativeAdInteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClick());
    }
}
