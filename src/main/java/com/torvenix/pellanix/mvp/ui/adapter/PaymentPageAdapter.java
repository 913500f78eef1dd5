/*
 * Binds one payment channel per row of a load-more capable list, using the single item layout
 * given to the base adapter. For each row, convert picks an icon from the channel's payment mode,
 * shows the button name, shows a discount badge only when the discount is positive, and hides the
 * bottom divider on the last row. Each branch sets both the shown and the hidden state, so a
 * recycled row never keeps the previous channel's icon, badge or divider.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.forum.R;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import java.util.List;

public class PaymentPageAdapter extends BaseQuickAdapter<JokePayChannelBean.PayChannelBean, BaseViewHolder> implements LoadMoreModule {

    public PaymentPageAdapter(@Nullable List<JokePayChannelBean.PayChannelBean> data) {
        super(R.layout.joke_item_paychannel, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, JokePayChannelBean.PayChannelBean bean) {


        // A switch on a String throws NullPointerException when getPaymentMode() returns null, so
        // the mode must be set. "Unionpay" and "BankPay" share one icon, and any mode not listed
        // gets the generic logo.
        switch (bean.getPaymentMode()) {
            case "Alipay":
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_zhifubao);
                break;
            case "WeChatPay":
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_weixin);
                break;
            case "Qpay":
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_qq_wallet);
                break;
            case "Unionpay":
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay);
                break;
            case "BankPay":
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay);
                break;
            default:
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_logo);
                break;
        }

        holder.setText(R.id.joke_item_pay_name, bean.getPayButtonName());

        if (bean.getDiscount() > 0) {
            holder.setGone(com.torvenix.pellanix.help.R.id.linear_pay_discount, false);
            // The badge text is the discount followed by 折, so a discount of 8 shows as 8折. The
            // badge background is rebuilt in the orange colour on every bind.
            holder.setText(com.torvenix.pellanix.help.R.id.joke_item_pay_discount, bean.getDiscount() + "折");
            ((TextView) holder.getViewOrNull(com.torvenix.pellanix.help.R.id.joke_item_pay_discount)).setBackground(AtImageUtils.setTextViewBg(getContext(), getContext()
                    .getResources().getColor(com.torvenix.pellanix.help.R.color.color_ff7f2c), 3));
        } else {
            holder.setGone(com.torvenix.pellanix.help.R.id.linear_pay_discount, true);
        }

        // indexOf returns the position of the first equal element, so each bind scans the list.
        // With three items, only the one at index 2 hides its divider. setVisible(false) makes the
        // divider invisible, so it still keeps its space.
        if (getData().indexOf(bean) == getData().size() - 1) {
            holder.setVisible(com.torvenix.pellanix.help.R.id.adapter_line, false);
        } else {
            holder.setVisible(com.torvenix.pellanix.help.R.id.adapter_line, true);
        }


    }

}
