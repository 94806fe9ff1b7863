/*
 * Checks MainActivity under Robolectric on a w360dp-h800dp screen. It covers the toolbar, the
 * category page's list with saved searches, the search box, and the drawer's items and intents.
 * Saved searches are read back from the "PingBusMan" preferences, key "SearchHistoryMan". Started
 * intents are taken one at a time from the shadow activity. Most steps end with a one-second
 * main-looper idle, so that EventBus deliveries and redraws finish before asserting.
 */
package com.branorio.gamingwallpapershd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branorio.gamingwallpapershd.R;
import com.branorio.gamingwallpapershd.fragments.UpdateableRemove;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MainActivityTest {
    /**
     * Category labels in the order they follow the "General" header on the start page.
     */
    private static final List<String> CATEGORIES = Arrays.asList("COD", "Minecraft", "League", "WOW",
            "Dishonored", "Fallout", "Dota", "Dead space", "Dark souls", "Borderland 2", "Batman");

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private String removed;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Lets posted work, such as the page's first list, finish before each test.
        idle();
    }

    @After
    public void stop() {
        // Runs the full teardown after every test, so no activity stays alive into the next.
        controller.pause().stop().destroy();
    }

    /**
     * Receives UpdateableRemove only while the test has registered itself on the EventBus, and
     * keeps the removed search's text.
     */
    @Subscribe
    public void onEvent(UpdateableRemove event) {
        removed = event.newText;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The page's list uses the same drawerList id as the drawer's list, so the search starts under
     * the pager to get the page's one.
     */
    private RecyclerView categories() {
        return (RecyclerView) activity.findViewById(R.id.pager).findViewById(R.id.drawerList);
    }

    private RecyclerView drawerList() {
        // The drawer fragment's root view is its RecyclerView.
        return (RecyclerView) activity.getFragmentManager().findFragmentById(R.id.fragment_drawer).getView();
    }

    private static List<String> texts(RecyclerView list) {
        // Only rows the RecyclerView has laid out are counted, so the full-list checks need every
        // row to fit the 800dp screen.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static TextView row(RecyclerView list, String text) {
        // getChildAt(-1) returns null when no row has that text, so a click on the result then
        // fails with a NullPointerException.
        return (TextView) list.getChildAt(texts(list).indexOf(text));
    }

    private static int iconId(TextView row) {
        // Reads the resource id of the left compound drawable, which is where the adapters put
        // each row's icon.
        return shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private Set<String> stored() {
        return activity.getSharedPreferences("PingBusMan", Context.MODE_PRIVATE)
                .getStringSet("SearchHistoryMan", Collections.<String>emptySet());
    }

    private void search(String text) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_actionbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(text, true);
        idle();
    }

    private Intent nextStarted() {
        // Each call takes one intent off the queue, so a call can also just discard an intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    // The drawer slides as it is drawn: draw it frame by frame until it settles.
    private void settle() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 800, Bitmap.Config.ARGB_8888));
        // 40 frames of 20 ms cover 800 ms of animation.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private DrawerLayout drawer() {
        return (DrawerLayout) activity.findViewById(R.id.drawer);
    }

    @Test
    public void startShowsToolbarToggleAndCategoryList() {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_actionbar);
        assertTrue(toolbar.getNavigationIcon() != null);
        assertEquals("Wallpapers", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The toolbar's own title stays empty because onCreate turns off the title display; the
        // name shows in toolbar_title instead.
        assertTrue(TextUtils.isEmpty(toolbar.getTitle()));
        assertEquals(Arrays.asList("General", "COD"), texts(categories()).subList(0, 2));
    }

    @Test
    public void listShowsCategoriesThenSavedSearches() {
        // The history is written before recreate() so the new page reads "Zelda" when it builds
        // its list.
        activity.getSharedPreferences("PingBusMan", Context.MODE_PRIVATE).edit()
                .putStringSet("SearchHistoryMan", Collections.singleton("Zelda")).commit();
        Object oldPage = activity.getSupportFragmentManager().getFragments().get(0);
        controller.recreate();
        activity = controller.get();
        idle();
        // After recreate(), the old page must no longer receive EventBus events.
        assertFalse(EventBus.getDefault().isRegistered(oldPage));
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        // Detaching and reattaching the page rebuilds its view from the stored history.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        idle();
        List<String> expected = new ArrayList<>(Collections.singletonList("General"));
        expected.addAll(CATEGORIES);
        // Expected list: the "General" header, the 11 categories, the "My searches" header, then
        // the saved search.
        expected.addAll(Arrays.asList("My searches", "Zelda"));
        assertEquals(expected, texts(categories()));
        // Categories and saved searches carry different icons.
        assertEquals(R.drawable.ic_action_search_512, iconId(row(categories(), "Batman")));
        assertEquals(R.drawable.ic_action_star_filled_100_dark, iconId(row(categories(), "Zelda")));
    }

    @Test
    public void tapOpensCategoryWithItsQueryOrTheSavedSearch() {
        row(categories(), "COD").performClick();
        Intent opened = nextStarted();
        assertEquals(CategoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A category's row opens with its query string, which can differ from its label.
        assertEquals("Call of duty", opened.getStringExtra("categoryName"));
        assertEquals("COD", opened.getStringExtra("categoryDisplayName"));

        search("Zelda");
        // Discards the intent that the search itself opened.
        nextStarted();
        row(categories(), "Zelda").performClick();
        opened = nextStarted();
        assertEquals("Zelda", opened.getStringExtra("categoryName"));
        assertEquals("Zelda", opened.getStringExtra("categoryDisplayName"));
    }

    @Test
    public void longPressRemovesSavedSearchOnlyOnYes() {
        row(categories(), "COD").performLongClick();
        // A long press on a category shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        search("Zelda");
        row(categories(), "Zelda").performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove this search?", shadowOf(dialog).getTitle().toString());
        // Answering No keeps the saved search.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Collections.singleton("Zelda"), stored());

        // Registered only around the Yes answer, so the UpdateableRemove that it posts is recorded
        // in removed.
        EventBus.getDefault().register(this);
        try {
            row(categories(), "Zelda").performLongClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(stored().isEmpty());
        assertFalse(texts(categories()).contains("Zelda"));
        assertEquals("Zelda", removed);
    }

    @Test
    public void searchIsStoredListedAndOpened() {
        search("Zelda");
        assertEquals(Collections.singleton("Zelda"), stored());
        List<String> texts = texts(categories());
        // The new search comes last, under the "My searches" header.
        assertEquals(Arrays.asList("My searches", "Zelda"), texts.subList(texts.size() - 2, texts.size()));
        // Submitting a search also opens it, with the query as both name and display name.
        Intent opened = nextStarted();
        assertEquals("Zelda", opened.getStringExtra("categoryName"));
        assertEquals("Zelda", opened.getStringExtra("categoryDisplayName"));
    }

    @Test
    public void removeAllSearchesClearsThem() {
        search("Zelda");
        search("Halo");
        assertEquals(2, stored().size());
        // Clicking the row selects base position 3 in MainActivity, which posts
        // UpdateableRemoveAll.
        row(drawerList(), "Remove all searches").performClick();
        idle();
        assertTrue(stored().isEmpty());
        // Once the history is cleared, only the "My searches" header is left at the end.
        assertEquals("My searches", texts(categories()).get(texts(categories()).size() - 1));
    }

    @Test
    public void toggleOpensDrawerWithItsMenuAndAChoiceClosesIt() {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_actionbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The drawer toggle is the toolbar's ImageButton child.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle();
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        // "General" and "User" are headers; the three items before "User" end with a space in
        // their labels.
        assertEquals(Arrays.asList("General", "About ", "Rate ", "Share with friends ", "User",
                "Remove all searches", "Gaming Posters"), texts(drawerList()));
        assertEquals(R.drawable.ic_action_delete_96, iconId(row(drawerList(), "Remove all searches")));

        row(drawerList(), "About ").performClick();
        settle();
        // Choosing an item closes the drawer.
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals(activity.getString(R.string.about_text), shadowOf(about).getMessage().toString());
    }

    @Test
    public void drawerItemsStartTheirIntents() {
        String id = activity.getPackageName();
        row(drawerList(), "Rate ").performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + id, rate.getDataString());

        row(drawerList(), "Share with friends ").performClick();
        // The share intent arrives wrapped in a chooser, under EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + id));

        row(drawerList(), "Gaming Posters").performClick();
        assertEquals(activity.getString(R.string.posters_url), nextStarted().getDataString());
    }
}
