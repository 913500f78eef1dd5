/*
 * Binds post search results into a load-more list. Each convert call fills one reused row from a
 * SearchPostBean and shows either a video cover card or a nine-grid of images. It also wires an
 * upvote checkbox. A click on that checkbox updates the bean and the checkbox at once, then sends
 * the change through the presenter given at construction. bindVideo and adjustVideoLayout size the
 * video card from the first video's dimensions and the screen width. Visibilities are set in both
 * branches of each check, because a row can show a different post each time it is bound.
 */
package com.torvenix.forum.find.search.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.widget.assninegridview.AssImageInfo;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridView;
import com.torvenix.pellanix.forum.widget.assninegridview.AssNineGridViewAdapter;
import com.torvenix.forum.find.search.bean.SearchPostBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.lib.rx.view.ViewClicks;
import app.util.ImageLoader2;
import app.util.RequestParams;
import app.core.base.ui.util.LabelViewFactory;
import app.download.callback.ResultCallback;
import app.download.util.CommonUtils;
import app.common.util.TimeUtils;
import app.search.contract.SearchPostContract;
import app.core.forum.utils.ScreenUtils;

public class SearchPostAdapter extends BaseQuickAdapter<SearchPostBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used for resources and image loading; adjustVideoLayout also reads this field, not its own
     * context argument, for the dp conversion and the navigation bar height.
     */
    public Context context;
    /**
     * Receives the praise request built by the upvote click handler.
     */
    public SearchPostContract.SearchPostPresenter presenter;
    public SearchPostAdapter(Context context, int layoutResId, @Nullable List<SearchPostBean> data, SearchPostContract.SearchPostPresenter presenter) {
        super(layoutResId, data);
        this.context = context;
        this.presenter = presenter;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(final BaseViewHolder holder, final SearchPostBean item) {
        // Search rows always use the labelled user header, so the unlabelled variant is hidden on
        // every bind.
        holder.getViewOrNull(R.id.include_user_with_label).setVisibility(View.VISIBLE);
        holder.getViewOrNull(R.id.include_user_without_label).setVisibility(View.GONE);

        ImageLoader2.Companion.loadHead(context,item.getNew_head_url(), (ImageView) holder.getViewOrNull(R.id.civ_post_topic_head_icon));

        // With no head frame the frame view is cleared, so a recycled row's frame does not remain.
        if (item.getUser_head_frame() != null) {
            ImageLoader2.loadFrame(context,
                    item.getUser_head_frame().getUrl(),
                    (ImageView) holder.getViewOrNull(R.id.iv_post_topic_head_frame),
                    -1);
        } else {
            ((ImageView) holder.getViewOrNull(R.id.iv_post_topic_head_frame)).setImageDrawable(null);
        }

        // Each label URL in the list becomes one view from LabelViewFactory, added in list order.
        LinearLayout labelContainer = (LinearLayout) holder.getViewOrNull(R.id.ll_post_topic_label_container);
        // Labels are cleared on every bind, so a null or empty list leaves no labels from the
        // previous row.
        labelContainer.removeAllViews();
        if ( item.getList_title_img() != null) {
            for (SearchPostBean.ListTitleImgBean label :item.getList_title_img()) {
                labelContainer.addView(LabelViewFactory.create(context, label.getUrl()));
            }
        }

        // The reward tag shows only for a positive count; 0 or a negative value hides it.
        if (item.getSyvimex_dou_num() > 0) {
            holder.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.VISIBLE);
            holder.setText(R.id.rtv_post_content_reward_number, context.getResources().getString(R.string.label_syvimex_bean, item.getSyvimex_dou_num()));
        } else {
            holder.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_post_topic_name, item.getUser_nick());
        holder.setText(R.id.tv_post_topic_create_time, TimeUtils.formatRelativeTime(item.getCreate_time()));
        holder.setText(R.id.tv_post_title, item.getPost_name());

        holder.getViewOrNull(R.id.tv_post_belongs).setVisibility(View.GONE);
        holder.getViewOrNull(R.id.iv_post_belongs).setVisibility(View.GONE);
        holder.setText(R.id.tv_post_read_count, item.getBrowse_num() + "次浏览");

        // A null or empty introduction hides the preview view.
        if (TextUtils.isEmpty(item.getPost_content_introduction())) {
            holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
        } else {
            holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.VISIBLE);
        }
        // The text is set on both paths, so a hidden preview never holds the previous row's text.
        holder.setText(R.id.tv_post_content_preview_text, item.getPost_content_introduction());

        //视频导览封面
        if (item.getList_b_video() != null && item.getList_b_video().size() > 0) {
            // A non-empty video list takes priority over images: only the first video is shown,
            // through bindVideo, and the image grid is hidden.
            holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.VISIBLE);
            holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.GONE);
            bindVideo(holder, item,  R.id.img_gv_common_item_cover);
        } else {
            holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.VISIBLE);
            holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.GONE);
            // With a null image list the grid still gets an adapter over an empty list, which
            // replaces the images of the row's previous post.
            List<AssImageInfo> imageInfo = new ArrayList<>();
            if (item.getList_b_img() != null) {
                for (int i = 0; i < item.getList_b_img().size(); i++) {
                    AssImageInfo info = new AssImageInfo();
                    info.setThumbnailUrl(item.getList_b_img().get(i).getB_img_url());
                    // Width and height are parsed with CommonUtils.parseIntOrDefault, with 111
                    // passed as the fallback for each.
                    info.setImageViewWidth(CommonUtils.parseIntOrDefault(item.getList_b_img().get(i).getWidth(),111));
                    info.setImageViewHeight(CommonUtils.parseIntOrDefault(item.getList_b_img().get(i).getHeight(),111));
                    imageInfo.add(info);
                }
            }
            ((AssNineGridView) holder.getViewOrNull(R.id.angv_post_content_preview_image)).setAdapter(new AssNineGridViewAdapter(context, imageInfo));
        }

        holder.setText(R.id.tv_post_read_count, item.getBrowse_num() + "次浏览");
        CheckBox checkBox = (CheckBox) holder.getViewOrNull(R.id.cb_post_thumbs_num);
        checkBox.setText(String.valueOf(item.getUpvote_num()));

        // Only the exact string "1" means already upvoted; null or any other value shows the
        // unchecked grey state.
        if ("1".equals(item.getUpvote_state())) {
            checkBox.setChecked(true);
            checkBox.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            checkBox.setChecked(false);
            checkBox.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }
        // The handler captures this bind's item and checkbox, so a click changes the bean of the
        // post bound here.
        ViewClicks.clicks(holder.getViewOrNull(R.id.cb_post_thumbs_num)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                int type;
                // A CheckBox toggles itself before its click listeners run, so this reads the new
                // state: checked means the user has just upvoted.
                boolean isChecked = ((CheckBox) holder.getViewOrNull(R.id.cb_post_thumbs_num)).isChecked();

                if (isChecked) {
                    checkBox.setTextColor(context.getResources().getColor(R.color.main_color));
                    // The bean and the label change before the request is sent, so the count on
                    // screen does not wait for the server.
                    item.setUpvote_num(item.getUpvote_num() + 1);
                    checkBox.setText(String.valueOf(item.getUpvote_num()));
                    item.setUpvote_state("1");
                    type = 1;
                } else {
                    checkBox.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
                    // The count is clamped at zero: cancelling at 0 keeps 0 instead of showing -1.
                    item.setUpvote_num(item.getUpvote_num() - 1 >= 0 ? item.getUpvote_num() - 1 : 0);
                    checkBox.setText(String.valueOf(item.getUpvote_num()));
                    item.setUpvote_state("0");
                    type = 0;
                }
                // The request carries the login parameters plus state "2" for this post list, type
                // 1 to upvote or 0 to cancel, and the post id as target_id.
                Map tokenParams = RequestParams.Companion.buildLoginParams(context);
                tokenParams.put("state", "2");

                tokenParams.put("type", String.valueOf(type));
                tokenParams.put("target_id", String.valueOf(item.getId()));
                presenter.praisePost(tokenParams, new ResultCallback<PraiseBean>() {
                    @Override
                    public void onResult(@Nullable PraiseBean result) {

                    }
                });
            }
        });
        final TextView reviewsView = (TextView) holder.getViewOrNull(R.id.tv_post_comment_num);
        reviewsView.setText(String.valueOf(item.getComment_num()));
        reviewsView.setOnClickListener(v -> {
        });
    }

    /**
     * Sizes the video card from the first video's cover width and height, falling back to 300 and
     * 200 through parseIntOrDefault, then loads that cover into coverId. The caller must make sure
     * the video list is non-empty, because index 0 is read without a check.
     */
    private void bindVideo(final BaseViewHolder holder,
                                    SearchPostBean item,
                                    @IdRes int coverId) {
        //获取布局比例，及长宽
        adjustVideoLayout(context, holder,
                CommonUtils.parseIntOrDefault(item.getList_b_video().get(0).getB_img_width(), 300),
                CommonUtils.parseIntOrDefault(item.getList_b_video().get(0).getB_img_height(), 200));

        //视频图
        ImageLoader2.loadFrame(context,
                item.getList_b_video().get(0).getB_img_url(),
                (ImageView) holder.getViewOrNull(coverId),
                -1);
    }

    /**
     * 根据屏幕宽高 及视频宽高 调整最大布局的样式
     */
    public void adjustVideoLayout(Context context, BaseViewHolder helper, int videoWidth, int videoHeight) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        int navigationBarHeight = ScreenUtils.getNavigationBarHeight(this.context);
        int screenWidth1 = ScreenUtils.getScreenWidth(context);
        int statusBarHeight1 = ScreenUtils.getStatusBarHeight(context);
        CardView contentLayout = (CardView) helper.getViewOrNull(R.id.layout_item_forum_post_video);

        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        ImageView coverView = (ImageView) helper.getViewOrNull(R.id.img_gv_common_item_cover);
        ViewGroup.LayoutParams coverLayoutParams = coverView.getLayoutParams();
        // Square or wider videos count as landscape. For example, on a 1080 px screen where dpToPx
        // gives 48 px for 16 dp, the width is 1080 - 96 = 984 and the height is (int)(984 * 0.56)
        // = 551.
        if (videoWidth >= videoHeight) {
            // 宽屏取 宽作为边界
            layoutParams.width = screenWidth - ScreenUtils.dpToPx(this.context, 16.0) * 2;
            layoutParams.height = (int) (layoutParams.width * 0.56);
        } else {
            // 长屏取 高作为边界
            layoutParams.height = screenWidth - ScreenUtils.dpToPx(this.context, 16.0) * 2;
            // Portrait videos swap the two roles: the same 984 px becomes the height and the width
            // becomes 551, so the card is as tall as a landscape card is wide.
            layoutParams.width = (int) (layoutParams.height * 0.56);
        }
        // The cover's params are changed in place to match the card, and the card's
        // setLayoutParams call requests the new layout.
        coverLayoutParams.width = layoutParams.width;
        coverLayoutParams.height = layoutParams.height;
        contentLayout.setLayoutParams(layoutParams);
    }
}
