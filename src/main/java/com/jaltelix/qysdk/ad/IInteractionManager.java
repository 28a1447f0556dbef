package com.jaltelix.qysdk.ad;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * An interstitial ad; param is the ad unit id.
 */
public interface IInteractionManager {
    /**
     * AppActivity calls this once in onCreate, after the SDKs start.
     */
    void init(Cocos2dxActivity activity, String param);

    void loadAd(String param);

    void showAd();
}
