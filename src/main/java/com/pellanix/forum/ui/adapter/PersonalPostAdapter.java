package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.pellanix.forum.ui.presenter.Presenter;
import com.torvenix.pellanix.forum.R;

/**
 * A user's posts (the personal pages' post tabs): title, author, a line of the content and the
 * reply count; a tap goes to the page's item click listener with the row's position.
 */
public class PersonalPostAdapter extends BMBaseAdapter<TopicInfo> {

    public Context context;
    public Presenter presenter;

    public PersonalPostAdapter(Context context, Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(context).inflate(R.layout.dz_item_borad_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TopicInfo item = getDataSet().get(position);
        if (item == null) {
            return;
        }
        ((TopicViewHolder) holder).bind(item);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    /** The row of a post, shared by the post and collection tabs. */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPostName;
        public TextView tvUserNick;
        public TextView tvIntroduction;
        public TextView tvCommentNum;

        public TopicViewHolder(View itemView) {
            super(itemView);
            tvPostName = itemView.findViewById(R.id.tv_post_name);
            tvUserNick = itemView.findViewById(R.id.tv_user_nick);
            tvIntroduction = itemView.findViewById(R.id.tv_post_content_introduction);
            tvCommentNum = itemView.findViewById(R.id.tv_post_comment_num);
        }

        public void bind(TopicInfo item) {
            tvPostName.setText(item.post_name);
            tvUserNick.setText(item.user_nick);
            tvIntroduction.setText(TextUtils.isEmpty(item.post_content_introduction) ? item.post_content : item.post_content_introduction);
            tvCommentNum.setText(item.comment_num);
        }
    }
}
