/*
 * Binds payment-channel rows: an icon chosen by paymentMode, the button name, an optional discount
 * badge and a divider. The constructor supplies the welfare-label texts for Alipay and WeChatPay
 * rows and whether those labels use the anniversary background. The label, discount group and
 * divider get their visibility on every bind, because holders are reused across channels.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.util.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean

class AtPaymentPageAdapter(private val weChatContent: String, private val aliPayContent: String, private val isAnniversary: Boolean) : BaseQuickAdapter<JokePayChannelBean.PayChannelBean, BaseViewHolder>(R.layout.atjoke_item_paychannel), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: JokePayChannelBean.PayChannelBean) {
        // The label starts invisible, keeping its space, on every bind. Only the Alipay or
        // WeChatPay branch with non-empty text shows it again.
        holder.setVisible(R.id.tv_welfare_label,false)
        // Matching is exact and case-sensitive. Any unlisted mode falls to else and gets the same
        // generic logo as Jdpay.
        when(item.paymentMode){
            "BankPay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay)//和云闪付显示一样
            }
            "Unionpay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay)
            }
            "Alipay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_zhifubao_new)
                // Empty aliPayContent leaves the label invisible. Otherwise the text and
                // background are set before the label is shown.
                if (!TextUtils.isEmpty(aliPayContent)) {
                    holder.setText(R.id.tv_welfare_label, aliPayContent)
                    if (isAnniversary) {
                        holder.getViewOrNull<View>(R.id.tv_welfare_label)?.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_anniversary_bg))
                    } else {
                        // The other background is a rounded shape in color_FF3B30, with the
                        // resource id R.dimen.dp1 passed through as its last argument.
                        holder.getViewOrNull<View>(R.id.tv_welfare_label)?.setBackground(ImageLoader2.createRoundedBackground(context,ContextCompat.getColor(context, R.color.color_FF3B30),R.dimen.dp1))
                    }
                    holder.setVisible(R.id.tv_welfare_label, true)
                }
            }
            "WeChatPay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_weixin_new)
                // Same flow as the Alipay branch, using weChatContent.
                if (!TextUtils.isEmpty(weChatContent)){
                    holder.setText(R.id.tv_welfare_label,weChatContent)
                    if (isAnniversary) {
                        holder.getViewOrNull<View>(R.id.tv_welfare_label)?.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_anniversary_bg))
                    } else {
                        holder.getViewOrNull<View>(R.id.tv_welfare_label)?.setBackground(ImageLoader2.createRoundedBackground(context,ContextCompat.getColor(context, R.color.color_FF3B30),R.dimen.dp1))
                    }
                    holder.setVisible(R.id.tv_welfare_label,true)
                }
            }
            "Qpay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_qq_wallet)
            }
            "Jdpay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_logo)
            }
            else -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_logo)
            }
        }
        holder.setText(R.id.joke_item_pay_name, item.payButtonName)
        // A discount above zero shows the group. For example, 8 gives the text "8折" on a
        // color_ff7f2c corner background built with 3. Zero or less hides the group.
        if (item.discount > 0) {
            holder.setGone(R.id.linear_pay_discount, false)
            holder.setText(R.id.joke_item_pay_discount, item.discount.toString() + "折")
            holder.getViewOrNull<View>(R.id.joke_item_pay_discount)?.setBackground(ImageLoader2.createCornerBackground(context,ContextCompat.getColor(context, R.color.color_ff7f2c),3))
        } else {
            holder.setGone(R.id.linear_pay_discount, true)
        }
        // indexOf matches by equality, so among duplicate equal items only the first position
        // counts. The divider is hidden, keeping its space, only at the last index.
        if (data.indexOf(item) == data.size -1){
            holder.setVisible(R.id.adapter_line,false)
        }else{
            holder.setVisible(R.id.adapter_line,true)

        }

    }
}
