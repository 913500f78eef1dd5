/*
 * Lists classify entries with one item layout and highlights the entry whose id matches the
 * classify given at construction, using a selected background state and a blue text colour.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.gameLibrary

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameClassifyEntity

/**
 * selectedClassify is read-only, so showing a different selection needs a new adapter. A null
 * value means no row is highlighted.
 */
class GameLabelMoreAdapter(
    val selectedClassify: GameClassifyEntity?,
    data: MutableList<GameClassifyEntity>?
) : BaseQuickAdapter<GameClassifyEntity, BaseViewHolder>(R.layout.item_game_label_more, data) {

    override fun convert(holder: BaseViewHolder, item: GameClassifyEntity) {
        val rootNode = holder.getView<ConstraintLayout>(R.id.label_root)
        val nameNode = holder.getView<TextView>(R.id.label_name)
        // Reset before the highlight is applied, because row views are reused across positions.
        rootNode.isSelected = false
        nameNode.setTextColor(ContextCompat.getColor(context, R.color.color_505050))
        nameNode.text = item.name
        // Matching uses id equality, so an entry from a freshly loaded list is still highlighted
        // when its id equals selectedClassify's.
        if (selectedClassify != null && item.id == selectedClassify.id) {
            rootNode.isSelected = true
            nameNode.setTextColor(ContextCompat.getColor(context, R.color.color_0089FF))
        }

    }
}
