/*
 * Drives MainActivity under Robolectric by tapping one drawer row and checks when an interstitial
 * is built and whether it is shown once loaded. The first tap builds one to show at once. The
 * following taps build one only on reaching toShowAdNext, to preload. The tap that reaches
 * showAdOn marks it to show.
 */
package com.branorio.gamingwallpapershd.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.branorio.gamingwallpapershd.R;
import com.branorio.gamingwallpapershd.activities.MainActivity;
import com.branorio.gamingwallpapershd.util.ActionCount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdScheduleTest {

    @Test
    public void firstTapShowsThenTapsPreloadAndShowOnSchedule() {
        // The counters are reset first so the first tap below is counted as the first.
        ActionCount.setInitialCount(0);
        ActionCount.setActionCount(0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BaseActivity activity = controller.get();
        // The drawer list is looked up inside the pager view, and child 1 is tapped each time.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.pager).findViewById(R.id.drawerList);
        int toShowAdNext = Integer.valueOf(activity.getString(R.string.toShowAdNext));
        int showAdOn = Integer.valueOf(activity.getString(R.string.showAdOn));

        list.getChildAt(1).performClick();
        assertEquals(1, ActionCount.getInitialCount());
        assertEquals(0, ActionCount.getActionCount());
        assertNotNull(activity.fbInterstitialAd);
        assertTrue(activity.showWhenLoaded);

        // Clearing the ad lets the test tell whether a later tap builds a new one.
        activity.fbInterstitialAd = null;
        for (int tap = 1; tap < toShowAdNext; tap++) {
            list.getChildAt(1).performClick();
        }
        assertNull(activity.fbInterstitialAd);
        list.getChildAt(1).performClick();
        assertNotNull(activity.fbInterstitialAd);
        assertFalse(activity.showWhenLoaded);
        // This loop runs showAdOn - toShowAdNext taps, bringing the taps after the first to
        // showAdOn.
        for (int tap = toShowAdNext; tap < showAdOn; tap++) {
            list.getChildAt(1).performClick();
        }
        assertTrue(activity.showWhenLoaded);
        // Runs the rest of the lifecycle so the activity is torn down.
        controller.pause().stop().destroy();
    }
}
