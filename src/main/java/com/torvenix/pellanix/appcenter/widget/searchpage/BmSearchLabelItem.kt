/*
 * Inflates a label layout into this RelativeLayout and keeps its text view so callers can set the
 * label text. Every constructor calls initView, so labelView is set however the view is created.
 */
package com.torvenix.pellanix.appcenter.widget.searchpage

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import com.torvenix.pellanix.appcenter.R

/**
 *  @Description: 推荐搜索标签
 */
class BmSearchLabelItem : RelativeLayout {
    var labelView: TextView? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.adapter_label_list, this)
        labelView = findViewById(R.id.tv_label_name)
    }

    /**
     * Passing null goes straight to TextView.setText, which shows empty text.
     */
    fun setTvLabel(label:String?) {
        labelView?.text = label
    }
}
