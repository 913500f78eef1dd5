/*
 * Binds each payment-channel entry to one list row. It picks an icon from the entry's payment
 * mode, shows its button label, and shows or hides a discount badge. The list rows come from the
 * BaseQuickAdapter layout, and the LoadMoreModule mix-in adds the library's load-more support.
 */
package com.torvenix.pellanix.basecommons.view.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.R
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean.PayChannelBean

import app.util.ImageLoader2

class PaymentPageAdapter(data: MutableList<PayChannelBean>?) :
    BaseQuickAdapter<PayChannelBean, BaseViewHolder>(R.layout.joke_item_paychannel, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: PayChannelBean) {
        // Modes are matched as exact, case-sensitive strings. "Unionpay" and "BankPay" share one
        // icon, and any other value falls back to the generic logo.
        when (item.paymentMode) {
            "WeChatPay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_weixin)
            }
            "Unionpay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay)
            }
            "Qpay" -> {
                holder.setBackgroundResource(
                    R.id.joke_item_pay_icon,
                    R.drawable.joke_pay_qq_wallet
                )
            }
            "BankPay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay)
            }
            "Alipay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_zhifubao)
            }
            else -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_logo)
            }
        }
        holder.setText(R.id.joke_item_pay_name, item.payButtonName)

        // Only a positive discount shows the badge, and zero or a negative value hides its
        // container. The badge text is the discount's toString followed by the 折 suffix.
        if (item.discount > 0) {
            // Visibility is set in both branches because rows are recycled, so a reused row would
            // otherwise keep the previous item's badge state.
            holder.setGone(R.id.linear_pay_discount, false)
            holder.setText(
                R.id.joke_item_pay_discount,
                item.discount.toString() + "折"
            )
            // The view lookup can return null when the layout lacks the id, and the rounded orange
            // background with the argument 3 is then skipped.
            val textView = holder.getViewOrNull<TextView>(R.id.joke_item_pay_discount)
            textView?.background =
                ImageLoader2.helper.roundedBackground(
                    context,
                    ContextCompat.getColor(context, R.color.color_ff7f2c),
                    3
                )
        } else {
            holder.setGone(R.id.linear_pay_discount, true)
        }
    }

}
