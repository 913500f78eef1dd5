/*
 * Binds fuzzy-search suggestions, showing each entry's master name with the first occurrence of
 * the current keyword coloured in the main colour. The keyword lives in one field that both
 * setKeyword and applySearchKey overwrite. It must therefore be set before the list is bound or
 * refreshed for the highlighting to match.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.search

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo

class FuzzySearchAdapter : BaseQuickAdapter<FuzzySearchInfo, BaseViewHolder>(R.layout.item_hot_search_key) {
    private var keyword: String? = null
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    override fun convert(helper: BaseViewHolder, item: FuzzySearchInfo) {
        val text = item.getMasterName()
        var index = -1
        val mForegroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color))
        // When either the name or the keyword is empty, the plain name is shown without
        // highlighting.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(keyword)) {
            //设置关键字高亮显示
            val builder = SpannableStringBuilder(text)

            if (text != null) {
                // indexOf is case-sensitive and finds only the first occurrence, e.g. name "ABCB"
                // with keyword "B" gives index 1 and a span covering 1 to 2.
                index = text.indexOf(keyword!!)
            }

            // When the keyword does not occur in the name, the plain name is shown.
            if(index!=-1){
                builder.setSpan(mForegroundColorSpan, index, index + keyword!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                helper.setText(R.id.id_tv_item_hotSearch_name, builder)
            }else{
                helper.setText(R.id.id_tv_item_hotSearch_name, text)
            }
        } else {
            helper.setText(R.id.id_tv_item_hotSearch_name, text)
        }

    }


    fun applySearchKey(searchKey: String) {
        this.keyword = searchKey
    }

    fun getKeyword():String? {
        return this.keyword
    }
}
