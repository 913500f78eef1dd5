/*
 * Lists saved search-history strings, one text row each. Row taps are passed to an optional
 * OnItemClickListener with the position captured at bind time. setSearchEntities swaps the list
 * and redraws all rows, and a null list gives zero rows.
 */
package com.torvenix.pellanix.mvp.ui.adapter.searchpage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.interfaces.OnItemClickListener;
import com.torvenix.pellanix.mvp.ui.viewholder.LocalHistoryViewHolder;

import java.util.List;

/**
 * 本地搜索历史记录
 */
public class LocalHistoryAdapter extends RecyclerView.Adapter<LocalHistoryViewHolder> {

    private Context context;
    private List<String> searchEntities;

    public void setSearchEntities(List<String> searchEntities) {
        this.searchEntities = searchEntities;
        notifyDataSetChanged();
    }

    public LocalHistoryAdapter(Context context) {
        this.context = context;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public LocalHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated with a null parent, so the layout_ attributes of the item root are
        // ignored.
        View view = View.inflate(context,
                R.layout.item_local_history, null);
        return new LocalHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocalHistoryViewHolder holder, final int position) {
        // Null entries are skipped, so a recycled row keeps the text it showed before.
        if (searchEntities != null && searchEntities.get(position) != null) {
            holder.getNameTv().setText(searchEntities.get(position));
        }

        // The click handler is attached at bind time only when a listener is already set. Setting
        // a listener later affects only rows bound after that.
        if (onItemClickListener != null) {
            holder.getClickContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return searchEntities == null ? 0 : searchEntities.size();
    }
}
