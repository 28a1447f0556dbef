package com.jaltelix.qysdk.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quyou.hcrjjw.mi.R;

/**
 * Views the ad managers share.
 */
public class AdHelper {
    /**
     * Lays the privacy policy over the game; when canClose is true its close button removes it.
     */
    public static void showPrivacyPolicy(Activity activity, final FrameLayout frameLayout, boolean canClose) {
        // Inflated without attaching so frameLayout supplies the layout params, and the view is
        // added only after its close button is wired.
        final View view = LayoutInflater.from(activity).inflate(R.layout.privacy_policy, frameLayout, false);
        View close = view.findViewById(R.id.privacy_close);
        close.setVisibility(canClose ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameLayout.removeView(view);
            }
        });
        frameLayout.addView(view);
    }
}
