package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pellanix.forum.http.bean.forum.BoradItem;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import java.util.List;

import forum.ui.BoardItemView;

/**
 * The community's board sections: one row a section, its title over a grid of its boards.
 */
public class DiscussSectionAdapter extends PageRecyclerViewAdapter<BoradItem, PageViewHolder> {

    public Context context;

    public DiscussSectionAdapter(Context context) {
        super(R.layout.dz_item_discuss_section);
        this.context = context;
    }

    public List<BoradItem> getDataList() {
        return items;
    }

    @Override
    public PageViewHolder createViewHolder(View itemView, int layoutId) {
        BoardItemView boardItemView = new BoardItemView(context);
        ((ViewGroup) itemView).addView(boardItemView);
        return new ItemViewHolder(itemView, boardItemView);
    }

    @Override
    public void bindItem(PageViewHolder holder, BoradItem item, int position, int viewType) {
        ((ItemViewHolder) holder).boardItemView.setAdapterData(item);
    }

    public static class ItemViewHolder extends PageViewHolder {
        public BoardItemView boardItemView;

        public ItemViewHolder(View itemView, BoardItemView boardItemView) {
            super(itemView);
            this.boardItemView = boardItemView;
        }
    }
}
