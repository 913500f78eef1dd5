/*
 * RecyclerView decoration that pads every item by space pixels on the left, right and bottom, and
 * pads only the first item on top as well.
 */
package com.pelnefen.game.base.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration{

    /**
     * Gap in pixels; it stays zero until assigned.
     */
    public int space;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Top margin only for the first item
        if(parent.getChildPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
