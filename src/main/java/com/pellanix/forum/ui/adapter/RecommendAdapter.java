/*
 * Fills a paged recycler list of forum recommendation entries with two kinds of rows: a notice
 * header and ordinary post rows. getItemType sorts each ForumTempsInfo by its model title.
 * createViewHolder builds a RecommendTopInfoLayout for the header layout and an ItemViewHolder for
 * every other layout, and bindItem copies the entry's model data into the matching view. A post
 * row shows the author, avatar and frame, title, summary, relative reply time, comment count,
 * images, reward count and lock icon. Tapping it opens TopicActivity for a result, so context must
 * be an Activity.
 */
package com.pellanix.forum.ui.adapter;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.section.RecommendTopInfoLayout;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.pellanix.basecommonlib.widget.PatternListView;
import com.torvenix.pellanix.forum.widget.RotateTextView;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import core.forum.module.config.ForumConstants;
import forum.presenter2.RecommendPresenter;
import app.forum.bbcode.GsonUtils;
import app.util.ImageLoader2;
import app.util.StatisticsUtils;
import app.common.util.FrameDecorator;
import app.common.util.TimeUtils;

public class RecommendAdapter extends PageRecyclerViewAdapter<ForumTempsInfo, PageViewHolder> {
    /**
     * Used for image loading, resources, building the header view and starting TopicActivity. The
     * tap handlers cast it to Activity.
     */
    public Context context;
    public RecommendPresenter forumHelper;
    /**
     * Overwritten on every post bind with that row's topic id. It therefore holds the id of the
     * post row bound most recently, which follows scrolling and is not necessarily the last item
     * in the list.
     */
    public String lastTopicId;

    public RecommendAdapter(Context context) {
        // Lists the header layout and the post row layout for the base adapter. createViewHolder
        // tells them apart by comparing viewType with the header layout id.
        super(new int[]{R.layout.dz_recommend_topinfo, R.layout.dz_item_recommend}, new int[]{0, 0});
        this.context = context;
    }

    /**
     * Replaces the constructor's context and supplies the presenter. It must run before binding if
     * the hosting Activity differs from the one given to the constructor.
     */
    public void init(Context context, RecommendPresenter forumHelper) {
        this.context = context;
        this.forumHelper = forumHelper;

    }

