// Stand-in for the Mimo SDK's banner ad: a blue ad word and a grey close word in a row.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class BannerAd {
    private String loadedId;
    private boolean destroyed;
    private LinearLayout view;

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onRenderSuccess();

        void onRenderFail(int code, String message);

        void onAdDismiss();
    }

    public void loadAd(String adId, BannerLoadListener listener) {
        MimoSdk.load(adId, () -> {
            if (!destroyed) {
                loadedId = adId;
                listener.onBannerAdLoadSuccess();
            }
        }, listener::onAdLoadFailed);
    }

    public void showAd(Activity activity, ViewGroup container, BannerInteractionListener listener) {
        if (loadedId == null || destroyed) {
            listener.onRenderFail(MimoSdk.ERROR_NOT_LOADED, "no banner loaded");
            return;
        }
        view = new LinearLayout(activity);
        view.addView(MimoSdk.word(activity, "广告 " + loadedId, MimoSdk.AD_COLOR, v -> listener.onAdClick()),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        view.addView(MimoSdk.word(activity, "关闭", MimoSdk.CLOSE_COLOR, v -> {
            container.removeView(view);
            listener.onAdDismiss();
        }));
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void destroy() {
        destroyed = true;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
