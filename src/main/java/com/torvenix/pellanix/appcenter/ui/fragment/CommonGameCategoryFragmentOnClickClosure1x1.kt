/*
 * Handles a tap on a category entry by clearing the fragment's category tag and game tag ids and
 * storing the chosen id and index. It shows the name in the category label, using the neutral
 * color for index 0 and the main color for any other index.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import androidx.core.content.ContextCompat
import app.util.RequestParams
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameCategoryEntity
import kotlin.jvm.functions.Function2

class CommonGameCategoryFragmentOnClickClosure1x1 constructor(
    private val fragment: CommonGameCategoryFragment
) : Function2<@ParameterName(name = "index") Int, @ParameterName(name = "item") GameCategoryEntity, Unit> {
    operator override fun invoke(index: Int, item: GameCategoryEntity) {
        fragment.categoryTagId = -1
        fragment.gameTagId = -1
        fragment.categoryId = item.id
        fragment.categoryIndex = index
        fragment.baseBinding?.tvGameCategory?.setText(item.name)
        fragment.context?.let {
            fragment.baseBinding?.tvGameCategory?.setTextColor(
                ContextCompat.getColor(
                    it,
                    if (index == 0) R.color.color_323232 else R.color.main_color
                )
            )
        }
        // A category change does not call refreshList; it asks the view model to load category
        // data for this item's id.
        val map = RequestParams.buildBasicParams(fragment.context)
        map["customCategoryId"] = item.id
        fragment.listViewModel.loadCategoryData(map)
    }
}
