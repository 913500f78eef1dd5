/*
 * Caches one list row's name TextView and RelativeLayout click area, found once at creation so
 * each bind reuses them without searching again.
 */
package com.torvenix.pellanix.sandbox.widget

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.sandbox.R

class SandboxAutoTipsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameTv: TextView = itemView.findViewById(R.id.id_tv_item_hotSearch_name)
    val clickContainer: RelativeLayout = itemView.findViewById(R.id.id_ll_item_hotSearch_clickContainer)
}
