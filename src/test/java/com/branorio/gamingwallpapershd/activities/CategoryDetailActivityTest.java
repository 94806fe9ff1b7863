/*
 * Checks CategoryDetailActivity under Robolectric. The tests cover the wallpaper grid filled from
 * a local WallpaperServer, the toast when the server is unreachable, the banner's fallback to
 * AdMob, and the "adcounter" and "promocounter" values kept in the default preferences. Each test
 * opens the activity through open(), which passes the category name and display name as extras.
 * Waits combine real sleeps, for work on background threads, with main-looper idling, for posted
 * results and ad callbacks.
 */
package com.branorio.gamingwallpapershd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branorio.gamingwallpapershd.R;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import wallpaperserver.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailActivityTest {
    /**
     * The same default preferences the fragment reads "wallpaper_server" from. The counter checks
     * that expect values counted up from 0 rely on each test starting with empty preferences.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * setup() runs create, start, resume and makes the activity visible before returning it.
     */
    private CategoryDetailActivity open(String name, String displayName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailActivity.class)
                .putExtra("categoryName", name).putExtra("categoryDisplayName", displayName);
        return Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
    }

    // The ad stand-ins answer "no fill" 100 ms after each load.
    private static void waitMillis(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Parses a numeric string resource, such as the ad or promo thresholds. A non-numeric resource
     * throws NumberFormatException.
     */
    private int number(int stringId) {
        return Integer.valueOf(RuntimeEnvironment.getApplication().getString(stringId));
    }

    @Test
    public void showsTheCategorysWallpapersFromTheServer() throws Exception {
        HttpServer server = WallpaperServer.start(new File("stubs/wallpaperserver/samples"), 0);
        try {
            prefs.edit().putString("wallpaper_server",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
            CategoryDetailActivity activity = open("Minecraft", "Minecraft");
            RecyclerView grid = (RecyclerView) activity.findViewById(R.id.grid);
            // The fetch runs on a real thread: sleeping gives it time, and idling runs the adapter
            // task it posts. The limit is 100 rounds of 50 ms, about 5 seconds at most.
            for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
                Thread.sleep(50);
                waitMillis(50);
            }
            // One more round lays out the rows that the new adapter added.
            waitMillis(50);
            Set<String> resolutions = new HashSet<>();
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Each cell's second child is its resolution TextView; a set is used because cell
                // order on screen is not checked.
                resolutions.add(((TextView) ((ViewGroup) grid.getChildAt(i)).getChildAt(1)).getText().toString());
            }
            assertEquals(2, grid.getAdapter().getItemCount());
            assertEquals(new HashSet<>(Arrays.asList("640x360", "480x800")), resolutions);
            assertEquals("Minecraft", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
            // Tapping home finishes the activity.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unreachableServerShowsTheMessage() throws Exception {
        // Nothing listens on port 1, so the connection fails and the failure toast is posted.
        prefs.edit().putString("wallpaper_server", "http://127.0.0.1:1/").commit();
        CategoryDetailActivity activity = open("Minecraft", "Minecraft");
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            // Plain idle() is enough here, since the toast is posted without delay once the thread
            // fails.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bannerFallsBackToAdMobOnItsError() {
        CategoryDetailActivity activity = open("Batman", "Batman");
        // The Facebook banner is the first child of the banner layout.
        assertTrue(activity.bannerLayout.getChildAt(0) == activity.banner);
        AdView adMob = (AdView) activity.findViewById(R.id.ad);
        assertFalse(adMob.isLoading());
        waitMillis(100);
        assertTrue(adMob.isLoading());
    }

    @Test
    public void openingsAreCounted() {
        // Each opening adds one to both counters, so two openings leave each at 2.
        open("Batman", "Batman");
        open("Dota 2", "Dota");
        assertEquals(2, prefs.getInt("adcounter", 0));
        assertEquals(2, prefs.getInt("promocounter", 0));
    }

    @Test
    public void interstitialLoadsAtShowAdOnAndFallsBackToAdMob() {
        open("Batman", "Batman");
        waitMillis(300);
        assertEquals(1, prefs.getInt("adcounter", 0));

        // One below the threshold, so this opening reaches showAdOn exactly.
        prefs.edit().putInt("adcounter", number(R.string.showAdOn) - 1).commit();
        CategoryDetailActivity activity = open("Batman", "Batman");
        assertEquals(number(R.string.showAdOn), prefs.getInt("adcounter", 0));
        waitMillis(300);
        assertEquals(number(R.string.toShowAdNext), prefs.getInt("adcounter", 0));

        // A loaded interstitial resets the counter to 0.
        activity.onAdLoaded(null);
        assertEquals(0, prefs.getInt("adcounter", 0));
    }

    @Test
    public void promoDialogOpensAtItsCountAndCloses() {
        // One below showPromoOn, so this opening shows the promo dialog.
        prefs.edit().putInt("promocounter", number(R.string.showPromoOn) - 1).commit();
        open("Batman", "Batman");
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        promo.findViewById(R.id.close).performClick();
        assertFalse(promo.isShowing());
    }
}
