package com.cmcm.cmgame.ui.adapter.delegate;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows one kind of a list's items: the items it takes, their layout, its view holder and the
 * binding of an item to it.
 */
public abstract class ItemDelegate<T, VH extends RecyclerView.ViewHolder> {
    public abstract boolean isForItem(T item, int position);

    @LayoutRes
    public abstract int getItemLayoutId();

    public abstract VH createViewHolder(View itemView);

    public abstract void bindItem(VH holder, T item, int position);
}
