/*
 * Checks that the interstitial loaded at start is shown as a dialog, and that both its close and a
 * failed load are reported to the script layer.
 */
package com.jaltelix.qysdk.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;

public class InteractionManagerTest extends GameTestBase {
    @Test
    public void loadedInterstitialShowsAndItsCloseIsToldToTheScript() {
        InteractionManager.getInstance().showAd();
        AlertDialog ad = latestDialog();
        assertTrue(ad.isShowing());
        // The negative button is the close; the dismissal reaches the script only after idle.
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("G_NativeAdvMgr.onInteractionClosed();", lastScriptCall());
    }

    @Test
    public void emptyAdIdIsToldToTheScriptAsAnError() {
        InteractionManager.getInstance().loadAd("");
        idle();
        assertEquals("G_NativeAdvMgr.onInteractionError();", lastScriptCall());
    }
}
