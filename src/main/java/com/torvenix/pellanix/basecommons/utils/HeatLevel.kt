package com.torvenix.pellanix.basecommons.utils

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.basecommons.R

/**
 * Styles a heat label ("95℃") by its band: 90 and above, 70 to 89, below 70, each with its own
 * thermometer icon (left) and text colour. The caller sets the text.
 */
@JvmName("applyHeatLevelTo")
fun applyHeatLevel(view: TextView, heat: Int) {
    val context = view.context
    val (icon, color) = when {
        heat >= 90 -> R.drawable.icon_file_temperature to R.color.color_ff3b30
        heat >= 70 -> R.drawable.icon_temperature_70_90 to R.color.color_F67B29
        else -> R.drawable.icon_temperature_0_70 to R.color.color_FFC700
    }
    val drawable = ContextCompat.getDrawable(context, icon)
    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    view.setCompoundDrawables(drawable, null, null, null)
    view.setTextColor(ContextCompat.getColor(context, color))
}

/** The cloud-save lists' name for [applyHeatLevel]. */
fun TextView.applyHeatLevel(heat: Int) = applyHeatLevel(this, heat)

/** The archive details' name for [applyHeatLevel]. */
fun TextView.showHeatLevel(heat: Int) = applyHeatLevel(this, heat)

/** The archive rows' name for [applyHeatLevel]. */
fun TextView.bindHeat(heat: Int) = applyHeatLevel(this, heat)

/** The player-archive rows' name for [applyHeatLevel]. */
fun setHeatStyle(view: TextView, heat: Int) = applyHeatLevel(view, heat)
