/*
 * Handles a tap on a sort entry by storing the item's rule and index on the fragment. It shows the
 * name in the sort label, colored neutral for index 0 and with the main color otherwise, and calls
 * refreshList. It resets no ids and loads no category data.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import androidx.core.content.ContextCompat
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity
import kotlin.jvm.functions.Function2

class CommonGameCategoryFragmentOnClickClosure4x1 constructor(
    private val fragment: CommonGameCategoryFragment
) : Function2<@ParameterName(name = "index") Int, @ParameterName(name = "item") TagListEntity, Unit> {
    operator override fun invoke(index: Int, item: TagListEntity) {
        fragment.rule = item.rule
        fragment.tagIndex = index
        fragment.baseBinding?.tvSort?.setText(item.name)
        fragment.context?.let {
            fragment.baseBinding?.tvSort?.setTextColor(
                ContextCompat.getColor(
                    it,
                    if (index == 0) R.color.color_323232 else R.color.main_color
                )
            )
        }
        fragment.refreshList()
    }
}
