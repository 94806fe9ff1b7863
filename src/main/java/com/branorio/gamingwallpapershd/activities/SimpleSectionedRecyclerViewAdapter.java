/*
 * Wraps a base adapter and adds header rows. Each header is keyed by its position in the combined
 * list. Every query (view type, binding, count) first checks whether a position is a header. If it
 * isn't, the position is shifted back to the base adapter's index and the call goes on to the base
 * adapter. View types are offset by one so that header views and base views never share a recycled
 * holder.
 */
package com.branorio.gamingwallpapershd.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows a header row before the base adapter's item at each section's first position, and the
 * base adapter's rows in between.
 */
public class SimpleSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Header rows take view type 0; the base adapter's types are shifted up by one.
    private static final int SECTION_TYPE = 0;

    private final Context mContext;
    private final int mSectionResourceId;
    private final int mTextResourceId;
    /**
     * Raw type, so its typed holder can be passed straight through to onBindViewHolder; the
     * unchecked warning is suppressed there.
     */
    private final RecyclerView.Adapter mBaseAdapter;
    // Keyed by the header's position in this adapter.
    private final SparseArray<Section> mSections = new SparseArray<>();

    public SimpleSectionedRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                              RecyclerView.Adapter baseAdapter) {
        mContext = context;
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mBaseAdapter = baseAdapter;
    }

    /**
     * firstPosition is an index in the base adapter, not in the combined list.
     */
    public static class Section {
        int firstPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    /**
     * Sections come in order of their first positions.
     */
    public void setSections(Section[] sections) {
        mSections.clear();
        for (int i = 0; i < sections.length; i++) {
            // Each earlier header pushes later rows down by one, so the i-th section is keyed at
            // firstPosition + i. For example, sections at base positions 0 and 11 get keys 0 and
            // 12. SparseArray keeps its keys sorted, and the lookup below relies on that order.
            mSections.append(sections[i].firstPosition + i, sections[i]);
        }
        notifyDataSetChanged();
    }

    public boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    /**
     * Counts the headers keyed below the position and subtracts that count. For example, with keys
     * 0 and 12, position 13 has two headers before it and maps to base index 11, and position 5
     * maps to 4. The loop stops at the first key that is not smaller, so it scans at most every
     * key once.
     */
    private int sectionedPositionToPosition(int sectionedPosition) {
        int headersBefore = 0;
        while (headersBefore < mSections.size() && mSections.keyAt(headersBefore) < sectionedPosition) {
            headersBefore++;
        }
        return sectionedPosition - headersBefore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        // Takes back the +1 that getItemViewType added, so the base adapter sees its own view
        // types.
        return mBaseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            ((TextView) holder.itemView.findViewById(mTextResourceId)).setText(mSections.get(position).title);
        } else {
            mBaseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position) ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public int getItemCount() {
        // Each section adds exactly one header row to the base adapter's count.
        return mBaseAdapter.getItemCount() + mSections.size();
    }
}
