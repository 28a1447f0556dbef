/*
 * Checks AppActivity's start and its back key, using the shared game setup.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.jaltelix.qysdk.mi.GameTestBase;

import java.util.Arrays;

import org.junit.Test;

public class AppActivityTest extends GameTestBase {
    @Test
    public void startInitsTheSdksLogsInAndLoadsEveryAd() {
        // Start-up must init the SDK and log in with code 0. It must report, in this order, two
        // onInteractionLoaded calls and one onRewardVideoLoaded to the script. The banner load is
        // expected only in the BannerManager log.
        assertTrue(logged("SDKHolder", "MiSDK init success"));
        assertTrue(logged("MiCommplatform", "miLogin: 0"));
        assertEquals(Arrays.asList("G_NativeAdvMgr.onInteractionLoaded();", "G_NativeAdvMgr.onInteractionLoaded();",
                "G_NativeAdvMgr.onRewardVideoLoaded();"), scriptCalls());
        assertTrue(logged("BannerManager", "广告Banner加载完成"));
    }

    @Test
    public void backKeyAsksAndCancelKeepsTheGameRunning() {
        // The back key must open an exit dialog; its negative button cancels, and the activity
        // must not be finishing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = latestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }
}
