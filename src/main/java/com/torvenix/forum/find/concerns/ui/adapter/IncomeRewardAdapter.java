package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;
import android.text.Html;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.pellanix.forum.R;

import java.util.List;

/**
 * The rewards received (the reward tab's 收入): each row its date and its 八门豆, the row's body opening the rewarded video.
 */
public class IncomeRewardAdapter extends BaseQuickAdapter<RewardData.RewardBean, BaseViewHolder> implements LoadMoreModule {

    public Context context;

    public IncomeRewardAdapter(Context context, int layoutResId, @Nullable List<RewardData.RewardBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardData.RewardBean item) {
        helper.setText(R.id.tv_reward_date, item.getCreate_time_str());
        helper.setText(R.id.tv_reward_amount, Html.fromHtml("<font color='#0089FF'>+" + item.getDou_num()
                + "</font><font color='#323232'>八门豆</font>"));
    }
}
