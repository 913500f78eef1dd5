/*
 * Drives the single-choice option list of a game filter popup. It is generic over four entity
 * types and takes each row's label from the matching type's name. The row whose position equals
 * selectedPosition gets the highlight background and blue text; every other row is reset to hidden
 * background and dark text.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameCategoryEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameSizeEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.pellanix.basecommons.bean.GameCharacteristicEntity

class GameScreenAdapter<T>(list: MutableList<T>?) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_pop_game_screen, list) {
    @JvmField
    var selectedPosition = 0
    /**
     * Only stores the index. Rows already bound keep their old look until they are rebound, for
     * example after a notify call on the adapter.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        // An item of any other type gets a null label.
        val name = when (item) {
            is GameCategoryEntity -> item.name
            is GameCharacteristicEntity -> item.name
            is GameSizeEntity -> item.name
            is TagListEntity -> item.name
            else -> null
        }
        holder.setText(R.id.tv_name, name)
        // The item's position in the data is compared, so selecting index 0 (the default)
        // highlights the first row.
        if (getItemPosition(item) == selectedPosition) {
            holder.setVisible(R.id.iv_tag_bg, true)
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_0089FF))
        } else {
            holder.setVisible(R.id.iv_tag_bg, false)
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_323232))
        }
    }
}
