/*
 * Binds AtHomeBean trade listings into the adapter_transaction layout, with load-more paging. Each
 * row shows the game and title, a recommendation badge, a struck-through recharge total, and a
 * price and time. Whether the row shows the listed or the traded values depends on clinchTime. A
 * marker appears only when the logged-in user is the buyer or the seller, and the thumbnail is
 * center-cropped.
 */
package com.melvoto.mvp.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.R;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.melvoto.utils.DataFormatUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AtHomeAdapter extends BaseQuickAdapter<AtHomeBean, BaseViewHolder> implements LoadMoreModule {

    public AtHomeAdapter(@Nullable List<AtHomeBean> data) {
        super(R.layout.adapter_transaction, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AtHomeBean item) {
        helper.setText(R.id.tv_game_name, item.getGameName()).setText(R.id.tv_introduction, item.getTradeTitle());

        TextView tvScore = (TextView) helper.getViewOrNull(R.id.tv_score);
        // A description counts as a recommendation only when it is non-empty and not equal to the
        // no_recommended text. Otherwise the no_recommended text is shown with the off icon, and
        // both branches use the same grey color.
        if (!TextUtils.isEmpty(item.getRecommendDesc()) &&
                !getContext().getString(R.string.no_recommended).equals(item.getRecommendDesc())) {
            tvScore.setText(item.getRecommendDesc());
            tvScore.setTextColor(getContext().getResources().getColor(R.color.color_C4C4C4));
            tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recommend_on, 0, 0, 0);
        } else {
            tvScore.setText(getContext().getString(R.string.no_recommended));
            tvScore.setTextColor(getContext().getResources().getColor(R.color.color_C4C4C4));
            tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recommend_off, 0, 0, 0);
        }
        //添加删除线
        TextView tvCumulative = (TextView) helper.getViewOrNull(R.id.tv_cumulative);
        // The strike-through flag is added to the existing paint flags, anti-aliasing included.
        tvCumulative.getPaint().setFlags(tvCumulative.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The raw totalRecharge value is concatenated with the bamenbi string without formatting,
        // so 300 becomes "300" followed by that text.
        tvCumulative.setText(item.getTotalRecharge() + getContext().getString(R.string.bamenbi));

        // An empty clinchTime means the listing has not traded, so the listed price and shelves
        // time are shown. Otherwise the deal amount and the clinch time are shown, prefixed with
        // the transaction_time label.
        if (TextUtils.isEmpty(item.getClinchTime())) {
            helper.setText(R.id.price_number, DataFormatUtils.centToYuanRemoveDecimal(item.getPrice()))
                    .setText(R.id.showtime, item.getShelvesTime());
        } else {
            helper.setText(R.id.price_number, DataFormatUtils.centToYuanRemoveDecimal(item.getAmount()))
                    .setText(R.id.showtime,getContext().getString(R.string.transaction_time) + item.getClinchTime());
        }
        // The marker is visible only when the id in SystemUserCache equals the buyer id or the
        // seller id.
        helper.setGone(R.id.item_myaccout, !(item.getBuyUserId() == SystemUserCache.getSystemUserCache().id ||
                item.getUserId() == SystemUserCache.getSystemUserCache().id));
        BmImageLoader.displayCenterCropImage(getContext(), item.getThumbnail(),
                (ImageView) helper.getViewOrNull(R.id.transaction_img), R.drawable.customer_agent);

    }
}
