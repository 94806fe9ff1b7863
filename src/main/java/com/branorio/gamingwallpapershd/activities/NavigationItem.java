package com.branorio.gamingwallpapershd.activities;

import android.graphics.drawable.Drawable;

/**
 * One row of a sectioned list: its label and its icon.
 */
public class NavigationItem {
    private String mText;
    private Drawable mDrawable;

    /**
     * Nothing is checked. A null drawable leaves the row without an icon.
     */
    public NavigationItem(String text, Drawable drawable) {
        mText = text;
        mDrawable = drawable;
    }

    public String getText() {
        return mText;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }
}
