package com.branorio.gamingwallpapershd.fragments;

/**
 * The category page that CategoryFragment.newInstance() makes.
 */
public class LatestFragment extends CategoryFragment {
}
