/*
 * Gives every RecyclerView item a right and bottom gap in pixels, taken from two public fields;
 * both start at 0 and add no space until set.
 */
package com.pelnefen.game.base.view.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spaceRight;
    public int spaceBottom;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = spaceRight;
        outRect.bottom = spaceBottom;
    }
}
