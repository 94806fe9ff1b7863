/*
 * Builds and runs the navigation drawer menu: a RecyclerView whose item adapter is wrapped in a
 * sectioned adapter with two headers. onAttach requires the host activity to implement
 * DrawerCallbacks. The item adapter reports taps to this fragment, which closes the drawer and
 * forwards them to the activity. The host must call setup with the drawer layout and toolbar
 * before openDrawer or closeDrawer, since both use what setup stores. A search history set is kept
 * in a separate preferences file: getPrefs loads it, and removeItem deletes an entry, saves the
 * set and rebuilds the menu.
 */
package com.branorio.gamingwallpapershd.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branorio.gamingwallpapershd.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class Nav_DrawerFragment extends Fragment implements DrawerCallbacks {

    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    public static final String PREFS_SEARCH_HISTORY = "SearchHistoryMan";
    /**
     * getPrefs replaces this set with a fresh copy each time it runs, so an edit lasts only if
     * savePrefs writes it before the next reload.
     */
    private Set<String> history = new HashSet<>();
    public static final String PREFS_NAME = "PingBusMan";

    boolean hasRemovedAds = false;


    /**
     * Set in onAttach and cleared in onDetach, which is why callers check it for null.
     */
    private DrawerCallbacks mCallbacks;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle mActionBarDrawerToggle;

    private DrawerLayout mDrawerLayout;
    private RecyclerView mDrawerList;
    private View mFragmentContainerView;
    private int mCurrentSelectedPosition;


    public Nav_DrawerFragment() {
    }

    private SharedPreferences prefsAds;
    private SharedPreferences.Editor editorAds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mDrawerList = (RecyclerView) view.findViewById(R.id.drawerList);
        // setupMenu reads hasRemovedAds from these default preferences, so they must be assigned
        // before it is called.
        prefsAds = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = prefsAds.edit();
        setupMenu();


        return view;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails unless the host implements DrawerCallbacks, and the exception is
            // thrown again with a message that states this requirement.
            mCallbacks = (DrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }


    /**
     * Rebuilds the list from scratch on each call: a vertical layout manager, then a fresh item
     * adapter over getMenu's items with this fragment as its callback, wrapped in a sectioned
     * adapter.
     */
    public void setupMenu() {
        //Get adprefs
        hasRemovedAds = prefsAds.getBoolean("hasRemovedAds", false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDrawerList.setLayoutManager(layoutManager);
        mDrawerList.setHasFixedSize(true);

        List<NavigationItem> navigationItems = getMenu();
        Nav_adapter_drawer adapter = new Nav_adapter_drawer(navigationItems);
        adapter.setNavigationDrawerCallbacks(this);
        List<SimpleSectionedRecyclerViewAdapter.Section> sections =
                new ArrayList<SimpleSectionedRecyclerViewAdapter.Section>();

        // These numbers are item positions handed to the sectioned adapter and are tied to the
        // fixed order of getMenu's five items, so reordering the menu means checking them again.
        sections.add(new SimpleSectionedRecyclerViewAdapter.Section(0, "General"));
        sections.add(new SimpleSectionedRecyclerViewAdapter.Section(3, "User"));

        //Add your adapter to the sectionAdapter
        SimpleSectionedRecyclerViewAdapter.Section[] dummy = new SimpleSectionedRecyclerViewAdapter.Section[sections.size()];
        SimpleSectionedRecyclerViewAdapter mSectionedAdapter = new
                SimpleSectionedRecyclerViewAdapter(getActivity(), R.layout.section_drawer, R.id.section_text, adapter);
        // dummy is sized to the list, so toArray fills it instead of allocating a new array.
        mSectionedAdapter.setSections(sections.toArray(dummy));

        //Apply this adapter to the RecyclerView
        mDrawerList.setAdapter(mSectionedAdapter);
    }

    /**
     * The view with fragmentId must already exist in the activity, because it is looked up here
     * and later passed to openDrawer, closeDrawer and isDrawerOpen.
     */
    public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        mActionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }
            }
        };



        // syncState is posted to run after the drawer layout's pending layout pass, so the toolbar
        // icon matches the drawer's state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mActionBarDrawerToggle.syncState();
            }
        });

        // Registering the toggle as the listener lets it react when the drawer opens and closes.
        mDrawerLayout.setDrawerListener(mActionBarDrawerToggle);
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }


    /**
     * commit writes synchronously, so the write is done before removeItem goes on to rebuild the
     * menu.
     */
    private void savePrefs() {
        SharedPreferences settings = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putStringSet(PREFS_SEARCH_HISTORY, history);
        editor.commit();
    }


    public void getPrefs() {
        settings = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Copy the stored set, since the instance returned by SharedPreferences must not be modified
        history = new HashSet<String>(settings.getStringSet(PREFS_SEARCH_HISTORY, new HashSet<String>()));

    }

    /**
     * Calls getPrefs first, so history is reloaded from storage on every menu build; the five
     * items returned are fixed and do not depend on it.
     */
    public List<NavigationItem> getMenu() {
        getPrefs();
        String[] names = history.toArray(new String[history.size()]);
        List<NavigationItem> menuItems = new ArrayList<NavigationItem>();
        menuItems.add(new NavigationItem("About ", getResources().getDrawable(R.drawable.ic_action_info_96)));
        menuItems.add(new NavigationItem("Rate ", getResources().getDrawable(R.drawable.ic_action_rating_96)));
        menuItems.add(new NavigationItem("Share with friends ", getResources().getDrawable(R.drawable.ic_action_share_96)));
        menuItems.add(new NavigationItem("Remove all searches", getResources().getDrawable(R.drawable.ic_action_delete_96)));
        menuItems.add(new NavigationItem("Gaming Posters", getResources().getDrawable(R.drawable.ic_action_icons8_star_filled_96)));

        return menuItems;
    }


    /**
     * A tap closes the drawer only once setup has stored a layout, then forwards to the host if it
     * is still attached.
     */
    void selectItem(int position, String title) {
        mCurrentSelectedPosition = position;
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position,title);
        }
        SimpleSectionedRecyclerViewAdapter sectionedAdapter = (SimpleSectionedRecyclerViewAdapter) mDrawerList.getAdapter();
        sectionedAdapter.isSectionHeaderPosition(position);
    }
    /**
     * Unlike selectItem, a long press leaves the drawer open.
     */
    void longSelectItem(int position, String title) {
        mCurrentSelectedPosition = position;
        if (mCallbacks != null) {
            mCallbacks.onLongNavigationDrawerItemSelected(position,title);
        }
        SimpleSectionedRecyclerViewAdapter sectionedAdapter = (SimpleSectionedRecyclerViewAdapter) mDrawerList.getAdapter();
        sectionedAdapter.isSectionHeaderPosition(position);
    }



    /**
     * Returns false before setup, when no layout is stored.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position, String title) {
        selectItem(position, title);
    }

    @Override
    public void onLongNavigationDrawerItemSelected(int position, String title) {
        longSelectItem(position, title);

    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    public void setDrawerLayout(DrawerLayout mDrawerLayout) {
        this.mDrawerLayout = mDrawerLayout;
    }

    /**
     * Saving before setupMenu matters: setupMenu calls getMenu, which reloads history from
     * storage, so the removed entry would come back if the write came later. The first fully
     * visible position is read before the adapter is replaced and scrolled to once the rebuild is
     * done.
     */
    public void removeItem(String recentSearch) {
        int lastFirstVisiblePosition = ((LinearLayoutManager) mDrawerList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        history.remove(recentSearch);

        savePrefs();
        setupMenu();
        mDrawerList.scrollToPosition(lastFirstVisiblePosition);

    }


}
