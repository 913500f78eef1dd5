/*
 * Binds each reply in a comment thread to an item_comment_reply row: avatar, a "user 回复 replied-to
 * user" name line with an optional badge, IP, floor, content, relative time, praise count, the
 * rtv_reward_number marker, attached images and the report button. convert drives every row;
 * setNameWithBadge and getVipLevelDrawable put a drawable span over the first character of the
 * name, and loadCommentImages fills a nested three-column grid that shares one divider. A tap on
 * the thumb overlay updates the item and its count in place, then sends the praise through the
 * view model, picking praiseSpecial or praiseApp by isThematic. The landlord badge depends on
 * currentUserId, which is compared with each item's userId at bind time.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader2
import app.util.RequestParams
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.shared.base.config.tools.HtmlUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.common.util.TimeUtils
import app.shared.base.view.span.DrawableSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentFileListInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyListInfo
import com.torvenix.pellanix.appcenter.ui.view.divider.GridLayoutDivider
import com.torvenix.pellanix.appcenter.vm.appdetails.CommentDetailsVM
import com.torvenix.pellanix.basecommons.utils.clickWithDebounce
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton
import com.torvenix.pellanix.forum.widget.RotateTextView
import io.reactivex.Flowable
import java.util.Date

/**
 * viewModel may be null, in which case a tap still updates the row but no praise request is sent;
 * the single divider instance is reused by every nested image grid.
 */
