/*
 * Binds each UserGiftBagInfo row of a paged gift application list, choosing the status text, its
 * color and an optional action button from the item's status code. The adapter gets its load-more
 * paging from LoadMoreModule. The tv_gift_result button, which statuses 2 and 4 can reveal, is the
 * child view whose clicks the hosting fragment handles.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gift.UserGiftBagInfo
import common.core.base.lib.utils.ShapeUtils

class ApplicationRecordAdapter(data: List<UserGiftBagInfo>?) : BaseQuickAdapter<UserGiftBagInfo, BaseViewHolder>(R.layout.item_application_record, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: UserGiftBagInfo) {
        helper.setText(R.id.tv_gift_name,item.giftBagName)
        // Hides the action button first so a recycled holder never keeps a button shown for an
        // earlier item; only statuses 2 and 4 reveal it again.
        helper.setGone(R.id.tv_gift_result,true)
        when(item.status){
            0 , 1-> {
                helper.setText(R.id.tv_gift_status,context.getString(R.string.text_package_dealing))
                helper.setTextColor(R.id.tv_gift_status,ContextCompat.getColor(context,R.color.main_color))
            }
            2 -> {
                // Status 2 reveals the button only when a cdk exists, so a null or empty cdk shows
                // the granted text with no button.
                if (!TextUtils.isEmpty(item.cdk)){
                    helper.setGone(R.id.tv_gift_result,false)
                    helper.setText(R.id.tv_gift_result,"查看礼包码")
                }
                helper.getViewOrNull<View>(R.id.tv_gift_result)?.background=ShapeUtils.createRoundBackground(context, ContextCompat.getColor(context,R.color.color_ff9800),14)
                helper.setText(R.id.tv_gift_status,context.getString(R.string.text_package_grant))
                helper.setTextColor(R.id.tv_gift_status,ContextCompat.getColor(context,R.color.main_color))
            }
            3 -> {
                // Status 3 puts the cancelReason inside the status text and leaves the button
                // hidden.
                helper.setText(R.id.tv_gift_status,String.format("礼包发放失败，[[%s ]]",item.cancelReason))
                helper.setTextColor(R.id.tv_gift_status,ContextCompat.getColor(context,R.color.color_FF3B30))
            }
            4 -> {
                // Status 4 always shows the button, labelled with re_edit, in the same red as the
                // status text.
                helper.setGone(R.id.tv_gift_result,false)
                helper.setText(R.id.tv_gift_result,context.getString(R.string.re_edit))
                helper.getViewOrNull<View>(R.id.tv_gift_result)?.background=ShapeUtils.createRoundBackground(context, ContextCompat.getColor(context,R.color.color_FF3B30),14)
                helper.setText(R.id.tv_gift_status,String.format("抱歉，[[%s]]，请重新编辑",item.cancelReason))
                helper.setTextColor(R.id.tv_gift_status,ContextCompat.getColor(context,R.color.color_FF3B30))
            }
        }
    }
}
