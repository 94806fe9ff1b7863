/*
 * Callback taking a category name; CategoryFragment implements it with an empty body.
 */
package com.branorio.gamingwallpapershd.fragments;

public interface FirstPageFragmentListener {
    void onSwitchToNextFragment(String categoryName);
}