class CommentReplyAdapter(
    data: MutableList<CommentReplyListInfo>?,
    val viewModel: CommentDetailsVM?,
    private val isThematic: Boolean,
    private val divider: GridLayoutDivider
) : BaseQuickAdapter<CommentReplyListInfo, BaseViewHolder>(R.layout.item_comment_reply, data),
    LoadMoreModule {


    /**
     * Stays 0 until the owner assigns it; rows already bound keep their badge until they are bound
     * again.
     */
    var currentUserId: Int = 0

    /**
     * Levels 1 to 9 map to the nine label icons by index level - 1; zero or negative levels give
     * null, so setNameWithBadge draws no VIP badge.
     */
    private fun getVipLevelDrawable(vipLevel: Int): Drawable? {
        return if (vipLevel > 0) {
            val levelIcons = intArrayOf(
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
            // Example: vipLevel 3 reads levelIcons[2], which is vip_label_level3.
            ContextCompat.getDrawable(context, levelIcons[vipLevel - 1])
        } else {
            null
        }
    }

    /**
     * Every view is set on both sides of each branch (shown and gone, checked and unchecked)
     * because rows are recycled and would otherwise keep the previous reply's state.
     */
    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: CommentReplyListInfo) {
        // item的用户信息
        val user = item.userInfo
        // With no userInfo, both the avatar and the name steps are skipped.
        if (user != null) { // 图片显示
            if (!TextUtils.isEmpty(user.headUrl)) {
                // A non-empty headUrl loads through loadImage with weidenglu_touxiang as the
                // placeholder; otherwise loadAvatar is given AppConfig.pageIndex as a string.
                ImageLoader2.loadImage(
                    context, user.headUrl,
                    holder.getViewOrNull(R.id.comment_detail_item_userImg),
                    R.drawable.weidenglu_touxiang
                )
            } else {
                ImageLoader2.loadAvatar(
                    context,
                    AppConfig.pageIndex.toString(),
                    holder.getViewOrNull(R.id.comment_detail_item_userImg)
                )
            }
            // 姓名显示
            if (!TextUtils.isEmpty(item.replayUserName)) {
                // The two leading &nbsp; exist for the badge: setNameWithBadge covers index 0 to 1
                // with the drawable, so the first space turns into the icon and the user name
                // stays whole.
                val name = HtmlUtils.htmlToSpanned("&nbsp;&nbsp;<font color=\"#000000\">" + user.userName + "</font> <font  color=\"#505050\">回复</font> <font  color=\"#000000\">" + item.replayUserName + "</font>")
                // The landlord check comes first, so the replier whose id equals currentUserId
                // gets only the landlord icon whatever their VIP level; the AppConfig.pageIndex
                // passed as the level is not read on that path.
                if (currentUserId == item.userId) {
                    // 楼主
                    setNameWithBadge(
                        name,
                        holder.getView(R.id.comment_detail_item_userName),
                        AppConfig.pageIndex,
                        isLandlord = true
                    )

                } else {
                    // 会员
                    if (user.vipLevel > AppConfig.pageIndex) {
                        // A badge is drawn only for a vipLevel above AppConfig.pageIndex.
                        setNameWithBadge(
                            name,
                            holder.getView(R.id.comment_detail_item_userName),
                            user.vipLevel,
                            isLandlord = false
                        )

                    } else {
                        // With no badge to cover the first character, this version leaves out the
                        // &nbsp; prefix so the name is not indented.
                        holder.setText(
                            R.id.comment_detail_item_userName,
                            HtmlUtils.htmlToSpanned("<font color=\"#000000\">" + user.userName + "</font> <font  color=\"#505050\">回复</font> <font  color=\"#000000\">" + item.replayUserName + "</font>")
                        ) // 回复信息显示

                    }

                }

            } else { // 姓名显示 名字
                // Only this branch sets the text color explicitly; the reply branches take their
                // colors from the inline font tags.
                holder.setTextColor(
                    R.id.comment_detail_item_userName,
                    ContextCompat.getColor(context,R.color.black))
                holder.setText(
                    R.id.comment_detail_item_userName, user.userName ) // 名字显示

            }
        }

        //ip地址显示
        holder.setText(
            R.id.tv_ip_address, String.format(
                context.getString(R.string.ip_address),
                item.ipAddr
            )
        )
        // The formatted text is set first and then hidden when ipAddr is empty, so the label never
        // appears with a blank address.
        holder.setGone(R.id.tv_ip_address, TextUtils.isEmpty(item.ipAddr))

        //楼层显示
        holder.setText(
            R.id.comment_detail_item_level,
            item.level.toString() + context.getString(R.string.floor)
        )

        //评论内容
        holder.setText(R.id.comment_detail_item_content, item.content)
        // 评论时间显示
        val date = Date()
        // Date.time is taken in epoch milliseconds, so createTime is read as milliseconds.
        date.time = item.createTime
        holder.setText(R.id.comment_detail_item_time, TimeUtils.formatRelativeTime(date))


        //评论和点赞内容显示
        if (!AppChecks.EntityChecker.isEmpty(item.commentCount)) {
            // The praise count shows only when commentCount passes the isEmpty check; otherwise
            // the text is cleared so a recycled row does not keep a previous count.
            holder.setText(
                R.id.comment_detail_item_star,
                item.commentCount?.praiseCount.toString()
            )

        } else {
            holder.setText(R.id.comment_detail_item_star, "")
        }

        //打赏
        val view = holder.getView<RotateTextView>(R.id.rtv_reward_number)
        // Only a tag equal to AppConfig.pageCountThree shows this view with the new_essence_review
        // background; every other tag hides it.
        if(item.tag == AppConfig.pageCountThree){
            view.background = ContextCompat.getDrawable(context,R.drawable.new_essence_review)
            holder.setGone(R.id.rtv_reward_number, false)
        }else{
            holder.setGone(R.id.rtv_reward_number, true)
        }


        val starImg = holder.getView<ShineButton>(R.id.comment_detail_item_star_img)
        // The context is cast to Activity, so the adapter has to be built with an Activity context
        // or this bind throws ClassCastException.
        starImg.init(context as Activity)
        //点赞
        if (holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv) != null) {
            holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)!!.isClickable =
                false
        }
        // The ShineButton never takes taps itself; praise taps reach
        // comment_detail_item_star_img_iv, whose clickable, focusable and enabled flags track the
        // praised state below.
        starImg.isClickable = false

        (starImg.getTag(R.id.comment_detail_item_star_img) as? Runnable)?.let { starImg.removeCallbacks(it) }
        // Any delayed check task left on this recycled button was just removed through its view
        // tag, so only the task posted here can run; a praised item gets the checked icon after
        // 200 ms and a disabled overlay, while an unpraised one gets the unchecked icon at once
        // and an enabled overlay.
        if (item.praise > 0) {
            val checkTask = Runnable { this.setStarChecked(starImg) }
            starImg.setTag(R.id.comment_detail_item_star_img, checkTask)
            // The task is kept in the tag so the next bind of this view can cancel it before it
            // fires on a different item.
            starImg.postDelayed(checkTask, 200)


            if (holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv) != null) {
                holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)!!.isClickable =
                    false
            }
            if (holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv) != null) {
                holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)!!.isFocusable =
                    false
            }
            if (holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv) != null) {
                holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)!!.isEnabled =
                    false
            }
        } else {
            starImg.setImageResource(R.drawable.ic_thumb_uncheck)
            if (holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv) != null) {
                holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)!!.isClickable =
                    true
            }
            if (holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv) != null) {
                holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)!!.isFocusable =
                    true
            }
            if (holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv) != null) {
                holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)!!.isEnabled =
                    true
            }
        }
        //评论图片
        val imgs = item.commentFileList

        //评论图片
        if (imgs == null || imgs.size == 0) {
            // With a null or empty list the grid is hidden and no nested adapter is built.
            holder.setGone(R.id.commemt_detail_item_imgs, true)
        } else {
            holder.setGone(R.id.commemt_detail_item_imgs, false)
            loadCommentImages(
                context,
                imgs,
                holder.getViewOrNull(R.id.commemt_detail_item_imgs)
            )
        }
        // 举报权限，如果是用户自己发布的评论，则不显示举报
        val sui: SystemUserCache? = SystemUserCache.getInstance()
        // Report is hidden when the cached user id equals item.userId; when the cache instance is
        // null, report stays visible.
        if (sui != null && sui.userId.toInt() == item.userId) {
            holder.setGone(R.id.comment_item_report, true)
        } else {
            holder.setGone(R.id.comment_item_report, false)
        }

        /**
         * 点赞
         */
        holder.getView<View>(R.id.comment_detail_item_star_img_iv).clickWithDebounce(1000) {
            // A tap within 1000 ms of the last one is dropped by clickWithDebounce; the icon
            // switches to checked after the same 200 ms delay the bind uses.
            starImg.playAnimation()
            starImg.postDelayed({
                starImg.setOnClickListener(null)
                starImg.setImageResource(R.drawable.ic_thumb_checked)
            }, 200)

            // Disabling the overlay stops the same row from sending a second praise until it is
            // bound again.
            if (holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv) != null) {
                holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)!!.isClickable =
                    false
            }
            if (holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv) != null) {
                holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)!!.isFocusable =
                    false
            }
            if (holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv) != null) {
                holder.getViewOrNull<ImageView>(R.id.comment_detail_item_star_img_iv)!!.isEnabled =
                    false
            }
            //点赞数增加
            val count = item.commentCount
            // When commentCount is null, no increment happens and the text is cleared. Otherwise
            // the count goes up by AppConfig.appMode.
            val praiseCount = if (count == null) null else count.praiseCount + AppConfig.appMode
            // Example: a praiseCount of 4 becomes 4 + AppConfig.appMode and is written back into
            // the item, so a later rebind shows the new number.
            if (praiseCount != null) {
                val commentCount = item.commentCount
                if (commentCount != null) {
                    commentCount.praiseCount = praiseCount
                }
            }
            holder.setText(
                R.id.comment_detail_item_star,
                item.commentCount?.praiseCount?.toString() ?: ""
            )
            //赞状态
            item.praise = 1 //点赞评论
            // item.praise is already 1 at this point, so a rebind shows the checked state while
            // the request is still pending; params hold the basic fields plus this reply's id.
            val params = RequestParams.buildBasicParams(context)
            params["id"] = item.id
            // isThematic picks the endpoint; both calls pass false as the second argument.
            if (isThematic) {
                viewModel?.praiseSpecial(params, false)
            } else {
                viewModel?.praiseApp(params, false)
            }
        }
    }


    /**
     * 设置点赞
     *
     */
    private fun setStarChecked(starImg: ShineButton) {
        // Run from the delayed bind task; it clears the listener and shows the checked icon.
        starImg.setOnClickListener(null)
        starImg.setImageResource(R.drawable.ic_thumb_checked)
    }

    /**
     * Flowable.just with no scheduler emits synchronously, so the grid is fully set up before
     * convert returns.
     */
    @SuppressLint("CheckResult")
    private fun loadCommentImages(
        context: Context,
        commentFileList: MutableList<CommentFileListInfo>?,
        imageRv: RecyclerView?
    ) {
        // This early return makes the filter below always pass.
        if (commentFileList == null || commentFileList.isEmpty()) {
            return
        }
        Flowable.just(commentFileList)
            .filter {
                it.isNotEmpty()
            }
            .subscribe { list ->
                if (imageRv != null)
                    // Three columns per row; a new layout manager and a new CommentAdapter are
                    // made on every bind.
                    imageRv.layoutManager = GridLayoutManager(context, 3)
                val adapter: BaseQuickAdapter<CommentFileListInfo, BaseViewHolder> =
                    CommentAdapter(commentFileList)
                adapter.setNewInstance(list)
                if (imageRv != null)
                    imageRv.adapter = adapter
                if (imageRv != null)
                    imageRv.setHasFixedSize(false)
                if (imageRv != null)
                    imageRv.isNestedScrollingEnabled = false
                if (imageRv != null)
                    // Removing before adding keeps exactly one copy of the shared divider on a
                    // recycled grid; adding alone would stack another decoration on every bind.
                    imageRv.removeItemDecoration(divider)
                if (imageRv != null)
                    imageRv.addItemDecoration(divider)
                if (imageRv != null) {
                    imageRv.visibility = View.VISIBLE
                }

            }
    }

    private fun setNameWithBadge(
        name: Spanned?,
        textView: TextView,
        vipLevel: Int,
        isLandlord: Boolean
    ) {
        // A null name clears the text instead of leaving the previous row's name.
        if (name == null) {
            textView.text = ""
        } else {
            // The span always covers index 0 to 1, which is why callers begin the name with
            // &nbsp;.
            val ssb = SpannableString(name)
            if (isLandlord) {
                val drawable = ContextCompat.getDrawable(context, R.drawable.landlord_icon)
                // Bounds are set to the drawable's minimum size so the icon draws at its natural
                // size in the line.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                ssb.setSpan(DrawableSpan(drawable), 0, 1, 1)
            } else if (getVipLevelDrawable(vipLevel) != null) {
                // The drawable is fetched again here; bounds are set on this second instance,
                // which is the one placed in the span.
                val drawable = getVipLevelDrawable(vipLevel)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                ssb.setSpan(DrawableSpan(drawable), 0, 1, 1)
            }
            textView.text = ssb
        }
    }

}
