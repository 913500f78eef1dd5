/*
 * Feeds a forum board list with one header row followed by topic rows, drawn either as full cards
 * or as compact rows. The static viewMode is read by getItemType, createViewHolder and bindItem,
 * so one value decides the item type, the holder class and the bind method for a row. The
 * constructor does not keep its context, so initialize must supply the context, forumMode, sort
 * listener and presenter before any row is created or bound. Full cards show an image grid and an
 * inline video player, and tapping the card opens TopicActivity, while tapping the author opens
 * ForumUserActivity. Like toggles update the bound TopicInfo and the checkbox at once, then send a
 * praise request through the presenter.
 */
package com.pellanix.forum.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.section.BForumLayout;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.bean.ForumVideo;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.MixtureTextView;
import com.torvenix.pellanix.forum.widget.PatternListView;
import com.torvenix.pellanix.forum.widget.RotateTextView;
import com.torvenix.pellanix.forum.widget.assninegridview.AssImageInfo;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridView;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.StandardVideoController;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.forum.core.config.ForumConstants;
import app.forum.callbacks.ActionListener;
import app.forum.callbacks.TopicInfoListener;
import forum.presenter2.TopicPresenter;
import app.forum.bbcode.GsonUtils;
import app.rx.binding.view.ViewClicks;
import app.util.ImageLoader2;
import app.util.RequestParams;
import app.util.StatisticsUtils;
import app.download.util.CommonUtils;
import app.common.util.TimeUtils;
import app.common.util.FrameDecorator;
import app.common.forum.text.ForumTextParser;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Each item is a ForumTempsInfo wrapper: the model title "topinfo" marks the board header, whose
 * model data is cast to ForumsInfo, and every other item is cast to TopicInfo.
 */
