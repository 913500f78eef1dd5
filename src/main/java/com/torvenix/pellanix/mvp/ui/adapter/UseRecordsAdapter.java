/*
 * Binds cash-flow records to bm_mybill_item rows: transaction name, order number, date and amount.
 * Each field is shown blank when its value is empty. The order-number and date labels are added
 * only when there is a value, so an empty field never shows a bare label.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean;
import com.torvenix.pellanix.help.R;

import java.util.List;

/**
 * 流水记录adapter
 */
public class UseRecordsAdapter extends BaseQuickAdapter<UseRecordsBean, BaseViewHolder> implements LoadMoreModule {
    public UseRecordsAdapter(@Nullable List<UseRecordsBean> data) {
        super(R.layout.bm_mybill_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseRecordsBean item) {
        // Setting an empty string, not skipping the call, clears text left over from the recycled
        // row's earlier item.
        helper.setText(R.id.txt_mybill_title, TextUtils.isEmpty(item.getTransName()) ? "" : item.getTransName());
        // A non-empty number gets the label in front, e.g. "A1" becomes "订单编号：A1".
        helper.setText(R.id.txt_mybill_number, TextUtils.isEmpty(item.getTransNo()) ? "" : "订单编号：" + item.getTransNo());
        helper.setText(R.id.txt_mybill_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : "交易日期：" + item.getCreateTime());
        // The amount string is shown as given, with no extra formatting.
        helper.setText(R.id.txt_mybill_money, TextUtils.isEmpty(item.getTransAmountNewStr()) ? "" : item.getTransAmountNewStr());

    }
}
