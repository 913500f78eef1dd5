/*
 * Supplies adapter_common_list rows for AppInfoEntity items and takes part in load-more paging
 * through LoadMoreModule.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class ThematicDetailsAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {

    public ThematicDetailsAdapter(@Nullable List<AppInfoEntity> data) {
        super(R.layout.adapter_common_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfoEntity item) {
    }
}
