/*
 * Binds each invited friend's nickname and the date they were bound into a row of a load-more
 * list.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.IncomeDetailsEntity

class InvitingFriendsAdapter : BaseQuickAdapter<IncomeDetailsEntity, BaseViewHolder>(R.layout.recycle_item_invitingfriends),LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: IncomeDetailsEntity) {
        holder.setText(R.id.txt_friend_name,item.nickname)
        // Only the part of createTime before the first space is kept, followed by the bound
        // suffix; null or empty shows blank.
        holder.setText(R.id.txt_friend_time, if(TextUtils.isEmpty(item.createTime)){"" } else "${item.createTime?.split(" ")?.get(0)}绑定")
    }

}
