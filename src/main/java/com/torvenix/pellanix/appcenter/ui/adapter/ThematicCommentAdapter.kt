/*
 * Binds each CommentListInfo into the comment_item layout of a list with load-more support:
 * avatar, name with a VIP badge, biu flag, star score, reward or essence label, collapsible text,
 * image grid, relative time, counts, inline replies and the report button. convert runs on every
 * bind, and most branches set both the shown and the hidden state because holders are reused for
 * other comments. A tap on the thumb icon is throttled and handled by onPraiseSuccess, which
 * updates the bean in place and sends specialPraise through the view model. The expandable text's
 * callback reaches openCommentDetail, which routes to the detail page with a bundle. The companion
 * helpers receive the adapter and holder as arguments instead of capturing them.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.util.TimeUtils
import app.download.task.EntityChecker
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.DisplayUtils
import app.util.ImageLoader2
import app.util.RequestParams
import app.util.RouterNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentFileListInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.ReplyListInfo
import com.torvenix.pellanix.appcenter.ui.view.BmDetailsReplyViewHolder
import com.torvenix.pellanix.appcenter.vm.thematic.ThematicCommentVM
import com.torvenix.pellanix.basecommons.view.MySpannableTextView
import com.torvenix.pellanix.widget.ratingbar.RatingBar as RatingBar2
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton
import com.torvenix.pellanix.forum.widget.RotateTextView
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo
import com.pellanix.basecommonlib.widget.assninegridview.CommentAssNineGridView
import com.pellanix.basecommonlib.widget.assninegridview.CommentImageAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding2.view.RxView

/**
 * data may be null; commentViewModel receives the praise request and title is forwarded into the
 * detail-page bundle.
 */
