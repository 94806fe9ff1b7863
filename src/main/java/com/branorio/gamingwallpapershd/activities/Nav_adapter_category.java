/*
 * Binds each NavigationItem to a nav_row TextView, with its label as the text and its drawable on
 * the left. Clicks and long clicks go to the DrawerCallbacks given through
 * setNavigationDrawerCallbacks. Until that call, taps are ignored.
 */
package com.branorio.gamingwallpapershd.activities;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branorio.gamingwallpapershd.R;

import java.util.List;

/**
 * One row per item, its label with its icon. Clicks and long clicks report the item's index in
 * the list given here, whatever headers a sectioned adapter puts around it.
 */
public class Nav_adapter_category extends RecyclerView.Adapter<Nav_adapter_category.ViewHolder> {
    private final List<NavigationItem> mData;
    /**
     * May stay null, and then both listeners do nothing.
     */
    private DrawerCallbacks mNavigationDrawerCallbacks;

    public Nav_adapter_category(List<NavigationItem> data) {
        mData = data;
    }

    public void setNavigationDrawerCallbacks(DrawerCallbacks callbacks) {
        mNavigationDrawerCallbacks = callbacks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position is fixed into the listeners at bind time. A rebind replaces both listeners
        // with ones that hold the new position.
        final NavigationItem item = mData.get(position);
        holder.textView.setText(item.getText());
        // With intrinsic bounds the icon keeps its own size, and it is drawn left of the text. A
        // null drawable leaves the row without an icon.
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(item.getDrawable(), null, null, null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNavigationDrawerCallbacks != null) {
                    mNavigationDrawerCallbacks.onNavigationDrawerItemSelected(position, item.getText());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mNavigationDrawerCallbacks != null) {
                    mNavigationDrawerCallbacks.onLongNavigationDrawerItemSelected(position, item.getText());
                }
                // Returning true consumes the long press, so no ordinary click fires after it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain an item_name TextView; otherwise textView is null and
            // binding fails.
            textView = (TextView) itemView.findViewById(R.id.item_name);
        }
    }
}
