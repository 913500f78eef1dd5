/*
 * Binds each AwardBean into an upgrade reward row through data binding, and hides the view with id
 * view on every row except the first.
 */
package com.torvenix.pellanix.weight.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.torvenix.pellanix.R
import com.torvenix.pellanix.bean.AwardBean
import com.torvenix.pellanix.databinding.ItemVipUpgradeRewardBinding

class VIPUpgradeAdapter(data: MutableList<AwardBean>?) : BaseQuickAdapter<AwardBean, BaseDataBindingHolder<ItemVipUpgradeRewardBinding>>(
    R.layout.item_vip_upgrade_reward, data
) {
    override fun convert(holder: BaseDataBindingHolder<ItemVipUpgradeRewardBinding>, item: AwardBean) {
        val dataBinding = holder.dataBinding
        dataBinding?.award = item
        holder.setGone(R.id.view,getItemPosition(item) != 0)
        // Applies the new award at once rather than on the next frame, so the row is drawn with
        // current data.
        dataBinding?.executePendingBindings()
    }

}
