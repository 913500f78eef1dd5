/*
 * Shows a paged list of forum boards, one row per BForumInfo, built from the dz_item_board layout.
 * The base adapter calls createViewHolder to make an ItemViewHolder, whose constructor binds its
 * views, then calls bindItem to fill those views for each item. Tapping a row logs a statistics
 * event and opens BoradDetailActivity for that board.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.ui.BoradDetailActivity;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.BForumInfo;
import com.torvenix.pellanix.forum.widget.ForumRoundCardImageView;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import app.util.StatisticsUtils;

public class BoradAdapter extends PageRecyclerViewAdapter<BForumInfo, PageViewHolder> {

    /**
     * Used both to format string resources and to start the detail activity, so it must be a
     * context that can launch activities.
     */
    public Context context;

    public BoradAdapter(Context context) {
        super(R.layout.dz_item_board);
        this.context = context;
    }


    @Override
    public PageViewHolder createViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(PageViewHolder holder, BForumInfo item, int position, int viewType) {
        // The cast holds because createViewHolder returns an ItemViewHolder for every view type; a
        // holder of any other class would throw ClassCastException here.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        //获取头像
        viewHolder.icon.setIconImage(item.head_img_url);
        //获取版块名称
        viewHolder.title.setText(item.forum_name);
        //获取版块列表帖子数
        viewHolder.desc.setText(context.getString(R.string.borad_post_number, item.forum_all_speak_num));
        viewHolder.mTvFourmIntroduction.setText(item.forum_introduction);
        // Each bind sets a new listener that replaces the one from the row's previous item, so a
        // recycled row opens the board it now shows.
        viewHolder.item_layout.setOnClickListener(v -> {
            StatisticsUtils.onEvent(context, "社区-版块-进入详情", item.id + "  " + item.forum_name);
            Intent intent = new Intent(context, BoradDetailActivity.class);
            Bundle bundle = new Bundle();
            // The board id and name reach the detail screen as string extras under these two keys.
            bundle.putString("forumId", item.id);//版块id
            bundle.putString("forumName", item.forum_name);//版块名称
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    public class ItemViewHolder extends PageViewHolder {
        @BindView(R.id.sv_boradlist_icon)
        public ForumRoundCardImageView icon;

        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.desc)
        public TextView desc;

        @BindView(R.id.item_layout)
        public LinearLayout item_layout;

        @BindView(R.id.tv_forum_introduction)
        public TextView mTvFourmIntroduction;

        public ItemViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields above through the generated binding
            // class, throwing if a required view is missing from the row.
            ButterKnife.bind(this, view);
        }
    }
}
