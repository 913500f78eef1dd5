/*
 * Binds each child-category entry of a three-way classification tab to one row, showing its name
 * and highlighting the entry whose flag is set with the main color on a white background.
 */
package com.torvenix.pellanix.appcenter.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 描述：三分类tab
 */
public class GameThreeClassifyAdapter extends BaseQuickAdapter<BmIndicatorChildEntity, BaseViewHolder> {

    public GameThreeClassifyAdapter(@Nullable List<BmIndicatorChildEntity> data) {
        super(R.layout.item_game_three_classify, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BmIndicatorChildEntity item) {
        helper.setText(R.id.tv_type_name, item.getName());
        // The flag alone decides the highlight, so the caller must set it true on the chosen entry
        // and false on the rest before the rows are redrawn.
        helper.setTextColor(R.id.tv_type_name,item.isFlag()?getContext().getResources().getColor(R.color.main_color):getContext().getResources().getColor(R.color.color_909090));
        helper.setBackgroundColor(R.id.tv_type_name,item.isFlag()?getContext().getResources().getColor(R.color.color_FFFFFF):getContext().getResources().getColor(R.color.color_f8f9fb));
    }
}
