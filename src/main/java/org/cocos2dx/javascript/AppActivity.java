/*
 * Sets up the game's activity and hands its start-up work to SDKHolder and the four ad managers.
 * After the engine's own onCreate has built the frame layout, it records itself as the shared
 * instance and calls SDKHolder's init and then login. It then gives each ad manager its ad unit
 * id, and the banner and native managers also get mFrameLayout. The back key goes to SDKHolder's
 * exit instead of the default handling.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.KeyEvent;

import com.jaltelix.qysdk.mi.BannerManager;
import com.jaltelix.qysdk.mi.InteractionManager;
import com.jaltelix.qysdk.mi.NativeInteractionManager;
import com.jaltelix.qysdk.mi.RewardVideoManagers;
import com.jaltelix.qysdk.mi.SDKHolder;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: starts the Mi SDKs, logs in and sets up the four ad managers.
 */
public class AppActivity extends Cocos2dxActivity {
    public static final String BANNER_AD_ID = "YOUR_MI_BANNER_AD_ID";
    public static final String INTERSTITIAL_AD_ID = "YOUR_MI_INTERSTITIAL_AD_ID";
    public static final String NATIVE_AD_ID = "YOUR_MI_NATIVE_AD_ID";
    public static final String REWARD_VIDEO_AD_ID = "YOUR_MI_REWARD_VIDEO_AD_ID";

    /**
     * Set in onCreate and never cleared, so getInstance returns null until the first onCreate, and
     * the most recently created activity after that.
     */
    private static AppActivity m_instance = null;

    public static AppActivity getInstance() {
        return m_instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mFrameLayout comes from the superclass, so super.onCreate must run before the managers
        // below receive it.
        super.onCreate(savedInstanceState);
        m_instance = this;

        SDKHolder.getInstance().init(this);
        SDKHolder.getInstance().login();

        // Every manager gets this activity; only the banner and native managers, which place views
        // themselves, also get the frame layout.
        BannerManager.getInstance().init(this, mFrameLayout, BANNER_AD_ID);
        InteractionManager.getInstance().init(this, INTERSTITIAL_AD_ID);
        NativeInteractionManager.getInstance().init(this, mFrameLayout, NATIVE_AD_ID);
        RewardVideoManagers.getInstance().init(this, REWARD_VIDEO_AD_ID);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not run. Leaving
        // is up to SDKHolder.exit, which AppActivityTest expects to ask the player first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SDKHolder.getInstance().exit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
