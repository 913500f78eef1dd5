/*
 * Lists app-exclusive vouchers with data binding, attaching a binding to each view holder at
 * creation and filling it on every bind. Besides the bound fields, each row conditionally shows an
 * available-count label. It also hides a bottom spacer on every row except the last.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import androidx.databinding.DataBindingUtil
import app.core.base.config.AppConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.cashflow.AppExclusivesBean
import com.torvenix.pellanix.appcenter.databinding.ItemVoucherAcquisitionBinding

class VoucherAcquisitionAdapter(data: MutableList<AppExclusivesBean>) : BaseQuickAdapter<AppExclusivesBean, BaseViewHolder>(
    R.layout.item_voucher_acquisition, data) {

    override fun convert(holder: BaseViewHolder, item: AppExclusivesBean) {
        val binding = DataBindingUtil.getBinding<ItemVoucherAcquisitionBinding>(holder.itemView)
        binding?.apply {
            appExclusives = item
            executePendingBindings()
        }

        // The count label appears only when userReceiveNum is above AppConfig.APP_MODE, and
        // otherwise it is removed from layout. For example, canReceiveNum 2 with userReceiveNum 5
        // shows "可领取：2/5".
        if (item.userReceiveNum > AppConfig.APP_MODE) {
            holder.setText(R.id.tv_available_num,"可领取：${item.canReceiveNum}/${item.userReceiveNum}")
            holder.setVisible(R.id.tv_available_num,true)
        }else {
            holder.setGone(R.id.tv_available_num,true)
        }

        // setGone is true for every row except the one at the final index, so only the last row
        // keeps view_bottom.
        holder.setGone(R.id.view_bottom,data.indexOf(item) != data.size -1)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        ItemVoucherAcquisitionBinding.bind(viewHolder.itemView)
    }
}
