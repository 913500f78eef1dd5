/*
 * Binds InAuditBean records as sold-account rows, reusing the purchased layout
 * already_purchased_item. It fills the same fields as the purchased list, but the label reads
 * "already sold" and the price is unsigned.
 */
package com.melvoto.mvp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.melvoto.R;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.utils.DataFormatUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AlreadySoldAdapter extends BaseQuickAdapter<InAuditBean, BaseViewHolder> implements LoadMoreModule {

    public AlreadySoldAdapter(@Nullable List<InAuditBean> data) {
        super(R.layout.already_purchased_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InAuditBean item) {
        helper.setText(R.id.item_myaccout, getContext().getResources().getString(R.string.already_sold));
        helper.setText(R.id.showtime, item.getCreateTime());
        helper.setText(R.id.tv_introduction, item.getTradeTitle());
        helper.setText(R.id.tv_game_name, item.getGameName());
        // Uses realAmount rather than amount, with no sign prefix, so this column can differ from
        // the purchased list for the same record.
        helper.setText(R.id.price_number, DataFormatUtils.centToYuanRemoveDecimal(item.getRealAmount()));
        BmImageLoader.displayRoundImage(getContext(), item.getThumbnail(),
                (ImageView) helper.getViewOrNull(R.id.transaction_img),5 , R.drawable.customer_agent);
    }

    public interface OnItemClickListener {
    }
}
