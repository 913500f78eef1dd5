/*
 * Lists 八门豆 transaction records through BaseQuickAdapter. Each row shows the transaction name, the
 * creation time and a signed amount, and its sign and color are chosen from the transaction flag.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.usercenter.bean.useinfo.SyvimexBeanRecordInfo;
import com.torvenix.pellanix.help.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SyvimexBeanAdapter extends BaseQuickAdapter<SyvimexBeanRecordInfo, BaseViewHolder> implements LoadMoreModule {
    
    public SyvimexBeanAdapter(@Nullable List<SyvimexBeanRecordInfo> data) {
        super(R.layout.item_syvimex_bean,data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, SyvimexBeanRecordInfo syvimexBeanRecordInfo) {
        String transFlag = syvimexBeanRecordInfo.getTransFlag();//交易标识 （income-收入，expenditure-支出）

        baseViewHolder.setText(R.id.id_tv_item_syvimexBean_name,syvimexBeanRecordInfo.getTransName());
        baseViewHolder.setText(R.id.id_tv_item_syvimexBean_datetime,syvimexBeanRecordInfo.getCreateTime());
        // Income with amount 20 shows "+20八门豆" in the main color. Expenditure shows "-20八门豆" in
        // color F25050.
        if ("income".equals(transFlag)){
            baseViewHolder.setText(R.id.id_tv_item_syvimexBean_spend, "+"+syvimexBeanRecordInfo.getAmount()+"八门豆");
            baseViewHolder.setTextColor(R.id.id_tv_item_syvimexBean_spend,getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
        } else if ("expenditure".equals(transFlag)){
            baseViewHolder.setText(R.id.id_tv_item_syvimexBean_spend,"-"+syvimexBeanRecordInfo.getAmount()+"八门豆");
            baseViewHolder.setTextColor(R.id.id_tv_item_syvimexBean_spend,getContext().getResources().getColor(R.color.color_F25050));
        }
    }
}
