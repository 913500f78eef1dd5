/*
 * Fills each notice row from a message entity with an icon, type, push time, HTML-converted title
 * and introduction, an optional content image, and either read or unread styling. Rows are
 * recycled, so every conditional view property is set in both branches and nothing carries over
 * from an item previously bound to the same holder.
 */
package com.torvenix.pellanix.msgcenter.ui.rvadapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.ImageLoader2
import app.download.util.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.usercenter.R

class NoticeAdapter : BaseQuickAdapter<UserMessageEntity, BaseViewHolder>(R.layout.recycle_item_notice), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserMessageEntity) {
        val readState = item.readState
        ImageLoader2.loadIcon(
            context,
            item.icon,
            holder.getViewOrNull<ImageView>(R.id.item_notice_icon)
        )
        holder.setText(R.id.item_notice_type,item.typeName)
        holder.setText(R.id.item_notice_time,item.pushTimeStr)
        holder.setText(R.id.item_notice_title,CommonUtils.htmlToSpanned(item.title))
        holder.setText(R.id.item_notice_content,CommonUtils.htmlToSpanned(item.introduction))
        val ivContentImg = holder.getView<ImageView>(R.id.item_notice_content_img)
        if(!TextUtils.isEmpty(item.imgUrl)){
            ivContentImg.visibility=View.VISIBLE
            ImageLoader2.loadImage(
                context,
                item.imgUrl,
                ivContentImg
            )
        }else{
            // GONE removes the image's space, and resetting it here stops a recycled row from
            // keeping a visible image from an earlier item.
            ivContentImg.visibility=View.GONE
        }
        //判读已读
        if(1==readState||item.expireFlag==0){//已读
            holder.setTextColor(R.id.item_notice_type,ContextCompat.getColor(context,R.color.color_C4C4C4))
            holder.setTextColor(R.id.item_notice_title,ContextCompat.getColor(context,R.color.color_909090))
            holder.setTextColor(R.id.item_notice_content,ContextCompat.getColor(context,R.color.color_909090))
            val tvClick = holder.getView<TextView>(R.id.item_notice_click)
            tvClick.setTextColor(ContextCompat.getColor(context,R.color.color_C4C4C4))
            // Only the end drawable is set, and passing 0 for the other sides clears any start,
            // top or bottom drawable.
            tvClick.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_msg_front_light,0)
            holder.setGone(R.id.item_notice_red_point,true)
        }else{//未读
            //消息类型
            holder.setTextColor(R.id.item_notice_type,ContextCompat.getColor(context,R.color.color_909090))
            //消息标题
            holder.setTextColor(R.id.item_notice_title,ContextCompat.getColor(context,R.color.color_323232))
            //消息内容
            holder.setTextColor(R.id.item_notice_content,ContextCompat.getColor(context,R.color.color_505050))
            val tvClick = holder.getView<TextView>(R.id.item_notice_click)
            tvClick.setTextColor(ContextCompat.getColor(context,R.color.color_909090))
            tvClick.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_msg_front,0)
            // The unread branch shows the red point explicitly because a recycled holder may have
            // had it hidden by the read branch.
            holder.setGone(R.id.item_notice_red_point,false)
        }
    }


}
