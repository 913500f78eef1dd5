/*
 * Shows category names as selectable tabs, styled only by each entry's isFlag. A flagged entry
 * gets main-colour text on a white background and a visible selection indicator. An unflagged
 * entry gets grey text on an off-white background, and its indicator is removed from the layout.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity

class GameClassifyListAdapter(data: MutableList<BmIndicatorChildEntity>?) :
    BaseQuickAdapter<BmIndicatorChildEntity, BaseViewHolder>(R.layout.item_game_type, data) {
    override fun convert(baseViewHolder: BaseViewHolder, childEntity: BmIndicatorChildEntity) {
        baseViewHolder.setText(R.id.tv_type_name, childEntity.name)
        baseViewHolder.setTextColor(
            R.id.tv_type_name,
            childEntity.isFlag.let {
                if (it) ContextCompat.getColor(
                    context,
                    R.color.main_color
                ) else ContextCompat.getColor(context, R.color.color_909090)
            }
        )

        baseViewHolder.setBackgroundColor(
            R.id.tv_type_name,
            childEntity.isFlag.let {
                if (it) ContextCompat.getColor(
                    context,
                    R.color.color_FFFFFF
                ) else ContextCompat.getColor(context, R.color.white_fafafa)
            }
        )

        // setGone with true hides the view, so the indicator is gone exactly when isFlag is false.
        baseViewHolder.setGone(R.id.view_type_selected, !childEntity.isFlag)
    }
}
