/*
 * Binds payment channel entries into the atjoke_item_paychannel layout. The paymentMode string
 * picks the icon, and Alipay and WeChatPay rows can also show a red-bordered promotional label
 * from the texts passed to the constructor. A positive discount shows an orange badge, and the
 * divider line is hidden on the last entry of the data list.
 */
package com.melvoto.mvp.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melvoto.R;
import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import java.util.List;

public class AtPaymentPageAdapter extends BaseQuickAdapter<JokePayChannelBean.PayChannelBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Promotional texts for the WeChat and Alipay rows; an empty or null text keeps that row's
     * label hidden.
     */
    private String mWeChatContent,mAliPayContent;

    public AtPaymentPageAdapter(@Nullable List<JokePayChannelBean.PayChannelBean> data, String mWeChatContent, String mAliPayContent) {
        super(R.layout.atjoke_item_paychannel, data);
        this.mWeChatContent = mWeChatContent;
        this.mAliPayContent = mAliPayContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, JokePayChannelBean.PayChannelBean item) {
        // The label is hidden first because row views are recycled. Only the Alipay and WeChatPay
        // cases can show it again, so no other mode keeps a label from an earlier bind.
        helper.setVisible(R.id.tv_welfare_label,false);
        // Matching is exact and case-sensitive. BankPay and Unionpay share the unionpay icon, and
        // Jdpay and any unknown mode share joke_pay_logo.
        switch (item.getPaymentMode()) {
            case "BankPay"://银行卡
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay);
                break;
            case "Alipay"://支付宝
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_zhifubao);
                if(!TextUtils.isEmpty(mAliPayContent)) {
                    helper.setText(R.id.tv_welfare_label, mAliPayContent);
                    helper.getViewOrNull(R.id.tv_welfare_label).setBackground(AtImageUtils.setStateBg(getContext(),
                            getContext().getResources().getColor(R.color.color_FF3B30),R.dimen.dp1));
                    helper.setVisible(R.id.tv_welfare_label, true);
                }
                break;
            case "WeChatPay"://微信
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_weixin);
                if(!TextUtils.isEmpty(mWeChatContent)) {
                    helper.setText(R.id.tv_welfare_label, mWeChatContent);
                    helper.getViewOrNull(R.id.tv_welfare_label).setBackground(AtImageUtils.setStateBg(getContext(),
                            getContext().getResources().getColor(R.color.color_FF3B30),R.dimen.dp1));
                    helper.setVisible(R.id.tv_welfare_label, true);
                }
                break;
            case "Unionpay"://银联
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay);
                break;
            case "Qpay"://qq钱包
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_qq_wallet);
                break;
            case "Jdpay"://京东
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_logo);
                break;

            default:
                helper.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_logo);
                break;
        }

        helper.setText(R.id.joke_item_pay_name, item.getPayButtonName());
        // A discount of 9 shows "9折" on the badge; zero or a negative value hides the whole
        // discount block.
        if (item.getDiscount() > 0) {
            helper.setGone(R.id.linear_pay_discount, false);
            helper.setText(R.id.joke_item_pay_discount, item.getDiscount() + "折");
            helper.getViewOrNull(R.id.joke_item_pay_discount).setBackground(AtImageUtils.setTextViewBg(getContext(),
                    getContext().getResources().getColor(R.color.color_ff7f2c), 3));

        } else {
            helper.setGone(R.id.linear_pay_discount, true);
        }
        // The row's position is found by searching the data list for the item, and the row at size
        // minus one gets no divider.
        int indexOf = getData().indexOf(item);
        if (indexOf == getData().size() - 1) {
            helper.setVisible(R.id.adapter_line, false);
        } else {
            helper.setVisible(R.id.adapter_line, true);
        }
    }
}
