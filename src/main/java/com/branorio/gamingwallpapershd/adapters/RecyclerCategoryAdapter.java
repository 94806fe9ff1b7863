/*
 * Fills the wallpaper grid from a list of Image records. Each bind sets the resolution text right
 * away and starts a background thread that downloads the thumbnail. The thread hands the decoded
 * bitmap back to the main thread through a shared Handler. There, the bitmap goes into the cell
 * only if the cell is still bound to that image.
 */
package com.branorio.gamingwallpapershd.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branorio.gamingwallpapershd.R;
import com.musenkishi.wally.models.Image;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * The wallpaper grid: one cell per image, its thumbnail and its resolution.
 */
public class RecyclerCategoryAdapter extends RecyclerView.Adapter<RecyclerCategoryAdapter.ViewHolder> {
    private final List<Image> mImages;
    /**
     * Views may only be changed on the main thread, so every finished download is posted through
     * this handler.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public RecyclerCategoryAdapter(List<Image> images) {
        mImages = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Image image = mImages.get(position);
        holder.resolution.setText(image.resolution());
        // Clears the previous image's thumbnail before the new one arrives.
        holder.thumb.setImageDrawable(null);
        // A recycled cell may be bound again before its old thumbnail arrives; the tag tells.
        holder.thumb.setTag(image.thumbURL());
        // One thread per bind, because Android forbids network reads on the main thread. Scrolling
        // back to a cell starts another download.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the connection's stream whether decoding succeeds or
                // fails.
                try (InputStream in = new URL(image.thumbURL()).openStream()) {
                    // decodeStream returns null for data that is not an image, and
                    // setImageBitmap(null) then leaves the cell empty.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // For example, if a cell was bound to image A and then rebound to B,
                            // A's late download finds B's URL in the tag and is dropped.
                            if (image.thumbURL().equals(holder.thumb.getTag())) {
                                holder.thumb.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (IOException e) {
                    // The cell keeps its plain background.
                }
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView resolution;

        ViewHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.thumb);
            resolution = (TextView) itemView.findViewById(R.id.resolution);
        }
    }
}
