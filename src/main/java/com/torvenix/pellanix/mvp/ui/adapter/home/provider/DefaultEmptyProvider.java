/*
 * Placeholder row of type 1200 that inflates the default empty layout and binds nothing.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;

/**
 * 描述：默认的空布局
 */
public class DefaultEmptyProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        return 1200;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_type_default_empty;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {

    }
}
