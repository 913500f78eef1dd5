/*
 * Binds one category name per row and styles it from the entity's flag. Flagged rows get
 * main-color text on white with the selection marker shown; the others get gray text on an
 * off-white background with the marker hidden.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.help.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GameClassifyListAdapter extends BaseQuickAdapter<BmIndicatorChildEntity, BaseViewHolder> {

    public GameClassifyListAdapter(@Nullable List<BmIndicatorChildEntity> data) {
        super(R.layout.item_game_type, data);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, BmIndicatorChildEntity mEntity) {
        holder.setText(R.id.tv_type_name, mEntity.getName());

        holder.setTextColor(R.id.tv_type_name, mEntity.isFlag() ?
                getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color) :
                getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));

        holder.setBackgroundColor(R.id.tv_type_name, mEntity.isFlag() ?
                getContext().getResources().getColor(com.torvenix.forum.R.color.white) :
                getContext().getResources().getColor(com.torvenix.forum.R.color.white_fafafa));

        // setGone takes the inverse of the flag, so only flagged rows show the marker.
        holder.setGone(R.id.view_type_selected,!mEntity.isFlag());

    }


}
