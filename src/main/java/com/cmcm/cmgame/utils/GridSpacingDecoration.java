package com.cmcm.cmgame.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads the items of a grid, each itemWidth pixels wide, evenly over the list's width: the
 * space left over goes in equal gaps before, between and after the columns.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int itemWidth;

    public GridSpacingDecoration(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int gap = Math.max(0, (width - spanCount * itemWidth) / (spanCount + 1));
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // Each cell is width / spanCount wide: column c starts (c + 1) gaps plus c items in.
        int cell = width / spanCount;
        outRect.left = (column + 1) * gap + column * itemWidth - column * cell;
        outRect.right = cell - itemWidth - outRect.left;
    }
}
