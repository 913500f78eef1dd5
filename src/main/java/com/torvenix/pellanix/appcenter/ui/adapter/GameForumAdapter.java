/*
 * Fills a paged list of forum topics using the item_game_forum_head row. Each row shows the
 * topic's post_name and, when tapped, opens the topic page keyed by topic id.
 */
package com.torvenix.pellanix.appcenter.ui.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

public class GameForumAdapter extends PageRecyclerViewAdapter<TopicInfo, PageViewHolder> {

    public GameForumAdapter() {
        // Passes the row layout to the base adapter, which inflates it and hands each view to
        // createViewHolder.
        super(R.layout.item_game_forum_head);
    }


    @Override
    public PageViewHolder createViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(PageViewHolder holder, TopicInfo info, int position, int viewType) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        String name = info.post_name;
        mHolder.tvForumName.setText(name);
        // The listener is replaced on every bind and captures this call's info, so a recycled row
        // opens the topic it currently shows.
        mHolder.itemLayout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("topicId", info.id);
            ARouter.getInstance().build("/forum/TopicActivity").with(bundle).navigation();
        });

    }


    /**
     * Looks up the name label and the clickable container once per row.
     */
    public static class ItemViewHolder extends PageViewHolder {
        public LinearLayout itemLayout;
        public TextView tvForumName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvForumName = itemView.findViewById(R.id.tvForumName);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
