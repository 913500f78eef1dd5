/*
 * Binds one comment row on an app or game details page: the avatar, the name with its VIP badge,
 * the IP region, the rating, a reward or essence label, the expandable text, the image grid, the
 * like button, the time, the counts, the inline replies and the report button. convert rebinds
 * every one of these views on each bind, and both branches of each check set the same views, so a
 * recycled row does not keep another comment's state. Liking changes the item in place and hands a
 * request to the view model. Tapping the expanded text goes through the companion's expandContent
 * and onCommentClick to openCommentDetail, which needs a logged-in user.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity
import com.torvenix.pellanix.appcenter.ui.view.BmDetailsReplyViewHolder
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailsCommentVM
import com.torvenix.pellanix.basecommons.utils.setDebouncedClick
import com.torvenix.pellanix.basecommons.view.MySpannableTextView
import com.torvenix.pellanix.widget.ratingbar.RatingBar as RatingBar2
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton
import com.torvenix.pellanix.forum.widget.RotateTextView
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo
import com.pellanix.basecommonlib.widget.assninegridview.CommentAssNineGridView
import com.pellanix.basecommonlib.widget.assninegridview.CommentImageAdapter
import app.util.ImageLoader2 as ImageLoader
import app.util.DisplayUtils
import app.util.RequestParams
import app.util.RouterNavigator
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.common.util.TimeUtils
import java.util.Date

/**
 * 应用(游戏)详情页评论列表

 */
