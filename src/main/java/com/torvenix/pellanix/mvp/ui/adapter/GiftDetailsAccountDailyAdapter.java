/*
 * Binds each prompting entry of an application record: its status text, a shortened creation time,
 * and an action button whose label and tap depend on the entry's type. Type 4 offers re-editing
 * through PageJumpUtil. Type 2 with a non-empty cdk opens BmSeeGiftCodesDialog with that single
 * code. Any other entry hides the button.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.dialog.BmSeeGiftCodesDialog;
import com.torvenix.pellanix.util.PageJumpUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftDetailsAccountDailyAdapter extends BaseQuickAdapter<GiftDetailsBean.ApplicationRecordListBean.PromptingListBean, BaseViewHolder> implements LoadMoreModule {

    private int type;
    private int appId;

    public GiftDetailsAccountDailyAdapter(@Nullable List<GiftDetailsBean.ApplicationRecordListBean.PromptingListBean> data, int type, int appId) {
        super(R.layout.gift_details_account_daily_item, data);
        this.type = type;
        this.appId = appId;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftDetailsBean.ApplicationRecordListBean.PromptingListBean item) {
        helper.setText(R.id.tv_gift_state,item.getPromptingStr());

        // Keeps the five characters at indices 5 to 9. The length check prevents substring from
        // throwing, and a null or shorter value leaves the time view untouched.
        if (item.getCreateTime() != null && item.getCreateTime().length() >= 10) {
            helper.setText(R.id.tv_gift_time, item.getCreateTime().substring(5, 10));
        }

        if (item.getType() == 4 ) {//被驳回
            helper.getViewOrNull(R.id.tv_re_edit).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_re_edit, "重新编辑");
            helper.getViewOrNull(R.id.tv_re_edit).setOnClickListener(v -> {
                // The re-edit tap does nothing unless the adapter was built with type 3. Otherwise
                // it passes 2, the entry's id as the apply id, and appId.
                if (3 == type) {
                    int appApplyId = item.getId();
                    PageJumpUtil.applyRebateWebview(v.getContext(), 2, appApplyId ,appId);
                }
            });
            // setGone with false keeps the button visible. Both shown branches call it, so a row
            // recycled from the hidden branch is made visible again.
            helper.setGone(R.id.tv_re_edit,false);
        } else if (item.getType() == 2 && !TextUtils.isEmpty(item.getCdk())) {//申请成功
            helper.setText(R.id.tv_re_edit, "查看礼包码");
            helper.getViewOrNull(R.id.tv_re_edit).setOnClickListener(v -> {
                List<String> giftCodeList = new ArrayList<>();
                giftCodeList.add(item.getCdk());
                BmSeeGiftCodesDialog bmSeeGiftCodesDialog = new BmSeeGiftCodesDialog(getContext(), giftCodeList);
                bmSeeGiftCodesDialog.show();
            });
            helper.setGone(R.id.tv_re_edit,false);
        }else{
            helper.setGone(R.id.tv_re_edit,true);
        }
    }
}
