/*
 * Binds app search results into rows that show an alphabetical letter tag, the app name with the
 * search keyword coloured, and a rounded icon. getSectionForPosition and getPositionForSection
 * together decide whether a row is the first of its letter group, and convert uses that to show or
 * hide the tag. The keyword is adapter state set by setKeyword and read on every bind, so rows
 * change only when they are bound again after it is set.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.util.ImageLoader2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvoto.mvp.bean.AtSearchEntity
import com.torvenix.pellanix.accounttransaction.R

import java.util.Locale

/**
 * 搜索列表Adapter
 */
class SearchAdapter : BaseQuickAdapter<AtSearchEntity, BaseViewHolder>(R.layout.adapter_item_search),
    LoadMoreModule {
    /**
     * A null or empty value turns highlighting off in convert.
     */
    private var keyword: String? = null

    /**
     * Only stores the value; rows already on screen keep their old highlight until the list is
     * bound again.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    /**
     * 获取在列表中首字母的位置
     * @param section 首字母字符的ascii值
     */
    fun getPositionForSection(section: Int): Int {
        // Scans the data list only; returns the first data index whose uppercased
        // first letter has this code, or -1 when none match.
        for (i in 0 until data.size) {
            val sortStr = data[i].letters
            // Case is folded here, so "apple" and "Apple" fall in the same section.
            val firstChar = sortStr?.uppercase(Locale.getDefault())?.get(0)
            if (firstChar != null && firstChar.code == section) {
                return i
            }
        }
        return -1
    }

    /**
     * 根据列表的当前位置获取分类的首字母的char ascii值
     */
    fun getSectionForPosition(position: Int): Int {
        // Not uppercased; convert upper-cases it before comparing with getPositionForSection.
        return data[position].letters?.let { it[0].code } ?: -1
    }

    override fun convert(holder: BaseViewHolder, item: AtSearchEntity) {
        // Index of the first element in data equal to item; a header row of the adapter is not
        // counted.
        val position = item.let { data.indexOf(it) }
        val section = Character.toUpperCase(getSectionForPosition(position))
        // Example: letters "alpha", "Apple", "beta" at 0, 1, 2. Row 1 gives 'A' (65), the first
        // match for 65 is 0, so row 1 hides its tag while row 0 shows it.
        if (position == getPositionForSection(section)) {
            holder.setGone(R.id.item_app_tag_llt,false)
                .setText(R.id.item_app_tag, item.letters)
        } else {
            holder.setGone(R.id.item_app_tag_llt,true)
        }
        val tvName: TextView = holder.getView(R.id.item_app_name)
        if (!TextUtils.isEmpty(keyword)) {
            val highlightColor =
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color))
            val ssb = SpannableStringBuilder(item.appName)
            // Case-sensitive match of the first occurrence only; e.g. appName "Open Pay" with
            // keyword "Pay" gives i = 5, and the span colours indices 5 to 7 (end 8 is exclusive).
            val i = item.appName?.indexOf(keyword ?: "") ?: -1
            if (i != -1) {
                ssb.setSpan(highlightColor, i, i + (keyword?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvName.text = ssb
            } else {
                tvName.text = item.appName
            }
        } else {
            tvName.text = item.appName
        }
        val icon = item.icon
        ImageLoader2.loadRoundedImage(
            context,
            icon,
            holder.getViewOrNull<View>(R.id.item_app_icon) as ImageView, 10, R.drawable.default_icon
        )
    }
}