class AppDetailsCommentAdapter constructor(
    data: MutableList<CommentListInfo>?,
    val h5GameFlag: Boolean, // 是否是H5游戏 true是h5游戏，false不是h5游戏
    val viewModel: AppDetailsCommentVM,
) :
    BaseQuickAdapter<CommentListInfo, BaseViewHolder>(
        R.layout.item_app_details_comment, data
    ), LoadMoreModule {
    /**
     * Each view is written in every branch because the holder may have shown another comment
     * before; a branch that skipped a view would leave that comment's value on screen.
     */
    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: CommentListInfo) {
        // 用户头像、昵称与会员等级
        item.userInfo?.let { userInfo ->
            if (!TextUtils.isEmpty(userInfo.headUrl)) { //评论用户头像
                // A non-empty head URL loads with the not-logged-in avatar as placeholder;
                // otherwise the fixed path below is loaded, the same one used when userInfo is
                // null.
                ImageLoader.loadWithPlaceholder(
                    context,
                    userInfo.headUrl,
                    holder.getViewOrNull<ImageView>(R.id.comment_item_userImg),
                    R.drawable.weidenglu_touxiang
                )
            } else {
                ImageLoader.load(context, "0",
                    holder.getViewOrNull<ImageView>(R.id.comment_item_userImg))
            }
            holder.getView<TextView>(R.id.comment_item_userName).run {
                text = userInfo.userName
                // A badge is drawn right of the name only when getVipLevelDrawable returns one,
                // i.e. for a level above zero; setBounds is needed because setCompoundDrawables,
                // unlike the WithIntrinsicBounds variant, uses the bounds already on the drawable.
                getVipLevelDrawable(userInfo.vipLevel)?.let { drawable ->
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    gravity = Gravity.CENTER_VERTICAL
                    // The gap between name and badge is 4 dp, converted to pixels by DisplayUtils
                    // for this context.
                    compoundDrawablePadding = DisplayUtils.INSTANCE.dpToPxValue(context, 4f).toInt()
                    setCompoundDrawables(null, null, drawable, null)
                } ?: run {
                    // Clears a badge left over from a comment previously bound to this recycled
                    // row.
                    setCompoundDrawables(null, null, null, null)
                }
            }
        } ?: run {
            // Without userInfo the row falls back to the default avatar path and an empty name
            // with no badge.
            ImageLoader.load(context, "0",
                holder.getViewOrNull<ImageView>(R.id.comment_item_userImg))
            holder.getView<TextView>(R.id.comment_item_userName).run {
                text = ""
                setCompoundDrawables(null, null, null, null)
            }
        }

        // 设置IP 属地
        holder.setText(
            R.id.tv_ip_address,
            String.format(context.getString(R.string.ip_address), item.ipAddr)
        )
        // The text is formatted even when ipAddr is null or empty, but the view is then hidden, so
        // that formatted placeholder never shows.
        holder.setGone(R.id.tv_ip_address, TextUtils.isEmpty(item.ipAddr))
        // The biu marker shows only when whetherBiu is exactly 1; any other value hides it.
        holder.setGone(R.id.comment_biu,item.whetherBiu != 1)
        //评论的五角星
        holder.getViewOrNull<RatingBar2>(R.id.comment_item_ratingbar)?.setStar(item.score)
        val rotateTextView =
            holder.getViewOrNull<RotateTextView>(R.id.rtv_reward_number) //打赏条
        // tag picks the label: 1 is the reward case, 2 the essence label, any other value hides
        // all three views; in case 1 comment_item_shen and rtv_reward_number are toggled opposite
        // to each other, so exactly one of them is visible.
        val tag = item.tag
        when (tag) {
            1 -> {
                //如果用户打赏数量大于0则显示，小于等于0则不显示
                if (AppChecks.isEmpty(item.commentReward) || (item.commentReward?.amount ?: 0) <= 0) {
                    // A null or empty commentReward or an amount of 0 or less lands here and shows
                    // comment_item_shen instead of the strip; e.g. an amount of 50 goes to the
                    // else branch and shows "50八门豆".
                    holder.setGone(R.id.comment_item_shen, false)
                    holder.setGone(R.id.rtv_reward_number, true)
                } else {
                    holder.setGone(R.id.comment_item_shen, true)
                    holder.setText(
                        R.id.rtv_reward_number,
                        item.commentReward?.amount.toString() + "八门豆"
                    )
                    // The background and red text colour are set again on every bind of a reward
                    // row.
                    rotateTextView?.background =
                        ContextCompat.getDrawable(context, R.drawable.shen_bmb) //背景色
                    rotateTextView?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_FF0000
                        )
                    ) //文本色
                    holder.setGone(R.id.rtv_reward_number, false)
                }
                // The essence label stays hidden in the reward case whatever the amount.
                holder.setGone(R.id.comment_item_essence, true)
            }
            //精华标签
            2 -> {
                holder.setGone(R.id.comment_item_shen, true)
                holder.setGone(R.id.rtv_reward_number, true)
                holder.setGone(R.id.comment_item_essence, false)
            }
            // 无打赏无标签不显示
            else -> {
                holder.setGone(R.id.comment_item_shen, true)
                holder.setGone(R.id.rtv_reward_number, true)
                holder.setGone(R.id.comment_item_essence, true)
            }
        }
        //评论内容
        if (!TextUtils.isEmpty(item.content)) {
            holder.setGone(R.id.comment_item_content, false)
            // Text and a 10-line cap are set at once; the expandable form is applied later through
            // post, once the view has been laid out with the new text.
            holder.getViewOrNull<MySpannableTextView>(R.id.comment_item_content).run {
                this?.text = item.content
                this?.setMaxLine(10)
                val view = this
                // The posted call captures this item and holder, so a later tap opens the comment
                // this row was bound to when the call was posted.
                view?.post{
                    expandContent(view = view, adapter = this@AppDetailsCommentAdapter, item = item, holder = holder)
                }
            }
        } else {
            holder.setGone(R.id.comment_item_content, true)
        }
        //评论图片列表
        val commentFileList = item.commentFileList
        // A null or empty file list hides the grid; otherwise every file URL becomes a thumbnail
        // entry sized 100 by 100, and a new CommentImageAdapter replaces the previous one.
        if (commentFileList.isNullOrEmpty()) {
            holder.setGone(R.id.comment_item_imgs, true)
        } else {
            holder.setGone(R.id.comment_item_imgs, false)
            val imageInfo = ArrayList<AssImageInfo>()
            val sizes = commentFileList.size
            for (index in 0 until sizes) {
                val info = AssImageInfo()
                info.setThumbnailUrl(commentFileList[index].url)
                info.setImageViewWidth(100)
                info.setImageViewHeight(100)
                imageInfo.add(info)
            }
            holder.getViewOrNull<CommentAssNineGridView>(R.id.comment_item_imgs)?.setAdapter(
                CommentImageAdapter(context, imageInfo))
        }
        val likeImgBtn: ShineButton? =
            holder.getViewOrNull<ShineButton>(R.id.comment_item_star_img)
        // attachActivity needs an Activity, so the adapter's context must be an Activity or this
        // cast throws ClassCastException.
        likeImgBtn?.attachActivity(context as Activity)
        // The bound item is stored on the button under its own id, so delayed work can check
        // whether the button still belongs to the same comment.
        likeImgBtn?.setTag(R.id.comment_item_star_img, item)
        // The ShineButton takes no taps itself; taps go to comment_item_star_img_iv, which is
        // handled below.
        likeImgBtn?.isClickable = false
        //点赞图片按钮
        val likeBtn = holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)
        likeBtn?.isClickable = false
        // 是否已经点赞了 praise大于0表示已经点赞
        if (item.praise > 0) { //已点赞
            // The checked icon is applied 200 ms later, and only if the tag still holds this same
            // item by identity; if the row was rebound in between, the reset is skipped so the new
            // comment shows no false like.
            likeImgBtn?.postDelayed({
                if (likeImgBtn.getTag(R.id.comment_item_star_img) === item) resetLikeButton(likeImgBtn)
            }, 200)
            // An already-liked comment disables the tap target, so this row cannot send a second
            // like.
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isClickable = false
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isFocusable = false
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isEnabled = false
        } else { //未点赞
            // Unliked rows reset the icon and re-enable the tap target, undoing a disabled state
            // that a recycled row may carry.
            likeImgBtn?.setImageResource(R.drawable.ic_thumb_uncheck)
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isClickable = true
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isFocusable = true
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isEnabled = true
        }
        //评论人创建时间
        val createDate = Date()
        // createTime is assigned as Date milliseconds, so it is read as epoch milliseconds before
        // formatRelativeTime turns it into relative text.
        createDate.time = item.createTime
        holder.setText(R.id.comment_item_time, TimeUtils.formatRelativeTime(createDate))
        //赞、回复总数量
        if (!AppChecks.isEmpty(item.commentCount)) {
            // Both counts come from commentCount and are shown as their toString text.
            holder.setText(
                R.id.comment_item_star,
                item.commentCount?.praiseCount.toString()
            )
            holder.setText(
                R.id.comment_item_reply,
                item.commentCount?.replyCount.toString()
            )

            // 回复大于5条就显示查看全部评论
            if ((item.commentCount?.replyCount ?: 0) > 5) {
                // More than five replies shows the view-all link: e.g. replyCount 7 gives
                // "查看全部7条评论", while 5 or fewer hides it.
                holder.setText(
                    R.id.tv_view_all_comments,
                    "查看全部" + item.commentCount?.replyCount + "条评论"
                )
                holder.setGone(R.id.tv_view_all_comments, false)
            } else {
                holder.setGone(R.id.tv_view_all_comments, true)
            }

        }

        val replyList = item.replyList
        val linearCommentReply =
            holder.getViewOrNull<LinearLayout>(R.id.linear_comment_reply)
        // Reply views are rebuilt on every bind; removing the old ones first keeps a previously
        // bound comment's replies from piling up in the recycled row.
        linearCommentReply?.removeAllViews()

        if (replyList.isNullOrEmpty()) {
            holder.setGone(R.id.relative_comments, true)
        } else {
            holder.setGone(R.id.relative_comments, false)
            val replyDetailsSize = replyList.size
            for (i in 0 until replyDetailsSize) {
                val bmDetailsReplyViewHolder = BmDetailsReplyViewHolder(context)
                // A reply with officeReply equal to 1 is shown as an official reply from its
                // content alone; other replies get the comment author's userId with the reply.
                if (replyList[i].officeReply == 1) {
                    bmDetailsReplyViewHolder.setCustomerReply(replyList[i].content)
                } else {
                    bmDetailsReplyViewHolder.setReplyInfo(
                        item.userId, replyList[i]
                    )
                }
                linearCommentReply?.addView(bmDetailsReplyViewHolder)
            }
        }


        // 根据上面的CommentInfo 的userId和SystemUser.getUserId()作判断，如果是相等的，
        // 就是自己发的评论，则隐藏举报按钮
        if ((SystemUserCache.getSystemUserSafe()
                ?.userId ?: AppConfig.defaultIntValue)
                .toInt() == item.userId
        ) {
            // The report button is hidden when the cached user's id matches the comment's userId
            // after Int conversion, so authors cannot report their own comments; with no cached
            // user, AppConfig.defaultIntValue is compared instead.
            holder.setGone(R.id.comment_item_report, true)
        } else {
            holder.setGone(R.id.comment_item_report, false)
        }

        //点赞
        holder.getView<ImageView>(R.id.comment_item_star_img_iv).setDebouncedClick(interval = 1000) {
            // Taps are debounced to one per 1000 ms; the animation plays at once and the checked
            // icon follows 200 ms later, this time without the tag identity check used while
            // binding.
            likeImgBtn?.playShineAnimation()
            likeImgBtn?.let {
                likeImgBtn.postDelayed({ resetLikeButton(likeImgBtn) }, 200)
            }
            // The tap target is disabled right away, so a tap after the debounce window cannot
            // send a second praise.
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isClickable = false
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isFocusable = false
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)?.isEnabled = false
            // The new count is computed only when commentCount exists, adding
            // AppConfig.incrementValue locally before the request is sent.
            val newPraiseCount = item.commentCount?.run {
                praiseCount + AppConfig.incrementValue
            }
            newPraiseCount?.let {
                item.commentCount?.praiseCount = newPraiseCount
            }
            holder.setText(
                R.id.comment_item_star,
                item.commentCount?.praiseCount.toString()
            )
            // Setting praise to 1 on the shared item makes a later rebind of this row take the
            // liked branch.
            item.praise = 1
            // The request carries the basic parameters plus the comment id and is handed to
            // viewModel.appPraise.
            val params = RequestParams.buildBasicParams(context)
            params["id"] = item.id
            viewModel.appPraise(params)
        }
    }

    /**
     * 重置点赞按钮
     */
    private fun resetLikeButton(likeImgBtn: ShineButton) {
        // Removing the click listener leaves the ShineButton showing the checked icon with no tap
        // handler attached.
        likeImgBtn.setOnClickListener(null)
        likeImgBtn.setImageResource(R.drawable.ic_thumb_checked)
    }

    /**
     * 打开评论详情
     */
    private fun openCommentDetail(commentInfo: CommentListInfo, position: Int) {
        // Reads the cached user up to three times; a missing user, a false login status or a null
        // token routes to the login page and the details screen does not open.
        if (SystemUserCache.getSystemUserSafe() == null || !SystemUserCache.getSystemUserSafe()!!.isLoginStatus || SystemUserCache.getSystemUserSafe()!!.token == null) {
            RouterNavigator.navigate("/userCenter/LoginActivity")
            return
        }
        val intent = Intent(context, CommentDetailsActivity::class.java)
        val bundle = Bundle()
        // appId is the comment's targetId as a string; position is the adapter position captured
        // at click time.
        bundle.putString("appId", commentInfo.targetId.toString() + "")
        bundle.putInt("commentId", commentInfo.id)
        bundle.putInt("position", position)
        bundle.putInt("isPraise", commentInfo.praise)
        bundle.putInt("whetherBiu",commentInfo.whetherBiu)
        // 打赏数量
        val rewardPoints: Int = if (AppChecks.isEmpty(commentInfo.commentReward)) {
            // Reward points are 0 when commentReward is empty; otherwise they are its amount, or
            // AppConfig.defaultIntValue when the amount is null.
            0
        } else {
            commentInfo.commentReward?.amount ?: AppConfig.defaultIntValue
        }
        bundle.putInt("rewardPoints", rewardPoints)
        // isThematic is always false from this list, and h5GameFlag passes on the constructor
        // flag.
        bundle.putBoolean("isThematic", false)
        bundle.putBoolean("h5GameFlag", h5GameFlag)
        intent.putExtras(bundle)
        context.startActivity(intent)

    }

    /**
     * Companion helpers let the posted call and the text click callback reach openCommentDetail,
     * which is private to the adapter.
     */
    companion object {
        fun expandContent(
            view: MySpannableTextView,
            adapter: AppDetailsCommentAdapter,
            item: CommentListInfo,
            holder: BaseViewHolder
        ) {
            // The current text is made expandable with the limit 223 and a click callback; the
            // view that the callback reports as clicked is forwarded to onCommentClick.
            view.setExpandableText(
                view.text.toString(),
                223,
                view
            ) { clickedView: View ->
                onCommentClick(
                    adapter = adapter,
                    item = item,
                    holder = holder,
                    view = clickedView
                )
            }
        }
        fun onCommentClick(
            adapter: AppDetailsCommentAdapter,
            item: CommentListInfo,
            holder: BaseViewHolder,
            view: View
        ) {
            // adapterPosition is read at click time rather than bind time; it is
            // RecyclerView.NO_POSITION (-1) if the row is no longer in the adapter.
            adapter.openCommentDetail(commentInfo = item, position = holder.adapterPosition)
        }
    }

    /**
     * 根据 VIP 等级获取对应的图标 Drawable
     */
    private fun getVipLevelDrawable(vipLevel: Int): Drawable? {
        // Only positive levels get a badge; level n reads index n - 1, e.g. level 1 reads index 0
        // and level 9 reads index 8. Zero and negative levels return null, so the name shows no
        // badge.
        if (vipLevel > 0) {
            val resId = intArrayOf(
                R.drawable.vip_label_level1,
                R.drawable.vip_label_level2,
                R.drawable.vip_label_level3,
                R.drawable.vip_label_level4,
                R.drawable.vip_label_level5,
                R.drawable.vip_label_level6,
                R.drawable.vip_label_level7,
                R.drawable.vip_label_level8,
                R.drawable.vip_label_level9
            )
            return ContextCompat.getDrawable(context, resId[vipLevel - 1])
        }
        return null
    }
}
