/*
 * RecyclerView subclass with helpers to install a layout manager, the fixed-size flag and a paging
 * adapter in one call, and to size the recycled-view pool per view type.
 */
package com.torvenix.pellanix.forum.widget.rv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class PageRecyclerView extends RecyclerView {

    public PageRecyclerView(Context context) {
        super(context);
    }

    public PageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Also removes the item animator, so adapter changes appear without item animations.
     */
    public void setupAdapter(LayoutManager layoutManager, boolean hasFixedSize, PageRecyclerViewAdapter adapter){
        setLayoutManager(layoutManager);
        setHasFixedSize(hasFixedSize);
        setAdapter(adapter);
        //去除条目动画
        setItemAnimator(null);
    }

    /**
     * Caps how many unused holders of one view type the pool keeps for reuse.
     */
    public void setViewTypeCacheSize(int viewType, int size){
        getRecycledViewPool().setMaxRecycledViews(viewType, size);
    }
}
