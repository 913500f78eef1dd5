/*
 * Fills each row of a post list from a SelectedPostListBean: title, author avatar and name,
 * relative time, reward label, HTML preview, then either a video cover or a nine-image grid,
 * followed by read count, forum, like box and comment count. Every branch sets both its shown and
 * hidden state, so a recycled row never keeps values from an earlier post. Tapping the like box
 * first updates the bean and the box on screen, then sends a praise request through the presenter.
 * The video card is sized from the screen width, and the context is cast to Activity for that, so
 * the adapter needs an Activity context.
 */
package com.torvenix.forum.find.resources.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo;
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridView;
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridViewAdapter;
import com.torvenix.forum.find.resources.bean.ResourcesBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import app.util.ImageLoader2;
import app.util.RequestParams;
import app.util.DisplayUtils;
import app.download.callback.ResultCallback;
import app.download.util.CommonUtils;
import app.common.util.TimeUtils;
import forum.find.resources.ResourcesContract;
import app.common.base.data.utils.HtmlUtils;

/**
 * LoadMoreModule is the BaseRecyclerViewAdapterHelper marker interface that turns on the adapter's
 * load-more support.
 */
public class ResourcesAdapter extends BaseQuickAdapter<ResourcesBean.SelectedPostListBean,BaseViewHolder> implements LoadMoreModule {

    /**
     * Used for resources and image loading, and cast to Activity when the video card is sized.
     */
    public Context context;
    /**
     * Receives the praise request built when a like box is tapped.
     */
    public ResourcesContract.ResourcesPresenter presenter;

