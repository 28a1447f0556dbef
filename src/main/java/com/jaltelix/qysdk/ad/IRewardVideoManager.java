package com.jaltelix.qysdk.ad;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * A rewarded video; param is the ad unit id.
 */
public interface IRewardVideoManager {
    void init(Cocos2dxActivity activity, String param);

    void loadAd(String param);

    void showAd();

    /**
     * A later failed load also reaches this callback, per the Mi tests.
     */
    void showAdWithCallback(IRewardVideoCallback callback);
}
