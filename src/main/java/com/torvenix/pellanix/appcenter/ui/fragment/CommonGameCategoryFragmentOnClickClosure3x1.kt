/*
 * Handles a tap on a package size entry by copying the item's minSize, maxSize and index onto the
 * fragment. It shows the name in the size label, colored neutral for index 0 and with the main
 * color otherwise, then calls refreshList without resetting any category or tag ids.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import androidx.core.content.ContextCompat
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameSizeEntity
import kotlin.jvm.functions.Function2

class CommonGameCategoryFragmentOnClickClosure3x1 constructor(
    private val fragment: CommonGameCategoryFragment
) : Function2<@ParameterName(name = "index") Int, @ParameterName(name = "item") GameSizeEntity, Unit> {
    operator override fun invoke(index: Int, item: GameSizeEntity) {
        fragment.minSize = item.minSize
        fragment.maxSize = item.maxSize
        fragment.sizeIndex = index
        fragment.baseBinding?.tvGameSize?.setText(item.name)
        fragment.context?.let {
            fragment.baseBinding?.tvGameSize?.setTextColor(
                ContextCompat.getColor(
                    it,
                    if (index == 0) R.color.color_323232 else R.color.main_color
                )
            )
        }
        fragment.refreshList()
    }
}
