/*
 * Shows the wallpapers of one category by hosting CategoryDetailFragment under a toolbar titled
 * with the category's display name, and runs the ads around it. Each time the activity opens,
 * onCreate raises two counters kept in the default shared preferences: one decides when a Facebook
 * interstitial is loaded, the other when the promo dialog appears. The activity is itself the
 * interstitial's listener, so onAdLoaded shows the ad and resets the counter, while onError loads
 * an AdMob interstitial instead. The banner follows the same pattern: a Facebook banner falls back
 * to the AdMob view from the layout.
 */
package com.branorio.gamingwallpapershd.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branorio.gamingwallpapershd.R;
import com.branorio.gamingwallpapershd.fragments.CategoryDetailFragment;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CategoryDetailActivity extends AppCompatActivity implements InterstitialAdListener {
    Toolbar mToolbar;
    String categoryName;
    String categoryDisplayName;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editorPrefs;

    int totalCount;
    int displateCount;

    boolean hasRemovedAds = false;
    RelativeLayout bannerLayout;
    com.facebook.ads.AdView banner;
    private InterstitialAd fbInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitial;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_detail);
        // The launching intent must carry extras named categoryName and categoryDisplayName; if it
        // has no extras at all, getExtras returns null and the next line throws.
        Bundle extras = getIntent().getExtras();
        categoryName = extras.getString("categoryName");
        categoryDisplayName = extras.getString("categoryDisplayName");
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);


        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        editorPrefs = prefs.edit();
        hasRemovedAds = prefs.getBoolean("hasRemovedAds", false);

        //AD Loader

        bannerLayout = (RelativeLayout) findViewById(R.id.banners);
        adView = (AdView) findViewById(R.id.ad);

        // Create the toolbar

        TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(categoryDisplayName);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Both counters start at 0 when absent. They are incremented and saved before any ad
        // loads, so a later reset to 0 in onAdLoaded overwrites the value written here.
        totalCount = prefs.getInt("adcounter", 0);
        displateCount = prefs.getInt("promocounter", 0);
        totalCount++;
        displateCount++;

        editorPrefs.putInt("adcounter", totalCount);
        editorPrefs.putInt("promocounter", displateCount);
        editorPrefs.apply();

        // This activity is the Facebook interstitial's listener; onError falls back to AdMob.
        if (totalCount >= Integer.valueOf(getString(R.string.showAdOn))) {
            fbInterstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_search));
            fbInterstitialAd.setAdListener(this);
            fbInterstitialAd.loadAd();
        }
        // Equality rather than >= means the promo opens on one opening only: promocounter is never
        // reset here, so once it passes showPromoOn it never matches again.
        if (displateCount == Integer.valueOf(getString(R.string.showPromoOn))) {
            openPromoDialog();
        }

        adStuff();


        Bundle bundle = new Bundle();
        bundle.putString("categoryName", categoryName);
        // The fragment gets the category key through its arguments, and replace under the tag
        // catDetailFrag swaps out whatever the container already holds.
        CategoryDetailFragment detailFragment = new CategoryDetailFragment();
        detailFragment.setArguments(bundle);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, detailFragment, "catDetailFrag")
                .commit();


    }



    /**
     * Shows a dialog without a title whose WebView loads a fixed promo page with JavaScript
     * enabled; tapping the close image dismisses it.
     */
    private void openPromoDialog() {
        final String data = "http://wallpapers.example/promo/amazonaffiliate.html";
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.promo_dialog_amazon);
        WebView wv = (WebView) dialog.findViewById(R.id.webView);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl(data);
        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The default window background is replaced with transparency, so only the layout's own
        // drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button is the up arrow enabled in onCreate; pressing it closes this
            // activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }




    /**
     * Runs when the Facebook interstitial fails to load, and loads an AdMob interstitial in its
     * place.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        mInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.admob_interstitial_search));
        mInterstitial.loadAd(new AdRequest.Builder().build());
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // On an AdMob failure the counter becomes toShowAdNext rather than 0, so the next
                // attempt comes after showAdOn minus toShowAdNext openings; for example, 3 and 2
                // retry on the very next opening.
                editorPrefs.putInt("adcounter", Integer.valueOf(getString(R.string.toShowAdNext)));
                editorPrefs.apply();
            }

            @Override
            public void onAdLoaded() {
                // A loaded AdMob ad resets the counter to 0 before it is shown, restarting the
                // count toward showAdOn.
                editorPrefs.putInt("adcounter", 0);
                editorPrefs.apply();
                mInterstitial.show();

            }
        });


    }

    @Override
    public void onAdLoaded(Ad ad) {
        // fbInterstitialAd is the ad this activity created and listens to in onCreate.
        fbInterstitialAd.show();
        editorPrefs.putInt("adcounter", 0);
        editorPrefs.apply();

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }




    /**
     * Makes the banner container visible and adds a Facebook banner of height 50; if that banner
     * reports an error, the AdMob AdView from the layout loads a request instead.
     */
    private void adStuff() {
        bannerLayout.setVisibility(View.VISIBLE);
        banner = new com.facebook.ads.AdView(this, getString(R.string.fb_banner_category_detail), AdSize.BANNER_HEIGHT_50);
        bannerLayout.addView(banner);
        banner.loadAd();
        banner.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // banner is always set, because onCreate always calls adStuff; both views are destroyed
        // before the superclass call.
        banner.destroy();
        adView.destroy();
        super.onDestroy();
    }


}
