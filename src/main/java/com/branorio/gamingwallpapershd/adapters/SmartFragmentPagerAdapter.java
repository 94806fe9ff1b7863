/*
 * Backs a pager with exactly one page: getCount returns 1, position 0 builds a fresh fragment
 * through SearchFragment.newInstance, and any other position returns null. Titles are "Page " plus
 * the index, so position 0 is titled "Page 0".
 */
package com.branorio.gamingwallpapershd.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.branorio.gamingwallpapershd.fragments.SearchFragment;

public class SmartFragmentPagerAdapter extends SmartFragmentStatePagerAdapter {

    private static int NUM_ITEMS = 1;

    public SmartFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return SearchFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }

}
