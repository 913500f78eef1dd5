/*
 * Binds each recovery record to a row showing the game, the account name, the creation time and
 * the recovered amount.
 */
package com.melvoto.mvp.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvoto.R;
import com.torvenix.accounttransaction.bean.RecoveryRecordBean;
import com.melvoto.utils.DataFormatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @说明: 回收记录
 */
public class RecoveryRecordAdapter extends BaseQuickAdapter<RecoveryRecordBean, BaseViewHolder> implements LoadMoreModule {

    public RecoveryRecordAdapter(@Nullable List<RecoveryRecordBean> lists) {
        super(R.layout.recovery_record_item, lists);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, RecoveryRecordBean bean) {
       // The card amount is used whenever it is non-zero, formatted from cents with the card label
       // appended. Only when it is exactly 0 does the row show the other amount with its own
       // label, even if that amount is also 0.
       baseViewHolder
               .setText(R.id.tv_recovery_name, bean.getGameName())
               .setText(R.id.tv_trumpet_id, bean.getChildName())
             .setText(R.id.tv_recovery_time, bean.getCreateTimeStr())
                .setText(R.id.tv_recovery_bmb, bean.getRecycleCardAmount() != 0 ? DataFormatUtils.centToYuanRemoveDecimal(bean.getRecycleCardAmount()) + "八门卡" : DataFormatUtils.centToYuanRemoveDecimal(bean.getRecycleBmbAmount()) + "八门币");
    }
}
