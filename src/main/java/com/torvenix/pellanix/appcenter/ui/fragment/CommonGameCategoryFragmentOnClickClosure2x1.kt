/*
 * Handles a tap on a characteristic entry by clearing the game tag id, storing the characteristic
 * id and index, and coloring the label by the same index-0 rule. If the fragment has a category
 * list and its customCategoryId is 0, it searches that list for the category whose id equals the
 * item's customCategoryId. On a match it selects that category in the category label and reloads
 * category data. Otherwise, or when nothing matches, it calls refreshList.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.util.Log
import androidx.core.content.ContextCompat
import app.util.RequestParams
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.GameCharacteristicEntity
import kotlin.jvm.functions.Function2

class CommonGameCategoryFragmentOnClickClosure2x1 constructor(
    private val fragment: CommonGameCategoryFragment
) : Function2<@ParameterName(name = "index") Int, @ParameterName(name = "item") GameCharacteristicEntity, Unit> {
    operator override fun invoke(index: Int, item: GameCharacteristicEntity) {
        fragment.gameTagId = -1
        fragment.characteristicId = item.id
        fragment.characteristicIndex = index
        fragment.baseBinding?.tvEightCharacteristics?.setText(item.name)
        fragment.context?.let {
            fragment.baseBinding?.tvEightCharacteristics?.setTextColor(
                ContextCompat.getColor(
                    it,
                    if (index == 0) R.color.color_323232 else R.color.main_color
                )
            )
        }
        // Logs under the tag devlog whether categories exist and the two ids differ, followed by
        // both ids. For example, fragment id 0 and item id 12 with categories loaded gives "true
        // ,0 , 12".
        Log.w(
            "devlog",
            StringBuilder()
                .append(!fragment.categoryList.isNullOrEmpty() && fragment.customCategoryId != item.customCategoryId)
                .append(" ,").append(fragment.customCategoryId)
                .append(" , ").append(item.customCategoryId)
                .toString()
        )
        // A null or empty category list skips the search and goes straight to the else branch.
        if (!fragment.categoryList.isNullOrEmpty() && fragment.customCategoryId == 0) {
            // No category chosen yet: select the one the characteristic belongs to
            fragment.categoryList?.forEachIndexed { position, entity ->
                if (entity.id == item.customCategoryId) {
                    fragment.categoryId = entity.id
                    fragment.categoryIndex = position
                    fragment.baseBinding?.tvGameCategory?.setText(entity.name)
                    fragment.context?.let {
                        fragment.baseBinding?.tvGameCategory?.setTextColor(
                            ContextCompat.getColor(
                                it,
                                if (position == 0) R.color.color_323232 else R.color.main_color
                            )
                        )
                    }
                    val map = RequestParams.buildBasicParams(fragment.context)
                    map["customCategoryId"] = fragment.customCategoryId
                    // This path calls reloadCategoryData, while a tap on a category entry calls
                    // loadCategoryData.
                    fragment.listViewModel.reloadCategoryData(map)
                    // Returns after the first matching category, so only one reload is issued even
                    // if several entries share the id; with no match the list is refreshed
                    // instead.
                    return
                }
            }
            fragment.refreshList()
        } else {
            fragment.refreshList()
        }
    }
}
