/*
 * Binds bargain offers: a red dot hidden when sellerReadStatus is 1, the username, the expected
 * price and the creation time.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.BargainDetailBean
import com.torvenix.pellanix.accounttransaction.R

class BargainDetailAdapter: BaseQuickAdapter<BargainDetailBean, BaseViewHolder>(R.layout.item_bargain_detail), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, entity: BargainDetailBean) {

        // 小红点
        holder.setGone(R.id.v_has_red,entity.sellerReadStatus == 1)

        // No formatting happens here; the Str fields are shown as the bean delivers them.
        holder.setText(R.id.tv_user_name,entity.username)
        holder.setText(R.id.tv_expect_price,entity.expectedPriceStr)
        holder.setText(R.id.tv_createTime, entity.createTimeStr)
    }
}