    @Override
    public PageViewHolder createViewHolder(View view, int viewType) {
        // The header ignores the inflated view and builds a new RecommendTopInfoLayout in code.
        // That layout becomes the holder's itemView, which bindItem casts back.
        if (viewType == R.layout.dz_recommend_topinfo) {
            RecommendTopInfoLayout layout = new RecommendTopInfoLayout(context);
            return new PageViewHolder(layout);
        } else {
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void bindItem(PageViewHolder holder, final ForumTempsInfo info, int position, int layoutId) {
        // This is the same title test as getItemType, so the binding branch always agrees with the
        // kind of holder created. A null model title would throw NullPointerException here.
        if ((info.getModelTitle().equals("topinfo"))) {
            RecommendNotices recommendNoticesList = (RecommendNotices) info.getModelData();
            // The model data must already be a RecommendNotices, or the cast throws
            // ClassCastException before GsonUtils.convertObject runs with that exact type.
            RecommendNotices recommendNotices = GsonUtils.convertObject(recommendNoticesList, new TypeToken<RecommendNotices>() {
            }.getType());
            ((RecommendTopInfoLayout) holder.itemView).setAdapterData(recommendNotices);
        } else {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // The same cast-then-convert step applies here. Post rows require TopicInfo model
            // data.
            final TopicInfo topicInfo = GsonUtils.convertObject((TopicInfo) info.getModelData(), new TypeToken<TopicInfo>() {
            }.getType());

            // 用户昵称
            viewHolder.user_name.setText(topicInfo.user_nick);
            // 用户头像
            ImageLoader2.loadHeadPortrait(context, topicInfo.new_head_url, viewHolder.head_portrait, R.drawable.bm_default_icon);

            // 用户头像框
            if(topicInfo.user_head_frame != null && !TextUtils.isEmpty(topicInfo.user_head_frame.url)){
                // The frame is loaded only when the frame object exists and its url is non-empty.
                ImageLoader2.loadHeadFrame(context, topicInfo.user_head_frame.url, viewHolder.mIvHeadFrame);
                viewHolder.mIvHeadFrame.setVisibility(View.VISIBLE);
            }else{
                // Holders are reused, so the frame is hidden explicitly, or a previous row's frame
                // would stay. INVISIBLE keeps the frame's space in the layout.
                viewHolder.mIvHeadFrame.setVisibility(View.INVISIBLE);
            }

            // 会员
            new FrameDecorator(context, topicInfo, viewHolder.mIv_touxian);

            // 标题
            viewHolder.chosen_theme_item_brief.setText(topicInfo.post_name);
            // 内容简介

            if (TextUtils.isEmpty(topicInfo.post_content_introduction.trim())) {
                // trim makes a summary of only whitespace count as empty and hides the view. A
                // null introduction would throw on trim.
                viewHolder.chosen_theme_item_info.setVisibility(View.GONE);
            } else {
                viewHolder.chosen_theme_item_info.setVisibility(View.VISIBLE);
                viewHolder.chosen_theme_item_info.setText(topicInfo.post_content_introduction);
            }

            // 回复时间
            if (topicInfo.reply_time != null && !TextUtils.isEmpty(topicInfo.reply_time)) {
                if (topicInfo.reply_time != null && !TextUtils.isEmpty(topicInfo.reply_time)) {
                    // The reply time is shown as a relative time through
                    // TimeUtils.formatRelativeTime.
                    viewHolder.chosen_theme_item_times.setText(TimeUtils.formatRelativeTime(topicInfo.reply_time));
                }
            } else {
                // Clearing the text stops a reused holder from still showing the previous row's
                // time.
                viewHolder.chosen_theme_item_times.setText("");
            }

            // 评论数量
            viewHolder.topic_comment_count.setText(topicInfo.comment_num);

            // 图片和视频
            if (topicInfo.list_b_img != null && !topicInfo.list_b_img.isEmpty()) {
                viewHolder.patternListView.setVisibility(View.VISIBLE);
                // Visibility depends on list_b_img, but the images passed in come from
                // getNewList_b_img, copied into a new ArrayList.
                viewHolder.patternListView.setImages(context, new ArrayList<>(topicInfo.getNewList_b_img()));
            } else {
                viewHolder.patternListView.setVisibility(View.GONE);
            }
            if (topicInfo.list_b_video != null && !topicInfo.list_b_video.isEmpty()) {
                int videoPlay = topicInfo.video_play_num;
                // This runs after the image branch, so any post with videos hides the image area
                // even when it also has images.
                viewHolder.patternListView.setVisibility(View.GONE);
            }

            // A tap records a statistics event with the post name. It then opens TopicActivity
            // with the topic id, the forum id and the whole ForumTempsInfo. Request code 1001 lets
            // the hosting Activity recognise the result, and the cast throws ClassCastException if
            // context is not an Activity.
            viewHolder.item_layout.setOnClickListener(v -> {
                StatisticsUtils.trackEvent(context, "社区-推荐-帖子", topicInfo.post_name);
                Intent intent = new Intent(context, TopicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("topicId", topicInfo.id);
                bundle.putString("forumId", topicInfo.b_forum_id);
                bundle.putSerializable("topicInfo", info);
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 1001);
            });
            // Tapping the image area opens the post exactly like a row tap. The picked URLs handed
            // to the listener are ignored.
            viewHolder.patternListView.setOnClickResultlistener(picurls -> {
                StatisticsUtils.trackEvent(context, "社区-推荐-帖子", topicInfo.post_name);
                Intent intent = new Intent(context, TopicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("topicId", topicInfo.id);
                bundle.putString("forumId", topicInfo.b_forum_id);
                bundle.putSerializable("topicInfo", info);
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 1001);
            });
            lastTopicId = topicInfo.id;

            // 打赏数目
            if (topicInfo.syvimex_dou_num > 0) {
                // The badge is shown only for a positive count, formatted through a string
                // resource with the count as its argument. A count of 0 hides it.
                viewHolder.rtvRewardNumber.setVisibility(View.VISIBLE);
                viewHolder.rtvRewardNumber.setText(context.getResources().getString(R.string.label_syvimex_bean, topicInfo.syvimex_dou_num));
            } else {
                viewHolder.rtvRewardNumber.setVisibility(View.GONE);
            }

            // 帖子锁
            if (TextUtils.isEmpty(topicInfo.lock_state)) {
                // TextUtils.isEmpty is true for null and for "", so a post with no lock state
                // never shows the icon.
                viewHolder.mIvIconLockPost.setVisibility(View.GONE);
            } else {
                // Only a value equal to ForumConstants.LOCKED shows the icon. Any other non-empty
                // value hides it.
                if (ForumConstants.LOCKED.equals(topicInfo.lock_state)) {
                    viewHolder.mIvIconLockPost.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mIvIconLockPost.setVisibility(View.GONE);
                }
            }

            // 拦截头衔区域的全部触摸事件
            viewHolder.mScrollTouxian.setOnTouchListener((v, event) -> true);
        }
    }


    @Override
    public int getItemType(ForumTempsInfo item) {
        // Returns 0 for the header entry and 1 for a post. It throws on a null title, just as
        // bindItem does.
        return item.getModelTitle().equals("topinfo") ? 0 : 1;
    }

    /**
     * Left empty because each post row sets its own click listeners in bindItem.
     */
    @Override
    public void onItemClick(View view, ForumTempsInfo item, int position) {

    }

    public class ItemViewHolder extends PageViewHolder {


        @BindView(8504)
        public TextView chosen_theme_item_brief;

        @BindView(8499)
        public TextView chosen_theme_item_info;

        @BindView(8299)
        public TextView chosen_theme_item_times;

        @BindView(8286)
        public TextView topic_comment_count;

        @BindView(6500)
        public LinearLayout item_layout;

        @BindView(8422)
        public CircleImageView head_portrait;

        @BindView(8594)
        public TextView user_name;

        //图片和视频总布局
        @BindView(8454)
        public PatternListView patternListView;

        //会员标志
        @BindView(6523)
        public LinearLayout mIv_touxian;

        @BindView(7901)
        public RotateTextView rtvRewardNumber;

        //帖子被锁住
        @BindView(6568)
        public ImageView mIvIconLockPost;
        // 用户头像框
        @BindView(6563)
        public ImageView mIvHeadFrame;

        /**
         * bindItem makes this scroll view swallow every touch event, so its contents cannot be
         * scrolled by the user.
         */
        @BindView(7939)
        public HorizontalScrollView mScrollTouxian;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
