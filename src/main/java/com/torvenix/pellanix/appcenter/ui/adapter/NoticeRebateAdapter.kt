/*
 * Binds rebate gift-code records to item_notice_rebate rows, with load-more support. Each row
 * shows the activity title, the gift code after a "礼包码：" label and the top-up time after a "充值时间："
 * label.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean

class NoticeRebateAdapter(data: MutableList<RebateGiftCodeBean>?) :
    BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder>(R.layout.item_notice_rebate, data),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: RebateGiftCodeBean) {
        // All three text views are made visible on every bind; missing values blank the text
        // instead of hiding the view.
        helper.setGone(R.id.tv_rebate_gift_name, false).setGone(R.id.tv_rebate_gift_code, false)
            .setGone(R.id.tv_rebate_gift_time, false)

        // An empty title clears the previous row's text.
        if (!TextUtils.isEmpty(item.actTitle)) {
            helper.setText(R.id.tv_rebate_gift_name, item.actTitle)
        } else {
            helper.setText(R.id.tv_rebate_gift_name, "")
        }
        // The "礼包码：" label is added only when cardNo is non-empty, so a missing code leaves the
        // line blank.
        if (!TextUtils.isEmpty(item.cardNo)) {
            helper.setText(R.id.tv_rebate_gift_code, "礼包码：${item.cardNo}")
        } else {
            helper.setText(R.id.tv_rebate_gift_code, "")

        }
        // A null orderTime leaves the time after the label empty.
        helper.setText(R.id.tv_rebate_gift_time, "充值时间：${item.orderTime ?: ""}")


    }

}
