/*
 * Shows games that accept rebate applications. Each row has the app icon, the corner tag, the app
 * name and the rebate hint. The layout id comes from the caller.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class RebateApplyAdapter extends BaseQuickAdapter<RebateApplyBean.ContentBean, BaseViewHolder> implements LoadMoreModule {

    public RebateApplyAdapter(Context context, int layoutResId, @Nullable List<RebateApplyBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RebateApplyBean.ContentBean item) {
        // The caller's layout must contain img_parent_layout, or the later calls on imgIcon throw.
        BmRoundCardImageView imgIcon = (BmRoundCardImageView) helper.getViewOrNull(R.id.img_parent_layout);
        // With no app, the icon and name are left untouched. The corner tag and the hint are still
        // set.
        if (item.getApp() != null) {
            imgIcon.setIconImage(item.getApp().getIcon());
            helper.setText(R.id.tv_rebate_app_name, item.getApp().getName());
        }
        // Set outside the app check, so the tag follows the item even when the app is null.
        imgIcon.setTagImage(item.getAppCornerMarks());
        helper.setText(R.id.tv_rebate_content, item.getRebateHint());

    }
}
