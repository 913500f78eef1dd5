/*
 * Binds each system sub-message entity into a list row, showing its creation time and title as
 * plain text and its content converted from HTML into styled text, while the load-more module lets
 * the list page in further rows.
 */
package com.torvenix.pellanix.msgcenter.ui.rvadapter

import app.download.util.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.usercenter.R

class BmSysSubMessageAdapter : BaseQuickAdapter<UserMessageEntity, BaseViewHolder>(R.layout.recycle_item_message_sys_sub_list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: UserMessageEntity) {
        holder.setText(R.id.tv_msg_sys_sub_time,item.createTimeStr)
        holder.setText(R.id.tv_msg_sys_sub_title,item.title)
        holder.setText(R.id.tv_msg_sys_sub_content,CommonUtils.htmlToSpanned(item.content))

    }

}
