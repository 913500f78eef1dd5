/*
 * Binds each BmIndicatorChildEntity to a row of item_game_three_classify that shows its name and
 * uses its flag to choose one of two colour pairs. No selection state is kept here, so callers set
 * the flags on the entities and refresh the list to move the highlight.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.help.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GameThreeClassifyAdapter extends BaseQuickAdapter<BmIndicatorChildEntity, BaseViewHolder> {

    public GameThreeClassifyAdapter(@Nullable List<BmIndicatorChildEntity> data) {
        super(R.layout.item_game_three_classify, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, BmIndicatorChildEntity it) {
        baseViewHolder.setText(R.id.tv_type_name, it.getName());
        // A flagged item gets main_color text on a white background, and an unflagged one gets
        // color_909090 text on color_f8f9fb, so both setters must read the same flag.
        baseViewHolder.setTextColor(R.id.tv_type_name,
                it.isFlag() ? getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color) : getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
        baseViewHolder.setBackgroundColor(R.id.tv_type_name,
                it.isFlag() ? getContext().getResources().getColor(com.torvenix.forum.R.color.white) : getContext().getResources().getColor(com.torvenix.forum.R.color.color_f8f9fb));
    }
}
