/*
 * Binds ReplyAddPostBean items into add_posts_item rows: the post name, the forum name wrapped in
 * # marks, a creation time formatted by TimeUtils.formatRelativeTime, and the author name.
 */
package com.pellanix.forum.ui.adapter;

import androidx.annotation.Nullable;

import com.pellanix.forum.http.bean.forum.ReplyAddPostBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;

import java.util.List;

import app.common.util.TimeUtils;

public class AddPostsAdapter extends BaseQuickAdapter<ReplyAddPostBean, BaseViewHolder> implements LoadMoreModule {
    public AddPostsAdapter(@Nullable List<ReplyAddPostBean> data) {
        // The data list may be null. Load-more support comes from the LoadMoreModule interface.
        super(R.layout.add_posts_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ReplyAddPostBean bean) {

        holder.setText(R.id.tv_post_name,bean.getPost_name());
        // For a forum named X the label reads #X#.
        holder.setText(R.id.tv_block_name,"#"+bean.getPost_forum_name()+"#");
        holder.setText(R.id.tv_post_time, TimeUtils.formatRelativeTime(bean.getPost_create_time()));
        holder.setText(R.id.tv_user_name,bean.getPost_user_name());

    }
}
