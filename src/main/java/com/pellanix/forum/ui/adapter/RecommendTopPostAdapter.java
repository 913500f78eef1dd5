/*
 * Lists recommended notices as one title per row in a paged recycler list, with a single layout
 * for every row. Each row shows the notice name. A tap records a statistics event with that name
 * and opens TopicActivity for the notice's post.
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

import com.pellanix.forum.http.bean.forum.RecommendNotice;
import com.pellanix.forum.ui.TopicActivity;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import app.util.StatisticsUtils;

public class RecommendTopPostAdapter extends PageRecyclerViewAdapter<RecommendNotice, PageViewHolder> {
    public final Context context;

    public RecommendTopPostAdapter(Context context) {
        super(R.layout.dz_item_recommend_top_title);
        this.context = context;
    }

    @Override
    public PageViewHolder createViewHolder(View view, int viewType) {
        // There is only one layout, so every row gets an ItemViewHolder and bindItem's cast always
        // holds.
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(PageViewHolder holder, final RecommendNotice item, int position, int layoutId) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        itemViewHolder.title.setText(item.b_notice_name);
        // Only the notice's post id is passed, as topicId. startActivity is called on the plain
        // context, so no result comes back and no cast to Activity is needed.
        itemViewHolder.item_layout.setOnClickListener(v -> {
            StatisticsUtils.trackEvent(context, "社区-推荐-公告", item.b_notice_name);
            Intent intent = new Intent(context, TopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", item.b_post_id);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });

    }

    public class ItemViewHolder extends PageViewHolder {
        @BindView(8230)
        public TextView title;

        @BindView(6500)
        public LinearLayout item_layout;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            // ButterKnife fills title and item_layout through
            // RecommendTopPostAdapter$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

        }

    }
}
