/*
 * Binds each recharge gift application record to a row showing the account nickname, a status text
 * and an action label. Each view comes from getViewOrNull and is filled only if present, so a
 * layout without one of them still binds. The labels follow the same type rules as the detail
 * list, but no click handling is attached here.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class GiftListAccountAdapter extends BaseQuickAdapter<RechargeGiftListBean.ApplicationRecordListBean, BaseViewHolder> implements LoadMoreModule {

    public GiftListAccountAdapter(@Nullable List<RechargeGiftListBean.ApplicationRecordListBean> data) {
        super(R.layout.gift_list_account_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeGiftListBean.ApplicationRecordListBean item) {
        TextView tvGiftNickName = (TextView) helper.getViewOrNull(R.id.tv_gift_nick_name);
        TextView tvGiftState = (TextView) helper.getViewOrNull(R.id.tv_gift_state);
        TextView tvReEdit = (TextView) helper.getViewOrNull(R.id.tv_re_edit);
        if (!ObjectUtils.isEmpty(tvGiftNickName)) {
            tvGiftNickName.setText(item.getChildUserNick());
        }
        if (!ObjectUtils.isEmpty(tvGiftState)) {
            tvGiftState.setText(item.getPromptingStr());
        }
        if (!ObjectUtils.isEmpty(tvReEdit)) {
            // Type 4 shows "重新编辑", and type 2 with a non-empty cdk shows "查看礼包码". Every other
            // case, including type 2 without a cdk, hides the label. Each branch sets visibility,
            // so recycled rows never keep their old state.
            if (item.getType() == 4 ) {//被驳回
                tvReEdit.setVisibility(View.VISIBLE);
                tvReEdit.setText("重新编辑");
            } else if (item.getType() == 2 && !TextUtils.isEmpty(item.getCdk())) {//申请成功
                tvReEdit.setVisibility(View.VISIBLE);
                tvReEdit.setText("查看礼包码");
            }else{
                tvReEdit.setVisibility(View.GONE);
            }
        }
    }
}
