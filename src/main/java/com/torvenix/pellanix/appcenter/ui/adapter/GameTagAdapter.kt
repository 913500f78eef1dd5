/*
 * Binds game classification tags, using each entity's flag to choose the style. A set flag gives
 * main-color text, a white background and a bold font; an unset flag gives grey text, a light
 * background and a regular font. All three properties are written in both cases, so a reused
 * holder never keeps the previous tag's style.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.graphics.Typeface
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameClassifyEntity

class GameTagAdapter(list: MutableList<GameClassifyEntity>?) : BaseQuickAdapter<GameClassifyEntity, BaseViewHolder>(R.layout.item_game_tag, list) {
    override fun convert(holder: BaseViewHolder, item: GameClassifyEntity) {
        holder.setText(R.id.tv_tag_name, item.name)
        holder.setTextColor(R.id.tv_tag_name,
            if (item.flag) ContextCompat.getColor(context, R.color.main_color) else ContextCompat.getColor(context, R.color.color_909090)
        )
        holder.setBackgroundColor(R.id.tv_tag_name, if (item.flag) ContextCompat.getColor(context, R.color.color_FFFFFF) else ContextCompat.getColor(context, R.color.color_f8f9fb))
        val textView: TextView? = holder.getViewOrNull<AppCompatTextView>(R.id.tv_tag_name)
        textView?.typeface = if (item.flag) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
