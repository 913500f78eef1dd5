/*
 * Binds each comment entry to a row of mycomment_item: the commented target's name and icon, the
 * posting time, score, praise and reply counts, text, reward badge, attached images and praise
 * state. convert() is the only bind step. It sets the visibility of each optional view in every
 * branch, so recycled rows do not carry over another comment's state. The thumb button only
 * displays whether the comment was praised and takes no clicks.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo;
import com.pellanix.basecommonlib.widget.assninegridview.CommentAssNineGridView;
import com.pellanix.basecommonlib.widget.assninegridview.CommentImageAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentFileListInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.torvenix.pellanix.widget.shinebutton.ShineButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyDiscussAdapter extends BaseQuickAdapter<CommentListInfo, BaseViewHolder> implements LoadMoreModule {

    public MyDiscussAdapter(@Nullable List<CommentListInfo> data) {
        super(R.layout.mycomment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListInfo item) {
        helper.setText(R.id.my_comment_item_gameName, item.getTargetName());

        BmRoundCardImageView icon = helper.getViewOrNull(R.id.my_comment_item_gameIcon);
        // Target type 2 uses a fixed collection drawable; any other type loads the target icon
        // with center crop and applies its corner marks.
        if (item.getTargetType() == 2) {
            icon.setIconImage(R.drawable.thematic_collection);
        } else {
            icon.setIconCenterCrop(item.getTargetIcon());
            icon.setTagImage(item.getAppCornerMarks());
        }
        // createTime is taken as a millisecond timestamp for the Date, which DateUtils then
        // formats.
        Date date = new Date();
        date.setTime(item.getCreateTime());
        helper.setText(R.id.my_comment_item_time, DateUtils.getTimeNewFormatText(date));
        // Praise and reply counts are written when present, otherwise shown as zero.
        if (!ObjectUtils.isEmpty(item.getCommentCount())) {
            helper.setText(R.id.my_comment_item_star, String.valueOf(item.getCommentCount().getPraiseCount()));
            helper.setText(R.id.my_comment_item_reply, String.valueOf(item.getCommentCount().getReplyCount()));
        } else {
            helper.setText(R.id.my_comment_item_star, "0");
            helper.setText(R.id.my_comment_item_reply, "0");
        }
        RatingBar myRatingbar = helper.getViewOrNull(R.id.my_comment_item_ratingbar);
        // The score is passed straight to the star bar.
        myRatingbar.setStar(item.getScore());
        TextView my_comment_item_content = helper.getViewOrNull(R.id.my_comment_item_content);
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setGone(R.id.my_comment_item_content, false);
            helper.setText(R.id.my_comment_item_content, item.getContent());
        } else {
            helper.setText(R.id.my_comment_item_content, "");
            helper.setGone(R.id.my_comment_item_content, true);
        }
        // The line count is only known after layout, hence post(). Fewer than 3 lines hides "show
        // all". Empty content also hides it.
        my_comment_item_content.post(() -> {
            if (TextUtils.isEmpty(item.getContent()) || my_comment_item_content.getLineCount() < 3) {
                helper.setGone(R.id.my_comment_item_showall, true);
            } else {
                helper.setGone(R.id.my_comment_item_showall, false);
            }
        });

        RotateTextView rtv_reward_number = helper.getViewOrNull(R.id.rtv_reward_number);
        // Tag 1 shows the reward badge with the shen_bmb background and dl_red text when the
        // reward amount is above zero, and hides the shen label in that case; with no reward the
        // shen label shows instead. Tag 2 always hides the shen label and shows the badge with the
        // essence_review background and color_FF9800 text when the amount is above zero. Any other
        // tag hides both. The badge text is the amount followed by a unit label, e.g. 50 gives
        // "50八门豆".
        if (item.getTag() == 1) {
            if (!ObjectUtils.isEmpty(item.getCommentReward()) && item.getCommentReward().getAmount() > 0) {
                helper.setGone(R.id.my_comment_item_shen, true);
                helper.setText(R.id.rtv_reward_number, item.getCommentReward().getAmount() + "八门豆");
                rtv_reward_number.setBackground(getContext().getResources().getDrawable((R.drawable.shen_bmb)));
                rtv_reward_number.setTextColor(getContext().getResources().getColor((com.torvenix.forum.R.color.dl_red)));
                helper.setGone(R.id.rtv_reward_number, false);
            } else {
                helper.setGone(R.id.my_comment_item_shen, false);
                helper.setGone(R.id.rtv_reward_number, true);
            }
        } else if (item.getTag() == 2) {
            helper.setGone(R.id.my_comment_item_shen, true);
            if (!ObjectUtils.isEmpty(item.getCommentReward()) && item.getCommentReward().getAmount() > 0) {
                helper.setText(R.id.rtv_reward_number, item.getCommentReward().getAmount() + "八门豆");
                rtv_reward_number.setBackground(getContext().getResources().getDrawable((R.drawable.essence_review)));
                rtv_reward_number.setTextColor(getContext().getResources().getColor((R.color.color_FF9800)));
                helper.setGone(R.id.rtv_reward_number, false);
            } else {
                helper.setGone(R.id.rtv_reward_number, true);
            }
        } else {
            helper.setGone(R.id.my_comment_item_shen, true);
            helper.setGone(R.id.rtv_reward_number, true);
        }
        ShineButton shineButton = helper.getViewOrNull(R.id.my_comment_item_star_img);

        List<CommentFileListInfo> commentFileList = item.getCommentFileList();
        // Each attached file becomes a 100 by 100 thumbnail entry in a new grid adapter created on
        // every bind; a null or empty list hides the grid.
        if (commentFileList != null && commentFileList.size() != 0) {
            helper.setGone(R.id.my_comment_item_imgs, false);
            CommentAssNineGridView nineGridView = helper.getViewOrNull(R.id.my_comment_item_imgs);
            List<AssImageInfo> imageInfo = new ArrayList<>();
            for (int i = 0; i < commentFileList.size(); i++) {
                AssImageInfo item_imger = new AssImageInfo();
                item_imger.setThumbnailUrl(commentFileList.get(i).getUrl());
                item_imger.setImageViewWidth(100);
                item_imger.setImageViewHeight(100);
                imageInfo.add(item_imger);
            }
            CommentImageAdapter mAdapter = new CommentImageAdapter(getContext(), imageInfo);
            nineGridView.setAdapter(mAdapter);
        } else {
            helper.setGone(R.id.my_comment_item_imgs, true);
        }


        // Clicks are disabled here, and a praise value above zero selects the checked thumb icon
        // while zero or less selects the unchecked one.
        shineButton.setClickable(false);
        if (item.getPraise() > 0) {
            shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
        } else {
            shineButton.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_uncheck);
        }
    }
}
