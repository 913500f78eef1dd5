package com.torvenix.pellanix.basecommons.utils

import android.graphics.Color
import android.widget.TextView

/**
 * Colours a heat label ("35℃", an app's or an archive's heat number) by its level, so that a
 * hotter entry reads warmer: from 100 on red, from 50 on orange, below that amber.
 */
@JvmName("applyHeatLevelTo")
fun TextView.applyHeatLevel(heat: Int) {
    setTextColor(
        when {
            heat >= 100 -> Color.parseColor("#E53935")
            heat >= 50 -> Color.parseColor("#FB8C00")
            else -> Color.parseColor("#FFB300")
        }
    )
}

/** The same, with the label passed as the first argument (as the home's archive item calls it). */
fun applyHeatLevel(view: TextView, heat: Int) = view.applyHeatLevel(heat)

/** The archive details' name for [applyHeatLevel]. */
fun TextView.showHeatLevel(heat: Int) = applyHeatLevel(heat)

/** The archive rows' name for [applyHeatLevel]. */
fun TextView.bindHeat(heat: Int) = applyHeatLevel(heat)

/** The player-archive rows' name for [applyHeatLevel]. */
fun setHeatStyle(view: TextView, heat: Int) = view.applyHeatLevel(heat)
