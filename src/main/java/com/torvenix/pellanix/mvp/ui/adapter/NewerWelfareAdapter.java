/*
 * Binds each RewardEntity into a reward row. The row shows the reward's icon, a title made of the
 * name, "X" and the grant count, and a corner badge with the grant count.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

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

public class NewerWelfareAdapter extends BaseQuickAdapter<RewardEntity, BaseViewHolder> implements LoadMoreModule{

    public NewerWelfareAdapter(@Nullable List<RewardEntity> data) {
        super(R.layout.newer_welfare_item, data);
    }

    /**
     * The title always includes the count, so a reward named N with a grant count of 0 reads
     * "NX0", even though the badge is hidden.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, RewardEntity item) {
        //图标
        BmImageLoader.displayImage(getContext(), item.getIcon(), (ImageView) helper.getViewOrNull(R.id.iv_coupon_icon));
        //标题
        helper.setText(R.id.tv_coupon_content,item.getName()+"X"+item.getGrantNum());
        //角标数量
        if (item.getGrantNum()>0){
            // A positive count shows the badge; for example, a grant count of 3 shows "x3".
            helper.setVisible(R.id.tv_corner_marker,true);
            helper.setText(R.id.tv_corner_marker,"x"+item.getGrantNum());
        }else {
            // A count of zero or less hides the badge. Hiding it explicitly stops a recycled row
            // from showing the previous item's badge.
            helper.setVisible(R.id.tv_corner_marker,false);
        }
    }
}
