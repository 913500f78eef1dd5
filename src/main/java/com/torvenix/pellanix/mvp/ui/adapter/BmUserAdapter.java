package com.torvenix.pellanix.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.basecommons.bean.SimpleUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.help.R;

import java.util.List;

/**
 * This adapter shows only the username; the row text view id comes from the braroria module's
 * resources.
 */
public class BmUserAdapter extends BaseQuickAdapter<SimpleUser, BaseViewHolder> implements LoadMoreModule {
    public BmUserAdapter(@Nullable List<SimpleUser> data) {
        // Every row inflates bm_user_item, so that layout must contain the referenced tv_user_name
        // id.
        super(R.layout.bm_user_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SimpleUser item) {
        helper.setText(com.torvenix.braroria.R.id.tv_user_name, item.getUsername());

    }

}
