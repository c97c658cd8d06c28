// Stand-in for the recyclerview-margin library's com.thekhaeng.recyclerviewmargin
// .LayoutMarginDecoration: spaces the items of a list or grid evenly, and pads the list.
package com.thekhaeng.recyclerviewmargin;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LayoutMarginDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int space;

    /** Items in spanCount columns (or rows), space pixels apart. */
    public LayoutMarginDecoration(int spanCount, int itemSpacePx) {
        this.spanCount = Math.max(1, spanCount);
        this.space = itemSpacePx;
    }

    /** Pads the list by the given pixels on every side; items scroll through the padding. */
    public void a(RecyclerView recyclerView, int paddingPx) {
        setPadding(recyclerView, paddingPx);
    }

    public void setPadding(RecyclerView recyclerView, int paddingPx) {
        recyclerView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        recyclerView.setClipToPadding(false);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean vertical = !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
        int span = position % spanCount;
        int line = position / spanCount;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            span = lookup.getSpanIndex(position, spanCount);
            line = lookup.getSpanGroupIndex(position, spanCount);
        }
        // Across the lines the space is shared so that every column keeps the same width; along
        // them each line after the first is one space from the previous.
        int before = span * space / spanCount;
        int after = space - (span + 1) * space / spanCount;
        int lead = line > 0 ? space : 0;
        if (vertical) {
            outRect.set(before, lead, after, 0);
        } else {
            outRect.set(lead, before, 0, after);
        }
    }
}
