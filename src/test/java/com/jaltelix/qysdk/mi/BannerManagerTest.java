/*
 * Drives the banner manager that AppActivity set up at start, through the banner container's
 * children and visibility. A loaded banner appears only after showAdAndRefresh. Refreshing or
 * hiding with another id hides or empties the container until the new load arrives on the main
 * looper. The privacy link overlays the policy, and a dismissed banner blocks later shows and
 * loads.
 */
package com.jaltelix.qysdk.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quyou.hcrjjw.mi.R;

import org.junit.Test;

public class BannerManagerTest extends GameTestBase {
    private ViewGroup container() {
        return activity.findViewById(R.id.banner_container);
    }

    @Test
    public void loadedBannerShowsOnlyWhenWantedAndReloads() {
        BannerManager banner = BannerManager.getInstance();
        // By the end of setup's idle, the start-up load has placed one banner view, which stays
        // GONE until a show.
        assertEquals(1, container().getChildCount());
        assertEquals(View.GONE, container().getVisibility());
        banner.showAdAndRefresh("");
        assertEquals(View.VISIBLE, container().getVisibility());
        // Showing with a new id hides the container while that id loads. After idle the banner is
        // visible again with one child, so the old view was replaced, not added to.
        banner.showAdAndRefresh("next");
        assertEquals(View.GONE, container().getVisibility());
        idle();
        assertEquals(View.VISIBLE, container().getVisibility());
        assertEquals(1, container().getChildCount());
        // Hiding with a new id removes the current view at once; the next load brings one child
        // back but leaves the container GONE.
        banner.hideAdAndLoadNext("third");
        assertEquals(0, container().getChildCount());
        idle();
        assertEquals(View.GONE, container().getVisibility());
        assertEquals(1, container().getChildCount());
    }

    @Test
    public void privacyLinkOpensThePolicyAndItsButtonClosesIt() {
        FrameLayout game = gameFrame();
        int views = game.getChildCount();
        // Clicking the privacy link is expected to add exactly one view to the game frame, and the
        // policy's own close to take it away again.
        activity.findViewById(R.id.ysxy).performClick();
        assertEquals(views + 1, game.getChildCount());
        activity.findViewById(R.id.privacy_close).performClick();
        assertEquals(views, game.getChildCount());
        // assertNull checks that the policy view has left the hierarchy, not just been hidden.
        assertNull(activity.findViewById(R.id.privacy_close));
    }

    @Test
    public void dismissIgnoresShowsAndLoadsFor40Seconds() {
        ((ViewGroup) container().getChildAt(0)).getChildAt(1).performClick();
        assertEquals(0, container().getChildCount());
        BannerManager.getInstance().showAdAndRefresh("");
        assertEquals(View.GONE, container().getVisibility());
        // Even an explicit load with a fresh id must add nothing while the dismissal holds, which
        // is well inside the 40 seconds here.
        BannerManager.getInstance().loadAd("again");
        idle();
        assertEquals(0, container().getChildCount());
    }

    @Test
    public void emptyAdIdFailsAndIsLogged() {
        // An empty id makes the load fail. The manager is expected to log its failure text under
        // the BannerManager tag and add no view.
        BannerManager.getInstance().loadAd("");
        idle();
        assertEquals(0, container().getChildCount());
        assertTrue(logged("BannerManager", "广告加载失败"));
    }
}
