// Stand-in for the Mimo SDK's rewarded video: a dialog with the ad word, a "watched" button that
// ends the video with its reward, and a close button; each load plays once.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class RewardVideoAd {
    private String loadedId;

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String message);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onPicAdEnd();

        void onReward();
    }

    public void loadAd(String adId, RewardVideoLoadListener listener) {
        MimoSdk.load(adId, () -> {
            loadedId = adId;
            listener.onAdLoadSuccess();
        }, listener::onAdLoadFailed);
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        if (loadedId == null) {
            listener.onAdFailed("no video loaded");
            return;
        }
        MimoSdk.dialog(activity, loadedId, listener::onAdClick)
                .setPositiveButton("看完", (dialog, which) -> {
                    listener.onVideoComplete();
                    listener.onReward();
                })
                .setNegativeButton("关闭", null)
                .setOnDismissListener(dialog -> listener.onAdDismissed())
                .show();
        loadedId = null;
        listener.onVideoStart();
    }
}
