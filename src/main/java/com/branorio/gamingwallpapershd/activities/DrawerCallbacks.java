package com.branorio.gamingwallpapershd.activities;

/**
 * Callbacks interface that all activities using this fragment must implement.
 *
 */
public interface DrawerCallbacks {
    /**
     * Called when an item in the navigation drawer is selected.
     */
    void onNavigationDrawerItemSelected(int position, String title);

    /**
     * The long-press counterpart to onNavigationDrawerItemSelected, with the same position and
     * title.
     */
    void onLongNavigationDrawerItemSelected(int position, String title);

}
