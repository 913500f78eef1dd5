/*
 * Shows topic search results, one TopicInfo per row, in the dz_item_topic layout.
 * onCreateViewHolder inflates a row, attaches a click handler that forwards to the base adapter's
 * item listener, and wraps the row in an ItemViewHolder. onBindViewHolder reads the topic at the
 * position from getDataSet() and sets each view's text and visibility from its fields. Tapping
 * item_layout reports statistics events, with one extra event when the sourceType given at
 * construction is "1". It then opens TopicActivity for the topic's id with request code 1001,
 * using the context, which must be an Activity.
 */
package com.pellanix.forum.ui.adapter;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.ui.TopicActivity;
import com.torvenix.pellanix.forum.R;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.pellanix.forum.widget.MixtureTextView;
import com.pellanix.basecommonlib.widget.PatternListView;
import com.torvenix.pellanix.forum.widget.RotateTextView;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader2;
import app.util.StatisticsUtils;
import app.common.util.FrameDecorator;
import app.common.util.TimeUtils;
import forum.presenter2.TopicPresenter;

public class SearchTopicAdapter extends BMBaseAdapter<TopicInfo> {


    public Context context;
    public TopicPresenter itemClickListener;
    public String sourceType;

    public SearchTopicAdapter(Context context, String sourceType) {
        this.context = context;
        this.sourceType = sourceType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dz_item_topic, parent, false);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the base adapter's itemClickListener, not the TopicPresenter field of
                // the same name declared here. Taps are ignored while it is null.
                if (SearchTopicAdapter.super.itemClickListener != null) {
                    // The position is read from the tapped view's tag and cast to int, so that tag
                    // must hold an Integer by the time the row is tapped.
                    SearchTopicAdapter.super.itemClickListener.onItemClick(v, (int)v.getTag());
                }
            }
        });
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final TopicInfo info = getDataSet().get(position);
        // For a null entry the method returns before any view is set, so the row keeps what was
        // last bound to it.
        if (info == null) return;

        LinearLayout mIv_touxian = itemHolder.mIv_touxian;
        if (mIv_touxian != null) {
            // No reference to the FrameDecorator is kept; it is only given the context, the topic
            // and the container.
            new FrameDecorator(context, info, mIv_touxian);
        }

        if (info.list_b_img != null && !info.list_b_img.isEmpty()) {
            itemHolder.patternListView.setVisibility(View.VISIBLE);
            // Visibility depends on list_b_img, but the images passed are a copy of
            // getNewList_b_img().
            itemHolder.patternListView.setImages(context, new ArrayList<>(info.getNewList_b_img()));
        }else {
            itemHolder.patternListView.setVisibility(View.GONE);
        }

        // This check runs after the image check, so a topic with both images and videos ends with
        // the image list hidden.
        if (info.list_b_video != null && !info.list_b_video.isEmpty()) {
            itemHolder.patternListView.setVisibility(View.GONE);
            String url = info.list_b_video.get(0).b_video_url;
            int videoPlayNum = info.video_play_num;
        }

        itemHolder.user_name.setText(info.user_nick);
        ImageLoader2.loadImageWithPlaceholder(context, info.new_head_url, itemHolder.head_portrait, R.drawable.bm_default_icon);
        if (null!=info.user_head_frame&&!TextUtils.isEmpty(info.user_head_frame.url)){
            ImageLoader2.loadImage(context, info.user_head_frame.url, itemHolder.mIvHeadFrame);
            itemHolder.mIvHeadFrame.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the frame's space, so the avatar layout does not
            // shift between rows with and without a frame.
            itemHolder.mIvHeadFrame.setVisibility(View.INVISIBLE);
        }


        // Both states are compared with equals, so neither may be null here. Either one being "1"
        // switches to the double title view. For example, top "0" with essence "1" shows the
        // essence badge and hides the top badge. audit_state is checked only inside this branch.
        if (info.top_state.equals("1") || info.essence_state.equals("1")) {
            itemHolder.chosen_theme_item_brief.setVisibility(View.GONE);
            itemHolder.landlord_title_double.setVisibility(View.VISIBLE);
            itemHolder.landlord_title_double.setText(info.post_name);

            //关于是否精华问题部分
            if (!TextUtils.isEmpty(info.essence_state)) {
                if (info.essence_state.equals("1")) { //且是精华帖
                    itemHolder.mTvEssenceState.setVisibility(View.VISIBLE);
                    itemHolder.mTvEssenceBlank.setVisibility(View.VISIBLE);
                } else { //不是精华帖
                    itemHolder.mTvEssenceState.setVisibility(View.GONE);
                    itemHolder.mTvEssenceBlank.setVisibility(View.GONE);
                }
            } else {
                itemHolder.mTvEssenceState.setVisibility(View.GONE);
                itemHolder.mTvEssenceBlank.setVisibility(View.GONE);
            }
            //关于是否置顶帖问题的部分
            if (!TextUtils.isEmpty(info.top_state)) {
                if (info.top_state.equals("1")) { //且是置顶帖
                    itemHolder.mTopState.setVisibility(View.VISIBLE);
                    itemHolder.mTvBlank.setVisibility(View.VISIBLE);
                } else { //不是置顶帖
                    itemHolder.mTopState.setVisibility(View.GONE);
                    itemHolder.mTvBlank.setVisibility(View.GONE);
                }
            } else {
                itemHolder.mTopState.setVisibility(View.GONE);
                itemHolder.mTvBlank.setVisibility(View.GONE);
            }


            //关于是否删除帖问题部分
            if (!TextUtils.isEmpty(info.audit_state)) {
                // Only audit_state "4" shows the deleted badge and its spacer; any other non-empty
                // value hides them.
                if (info.audit_state.equals("4")) { //且是已删除帖
                    itemHolder.mTvDelState.setVisibility(View.VISIBLE);
                    itemHolder.mTvDelEmpty.setVisibility(View.VISIBLE);
                } else { //不是已删除帖
                    itemHolder.mTvDelState.setVisibility(View.GONE);
                    itemHolder.mTvDelEmpty.setVisibility(View.GONE);
                }
            } else {
                itemHolder.mTvDelState.setVisibility(View.GONE);
                itemHolder.mTvDelEmpty.setVisibility(View.GONE);
            }

        } else {
            itemHolder.landlord_title_double.setVisibility(View.GONE);
            itemHolder.chosen_theme_item_brief.setVisibility(View.VISIBLE);
            itemHolder.chosen_theme_item_brief.setText(info.post_name);
        }

        // trim() requires a non-null introduction. An all-blank one such as "  " hides the view,
        // while a non-blank one is shown untrimmed.
        if (!TextUtils.isEmpty(info.post_content_introduction.trim())) {
            itemHolder.chosen_theme_item_info.setText(info.post_content_introduction);
            itemHolder.chosen_theme_item_info.setVisibility(View.VISIBLE);
        } else {
            itemHolder.chosen_theme_item_info.setVisibility(View.GONE);
        }

        // With no create_time the time view is cleared, so a recycled row does not show the previous
        // post's time.
        if (info.create_time != null && !TextUtils.isEmpty(info.create_time)) {
            itemHolder.chosen_theme_item_times.setText(TimeUtils.formatRelativeTime(info.create_time));
        } else {
            itemHolder.chosen_theme_item_times.setText("");
        }

        itemHolder.topic_comment_count.setText(info.comment_num);


        itemHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With sourceType "1", a tap reports two events: this one and the search-entry
                // event below.
                if (sourceType.equals("1")) {
                    StatisticsUtils.reportEvent(context, "社区-灌水-帖子", info.post_name);
                }

                StatisticsUtils.reportEvent(context, "社区-搜索内容-进入帖子详情", info.post_name);
                Intent intent = new Intent(context, TopicActivity.class);
                // 将数据存入 Bundle
                Bundle bundle = new Bundle();
                // TopicActivity receives only the topic id, under the key "topicId".
                bundle.putString("topicId", info.id);
                // 将 Bundle 中的数据放入 intent 中
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 1001);
            }
        });

        // The tag holds the position this row was last bound at.
        itemHolder.rtvRewardNumber.setTag(position); //为悬赏帖添加位置标记
        if (info.syvimex_dou_num > 0) {
            itemHolder.rtvRewardNumber.setVisibility(View.VISIBLE);
            // The reward label is formatted from the label_syvimex_bean string with syvimex_dou_num,
            // shown only when it is above 0.
            itemHolder.rtvRewardNumber.setText(context.getResources().getString(R.string.label_syvimex_bean, info.syvimex_dou_num));
        } else {
            itemHolder.rtvRewardNumber.setVisibility(View.GONE);
        }
        // ForumConstants.LOCKED is compared against lock_state, and only an exact match shows the
        // lock icon.
        if (!TextUtils.isEmpty(info.lock_state) && core.forum.module.config.ForumConstants.LOCKED.equals(info.lock_state)) {
            itemHolder.mIvIconLockPost.setVisibility(View.VISIBLE);
        } else {
            itemHolder.mIvIconLockPost.setVisibility(View.GONE);
        }
    }

    /**
     * 通过 itemView 初始化ViewHolder
     *
     */
    public class ItemViewHolder extends PageViewHolder {


        @BindView(R.id.tv_user_nick)
        public TextView user_name;//用户昵称
        @BindView(R.id.tv_post_name)
        public TextView chosen_theme_item_brief; //帖子标题
        @BindView(R.id.tv_post_content_introduction)
        public TextView chosen_theme_item_info; //帖子内容简介
        @BindView(R.id.tv_create_time)
        public TextView chosen_theme_item_times; //帖子创建时间
        @BindView(R.id.tv_comment_num)
        public TextView topic_comment_count; //评论数量
        @BindView(R.id.item_layout)
        public LinearLayout item_layout; //整个项目都属于这个布局
        @BindView(R.id.tv_head_icon)
        public CircleImageView head_portrait; //用户头像

        @BindView(R.id.iv_board_touxian)
        public LinearLayout mIv_touxian;

        @BindView(R.id.tv_list_b_img)
        public PatternListView patternListView; //放置帖子的图片

        @BindView(R.id.tv_postname_double)
        public MixtureTextView landlord_title_double; //置顶或是精华帖
        @BindView(R.id.tv_del_state)
        public TextView mTvDelState;
        @BindView(R.id.tv_del_empty)
        public TextView mTvDelEmpty;
        @BindView(R.id.top_state)
        public TextView mTopState;
        @BindView(R.id.tv_blank)
        public TextView mTvBlank;
        @BindView(R.id.essence_state)
        public TextView mTvEssenceState;
        @BindView(R.id.essence_blank)
        public TextView mTvEssenceBlank;
        @BindView(R.id.rtv_reward_number)
        public RotateTextView rtvRewardNumber;//悬赏帖标志
        @BindView(R.id.iv_icon_lock_post)
        public ImageView mIvIconLockPost;
        @BindView(R.id.iv_head_frame)
        public ImageView mIvHeadFrame;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills each @BindView field from itemView; onBindViewHolder uses these views without
            // null checks apart from mIv_touxian.
            ButterKnife.bind(this, itemView);
        }
    }


}
