/*
 * Starts the Xiaomi game-center SDK with the app id and key, then the Mimo ad SDK, using the same
 * context; the init listener only logs. `login` reports user agreement and starts a login through
 * the current `AppActivity`, ignoring the result. `exit` opens the game-center exit flow and ends
 * the process when the user confirms.
 */
package com.jaltelix.qysdk.mi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.jaltelix.qysdk.ad.IADSDKHolder;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class SDKHolder implements IADSDKHolder {
    private static SDKHolder m_instance = null;

    private boolean m_bInited = false;

    public static SDKHolder getInstance() {
        if (m_instance == null) {
            m_instance = new SDKHolder();
        }

        return m_instance;
    }

    //region IADSDKHolder  实现

    @Override
    public  void init(Context context) {
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");

        MiCommplatform.Init(context, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int i) {
                Log.e("SDKHolder", "MiSDK init success");
            }

            @Override
            public void onMiSplashEnd() {
                Log.e("SDKHolder", "onMiSplashEnd");
            }
        });

        MimoSdk.init(context);

    }

    @Override
    public  void login() {
        // `onUserAgreed` is called right before every `miLogin`; the empty listener means the
        // login outcome is not acted on.
        MiCommplatform.getInstance().onUserAgreed(AppActivity.getInstance());
        MiCommplatform.getInstance().miLogin(AppActivity.getInstance(), new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {
            }
        });
    }

    @Override
    public void exit(final Context context) {
        // The context is cast to `Activity`, so a non-`Activity` context throws a
        // `ClassCastException`.
        MiCommplatform.getInstance().miAppExit((Activity)context, new OnExitListner() {
            @Override
            public void onExit(int i) {
                // 10001: the user confirmed leaving the game
                if(i==10001){
                    ((Activity)context).finish();
                    // After the activity is finished, the whole process is terminated; any other
                    // code leaves the game running.
                    System.exit(0);
                }
            }
        });
    }

    @Override
    public void jumpToGameCenter() {

    }

//endregion
}
