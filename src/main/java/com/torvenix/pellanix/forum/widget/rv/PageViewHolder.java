/*
 * RecyclerView holder with an optional click-target view and a findView lookup that casts the
 * result to the type the caller expects.
 */
package com.torvenix.pellanix.forum.widget.rv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PageViewHolder extends RecyclerView.ViewHolder{

    public View contentView;

    public PageViewHolder(View itemView) {
        super(itemView);
    }

    public <V>V findView(int id){
        return (V) itemView.findViewById(id);
    }
}
