/*
 * A load-more footer for the com.chad RecyclerView adapter library, built from the
 * custom_load_more layout. The adapter inflates the root through getRootView, then asks the holder
 * for the loading, complete, end and fail views and switches between them as the load state
 * changes.
 */
package com.pellanix.basecommonlib.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellanix.basecommonlib.R;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class CustomLoadMoreView extends BaseLoadMoreView {

    public CustomLoadMoreView() {
    }

    @NotNull
    @Override
    public View getRootView(@NotNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still keeps the layout's XML layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_load_more,parent,false);
    }

    @NotNull
    @Override
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        // Each state view is found by id in the inflated layout, so custom_load_more must contain
        // all four ids for these NotNull returns to hold.
        return holder.findView(R.id.load_more_loading_view);
    }

    @NotNull
    @Override
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }

    @NotNull
    @Override
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @NotNull
    @Override
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }
}
