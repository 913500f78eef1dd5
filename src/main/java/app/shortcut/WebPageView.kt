package app.shortcut

import android.app.Activity
import android.view.ViewGroup
import com.kingja.loadsir.core.LoadService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.smtt.sdk.WebView
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.databinding.WebviewMultWindowBinding

/**
 * A screen that shows H5 pages: what the JavaScript bridge (JavaScriptCallback) reads and sets on
 * it when a page calls the app.
 */
interface WebPageView {
    var loadService: LoadService<*>?
    var activity: Activity?
    var titleText: String?
    var currentUrl: String?
    var windowMode: Int
    var type: String?
    /** The page handles the back key itself (the app calls its goBack function). */
    var enableBack: Boolean
    var showBack: Boolean
    var disableScroll: Boolean
    var hideBack: Boolean
    var refreshLayout: SmartRefreshLayout?
    var ballInfo: SuspensionBallInfo?
    var shareInfoCache: ActivityShareInfo?
    val webViews: List<WebView>

    fun reportShare(type: String)
    fun finishPage()
    fun setBackButtonHidden(hidden: Boolean)
    fun hideLoading()
    fun showLoading(str: String)
    fun getTitleBar(): SyvimexActionBar?
    fun getContainerView(): ViewGroup?
    fun initWebView(webView: WebView)
    fun jumpToUrl(url: String, result: Boolean)
    fun getMultWindowBinding(): WebviewMultWindowBinding?
    fun showShareInfo(shareInfo: ActivityShareInfo)
    fun onShareParams(first: String?, second: String?)
    fun onShareDetail(first: String?, second: String?, third: String?)
    fun onWebRefresh()
    fun onWebClose()
}
