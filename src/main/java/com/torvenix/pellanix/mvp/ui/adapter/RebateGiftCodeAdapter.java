/*
 * Shows one rebate gift code per row: the app icon, the activity title, the code with its label
 * and the recharge time. A null item hides the three text fields and stops. A non-null item makes
 * them visible again, so a recycled row recovers from an earlier null bind.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class RebateGiftCodeAdapter extends BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder> implements LoadMoreModule {


    public RebateGiftCodeAdapter(@Nullable List<RebateGiftCodeBean> data) {
        super(R.layout.item_rebate_apply_gift_code, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RebateGiftCodeBean item) {
        // The icon is left untouched for a null item.
        if (item == null) {
            helper.setGone(R.id.tv_rebate_gift_name, true);
            helper.setGone(R.id.tv_rebate_gift_code, true);
            helper.setGone(R.id.tv_rebate_gift_time, true);
            return;
        } else {
            helper.setGone(R.id.tv_rebate_gift_name, false);
            helper.setGone(R.id.tv_rebate_gift_code, false);
            helper.setGone(R.id.tv_rebate_gift_time, false);
        }
        // iv_app_icon must be in item_rebate_apply_gift_code, since the cast result is used
        // without a null check.
        BmRoundCardImageView roundCardImageView = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_app_icon);
        roundCardImageView.setIconImage(item.getIcon());
        // An empty title clears the previous text, like the code field, so a recycled row does
        // not keep stale text.
        if (!TextUtils.isEmpty(item.getActTitle())) {
            helper.setText(R.id.tv_rebate_gift_name, item.getActTitle());
        } else {
            helper.setText(R.id.tv_rebate_gift_name, "");
        }
        if (!TextUtils.isEmpty(item.getCardNo())) {
            // A card number "A1B2" shows as "礼包码：A1B2". An empty or null number clears the field.
            helper.setText(R.id.tv_rebate_gift_code, "礼包码：" + item.getCardNo());
        } else {
            helper.setText(R.id.tv_rebate_gift_code, "");
        }
        // A null order time leaves the time after the label empty.
        helper.setText(R.id.tv_rebate_gift_time, "充值时间：" + (item.getOrderTime() == null ? "" : item.getOrderTime()));
    }
}
