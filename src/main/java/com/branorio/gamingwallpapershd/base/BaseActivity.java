/*
 * Loads one interstitial at a time, shared by both show paths through three fields. Facebook's ad
 * is requested first, and AdMob's only on its error callback. showInterstitalAds shows whichever
 * ad is ready. If none is ready, it reloads and sets showWhenLoaded, so the next ad that finishes
 * loading shows itself.
 */
package com.branorio.gamingwallpapershd.base;

import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Keeps one interstitial for the screens it hosts: a Facebook one first, an AdMob one when that
 * errors.
 */
public class BaseActivity extends AppCompatActivity {
    InterstitialAd fbInterstitialAd;
    com.google.android.gms.ads.InterstitialAd mInterstitial;
    // Set when an ad was asked to show before it had loaded; it shows as soon as it loads.
    boolean showWhenLoaded;

    /**
     * Each call drops any AdMob ad and the pending show, and replaces the Facebook ad with a new
     * request.
     */
    public void loadInterstitialAds(String fbId, final String admobId) {
        showWhenLoaded = false;
        mInterstitial = null;
        fbInterstitialAd = new InterstitialAd(this, fbId);
        fbInterstitialAd.loadAd();
        fbInterstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The AdMob ad is created only after Facebook reports an error, so mInterstitial
                // stays null while the Facebook request is pending or has loaded.
                mInterstitial = new com.google.android.gms.ads.InterstitialAd(BaseActivity.this);
                mInterstitial.setAdUnitId(admobId);
                mInterstitial.loadAd(new AdRequest.Builder().build());
                mInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (showWhenLoaded) {
                            mInterstitial.show();
                        }
                    }
                });
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (showWhenLoaded) {
                    fbInterstitialAd.show();
                }
            }
        });
    }

    public void showInterstitalAds(String fbId, String admobId) {
        // Facebook's ad is preferred whenever both happen to be loaded.
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
        } else if (mInterstitial != null && mInterstitial.isLoaded()) {
            mInterstitial.show();
        } else {
            loadInterstitialAds(fbId, admobId);
            // Set after the call, because loadInterstitialAds resets it to false.
            showWhenLoaded = true;
        }
    }
}
