/*
 * Binds each RebateGiftCodeBean into a row with a gift title, a gift code line and a recharge time
 * line. A null item hides all three views, and a non-null item makes them visible again before
 * filling them.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class NoticeRebateAdapter extends BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder> implements LoadMoreModule{

    public NoticeRebateAdapter(@Nullable List<RebateGiftCodeBean> data) {
        super(R.layout.item_notice_rebate, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RebateGiftCodeBean item) {

        if (item == null) {
            // A null item hides all three text views and stops, leaving nothing else to bind.
            helper.setGone(R.id.tv_rebate_gift_name, true)
                    .setGone(R.id.tv_rebate_gift_code, true)
                    .setGone(R.id.tv_rebate_gift_time, true);
            return;
        } else {
            // The views are made visible again because a recycled row may have been hidden by an
            // earlier null item.
            helper.setGone(R.id.tv_rebate_gift_name, false)
                    .setGone(R.id.tv_rebate_gift_code, false)
                    .setGone(R.id.tv_rebate_gift_time, false);

            //礼包名称
            if (!TextUtils.isEmpty(item.getActTitle())) {
                helper.setText(R.id.tv_rebate_gift_name, item.getActTitle());
            } else {
                // An empty title is set to an empty string so the recycled view does not keep an
                // old title.
                helper.setText(R.id.tv_rebate_gift_name, "");
            }
            //礼包码
            if (!TextUtils.isEmpty(item.getCardNo())) {
                helper.setText(R.id.tv_rebate_gift_code, "礼包码：" + item.getCardNo());
            } else {
                // An empty code leaves the line blank, without the "gift code:" prefix. The time
                // line, by contrast, always keeps its prefix even when the time is null.
                helper.setText(R.id.tv_rebate_gift_code, "");
            }
            //充值时间
            helper.setText(R.id.tv_rebate_gift_time, "充值时间：" + (item.getOrderTime() == null ? "" : item.getOrderTime()));
        }
    }
}
