/*
 * Shows the rewards given to a returning user. Each row has the icon, the name with its count and
 * an optional validity tip.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.RewardEntity;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class RecurringUserAdapter extends BaseQuickAdapter<RewardEntity, BaseViewHolder> implements LoadMoreModule {

    public RecurringUserAdapter(@Nullable List<RewardEntity> data) {
        super(R.layout.recurring_user_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, RewardEntity item) {
        BmImageLoader.displayImage(getContext(), item.getIcon(), (ImageView) baseViewHolder.getViewOrNull(R.id.iv_coupon_icon));
        // Name and count are joined with "X", so name "Coupon" with count 3 shows "CouponX3".
        baseViewHolder.setText(R.id.tv_recurring_content, item.getName()+"X"+item.getNum());
        // The tip is hidden with setVisible(false), which keeps its space, rather than being
        // removed.
        if (!TextUtils.isEmpty(item.getValidTips())) {
            baseViewHolder.setText(R.id.tv_coupon_validity, item.getValidTips());
            baseViewHolder.setVisible(R.id.tv_coupon_validity, true);
        } else {
            baseViewHolder.setVisible(R.id.tv_coupon_validity, false);
        }
    }
}
