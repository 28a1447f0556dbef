/*
 * Builds an interstitial out of a Mimo native ad. A load stores the `NativeAdData` delivered to
 * the success callback and notifies the script. `showAd` inflates one of five layouts at random,
 * fills it with the first image, the title, the description and the button text, adds it to the
 * frame layout and registers it with the `NativeAd`. The right close button appears after 2
 * seconds. Clicking it removes the view, records `closeTime` and notifies the script, and `showAd`
 * is ignored for 40 seconds after that.
 */
package com.jaltelix.qysdk.mi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.jaltelix.qysdk.ad.INativeInteractionManager;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quyou.hcrjjw.mi.R;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NativeInteractionManager implements INativeInteractionManager, NativeAd.NativeAdLoadListener, NativeAd.NativeAdInteractionListener  {
    private static final String TAG = "NativeInteraction";
    @SuppressLint("StaticFieldLeak")
    private static NativeInteractionManager m_instance = null;

    private Cocos2dxActivity m_activity;
    private NativeAd  mNativeAd;
    private NativeAdData  mNativeAdData;
    private AQuery mAQuery;
    private FrameLayout mframeLayout;
    /**
     * 0 lets the first `showAd` pass the 40-second check.
     */
    private long closeTime =  0;
    /**
     * `showAd` picks one entry uniformly at random for each show.
     */
    private static int[] layout = new int[]{
            R.layout.native_new_interstitial_layout,
            R.layout.native_new_interstitial_layout1,
            R.layout.native_new_interstitial_layout2,
            R.layout.native_new_interstitial_layout3,
            R.layout.native_new_interstitial_layout4,
    };

    //region 单例
    public static NativeInteractionManager getInstance()
    {
        if(m_instance == null){
            m_instance = new NativeInteractionManager();
        }
        return m_instance;
    }
    //endregion

    //region 初始化
    @Override
    public void init(Cocos2dxActivity activity, FrameLayout frameLayout, String param){
        m_activity  =activity;
        mframeLayout = frameLayout;

        // `ImageLoader` has to be configured before `showImage` calls `displayImage`; doing it
        // here, ahead of the first load, puts it before any show.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(m_activity));
        loadAd(param);
    }
    //endregion

    //region 加载广告
    @Override
    public void loadAd(String param ){
        Log.e(TAG, "加载插屏广告");
        // One `NativeAd` is created and reused for every load and for `registerAdView`.
        if (null == mNativeAd) {
            mNativeAd = new NativeAd();
        }

        mNativeAd.load(param, this);
    }
    //endregion

    //region 展示广告
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void showAd(int type){
        Log.e(TAG, "展示插屏广告" + (mNativeAdData  != null) );
        // Within 40 seconds of a close the method returns before any view is added.
        if (System.currentTimeMillis() - closeTime <=40000 ){
            Log.e(TAG, "插屏广告应该间隔30秒");
            return;
        }

        // Shows need loaded data with at least one image; an ad without images is never displayed.
        if(mNativeAdData == null  || mNativeAdData.getImageList().isEmpty()) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // `Math.random()` is below 1, so the index runs from 0 to 4; for example, 0.73 * 5 = 3.65
        // gives index 3, the fourth layout.
        View view = inflater.inflate(layout[(int)(Math.random() * layout.length)], null,false);
        mAQuery  = new AQuery(view);
        // Each call adds a new view; only the right close button removes one.
        mframeLayout.addView(view);

        // `setAdData` relies on `mAQuery`, which was just bound to this view.
        setAdData(mNativeAdData, view);
        Log.e(TAG, type + "showAd");
        // For type 0 the `native_close` view stays invisible; for other types it keeps its
        // inflated visibility.
        if( type ==0){
            view.findViewById(R.id.native_close).setVisibility(View.INVISIBLE);
        }
        // Hidden right after setup; the 2-second timer started in `setAdData` makes it visible.
        view.findViewById(R.id.right_close_button).setVisibility(View.INVISIBLE);
    }
    //endregion


    private void setAdData(final NativeAdData nativeAdData, final View view) {
        if( nativeAdData.getImageList() != null && nativeAdData.getImageList().size() >0 ) {
            showImage(nativeAdData.getImageList().get(0), view.findViewById(R.id.native_icon));
        }
        // A null title or description becomes an empty string; the button text is passed through
        // as it comes.
        mAQuery.id(R.id.apptitle).text(nativeAdData.getTitle() != null ? nativeAdData.getTitle() : "");
        mAQuery.id(R.id.appdesc).text(nativeAdData.getDesc() != null ? nativeAdData.getDesc() : "");
        mAQuery.id(R.id.native_but).text(nativeAdData.getButtonText());
        // A new Timer is made for each show and cancelled after its one task, which ends its
        // thread; the visibility change is sent back to the UI thread because TimerTask runs on
        // the timer's own thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                m_activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.findViewById(R.id.right_close_button).setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 2000);

        mAQuery.id(R.id.right_close_button).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mframeLayout.removeView(view);
                // Starts the 40-second window that `showAd` checks.
                closeTime = System.currentTimeMillis();
                m_activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("G_NativeAdvMgr.onInteractionClosed();");
                    }
                });
            }
        });
        // Registering the container lets the SDK report clicks on it through `onAdClick`.
        mNativeAd.registerAdView(view.findViewById(R.id.native_ad_container), this);

    }

    private void showImage(String imageUrl, ImageView imageView) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
    }

    @Override
    public void onAdLoadSuccess(NativeAdData nativeAdData) {
        if (null == nativeAdData) {
            Log.e(TAG, "onAdLoadSuccess nativeAdData is null");
            return;
        }
        Log.e(TAG, "插屏广告加载成功");
        // The data is kept after a show, so the same ad can be shown again once the window has
        // passed, until a new load replaces it.
        mNativeAdData = nativeAdData;
        m_activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("G_NativeAdvMgr.onInteractionLoaded();");
            }
        });
    }

    @Override
    public void onAdLoadFailed(int code, String errorMessage) {
        Log.e(TAG, "插屏广告加载失败" + errorMessage);
        m_activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("G_NativeAdvMgr.onInteractionError();"));
    }

    @Override
    public void onAdClick() {
        Log.e(TAG, "插屏广告点击");
        // A click sends the same `onInteractionClosed` message as the close button, while the view
        // stays in the frame layout.
        m_activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("G_NativeAdvMgr.onInteractionClosed();");
            }
        });
    }

    @Override
    public void onAdShow() {

    }
}
