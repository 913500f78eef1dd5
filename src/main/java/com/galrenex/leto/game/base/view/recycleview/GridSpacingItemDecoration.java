package com.galrenex.leto.game.base.view.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid (or a single row/column when spanCount is 1). With
 * includeEdge the outer edges get the spacing too.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int orientation;
    private final int spacing;
    private final int lineSpacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, RecyclerView.VERTICAL, spacing, includeEdge);
    }

    /** orientation: RecyclerView.VERTICAL (1) spaces rows of columns, HORIZONTAL (0) columns of rows. */
    public GridSpacingItemDecoration(int spanCount, int orientation, int spacing, boolean includeEdge) {
        this(spanCount, orientation, spacing, spacing, includeEdge);
    }

    /** spacing: between the cells of a line (across the scroll); lineSpacing: between the lines (along it). */
    public GridSpacingItemDecoration(int spanCount, int orientation, int spacing, int lineSpacing, boolean includeEdge) {
        this.spanCount = Math.max(1, spanCount);
        this.orientation = orientation;
        this.spacing = spacing;
        this.lineSpacing = lineSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        int column = position % spanCount;
        int start, end, before = 0, after = 0;
        if (includeEdge) {
            start = spacing - column * spacing / spanCount;
            end = (column + 1) * spacing / spanCount;
            if (position < spanCount) before = lineSpacing;
            after = lineSpacing;
        } else {
            start = column * spacing / spanCount;
            end = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) before = lineSpacing;
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, start, after, end);
        } else {
            outRect.set(start, before, end, after);
        }
    }
}
