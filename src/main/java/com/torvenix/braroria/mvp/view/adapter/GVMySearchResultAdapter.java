/*
 * Binds search-result video entries to feed-style cards. convert sizes the cover card from the
 * video's aspect ratio, loads the avatar, frame and cover images, formats the counters, sets the
 * like icon and builds a title whose app-name prefix is styled and clickable. It also records
 * which reward-count TextView belongs to which list position in rewardViews, so outside code can
 * update a visible row's reward count. bindClickListeners sends like, fullscreen, pause, reward
 * and comment taps to the adapter's listener with the CLICK_* codes, and an avatar tap opens
 * PlayerHomeActivity for any user other than the logged-in one.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.annotation.SuppressLint;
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
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.braroria.weiget.PlayTextureView;
import com.torvenix.braroria.weiget.RoundBackgroundColorSpan;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;
import app.util.ImageLoader;
import app.download.util.CommonUtils;
import app.braroria.feed.AppUtils;
import app.braroria.feed.StatusBarUtils;
import app.common.util.DensityUtil2;
import com.pellanix.basecommonlib.utils.SystemUserCache;

public class GVMySearchResultAdapter extends MyBaseQuickAdapter<GVSearchVideoBean, GVMySearchResultAdapter.MyHolder> {
    /**
     * Each CLICK_* value is passed to the listener's onViewClick to say which part of the card was
     * tapped.
     */
    public static final int CLICK_FULLSCREEN = 10001;
    public static final int CLICK_LIKE = 10002;
    public static final int CLICK_EXTRA = 10003;
    public static final int CLICK_COMMENT = 10004;
    public static final int CLICK_PAUSE = 10008;
    public static final int CLICK_TITLE = 10009;
    public static final int CLICK_REWARD = 10010;

    public Context context;
    /**
     * Keyed by the item's position in getData() as a decimal string, for example "3", and valued
     * by that row's reward-count view. It is a ConcurrentHashMap so it can be read while rows are
     * being rebound.
     */
    public ConcurrentHashMap<String, TextView> rewardViews = new ConcurrentHashMap<>();

    public GVMySearchResultAdapter(Context context, List<GVSearchVideoBean> data) {
        super(R.layout.adapter_search_result_item, data, context);
        this.context = context;
    }

    /**
     * Hands out the live map, not a copy, so callers see the entries change as rows are rebound.
     */
    public ConcurrentHashMap<String, TextView> getRewardViews() {
        return rewardViews;
    }

    @Override
    public void convert(final MyHolder holder, final GVSearchVideoBean bean) {
        // Width and height arrive as strings; a missing or non-numeric value is treated as 0.
        adjustCoverSize(holder, CommonUtils.parseIntOrDefault(bean.getWidth(), 0), CommonUtils.parseIntOrDefault(bean.getHeight(), 0));

        //设置头像框
        String headFrameUrl = bean.getHead_frame() == null ? "" : bean.getHead_frame().getUrl();
        if (TextUtils.isEmpty(headFrameUrl)) {
            holder.headFrame.setVisibility(View.INVISIBLE);
        } else {
            holder.headFrame.setVisibility(View.VISIBLE);
            ImageLoader.INSTANCE.loadImageWithSize(context, headFrameUrl, R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, holder.headFrame);
        }
        //设置头像
        Glide.with(context).load(bean.getVideo_head_url()).into(holder.headImage);

        //设置封面图
        Glide.with(context).load(bean.getVideo_cover_img()).into(holder.coverImage);

        //打赏
        rewardViews.values().remove(holder.rewardNumText);
        // The removal just before drops any entry still pointing at this recycled TextView under
        // its old position. The view is then filed under the first index whose element equals the
        // bean, or "-1" if the bean is not in the data list.
        rewardViews.put(String.valueOf(getData().indexOf(bean)), holder.rewardNumText);

        //设置用户名、时间、点赞数、评论数、打赏数
        holder.usernameText.setText(bean.getVideo_user_nick());
        holder.timeText.setText(bean.getCreate_time());
        // formatCount turns counts of 10000 or more into "w" units, while the share count below is
        // set as-is with no formatting.
        holder.likeNumText.setText(formatCount(bean.getLike_num()));
        holder.commentNumText.setText(formatCount(bean.getComment_num()));
        holder.rewardNumText.setText(formatCount(bean.getBm_dou_num()));
        holder.playNumText.setText(formatCount(bean.getPlay_num()));
        holder.setText(R.id.tv_gv_common_item_share, bean.getShare_num());

        //点赞状态
        if (bean.getIs_praise().equals("0")) { //0=未点赞，1=已点赞
            // Only "0" gets the not-liked icon; every other value, including "1", shows the liked
            // icon.
            holder.likeImage.setBackground(context.getResources().getDrawable(R.drawable.gv_follow_like));
        } else {
            holder.likeImage.setBackground(context.getResources().getDrawable(R.drawable.ic_gv_like_yes));
        }

        //设置标题
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The title is the app name followed immediately by the title. With app name "AB" and
        // title "hello", the spans below cover characters 0 to 2, so only "AB" is bold, drawn
        // white on a rounded blue background, and tappable as CLICK_TITLE.
        ssb.append(bean.getApp_name());
        ssb.append(bean.getTitle());
        int appLength = bean.getApp_name().length();
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        RoundBackgroundColorSpan spanUserName = new RoundBackgroundColorSpan(context, Color.parseColor("#0089FF"), Color.parseColor("#ffffff"));
        ssb.setSpan(styleSpan, 0, appLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(spanUserName, 0, appLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onViewClick(bean, holder, CLICK_TITLE);
                }
            }

        };
        ssb.setSpan(clickableSpan, 0, appLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.titleText.setText(ssb);
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        holder.titleText.setMovementMethod(LinkMovementMethod.getInstance());

        //点击事件
        bindClickListeners(holder, bean);
    }

    /**
     * 单击事件
     */
    @SuppressLint("CheckResult")
    public void bindClickListeners(final MyHolder holder, final GVSearchVideoBean bean) {
        //点赞，2秒之内只能点赞一次
        RxView.clicks(holder.likeImage).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> {
            // throttleFirst lets the first tap through and drops further taps on the like icon for
            // the next 2 seconds, so quick repeats send a single CLICK_LIKE.
            if (listener != null) {
                listener.onViewClick(bean, holder, CLICK_LIKE);
            }
        });

        //打开全屏
        holder.fullscreenImage.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClick(bean, holder, CLICK_FULLSCREEN);
            }
        });

        // 暂停
        holder.videoView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClick(bean, holder, CLICK_PAUSE);
            }
        });

        //打赏
        holder.rewardLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClick(bean, holder, CLICK_REWARD);
            }
        });

        //评论
        holder.commentLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClick(bean, holder, CLICK_COMMENT);
            }
        });

        //打开用户详情
        holder.headLayout.setOnClickListener(v -> {
            // Ids are compared as strings here. When the video belongs to the logged-in user, the
            // tap is ignored instead of opening their own page.
            if (TextUtils.equals(String.valueOf(SystemUserCache.loadUserCache().userId), bean.getVideo_user_id())) {
                return;
            }
            // PlayerHomeActivity receives the video owner's id under the extra "userId".
            context.startActivity(new Intent(context, PlayerHomeActivity.class).putExtra("userId", bean.getVideo_user_id()));
        });
    }

    /**
     * 不足一万显示整数，一万以上以w为单位保留一位小数
     */
    public String formatCount(float actual) {
        // Values below 10000 are truncated, not rounded: 9999.9 shows as "9999".
        if (actual < 10000) {
            return String.valueOf((int)actual);
        }
        // For example, 12345 becomes 1.2345, shown as "1.2w", and 19999 rounds to "2.0w".
        // String.format uses the default locale, so some locales print a comma as the decimal
        // separator.
        return String.format("%.1f", actual / 10000) + "w";
    }

    /**
     * 重置高宽
     */
    public void adjustCoverSize(final MyHolder holder, int width, int height) {
        // A height of 0 makes the ratio Infinity, which takes the first branch and gives a height
        // of 0. When width and height are both 0 the ratio is NaN, which fails the comparison, and
        // the cast of NaN gives a width of 0.
        float videoRatio = width * 1.0f / height;
        int screenWidth = AppUtils.getScreenWidth();
        // This is the screen width minus a 14dp margin on each side.
        int itemWidth = screenWidth - DensityUtil2.dp2px(context, 14f) * 2;
        // This is the screen height plus the status bar height; it is used only for portrait
        // videos on notched screens.
        int itemHeight = AppUtils.getScreenHeight() + StatusBarUtils.getStatusBarHeight(context);
        float screenRatio = AppUtils.getScreenWidth() * 1.0f / AppUtils.getScreenHeight();
        //手机屏幕与视频参数比较
        ViewGroup.LayoutParams params = holder.coverCard.getLayoutParams();

        // Example on a 1080x2340 screen (ratio about 0.46): a 1920x1080 video (ratio about 1.78)
        // is wider than the screen, so it takes the item width with height itemWidth / 1.78. A
        // 1080x1080 video (ratio 1.0) also lands here, but since width is not greater than height
        // it gets 540x540.
        if (videoRatio >= screenRatio) {//横屏
            int videoWidth = width > height ? itemWidth : screenWidth / 2;
            params.width = videoWidth;
            params.height = (int)(videoWidth / videoRatio);
        } else {//竖屏
            //判断是否全面屏
            if (!AppUtils.hasNotch()) {
                // Example with no notch on a 1080-wide screen: a 720x2000 video (ratio 0.36) gets
                // height 1080 and width (int)(1080 / 0.36) / 3 = 3000 / 3 = 1000.
                params.height = screenWidth;
                params.width = width > height ? (int)(screenWidth * videoRatio) : (int)((screenWidth * 1.0f / videoRatio)) / 3;
            } else {
                // Example on a notched screen with itemHeight 2400: the same 0.36 video gets width
                // (int)(2400 * 0.36) / 2 = 864 / 2 = 432.
                params.height = itemHeight;
                params.width = width > height ? (int)(itemHeight * videoRatio) : (int)(itemHeight * videoRatio) / 2;
            }
        }

        // Setting the params again is what makes the card apply the new size in its next layout
        // pass.
        holder.coverCard.setLayoutParams(params);
    }

    /**
     * Caches each card's child views once per inflated item, so convert and bindClickListeners can
     * reach them on recycled rows without looking them up again.
     */
    public class MyHolder extends BaseViewHolder {
        public CardView coverCard;
        public ImageView headFrame;
        public CircleImageView headImage;
        public TextView timeText;
        public RelativeLayout playLayout;
        public ImageView pauseImage;
        public ImageView coverImage;
        public ImageView fullscreenImage;
        public PlayTextureView videoView;
        public TextView usernameText;
        public RelativeLayout headLayout;
        public RelativeLayout likeNumLayout;
        public ImageView likeImage;
        public TextView titleText;
        public TextView likeNumText;
        public TextView commentNumText;
        public TextView rewardNumText;
        public TextView playNumText;
        public ImageView playNumImage;
        public CardView cardView;
        public RelativeLayout rewardLayout;
        public RelativeLayout commentLayout;

        public MyHolder(View item) {
            super(item);

            headFrame = (ImageView) item.findViewById(R.id.img_gv_search_headframe);
            headImage = (CircleImageView) item.findViewById(R.id.img_gv_search_item_head);
            timeText = (TextView) item.findViewById(R.id.tv_gv_search_item_time);
            playLayout = (RelativeLayout) item.findViewById(R.id.rl_gv_search_item_play);
            pauseImage = (ImageView) item.findViewById(R.id.img_gv_search_item_pause);
            coverImage = (ImageView) item.findViewById(R.id.img_gv_search_item_cover);
            fullscreenImage = (ImageView) item.findViewById(R.id.img_gv_search_item_quanping);
            videoView = (PlayTextureView) item.findViewById(R.id.img_gv_searchd_item_video);
            usernameText = (TextView) item.findViewById(R.id.tv_gv_search_item_username);
            headLayout = (RelativeLayout) item.findViewById(R.id.rl_gv_search_item_head);
            likeNumLayout = (RelativeLayout) item.findViewById(R.id.rl_gv_search_item_likenum);
            likeImage = (ImageView) item.findViewById(R.id.img_gv_search_item_likenum);
            titleText = (TextView) item.findViewById(R.id.tv_gv_search_item_title);
            likeNumText = (TextView) item.findViewById(R.id.tv_gv_search_item_likenum);
            commentNumText = (TextView) item.findViewById(R.id.tv_gv_search_item_commentnum);
            rewardNumText = (TextView) item.findViewById(R.id.tv_gv_search_item_rewardnum);
            playNumText = (TextView) item.findViewById(R.id.tv_gv_search_item_playnum);
            playNumImage = (ImageView) item.findViewById(R.id.img_gv_search_item_playnum);
            coverCard = (CardView) item.findViewById(R.id.paly_careview_parent);
            rewardLayout = (RelativeLayout) item.findViewById(R.id.rl_gv_search_item_rewardnum);
            commentLayout = (RelativeLayout) item.findViewById(R.id.rl_gv_search_item_commentnum);
        }
    }

}
