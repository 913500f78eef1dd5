/*
 * Registers a home-list row for view type 721. It inflates an empty default layout and binds
 * nothing, so a model of this type takes up a slot but shows no content.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;

public class AdvEndModuleProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        return 721;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_type_default_empty;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel item) {

    }


}
