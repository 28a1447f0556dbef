// Stand-in for the Mimo ad SDK (Xiaomi's ad service, which cannot be reached here). Loads answer
// later on the main thread: before init, or with an empty or null ad id, they fail; any other id
// succeeds. Ads are shown as plain words that can be tapped.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class MimoSdk {
    static final int ERROR_NOT_INITED = -1;
    static final int ERROR_NO_AD_ID = -2;
    static final int ERROR_NOT_LOADED = -3;
    static final int AD_COLOR = 0xFF1E88E5;
    static final int CLOSE_COLOR = 0xFF757575;
    private static boolean inited;

    interface LoadFailure {
        void onAdLoadFailed(int code, String message);
    }

    public static void init(Context context) {
        inited = true;
        Log.i("MimoSdk", "init " + context.getPackageName());
    }

    static void load(String adId, Runnable success, LoadFailure failure) {
        Log.i("MimoSdk", "load " + adId);
        final boolean noAdId = adId == null || adId.isEmpty();
        final boolean wasInited = inited;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!wasInited) {
                failure.onAdLoadFailed(ERROR_NOT_INITED, "MimoSdk is not initialised");
            } else if (noAdId) {
                failure.onAdLoadFailed(ERROR_NO_AD_ID, "no ad id");
            } else {
                success.run();
            }
        });
    }

    static TextView word(Context context, String text, int color, View.OnClickListener click) {
        TextView word = new TextView(context);
        word.setText(text);
        word.setTextColor(0xFFFFFFFF);
        word.setBackgroundColor(color);
        word.setPadding(24, 24, 24, 24);
        word.setOnClickListener(click);
        return word;
    }

    static AlertDialog.Builder dialog(Activity activity, String adId, Runnable click) {
        return new AlertDialog.Builder(activity).setView(word(activity, "广告 " + adId, AD_COLOR, v -> click.run()));
    }
}
