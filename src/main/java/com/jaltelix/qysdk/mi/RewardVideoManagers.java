/*
 * Drives Mimo rewarded video through a `_loaded` flag and an optional `IRewardVideoCallback`.
 * `loadAd` always creates a new `RewardVideoAd` and remembers the code id. On success it either
 * plays at once, if `showAd` found nothing loaded, or tells the script the video is ready. The
 * finish arrives through `onReward` or `onPicAdEnd`; each clears `_loaded`, so only one of them
 * informs the callback and the script. Dismissals and load errors are reported to both as well.
 */
package com.jaltelix.qysdk.mi;

import android.util.Log;

import com.jaltelix.qysdk.ad.IRewardVideoCallback;
import com.jaltelix.qysdk.ad.IRewardVideoManager;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoManagers implements IRewardVideoManager, RewardVideoAd.RewardVideoLoadListener, RewardVideoAd.RewardVideoInteractionListener{
    private static final String TAG = "RewardVideoManager";
    private static RewardVideoManagers m_instance = null;
    private Cocos2dxActivity m_activity;
    private RewardVideoAd mRewardVideoAd;
    /**
     * Set when `showAd` finds nothing loaded, so that the next load success plays the video
     * instead of sending `onRewardVideoLoaded`.
     */
    private boolean loadAdNow = false;
    /**
     * True from load success until the first of `onReward`, `onPicAdEnd` or `onAdDismissed`.
     */
    private boolean _loaded = false;
    /**
     * The id that `showAd` uses to reload when nothing is ready.
     */
    private String lastCodeId;
    private IRewardVideoCallback rewardVideoAdListener;

    //region 单例
    public static RewardVideoManagers getInstance() {
        if (m_instance == null) {
            m_instance = new RewardVideoManagers();
        }
        return m_instance;
    }
    //endregion

    //region 初始化
    @Override
    public void init(Cocos2dxActivity activity, String param) {
        m_activity = activity;
        loadAd(param);
    }
    //endregion

    //region  加载广告
    @Override
    public void loadAd(String param) {
        lastCodeId = param;

        Log.e(TAG, "加载RewardVideo广告：" + param);
        // Each load replaces the ad object with a new one.
        mRewardVideoAd = new RewardVideoAd();

        mRewardVideoAd.loadAd(param, this);
    }
    //endregion

    //region 显示广告
    @Override
    public void showAd() {
        Log.e(TAG, "播放视频广告." + _loaded);
        // A plain `showAd` drops any callback left from `showAdWithCallback`, so the events that
        // follow reach only the script.
        rewardVideoAdListener = null;
        // Example: with `_loaded` false, `loadAdNow` becomes true and a load starts.
        // `onAdLoadSuccess` then sets `_loaded` and calls `showAd` again, which resets `loadAdNow`
        // and plays the ad.
        loadAdNow = false;

        if(_loaded) {
            mRewardVideoAd.showAd(m_activity, this);
        }
        else {
            loadAdNow = true;
            loadAd(lastCodeId);
        }
    }
    //endregion

    @Override
    public void showAdWithCallback(IRewardVideoCallback rewardVideoAdListener) {
        this.rewardVideoAdListener = rewardVideoAdListener;

        Log.e(TAG, "播放视频广告. isReady:" + _loaded + " listener:" + (this.rewardVideoAdListener != null));
        if (_loaded) {
            mRewardVideoAd.showAd(m_activity, this);
        }
        else {
            // With nothing loaded the callback is told at once and no load is started here.
            this.rewardVideoAdListener.onLandingPageClose();
        }
    }


    //region 广告回调
    @Override
    public void onAdClick() {
        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onAdClick(0);
        }
        Log.e(TAG, "视频广告被点击");
    }

    @Override
    public void onAdDismissed() {
        // Clearing the flag here makes any later `onReward` or `onPicAdEnd` for this ad return at
        // its guard.
        _loaded = false;
        Log.e(TAG, "视频广告被关闭");

        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onVideoPlayClose(0);
        }

        m_activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("G_NativeAdvMgr.onRewardVideoClosed();");
            }
        });
    }

    @Override
    public void onVideoStart() {
        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onVideoPlayStart();
        }
        Log.e(TAG, "视频开始播放.");
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onPicAdEnd() {
        // onPicAdEnd and onReward may both come for one ad; only the first, while the ad is still
        // loaded, tells of the finish.
        if (!_loaded) {
            return;
        }
        _loaded = false;

        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onLandingPageClose();
        }

        Log.e(TAG, "视频广告播放完成.");
        Log.e(TAG, "给用户发放奖励.");
        m_activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("G_NativeAdvMgr.onRewardVideoFinished();");
            }
        });
    }

    @Override
    public void onReward() {
        // Same guard as `onPicAdEnd`: whichever of the two arrives first reports the finish.
        if (!_loaded) {
            return;
        }
        _loaded = false;

        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onLandingPageClose();
        }

        Log.e(TAG, "视频广告播放完成.");
        Log.e(TAG, "给用户发放奖励.");
        m_activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("G_NativeAdvMgr.onRewardVideoFinished();");
            }
        });
    }

    @Override
    public void onAdLoadSuccess() {
        Log.e(TAG, "请求视频广告成功.");
        _loaded = true;

        // `showAd` is re-entered here, and it clears `loadAdNow` before playing.
        if (loadAdNow) {
            showAd();
        }
        else {
            m_activity.runOnGLThread(new Runnable()
            {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("G_NativeAdvMgr.onRewardVideoLoaded();");
                }
            });
        }
    }

    @Override
    public void onAdRequestSuccess() {

    }

    @Override
    public void onAdLoadFailed(int i, String s) {
        Log.e(TAG, "视频加载错误，错误信息=" + s);

        // `loadAdNow` is left unchanged on failure, so if a show was pending, a later successful
        // load still plays at once.
        if (this.rewardVideoAdListener != null) {
            this.rewardVideoAdListener.onVideoPlayError(s);
        }

        m_activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("G_NativeAdvMgr.onRewardVideoError();");
            }
        });
    }

    @Override
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdPresent() {

    }
    //endregion

}
