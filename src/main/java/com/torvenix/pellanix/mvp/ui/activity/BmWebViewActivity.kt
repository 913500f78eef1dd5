package com.torvenix.pellanix.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.common.base.webmodule.BR
import app.config.view.ItemState
import app.core.base.config.AppConfig
import app.download.util.DownloadManager
import app.shortcut.WebJsBridge
import app.shortcut.WebPageView
import app.util.JumpRouter
import app.util.RequestParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.kingja.loadsir.core.LoadService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.webmodule.R
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.databinding.ActivityBmWebviewBinding
import com.torvenix.pellanix.webmodule.databinding.WebviewMultWindowBinding
import com.torvenix.pellanix.webmodule.utils.JavaScriptCallback
import com.torvenix.pellanix.webmodule.vm.WebViewVM
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.File

/**
 * The app's H5 screen. Its callers hand it "url" (and "title"), or "userId_url" with "out_id",
 * "username" and "jumpType" (a page that first asks the server for the user's own address), or
 * "type" = "vow" (the wish quiz page). Pages call back into the app through the "obj" bridge.
 */
@Route(path = "/webModule/WebViewActivity")
class BmWebViewActivity : BmBaseActivity<ActivityBmWebviewBinding>(), WebPageView {

    private val viewModel: WebViewVM by viewModels()

    override var loadService: LoadService<*>? = null
    override var activity: Activity? = null
    override var titleText: String? = null
    override var currentUrl: String? = null
    override var windowMode = 0
    override var type: String? = null
    override var enableBack = false
    override var showBack = false
    override var disableScroll = false
    override var hideBack = false
    override var refreshLayout: SmartRefreshLayout? = null
    override var ballInfo: SuspensionBallInfo? = null
    override var shareInfoCache: ActivityShareInfo? = null

    private val webViewList: MutableList<WebView> = ArrayList()
    override val webViews: List<WebView>
        get() = webViewList

    private var actionBar: SyvimexActionBar? = null
    private var webView: WebView? = null
    private var updateDialog: DialogFragment? = null

    companion object {
        @JvmStatic
        fun getViewModel(activity: BmWebViewActivity): WebViewVM? = activity.viewModel

        @JvmStatic
        fun getUpdateDialog(activity: BmWebViewActivity): DialogFragment? = activity.updateDialog

        /** Downloads the new version's package and hands it to the installer. */
        @JvmStatic
        fun startApkDownload(activity: BmWebViewActivity, context: Context, url: String, versionNo: String?) {
            DownloadManager.obtainDefault()?.downloadApk(url, object : DownloadManager.DownloadListener2 {
                override fun onFail(info: String?) = Unit
                override fun onProgress(current: Long, total: Long, progress: Int) = Unit
                override fun onComplete(file: File?) {
                    val params = RequestParams.buildBasicStringParams(context)
                    params["eventType"] = "3"
                    params["updateVersionNo"] = versionNo.toString()
                    activity.viewModel.versionUpdateReport(params)
                    if (file == null) return
                    activity.runOnUiThread {
                        activity.getUpdateDialog()?.dismissAllowingStateLoss()
                        val install = Intent(Intent.ACTION_VIEW)
                            .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        activity.startActivity(install)
                    }
                }
            })
        }
    }

    private fun getUpdateDialog(): DialogFragment? = updateDialog

    override fun getLayoutId(): Int = R.layout.activity_bm_webview

    override fun getClassName(): String = "BmWebViewActivity"

    override fun getDataBindingConfig(): ItemState {
        return ItemState(R.layout.activity_bm_webview, viewModel).apply {
            putTag(BR.webViewVM, viewModel)
        }
    }

    override fun initView() {
        activity = this
        val page = binding?.webviewMultWindow ?: return
        actionBar = page.actionBar
        refreshLayout = page.refreshLayout
        webView = page.webView
        titleText = intent.getStringExtra("title")
        type = intent.getStringExtra("type")
        actionBar?.setMiddleTitle(titleText)
        actionBar?.backBtn?.setOnClickListener { onBackPressed() }
        initWebView(page.webView)
        webViewList.add(page.webView)
    }

