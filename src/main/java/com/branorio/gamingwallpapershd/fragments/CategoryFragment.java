/*
 * Shows a vertical list of eleven fixed game categories followed by the user's saved searches,
 * which are read from shared preferences, under two titled sections. Tapping a row opens
 * CategoryDetailActivity with a query and a display label, then advances a counter that decides
 * when to show or preload an interstitial ad. Long-pressing a saved search offers to delete it,
 * which rewrites the stored set and posts events on the default EventBus. While its view exists
 * the fragment is subscribed to SearchChangedEvent, and it rebuilds the whole list on each one.
 */
package com.branorio.gamingwallpapershd.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branorio.gamingwallpapershd.R;
import com.branorio.gamingwallpapershd.activities.CategoryDetailActivity;
import com.branorio.gamingwallpapershd.activities.DrawerCallbacks;
import com.branorio.gamingwallpapershd.activities.Nav_adapter_category;
import com.branorio.gamingwallpapershd.activities.NavigationItem;
import com.branorio.gamingwallpapershd.activities.SimpleSectionedRecyclerViewAdapter;
import com.branorio.gamingwallpapershd.adapters.RecyclerCategoryAdapter;
import com.branorio.gamingwallpapershd.base.BaseActivity;
import com.branorio.gamingwallpapershd.util.ActionCount;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategoryFragment extends Fragment implements FirstPageFragmentListener, DrawerCallbacks {

    int[] categoryImages;
    /**
     * Parallel to categoryToSearch: index i holds the short label shown for row i, while
     * categoryToSearch[i] holds the query sent for it. Both arrays need the same eleven entries,
     * because getMenu and the tap handler index them by row position.
     */
    String[] categoryNames;
    String[] categoryToSearch;
    static FirstPageFragmentListener firstPageListener;

    private RecyclerCategoryAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;

    private RecyclerView mDrawerList;

    public static final String PREFS_NAME = "PingBusMan";
    public static final String PREFS_SEARCH_HISTORY = "SearchHistoryMan";
    /**
     * Saved search strings, replaced by getPrefs on every list rebuild, shrunk by the delete
     * dialog and written back by savePrefs.
     */
    Set<String> history = new HashSet<>();

    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    public static LatestFragment newInstance() {
        LatestFragment fragment = new LatestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Define the xml file for the fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.category_fragment, container, false);


        EventBus bus = EventBus.getDefault();
        // Registered on every view creation so SearchChangedEvent rebuilds the list;
        // onDestroyView unregisters.
        bus.register(this);

        mDrawerList = (RecyclerView) rootView.findViewById(R.id.drawerList);

        categoryImages = new int[]{R.drawable.ic_action_search_512,
                R.drawable.ic_action_search_512,
                R.drawable.ic_action_search_512,
                R.drawable.ic_action_search_512,
                R.drawable.ic_action_search_512,
                R.drawable.ic_action_search_512,
                R.drawable.ic_action_search_512,
                R.drawable.ic_action_search_512,
                R.drawable.ic_action_search_512,
                R.drawable.ic_action_search_512,
                R.drawable.ic_action_search_512,
                R.drawable.ic_action_search_512};

        categoryNames = new String[]{"COD",
                "Minecraft",
                "League",
                "WOW",
                "Dishonored",
                "Fallout",
                "Dota",
                "Dead space",
                "Dark souls",
                "Borderland 2",
                "Batman"};

        categoryToSearch = new String[]{"Call of duty",
                "Minecraft",
                "League of legends",
                "World of warcraft",
                "Dishonored",
                "Fallout 4",
                "Dota 2",
                "Dead space",
                "Dark souls",
                "Borderland 2",
                "Batman"};

        // Must run after categoryNames is filled, since getMenu reads categoryNames[0] through
        // categoryNames[10].
        setupList();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a new adapter each time and replaces whatever the list showed before; it runs on view
     * creation and again on every SearchChangedEvent, so the saved searches are reloaded from
     * preferences each time.
     */
    void setupList() {

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDrawerList.setLayoutManager(layoutManager);
        mDrawerList.setHasFixedSize(true);

        final List<NavigationItem> navigationItems = getMenu();

        Nav_adapter_category adapter = new Nav_adapter_category(navigationItems);
        adapter.setNavigationDrawerCallbacks(this);

        List<SimpleSectionedRecyclerViewAdapter.Section> sections =
                new ArrayList<>();

        sections.add(new SimpleSectionedRecyclerViewAdapter.Section(0, getResources().getString(R.string.general)));
        // Puts the second header before list position 11, the first row after the eleven fixed
        // categories. If the number of fixed categories changes, this offset and the 11 in
        // onNavigationDrawerItemSelected must change with it.
        sections.add(new SimpleSectionedRecyclerViewAdapter.Section(11, getResources().getString(R.string.mysearches)));

        //Add your adapter to the sectionAdapter
        SimpleSectionedRecyclerViewAdapter.Section[] dummy = new SimpleSectionedRecyclerViewAdapter.Section[sections.size()];
        SimpleSectionedRecyclerViewAdapter mSectionedAdapter = new
                SimpleSectionedRecyclerViewAdapter(getActivity(), R.layout.section_category, R.id.section_text, adapter); // R.layout.section_category is the section layout and R.id.section_text is the title view inside it
        mSectionedAdapter.setSections(sections.toArray(dummy));

        //Apply this adapter to the Recyclerview
        mDrawerList.setAdapter(mSectionedAdapter);

    }

    /**
     * Writes the whole history set under one key and commits synchronously. The delete handler
     * calls this before posting SearchChangedEvent, because the rebuild that event triggers reads
     * the set back through getPrefs.
     */
    void savePrefs() {

        SharedPreferences settings = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putStringSet(PREFS_SEARCH_HISTORY, history);
        editor.commit();
    }

    public void getPrefs() {

        // Get from the SharedPreferences; copy the set so later edits are detected on save

        settings = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Falls back to an empty set, so with nothing stored the list holds only the eleven fixed
        // categories.
        history = new HashSet<>(settings.getStringSet(PREFS_SEARCH_HISTORY, new HashSet<String>()));

    }

    /**
     * Returns the eleven fixed categories at positions 0 to 10, then one starred row per saved
     * search in the set's iteration order, which a HashSet does not define. For example, with
     * history {"a", "b"} the list has 13 rows and the saved searches sit at positions 11 and 12 in
     * either order.
     */
    public List<NavigationItem> getMenu() {
        getPrefs();
        String[] names = history.toArray(new String[history.size()]);

        List<NavigationItem> items = new ArrayList<>();

        items.add(new NavigationItem(categoryNames[0], getResources().getDrawable(R.drawable.ic_action_search_512)));
        items.add(new NavigationItem(categoryNames[1], getResources().getDrawable(R.drawable.ic_action_search_512)));
        items.add(new NavigationItem(categoryNames[2], getResources().getDrawable(R.drawable.ic_action_search_512)));
        items.add(new NavigationItem(categoryNames[3], getResources().getDrawable(R.drawable.ic_action_search_512)));
        items.add(new NavigationItem(categoryNames[4], getResources().getDrawable(R.drawable.ic_action_search_512)));
        items.add(new NavigationItem(categoryNames[5], getResources().getDrawable(R.drawable.ic_action_search_512)));
        items.add(new NavigationItem(categoryNames[6], getResources().getDrawable(R.drawable.ic_action_search_512)));
        items.add(new NavigationItem(categoryNames[7], getResources().getDrawable(R.drawable.ic_action_search_512)));
        items.add(new NavigationItem(categoryNames[8], getResources().getDrawable(R.drawable.ic_action_search_512)));
        items.add(new NavigationItem(categoryNames[9], getResources().getDrawable(R.drawable.ic_action_search_512)));
        items.add(new NavigationItem(categoryNames[10], getResources().getDrawable(R.drawable.ic_action_search_512)));

        for (int i = 0; i < names.length; i++) {
            items.add(new NavigationItem(names[i], getResources().getDrawable(R.drawable.ic_action_star_filled_100_dark)));
        }

        return items;

    }

    @Override
    public void onSwitchToNextFragment(final String categoryName) {

    }

    /**
     * Positions below 11 are the fixed categories: position 5 sends categoryToSearch[5] as the
     * query and categoryNames[5] as the label. Higher positions are saved searches, so the row
     * text itself serves as both the query and the label.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position, String text) {
        Intent i = new Intent(getActivity(), CategoryDetailActivity.class);
        if (position < 11) {
            i.putExtra("categoryName", categoryToSearch[position]);
            i.putExtra("categoryDisplayName", categoryNames[position]);
        } else {
            i.putExtra("categoryName", text);
            i.putExtra("categoryDisplayName", text);
        }

        startActivity(i);

        // Counts the tap only after the detail screen has been started, so an ad decision never
        // blocks navigation.
        interstitialAdStuff();

    }

    /**
     * Only rows past the last fixed category, meaning positions 11 and up, offer deletion; a long
     * press on a fixed category does nothing.
     */
    @Override
    public void onLongNavigationDrawerItemSelected(int position, final String text) {

        if (position > categoryNames.length - 1)
            new AlertDialog.Builder(getActivity())
                    .setTitle("Remove this search?")
                    .setMessage("This will permanently remove this search")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // Remembers the first fully visible row before the list is
                                    // rebuilt, so it can scroll back after setupList swaps in a
                                    // new adapter.
                                    LinearLayoutManager layoutManager = (LinearLayoutManager) mDrawerList.getLayoutManager();
                                    int lastFirstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                                    history.remove(text);
                                    savePrefs();
                                    EventBus bus = EventBus.getDefault();
                                    // With EventBus's default delivery on the posting thread, this
                                    // handler's setupList has already run when the post returns,
                                    // which is why the scroll restore below comes after it.
                                    bus.post(new SearchChangedEvent());
                                    // Tells other subscribers which saved search text was removed.
                                    bus.post(new UpdateableRemove(text));

                                    mDrawerList.scrollToPosition(lastFirstVisiblePosition);
                                }
                            }
                    )
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            }
                    )
                    .setIcon(android.R.drawable.ic_dialog_alert)

                    .show()
            ;
    }

    /**
     * Subscribed only between onCreateView and onDestroyView, so rebuilding the list here never
     * touches a view that has been destroyed.
     */
    @Subscribe
    public void onEvent(SearchChangedEvent event) {

        setupList();
    }

    /**
     * Shows an ad on the very first tap, marks the initial count as 1 and resets the action
     * counter to 0. After that, each tap increments the counter: an ad shows when it equals the
     * showAdOn resource, and one is preloaded when it equals toShowAdNext. Both resources must
     * hold integer strings, or Integer.valueOf throws a NumberFormatException.
     */
    private void interstitialAdStuff() {
        int initialCount = ActionCount.getInitialCount();
        int actionCount = ActionCount.getActionCount();
        actionCount++;

        // Stores the incremented count before the checks, so the first-tap branch below overwrites
        // it with 0.
        ActionCount.setActionCount(actionCount);

        // Show an ad in the beginning!
        if (initialCount == 0) {
            ((BaseActivity) getActivity()).showInterstitalAds(getString(R.string.fb_interstitial_search), getString(R.string.admob_interstitial_search));

            // Store the first time value
            ActionCount.setInitialCount(1);
            // Reset the action count to zero!
            ActionCount.setActionCount(0);
        } else if (actionCount == Integer.valueOf(getResources().getString(R.string.showAdOn))) {

            ((BaseActivity) getActivity()).showInterstitalAds(getString(R.string.fb_interstitial_search), getString(R.string.admob_interstitial_search));
        }

        // Preload the next ad
        else if (actionCount == Integer.valueOf(getResources().getString(R.string.toShowAdNext))) {
            ((BaseActivity) getActivity()).loadInterstitialAds(getString(R.string.fb_interstitial_search), getString(R.string.admob_interstitial_search));
        }
    }
}
