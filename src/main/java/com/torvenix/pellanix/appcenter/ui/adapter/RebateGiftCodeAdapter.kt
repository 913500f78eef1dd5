/*
 * Binds one rebate gift code per row: the app icon, the activity title, the gift code and the
 * issue time. Each bind rewrites every field, so a reused row never keeps values from an earlier
 * item.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

class RebateGiftCodeAdapter(data: MutableList<RebateGiftCodeBean>?) :
    BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder>(R.layout.item_rebate_apply_gift_code, data),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: RebateGiftCodeBean) {

        // setGone with false makes these three labels visible on every bind, whatever an earlier
        // bind left.
        helper.setGone(R.id.tv_rebate_gift_name, false)
        helper.setGone(R.id.tv_rebate_gift_code, false)
        helper.setGone(R.id.tv_rebate_gift_time, false)

        // The icon view is looked up with getViewOrNull, so a layout without it just skips the
        // icon.
        val ivAppIcon = helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_app_icon)
        ivAppIcon?.setIconImage(item.icon)
        // An empty actTitle clears the title so a recycled view shows no stale text.
        if (!TextUtils.isEmpty(item.actTitle)) {
            helper.setText(R.id.tv_rebate_gift_name, item.actTitle)
        } else {
            helper.setText(R.id.tv_rebate_gift_name, "")
        }

        // The code label is prefixed only when cardNo is non-empty; otherwise it is cleared.
        if (!TextUtils.isEmpty(item.cardNo)) {
            helper.setText(R.id.tv_rebate_gift_code, "礼包码：" + item.cardNo)
        } else {
            helper.setText(R.id.tv_rebate_gift_code, "")
        }


        // A null orderTime leaves the time after the label empty.
        helper.setText(R.id.tv_rebate_gift_time, "发放时间：" + (item.orderTime ?: ""))
    }

}
