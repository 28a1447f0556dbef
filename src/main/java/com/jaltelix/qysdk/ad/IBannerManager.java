package com.jaltelix.qysdk.ad;

import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * A banner shown over the game's frame layout; param is the ad unit id.
 */
public interface IBannerManager {
    /**
     * AppActivity calls this once in onCreate with the game's frame layout.
     */
    void init(Cocos2dxActivity activity, FrameLayout frameLayout, String param);

    void loadAd(String param);

    void showAdAndRefresh(String param);

    void hideAdAndLoadNext(String param);
}
