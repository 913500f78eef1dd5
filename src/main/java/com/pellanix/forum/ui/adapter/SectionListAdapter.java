/*
 * Lists forum sections in a paged RecyclerView adapter and opens a section's detail screen when
 * its row is tapped. The base class is given the row layout id, and createViewHolder wraps each
 * row view in ItemViewHolder. bindItem copies the icon, name, post count and introduction from a
 * BForumInfo onto that holder.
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

import app.util.ChannelUtils;
import app.util.StatisticsUtils;

public class SectionListAdapter extends PageRecyclerViewAdapter<BForumInfo, PageViewHolder> {

    public Context context;

    public SectionListAdapter(Context context) {
        super(R.layout.dz_item_board);
        this.context = context;
    }

    @Override
    public PageViewHolder createViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(PageViewHolder h, BForumInfo data, int position, int dataPosition) {
        ItemViewHolder holder = (ItemViewHolder) h;
        holder.icon.setIconImage(data.head_img_url);
        holder.title.setText(data.forum_name);
        // The post count is substituted into the borad_post_number format string rather than shown
        // on its own.
        holder.desc.setText(context.getString(R.string.borad_post_number, data.forum_all_speak_num));
        holder.mTvFourmIntroduction.setText(data.forum_introduction);
        // A fresh listener on each bind captures this row's data, so a recycled row opens the
        // section it now shows.
        holder.item_layout.setOnClickListener(view -> {
            // The event name joins the app version name with a fixed label, and the section name
            // is sent as its value.
            StatisticsUtils.onEvent(context, ChannelUtils.getAppVersionName(context) + "论坛更多板块点击",data.forum_name);
            Intent it = new Intent(context, BoradDetailActivity.class);
            Bundle bundle = new Bundle();
            // The detail screen receives the section id and name under the keys forumId and
            // forumName.
            bundle.putString("forumId", data.id);
            bundle.putString("forumName", data.forum_name);
            it.putExtras(bundle);
            context.startActivity(it);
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
            ButterKnife.bind(this, view);
        }

    }
}
