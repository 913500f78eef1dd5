/*
 * Binds each of the user's own comments into a list row with load-more support. A row shows the
 * target name and icon, relative post time, like and reply counts, star score, text with a "show
 * all" link, a reward badge, an image grid and the like state. Rows are recycled, so most branches
 * set both the visible and the gone state rather than relying on layout defaults. Whether the
 * "show all" link appears is decided after layout by a posted line-count check in the companion
 * helper.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.util.TimeUtils
import app.download.task.AppChecks
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.widget.ratingbar.RatingBar
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton
import com.torvenix.pellanix.forum.widget.RotateTextView
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo
import com.pellanix.basecommonlib.widget.assninegridview.CommentAssNineGridView
import com.pellanix.basecommonlib.widget.assninegridview.CommentImageAdapter
import java.util.Date

class MyDiscussAdapter : BaseQuickAdapter<CommentListInfo, BaseViewHolder>, LoadMoreModule {

    constructor(data: MutableList<CommentListInfo>?) : super(R.layout.item_mycomment, data)

    override fun convert(helper: BaseViewHolder, commentEntity: CommentListInfo) {
        val commentContent = commentEntity
        helper?.setText(R.id.my_comment_item_gameName, commentContent.targetName)

        var gameIcon = helper?.getViewOrNull<BmRoundCardImageView>( R.id.my_comment_item_gameIcon)
        // Target type 2 shows a fixed drawable instead of a loaded icon; every other type loads
        // the icon center-cropped and adds the corner mark.
        if (commentContent.targetType == 2){
            gameIcon?.setIconImage(R.drawable.thematic_collection)
        }else{
            gameIcon?.setIconCenterCrop(commentContent.targetIcon)
            gameIcon?.setTagImage(commentContent.appCornerMarks)
        }

        /**发表时间**/
        val date = Date()
        // createTime is used as epoch milliseconds, and TimeUtils turns the resulting Date into
        // relative text.
        date.time = commentContent!!.createTime
        val createTime = TimeUtils.formatRelativeTime(date)
        helper?.setText(R.id.my_comment_item_time, createTime)
        /**回复数**/
        if (!AppChecks.isEmpty(commentContent.commentCount)) {
            helper?.setText(R.id.my_comment_item_star, commentContent.commentCount?.praiseCount.toString())
            helper?.setText(R.id.my_comment_item_reply, commentContent.commentCount?.replyCount.toString())
        } else {
            helper?.setText(R.id.my_comment_item_star, "0")
            helper?.setText(R.id.my_comment_item_reply, "0")
        }
        /**评分*/
        val ratingbar = helper?.getViewOrNull<RatingBar>(R.id.my_comment_item_ratingbar)
        if (ratingbar != null) {
            ratingbar.setStar(commentContent.score)
        }
        /**内容**/
        val content = helper?.getViewOrNull<TextView>( R.id.my_comment_item_content)
        if (!TextUtils.isEmpty(commentContent!!.content)) {
            helper?.setGone(R.id.my_comment_item_content, false)
            helper?.setText(R.id.my_comment_item_content, commentContent.content)
        } else {
            // The old text is cleared, so its line count no longer shows "show all".
            helper?.setText(R.id.my_comment_item_content, "")
            helper?.setGone(R.id.my_comment_item_content, true)
        }
        // lineCount only reflects the text just set after the TextView has laid it out, so the
        // check is posted to run on a later pass of the UI thread.
        content?.post { updateShowAllVisibility(content, helper) }

        val stick = helper?.getViewOrNull<RotateTextView>( R.id.rtv_reward_number)
        // Tag 1 with a positive reward shows the amount on a red badge and hides the shen view;
        // without a positive amount it shows the shen view and hides the badge. Tag 2 always hides
        // the shen view and shows an orange badge only for a positive amount. Any other tag hides
        // both.
        if (commentContent.tag == 1) {
            if (!AppChecks.isEmpty(commentContent.commentReward)) {
                // The elvis operator binds tighter than the comparison, so this reads as (amount
                // ?: 0) > 0; a null reward or amount counts as 0 and takes the else branch.
                if (commentContent.commentReward?.amount ?: 0 > 0) {
                    helper?.setGone(R.id.my_comment_item_shen, true)
                    helper?.setText(R.id.rtv_reward_number, commentContent.commentReward?.amount.toString() + "八门豆")
                    stick?.background = ContextCompat.getDrawable(context, R.drawable.shen_bmb)
                    stick?.setTextColor(ContextCompat.getColor(context, R.color.color_FF0000))
                    helper?.setGone(R.id.rtv_reward_number, false)
                } else {
                    helper?.setGone(R.id.my_comment_item_shen, false)
                    helper?.setGone(R.id.rtv_reward_number, true)
                }
            } else {
                helper?.setGone(R.id.my_comment_item_shen, false)
                helper?.setGone(R.id.rtv_reward_number, true)
            }
        } else if (commentContent.tag == 2) {
            helper?.setGone(R.id.my_comment_item_shen, true)
            if (!AppChecks.isEmpty(commentContent.commentReward)) {
                if (commentContent.commentReward?.amount ?: 0 > 0) {
                    helper?.setText(
                        R.id.rtv_reward_number,
                        commentContent.commentReward?.amount.toString() + context.getString(R.string.syvimex_bean)
                    )
                    stick?.background = ContextCompat.getDrawable(context, R.drawable.essence_review)
                    stick?.setTextColor(ContextCompat.getColor(context, R.color.color_FF9800))
                    helper?.setGone(R.id.rtv_reward_number, false)
                } else {
                    helper?.setGone(R.id.rtv_reward_number, true)
                }
            } else {
                helper?.setGone(R.id.rtv_reward_number, true)
            }
        } else {
            helper?.setGone(R.id.my_comment_item_shen, true)
            helper?.setGone(R.id.rtv_reward_number, true)
        }

        val starImg = helper?.getViewOrNull<ShineButton>( R.id.my_comment_item_star_img)
        val images = commentContent.commentFileList
        // A null or empty list hides the grid. Otherwise each image becomes a thumbnail entry with
        // a fixed 100 by 100 view size.
        if (images == null || images.isEmpty()) {
            helper?.setGone(R.id.my_comment_item_imgs, true)
        } else {
            helper?.setGone(R.id.my_comment_item_imgs, false)
            val imagesInfo = ArrayList<AssImageInfo>()
            val size = images.size
            for (i in 0 until size) {
                val imageInfo = AssImageInfo()
                imageInfo.thumbnailUrl = images[i].url
                imageInfo.imageViewWidth = 100
                imageInfo.imageViewHeight = 100

                imagesInfo.add(imageInfo)
            }
            val assNineGridView = helper?.getViewOrNull<CommentAssNineGridView>(R.id.my_comment_item_imgs)
            if (assNineGridView != null) {
                // A new CommentImageAdapter is set on every bind, replacing the one left by the
                // row's previous item.
                assNineGridView.setAdapter(CommentImageAdapter(context, imagesInfo))
            }
        }

        // The like button is display-only here: its clicks are disabled, and a praise value above
        // 0 selects the checked thumb image.
        starImg?.setClickable(false)
        if (commentContent.praise > 0) {
            if (starImg != null) {
                starImg.setImageResource(R.drawable.ic_thumb_checked)
            }
        } else {
            if (starImg != null) {
                starImg.setImageResource(R.drawable.ic_thumb_uncheck)
            }
        }
    }


    companion object {
        /**
         * Hides the show-all link when the text has fewer than 3 laid-out lines and shows it at 3
         * or more; for example, a 2-line comment hides it and a 3-line comment shows it.
         */
        private fun updateShowAllVisibility(content: TextView, helper: BaseViewHolder) {
            if (content.lineCount < 3) {
                // 隐藏
                helper.setGone(R.id.my_comment_item_showall, true)
            } else {
                // 显示
                helper.setGone(R.id.my_comment_item_showall, false)
            }
        }
    }
}
