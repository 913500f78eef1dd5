/*
 * Shows a WebView for a url and title taken from the launching intent. initView reads both extras
 * and sets up the action bar title and back button, and loadData configures the WebView before
 * loading the stored url. loadData therefore depends on initView having already set url.
 */
package com.torvenix.pellanix.ui.activity

import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.databinding.ActivityNativeWebviewBinding

/**
 * 原生WebView，加载传入的 url
 */
class NativeWebViewActivity : BmBaseActivity<ActivityNativeWebviewBinding>() {
    /**
     * Null until initView reads the url extra; if the extra is absent it stays null.
     */
    private var url: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_native_webview
    }

    override fun getClassName(): String? {
        return "原生WebView"
    }

    override fun initView() {
        url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        binding?.idActionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.idActionBar?.showMiddleTitle(title, R.color.black_000000)

        // 返回点击
        binding?.idActionBar?.backBtn?.setOnClickListener { onBackPressed() }
    }

    override fun loadData() {

        binding?.wvWebView?.let { configureWebView(it) }
        // Loading happens only after configureWebView, so JavaScript, storage and the cache mode
        // are already set when the first request starts.
        binding?.wvWebView?.loadUrl(url)
    }

    /**
     * 配置WebView属性
     */
    private fun configureWebView(mWebView: WebView) {
        // From API 21 third-party cookies are accepted for this WebView; on older versions only
        // general cookie acceptance is switched on.
        val cookieManager = CookieManager.getInstance()
        //解决第三方cookies问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true)
        } else {
            cookieManager.setAcceptCookie(true)
        }

        mWebView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        mWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        mWebView.settings.pluginState = WebSettings.PluginState.ON // 支持插件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //解决HTTPS与HTTP混合问题
            mWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        mWebView.settings.javaScriptEnabled = true//js可用
        mWebView.settings.domStorageEnabled = true // 存储
        // LOAD_NO_CACHE sends every load to the network and ignores cached copies.
        mWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE // 不使用缓存
        // Together with loadWithOverviewMode this fits the page width to the screen, and zoom is
        // turned off so the user cannot change that scale.
        mWebView.settings.useWideViewPort = true
        mWebView.settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        mWebView.settings.setSupportZoom(false)//不支持缩放
        mWebView.isHorizontalScrollBarEnabled = false//滚动条
        mWebView.isVerticalScrollBarEnabled = false//滚动条


    }
}
