/*
 * Binds message-center rows: the icon, the HTML-converted title and content, and the time. It then
 * chooses the text colours and the red badges from the item's promptType, the adapter's msgType
 * and readState. Each row first gets the first colour set, and only unread rows switch to the
 * second set. Every branch sets red_point and red_point_num to visible or gone, so a recycled
 * holder never keeps the badges or colours of an earlier row.
 */
package com.torvenix.pellanix.mvp.ui.adapter.messageCenter

import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.usercenter.R
import app.download.util.CommonUtils
import app.util.ImageLoader2

class BmMessageAdapter(val msgType: Int) : BaseQuickAdapter<UserMessageEntity, BaseViewHolder>(R.layout.recycle_item_message_center_comment),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserMessageEntity) {
        val readState = item.readState
        ImageLoader2.loadImage(context, item.icon, holder.getViewOrNull<ImageView>(R.id.item_icon))
        holder.setText(R.id.item_who, CommonUtils.htmlToSpanned(item.title))
        holder.setText(R.id.item_time, item.createTimeStr)
        // Null or empty content shows a fixed placeholder label instead of a blank line.
        if (TextUtils.isEmpty(item.content)) {
            holder.setText(R.id.item_content, "[图片]")
        } else {
            holder.setText(R.id.item_content, CommonUtils.htmlToSpanned(item.content))
        }
        val titleColor: Int = ContextCompat.getColor(context, R.color.color_909090)
        val contentColor: Int = ContextCompat.getColor(context, R.color.color_C4C4C4)
        val timeColor: Int = ContextCompat.getColor(context, R.color.color_C4C4C4)
        val titleColorSecond: Int = ContextCompat.getColor(context, R.color.black_000000)
        val contentColorSecond: Int = ContextCompat.getColor(context, R.color.color_505050)
        val timeColorSecond: Int = ContextCompat.getColor(context, R.color.color_909090)
        holder.setTextColor(R.id.item_who, titleColor)
        holder.setTextColor(R.id.item_content, contentColor)
        holder.setTextColor(R.id.item_time, timeColor)

        // msgType 4 takes this branch whatever the promptType is, so an item with promptType 2 in
        // that list still shows the dot and not the count.
        if (1 == item.promptType || 4 == msgType) {
            // 隐藏点数
            holder.setGone(R.id.red_point_num, true)

            // readState 1 keeps the first colour set and hides the dot; any other value, including
            // 0, is treated as unread.
            if (1 == readState) { // 已读 灰色
                holder.setGone(R.id.red_point, true)
            } else { // 未读 显示 第二套颜色
                holder.setGone(R.id.red_point, false)
                holder.setTextColor(R.id.item_who, titleColorSecond)
                holder.setTextColor(R.id.item_content, contentColorSecond)
                holder.setTextColor(R.id.item_time, timeColorSecond)
            }
        } else if (2 == item.promptType) { // 显示未读点数
            holder.setGone(R.id.red_point, true)
            // Example: unreadNum 5 shows "5" with the second colour set, while 0 or a negative
            // value hides the count and keeps the first set.
            if (item.unreadNum > 0) {
                holder.setGone(R.id.red_point_num, false)
                holder.setText(R.id.red_point_num, item.unreadNum.toString())
                holder.setTextColor(R.id.item_who, titleColorSecond)
                holder.setTextColor(R.id.item_content, contentColorSecond)
                holder.setTextColor(R.id.item_time, timeColorSecond)
            } else {
                holder.setGone(R.id.red_point_num, true)
            }
        } else {
            // Any other promptType shows neither badge and keeps the first colour set whatever
            // readState is.
            holder.setGone(R.id.red_point, true)
            holder.setGone(R.id.red_point_num, true)
        }
    }

}