    override fun loadData() {
        val url = intent.getStringExtra("url")
        val userIdUrl = intent.getStringExtra("userId_url")
        when {
            !TextUtils.isEmpty(url) -> loadPage(url!!)
            !TextUtils.isEmpty(userIdUrl) -> viewModel.getH5Url(
                userIdUrl!!, intent.getLongExtra("out_id", 0L).toString(), intent.getStringExtra("username") ?: ""
            )
            "vow" == type && !TextUtils.isEmpty(AppConfig.vowAnswerH5Url) -> loadPage(AppConfig.vowAnswerH5Url)
        }
    }

    override fun observe() {
        viewModel.h5Url.observe(this, Observer { info ->
            val url = info?.url
            if (info != null && info.isRequestSuccess && !TextUtils.isEmpty(url)) loadPage(url!!)
        })
    }

    private fun loadPage(url: String) {
        currentUrl = url
        webView?.loadUrl(url)
    }

    override fun onResume() {
        super.onResume()
        webView?.let { WebJsBridge.callJsMethod(it, "appWebViewShow") }
    }

    override fun onPause() {
        super.onPause()
        webView?.let { WebJsBridge.callJsMethod(it, "appWebViewHide") }
    }

    override fun onBackPressed() {
        val view = webView
        when {
            // the page takes the back key while it asks to (interceptBack): its goBack function
            view != null && enableBack -> WebJsBridge.callJsMethod(view, "goBack")
            view != null && view.canGoBack() -> view.goBack()
            else -> super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        super.onDestroy()
    }

    override fun initWebView(webView: WebView) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
        }
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = PageClient()
        webView.addJavascriptInterface(JavaScriptCallback(this), "obj")
    }

    private inner class PageClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            if (TextUtils.isEmpty(titleText)) actionBar?.setMiddleTitle(view.title)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // the next page starts without the last one's hold on the back key and button, as the trading tab's pages do
            enableBack = false
            if (hideBack) {
                hideBack = false
                setBackButtonHidden(false)
            }
            // Links that are not web addresses are opened by other apps.
            if (url.isNullOrEmpty() || url.startsWith("http") || url.startsWith("ftp")) return false
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
    }

    override fun reportShare(type: String) {
        val params = RequestParams.buildBasicStringParams(this)
        params["type"] = type
        viewModel.shareReport(params)
    }

    /** Shares the link to WeChat; a share that went out is reported. */
    override fun showShareInfo(shareInfo: ActivityShareInfo) {
        val web = UMWeb(shareInfo.linkUrl)
        web.setTitle(shareInfo.title)
        web.setDescription(shareInfo.content)
        web.setThumb(UMImage(this, shareInfo.icon))
        ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA) = Unit
            override fun onResult(platform: SHARE_MEDIA) = reportShare(platform.name)
            override fun onError(platform: SHARE_MEDIA, t: Throwable) = Unit
            override fun onCancel(platform: SHARE_MEDIA) = Unit
        }).share()
    }

    override fun finishPage() = finish()

    override fun setBackButtonHidden(hidden: Boolean) {
        actionBar?.backBtn?.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    override fun hideLoading() = dismissProgressDialog()

    override fun showLoading(str: String) = showProgressDialog(str)

    override fun getTitleBar(): SyvimexActionBar? = actionBar

    override fun getContainerView(): ViewGroup? = binding?.container

    override fun jumpToUrl(url: String, result: Boolean) = JumpRouter.openJumpUrl(this, url, null)

    override fun getMultWindowBinding(): WebviewMultWindowBinding? = binding?.webviewMultWindow

    override fun onShareParams(first: String?, second: String?) = Unit

    override fun onShareDetail(first: String?, second: String?, third: String?) = Unit

    override fun onWebRefresh() {
        webView?.reload()
    }

    override fun onWebClose() = finish()
}
