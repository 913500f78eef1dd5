/*
 * Shows income and expense records. Each row has a signed, coloured amount, a name and a creation
 * time. The transaction flag decides the sign and the colour.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class RevenueExpenditureAdapter extends BaseQuickAdapter<FlowingInfo, BaseViewHolder> implements LoadMoreModule {


    public RevenueExpenditureAdapter(@Nullable List<FlowingInfo> datas) {
        super(R.layout.activity_revenue_expenditure_item, datas);
    }


    @Override
    protected void convert(BaseViewHolder holder, FlowingInfo flowingInfo) {
        // Flags 1 and 3 count as income: "+" and the main colour. Flag 2 counts as expense: "-"
        // and dark grey. So a flag of 2 with amount string "5.00" shows "-5.00".
        switch (flowingInfo.getTransFlag()) {
            case 1:
            case 3:
                holder.setText(R.id.bm_payrecord_money, "+" + flowingInfo.getTransAmountStr());
                holder.setTextColor(R.id.bm_payrecord_money, getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                break;
            case 2:
                holder.setText(R.id.bm_payrecord_money, "-" + flowingInfo.getTransAmountStr());
                holder.setTextColor(R.id.bm_payrecord_money, getContext().getResources().getColor(com.torvenix.forum.R.color.black_4d4d4d));
                break;
        }
        // A null or empty name or time shows as "", so setText never gets null.
        holder.setText(R.id.bm_payrecord_cotent, TextUtils.isEmpty(flowingInfo.getTransName()) ? "" : flowingInfo.getTransName());
        holder.setText(R.id.bm_payrecord_time, TextUtils.isEmpty(flowingInfo.getCreateTime()) ? "" : flowingInfo.getCreateTime());
    }
}
