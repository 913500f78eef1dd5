/*
 * Chooses divider sides by adapter position for a fixed set of positions 1 to 8, on top of the
 * shared drawing in CommonDividerItemDecoration.
 */
package com.torvenix.pellanix.appcenter.ui.view.divider

import android.content.Context
import androidx.annotation.ColorInt

/**
 * 表格分隔线
 *
 */
class GridLayoutDivider(context: Context, lineWidth: Int, @ColorInt colorRGB: Int) :
    CommonDividerItemDecoration(context, lineWidth, colorRGB) {

    override fun getDividerSides(
        pos: Int
    ): BooleanArray {
        val sides = booleanArrayOf(false, false, false, false)
        // Position 0, any position above 8 and any position not listed get no divider and no
        // offset.
        when (pos) {
            1, 2 -> sides[0] = true
            3, 6 -> sides[1] = true
            4, 5, 7, 8 -> {
                sides[0] = true
                sides[1] = true
            }
        }
        return sides
    }
}
