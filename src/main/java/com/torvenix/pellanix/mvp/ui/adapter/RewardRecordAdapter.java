/*
 * Shows who rewarded a share. Each row has the nickname, the comment, the amount of beans, the
 * reward date and a head photo.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class RewardRecordAdapter extends BaseQuickAdapter<ShareRewardBean, BaseViewHolder> implements LoadMoreModule {
     public RewardRecordAdapter(@Nullable List<ShareRewardBean> data) {
        super(R.layout.layout_share_head_reward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareRewardBean item) {
        // Null or empty text fields show as "", so a recycled row never keeps an older value.
        helper.setText(R.id.tv_item_reward_name, TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname());
        helper.setText(R.id.tv_item_reward_reply, TextUtils.isEmpty(item.getComment()) ? "" : item.getComment());
        // The amount gets a "+" in front and "八门豆" after it, so 20 shows "+20八门豆".
        helper.setText(R.id.tv_item_reward_bmbeans, "+" + item.getAmount() + "八门豆");
        helper.setText(R.id.tv_item_reward_time, TextUtils.isEmpty(item.getRewardDateStr()) ? "" : item.getRewardDateStr());
        // The head photo loads with bm_default_icon as its default drawable argument.
        BmImageLoader.displayImage(getContext(), item.getHeadUrl(), (ImageView) helper.getViewOrNull(R.id.hv_item_reward_headphoto), R.drawable.bm_default_icon);
    }
}
