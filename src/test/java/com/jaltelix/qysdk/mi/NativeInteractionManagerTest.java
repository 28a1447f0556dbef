/*
 * Checks the native interstitial that NativeInteractionManager builds in the game frame from
 * loaded ad data. Its texts carry the ad id, the type argument decides whether the native close
 * shows, and its right-hand close appears only after a delay. Closing or tapping the ad is
 * reported to the script as a close. It also checks that a close blocks later shows and that a
 * failed load reports an error and shows nothing.
 */
package com.jaltelix.qysdk.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quyou.hcrjjw.mi.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;

public class NativeInteractionManagerTest extends GameTestBase {
    @Test
    public void showBuildsTheAdFromItsDataAndItsLateCloseButtonRemovesIt() throws Exception {
        NativeInteractionManager.getInstance().showAd(1);
        for (int id : new int[]{R.id.apptitle, R.id.appdesc, R.id.native_but}) {
            // The data's title, description and button text all name the ad id, so each view must
            // contain NATIVE_AD_ID.
            assertTrue(((TextView) activity.findViewById(id)).getText().toString().contains(AppActivity.NATIVE_AD_ID));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.native_close).getVisibility());
        View close = activity.findViewById(R.id.right_close_button);
        // Right after the show, the right-hand close is laid out but INVISIBLE.
        assertEquals(View.INVISIBLE, close.getVisibility());
        // The test waits 2.5 seconds in real time before idling and expects the close to be
        // visible by then.
        Thread.sleep(2500);
        idle();
        assertEquals(View.VISIBLE, close.getVisibility());
        assertNotNull(((ImageView) activity.findViewById(R.id.native_icon)).getDrawable());
        close.performClick();
        idle();
        // After the close, the ad container must be gone from the hierarchy and the script told
        // onInteractionClosed.
        assertNull(activity.findViewById(R.id.native_ad_container));
        assertEquals("G_NativeAdvMgr.onInteractionClosed();", lastScriptCall());
    }

    @Test
    public void typeZeroHidesTheNativeCloseAndATapOnTheAdIsToldAsClosed() {
        NativeInteractionManager.getInstance().showAd(0);
        // With type 0 the native close stays INVISIBLE, and a tap on the whole container is
        // reported as a close.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.native_close).getVisibility());
        activity.findViewById(R.id.native_ad_container).performClick();
        idle();
        assertEquals("G_NativeAdvMgr.onInteractionClosed();", lastScriptCall());
    }

    @Test
    public void closeIgnoresShowsFor40Seconds() {
        NativeInteractionManager.getInstance().showAd(2);
        // The second show comes straight after a close, inside the 40 second block, so no
        // container may appear.
        activity.findViewById(R.id.right_close_button).performClick();
        NativeInteractionManager.getInstance().showAd(2);
        assertNull(activity.findViewById(R.id.native_ad_container));
    }

    @Test
    public void failedLoadIsToldAsAnErrorAndNothingIsShown() throws Exception {
        // Clears the manager built at start so that init can run again, here with an empty ad id
        // whose load fails.
        resetManagers();
        NativeInteractionManager.getInstance().init(activity, gameFrame(), "");
        idle();
        assertEquals("G_NativeAdvMgr.onInteractionError();", lastScriptCall());
        // With no data loaded, a show must add no container.
        NativeInteractionManager.getInstance().showAd(1);
        assertNull(activity.findViewById(R.id.native_ad_container));
    }
}
