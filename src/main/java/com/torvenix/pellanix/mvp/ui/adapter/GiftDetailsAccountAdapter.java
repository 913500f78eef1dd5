/*
 * Shows one row per account application record, with the account nickname and a nested vertical
 * list of that record's prompting entries. Each bind builds a new GiftDetailsAccountDailyAdapter,
 * which receives type and appId for its re-edit action and is then filled from
 * item.getPromptingList().
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class GiftDetailsAccountAdapter extends BaseQuickAdapter<GiftDetailsBean.ApplicationRecordListBean, BaseViewHolder> implements LoadMoreModule {

    private int type;
    private int appId;

    public GiftDetailsAccountAdapter(@Nullable List<GiftDetailsBean.ApplicationRecordListBean> data, int type, int appId) {
        super(R.layout.gift_details_account_item, data);
        this.type = type;
        this.appId = appId;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftDetailsBean.ApplicationRecordListBean item) {
        helper.setText(R.id.tv_account_nick_name, item.getChildUserNick());

        RecyclerView rvGiftDailyList = (RecyclerView) helper.getViewOrNull(R.id.rv_gift_daily_list);

        // A new inner adapter is created on each bind, so nothing carries over from the record a
        // recycled row showed before. It starts with null data, and its list is supplied last.
        GiftDetailsAccountDailyAdapter giftDetailsAccountDailyAdapter = new GiftDetailsAccountDailyAdapter(null, type, appId);
        giftDetailsAccountDailyAdapter.addChildClickViewIds(R.id.tv_re_edit);

        rvGiftDailyList.setAdapter(giftDetailsAccountDailyAdapter);

        // Overriding the default layout params makes the nested rows fill the width and wrap their
        // height, where the LinearLayoutManager default wraps both dimensions.
        LinearLayoutManager giftDailyListManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        giftDailyListManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGiftDailyList.setLayoutManager(giftDailyListManager);
        giftDetailsAccountDailyAdapter.setNewData(item.getPromptingList());
    }
}