class ThematicCommentAdapter(
    data: MutableList<CommentListInfo>?,
    val commentViewModel: ThematicCommentVM,
    val title: String
) : BaseQuickAdapter<CommentListInfo, BaseViewHolder>(R.layout.comment_item, data), LoadMoreModule {

    /**
     * The lint check is suppressed because the Disposable returned by the click subscription at
     * the end of this method is not kept.
     */
    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder, commentContent: CommentListInfo) {
        //设置用户信息
        if (!EntityChecker.isEmpty(commentContent.userInfo)) {
            val userInfo = commentContent.userInfo
            // An empty or null headUrl loads the default avatar; otherwise the URL is loaded with
            // weidenglu_touxiang as the fallback drawable.
            if (TextUtils.isEmpty(userInfo?.headUrl)) {
                ImageLoader2.displayDefault(
                    context,
                    "0",
                    helper.getViewOrNull(R.id.comment_item_userImg)
                )
            } else {
                ImageLoader2.displayImage(
                    context,
                    commentContent.userInfo?.headUrl,
                    helper.getViewOrNull(R.id.comment_item_userImg),
                    R.drawable.weidenglu_touxiang
                )
            }
            val tvName = helper.getView<TextView>(R.id.comment_item_userName)
            tvName.text = commentContent.userInfo?.userName

            // The badge is looked up only when userInfo is non-null, and getVipLevelDrawable
            // returns null for levels of 0 or below.
            val drawable = if (commentContent.userInfo == null) {
                null
            } else {
                getVipLevelDrawable(commentContent.userInfo!!.vipLevel)
            }
            if (drawable != null) {
                // setCompoundDrawables draws with the bounds already on the drawable, so they are
                // set to its minimum size before attaching it.
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                )
                tvName.gravity = Gravity.CENTER_VERTICAL
                tvName.compoundDrawablePadding = DisplayUtils.INSTANCE.dpToPxValue(context, 4f)
                tvName.setCompoundDrawables(null, null, drawable, null)
            } else {
                // Clearing the drawables keeps a reused holder from showing the previous comment's
                // badge.
                tvName.setCompoundDrawables(null, null, null, null)
            }
        } else {
            ImageLoader2.displayDefault(
                context,
                "0",
                helper.getViewOrNull(R.id.comment_item_userImg)
            )
            val tvName = helper.getView<TextView>(R.id.comment_item_userName)
            tvName.text = ""
            tvName.setCompoundDrawables(null, null, null, null)
        }
        // setGone(id, true) hides the view, so comment_biu is shown only when whetherBiu is
        // exactly 1.
        helper.setGone(R.id.comment_biu, commentContent.whetherBiu != 1)
        //评分
        val ratingBar = helper.getViewOrNull<RatingBar2>(R.id.comment_item_ratingbar)
        val score = commentContent.score
        ratingBar?.setStar(score)
        //打赏
        val rtvRewardNumber = helper.getViewOrNull<RotateTextView>(R.id.rtv_reward_number)

        // With tag 1 and no reward (missing or amount of 0 or less), comment_item_shen is shown
        // and the reward label hidden. With a reward of 50, shen is hidden and the label reads 50
        // plus the currency suffix on the shen_bmb background in red.
        if (commentContent.tag == 1) {
            // The elvis binds tighter than the comparison, so this tests (amount ?: 0) <= 0.
            if (EntityChecker.isEmpty(commentContent.commentReward) || commentContent.commentReward?.amount ?: 0 <= 0) {
                helper.setGone(R.id.comment_item_shen, false)
                helper.setGone(R.id.rtv_reward_number, true)
            } else {
                helper.setGone(R.id.comment_item_shen, true)
                helper.setText(R.id.rtv_reward_number, commentContent.commentReward?.amount.toString() + "八门豆")
                rtvRewardNumber?.background = ContextCompat.getDrawable(context, R.drawable.shen_bmb)
                rtvRewardNumber?.setTextColor(ContextCompat.getColor(context, R.color.dl_red))
                helper.setGone(R.id.rtv_reward_number, false)
            }
        } else if (commentContent.tag == 2) {
            // Tag 2 always hides comment_item_shen; only the reward label may show, here on the
            // essence_review background in orange.
            helper.setGone(R.id.comment_item_shen, true)
            if (EntityChecker.isEmpty(commentContent.commentReward) || commentContent.commentReward?.amount ?: 0 <= 0) {
                helper.setGone(R.id.rtv_reward_number, true)
            } else {
                helper.setText(R.id.rtv_reward_number, commentContent.commentReward?.amount.toString() + "八门豆")
                rtvRewardNumber?.background = ContextCompat.getDrawable(context, R.drawable.essence_review)
                rtvRewardNumber?.setTextColor(context.resources.getColor(R.color.color_FF9800))
                helper.setGone(R.id.rtv_reward_number, false)
            }
        } else {
            // Any other tag hides both the shen mark and the reward label.
            helper.setGone(R.id.comment_item_shen, true)
            helper.setGone(R.id.rtv_reward_number, true)
        }
        //评论内容
        if (!TextUtils.isEmpty(commentContent.content)) {
            helper.setGone(R.id.comment_item_content, false)
            val tvCommentContent = helper.getViewOrNull<MySpannableTextView>(R.id.comment_item_content)
            tvCommentContent?.text = commentContent.content
            tvCommentContent?.setMaxLine(10)
            // post defers the expansion until the view has been laid out, after the ten-line limit
            // is set.
            tvCommentContent?.post { expandContentText(tvCommentContent, this, commentContent, helper) }
        } else {
            helper.setGone(R.id.comment_item_content, true)
        }

        //检查评论内容中是否包含图片，如果包含则显示图片
        val imgsContainer = helper.getViewOrNull<CommentAssNineGridView>(R.id.comment_item_imgs)
        val commentFileList: List<CommentFileListInfo>? = commentContent.commentFileList
        // Every attached file becomes a 100 by 100 thumbnail, and a new CommentImageAdapter is set
        // on each bind.
        if (commentFileList != null && !commentFileList.isEmpty()) {
            helper.setGone(R.id.comment_item_imgs, false)
            val mImageInfo: MutableList<AssImageInfo> = ArrayList()
            for (i in commentFileList.indices) {
                val info: AssImageInfo = AssImageInfo()
                info.setThumbnailUrl(commentFileList[i].url) //缩略图
                info.setImageViewWidth(100) //imageview的长
                info.setImageViewHeight(100) //imageview的高
                mImageInfo.add(info)
            }
            imgsContainer?.setAdapter(CommentImageAdapter(context, mImageInfo))
        } else {
            helper.setGone(R.id.comment_item_imgs, true)
        }
        //加载点赞动画
        val starBtn = helper.getViewOrNull<ShineButton>(R.id.comment_item_star_img)
        val starBtnIv = helper.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)
        // The adapter's context is cast to Activity, so the list must be hosted in an Activity.
        starBtn?.attachActivity(context as Activity)
        starBtn?.isClickable = false
        // The tag records which comment this button currently shows, so the delayed check below
        // can tell whether the holder was rebound meanwhile.
        starBtn?.setTag(R.id.comment_item_star_img, commentContent)
        // An already praised comment gets the checked icon after 200 ms and a disabled thumb icon;
        // an unpraised one gets the unchecked icon and an enabled thumb.
        if (commentContent.praise > 0){
            starBtn?.postDelayed({
                // Identity comparison: if the holder now shows another comment, the delayed icon
                // change is skipped.
                if (starBtn.getTag(R.id.comment_item_star_img) === commentContent) {
                    clearPraiseAnimation(starBtn)
                }
            }, 200)
            starBtnIv?.isClickable = false
            starBtnIv?.isFocusable = false
            starBtnIv?.isEnabled = false
        } else {
            starBtn?.setImageResource(R.drawable.ic_thumb_uncheck)
            starBtnIv?.isClickable = true
            starBtnIv?.isFocusable = true
            starBtnIv?.isEnabled = true
        }
        //设置评论时间
        val date = Date()
        // createTime is used as milliseconds since the epoch.
        date.time = commentContent.createTime
        helper.setText(R.id.comment_item_time, TimeUtils.formatRelativeTime(date))
        if (!EntityChecker.isEmpty(commentContent.commentCount)) {
            helper.setText(R.id.comment_item_star, commentContent.commentCount?.praiseCount.toString())
            helper.setText(R.id.comment_item_reply, commentContent.commentCount?.replyCount.toString())
            // With, for example, 8 replies the view-all link is shown with the count built into
            // its text; five or fewer hides it.
            if (commentContent.commentCount?.replyCount ?: 0 > 5) {
                helper.setText(R.id.tv_view_all_comments, "查看全部" + (commentContent.commentCount?.replyCount)+"条评论>")
                helper.setGone(R.id.tv_view_all_comments, false)
            } else {
                helper.setGone(R.id.tv_view_all_comments, true)
            }
        }
        //设置回复信息及回复时间
        val replyList: List<ReplyListInfo>? = commentContent.replyList
        val commentReplyLayout = helper.getViewOrNull<LinearLayout>(R.id.linear_comment_reply)
        // Old reply views are removed first so rebinding does not stack replies from earlier
        // comments.
        commentReplyLayout?.removeAllViews()
        if (replyList != null && !replyList.isEmpty()) {
            helper.setGone(R.id.relative_comments, false)
            for (i in 0..replyList.size - 1) {
                val holder = BmDetailsReplyViewHolder(this.context)
                // Official replies (officeReply == 1) show only their content; others get the
                // comment author's id alongside the reply.
                if (replyList[i].officeReply == 1) {
                    holder.setCustomerReply(replyList[i].content)
                } else {
                    holder.setReplyInfo(commentContent.userId, replyList[i])
                }
                commentReplyLayout?.addView(holder)
            }

        } else {
            helper.setGone(R.id.relative_comments, true)
        }
        //判断是否是当前用户
        val user = SystemUserCache.accessor.current()
        // The report button is hidden only when the logged-in user's id, converted to Int, equals
        // the comment's userId.
        if (user != null && user.userId.toInt() == commentContent.userId) {
            helper.setGone(R.id.comment_item_report, true)
        } else {
            helper.setGone(R.id.comment_item_report, false)
        }
        if(starBtnIv!=null){
            // Each bind subscribes a new click stream; throttleFirst lets one click through and
            // drops further ones for one second.
            RxView.clicks(starBtnIv).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onPraiseSuccess(starBtn,starBtnIv,commentContent,helper,this,it)
                }
        }

    }

    /**
     * 打开评论详情页
     */
    private fun openCommentDetail(info: CommentListInfo, position: Int) {
        // Builds the extras the detail route reads: id, list position, praise and biu flags,
        // reward and the topic title.
        val bundle = Bundle()
        bundle.putInt("commentId", info.id)
        bundle.putInt("position", position    )
        bundle.putInt("isPraise", info.praise)
        bundle.putInt("whetherBiu", info.whetherBiu)
        // The reward is 0 when commentReward is empty or its amount is null.
        val rewardPoints = if (EntityChecker.isEmpty(info.commentReward)) 0 else info.commentReward?.amount
            ?: 0
        bundle.putInt("rewardPoints", rewardPoints)
        bundle.putBoolean("isThematic", true) // 标识是专题跳转的评论详情
        bundle.putString("title", title)
        RouterNavigator.navigateWithBundle(bundle, "/appCenter/CommentDetailsActivity")
    }

    //VIP等级图标
    fun getVipLevelDrawable(level: Int): Drawable? {
        // Levels 1 to 9 map to index level - 1, so level 3 gives vip_label_level3.
        return if (level > 0) {
            val levels = intArrayOf(
                R.drawable.vip_label_level1, R.drawable.vip_label_level2, R.drawable.vip_label_level3,
                R.drawable.vip_label_level4, R.drawable.vip_label_level5, R.drawable.vip_label_level6,
                R.drawable.vip_label_level7, R.drawable.vip_label_level8, R.drawable.vip_label_level9
            )
            ContextCompat.getDrawable(context, levels[level - 1])
        } else {
            null
        }
    }
    /**
     * Helpers are static and take the adapter and holder explicitly.
     */
    companion object{
        /**
         * 重置点赞按钮状态
         */
        private fun resetPraiseButton(starBtn: ShineButton) {
            // Removes the click listener and shows the checked thumb once a praise has been sent.
            starBtn.setOnClickListener(null)
            starBtn.setImageResource(R.drawable.ic_thumb_checked) // 使用已点赞状态的图标
        }

        /**
         * 展开评论内容文本
         */
        private fun expandContentText(tvContent: MySpannableTextView, adapter: ThematicCommentAdapter, commentContent: CommentListInfo, helper: BaseViewHolder) {
            // The lambda gets the clicked View and forwards it to onCommentClick; 223 is passed
            // through to setExpandableText unchanged.
            tvContent.setExpandableText(
                tvContent.text.toString(),
                223,
                tvContent
            ) {
                onCommentClick(adapter, commentContent, helper, it)
            }
        }

        /**
         * 点击评论跳转详情页
         */
        private fun onCommentClick(adapter: ThematicCommentAdapter, commentContent: CommentListInfo, helper: BaseViewHolder,it:View) {
            // adapterPosition is read at click time, so it reflects the holder's current place in
            // the list.
            adapter.openCommentDetail(commentContent, helper.adapterPosition)
        }

        /**
         * 清除点赞动画效果
         */
        private fun clearPraiseAnimation(starBtn: ShineButton) {
            // Same effect as resetPraiseButton, used for comments bound as already praised.
            starBtn.setOnClickListener(null)
            starBtn.setImageResource(R.drawable.ic_thumb_checked) // 使用已点赞状态的图标
        }

        /**
         * 处理点赞点击
         */
        private fun onPraiseSuccess(starBtn: ShineButton?, starBtnIv: ImageView, commentContent: CommentListInfo, helper: BaseViewHolder, adapter: ThematicCommentAdapter, it: Any?) {
            // 执行点赞动画
            starBtn?.playShineAnimation()
            
            // The checked icon is set 200 ms later, after the shine animation has started.
            starBtn?.postDelayed({
                resetPraiseButton(starBtn)
            }, 200)
            
            // 禁用点赞图标点击
            starBtnIv.isClickable = false
            // Disabling the thumb icon blocks repeat praises until the row is rebound with praise
            // set.
            starBtnIv.isFocusable = false
            starBtnIv.isEnabled = false

            // 本地更新点赞数
            val currentStars = commentContent.commentCount?.praiseCount?.plus(1)
            if (currentStars != null) {
                commentContent.commentCount?.praiseCount = currentStars
            }
            helper.setText(R.id.comment_item_star, commentContent.commentCount?.praiseCount.toString())
            // Setting praise to 1 makes the next bind of this bean show the checked, disabled
            // state.
            commentContent.praise = 1

            // 请求点赞接口
            val params = RequestParams.buildBasicStringParams(adapter.context)
            params["id"] = commentContent.id.toString()
            adapter.commentViewModel.specialPraise(params)
        }
    }
}
