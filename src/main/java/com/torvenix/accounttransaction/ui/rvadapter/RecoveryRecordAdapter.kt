/*
 * Binds recovery record rows with game name, childName, time and the amount received.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import app.util.PriceFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.RecoveryRecordBean
import com.torvenix.pellanix.accounttransaction.R

class RecoveryRecordAdapter : BaseQuickAdapter<RecoveryRecordBean, BaseViewHolder>(R.layout.recovery_record_item),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RecoveryRecordBean) {
        holder.setText(R.id.tv_recovery_name,item.gameName).
        setText(R.id.tv_trumpet_id, item.childName).
        setText(R.id.tv_recovery_time,item.createTimeStr).
        setText(R.id.tv_recovery_bmb, if (item.recycleCardAmount!=0L) "${PriceFormatter
            .formatAmount(item.recycleCardAmount)}八门卡" else "${PriceFormatter
            .formatAmount(item.recycleBmbAmount)}八门币")
    }

}