    /**
     * The layout ID must contain every view ID that convert looks up: a missing view comes back
     * null from getViewOrNull and fails on first use.
     */
    public ResourcesAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<ResourcesBean.SelectedPostListBean> data, ResourcesContract.ResourcesPresenter mPresenter){
        super(layoutResId,data);
        this.context = mContext;
        this.presenter = mPresenter;
    }

    /**
     * Called by BaseQuickAdapter each time a holder is bound to a post, including reused holders.
     * The lint suppression covers the Disposable that subscribe returns, which is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void convert(BaseViewHolder holder, ResourcesBean.SelectedPostListBean item) {
        // Shows the user header without a label and hides the labelled variant.
        holder.getViewOrNull(R.id.include_user_with_label).setVisibility(View.GONE);
        holder.getViewOrNull(R.id.include_user_without_label).setVisibility(View.VISIBLE);
        // An empty name clears the title so a recycled row does not keep the previous title text.
        if (!TextUtils.isEmpty(item.getPost_name())) {
            holder.setText(R.id.tv_post_title, item.getPost_name().replaceAll("[\\t\\n\\r]", ""));
        } else {
            holder.setText(R.id.tv_post_title, "");
        }
        // Adds 8 dp of top padding above the title, converted to pixels.
        holder.getViewOrNull(R.id.tv_post_title).setPadding(0, DisplayUtils.dpToPxGlobal(8.0f),0,0);
        ImageLoader2.INSTANCE.load(this.context, item.getNew_head_url(), (ImageView) holder.getViewOrNull(R.id.civ_post_content_head_icon));
        holder.setText(R.id.tv_post_content_name, item.getUser_nick());
        if (!TextUtils.isEmpty(item.getCreate_time())) {
            holder.setText(R.id.tv_post_content_create_time, TimeUtils.formatRelativeTime(item.getCreate_time()));
        } else {
            holder.setText(R.id.tv_post_content_create_time, "");
        }

        // A count of 0 or below hides the reward label.
        if (item.getSyvimex_dou_num() > 0) {
            holder.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.VISIBLE);
            holder.setText(R.id.rtv_post_content_reward_number,
                    (context.getResources().getString(R.string.label_syvimex_bean, item.getSyvimex_dou_num())));
        } else {
            holder.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.getPost_content_introduction())){
            holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
        }else{
            holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_post_content_preview_text, HtmlUtils.htmlToSpanned(item.getPost_content_introduction()));
        }

        // If a post has both videos and images, only the video cover is shown.
        if (item.getList_b_video()!=null && item.getList_b_video().size()>0) {
            holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.GONE);
            holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.VISIBLE);
            loadVideoCover(holder,item,R.id.img_gv_common_item_cover);
        }else{
            holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.VISIBLE);
            holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.GONE);
            // A new list is built on every bind, so the grid never holds images from the post
            // previously bound to this holder.
            List<AssImageInfo> infos = new ArrayList<>();
            if(item.getList_b_img() != null) {
                for (int i = 0; i < item.getList_b_img().size(); i++) {
                    AssImageInfo imageInfo = new AssImageInfo();
                    imageInfo.setThumbnailUrl(item.getList_b_img().get(i).getB_img_url());
                    imageInfo.setImageViewWidth(CommonUtils.parseIntOrDefault(item.getList_b_img().get(i).getWidth(), 111));
                    imageInfo.setImageViewHeight(CommonUtils.parseIntOrDefault(item.getList_b_img().get(i).getHeight(), 111));
                    infos.add(imageInfo);
                }
            }
            ((AssNineGridView)holder.getViewOrNull(R.id.angv_post_content_preview_image)).setAdapter(new AssNineGridViewAdapter(context, infos) {
                @Override
                public void onImageItemClick(Context context, AssNineGridView nineGridView, int index, List<AssImageInfo> imageInfo) {
                    // A tap on any image opens the topic screen for the whole post; the tapped
                    // index and the image list are not used.
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", String.valueOf(item.getId()));
                    ARouter.getInstance().build("/forum/TopicActivity").with(bundle).navigation();
                }
            });
        }

        holder.setText(R.id.tv_post_read_count, item.getBrowse_num()+"次浏览");
        holder.setText(R.id.tv_post_belongs, item.getB_forum_name());
        // The forum icon falls back to ic_post_belongs_default as the placeholder.
        ImageLoader2.INSTANCE.loadWithPlaceholder(context, item.getB_forum_head_img_url(), (ImageView) holder.getViewOrNull(R.id.iv_post_belongs), R.mipmap.ic_post_belongs_default);

        final CheckBox thumbsCheckBox = (CheckBox) holder.getViewOrNull(R.id.cb_post_thumbs_num);
        thumbsCheckBox.setText(String.valueOf(item.getUpvote_num()));
        // Sets the like box's checked state and colour from the bean before any click handling, so
        // a reused box reflects this post.
        if ("1".equals(item.getUpvote_state())) {
            thumbsCheckBox.setChecked(true);
            thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            thumbsCheckBox.setChecked(false);
            thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }
        // RxView.clicks installs its own click listener on the view. Each rebind replaces the
        // previous one, so taps act on the post most recently bound to this holder.
        RxView.clicks(holder.getViewOrNull(R.id.cb_post_thumbs_num))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A CheckBox toggles itself before its click listener runs, so this reads
                        // the state after the tap: true means the user just liked the post.
                        boolean isLight = ((CheckBox) holder.getViewOrNull(R.id.cb_post_thumbs_num)).isChecked();
                        if (isLight) {
                            thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.main_color));
                            // The count and state are changed in the bean right away, before the
                            // request, so scrolling away and back shows the new values.
                            item.setUpvote_num(item.getUpvote_num() + 1);
                            thumbsCheckBox.setText(String.valueOf(item.getUpvote_num()));
                            item.setUpvote_state("1");
                        } else {
                            thumbsCheckBox.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
                            // Floors the count at 0: a count of 1 becomes 0, and a count already
                            // at 0 stays 0.
                            int temp = (item.getUpvote_num() - 1) >= 0 ? item.getUpvote_num() - 1 : 0;
                            item.setUpvote_num(temp);
                            thumbsCheckBox.setText(String.valueOf(item.getUpvote_num()));
                            item.setUpvote_state("0");
                        }
                        // The request carries the login parameters plus state "2", type "1" for
                        // like or "0" for unlike, and the post id as target_id.
                        Map<String, String> paramsMaps = RequestParams.Companion.buildLoginParams(context);
                        paramsMaps.put("state", "2");
                        paramsMaps.put("type", isLight ? "1" : "0"); // 1尝试点赞 0尝试取消
                        paramsMaps.put("target_id", String.valueOf(item.getId()));
                        // The callback body is empty, so the count and state set above stay in
                        // place whatever the response is.
                        presenter.praise(paramsMaps, new ResultCallback<PraiseBean>() {
                            @Override
                            public void onResult(PraiseBean praiseBean) {

                            }
                        });
                    }
                });

        // Unlike the title and time, this is always overwritten; String.valueOf turns the int
        // count into text such as "0".
        TextView commentNum = holder.getViewOrNull(R.id.tv_post_comment_num);
        commentNum.setText(String.valueOf(item.getComment_num()));
    }

    /**
     * Requires list_b_video to be non-empty, which convert checks before calling. Sizes the card
     * from the first video's cover dimensions, defaulting to 300 by 200 (landscape), and then
     * loads the cover image.
     */
    private void loadVideoCover(BaseViewHolder holder,ResourcesBean.SelectedPostListBean item,int imageId){

        resizeVideoLayout(this.context,holder,
                CommonUtils.parseIntOrDefault(item.getList_b_video().get(0).getB_img_width(), 300),
                CommonUtils.parseIntOrDefault(item.getList_b_video().get(0).getB_img_height(), 200));
        ImageLoader2.INSTANCE.loadWithPlaceholder(this.context,item.getList_b_video().get(0).getB_img_url(),
                (ImageView)holder.getViewOrNull(imageId),-1);
    }

    /**
     * The context must be an Activity because it is cast for the screen-size calls. Only
     * screenWidth feeds into the size that is applied.
     */
    public void resizeVideoLayout(Context context, BaseViewHolder holder, int w, int h) {
        int screenWidth = DisplayUtils.INSTANCE.getScreenWidth((Activity) context);
        int screenHeight = DisplayUtils.INSTANCE.getScreenHeight((Activity) context);
        int statusBarHeight = DisplayUtils.INSTANCE.getStatusBarHeight(this.context);
        int videoWidth = DisplayUtils.INSTANCE.getScreenWidth((Activity) context);
        int videoHeight = DisplayUtils.INSTANCE.getScreenHeight((Activity) context);

        CardView guideLayout = holder.getViewOrNull(R.id.layout_item_forum_post_video);
        ViewGroup.LayoutParams params = guideLayout.getLayoutParams();
        ViewGroup.LayoutParams coverParams = ((ImageView)holder.getViewOrNull(R.id.img_gv_common_item_cover)).getLayoutParams();
        // 横向视频按宽度铺满，竖向视频按高度铺满，另一边按 0.56 比例缩放
        if (w >= h) {
            // Worked example: with a 1080 px screen and 16 dp equal to 48 px, width = 1080 - 96 =
            // 984 and height = (int)(984 * 0.56) = 551. Equal width and height also take this
            // branch.
            params.width = screenWidth - DisplayUtils.INSTANCE.dpToPx(this.context, 16f) * 2;
            params.height = (int) (params.width * 0.56);
        } else {
            // The portrait card swaps the same numbers: height 984, width 551 for the screen in
            // the example above.
            params.height = screenWidth - DisplayUtils.INSTANCE.dpToPx(this.context, 16f) * 2;
            params.width = (int) (params.height * 0.56);
        }

        // The cover image gets the same size as the card so it fills the card exactly.
        coverParams.width = params.width;
        coverParams.height = params.height;

        // Setting the layout params again makes the card lay out with the new size.
        guideLayout.setLayoutParams(params);
    }

}
