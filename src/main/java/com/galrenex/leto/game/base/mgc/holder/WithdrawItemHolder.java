/*
 * Shows one withdrawal amount option. The label combines price and currency name, an optional line
 * shows a required number of consecutive login days, and a tag icon marks items whose point_type
 * is 2. Selection is shown through itemView's selected state, and clicks go to whatever listener
 * the caller passes to setClickListener.
 */
package com.galrenex.leto.game.base.mgc.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrenex.leto.game.base.mgc.AppChannel;
import com.galrenex.leto.game.base.mgc.bean.WithdrawItem;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.MResource;

public class WithdrawItemHolder extends CommonViewHolder<WithdrawItem> {
    public TextView label;
    public ImageView tagView;
    public TextView descriptView;

    public WithdrawItemHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        label = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_label"));
        tagView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_tag"));
        descriptView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_descript"));
    }

    public void setClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public static WithdrawItemHolder create(Context parent) {
        View itemView = LayoutInflater.from(parent).inflate(MResource.getIdByName(parent, "R.layout.leto_mgc_withdraw_item"), null, false);
        return new WithdrawItemHolder(itemView);
    }

    @Override
    public void onBind(WithdrawItem data, int position) {
        itemView.setSelected(data.isSelected());
        Context context = itemView.getContext();
        // The currency starts as the leto_mgc_dollar string and is replaced by the item's coin
        // name when one is present. On the BUSHUBAO channel it is forced to "个", which overrides
        // both.
        String coinType = context.getString(MResource.getIdByName(context, "R.string.leto_mgc_dollar"));
        if (!TextUtils.isEmpty(data.getCoin_name())) {
            coinType = data.getCoin_name();
        }
        if (BaseAppUtil.getChannelID(context).equals(AppChannel.BUSHUBAO.getValue())) {
            coinType = "个";
        }

        // Prices below 1 keep one decimal, so 0.5 shows as "0.5". Other prices are cast to int,
        // which truncates, so 2.9 shows as "2".
        if (data.getPrice() < 1) {
            label.setText(String.format("%.1f%s", data.getPrice(), coinType));
        } else {
            label.setText(String.format("%d%s", (int) data.getPrice(), coinType));
        }

        // The text reads "logged in for N consecutive days"; zero or negative days hide the line
        // entirely.
        if(data.getDays()>0){
            descriptView.setText(String.format("连续登陆%d天", data.getDays()));
            descriptView.setVisibility(View.VISIBLE);
        }else{
            descriptView.setVisibility(View.GONE);
        }
        itemView.setTag(position);
        if (data.getPoint_type() ==2) {
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }
}
