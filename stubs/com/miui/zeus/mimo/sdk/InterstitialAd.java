// Stand-in for the Mimo SDK's interstitial ad: a dialog with the ad word and a close button; each
// load shows once.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class InterstitialAd {
    private String loadedId;

    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface InterstitialAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdClosed();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();

        void onRenderFail(int code, String message);
    }

    public void loadAd(String adId, InterstitialAdLoadListener listener) {
        MimoSdk.load(adId, () -> {
            loadedId = adId;
            listener.onAdLoadSuccess();
        }, listener::onAdLoadFailed);
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        if (loadedId == null) {
            listener.onRenderFail(MimoSdk.ERROR_NOT_LOADED, "no interstitial loaded");
            return;
        }
        MimoSdk.dialog(activity, loadedId, listener::onAdClick)
                .setNegativeButton("关闭", null)
                .setOnDismissListener(dialog -> listener.onAdClosed())
                .show();
        loadedId = null;
    }
}
