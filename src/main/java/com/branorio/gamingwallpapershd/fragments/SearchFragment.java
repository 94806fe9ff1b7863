package com.branorio.gamingwallpapershd.fragments;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The category list page of the start screen; it also keeps the search history that the search
 * box and the drawer change.
 */
public class SearchFragment extends LatestFragment {

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        // An empty bundle, so getArguments() returns it rather than null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Saves the new search, lists it and opens it as a tap on a saved search would.
     */
    @Subscribe
    public void onEvent(UpdateableSearch event) {
        // The order is reload, change, save, then announce, so listeners read the stored set.
        getPrefs();
        history.add(event.newText);
        savePrefs();
        EventBus.getDefault().post(new SearchChangedEvent());
        // categoryNames.length is the first index after the fixed categories.
        onNavigationDrawerItemSelected(categoryNames.length, event.newText);
    }

    @Subscribe
    public void onEvent(UpdateableRemoveAll event) {
        getPrefs();
        history.clear();
        savePrefs();
        EventBus.getDefault().post(new SearchChangedEvent());
    }
}
