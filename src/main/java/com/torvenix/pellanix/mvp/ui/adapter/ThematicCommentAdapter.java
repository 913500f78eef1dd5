/*
 * Binds each comment of a thematic list into a comment_item row. Each row gets an avatar and name,
 * a biu marker, star rating, tag and reward badge, content that opens the detail screen and an
 * image grid. It also shows the like state, time, counts, reply previews and the report button. A
 * tap on the like overlay animates the button, raises the like count in the item, marks it liked
 * and sends the comment id through the presenter's specialPraise. goDetail packs the comment's
 * state into extras for CommentDetailActivity, using the title given to the constructor.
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
import com.pellanix.basecommonlib.widget.RotateTextView;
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
import com.torvenix.pellanix.mvp.contract.ThematicCommentContract;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.mvp.ui.view.MySpannableTextView;
import com.torvenix.pellanix.mvp.ui.viewholder.BmDetailsReplyViewHolder;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.torvenix.pellanix.widget.shinebutton.ShineButton;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/*
* 专题评论列表adapter
* */

public class ThematicCommentAdapter extends BaseQuickAdapter<CommentListInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Receives the like request built in the click handler.
     */
    private ThematicCommentContract.Presenter mPresenter;
    /**
     * Passed to the detail screen as the "title" extra.
     */
    private String mTitle;

    public ThematicCommentAdapter(@Nullable List<CommentListInfo> data, ThematicCommentContract.Presenter mPresenter, String mTitle) {
        super(R.layout.comment_item, data);
        this.mPresenter = mPresenter;
        this.mTitle = mTitle;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, CommentListInfo item) {
        //头像
        if (!ObjectUtils.isEmpty(item.getUserInfo())) {
            if (!TextUtils.isEmpty(item.getUserInfo().getHeadUrl())) {
                // When there is no head URL, a different loader call is used, so the avatar view
                // is still given an image.
                BmImageLoader.displayCircleImage(getContext(), item.getUserInfo().getHeadUrl(), helper.getViewOrNull(R.id.comment_item_userImg), com.torvenix.braroria.R.drawable.weidenglu_touxiang);
            } else {
                BmImageLoader.displayCircleHeadPortrait(getContext(), String.valueOf(0), (ImageView) helper.getViewOrNull(R.id.comment_item_userImg));
            }
            //昵称
            helper.setText(R.id.comment_item_userName, item.getUserInfo().getUserName());
        }

        //内容biu
        if(item.getWhetherBiu() == 1){//1：能biu
            // Only whetherBiu == 1 shows the biu view; any other value hides it.
            helper.setGone(R.id.comment_biu,false);
        }else {
            helper.setGone(R.id.comment_biu,true);
        }

        RatingBar ratingBar = (RatingBar) helper.getViewOrNull(R.id.comment_item_ratingbar);
        ratingBar.setStar(item.getScore());

        //标签及奖励
        RotateTextView rewardText = helper.getViewOrNull(R.id.rtv_reward_number);
        // Tag 1 with a reward above zero hides the shen view and shows the amount on the shen_bmb
        // background in red. Tag 1 with no reward shows the shen view and no amount. Tag 2 always
        // hides shen and shows a reward only when the amount is above zero, on the essence
        // background in orange.
        if (item.getTag() == 1) {
            if (!ObjectUtils.isEmpty(item.getCommentReward()) && item.getCommentReward().getAmount() > 0) {
                helper.setGone(R.id.comment_item_shen, true);
                // Amount is followed by the currency label, e.g. 50 becomes "50八门豆".
                helper.setText(R.id.rtv_reward_number, item.getCommentReward().getAmount() + "八门豆");
                rewardText.setBackground(getContext().getResources().getDrawable(R.drawable.shen_bmb));
                rewardText.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.dl_red));
                helper.setGone(R.id.rtv_reward_number, false);
            } else {
                helper.setGone(R.id.comment_item_shen, false);
                helper.setGone(R.id.rtv_reward_number, true);
            }
        } else if (item.getTag() == 2) {
            helper.setGone(R.id.comment_item_shen, true);
            if (!ObjectUtils.isEmpty(item.getCommentReward()) && item.getCommentReward().getAmount() > 0) {
                helper.setText(R.id.rtv_reward_number, item.getCommentReward().getAmount() + "八门豆");
                rewardText.setBackground(getContext().getResources().getDrawable(R.drawable.essence_review));
                rewardText.setTextColor(getContext().getResources().getColor(R.color.color_FF9800));
                helper.setGone(R.id.rtv_reward_number, false);
            } else {
                helper.setGone(R.id.rtv_reward_number, true);
            }
        } else {
            helper.setGone(R.id.comment_item_shen, true);
            helper.setGone(R.id.rtv_reward_number, true);
        }

        //评论内容
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setGone(R.id.comment_item_content, false);
            MySpannableTextView myContentView = helper.getViewOrNull(R.id.comment_item_content);
            myContentView.setText(item.getContent());
            // Caps the content view at ten lines before the length limit is applied.
            myContentView.setMaxLine(10);

            // The limit is applied in a posted task, after this bind has set the new text. The
            // click callback reads the holder's adapter position when it fires, so it uses the
            // row's current position.
            myContentView.post(()-> {
                    String contentBuffer = myContentView.getText().toString();
                    myContentView.limitTextViewString(contentBuffer, 223, myContentView, v -> {
                        goDetail(item, helper.getAdapterPosition());
                    });
            });
        } else {
            helper.setGone(R.id.comment_item_content, true);
        }
        //图片
        List<CommentFileListInfo> assImageInfoList = item.getCommentFileList();
        if (assImageInfoList != null && assImageInfoList.size() != 0) {
            helper.setGone(R.id.comment_item_imgs, false);
            List<AssImageInfo> list = new ArrayList<>();
            for (int i = 0; i < assImageInfoList.size(); i++) {
                AssImageInfo info = new AssImageInfo();
                info.setThumbnailUrl(assImageInfoList.get(i).getUrl());
                // Each thumbnail is given a fixed 100 by 100 view size.
                info.setImageViewWidth(100);
                info.setImageViewHeight(100);
                list.add(info);
            }
            CommentAssNineGridView assNineGridView = (CommentAssNineGridView) helper.getViewOrNull(R.id.comment_item_imgs);
            assNineGridView.setAdapter(new CommentImageAdapter(getContext(), list));
        } else {
            helper.setGone(R.id.comment_item_imgs, true);
        }
        //点赞
        ShineButton shineButton = (ShineButton) helper.getViewOrNull(R.id.comment_item_star_img);
        ImageView iv_mComment_item_star = helper.getViewOrNull(R.id.comment_item_star_img_iv);//点赞图标图层，方便添加点击事件
        // Casts the adapter's context to Activity, so the adapter must be built with an Activity
        // context or this throws.
        shineButton.init((Activity) getContext());
        // The button itself takes no clicks; liking is handled by the overlay's click stream
        // further down.
        shineButton.setClickable(false);
        // Tags the button with the item now bound, so delayed tasks can tell whether the row has
        // since been rebound.
        shineButton.setTag(R.id.comment_item_star_img, item);
        if (item.getPraise() > 0) {
            shineButton.postDelayed(() -> {
                // Row views are recycled, so within the 200 ms delay this button may already show
                // another comment; the tag check stops the old task from marking that comment as
                // liked.
                if (shineButton.getTag(R.id.comment_item_star_img) != item) {
                    return;
                }
                shineButton.setOnClickListener(null);
                shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
            }, 200L);
            // An already liked comment disables the overlay, so it cannot be liked again.
            iv_mComment_item_star.setClickable(false);
            iv_mComment_item_star.setFocusable(false);
            iv_mComment_item_star.setEnabled(false);
        } else {
            shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_uncheck);
            iv_mComment_item_star.setClickable(true);
            iv_mComment_item_star.setFocusable(true);
            iv_mComment_item_star.setEnabled(true);
        }
        Date date = new Date();
        // createTime is used directly as epoch milliseconds.
        date.setTime(item.getCreateTime());
        //时间
        helper.setText(R.id.comment_item_time, DateUtils.getTimeNewFormatText(date));
        //数量信息
        if (!ObjectUtils.isEmpty(item.getCommentCount())) {
            helper.setText(R.id.comment_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
            helper.setText(R.id.comment_item_reply, String.valueOf(item.getCommentCount().getReplyCount()));
            // The "view all" link appears only above five replies, e.g. 6 replies gives
            // "查看全部6条评论>".
            if (item.getCommentCount().getReplyCount() > 5) {
                helper.setText(R.id.tv_view_all_comments, "查看全部" + item.getCommentCount().getReplyCount() + "条评论>");
                helper.setGone(R.id.tv_view_all_comments, false);
            } else {
                helper.setGone(R.id.tv_view_all_comments, true);
            }
        }
        //回复列表->详情

        List<ReplyListInfo> replyList = item.getReplyList();
        LinearLayout linearLayout = helper.getViewOrNull(R.id.linear_comment_reply);
        // Recycled rows still hold the previous item's reply views, so they are cleared before new
        // ones are added.
        linearLayout.removeAllViews();

        if (replyList != null && replyList.size() > 0) {
            helper.setGone(R.id.relative_comments, false);
            for (int i = 0; i < replyList.size(); i++) {
                BmDetailsReplyViewHolder viewHolder = new BmDetailsReplyViewHolder(getContext());
                // A reply with officeReply == 1 is shown through the customer-reply layout with
                // only its content. Other replies also get the comment author's user id.
                if (replyList.get(i).getOfficeReply() == 1) {
                    viewHolder.setCustomerReply(replyList.get(i).getContent());
                } else {
                    viewHolder.setTvReplyContent(item.getUserId(), replyList.get(i));
                }
                linearLayout.addView(viewHolder);
            }
        } else {
            helper.setGone(R.id.relative_comments, true);
        }

        //不能举报自己
        if (SystemUserCache.getSystemUserCache().id == item.getUserId()) {
            helper.setGone(R.id.comment_item_report, true);
        } else {
            helper.setGone(R.id.comment_item_report, false);
        }

        //点赞
        RxView.clicks(iv_mComment_item_star).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            shineButton.showAnim();
            // Swaps to the checked icon 200 ms after the animation starts, the same delay used for
            // already liked rows during binding.
            shineButton.postDelayed(() -> {
                //设置不可点击
                shineButton.setOnClickListener(null);
                shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
            }, 200L);
            iv_mComment_item_star.setClickable(false);
            iv_mComment_item_star.setFocusable(false);

            iv_mComment_item_star.setEnabled(false);
            // The count goes up in the item before the request is sent, so the row shows the like
            // at once; it is skipped if the item has no count object.
            if (!ObjectUtils.isEmpty(item.getCommentCount())) {
                item.getCommentCount().setPraiseCount(item.getCommentCount().getPraiseCount() + 1);
                helper.setText(R.id.comment_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
            }
            // Marks the item as liked, so a later rebind takes the liked branch and keeps the
            // overlay disabled.
            item.setPraise(1);
            // The request map starts from the shared public parameters and adds only the comment
            // id.
            Map<String, Object> map = MD5Util.getPublicParams(getContext());
            map.put("id", item.getId());
            mPresenter.specialPraise(map);
        });
    }

    /**
     * Carries the comment's id, list position, like flag, biu flag and reward to the detail
     * screen. isThematic is set to true and the title comes from the constructor.
     */
    private void goDetail(CommentListInfo commentListInfo, int position) {
        Intent intent = new Intent(getContext(), CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("commentId", commentListInfo.getId());
        bundle.putInt("position", position);
        bundle.putInt("isPraise", commentListInfo.getPraise());
        bundle.putInt("whetherBiu", commentListInfo.getWhetherBiu());//是否能biu 1：能biu
        // A missing reward object is sent as zero reward points.
        bundle.putInt("rewardPoints", ObjectUtils.isEmpty(commentListInfo.getCommentReward()) ? 0 : commentListInfo.getCommentReward().getAmount());
        bundle.putBoolean("isThematic", true);
        bundle.putString("title", mTitle);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
}
