/*
 * Binds each comment row of an app's comment list: author avatar and name, a badge, star rating,
 * reward or highlight label, expandable text, an image grid, time, like and reply counts, and up
 * to the inline replies the item carries. All row state comes from the CommentListInfo, and every
 * view is set again on each bind because holders are reused. Tapping the like overlay updates the
 * item and the row at once, then hands a request to the presenter. Tapping the expand link of long
 * text calls goDetail, which opens the comment detail screen with the item's ids and state.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.forum.widget.RotateTextView;
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo;
import com.pellanix.basecommonlib.widget.assninegridview.CommentAssNineGridView;
import com.pellanix.basecommonlib.widget.assninegridview.CommentImageAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentFileListInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.ReplyListInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.AppDetailOfferContract;
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity;
import com.torvenix.pellanix.basecommons.view.MySpannableTextView;
import com.torvenix.pellanix.appcenter.ui.view.BmDetailsReplyViewHolder;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * LoadMoreModule is the BaseQuickAdapter library's marker that turns on its load-more support for
 * this list.
 */
public class AppCommentAdapter extends BaseQuickAdapter<CommentListInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used only by the like click handler in convert, to send the praise request.
     */
    private AppDetailOfferContract.Presenter mPresenter;


    /**
     * Every row inflates the comment_item layout; the presenter is kept for later like clicks.
     */
    public AppCommentAdapter(@Nullable List<CommentListInfo> data, AppDetailOfferContract.Presenter mPresenter) {
        super(R.layout.comment_item, data);
        this.mPresenter = mPresenter;
    }

    /**
     * Runs on every bind, so each optional view is shown or hidden in both branches to clear what
     * the reused holder showed for an earlier item.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentListInfo item) {
        if (!ObjectUtils.isEmpty(item.getUserInfo())) {
            // A non-empty head URL is loaded as a circle with a placeholder drawable; an empty one
            // falls back to the default portrait keyed by "0".
            if (!TextUtils.isEmpty(item.getUserInfo().getHeadUrl())) {
                BmImageLoader.displayCircleImage(getContext(), item.getUserInfo().getHeadUrl(), (ImageView) baseViewHolder.getViewOrNull(R.id.comment_item_userImg), com.torvenix.braroria.R.drawable.weidenglu_touxiang);
            } else {
                BmImageLoader.displayCircleHeadPortrait(getContext(), String.valueOf(0), (ImageView) baseViewHolder.getViewOrNull(R.id.comment_item_userImg));

            }
            baseViewHolder.setText(R.id.comment_item_userName, item.getUserInfo().getUserName());
        }

        // Only whetherBiu equal to 1 shows the comment_biu view; any other value hides it.
        if (item.getWhetherBiu() == 1) {
            baseViewHolder.setGone(R.id.comment_biu, false);
        } else {
            baseViewHolder.setGone(R.id.comment_biu, true);
        }

        ((RatingBar) baseViewHolder.getViewOrNull(R.id.comment_item_ratingbar)).setStar(item.getScore());
        RotateTextView rtvRewardNumber = baseViewHolder.getViewOrNull(R.id.rtv_reward_number);
        // Tag 1 shows the reward label when a reward with amount above 0 exists and then hides
        // comment_item_shen; without one it shows comment_item_shen instead. Tag 2 always hides
        // comment_item_shen and shows the reward label with a second style when the amount is
        // above 0. Any other tag hides both. Example: tag 2 with amount 30 gives a label starting
        // "30" on the essence_review background.
        if (item.getTag() == 1) {
            if (!ObjectUtils.isEmpty(item.getCommentReward()) && item.getCommentReward().getAmount() > 0) {
                baseViewHolder.setGone(R.id.comment_item_shen, true);
                baseViewHolder.setText(R.id.rtv_reward_number, item.getCommentReward().getAmount() + "八门豆");
                rtvRewardNumber.setBackground(getContext().getResources().getDrawable(R.drawable.shen_bmb));//背景颜色
                rtvRewardNumber.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.dl_red));//文字颜色
                baseViewHolder.setGone(R.id.rtv_reward_number, false);
            } else {
                baseViewHolder.setGone(R.id.comment_item_shen, false);
                baseViewHolder.setGone(R.id.rtv_reward_number, true);
            }
        } else if (item.getTag() == 2) {
            baseViewHolder.setGone(R.id.comment_item_shen, true);
            if (!ObjectUtils.isEmpty(item.getCommentReward()) && item.getCommentReward().getAmount() > 0) {
                baseViewHolder.setText(R.id.rtv_reward_number, item.getCommentReward().getAmount() + "八门豆");
                rtvRewardNumber.setBackground(getContext().getResources().getDrawable(R.drawable.essence_review));//背景颜色
                rtvRewardNumber.setTextColor(getContext().getResources().getColor(R.color.color_FF9800));//文字颜色
                baseViewHolder.setGone(R.id.rtv_reward_number, false);
            } else {
                baseViewHolder.setGone(R.id.rtv_reward_number, true);
            }
        } else {
            baseViewHolder.setGone(R.id.comment_item_shen, true);
            baseViewHolder.setGone(R.id.rtv_reward_number, true);
        }

        // Empty or null content hides the text view; otherwise the text is capped at 10 lines.
        if (!TextUtils.isEmpty(item.getContent())) {
            baseViewHolder.setGone(R.id.comment_item_content, false);
            MySpannableTextView mySpannableTextView = baseViewHolder.getViewOrNull(R.id.comment_item_content);
            mySpannableTextView.setText(item.getContent());
            mySpannableTextView.setMaxLine(10);
            // Posted so the expandable text is built on a later main-thread message, after the
            // plain text set above; its click opens the detail screen with the holder's position
            // at click time.
            mySpannableTextView.post(() -> mySpannableTextView.setExpandableText(mySpannableTextView.getText().toString(), 100 + 123,
                    mySpannableTextView, v -> goDetail(item, baseViewHolder.getAdapterPosition())));
        } else {
            baseViewHolder.setGone(R.id.comment_item_content, true);
        }

        // Each attached file becomes one thumbnail with a fixed 100 by 100 size, and a new grid
        // adapter is set on every bind; a null or empty list hides the grid.
        List<CommentFileListInfo> lists = item.getCommentFileList();
        if (lists != null && lists.size() != 0) {
            baseViewHolder.setGone(R.id.comment_item_imgs, false);
            List<AssImageInfo> ailist = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                AssImageInfo imageInfo = new AssImageInfo();
                imageInfo.setThumbnailUrl(lists.get(i).getUrl());
                imageInfo.setImageViewWidth(100);
                imageInfo.setImageViewHeight(100);
                ailist.add(imageInfo);
            }
            CommentAssNineGridView assImgs = baseViewHolder.getViewOrNull(R.id.comment_item_imgs);
            assImgs.setAdapter(new CommentImageAdapter(getContext(), ailist));
        } else {
            baseViewHolder.setGone(R.id.comment_item_imgs, true);
        }

        // The cast requires the adapter's context to be an Activity. The ShineButton itself is not
        // clickable; the separate star_img_iv view receives like taps.
        ShineButton shineButton = baseViewHolder.getViewOrNull(R.id.comment_item_star_img);
        shineButton.attachActivity((Activity) getContext());
        shineButton.setClickable(false);
        baseViewHolder.getViewOrNull(R.id.comment_item_star_img_iv).setClickable(false);
        // The item is stored as a tag so the delayed callback below can tell whether the view was
        // rebound to another item within the 200 ms.
        shineButton.setTag(R.id.comment_item_star_img, item);
        // An already praised item gets the checked icon after 200 ms and a disabled overlay;
        // otherwise the unchecked icon is set at once and the overlay is enabled for a new like.
        if (item.getPraise() > 0) {
            shineButton.postDelayed(() -> {
                if (shineButton.getTag(R.id.comment_item_star_img) != item) return;
                shineButton.setOnClickListener(null);
                shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
            }, 200);
            baseViewHolder.getViewOrNull(R.id.comment_item_star_img_iv).setClickable(false);
            baseViewHolder.getViewOrNull(R.id.comment_item_star_img_iv).setFocusable(false);
            baseViewHolder.getViewOrNull(R.id.comment_item_star_img_iv).setEnabled(false);
        } else {
            shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_uncheck);
            baseViewHolder.getViewOrNull(R.id.comment_item_star_img_iv).setClickable(true);
            baseViewHolder.getViewOrNull(R.id.comment_item_star_img_iv).setFocusable(true);
            baseViewHolder.getViewOrNull(R.id.comment_item_star_img_iv).setEnabled(true);
        }
        Date commentTime = new Date();
        // createTime is read as milliseconds since the epoch, as Date.setTime expects.
        commentTime.setTime(item.getCreateTime());
        baseViewHolder.setText(R.id.comment_item_time, DateUtils.getTimeNewFormatText(commentTime));
        // Without a count object the like count, reply count and view-all label are left
        // untouched.
        if (!ObjectUtils.isEmpty(item.getCommentCount())) {
            baseViewHolder.setText(R.id.comment_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
            baseViewHolder.setText(R.id.comment_item_reply, String.valueOf(item.getCommentCount().getReplyCount()));
            // The view-all label shows only above 5 replies: 6 replies shows it with 6, while 5
            // hides it.
            if (item.getCommentCount().getReplyCount() > 5){
                baseViewHolder.setText(R.id.tv_view_all_comments, "查看全部" + item.getCommentCount().getReplyCount() + "条评论");
                baseViewHolder.setGone(R.id.tv_view_all_comments, false);
            }else {
                baseViewHolder.setGone(R.id.tv_view_all_comments, true);
            }
        }

        List<ReplyListInfo> replyListInfos = item.getReplyList();
        final LinearLayout linearLayout = baseViewHolder.getViewOrNull(R.id.linear_comment_reply);
        // Reply views are cleared before adding, so a reused holder never keeps replies of an
        // earlier item.
        linearLayout.removeAllViews();
        if (replyListInfos != null && replyListInfos.size() > 0) {
            baseViewHolder.setGone(R.id.relative_comments, false);
            for (int i = 0; i < replyListInfos.size(); i++) {
                BmDetailsReplyViewHolder viewHolder = new BmDetailsReplyViewHolder(getContext());
                // Replies with officeReply 1 show only their content as a customer reply; the rest
                // are drawn with the comment author's id passed along.
                if (replyListInfos.get(i).getOfficeReply() == 1) {
                    viewHolder.setCustomerReply(replyListInfos.get(i).getContent());
                } else {
                    viewHolder.setReplyInfo(item.getUserId(), replyListInfos.get(i));

                }
                linearLayout.addView(viewHolder);
            }
        } else {
            baseViewHolder.setGone(R.id.relative_comments, true);

        }
        if (SystemUserCache.getSystemUserCache().id == item.getUserId()) {// 自己的评论隐藏举报
            baseViewHolder.setGone(R.id.comment_item_report, true);
        } else {
            baseViewHolder.setGone(R.id.comment_item_report, false);
        }
        // A new click subscription is made on each bind; throttleFirst lets the first tap through
        // and drops further taps within AtConstants.COMMON_ONE seconds.
        RxView.clicks(baseViewHolder.getViewOrNull(R.id.comment_item_star_img_iv))
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
            //赞
            shineButton.playShineAnimation();
            // Same delayed switch to the checked icon as for already praised items, so the shine
            // animation can play first.
            shineButton.postDelayed(() -> {
                shineButton.setOnClickListener(null);
                shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
            }, 200);
            // Disabling the overlay blocks a second like from this row until it is rebound.
            baseViewHolder.getViewOrNull(R.id.comment_item_star_img_iv).setClickable(false);
            baseViewHolder.getViewOrNull(R.id.comment_item_star_img_iv).setFocusable(false);
            baseViewHolder.getViewOrNull(R.id.comment_item_star_img_iv).setEnabled(false);
            // The count is raised locally before the server call and is not rolled back if the
            // request fails; it is skipped if the item has no count object.
            if (!ObjectUtils.isEmpty(item.getCommentCount())) {
                int num = item.getCommentCount().getPraiseCount() + 1;
                item.getCommentCount().setPraiseCount(num);
                baseViewHolder.setText(R.id.comment_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
            }
            // Marking the item praised makes later binds of this row show the checked state and a
            // disabled overlay.
            item.setPraise(1);

            // The request is the shared public parameters from MD5Util plus the comment id.
            Map<String, Object> hashMap = MD5Util.getPublicParams(getContext());
            hashMap.put("id", item.getId());
            mPresenter.appPraise(hashMap);
        });

    }

    /**
     * The detail screen gets the app id as a string, the comment id, the row position, the like
     * and badge state, and the reward amount, which is 0 when no reward object exists; isThematic
     * is always false here.
     */
    private void goDetail(CommentListInfo listInfo, int position) {
        Intent intent = new Intent(getContext(), CommentDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("appId", String.valueOf(listInfo.getTargetId()));
        bundle.putInt("commentId", listInfo.getId());
        bundle.putInt("position", position);
        bundle.putInt("isPraise", listInfo.getPraise());
        bundle.putInt("whetherBiu", listInfo.getWhetherBiu());
        bundle.putInt("rewardPoints", !ObjectUtils.isEmpty(listInfo.getCommentReward()) ? listInfo.getCommentReward().getAmount() : 0);
        bundle.putBoolean("isThematic", false);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
}
