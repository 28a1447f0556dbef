package com.jaltelix.qysdk.ad;

/**
 * What a caller of showAdWithCallback hears of the video it asked for.
 */
public interface IRewardVideoCallback {
    void onVideoPlayStart();

    void onAdClick(int type);

    void onVideoPlayClose(int type);

    void onVideoPlayError(String message);

    /**
     * The Mi tests hear this alone when a show finds nothing loaded.
     */
    void onLandingPageClose();
}
