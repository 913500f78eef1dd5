/*
 * Shows one row per child user, with the nickname and a nested vertical list of that user's gift
 * codes. Each bind creates a GiftDetailsTrumpetCodeAdapter with the same activity and remarks,
 * which it uses for clipboard access and its copy dialogs, and then fills it from
 * item.getCdkList().
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class GiftDetailsTrumpetAdapter extends BaseQuickAdapter<GiftDetailsBean.ChildUserCdkListBean, BaseViewHolder> implements LoadMoreModule {

    private Activity activity;
    private String mRemarks;

    public GiftDetailsTrumpetAdapter(@Nullable List<GiftDetailsBean.ChildUserCdkListBean> data, Activity activity , String remarks) {
        super(R.layout.gift_details_trumpet_item, data);
        this.activity = activity;
        mRemarks = remarks;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftDetailsBean.ChildUserCdkListBean item) {
        helper.setText(R.id.tv_trumpet_name, item.getNickname());

        RecyclerView rvGiftList = (RecyclerView) helper.getViewOrNull(R.id.rv_gift_list);

        // A new inner adapter per bind keeps one user's code list from appearing in a recycled
        // row. The Activity is passed instead of getContext because the inner adapter uses it for
        // the clipboard service and its dialogs.
        GiftDetailsTrumpetCodeAdapter giftDetailsTrumpetCodeAdapter = new GiftDetailsTrumpetCodeAdapter(null, activity, mRemarks);

        rvGiftList.setAdapter(giftDetailsTrumpetCodeAdapter);

        // Nested code rows fill the width and wrap their height, instead of the default of
        // wrapping both dimensions.
        LinearLayoutManager giftDailyListManager = new LinearLayoutManager(activity) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        giftDailyListManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGiftList.setLayoutManager(giftDailyListManager);
        giftDetailsTrumpetCodeAdapter.setNewData(item.getCdkList());
    }
}
