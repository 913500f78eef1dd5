/*
 * Binds liked-video entries to card rows. Each row has a video area, a cover, the author's avatar
 * and frame, a relative time, and like, comment, reward and share counts. The title is prefixed by
 * the app name, styled and tappable. Taps on pause, like, fullscreen, comment, reward, the video
 * surface and the app name are not handled here; they go to the inherited listener with the item,
 * the holder and a TYPE_ code. Tapping the author header opens that user's home page unless the
 * author is the current user. Comment count views are recorded by list position so a
 * ReleaseCommentEvent can update the number in place.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVFavoriteBean;
import com.torvenix.braroria.event.ReleaseCommentEvent;
import com.torvenix.braroria.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.braroria.weiget.PlayTextureView;
import com.torvenix.braroria.weiget.RoundBackgroundColorSpan;
import com.torvenix.braroria.weiget.VideoTouchView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;

import app.util.ImageLoader;
import app.download.util.CommonUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.common.util.TimeUtils;
import app.braroria.feed.AppUtils;
import app.braroria.feed.StatusBarUtils;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;

/**
 * 我喜欢的视频
 */

public class FavoriteRvAdapter extends MyBaseQuickAdapter<GVFavoriteBean, FavoriteRvAdapter.MyHolder> {
    /**
     * Click type codes passed to the listener so it knows which control was
     * tapped.
     */
    public static final int TYPE_LIKE = 10001;
    public static final int TYPE_COMMENT = 10002;
    public static final int TYPE_REWARD = 10003;
    public static final int TYPE_FULLSCREEN = 10005;
    /**
     * Sent by both the pause button and the video surface, so the listener cannot tell those two
     * apart by code alone.
     */
    public static final int TYPE_PLAY = 10008;
    public static final int TYPE_TITLE = 10009;
    /**
     * Compared with the item's author id before opening a profile. It stays null with the
     * two-argument constructor, and then only the cached login id can match.
     */
    public String currentUserId;
    /**
     * Keyed by the item's list position as a string, such as "3", and overwritten each time that
     * position is bound.
     */
    public ConcurrentHashMap<String, TextView> commentNumViews = new ConcurrentHashMap<>();

    /**
     * Both constructors use the same row layout; this one also records which user the screen
     * belongs to.
     */
    public FavoriteRvAdapter(Context context, List<GVFavoriteBean> dataList, String currentUserId) {
        super(R.layout.adapter_favorite_item, dataList,context);
        this.currentUserId = currentUserId;
    }

    public FavoriteRvAdapter(Context context, List<GVFavoriteBean> dataList) {
        super(R.layout.adapter_favorite_item, dataList, context);
    }

    public ConcurrentHashMap<String, TextView> getCommentNumViews() {
        return commentNumViews;
    }

    @Subscribe
    public void setCommentNum(ReleaseCommentEvent event) {
        commentNumViews.get(String.valueOf(event.getPosition())).setText(String.valueOf(event.getCommentNum()));
    }

