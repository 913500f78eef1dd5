/*
 * Minimal RecyclerView holder that only wraps the given item view, with no fields of its own.
 */
package com.torvenix.pellanix.forum.widget.pulltorefresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
