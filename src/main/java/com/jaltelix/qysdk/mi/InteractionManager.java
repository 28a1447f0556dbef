/*
 * Wraps a single Mimo `InterstitialAd` for the game. `init` stores the activity and starts the
 * first load, and `showAd` presents whatever the ad object holds. Load success, load failure and
 * close are passed to the game's JavaScript `G_NativeAdvMgr` on the GL thread. No loaded flag is
 * kept here, so the script is expected to call `showAd` only after it has received
 * `onInteractionLoaded`.
 */
package com.jaltelix.qysdk.mi;

import android.util.Log;

import com.jaltelix.qysdk.ad.IInteractionManager;
import com.miui.zeus.mimo.sdk.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class InteractionManager implements IInteractionManager, InterstitialAd.InterstitialAdLoadListener, InterstitialAd.InterstitialAdInteractionListener {
    private static final String TAG = "InteractionManager";
    private static InteractionManager  m_instance = null;

    private InterstitialAd mInterstitialAd;
    private Cocos2dxActivity  m_activity;

    //region 单例
    public static InteractionManager getInstance() {
        if (m_instance == null) {
            m_instance =new InteractionManager();
        }
        return m_instance;
    }
    //endregion

    //region 初始化
    @Override
    public void init(Cocos2dxActivity activity, String param) {
        m_activity = activity;
        loadAd(param );
    }
    //endregion

    //region 加载广告
    @Override
    public void loadAd(String param) {
        // The same `InterstitialAd` object is kept and reused for every later load.
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd();
        }
        mInterstitialAd.loadAd(param,  this);
    }
    //endregion

    //region 显示广告
    @Override
    public void showAd() {
        if( mInterstitialAd != null) {
            // `m_activity` is set only by `init`, so `init` must run before the first show.
            mInterstitialAd.show(m_activity, this);
        }
    }
    //endregion

    //region 广告回调
    @Override
    public void onAdLoadSuccess() {
        Log.d(TAG, "onAdReady");
        // Script calls are queued onto the Cocos2d-x GL thread, where the JavaScript engine runs,
        // rather than evaluated on the SDK's callback thread.
        m_activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("G_NativeAdvMgr.onInteractionLoaded();");
            }
        });

    }
    @Override
    public void onAdLoadFailed(int code, String s) {
        // A failure is only reported; no retry happens here, so the script decides whether to call
        // `loadAd` again.
        m_activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("G_NativeAdvMgr.onInteractionError();"));
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");

    }
    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
    }

    @Override
    public void onAdClosed() {
        Log.d(TAG, "onAdClose");
        // Closing does not trigger a new load, so another show needs an explicit `loadAd` first.
        m_activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("G_NativeAdvMgr.onInteractionClosed();");
            }
        });
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoEnd() {

    }

    @Override
    public void onRenderFail(int i, String s) {

    }
    //endregion
}