    @Override
    public void convert(MyHolder holder, GVFavoriteBean item) {
        // indexOf matches by equals, so if equal items appear twice, the first position is the one
        // recorded.
        commentNumViews.put(String.valueOf(getData().indexOf(item)),holder.tv_CommentNum);
        // A missing or unparseable dimension becomes 0.
        int videoWidth = CommonUtils.parseIntOrDefault(item.getWidth(), 0);
        int videoHeight = CommonUtils.parseIntOrDefault(item.getHeight(), 0);
        setItemSize(holder, videoWidth, videoHeight);

        holder.tv_videoTitle.setText(item.getTitle());
        holder.tv_likeNum.setText(formatCount(item.getLike_num()));
        holder.tv_CommentNum.setText(formatCount(item.getComment_num()));
        holder.tv_rewardNum.setText(formatCount(item.getBm_dou_num()));
        holder.tv_userName.setText(item.getUser_nick());
        holder.tv_time.setText(item.getCreate_time());
        // Replaces the raw create time set on the line above with its relative form.
        String time = TimeUtils.formatRelativeTime(item.getCreate_time());
        holder.tv_time.setText(time);
        Glide.with(context).load(item.getVideo_cover_img()).into(holder.img_videoCover);
        holder.img_videoCover.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_gv_common_item_share,item.getShare_num());
        // An empty frame url hides the frame; otherwise a recycled holder is made visible again
        // here.
        String headFrame = item.getHead_frame() != null ? item.getHead_frame().getUrl() : "";
        if (TextUtils.isEmpty(headFrame)) {
          holder.img_headFrame.setVisibility(View.INVISIBLE);
        }else {
            holder.img_headFrame.setVisibility(View.VISIBLE);
            ImageLoader.INSTANCE.loadImageWithSize(context, headFrame, R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp,
                    holder.img_headFrame);
        }
        ImageLoader.INSTANCE.loadImageWithSize(context, item.getHead_url(), R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp,
         holder.img_userIcon);
        // Only "1" counts as liked; any other value shows the unliked drawable.
        if (item.getIs_like().equals("1")) {
            holder.img_likeIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_gv_like_yes));
        } else {
            holder.img_likeIcon.setBackground(context.getResources().getDrawable(R.drawable.gv_follow_like));
        }
        // The app name and the title are joined with no separator. Bold, a blue rounded background
        // with white text, and a click span then cover only the first appNameLength characters.
        // For example, "Game" plus "Hi" gives "GameHi" with the spans over characters 0 to 4.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(item.getApp_name());
        ssb.append(item.getTitle());
        int appNameLength = item.getApp_name().length();
        // 应用名加粗
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, appNameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 此处设置背景色
        ssb.setSpan(new RoundBackgroundColorSpan(context, Color.parseColor("#0089FF"), Color.parseColor("#ffffff")), 0, appNameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 加入可点击操作
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onViewClick(item, holder, TYPE_TITLE);
                }
            }
        }, 0, appNameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // This replaces the plain title set earlier in convert with the styled one.
        holder.tv_videoTitle.setText(ssb);
        // Without LinkMovementMethod the ClickableSpan never receives taps, and the app-name click
        // would do nothing.
        holder.tv_videoTitle.setMovementMethod(LinkMovementMethod.getInstance());
        // Sizes the card a second time using the same safely parsed width and height.
        setItemSize(holder,videoWidth,videoHeight);
        bindClickListeners(holder, item);
        holder.rl_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile opens only when the author differs from both currentUserId and the
                // cached logged-in user id, so tapping one's own header does nothing.
                if (!TextUtils.equals(item.getUser_id(), currentUserId)
                        && !TextUtils.equals(item.getUser_id(), String.valueOf(SystemUserCache.loadUserCache().userId))) {
                    context.startActivity(new Intent(context, PlayerHomeActivity.class).putExtra("userId", item.getUser_id()));
                }
            }
        });

    }

    // 点赞、评论、打赏 等数据的格式化
    public String formatCount(float num) {
        // Below 10000 the value is truncated to an int, so 9999.9 shows "9999". From 10000 up it
        // is divided by 10000 and shown with one decimal in the default locale plus "w", so 12345
        // shows "1.2w".
        return num < 10000 ? String.valueOf((int) num) : String.format("%.1f", num / 10000) + "w";
    }


    /**
     * Chooses the card's width and height by comparing the video's width-to-height ratio with the
     * screen's. A video at least as wide as the screen ratio gets a fixed width, and its height
     * follows from the ratio. A narrower video gets a fixed height, and its width is derived from
     * the ratio, with separate rules for notched and plain screens.
     */
    public void setItemSize(MyHolder videoHolder, int videoWidth, int videoHeight) {

        // The aspect ratio as a float, so a 1920x1080 video gives about 1.78.
        float Wh_video = videoWidth * 1.0f / videoHeight;
        int maxWidth = AppUtils.getScreenWidth();

        // Notched screens use this taller cap, which adds the status bar height to the screen
        // height.
        int maxHeight = AppUtils.getScreenHeight() + StatusBarUtils.getStatusBarHeight(context);
        //屏幕宽高比
        float Wh_screen_def = AppUtils.getScreenWidth() * 1.0f / AppUtils.getScreenHeight();

        //视频父布局的布局参数
        ViewGroup.LayoutParams layoutParams = videoHolder.cardParent.getLayoutParams();
        // 视频宽高比不小于屏幕宽高比
        if (Wh_video >= Wh_screen_def) {
            int width;
            // For example, a 1920x1080 video on a 1080-wide screen where 14dp is 42px gets width
            // 1080 - 84 = 996 and height 996 / 1.78, which is about 560.
            if (videoWidth > videoHeight) { //横屏视频
                width = maxWidth - UIUtil.dip2px(context, 14.0) * 2;
            } else { //竖屏视频
                // A portrait video can reach this arm when its ratio still meets the screen's; it
                // then takes half the screen width.
                width = maxWidth / 2;
            }
            layoutParams.width = width;
            layoutParams.height = (int) (width / Wh_video);
        } else { //视频宽高比小于屏幕宽高比
            // On a 1080x1920 screen (ratio 0.5625), a 540x1080 video (ratio 0.5) lands here.
            // Without a notch it gets height 1080 and width (int)(1080 / 0.5) / 3 = 720. The
            // landscape arm of either branch can only run when the screen itself is wider than
            // tall.
            if (!AppUtils.hasNotch()) { //如果不是异形屏走这里
                //高度设为屏幕宽度
                layoutParams.height = maxWidth;
                //根据视频宽高比计算宽度
                int tempVideoHeight = videoWidth > videoHeight ? (int) (maxWidth * Wh_video) : (int) (maxWidth / Wh_video) / 3;
                layoutParams.width = tempVideoHeight;
            } else { //异形屏
                //设置高度为最大高度
                layoutParams.height = maxHeight;
                //根据视频宽高比计算宽度
                int tempVideoHeight = videoWidth > videoHeight ? (int) (maxHeight * Wh_video) : (int) (maxHeight * Wh_video) / 2;
                layoutParams.width = tempVideoHeight;
            }
        }
        //执行设置宽高的操作
        videoHolder.cardParent.setLayoutParams(layoutParams);
    }

    /**
     * Every control forwards to the listener with its type code, and taps are ignored
     * when no listener is set.
     */
    public void bindClickListeners(final MyHolder holder, final GVFavoriteBean item) {
        holder.img_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(item, holder, TYPE_PLAY);
                }
            }
        });
        //点赞
        holder.rl_likeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(item, holder, TYPE_LIKE);
                }
            }
        });
