// Stand-in for the Facebook Audience Network SDK, which cannot be had here: only the members the app calls.
// With no ad network here every load ends in "no fill", reported a moment later on the main thread
// to whichever listener is set by then.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener mListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        }, 100);
    }

    /**
     * Always false; the SDK says true once an ad loads.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
