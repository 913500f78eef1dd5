/*
 * Fills a ListView with payment channels, one row per channel showing an icon and the channel's
 * name. getView inflates a row only when no recycled row is given. It stores the row's icon and
 * name views in a ViewHolder2 tag and reuses them on later calls. The icon comes from the
 * channel's payment mode, and the plugin logo is used for any mode not listed.
 */
package com.torvenix.plugin.pay.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.utils.ResourceUtils;

import java.util.List;

public class PayChannelAdapter extends BaseAdapter {

    public Context context;
    public List<JokePayChannelBean.PayChannelBean> items;

    public PayChannelAdapter(Context context, List<JokePayChannelBean.PayChannelBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public JokePayChannelBean.PayChannelBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so they stay stable only while the order of the list does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder;
        // A recycled row already carries its ViewHolder2 tag from an earlier call, so each
        // inflated row runs findViewById only once.
        if (convertView == null) {
            viewHolder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId("joke_item_paychannel"), null);
            viewHolder.icon = (ImageView) convertView.findViewById(ResourceUtils.getIdId("joke_item_pay_icon"));
            viewHolder.name = (TextView) convertView.findViewById(ResourceUtils.getIdId("joke_item_pay_name"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        // The payment mode below is matched exactly and case-sensitively; a null mode makes the
        // switch throw a NullPointerException.
        JokePayChannelBean.PayChannelBean item = items.get(position);
        // Pick the channel icon by payment mode; unknown modes show the plugin logo
        switch (item.getPaymentMode()) {
            case "Alipay":
                viewHolder.icon.setBackgroundResource(ResourceUtils.getDrawableId("joke_pay_zhifubao"));
                break;
            case "Unionpay":
                viewHolder.icon.setBackgroundResource(ResourceUtils.getDrawableId("joke_pay_unionpay"));
                break;
            case "WeChatPay":
                viewHolder.icon.setBackgroundResource(ResourceUtils.getDrawableId("joke_pay_weixin"));
                break;
            case "Qpay":
                viewHolder.icon.setBackgroundResource(ResourceUtils.getDrawableId("joke_pay_qq_wallet"));
                break;
            case "Jdpay":
                viewHolder.icon.setBackgroundResource(ResourceUtils.getDrawableId("joke_pay_qq_jd"));
                break;
            default:
                viewHolder.icon.setBackgroundResource(ResourceUtils.getDrawableId("joke_pay_logo"));
                break;

        }
        // Icon and name are set on every bind, because a recycled row still shows the previous
        // channel's values.
        viewHolder.name.setText(item.getName());

        return convertView;
    }

    /**
     * Holds a row's icon and name views in its tag, so rebinding the row skips the view lookups.
     */
    public static class ViewHolder2 {
        public ImageView icon;
        public TextView name;
    }

}
