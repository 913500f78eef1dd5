/*
 * Binds account rows of a recharge gift list, showing the child user's nickname and a status text,
 * plus a re-edit view with empty text for some records. No click handling is set here.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import app.core.base.config.AppConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity

class GiftListAccountAdapter(data: MutableList<RechargeGiftListEntity.ApplicationRecordListEntity>?
) : BaseQuickAdapter<RechargeGiftListEntity.ApplicationRecordListEntity, BaseViewHolder>(R.layout.item_gift_list_account, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RechargeGiftListEntity.ApplicationRecordListEntity) {

        holder.setText(R.id.tv_gift_nick_name, item.childUserNick)
        holder.setText(R.id.tv_gift_state, item.promptingStr)

        // 类型4或带兑换码时显示重新编辑入口
        if (item.type == 4) {
            holder.setGone(R.id.tv_re_edit, false)
            holder.setText(R.id.tv_re_edit, "")
        } else if ((item.type == AppConfig.mode) && !TextUtils.isEmpty(item.cdk)) {
            holder.setGone(R.id.tv_re_edit, false)
            holder.setText(R.id.tv_re_edit, "")
        }else {
            holder.setGone(R.id.tv_re_edit, true)
        }
    }
}
