/*
 * Lists bill records as rows of bm_mybill_item, filling title, order number, date and amount. Each
 * field shows "" when its value is empty, and otherwise shows the value with a fixed prefix.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.help.R;

import java.util.List;

/**
 * LoadMoreModule gives the adapter the library's load-more support for paged lists.
 */
public class MyBillAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> implements LoadMoreModule {
   public MyBillAdapter(@Nullable List<BillBean> data) {
        super(R.layout.bm_mybill_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillBean bean) {
        holder.setText(R.id.txt_mybill_title,TextUtils.isEmpty(bean.getTransName()) ? "" : bean.getTransName());
        // The label prefix is added only when the order number is non-empty, so an empty field
        // shows no dangling label.
        holder.setText(R.id.txt_mybill_number,TextUtils.isEmpty(bean.getOrderNo()) ? "" : "订单编号：" + bean.getOrderNo());
        holder.setText(R.id.txt_mybill_time,TextUtils.isEmpty(bean.getCreateTime()) ? "" : "交易日期：" + bean.getCreateTime());
        // The amount string is shown with a leading "-", for example "12.50" becomes "-12.50".
        holder.setText(R.id.txt_mybill_money, TextUtils.isEmpty(bean.getTransAmountStr()) ? "" : "-" + bean.getTransAmountStr());
    }

}
