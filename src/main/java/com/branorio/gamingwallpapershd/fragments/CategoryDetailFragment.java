/*
 * Fills a two-column grid with one category's wallpapers. The server address comes from the
 * default preferences key "wallpaper_server", with the string resource as fallback. The request
 * runs on a background thread, and its JSON is read by Gson into an Image array. The result, or a
 * failure toast, goes back to the main thread through a Handler.
 */
package com.branorio.gamingwallpapershd.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.branorio.gamingwallpapershd.R;
import com.branorio.gamingwallpapershd.adapters.RecyclerCategoryAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.musenkishi.wally.models.Image;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

/**
 * Shows one category's wallpapers, as the wallpaper server finds them for its name, in a grid.
 */
public class CategoryDetailFragment extends Fragment {
    private RecyclerView mGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mGrid = (RecyclerView) inflater.inflate(R.layout.fragment_category_detail, container, false);
        // Two cells per row.
        mGrid.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // The server's base URL can be set in the default preferences, e.g. to a local one.
        final String server = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString("wallpaper_server", getString(R.string.wallpaper_server));
        // The fragment must be created with a "categoryName" argument; otherwise getArguments() or
        // the encoding below fails.
        final String categoryName = getArguments().getString("categoryName");
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Network reads cannot run on the main thread, so the fetch runs on its own thread while
        // the view returns empty at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Reader reader = new InputStreamReader(new URL(server + "search?q="
                        + URLEncoder.encode(categoryName, "UTF-8")).openStream(), "UTF-8")) {
                    // The response must be a JSON array of objects whose keys match Image's field
                    // names.
                    final Image[] images = new Gson().fromJson(reader, Image[].class);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mGrid.setAdapter(new RecyclerCategoryAdapter(Arrays.asList(images)));
                        }
                    });
                } catch (IOException | JsonParseException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // isAdded() avoids a null getActivity() when the fragment has left its
                            // activity before the request failed.
                            if (isAdded()) {
                                Toast.makeText(getActivity(), R.string.load_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }).start();
        return mGrid;
    }
}
