package com.cmcm.cmgame.ui.adapter.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.ui.adapter.delegate.ItemDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose items are each shown by the first added delegate that takes them; the view type
 * of an item is the index of its delegate.
 */
public class ListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ItemDelegate<T, RecyclerView.ViewHolder>> delegates = new ArrayList<>();
    private final List<T> data = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public void addItemDelegate(ItemDelegate<T, ? extends RecyclerView.ViewHolder> delegate) {
        delegates.add((ItemDelegate<T, RecyclerView.ViewHolder>) delegate);
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        T item = data.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForItem(item, position)) {
                return i;
            }
        }
        throw new IllegalStateException("no delegate for item at " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDelegate<T, RecyclerView.ViewHolder> delegate = delegates.get(viewType);
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(delegate.getItemLayoutId(), parent, false);
        return delegate.createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).bindItem(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
