package com.galrenex.leto.game.base.mgc.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The base of the coin screens' list rows: onBind fills the row with one item. */
public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {
    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(T data, int position);
}
