/*
 * Abstract FragmentStatePagerAdapter base: pages that leave the pager's range are destroyed and
 * keep only their saved state.
 */
package com.branorio.gamingwallpapershd.adapters;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Base of the app's pagers.
 */
public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
