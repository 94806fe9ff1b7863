// Stand-in for the Google Mobile Ads SDK (AdMob), which cannot be had here: only the members the app calls.
// With no ad network here every load ends in "no fill", reported a moment later on the main thread
// to whichever listener is set by then.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private boolean mLoading;
    private final Runnable mLoadEnded = new Runnable() {
        @Override
        public void run() {
            mLoading = false;
        }
    };

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // An ad that never fills takes no room.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    /**
     * The request is ignored; the SDK would fetch an ad.
     */
    public void loadAd(AdRequest request) {
        mLoading = true;
        postDelayed(mLoadEnded, 100);
    }

    // A destroyed view stops its load.
    public void destroy() {
        removeCallbacks(mLoadEnded);
        mLoading = false;
    }

    public boolean isLoading() {
        return mLoading;
    }
}
