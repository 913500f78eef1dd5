package com.torvenix.pellanix.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

/**
 * The new user's free gift page's games (GameFreeActivity): each game's icon (tapped: its details) and name, and
 * whether it is the one chosen (its flag) to receive the gift for.
 */
class GameFreeAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_game_free, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        holder.getView<BmRoundCardImageView>(R.id.img_parent_layout).setIconImage(item.app?.icon)
        holder.setText(R.id.tv_app_name, item.app?.name)
        holder.getView<CheckBox>(R.id.cb_game_free_selected).isChecked = item.flag
    }
}