//全屏
        holder.img_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(item, holder, TYPE_FULLSCREEN);
                }
            }
        });
//评论
        holder.rl_commentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(item, holder, TYPE_COMMENT);
                }
            }
        });
//打赏
        holder.rl_rewardNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(item, holder, TYPE_REWARD);
                }
            }
        });
        // Taps on the video surface use TYPE_PLAY, the same code as the pause button.
        holder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(item, holder, TYPE_PLAY);
                }
            }
        });
    }

    /**
     * Looks up the row's views once in its constructor so convert and bindClickListeners can use
     * the fields directly.
     */
    public class MyHolder extends BaseViewHolder {
        public ImageView img_headFrame;
        public RelativeLayout rl_rewardNum;
        public RelativeLayout rl_commentNum;
        public VideoTouchView videoTouchView;
        public CircleImageView img_userIcon;
        public TextView tv_time;
        public RelativeLayout rl_play;
        public ImageView img_pause;
        public ImageView img_videoCover;
        public ImageView img_fullscreen;
        public PlayTextureView videoView;
        public TextView tv_userName;
        public RelativeLayout rl_head;
        public RelativeLayout rl_likeNum;
        public ImageView img_likeIcon;
        public TextView tv_videoTitle;
        public TextView tv_likeNum;
        public TextView tv_CommentNum;
        public TextView tv_rewardNum;
        public CardView cardParent;
        public RelativeLayout rl_gv_common_item_share;
        public TextView tv_gv_common_item_share;

        public MyHolder(View itemView) {
            super(itemView);
            //头像框
            img_headFrame = itemView.findViewById(R.id.img_gv_favorite_item_headframe);
            // 赞赏
            rl_rewardNum = itemView.findViewById(R.id.rl_gv_favorite_item_rewardnum);
            // 评论
            rl_commentNum = itemView.findViewById(R.id.rl_gv_favorite_item_commentnum);
            // 触摸事件
            videoTouchView = itemView.findViewById(R.id.gv_favorite_TouchView);
            // 头像
            img_userIcon = itemView.findViewById(R.id.img_gv_favorite_item_head);
            // 时间
            tv_time = itemView.findViewById(R.id.tv_gv_favorite_item_time);
            // 播放按钮
            rl_play = itemView.findViewById(R.id.rl_gv_favorite_item_play);
            // 播放暂停
            img_pause = itemView.findViewById(R.id.img_gv_favorite_item_pause);
            // 封面
            img_videoCover = itemView.findViewById(R.id.img_gv_favorite_item_cover);
            // 全屏
            img_fullscreen = itemView.findViewById(R.id.img_gv_favorite_item_quanping);
            // 视频内容
            videoView = itemView.findViewById(R.id.img_gv_favorited_item_video);
            // 名字
            tv_userName = itemView.findViewById(R.id.tv_gv_favorite_item_username);
            // 头像
            rl_head = itemView.findViewById(R.id.rl_gv_favorite_item_head);
            // 点赞
            rl_likeNum = itemView.findViewById(R.id.rl_gv_favorite_item_likenum);
            // Its background is swapped by convert between the liked and unliked drawables.
            img_likeIcon = itemView.findViewById(R.id.img_gv_favorite_item_likenum);
            // 标题
            tv_videoTitle = itemView.findViewById(R.id.tv_gv_favorite_item_title);
            // 点赞数量
            tv_likeNum = itemView.findViewById(R.id.tv_gv_favorite_item_likenum);
            // 评论数量
            tv_CommentNum = itemView.findViewById(R.id.tv_gv_favorite_item_commentnum);
            // 赞赏数量
            tv_rewardNum = itemView.findViewById(R.id.tv_gv_favorite_item_rewardnum);
            //父布局
            cardParent = itemView.findViewById(R.id.paly_careview_parent);
            //分享
            rl_gv_common_item_share = itemView.findViewById(R.id.rl_gv_common_item_share);
        }
    }
}
