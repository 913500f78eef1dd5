/*
 * Binds a user's published items to list rows, with one layout per state: state "2" rows show
 * text, images or a video cover, and state "1" rows show only a video cover. convert() picks the
 * layout, builds the colored "belongs to forum" line with buildBelongsText, and fills the view or
 * play count, the like checkbox and the reply count. Video rows go through loadVideoCover, which
 * reads the first video entry and calls resizeVideoLayout to size the video card from the screen
 * width. The context passed in is used for resources and image loading, and it is cast to Activity
 * when sizing video rows.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo;
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridView;
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridViewAdapter;
import com.torvenix.forum.user.publish.bean.PublishBean;

import java.util.ArrayList;
import java.util.List;

import app.download.util.CommonUtils;
import app.common.util.TimeUtils;
import app.util.ImageLoader2;
import app.forum.publish.mvp.PublishContract;
import app.common.base.data.utils.HtmlUtils;
import app.util.DisplayUtils;

/**
 * Implementing LoadMoreModule lets BaseQuickAdapter attach its load-more footer to this list.
 */
public class PublishAdapter extends BaseQuickAdapter<PublishBean, BaseViewHolder> implements LoadMoreModule {
    public PublishContract.Presenter presenter;

    /**
     * Must be an Activity whenever a video row is bound, because resizeVideoLayout casts it to one
     * to read the screen size.
     */
    public Context context;

