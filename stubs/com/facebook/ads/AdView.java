// Stand-in for the Facebook Audience Network SDK, which cannot be had here: only the members the app calls.
// With no ad network here every load ends in "no fill", reported a moment later on the main thread
// to whichever listener is set by then.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener mListener;

    /**
     * Ignores placementId and adSize, which the SDK uses for the banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    // An ad that never fills takes no room.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        }, 100);
    }

    // A destroyed view reports nothing more.
    public void destroy() {
        mListener = null;
    }
}
