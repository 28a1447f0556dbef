// Stand-in for the Mi game-center SDK (a sign-in service that cannot be reached here): init and
// login answer on the main thread, login succeeds only after the user's agreement, and exit asks
// the player in a dialog.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

public class MiCommplatform {
    public static final int INIT_SUCCESS = 0;
    public static final int INIT_NO_APP_ID = -1;
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_NOT_INITED = -1;
    public static final int LOGIN_NOT_AGREED = -2;
    public static final int EXIT_CONFIRMED = 10001;
    public static final int EXIT_CANCELLED = 10002;
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform instance = new MiCommplatform();

    private MiAppInfo appInfo;
    private boolean agreed;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance.appInfo = appInfo;
        final int code = appInfo.getAppId() == null || appInfo.getAppId().isEmpty() ? INIT_NO_APP_ID : INIT_SUCCESS;
        Log.i(TAG, "Init " + context.getPackageName() + ": " + code);
        new Handler(Looper.getMainLooper()).post(() -> listener.finishInitProcess(new ArrayList<>(), code));
    }

    public void onUserAgreed(Activity activity) {
        agreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        final int code = appInfo == null ? LOGIN_NOT_INITED : agreed ? LOGIN_SUCCESS : LOGIN_NOT_AGREED;
        Log.i(TAG, "miLogin: " + code);
        new Handler(Looper.getMainLooper()).post(() ->
                listener.finishLoginProcess(code, code == LOGIN_SUCCESS ? new MiAccountInfo() : null));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(EXIT_CONFIRMED))
                .setNegativeButton("取消", (dialog, which) -> listener.onExit(EXIT_CANCELLED))
                .show();
    }
}
