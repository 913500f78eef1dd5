/*
 * Lists stored search keywords, one BBSSearchTable per row, on top of PageRecyclerViewAdapter,
 * which receives the row layout and calls createViewHolder and bindItem. Tapping a row passes its
 * keyword to the OnHistoryActionListener given through setHistoryListener. Tapping the row's
 * delete icon removes the entry from the adapter's list and from the database through the shared
 * BBSSearchTableDao. Once the list is empty it calls onClear. Both tap handlers call the listener
 * directly, so it must be set before the first tap.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.greendaolib.bean.BBSSearchTable;
import com.pellanix.greendaolib.db.BBSSearchTableDao;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends PageRecyclerViewAdapter<BBSSearchTable, PageViewHolder> {

    public Context context;
    public OnHistoryActionListener historyListener;
    public BBSSearchTableDao searchTableDao;

    public SearchHistoryAdapter(Context context, BBSSearchTableDao searchTableDao) {
        // Only the row layout id goes to the base adapter; createViewHolder receives the view to
        // wrap.
        super(R.layout.dz_item_search_history);
        this.context = context;
        this.searchTableDao = searchTableDao;
    }

    @Override
    public PageViewHolder createViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(PageViewHolder holder, BBSSearchTable item, int position, int type) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.tvHistoryText.setText(item.getInputKey()); //搜索关键词
        // Only the final row hides its divider. With 3 items, position 2 hides it and positions 0
        // and 1 show it.
        if (getItems().size() - 1 == position) { //最后一条
            itemViewHolder.viewHistoryLine.setVisibility(View.GONE);
        } else {
            itemViewHolder.viewHistoryLine.setVisibility(View.VISIBLE);
        }

        itemViewHolder.layoutHistoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //列表项
                historyListener.onSearch(item.getInputKey());
            }
        });

        itemViewHolder.ivHistoryDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //删除列表项
                // The row is removed by its item rather than by the position captured at bind, so
                // a tap before the rebind finishes cannot remove a different entry.
                List<BBSSearchTable> list = getItems();
                // When the item is already gone, for example after a second tap on the same icon,
                // nothing is refreshed, deleted or reported.
                if (!list.remove(item)) {
                    return;
                }
                // Rebinding every row lets the new last row drop its divider. The same record is
                // then removed from the database.
                notifyDataSetChanged();
                searchTableDao.delete(item);
                // onClear fires only when this deletion empties the list, not on every deletion.
                if (list.size() < 1) {
                    historyListener.onClear(); //当没有剩余项目时
                }
            }
        });
    }

    /**
     * Row views are bound by ButterKnife from the R ids given in the annotations.
     */
    public class ItemViewHolder extends PageViewHolder {
        @BindView(R.id.layout_history_item)
        public LinearLayout layoutHistoryItem;
        @BindView(R.id.tv_history_text)
        public TextView tvHistoryText;
        @BindView(R.id.iv_history_del)
        public ImageView ivHistoryDel;
        @BindView(R.id.view_history_line)
        public View viewHistoryLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; bindItem uses them without null checks.
            ButterKnife.bind(this, itemView);
        }
    }

    //历史搜索选择或清空
    public interface OnHistoryActionListener {
        //选择历史搜索
        void onSearch(String key);

        //清空历史搜索
        void onClear();
    }

    public void setHistoryListener(OnHistoryActionListener listener) {
        this.historyListener = listener;
    }
}
