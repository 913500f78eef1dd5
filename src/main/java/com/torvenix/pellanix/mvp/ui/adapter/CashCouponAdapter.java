/*
 * Lists cash coupons with an icon, name, validity, scope and expiry text, and caps the visible row
 * count at two when built with type 0.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.help.R;

import java.util.List;

/**
 * @detail 礼券
 */
public class CashCouponAdapter extends BaseQuickAdapter<CashCouponBean, BaseViewHolder> implements LoadMoreModule {


    /*
    *
    *  0为有限，其他为全部
    * */
    private int mType;
    /**
     * A type of 0 selects the capped listing; any other value shows every coupon.
     */
    public CashCouponAdapter(@Nullable List<CashCouponBean> data,int type) {
        super(R.layout.bm_cashcoupon_item, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCouponBean item) {
        BmImageLoader.displayImage(getContext(),item.getIcon(), (ImageView) helper.getViewOrNull(R.id.bm_icon_type),R.drawable.daijin);
        // TextUtils.isEmpty is true for null as well as for an empty string, so each text view
        // gets "" rather than a missing value.
        helper.setText(R.id.bm_cashcoupon_title,TextUtils.isEmpty(item.getName())?"": item.getName());
        helper.setText(R.id.bm_cashcoupon_time,TextUtils.isEmpty(item.getValidityStr())?"": item.getValidityStr());
        helper.setText(R.id.bm_cashcoupon_scope,TextUtils.isEmpty(item.getSuitScopeStr())?"": item.getSuitScopeStr());
        helper.setText(R.id.bm_cashcoupon_type,TextUtils.isEmpty(item.getExpireStr())?"": item.getExpireStr());
    }

    @Override
    public int getItemCount() {
        // With type 0 and five coupons the count is 2; with one coupon the base count is returned
        // unchanged. The capped branch returns a literal 2 rather than the base count.
        if (mType == 0){
            // 限量两个
            if (getData().size() >= 2){
                return 2;
            }else {
                return super.getItemCount();
            }
        }
        return super.getItemCount();
    }
}
