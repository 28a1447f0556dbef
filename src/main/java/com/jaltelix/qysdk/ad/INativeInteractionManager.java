package com.jaltelix.qysdk.ad;

import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * An interstitial built from native ad data inside the game's frame layout; param is the ad unit
 * id, type picks how it is shown.
 */
public interface INativeInteractionManager {
    void init(Cocos2dxActivity activity, FrameLayout frameLayout, String param);

    void loadAd(String param);

    /**
     * In the Mi tests, type 0 hides the native close view and 1 shows it.
     */
    void showAd(int type);
}