    public PublishAdapter(Context context, int layoutResId, @Nullable List<PublishBean> data, PublishContract.Presenter presenter) {
        super(layoutResId, data);
        this.context = context;
        this.presenter = presenter;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(BaseViewHolder helper, final PublishBean item) {
        // Tabs, newlines and carriage returns are removed so the title stays on one line; an empty
        // or null title leaves the view's text as it is.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_forum_user_publish_title, item.getTitle().replaceAll("[\\t\\n\\r]", ""));
        }
        helper.setText(R.id.tv_forum_user_publish_time, TimeUtils.formatRelativeTime(item.getCreate_time()));
        // State "2" items may have an introduction, images or a video; state "1" items below are
        // video-only; any other state sets no belongs line, preview or count.
        if ("2".equals(item.getState())) {
            SpannableString spannableString = buildBelongsText("2", item.getForum_name());
            helper.setText(R.id.tv_forum_user_publish_belongs, spannableString);
            // The preview text is hidden when the introduction is empty or null; otherwise it is
            // parsed as HTML before display.
            if (TextUtils.isEmpty(item.getIntroduction())) {
                helper.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
            } else {
                helper.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_post_content_preview_text, HtmlUtils.htmlToSpanned(item.getIntroduction()));
            }
            // The count gets a "views" suffix here, while video-only rows use a "plays" suffix.
            helper.setText(R.id.tv_forum_user_publish_visits_num, item.getBrowse_num() + "次浏览");
            //当是视频帖时显示视频
            if (item.getVideo_list() != null && item.getVideo_list().size() > 0) {
                // The image grid and the video card are mutually exclusive; a non-empty video list
                // wins over any images.
                helper.getViewOrNull(R.id.layout_forum_user_publish_post_image).setVisibility(View.GONE);
                helper.getViewOrNull(R.id.layout_forum_user_publish_post_video).setVisibility(View.VISIBLE);
                loadVideoCover(helper, item, R.id.img_gv_common_item_cover);
            } else {
                helper.getViewOrNull(R.id.layout_forum_user_publish_post_image).setVisibility(View.VISIBLE);
                helper.getViewOrNull(R.id.layout_forum_user_publish_post_video).setVisibility(View.GONE);
                // Each image becomes one grid cell; a null image list gives an empty grid.
                List<AssImageInfo> imgUrlList = new ArrayList<>();//链接集
                if (item.getImg_list() != null) {
                    for (int i = 0; i < item.getImg_list().size(); i++) {
                        AssImageInfo imageInfo = new AssImageInfo();
                        imageInfo.setThumbnailUrl(item.getImg_list().get(i).getImg_url());
                        // Width and height come from strings; unparseable values fall back to 111,
                        // so the grid can still lay out that cell.
                        imageInfo.setImageViewWidth(CommonUtils.parseIntOrDefault(item.getImg_list().get(i).getImg_weight(), 111));
                        imageInfo.setImageViewHeight(CommonUtils.parseIntOrDefault(item.getImg_list().get(i).getImg_height(), 111));
                        imgUrlList.add(imageInfo);
                    }
                }
                // A new grid adapter is built on every bind, so a recycled row never keeps the
                // previous item's images.
                AssNineGridViewAdapter mAdapter = new AssNineGridViewAdapter(context, imgUrlList) {
                    @Override
                    public void onImageItemClick(Context context, AssNineGridView nineGridView, int index, List<AssImageInfo> imgInfoList) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("topicId", item.getTarget_id());
                        ARouter.getInstance().build("/forum/TopicActivity").with(mBundle).navigation();
                    }
                };
                ((AssNineGridView) helper.getViewOrNull(R.id.angv_post_content_preview_image)).setAdapter(mAdapter);
            }

        } else if ("1".equals(item.getState())) {
            // Builds the video variant of the belongs line.
            SpannableString spannableString = buildBelongsText("1", item.getForum_name());
            helper.setText(R.id.tv_forum_user_publish_belongs, spannableString);
            helper.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
            helper.getViewOrNull(R.id.layout_forum_user_publish_post_image).setVisibility(View.GONE);
            helper.getViewOrNull(R.id.layout_forum_user_publish_post_video).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_forum_user_publish_visits_num, item.getBrowse_num() + "次播放");
            loadVideoCover(helper, item, R.id.img_gv_common_item_cover);
        }

        // Liked state and count are set on every bind, so recycled rows never show another item's
        // like.
        CheckBox cbThumbs = (CheckBox) helper.getViewOrNull(R.id.cb_forum_user_publish_thumbs_num);
        cbThumbs.setText(String.valueOf(item.getPraise_num()));
        // Only "1" counts as liked; any other value, null included, shows the unchecked style.
        if ("1".equals(item.getIs_praise())) {
            cbThumbs.setChecked(true);
            cbThumbs.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            cbThumbs.setChecked(false);
            cbThumbs.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }
        TextView tvCommentNum = helper.getViewOrNull(R.id.tv_forum_user_publish_comment_num);
        tvCommentNum.setText(String.valueOf(item.getReply_num()));
    }

    /**
     * Returns the prefix, forum name and action text, each colored separately; moduleName must be
     * non-null because its length sets the span offsets. For example, the name "Tech" gives a
     * 14-character string: prefix 0 to 4, name 4 to 8, suffix 8 to 14. The prefix is three
     * characters and a space (4), and the suffix is a space and five characters (6), hence the 10
     * + length total.
     */
    private SpannableString buildBelongsText(String target_type, String moduleName) {
        SpannableString spannableString = null;
        switch (target_type) {
            case "1":
                spannableString = new SpannableString("在版块 " + moduleName + " 发布了视频");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")), 4, moduleName.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")), 4 + moduleName.length(), 10 + moduleName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The true flag makes 12 a dp size, applied to the whole string.
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 10 + moduleName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字大小
                break;
            case "2":
                spannableString = new SpannableString("在版块 " + moduleName + " 发布了帖子");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0089FF")), 4, moduleName.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")), 4 + moduleName.length(), 10 + moduleName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 10 + moduleName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字大小
                break;

            // Any other type returns null, which callers would pass straight to setText.
            default:
                break;
        }
        return spannableString;
    }

    /**
     * 获取并且设置视频封面和长
     */
    private void loadVideoCover(BaseViewHolder helper, PublishBean item, int img_gv_common_item_cover) {
        // Unparseable sizes default to 300 by 200, which is wider than tall, so the card falls
        // back to landscape sizing.
        resizeVideoLayout(context, helper, CommonUtils.parseIntOrDefault(item.getVideo_list().get(0).getImg_weight(), 300), CommonUtils.parseIntOrDefault(item.getVideo_list().get(0).getImg_height(), 200));
        ImageLoader2.loadImage(context, item.getVideo_list().get(0).getImg_url(),
                (ImageView) helper.getViewOrNull(img_gv_common_item_cover), -1);

    }

    /**
     * 当视频宽小于高，则把视频当竖屏适配
     */
    public void resizeVideoLayout(Context context, BaseViewHolder viewHolder, int video_w, int video_h) {
        int surface_w = DisplayUtils.INSTANCE.getScreenWidth((Activity) context);//屏幕宽
        int surface_h = DisplayUtils.INSTANCE.getScreenHeight((Activity) context);;//屏幕高
        int statusBar_h = DisplayUtils.INSTANCE.getStatusBarHeight(this.context);//状态栏高度

        int w = DisplayUtils.INSTANCE.getScreenWidth((Activity) context);;//初始化为竖屏的宽
        int h = DisplayUtils.INSTANCE.getScreenHeight((Activity) context);;//初始化为竖屏的高
        CardView layout_video = (CardView) viewHolder.getViewOrNull(R.id.layout_forum_user_publish_post_video);
        ViewGroup.LayoutParams lp1 = layout_video.getLayoutParams();
        ViewGroup.LayoutParams lp2 = ((ImageView) viewHolder.getViewOrNull(R.id.img_gv_common_item_cover)).getLayoutParams();
        // Equal sides count as landscape. For example, on a 1080px-wide screen where 16dp is 48px,
        // the long side is 1080 − 96 = 984; landscape gives 984 by (int)(984 × 0.56) = 551, and
        // portrait swaps them to 551 by 984.
        if (video_w >= video_h) {
            lp1.width = surface_w - DisplayUtils.INSTANCE.dpToPx(this.context, 16f) * 2;
            lp1.height = (int) (lp1.width * 0.56);
        } else {
            lp1.height = surface_w - DisplayUtils.INSTANCE.dpToPx(this.context, 16f) * 2;
            lp1.width = (int) (lp1.height * 0.56);
        }
        // Keeps the cover image the same size as the card that holds it.
        lp2.width = lp1.width;
        lp2.height = lp1.height;

        layout_video.setLayoutParams(lp1);
    }
}
