package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.forum.http.bean.forum.MyReplyItem;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.R;

/**
 * A user's replies (the personal pages' reply tabs): the post replied to, the reply and its time;
 * a tap goes to the page's item click listener with the row's position.
 */
public class PersonalOfferAdapter extends BMBaseAdapter<MyReplyItem> {

    public Context context;

    public PersonalOfferAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyViewHolder(LayoutInflater.from(context).inflate(R.layout.dz_item_topic_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyReplyItem item = getDataSet().get(position);
        if (item == null) {
            return;
        }
        ReplyViewHolder row = (ReplyViewHolder) holder;
        row.tvPostName.setText(item.post_name);
        row.tvContent.setText(item.reply_content);
        row.tvTime.setText(item.reply_time);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    public static class ReplyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPostName;
        public TextView tvContent;
        public TextView tvTime;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            tvPostName = itemView.findViewById(R.id.tv_reply_user);
            tvContent = itemView.findViewById(R.id.tv_reply_content);
            tvTime = itemView.findViewById(R.id.tv_reply_time);
        }
    }
}
