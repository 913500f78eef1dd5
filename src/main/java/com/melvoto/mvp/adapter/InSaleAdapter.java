/*
 * Binds each on-sale trade record to a row of a load-more list: a fixed status label, the listing
 * time, the title and game name, the price, a thumbnail, an edit-price button and an optional
 * count of users asking for a lower price. The library calls convert each time a row is bound, and
 * convert rewrites every view state it sets, so a recycled row does not keep values from an
 * earlier item.
 */
package com.melvoto.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * @说明: 出售中交易
 */
public class InSaleAdapter extends BaseQuickAdapter<InAuditBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * The list may be null and is passed to the base adapter with the row layout. That layout must
     * contain every view id looked up in convert, because convert uses those views without a null
     * check.
     */
    public InSaleAdapter(@Nullable List<InAuditBean> lists) {
        super(R.layout.in_sale_item, lists);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, InAuditBean bean) {
        TextView order_status = (TextView) baseViewHolder.getViewOrNull(R.id.tv_order_status);
        TextView tv_cancel_transaction = (TextView) baseViewHolder.getViewOrNull(R.id.tv_cancel_transaction);
        TextView tv_re_edit = (TextView) baseViewHolder.getViewOrNull(R.id.tv_re_edit);
        tv_cancel_transaction.setTextColor(getContext().getResources().getColor(R.color.color_909090));
        tv_cancel_transaction.setBackground(AtImageUtils.setTextViewBg(getContext(), getContext().getResources().getColor(R.color.color_D9D9D9), 3));
        order_status.setText("出售中");
        baseViewHolder.setText(R.id.showtime, bean.getShelvesTime());
        baseViewHolder.setText(R.id.tv_introduction, bean.getTradeTitle());
        //游戏名字
        baseViewHolder.setText(R.id.tv_game_name, bean.getGameName());
        // A non-empty new price is shown as given. Otherwise the stored price string is parsed as
        // a whole number of cents and converted for display, so that field must hold digits or
        // Long.valueOf throws NumberFormatException.
        if(TextUtils.isEmpty(bean.getNewPrice())){
            baseViewHolder.setText(R.id.price_number, DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(bean.getPrice())));
        }else{
            baseViewHolder.setText(R.id.price_number, bean.getNewPrice());
        }
        BmImageLoader.displayRoundImage(getContext(), bean.getThumbnail(), (ImageView) baseViewHolder.getViewOrNull(R.id.transaction_img), 5, R.drawable.customer_agent);
        order_status.setTextColor(getContext().getResources().getColor(R.color.color_22A658));
        order_status.setBackground(AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.color_3322A658)));
        //修改
        tv_re_edit.setVisibility(View.VISIBLE);
        tv_re_edit.setText(getContext().getResources().getString(R.string.editing_price));
        tv_re_edit.setTextColor(getContext().getResources().getColor(R.color.color_FF9800));
        tv_re_edit.setBackground(AtImageUtils.setTextViewBg(getContext(), getContext().getResources().getColor(R.color.color_FF9800), 3));

        // The hint appears only for a count above zero; a count of 3 reads "3人期望降价". A count of
        // zero or below removes the view from the layout.
        if(bean.getPriceReductionUserNum() > 0){
            baseViewHolder.setText(R.id.tv_expect_price_count, bean.getPriceReductionUserNum()+ "人期望降价");
            baseViewHolder.setGone(R.id.tv_expect_price_count, false);
        }else{
            baseViewHolder.setGone(R.id.tv_expect_price_count, true);
        }

    }
}
