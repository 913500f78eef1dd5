package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.ui.presenter.Presenter;
import com.torvenix.pellanix.forum.R;

/**
 * The posts a user collected (the personal pages' collection tabs), in the post tabs' rows; a tap
 * goes to the page's item click listener with the row's position.
 */
public class PersonalCollectAdapter extends BMBaseAdapter<TopicInfo> {

    public Context context;
    public Presenter presenter;

    public PersonalCollectAdapter(Context context, Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonalPostAdapter.TopicViewHolder(LayoutInflater.from(context).inflate(R.layout.dz_item_borad_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TopicInfo item = getDataSet().get(position);
        if (item == null) {
            return;
        }
        ((PersonalPostAdapter.TopicViewHolder) holder).bind(item);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }
}
