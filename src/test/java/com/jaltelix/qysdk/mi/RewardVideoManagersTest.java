/*
 * Checks RewardVideoManagers with the rewarded-video dialog. A watched video is reported to the
 * script as finished exactly once and then as closed. A show with nothing loaded triggers a load
 * and then plays. A caller's IRewardVideoCallback hears start, click and close, or hears at once
 * that nothing is loaded, and hears an error when a load fails.
 */
package com.jaltelix.qysdk.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.jaltelix.qysdk.ad.IRewardVideoCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RewardVideoManagersTest extends GameTestBase {
    /**
     * Records each callback in the order it arrives, so tests can compare the whole sequence.
     */
    private final List<String> heard = new ArrayList<>();
    private final IRewardVideoCallback callback = new IRewardVideoCallback() {
        public void onVideoPlayStart() { heard.add("start"); }
        public void onAdClick(int type) { heard.add("click"); }
        public void onVideoPlayClose(int type) { heard.add("close"); }
        public void onVideoPlayError(String message) { heard.add("error"); }
        public void onLandingPageClose() { heard.add("landing page close"); }
    };

    /**
     * Closes the newest dialog with its negative button and lets the dismissal be delivered.
     */
    private static void closeVideo() {
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    @Test
    public void watchedVideoIsToldAsFinishedOnceThenClosed() {
        RewardVideoManagers.getInstance().showAd();
        // onPicAdEnd is called on the manager before the watched button, which also completes the
        // video and grants the reward. The finished call must still be logged only once.
        RewardVideoManagers.getInstance().onPicAdEnd();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        List<String> calls = scriptCalls();
        assertEquals(Arrays.asList("G_NativeAdvMgr.onRewardVideoFinished();", "G_NativeAdvMgr.onRewardVideoClosed();"),
                calls.subList(calls.size() - 2, calls.size()));
        // Counted over every script call, so a second finished report from either path fails the
        // test.
        assertEquals(1, calls.stream().filter(c -> c.contains("onRewardVideoFinished")).count());
    }

    @Test
    public void showWithNothingLoadedLoadsAndPlaysWithoutTellingTheLoad() {
        // The first show plays the video loaded at start, and that load was reported to the
        // script.
        RewardVideoManagers.getInstance().showAd();
        closeVideo();
        // This show finds nothing loaded. After idle the new load has answered and a dialog shows,
        // yet onRewardVideoLoaded appears only once in all the calls.
        RewardVideoManagers.getInstance().showAd();
        idle();
        assertTrue(latestDialog().isShowing());
        assertEquals(1, scriptCalls().stream().filter(c -> c.contains("onRewardVideoLoaded")).count());
    }

    @Test
    public void callbackHearsStartClickAndCloseOrAtOnceThatNothingIsLoaded() {
        RewardVideoManagers.getInstance().showAdWithCallback(callback);
        // Clicking the dialog's view is a tap on the ad word, which the callback hears as a click.
        shadowOf(latestDialog()).getView().performClick();
        closeVideo();
        assertEquals(Arrays.asList("start", "click", "close"), heard);
        heard.clear();
        // Nothing is loaded now. After idle the callback hears only the landing-page close,
        // exactly one line under RewardVideoManager starts with the load text, and no new dialog
        // is opened.
        RewardVideoManagers.getInstance().showAdWithCallback(callback);
        idle();
        assertEquals(Arrays.asList("landing page close"), heard);
        assertEquals(1, ShadowLog.getLogsForTag("RewardVideoManager").stream()
                .filter(log -> log.msg.startsWith("加载RewardVideo广告")).count());
        // latestDialog is still the first video's dialog, closed earlier, because no new one was
        // opened.
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void emptyAdIdIsToldToTheScriptAndTheCallback() {
        // The show registers the callback before the failing load, so the load's error must reach
        // both the script and the callback.
        RewardVideoManagers.getInstance().showAdWithCallback(callback);
        RewardVideoManagers.getInstance().loadAd("");
        idle();
        assertEquals("G_NativeAdvMgr.onRewardVideoError();", lastScriptCall());
        assertEquals("error", heard.get(heard.size() - 1));
    }
}
