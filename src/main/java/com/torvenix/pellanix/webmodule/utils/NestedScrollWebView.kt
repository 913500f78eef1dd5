package com.torvenix.pellanix.webmodule.utils

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

/**
 * The web view of the web fragments' layouts (fragment_bm_web_view, the trading page's web tab),
 * laid out inside scrolling parents; it takes part in nested scrolling with them.
 */
class NestedScrollWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        isNestedScrollingEnabled = true
    }
}
