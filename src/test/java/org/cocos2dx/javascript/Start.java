package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game's activity under Robolectric and lets the main thread run for three seconds,
 * printing the log: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws InterruptedException {
        // Prints every log to stdout.
        ShadowLog.stream = System.out;
        Robolectric.setupActivity(AppActivity.class);
        // 30 rounds of 100 ms make about 3 s; each idle runs the delayed posts that have fallen
        // due.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