public class BoradDetailAdapter extends PageRecyclerViewAdapter<ForumTempsInfo, PageViewHolder> {
    public Context context;
    public TopicPresenter presenter;
    public static boolean isRefreshing, isLoadingMore, isReplyMode;
    /**
     * Value 1 selects full cards and any other value selects small rows; because the field is
     * static, every adapter instance shares it.
     */
    public static int viewMode = 1; // 显示模式
    public String sortMode;
    public String sortOrder;
    /**
     * Passed to the header layout on every header bind so it can report sort changes.
     */
    public ActionListener sortModeListener;
    /**
     * Overwritten on each full-card bind, so it holds the id of the last topic bound, not of a
     * selected one.
     */
    public String topicId;
    /**
     * Told when a bound video starts playing; it may be null, and then a video's playing flag is
     * never set to true.
     */
    public TopicInfoListener callback;
    public String forumId;
    public int getViewMode() {
        return viewMode;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
    public void setSortMode(String sortMode) {
        this.sortMode = sortMode;
    }
    /**
     * Compared with "1" in every tap handler to decide whether a statistics event is sent; equals
     * is called on it, so initialize must set it before the first tap.
     */
    public String forumMode;
    /**
     * The three layouts sit at indices 0, 1 and 2, which are the values getItemType returns for
     * header, full card and small row.
     */
    public BoradDetailAdapter(Context context) {
        super(new int[]{R.layout.dz_layout_borad_head, R.layout.dz_item_topic, R.layout.dz_item_topic_small}
                , new int[]{0, 0, 0});
    }

    /**
     * 初始化赋值
     */
    public void initialize(Context context, String forumMode, ActionListener sortModeListener, TopicPresenter presenter) {
        // bindItem, the bind methods and the tap handlers all read these fields, and
        // createViewHolder passes context to BForumLayout, so this call must come before the first
        // row is created.
        this.forumMode = forumMode;
        this.context = context;
        this.sortModeListener = sortModeListener;
        this.presenter = presenter;
    }

    public void setCallback(TopicInfoListener callback) {
        this.callback = callback;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }
    /**
     * The header type builds a BForumLayout in code instead of using the inflated itemView; any
     * other type picks its holder class from viewMode rather than from viewType.
     */
    @Override
    public PageViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == R.layout.dz_layout_borad_head) {
            return new PageViewHolder(new BForumLayout(context));
        } else {
            if (viewMode == 1) {
                return new ItemViewHolder(itemView);
            } else {
                return new SmallItemViewHolder(itemView);
            }
        }
    }

    /**
     * Writes the static mode, so the change reaches every adapter instance; rows that already
     * exist keep the holder class they were built with.
     */
    public void toDataPosition(int viewMode) {
        BoradDetailAdapter.viewMode = viewMode;
    }
    /**
     * Header rows convert their ForumsInfo through GsonUtils with a TypeToken before handing it
     * and the sort listener to the layout. Topic rows follow viewMode, which must equal the mode
     * in force when the holder was created, because each bind method casts the holder to its own
     * class.
     */
    @SuppressLint("CheckResult")
    @Override
    public void bindItem(PageViewHolder holder, ForumTempsInfo item, int position, int viewType) {
        if (item.getModelTitle().equals("topinfo")) {
            BForumLayout layout = (BForumLayout) holder.itemView;
            ForumsInfo modelData = (ForumsInfo) item.getModelData();
            Type type = new TypeToken<ForumsInfo>() {
            }.getType();
            ForumsInfo forumsInfo = GsonUtils.convertObject(modelData, type);
            layout.setOnSortModeListener(sortModeListener);
            layout.setAdapterData(forumsInfo);
        } else {
            if (viewMode == 1) {
                bindTopicItem(holder, item, position);
            } else {
                bindSmallItem(holder, item, position);
            }
        }
    }

    /**
     * The converted topicInfo is captured by every listener set here, so like toggles and video
     * state changes write to that object, while the wrapper t is what gets passed on to
     * TopicActivity.
     */
    @SuppressLint("CheckResult")
    private void bindTopicItem(PageViewHolder holder, ForumTempsInfo t, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        ForumTempsInfo modelData = t;
        Type type = new TypeToken<TopicInfo>() {
        }.getType();
        final TopicInfo topicInfo = GsonUtils.convertObject((TopicInfo) modelData.getModelData(), type);
        // The avatar decoration container is optional in the layout, so FrameDecorator runs only
        // when it was bound.
        if (null != viewHolder.mIv_touxian) {
            new FrameDecorator(context,topicInfo,viewHolder.mIv_touxian);
        }
        // The nine-grid shows only when the topic has at least one image; the pattern list is
        // hidden in both branches.
        if (topicInfo.list_b_img != null && !topicInfo.list_b_img.isEmpty()) {
            viewHolder.patternListView.setVisibility(View.GONE);
            viewHolder.image_container.setVisibility(View.VISIBLE);
            final List<AssImageInfo> imagesInfo = new ArrayList<>();
            AssImageInfo info;
            if (topicInfo.list_b_img != null) {
                int size = topicInfo.list_b_img.size();
                for (int i = 0; i < size; i++) {
                    info = new AssImageInfo();
                    info.setThumbnailUrl(topicInfo.list_b_img.get(i).getImage_url());
                    // Width and height come in as strings, and a value that cannot be parsed falls
                    // back to 111, so a width of "abc" gives an image width of 111.
                    info.setImageViewWidth(CommonUtils.parseIntOrDefault(topicInfo.list_b_img.get(i).width, 111));
                    info.setImageViewHeight(CommonUtils.parseIntOrDefault(topicInfo.list_b_img.get(i).height, 111));
                    imagesInfo.add(info);
                }
            }
            // A new grid adapter is made on each bind. Tapping any image opens the topic, not an
            // image viewer, with request code 1001 so the result goes back to the hosting
            // Activity; the cast means context must be an Activity.
            AssNineGridViewAdapter assNineGridViewAdapter = new AssNineGridViewAdapter(context, imagesInfo) {
                @Override
                public void onImageItemClick(Context context, AssNineGridView nineGridView, int index, List<AssImageInfo> imgInfo) {
                    if (forumMode.equals("1")) {
                        StatisticsUtils.trackEvent(context, "社区"+"-"+"灌水"+"-"+"帖子",  topicInfo.post_name);
                    }
                    Intent intent = new Intent(context, TopicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", topicInfo.id);
                    bundle.putSerializable("topicInfo", t);
                    intent.putExtras(bundle);
                    ((Activity) context).startActivityForResult(intent, 1001);
                }
            };
            viewHolder.angv.setAdapter(assNineGridViewAdapter);
        } else {
            // With no images, both the pattern list and the image container are hidden.
            viewHolder.patternListView.setVisibility(View.GONE);
            viewHolder.image_container.setVisibility(View.GONE);
        }
        //视频帖子
        if (topicInfo.list_b_video != null && !topicInfo.list_b_video.isEmpty()) {
            viewHolder.patternListView.setVisibility(View.GONE);
            viewHolder.dk_video_view.setVisibility(View.VISIBLE);
            // Each bind replaces the state listener, so a recycled view only reports the topic it
            // is currently bound to.
            viewHolder.dk_video_view.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                }
                @Override
                public void onPlayStateChanged(int playState) {
                    // On entering the playing state, with a callback present, the topic is flagged
                    // and stamped with whole seconds (1234567 ms becomes 1234) before the callback
                    // hears of it. Any other state clears the flag.
                    if(BaseVideoView.STATE_PLAYING==playState){
                        if (null!=callback) {
                            topicInfo.isVideoPlaying=true;
                            topicInfo.videoStartTime=System.currentTimeMillis()/1000;
                            callback.onTopicSelected(topicInfo);
                        }
                    }else{
                        topicInfo.isVideoPlaying=false;
                    }
                }
            });
            // Only the first video is used: its URL goes to the player and its cover image goes to
            // the controller's thumbnail.
            final ForumVideo rv_video = topicInfo.list_b_video.get(0);
            String videoUrl = rv_video.b_video_url;
            int video_play_num = topicInfo.video_play_num;
            // The player is added to the shared VideoViewManager under the tag "forum" before the
            // URL and controller are set.
            VideoViewManager.instance().add(viewHolder.dk_video_view, "forum");
            viewHolder.dk_video_view.setUrl(videoUrl);
            ImageLoader2.loadImage(context, rv_video.b_img_url, viewHolder.videoController.getThumb());
            viewHolder.dk_video_view.setVideoController(viewHolder.videoController);
        } else {
            // Video and image grid are decided separately, so a topic with both shows both.
            viewHolder.dk_video_view.setVisibility(View.GONE);
        }
        viewHolder.user_name.setText(topicInfo.user_nick);
        ImageLoader2.loadWithPlaceholder(context, topicInfo.new_head_url, viewHolder.head_portrait, R.drawable.bm_default_icon);
        // The head frame is shown only when it has a non-empty URL; INVISIBLE, not GONE, keeps the
        // avatar's spacing unchanged.
        if (null != topicInfo.user_head_frame && !TextUtils.isEmpty(topicInfo.user_head_frame.url)) {
            ImageLoader2.loadImage(context, topicInfo.user_head_frame.url, viewHolder.mIvHeadFrame);
            viewHolder.mIvHeadFrame.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvHeadFrame.setVisibility(View.INVISIBLE);
        }

        // Pinned or essence topics use the double title with badges, and each badge and its spacer
        // are switched on their own. The deleted badge (audit state "4") is checked only in this
        // branch, so a plain deleted topic shows none.
        if (topicInfo.top_state.equals("1") || topicInfo.essence_state.equals("1")) {
            viewHolder.chosen_theme_item_brief.setVisibility(View.GONE);
            viewHolder.landlord_title_double.setVisibility(View.VISIBLE);
            viewHolder.landlord_title_double.setText(topicInfo.post_name);
            if (!TextUtils.isEmpty(topicInfo.essence_state) && topicInfo.essence_state.equals("1")) {//判断是否精华帖
                viewHolder.mTvEssenceState.setVisibility(View.VISIBLE);
                viewHolder.mTvEssenceBlank.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvEssenceState.setVisibility(View.GONE);
                viewHolder.mTvEssenceBlank.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(topicInfo.top_state) && topicInfo.top_state.equals("1")) {//判断是否置顶
                viewHolder.mTopState.setVisibility(View.VISIBLE);
                viewHolder.mTvBlank.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTopState.setVisibility(View.GONE);
                viewHolder.mTvBlank.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(topicInfo.audit_state) && topicInfo.audit_state.equals("4")) {//判断删除状态
                viewHolder.mTvDelState.setVisibility(View.VISIBLE);
                viewHolder.mTvDelEmpty.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvDelState.setVisibility(View.GONE);
                viewHolder.mTvDelEmpty.setVisibility(View.GONE);
            }
        } else {
            viewHolder.landlord_title_double.setVisibility(View.GONE);
            viewHolder.chosen_theme_item_brief.setVisibility(View.VISIBLE);
            viewHolder.chosen_theme_item_brief.setText(topicInfo.post_name);
        }
        //主帖简介为空的时候不显示
        if (!TextUtils.isEmpty(topicInfo.post_content_introduction.trim())) {
            viewHolder.chosen_theme_item_info.setText(ForumTextParser.parse(context, topicInfo.post_content_introduction));
            viewHolder.chosen_theme_item_info.setVisibility(View.VISIBLE);
        } else {
            viewHolder.chosen_theme_item_info.setVisibility(View.GONE);
        }
        String create_time = topicInfo.create_time;
        // With a null or empty time the text is cleared.
        if (create_time != null && !TextUtils.isEmpty(create_time)) {
            String times = TimeUtils.formatTime(topicInfo.create_time);
            viewHolder.chosen_theme_item_times.setText(times);
        } else {
            viewHolder.chosen_theme_item_times.setText("");
        }
        // The view count is shown with the "次浏览" (views) suffix appended.
        viewHolder.mTvBrowseNum.setText(topicInfo.browse_num + "次浏览");
        viewHolder.mTvCommentNum.setText(topicInfo.comment_num);
        viewHolder.mCbThumb.setText(String.valueOf(topicInfo.upvote_num));
        // Only "1" counts as liked; calling equals on the constant means a null state simply falls
        // to unliked.
        if ("1".equals(topicInfo.upvote_state)) {
            viewHolder.mCbThumb.setChecked(true);
            viewHolder.mCbThumb.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            viewHolder.mCbThumb.setChecked(false);
            viewHolder.mCbThumb.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }

        // The checkbox's current state picks the branch. For example, 5 likes becomes 6 when it is
        // checked and 4 when it is unchecked, and at 0 the unchecked branch stays at 0 rather than
        // going negative. The new count and state are written into topicInfo, so later taps start
        // from the updated value.
        ViewClicks.clicks(viewHolder.mCbThumb).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    boolean isChecked = viewHolder.mCbThumb.isChecked();
                    if (isChecked) {
                        viewHolder.mCbThumb.setTextColor(context.getResources().getColor(R.color.main_color));
                        int point_like_num = topicInfo.upvote_num + 1;
                        viewHolder.mCbThumb.setText(String.valueOf(point_like_num));
                        topicInfo.upvote_state = "1";
                        topicInfo.upvote_num = point_like_num;
                    } else {
                        viewHolder.mCbThumb.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
                        int point_like_num = topicInfo.upvote_num - 1 >= 0 ? topicInfo.upvote_num - 1 : 0;
                        viewHolder.mCbThumb.setText(String.valueOf(point_like_num));
                        topicInfo.upvote_state = "0";
                        topicInfo.upvote_num = point_like_num;
                    }
                    //点赞接口
                    Map<String, String> praiseMap = RequestParams.ParamsBuilder.buildLoginParams(context);
                    // type tells the server whether this is a like or an unlike; target_id is the
                    // topic id.
                    praiseMap.put("state", "2");
                    praiseMap.put("type", isChecked ? "1" : "0"); // 点赞1;取消点赞0
                    praiseMap.put("target_id", topicInfo.id);
                    presenter.submitPraise(praiseMap);
                });
        // Same navigation as tapping the card: an optional statistics event, then TopicActivity
        // with request code 1001.
        viewHolder.patternListView.setOnClickResultlistener(new PatternListView.OnClickResultlistener() {
            @Override
            public void onClickResult(int clickResult) {
                if (forumMode.equals("1")) {
                    StatisticsUtils.trackEvent(context,  "社区"+"-"+"灌水"+"-"+"帖子", topicInfo.post_name);
                }
                Intent intent = new Intent(context, TopicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("topicId", topicInfo.id);
                bundle.putSerializable("topicInfo", t);
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 1001);
            }
        });

        // Tapping the whole card opens the topic with both its id and the original wrapper in the
        // extras.
        viewHolder.item_layout.setOnClickListener(view -> {
            if (forumMode.equals("1")) {
                StatisticsUtils.trackEvent(context, "社区"+"-"+"灌水"+"-"+"帖子",  topicInfo.post_name);
            }
            Intent intent = new Intent(context, TopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topicInfo.id);
            bundle.putSerializable("topicInfo", t);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, 1001);
        });

        // The name and the avatar both open the author's profile through the byUserId extra, using
        // a plain startActivity with no result.
        viewHolder.user_name.setOnClickListener(view -> {
            Intent intent = new Intent(context, ForumUserActivity.class);
            intent.putExtra("byUserId", topicInfo.syvimex_user_id);
            context.startActivity(intent);
        });

        viewHolder.head_portrait.setOnClickListener(view -> {
            Intent intent = new Intent(context, ForumUserActivity.class);
            intent.putExtra("byUserId", topicInfo.syvimex_user_id);
            context.startActivity(intent);
        });
        topicId = topicInfo.id;
        // 打赏
        viewHolder.rtvRewardNumber.setTag(position);
        // A count of 0 or less hides the reward label; a count of 3 shows the label_syvimex_bean
        // string formatted with 3.
        if (topicInfo.syvimex_dou_num > 0) {
            viewHolder.rtvRewardNumber.setVisibility(View.VISIBLE);
            viewHolder.rtvRewardNumber.setText(context.getResources().getString(R.string.label_syvimex_bean,topicInfo.syvimex_dou_num));
        } else {
            viewHolder.rtvRewardNumber.setVisibility(View.GONE);
        }
        //判断是否帖子被锁定
        if (!TextUtils.isEmpty(topicInfo.lock_state) && ForumConstants.TRUE.equals(topicInfo.lock_state)) {
            viewHolder.mIvIconLockPost.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvIconLockPost.setVisibility(View.GONE);
        }
    }
    /**
     * 帖子列表按照9宫格随机布局大小图
     */
    public class ItemViewHolder extends PageViewHolder {
        /**
         * ButterKnife binds every annotated field from its R2 id in the constructor, and
         * bindTopicItem reads these fields on each bind.
         */
        @BindView(R2.id.landlord_title_double)
        public MixtureTextView landlord_title_double;
        @BindView(R2.id.chosen_theme_item_info)
        public TextView chosen_theme_item_info;
        @BindView(R2.id.chosen_theme_item_brief)
        public TextView chosen_theme_item_brief;
        @BindView(R2.id.chosen_theme_item_times)
        public TextView chosen_theme_item_times;
        @BindView(R2.id.user_name)
        public TextView user_name;
        @BindView(R2.id.head_portrait)
        public CircleImageView head_portrait;
        //# 视频播放器
        @BindView(R2.id.dk_video_view)
        public VideoView dk_video_view;
        @BindView(R2.id.patternListView)
        public PatternListView patternListView;
        //# 图片容器
        @BindView(R2.id.image_container)
        public LinearLayout image_container;
        //# 点赞
        @BindView(R2.id.cb_topic_thumbs_num)
        public CheckBox mCbThumb;
        @BindView(R2.id.tv_post_browse_num)
        public TextView mTvBrowseNum;
        @BindView(R2.id.tv_post_comment_num)
        public TextView mTvCommentNum;
        @BindView(R2.id.main_layout)
        public LinearLayout item_layout;
        @BindView(R2.id.iv_icon_lock_post)
        public ImageView mIvIconLockPost;
        //打赏
        @BindView(R2.id.rtv_reward_number)
        public RotateTextView rtvRewardNumber;
        @BindView(R2.id.iv_head_frame)
        public ImageView mIvHeadFrame;
        @BindView(R2.id.tv_des)
        public TextView mTvEssenceState;
        @BindView(R2.id.tv_des_blank)
        public TextView mTvEssenceBlank;
        @BindView(R2.id.iv_top_state)
        public TextView mTopState;
        @BindView(R2.id.tv_blank)
        public TextView mTvBlank;
        @BindView(R2.id.tv_del_state)
        public TextView mTvDelState;
        @BindView(R2.id.tv_del_blank)
        public TextView mTvDelEmpty;
        @BindView(R2.id.layout_iv)
        public LinearLayout mIv_touxian;
        @BindView(R2.id.angv)
        public AssNineGridView angv;

        /**
         * Made once per holder and reused on every bind, where it is attached to that holder's
         * video view and given the cover image.
         */
        public StandardVideoController videoController;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            videoController = new StandardVideoController(itemView.getContext());
            videoController.setupControls("", false);

        }
    }

    // 小型 item 的 holder
    public class SmallItemViewHolder extends PageViewHolder {
        @BindView(R2.id.tv_small_title)
        public TextView tv_small_title;
        @BindView(R2.id.tv_small_name)
        public TextView tv_small_name;
        @BindView(R2.id.tv_small_content)
        public TextView tv_small_content;
        @BindView(R2.id.tv_small_time)
        public TextView tv_small_time;
        @BindView(R2.id.tv_post_browse_num)
        public TextView tv_small_browse_count;
        @BindView(R2.id.tv_post_comment_num)
        public TextView tv_post_comment_num;
        @BindView(R2.id.iv_small_pic)
        public ImageView iv_small_pic;
        @BindView(R2.id.play_layout)
        public RelativeLayout play_layout;
        @BindView(R2.id.cb_topic_thumbs_num)
        public CheckBox cb_topic_thumbs_num;
        @BindView(R2.id.main_layout)
        public LinearLayout item_layout;
        @BindView(R2.id.iv_icon_lock_post)
        public ImageView iv_icon_lock_post;
        //打赏
        @BindView(R2.id.rtv_reward_number)
        public RotateTextView rtv_reward_number;
        /**
         * Read from the layout when the holder is built, so each bind can restore it after an
         * earlier bind lowered it to 2.
         */
        int contentMaxLines;

        public SmallItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            contentMaxLines = tv_small_content.getMaxLines();
        }
    }

    /**
     * Uses the same conversion, like toggle, reward, lock and card-tap logic as the full card, but
     * has no video player, badges or profile taps. Its single picture slot shows the video cover,
     * or else the first image, or else is hidden.
     */
    private void bindSmallItem(PageViewHolder holder, ForumTempsInfo t, int position) {
        final SmallItemViewHolder viewHolder = (SmallItemViewHolder) holder;
        ForumTempsInfo modelData = t;
        Type type = new TypeToken<TopicInfo>() {
        }.getType();
        final TopicInfo topicInfo = GsonUtils.convertObject((TopicInfo) modelData.getModelData(),type);
        viewHolder.cb_topic_thumbs_num.setText(String.valueOf(topicInfo.upvote_num));
        if ("1".equals(topicInfo.upvote_state)) {
            viewHolder.cb_topic_thumbs_num.setChecked(true);
            viewHolder.cb_topic_thumbs_num.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            viewHolder.cb_topic_thumbs_num.setChecked(false);
            viewHolder.cb_topic_thumbs_num.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }
        viewHolder.tv_small_title.setText(topicInfo.post_name);
        // The content's max lines is reset to the layout value on each bind, and the title's line
        // count is read only after the new title has been laid out.
        viewHolder.tv_small_content.setMaxLines(viewHolder.contentMaxLines);
        viewHolder.tv_small_title.post(() -> {
            // A title that wraps to exactly two lines caps the content at two lines; a title of
            // one line leaves the limit read from the layout.
            if (viewHolder.tv_small_title.getLineCount() == 2) {
                viewHolder.tv_small_content.setMaxLines(2);
            }
        });
        // Unlike the full card, the content is set without an emptiness check, so an empty
        // introduction leaves a blank text view.
        viewHolder.tv_small_content.setText(ForumTextParser.parse(context, topicInfo.post_content_introduction));
        String create_time = topicInfo.create_time;
        if (create_time != null && !TextUtils.isEmpty(create_time)) {
            String times = TimeUtils.formatTime(topicInfo.create_time);
            viewHolder.tv_small_time.setText(times);
        } else {
            viewHolder.tv_small_time.setText("");
        }
        viewHolder.tv_small_name.setText(topicInfo.user_nick);
        viewHolder.tv_small_browse_count.setText(topicInfo.browse_num + "次浏览");
        viewHolder.tv_post_comment_num.setText(topicInfo.comment_num);

        // For a video, the play overlay and the cover are shown using a plain image load.
        // Otherwise the overlay is hidden and the first image is loaded with rounded corners of
        // radius 4 and the default icon as placeholder.
        if (topicInfo.list_b_video != null && !topicInfo.list_b_video.isEmpty()) {
            viewHolder.play_layout.setVisibility(View.VISIBLE);
            viewHolder.iv_small_pic.setVisibility(View.VISIBLE);
            final ForumVideo rv_video = topicInfo.list_b_video.get(0);
            ImageLoader2.loadImage(context, rv_video.b_img_url, viewHolder.iv_small_pic);
        }else{
           viewHolder.play_layout.setVisibility(View.GONE);
            if (topicInfo.list_b_img != null && topicInfo.list_b_img.size() > 0) {
                viewHolder.iv_small_pic.setVisibility(View.VISIBLE);
                //图片是否存在，不为空的时候加载
                ImageLoader2.ImageLoaderHelper.loadRoundedImage(context, topicInfo.list_b_img.get(0).getImage_url(), viewHolder.iv_small_pic, 4,R.drawable.bm_default_icon);
            }else {
                viewHolder.iv_small_pic.setVisibility(View.GONE);
            }
        }

        // Same like logic as the full card: it updates the count at once, with a floor of 0,
        // stores it on topicInfo, and sends the praise request.
        ViewClicks.clicks(viewHolder.cb_topic_thumbs_num).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        boolean isChecked = viewHolder.cb_topic_thumbs_num.isChecked();
                        if (isChecked) {
                            viewHolder.cb_topic_thumbs_num.setTextColor(context.getResources().getColor(R.color.main_color));
                            int point_like_num = topicInfo.upvote_num + 1;
                            viewHolder.cb_topic_thumbs_num.setText(String.valueOf(point_like_num));
                            topicInfo.upvote_state = "1";
                            topicInfo.upvote_num = point_like_num;

                        } else {
                            viewHolder.cb_topic_thumbs_num.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
                            int point_like_num = topicInfo.upvote_num - 1 >= 0 ? topicInfo.upvote_num - 1 : 0;
                            viewHolder.cb_topic_thumbs_num.setText(String.valueOf(point_like_num));
                            topicInfo.upvote_state = "0";
                            topicInfo.upvote_num = point_like_num;
                        }
                        //点赞接口
                        Map<String, String> praiseMap = RequestParams.ParamsBuilder.buildLoginParams(context);
                        praiseMap.put("state", "2");
                        praiseMap.put("type", isChecked ? "1" : "0"); // 点赞1;取消点赞0
                        praiseMap.put("target_id", topicInfo.id);
                        presenter.submitPraise(praiseMap);
                    }
                });
        // 打赏
        viewHolder.rtv_reward_number.setTag(position);
        if (topicInfo.syvimex_dou_num > 0) {
            viewHolder.rtv_reward_number.setVisibility(View.VISIBLE);
            viewHolder.rtv_reward_number.setText(context.getResources().getString(R.string.label_syvimex_bean,topicInfo.syvimex_dou_num));
        } else {
            viewHolder.rtv_reward_number.setVisibility(View.GONE);
        }
        //判断是否帖子被锁定
        if (!TextUtils.isEmpty(topicInfo.lock_state) && ForumConstants.TRUE.equals(topicInfo.lock_state)) {
            viewHolder.iv_icon_lock_post.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_icon_lock_post.setVisibility(View.GONE);
        }
        // Tapping the row opens the topic with request code 1001, so context must again be an
        // Activity.
        viewHolder.item_layout.setOnClickListener(view -> {
            if (forumMode.equals("1")) {
                StatisticsUtils.trackEvent(context,"社区"+"-"+"灌水"+"-"+"帖子",  topicInfo.post_name);
            }
            Intent intent = new Intent(context, TopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topicInfo.id);
            bundle.putSerializable("topicInfo", t);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, 1001);
        });
    }

    /**
     * Left empty, because taps are handled by the listeners that each bind method sets on its own
     * views.
     */
    @Override
    public void onItemClick(View itemView, ForumTempsInfo forumTempsInfo, int position) {

    }

    /**
     * Returns 0 for the header and 1 or 2 for topics according to viewMode, which are the indices
     * of the layouts passed to the constructor. createViewHolder makes the same split by checking
     * the header layout id and then viewMode.
     */
    @Override
    public int getItemType(ForumTempsInfo forumTempsInfo) {

        if (forumTempsInfo.getModelTitle().equals("topinfo")) {
            return 0;
        } else {
            if (viewMode == 1) {
                return 1;
            } else {
                return 2;
            }
        }
    }
}
