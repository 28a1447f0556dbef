/*
 * Shared base for the Robolectric tests. Before each test it clears the four ad manager
 * singletons, builds AppActivity through its full start, and drains the main looper so the
 * start-up loads and login have answered. Helpers then read back what happened: the game frame,
 * the newest dialog, tagged log lines, and the script calls, which appear as log lines under the
 * bridge's tag.
 */
package com.jaltelix.qysdk.mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Starts the game as Android does, with fresh ad managers, and reads what it told the script layer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected AppActivity activity;

    @Before
    public void startGame() throws Exception {
        // The reset must come before the activity is built, so that onCreate's init calls create
        // new managers for this test.
        resetManagers();
        activity = Robolectric.setupActivity(AppActivity.class);
        // Init, login and ad loads reply through messages posted to the main thread, so nothing
        // has answered until the looper is idled.
        idle();
    }

    /** The managers are singletons that would otherwise carry one test's state into the next. */
    protected static void resetManagers() throws Exception {
        for (Class<?> manager : new Class<?>[]{BannerManager.class, InteractionManager.class,
                NativeInteractionManager.class, RewardVideoManagers.class}) {
            // Each manager is expected to keep its singleton in a private static field named
            // m_instance. A rename makes getDeclaredField throw NoSuchFieldException and fails
            // every test at setup.
            Field instance = manager.getDeclaredField("m_instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected FrameLayout gameFrame() {
        // The game frame is found as the GL surface's parent, the layout the engine's activity
        // sets as its content.
        return (FrameLayout) activity.getGLSurfaceView().getParent();
    }

    protected static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static boolean logged(String tag, String text) {
        // Matches by substring, so any line under the tag that contains the text counts.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    protected static List<String> scriptCalls() {
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Throws IndexOutOfBoundsException when no script call was logged, so use it only after
     * something should have been reported.
     */
    protected static String lastScriptCall() {
        List<String> calls = scriptCalls();
        return calls.get(calls.size() - 1);
    }
}
