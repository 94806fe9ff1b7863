/*
 * Builds the start screen: the toolbar becomes the action bar, the drawer fragment is wired to the
 * drawer layout and the toolbar, and the pager gets its pages from SmartFragmentPagerAdapter. The
 * activity never touches the search history itself. A submitted query goes out as an
 * UpdateableSearch event and the drawer's "Remove all searches" goes out as an UpdateableRemoveAll
 * event, both on the default EventBus, where SearchFragment handles them. Every other drawer
 * choice opens a dialog or starts an intent.
 */
package com.branorio.gamingwallpapershd.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.branorio.gamingwallpapershd.R;
import com.branorio.gamingwallpapershd.adapters.SmartFragmentPagerAdapter;
import com.branorio.gamingwallpapershd.base.BaseActivity;
import com.branorio.gamingwallpapershd.fragments.UpdateableRemoveAll;
import com.branorio.gamingwallpapershd.fragments.UpdateableSearch;

import org.greenrobot.eventbus.EventBus;

/**
 * The start screen: the category list in a pager, the navigation drawer and the search box.
 */
public class MainActivity extends BaseActivity implements DrawerCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        // setSupportActionBar must come before getSupportActionBar(), which returns null until an
        // action bar has been set.
        setSupportActionBar(toolbar);
        // The toolbar's own title view shows the app's name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The drawer is a framework fragment declared in the layout, so it is found through
        // getFragmentManager(), while the pager's pages go through the support manager.
        Nav_DrawerFragment drawerFragment = (Nav_DrawerFragment) getFragmentManager().findFragmentById(R.id.fragment_drawer);
        drawerFragment.setup(R.id.fragment_drawer, (DrawerLayout) findViewById(R.id.drawer), toolbar);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new SmartFragmentPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The search item's action view is the support SearchView inflated from menu_main, and
        // MenuItemCompat reads it the same way on every API level.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                EventBus.getDefault().post(new UpdateableSearch(query));
                // Returning false leaves the SearchView's own submit handling in place after the
                // event is posted.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone changes nothing; only a submit posts an event.
                return false;
            }
        });
        return true;
    }

    /**
     * Positions follow Nav_DrawerFragment.getMenu(): About, Rate, Share with friends, Remove all
     * searches, Gaming Posters.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position, String title) {
        // Positions are indexes into the drawer's item list with the headers left out. For
        // example, "Remove all searches" is at sectioned position 5, behind headers at 0 and 4, so
        // it arrives here as 3, and "Gaming Posters" at 6 arrives as 4. Any position outside 0 to
        // 4 does nothing.
        switch (position) {
            case 0:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.about_text)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                break;
            case 1:
                // Opens the store page of this app's own package through a market: URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                break;
            case 2:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text)
                        + " https://play.google.com/store/apps/details?id=" + getPackageName());
                // The chooser takes the tapped row's label as its title.
                startActivity(Intent.createChooser(share, title));
                break;
            case 3:
                // SearchFragment clears the saved history on this event and then posts
                // SearchChangedEvent so the lists redraw.
                EventBus.getDefault().post(new UpdateableRemoveAll());
                break;
            case 4:
                // The address comes from the posters_url string resource.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.posters_url))));
                break;
        }
    }

    /**
     * The drawer's items have no long-press action.
     */
    @Override
    public void onLongNavigationDrawerItemSelected(int position, String title) {
    }
}
