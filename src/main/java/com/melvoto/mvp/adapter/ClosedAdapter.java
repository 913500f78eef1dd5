/*
 * Binds InAuditBean records as closed listings in the already_purchased_item layout. The status
 * label is restyled to "closed" with grey text on a translucent grey background, and the row shows
 * the shelves time, title, game name, listed price and a rounded thumbnail.
 */
package com.melvoto.mvp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.R;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.utils.AtImageUtils;
import com.melvoto.utils.DataFormatUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ClosedAdapter extends BaseQuickAdapter<InAuditBean, BaseViewHolder> implements LoadMoreModule {

    public ClosedAdapter(@Nullable List<InAuditBean> data) {
        super(R.layout.already_purchased_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InAuditBean item) {
        // The label view is styled directly here, because this layout's default label text and
        // colors belong to the purchased list.
        TextView itemMyaccout = (TextView) helper.getViewOrNull(R.id.item_myaccout);
        itemMyaccout.setText(getContext().getResources().getString(R.string.closed));
        itemMyaccout.setTextColor(getContext().getResources().getColor(R.color.color_909090));
        itemMyaccout.setBackground(AtImageUtils.setStateBg(getContext(),
                getContext().getResources().getColor(R.color.color_33909090)));

        // Shows shelvesTime and price, unlike the purchased and sold lists, which use createTime
        // and amount or realAmount.
        helper.setText(R.id.showtime, item.getShelvesTime());
        helper.setText(R.id.tv_introduction, item.getTradeTitle());
        helper.setText(R.id.tv_game_name, item.getGameName());
        helper.setText(R.id.price_number, DataFormatUtils.centToYuanRemoveDecimal(item.getPrice()));
        BmImageLoader.displayRoundImage(getContext(), item.getThumbnail(),
                (ImageView) helper.getViewOrNull(R.id.transaction_img),5 , R.drawable.customer_agent);
    }
}
