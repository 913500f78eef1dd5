/*
 * Renders a flat list of game filter labels of four kinds (classify, category, characteristic and
 * size), all with the same item layout, and highlights the label that matches selectedId. convert
 * first clears each row's look and then sets it again for the row's kind. Because of that, the
 * highlight follows selectedId whenever rows are rebound.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.gameLibrary

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gameLibrary.GameLabel
import com.torvenix.pellanix.appcenter.data.bean.gameLibrary.GameLabelEntity

class GameLabelAdapter(data: MutableList<GameLabelEntity>?) :
    BaseMultiItemQuickAdapter<GameLabelEntity, BaseViewHolder>(data) {

    companion object {
        /**
         * Sentinel id compared against a classify entry's id; the row whose classify id equals it
         * is the only kind that shows the label_more image.
         */
        const val moreId = -2
    }

    /**
     * Selection key held as a string. Classify, category and characteristic rows match it against
     * their id converted with toString, while size rows match it against the size name. Assigning
     * it does not rebind anything; rows show a new value only when convert runs for them again.
     */
    var selectedId: String

    init {
        addItemType(GameLabel.CLASSIFY.code, R.layout.item_game_label)

        addItemType(GameLabel.CATEGORY.code, R.layout.item_game_label)

        addItemType(GameLabel.CHARACTERISTIC.code, R.layout.item_game_label)

        addItemType(GameLabel.SIZE.code, R.layout.item_game_label)

        selectedId = ""
    }

    override fun convert(holder: BaseViewHolder, item: GameLabelEntity) {
        val rootNode = holder.getView<ConstraintLayout>(R.id.label_root)
        val nameNode = holder.getView<TextView>(R.id.label_name)
        val moreNode = holder.getView<ImageView>(R.id.label_more)
        // Row views are reused, so the selected state, text colour and more icon are cleared
        // first. Otherwise a row once bound to the selected label would keep its highlight after
        // showing another label.
        rootNode.isSelected = false
        nameNode.setTextColor(ContextCompat.getColor(context, R.color.color_505050))
        moreNode.visibility = View.GONE
        when (item.itemType) {
            GameLabel.CLASSIFY.code -> {
                nameNode.text = item.classify?.name
                // When classify is null the left side becomes the string "null", so an empty
                // selectedId never matches it. For example, id 7 with selectedId "7" highlights
                // the row.
                if (item.classify?.id.toString() == selectedId) {
                    rootNode.isSelected = true
                    nameNode.setTextColor(ContextCompat.getColor(context, R.color.color_0089FF))
                }
                // Only classify rows ever show the more icon, and only when the entry's id equals
                // moreId.
                if (item.classify?.id == moreId) {
                    moreNode.visibility = View.VISIBLE
                }
            }

            GameLabel.CATEGORY.code -> {
                nameNode.text = item.category?.name
                if (item.category?.id.toString() == selectedId) {
                    rootNode.isSelected = true
                    nameNode.setTextColor(ContextCompat.getColor(context, R.color.color_0089FF))
                }
            }

            GameLabel.CHARACTERISTIC.code -> {
                nameNode.text = item.characteristic?.name
                if (item.characteristic?.id.toString() == selectedId) {
                    rootNode.isSelected = true
                    nameNode.setTextColor(ContextCompat.getColor(context, R.color.color_0089FF))
                }
            }

            GameLabel.SIZE.code -> {
                nameNode.text = item.size?.name
                // Size labels are selected by name rather than id, so for these rows selectedId
                // must hold the size name.
                if (item.size?.name == selectedId) {
                    rootNode.isSelected = true
                    nameNode.setTextColor(ContextCompat.getColor(context, R.color.color_0089FF))
                }
            }
        }
    }
}
