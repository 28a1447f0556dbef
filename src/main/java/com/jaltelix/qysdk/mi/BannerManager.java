/*
 * Shows one Mimo banner ad on top of a Cocos2d-x activity. `init` inflates the banner layout into
 * the given frame layout, hooks up the privacy-policy link and starts the first load. Each
 * `loadAd` replaces the `BannerAd`. When the SDK reports success, the ad is rendered into the
 * container, but the container is made visible only if a show was requested through
 * `mIsBannerOnShow`. `onAdDismiss` records `closeTime`; for 40 seconds after it, both
 * `showAdAndRefresh` and the load-success callback return without doing anything.
 */
package com.jaltelix.qysdk.mi;

import android.graphics.PixelFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.jaltelix.qysdk.ad.AdHelper;
import com.jaltelix.qysdk.ad.IBannerManager;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.quyou.hcrjjw.mi.R;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BannerManager implements  IBannerManager,BannerAd.BannerLoadListener, BannerAd.BannerInteractionListener
{
    private static final String TAG = "BannerManager";
    /**
     * Created lazily by `getInstance` with no locking, so callers are expected to use it from one
     * thread.
     */
    private static BannerManager m_instance = null;

    private Cocos2dxActivity m_activity;
    private BannerAd m_bannerAd;
    private RelativeLayout m_bannerContainer = null;
    /**
     * Set by `showAdAndRefresh` and cleared by `hideAdAndLoadNext`; `onBannerAdLoadSuccess` reads
     * it to decide whether a freshly rendered banner becomes visible.
     */
    private boolean mIsBannerOnShow = false;
    /**
     * Milliseconds of the last dismiss; at 0 the check `now - 0 <= 40000` is false for any real
     * clock, so the first show is never blocked.
     */
    private long closeTime = 0;

    //region 单例
    public static BannerManager getInstance()
    {
        if(m_instance == null){
            m_instance = new BannerManager();
        }
        return m_instance;
    }
    //endregion

    //region 初始化
    @Override
    public void init(Cocos2dxActivity activity, FrameLayout frameLayout, String param){
        m_activity =activity ;
        // The view is inflated without a parent and then added, so that `banner_container` and
        // `ysxy` can be found through the activity afterwards.
        View view = LayoutInflater.from(m_activity).inflate(R.layout.activity_banner, null);
        frameLayout.addView(view);
        m_bannerContainer =  m_activity.findViewById(R.id.banner_container);

        mIsBannerOnShow = false;
        m_activity.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        m_activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        AQuery aQuery = new AQuery(view);
        m_activity.findViewById(R.id.ysxy).setClickable(true);

        aQuery.id(R.id.ysxy).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "点击用户隐私协议");

                m_activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdHelper.showPrivacyPolicy(m_activity,frameLayout, true);
                    }
                });
            }
        });
        // Loading starts at init, so a banner can already be rendered (hidden) before the game
        // asks to show it.
        loadAd(param);
    }
    //endregion

    //region 加载广告.
    @Override
    public void loadAd(String param ){
        Log.e(TAG, "加载Banner广告：" + param);

        // The old ad is destroyed before it is replaced, so at most one `BannerAd` is alive at a
        // time.
        if(m_bannerAd  != null) {
            m_bannerAd.destroy();
        }
        m_bannerAd = new BannerAd() ;

        m_bannerAd.loadAd(param, this);
    }
    //endregion

    //region 显示广告
    @Override
    public void showAdAndRefresh(String param ){
        Log.e(TAG, "刷新Banner广告：" + param);
        // Example: dismissed at t=100000 and called at t=130000 gives 30000 <= 40000, so the call
        // returns and `mIsBannerOnShow` keeps its old value.
        if (System.currentTimeMillis() - closeTime <=40000){
            Log.e(TAG, "插屏广告应该间隔30秒");
            return;
        }

        // Before the first `loadAd` there is no ad, so the call does nothing.
        if(m_bannerAd!= null) {
            mIsBannerOnShow = true;
            // An empty param just reveals the banner that is already rendered. Any other param
            // hides the container and reloads with that id; because the flag is now true, the
            // success callback makes the container visible again.
            if("".equals(param)){
                m_bannerContainer.setVisibility(View.VISIBLE);
            }else {
                m_bannerContainer.setVisibility(View.GONE);
                loadAd(param);
            }
        }

    }
    //endregion

    //region 隐藏广告
    @Override
    public void hideAdAndLoadNext(final String param ){
        // Before `init` the container is null, so hide requests are ignored.
        if(m_bannerContainer != null) {
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "隐藏Banner广告");
                    mIsBannerOnShow = false;
                    m_bannerContainer.setVisibility(View.GONE);
                    // loadAd destroys the old ad before loading the next one.
                    loadAd(param);
                }
            });
        }
    }
    //endregion

    //region 广告回调
    @Override
    public void onBannerAdLoadSuccess() {
        Log.e(TAG, "广告Banner加载完成");
        // Inside the 40-second window a loaded ad is not rendered; it stays unused until the next
        // `loadAd` destroys it.
        if (System.currentTimeMillis() - closeTime <=40000){
            Log.e(TAG, "插屏广告应该间隔30秒");
            return;
        }

        // Clears the previous rendering so that only the new ad sits in the container.
        m_bannerContainer.removeAllViews();
        m_bannerAd.showAd(m_activity, m_bannerContainer, this);
        // The ad is rendered even while hidden; only the container's visibility follows the show
        // flag.
        if( mIsBannerOnShow ){
            m_bannerContainer.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onAdLoadFailed(int i, String s) {
        Log.d(TAG, "广告加载失败：" + i +"  "+ s);
    }
    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFail(int i, String s) {

    }

    @Override
    public void onAdDismiss() {
        Log.e(TAG, "onAdDismiss");
        // Starts the 40-second quiet window checked by `showAdAndRefresh` and
        // `onBannerAdLoadSuccess`.
        closeTime = System.currentTimeMillis();
    }
    //endregion
}
