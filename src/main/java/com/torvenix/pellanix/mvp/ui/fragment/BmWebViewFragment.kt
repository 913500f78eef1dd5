/*
 * Hosts one web page in a lazily initialised fragment and serves as the WebPageView that the
 * JavaScript bridge and other callers read and write. lazyInit configures the WebView, attaches
 * the custom clients and the "obj" interface, and loads the stored target URL inside a LoadSir
 * wrapper that swaps in an error or timeout screen after a failed load. Image file inputs from the
 * page go to the camera or a content picker, and onActivityResult hands the chosen Uri back to the
 * pending upload callback. A WeChat authorization event becomes a configuration request and then a
 * binding request, and success is recorded in the user cache and preferences. Lifecycle callbacks
 * pause, resume and destroy the current WebView and tell a secondary page when it is hidden or
 * shown.
 */
package com.torvenix.pellanix.mvp.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.webmodule.R
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.databinding.FragmentBmWebViewBinding
import com.torvenix.pellanix.webmodule.databinding.WebviewMultWindowBinding
import com.torvenix.pellanix.webmodule.utils.JavaScriptCallback
import com.torvenix.pellanix.webmodule.vm.WebViewVM
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.UMShareAPI
import app.config.view.ItemState
import app.core.common.base.event.WxAuthEvent
import app.core.common.base.event.WxShareSuccessEvent
import app.util.JumpRouter
import app.util.PackageInfoHelper
import app.util.RequestParams
import app.util.ToastUtils
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import ad.gdt.AdManager
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.core.common.web.BR
import app.shortcut.StorageUtils
import app.shortcut.WebJsBridge
import app.shortcut.WebPageView
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 通用H5页面
 */
class BmWebViewFragment : LazyVmFragment<FragmentBmWebViewBinding>(), WebPageView {

    /**
     * 拍照临时图片
     */
    private var imageFile: File? = null

    /**
     * Only compared with 4 when a URL is prepared: any other value sends the URL through
     * JumpRouter.appendPlatformParams, and 4 keeps it as given.
     */
    private var urlMode: Int = 0

    /**
     * Backing field for the getActivity/setActivity overrides, so callers get this stored value
     * rather than the fragment's live host; lazyInit copies the host in.
     */
    private var activity: Activity? = null

    /**
     * Read and written through getTitle/setUrlTitle, so despite its name it holds whatever the
     * bridge passes as the page title.
     */
    private var currentUrl: String? = null

    private var suspensionBall: SuspensionBallInfo? = null

    /**
     * The URL to load. setActionBarTitle writes it and getUrl reads it, so it must be set before
     * lazyInit runs or nothing is loaded.
     */
    private var targetUrl: String? = null

    /**
     * Holds the value stored by setProgress and returned by getProgress.
     */
    private var fragmentMode: Int = 0

    private var wxCode: String? = null

    private var shareInfo: ActivityShareInfo? = null

    /**
     * Exposed through setOverScrollEnabled and isWebViewAttached; shouldOverrideUrlLoading resets
     * it to false on each navigation.
     */
    private var isUrlOverridden: Boolean = false

    /**
     * Exposed through setInMultiWindow and isInMultiWindow; also reset to false on each
     * navigation.
     */
    private var isCustomTitle: Boolean = false

    /**
     * Stored by setSwipeEnabled. While true the back button is hidden, and the next navigation
     * clears it and shows the button again.
     */
    private var isHideBack: Boolean = false

    private var receivedError = false

    /**
     * Pending upload callback from onShowFileChooser; it is completed and cleared in
     * onActivityResult once the camera or picker returns.
     */
    private var uploadCallbackArray: ValueCallback<Array<Uri>>? = null

    /**
     * Upload callback that takes a single Uri. When it is set, onActivityResult delivers to it
     * instead of the array callback.
     */
    private var uploadCallback: ValueCallback<Uri>? = null

    private var actionBar: SyvimexActionBar? = null

    private var webView: WebView? = null

    private var refreshLayout: SmartRefreshLayout? = null

    private var animation: Animation? = null

    private var loadService: LoadService<*>? = null

    private val viewModel: WebViewVM by viewModels()

    /**
     * Initialised from suspensionBall while that is still null, so it stays null until
     * showSuspensionBall sets it. After that the two fields change independently:
     * getSuspensionBall reads this one and onPageFinished checks suspensionBall.
     */
    private var ballInfo: SuspensionBallInfo? = suspensionBall

    /**
     * Like ballInfo, starts null and is separate from shareInfo: setShareInfo and getShareInfo use
     * this field, setShareInfo4 and the share-button check use shareInfo.
     */
    private var shareData: ActivityShareInfo? = shareInfo

    private var type: String? = null

    /**
     * WebViews known to the page. lazyInit appends the main view, and onResume and onDetach signal
     * the entry at size minus AppConfig.appMode when the list is longer than AppConfig.pageIndex.
     */
    private var webViews: MutableList<WebView> = mutableListOf()

    /**
     * Launches a picker for any openable image. The result returns to onActivityResult under
     * request code 102.
     */
    private fun openFileChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        startActivityForResult(Intent.createChooser(intent, "File Chooser"), 102)
    }

    /**
     * Starts the camera under request code 101 and records the target file in imageFile, which
     * onActivityResult checks afterwards. If external storage is not mounted, no EXTRA_OUTPUT is
     * set and imageFile keeps its earlier value.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        context?.let {
            var uri: Uri? = null
            if (StorageUtils.isExternalStorageMounted()) {
                imageFile = File(StorageUtils.externalOrRootPath, imageFileName)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = imageFile?.let { file ->
                        FileProvider.getUriForFile(it, "${it.packageName}.fileProvider", file)
                    }
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    uri = Uri.fromFile(imageFile)
                }
                intent.action = MediaStore.ACTION_IMAGE_CAPTURE
                uri?.let {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, it)
                }
            }
            startActivityForResult(intent, 101)
        }
    }

    private fun getViewModel() = viewModel

    private val imageFileName = "image.jpg"

    /**
     * Runs once on first display. It wires up and loads the main WebView and registers for
     * EventBus events; onDestroyView unregisters.
     */
    override fun lazyInit() {
        setActivity(super<LazyVmFragment>.getActivity())
        webView = baseBinding?.tbsWebview
        EventBus.getDefault().register(this)
        val settings = baseBinding?.tbsWebview?.settings
        val cookieManager = CookieManager.getInstance()
        // Third-party cookies need per-WebView acceptance from Lollipop on; earlier versions only
        // have the global switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(baseBinding?.tbsWebview, true)
        } else {
            cookieManager.setAcceptCookie(true)
        }
        settings?.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptCanOpenWindowsAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            pluginState = WebSettings.PluginState.ON
            domStorageEnabled = true
        }
        // addWebView applies these settings again, adds mixed-content compatibility, and attaches
        // the clients and the JavaScript interface.
        webView?.let {
            addWebView(it)
        }
        baseBinding?.run {
            //隐藏X5内核的滚动条
            if (AppChecks.getEntityChecker().isNotNull(tbsWebview.x5WebViewExtension)) {
                tbsWebview.x5WebViewExtension.setVerticalScrollBarEnabled(false)
                tbsWebview.x5WebViewExtension.setHorizontalScrollBarEnabled(false)
            }
        }
        // The stored URL is rewritten first, and getUrl is then read again, so the load uses the
        // rewritten URL rather than the original.
        getUrl()?.let { url ->
            setActionBarTitle(if (urlMode != 4) JumpRouter.getInstance().appendPlatformParams(context, url) else url)
            getWebView()?.let {
                registerLoadSir(it, getUrl())
                it.loadUrl(getUrl())
            }
        }
        // The main view is added to webViews here, not in addWebView, and the page is told it is
        // visible through appWebViewShow.
        webView?.let {
            webViews.add(it)
            WebJsBridge.callJs(it, "appWebViewShow")
        }
    }

    /**
     * Returns the flag stored by setCanGoBack, which shouldOverrideUrlLoading resets to false on
     * each navigation.
     */
    override fun isFullScreen(): Boolean = isFirstLoad

    /**
     * Sends a share report with the given type through the view model; no title is changed.
     */
    override fun setTitle(type: String) {
        val params = RequestParams.getParams(activity)
        params["type"] = type
        getViewModel().shareReport(params)
    }

    override fun setActionBarTitle(f: String?) {
        targetUrl = f
    }

    override fun getUrl(): String? = targetUrl

    override fun setProgress(g: Int) {
        fragmentMode = g
    }

    /**
     * Prepares any WebView for this page. It reuses the cookie and setting choices from lazyInit,
     * installs both custom clients, and exposes JavaScriptCallback to scripts as window.obj.
     */
    override fun addWebView(mWeb: WebView) {
        val cookieManager = CookieManager.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWeb, true)
        } else {
            cookieManager.setAcceptCookie(true)
        }
        mWeb.settings.apply {
            javaScriptCanOpenWindowsAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            pluginState = WebSettings.PluginState.ON;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            useWideViewPort = true //将图片调整到适合webview的大小
            loadWithOverviewMode = true // 缩放至屏幕的大小
            setSupportZoom(false)
            setSupportMultipleWindows(false)
            javaScriptCanOpenWindowsAutomatically = true
        }
        // The chrome client needs a Context, so a detached fragment gets no chrome client and no
        // file chooser or geolocation handling.
        context?.let {
            mWeb.webChromeClient = CustomWebChromeClient(it)
        }
        mWeb.webViewClient = CustomWebViewClient()
        mWeb.isHorizontalScrollBarEnabled = false //水平不显示小方块
        mWeb.isVerticalScrollBarEnabled = false //垂直不显示小方块
        mWeb.addJavascriptInterface(JavaScriptCallback(this@BmWebViewFragment), "obj")
    }

    override fun showLoading() {
    }

    /**
     * Only closes the progress dialog that setSource opens.
     */
    override fun clearHistory() {
        dismissProgressDialog()
    }

    override fun isSwipeEnabled(): Boolean = isHideBack

    override fun setSwipeEnabled(enabled: Boolean) {
        isHideBack = enabled
    }

    fun loadDetailUrl(newUrl: String) {

        setActionBarTitle(newUrl)
        getUrl()?.let { url ->
            val urlTitle: String = if (urlMode != 4) {
                JumpRouter.getInstance().appendPlatformParams(context, url)
            } else {
                url
            }
            // The suffix always starts with "&", so it assumes the URL already has a query string.
            setActionBarTitle("$urlTitle&source=android_appDetail")
            getWebView()?.let { it ->
                registerLoadSir(it, getUrl())
                it.loadUrl(getUrl())
            }
        }
    }

    override fun getTitle(): String? = currentUrl

    override fun setUrlTitle(d1: String?) {
        currentUrl = d1
    }

    override fun getProgress(): Int = fragmentMode

    override fun getWebViews(): MutableList<WebView> = webViews

    override fun setCanGoBack(l: Boolean) {
        isFirstLoad = l
    }

    override fun setType(j: String?) {
        type = j
    }

    override fun getType(): String? = type

    override fun showSuspensionBall(y: SuspensionBallInfo?) {
        ballInfo = y
    }

    override fun setShareInfo(z: ActivityShareInfo?) {
        shareData = z
    }

    /**
     * Opens a progress dialog with the given text; clearHistory dismisses it.
     */
    override fun setSource(str: String) {
        showProgressDialog(str)
    }

    /**
     * true hides the action bar's back button and false shows it again.
     */
    override fun setRefreshing(z: Boolean) {
        if (z) {
            actionBar?.backBtn?.visibility = View.GONE
        } else {
            actionBar?.backBtn?.visibility = View.VISIBLE
        }
    }

    override fun setOverScrollEnabled(n: Boolean) {
        isUrlOverridden = n
    }

    override fun setInMultiWindow(o1: Boolean) {
        isCustomTitle = o1
    }

    /**
     * Updates the action bar on each finished page and holds back the error screen until the page
     * finishes.
     */
    inner class CustomWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            actionBar?.showMiddleTitle(view.title, R.color.black_000000)

            //如果是支付界面那就不显示分享的按钮，否则就显示
            if (!TextUtils.isEmpty(view.title) && view.title.contains("支付")) {
                actionBar?.setShareResource(null)
            } else {
                if (TextUtils.isEmpty(actionBar?.rightTitle.toString())) {
                    if (suspensionBall != null || shareInfo != null) {
                        context?.let { it ->
                            actionBar?.setShareResource(ContextCompat.getDrawable(it, R.drawable.fenxiang_bai))
                        }
                    }
                }
            }

            //加载错误页
            if (loadError) {
                loadError = false
                val clazz: Class<out Callback?> = if (!BmNetWorkUtils.getInstance().isNetworkAvailable()) TimeoutCallback::class.java else ErrorCallback::class.java
                loadService?.showCallback(clazz)
            }
        }

        /**
         * Only records the failure. onPageFinished shows the matching screen, since the page still
         * finishes after an error.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            loadError = true
            setReceivedError(true)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // 重置参数
            setCanGoBack(false)
            setOverScrollEnabled(false)
            setInMultiWindow(false)
            if (isSwipeEnabled()) {
                setSwipeEnabled(false)
                setRefreshing(false)
            }
            //非http(s)或ftp的url交给其它应用打开
            if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                try {
                    val intent = Intent()
                    intent.data = Uri.parse(url)
                    //打开其它应用
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returns true even if no app could handle the intent, so the WebView never tries
                // to load such a scheme itself.
                return true
            }
            return false
        }

        override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError) {
            // Every certificate error cancels the request, so the page does not load over a
            // connection with an invalid certificate.
            sslErrorHandler.cancel()
        }
    }

    inner class CustomWebChromeClient(val context: Context) : WebChromeClient() {

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissionsCallback) {
            // Grants geolocation to the requesting origin for this request only (retain is false),
            // so the next request asks again.
            callback.invoke(origin, true, false)
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }

        /**
         * Handles a page file input. It returns true in every case, so the callback must always be
         * completed: here for non-image types, or in onActivityResult otherwise.
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(webView: WebView, uploadMsg: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
            setUploadCallbackArray(uploadMsg)
            val acceptTypes = fileChooserParams.acceptTypes
            if (acceptTypes.isNotEmpty() && acceptTypes[0] == "image/*") {
                openChooserForType(acceptTypes[0], fileChooserParams.isCaptureEnabled)
            } else {
                uploadMsg.onReceiveValue(null)
                setUploadCallbackArray(null)
            }
            return true
        }
    }

    /**
     * Does nothing for an empty or non-image type.
     */
    private fun openChooserForType(s: String?, z: Boolean) {
        if (TextUtils.isEmpty(s)) return
        when (s) {
            "image/*" -> {
                if (z) {
                    openCamera()
                } else {
                    openFileChooser()
                }
            }
        }
    }

    fun setShareInfo4(k: ActivityShareInfo?) {
        shareInfo = k
    }

    fun setSuspensionBall3(e: SuspensionBallInfo?) {
        suspensionBall = e
    }

    fun setActionBar(t: SyvimexActionBar?) {
        actionBar = t
    }

    fun getSyvimexActionBar(): SyvimexActionBar? = actionBar

    fun setWebViews(list: MutableList<WebView>) {
        webViews = list
    }

    private var isFirstLoad: Boolean = false

    private var loadError = false

    /**
     * Marks the user as WeChat-authenticated in both the user cache and the "isAuthentication"
     * preference, then shows a toast. It does nothing without a Context.
     */
    fun onWechatAuthSuccess() {
        context?.let {

            SystemUserCache.setWechatAuthState(1)

            AdManager.getPreHelper(it).putString("isAuthentication", "1")
            ToastUtils.show("微信认证成功~")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bm_web_view
    }

    override fun getDataBindingConfig(): ItemState {
        return ItemState(getLayoutId(), viewModel).apply {
            putTag(BR.viewModel, viewModel)
        }
    }

    override fun getActivity(): Activity? {
        return activity
    }

    override fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    override fun getSuspensionBall(): SuspensionBallInfo? = ballInfo

    override fun getShareInfo(): ActivityShareInfo? = shareData

    override fun isWebViewAttached(): Boolean = isUrlOverridden

    override fun isInMultiWindow(): Boolean = isCustomTitle

    override fun getMultiWindowBinding(): WebviewMultWindowBinding? = null

    override fun getActionBar(): SyvimexActionBar? = actionBar

    override fun getRefreshLayout(): SmartRefreshLayout? = refreshLayout

    override fun getContainer(): ViewGroup? = baseBinding?.layoutContent

    override fun setLoadService(x: LoadService<*>?) {
        loadService = x
    }

    override fun getLoadService(): LoadService<*>? = loadService

    override fun setRefreshLayout(v: SmartRefreshLayout?) {
        refreshLayout = v
    }

    override fun reload() {
        activity?.finish()
    }

    override fun refresh() { }

    override fun jumpToUrl(url: String, z: Boolean) {
        JumpRouter.jump(context, url, null)
    }

    override fun showShare(shareInfo: ActivityShareInfo) { }

    override fun onPageEvent(s: String?, s1: String?) { }

    override fun onPageAction(s: String?, s1: String?, s2: String?) { }

    fun setAnimation(w: Animation?) {
        animation = w
    }

    fun getAnimation(): Animation? = animation

    fun getWebView(): WebView? = webView

    fun setWebView(u: WebView?) {
        webView = u
    }

    fun isReceivedError(): Boolean = receivedError

    fun setReceivedError(q: Boolean) {
        receivedError = q
    }

    fun setImageFile(file: File?) {
        imageFile = file
    }

    fun getImageFile(): File? = imageFile

    fun setUploadCallbackArray(c: ValueCallback<Array<Uri>>?) {
        uploadCallbackArray = c
    }

    fun getUploadCallbackArray(): ValueCallback<Array<Uri>>? = uploadCallbackArray

    fun setUploadCallback(s: ValueCallback<Uri>?) {
        uploadCallback = s
    }

    /**
     * 微信登录授权的回调方法
     */
    @Subscribe
    fun wxLoginEvent(wx: WxAuthEvent) {
        dismissProgressDialog()
        // An event without a code counts as a failed binding. A code equal to the last one handled
        // is ignored, so a repeated event does not bind twice.
        if (AppChecks.getEntityChecker().isNull(wx) || TextUtils.isEmpty(wx.code)) {
            ToastUtils.show("绑定失败")
        } else {
            //同一个code不重复处理
            if (!TextUtils.isEmpty(wxCode) && TextUtils.equals(wxCode, wx.code)) return
            wxCode = wx.code
            val params = RequestParams.getParams(context)
            params["packageName"] = PackageInfoHelper.getPackageName(context)
            // The configuration response supplies the state that submitBindInfo sends with the
            // stored wxCode.
            getViewModel().fetchConfiguration("wechat", params)?.observe(
                    this@BmWebViewFragment,
                    Observer<ConfigurationInformationInfo> { info ->
                        info?.let { submitBindInfo(it) }
                    }
            )
        }
    }

    @Subscribe
    fun wxShareSuccess(wx: WxShareSuccessEvent) {
        // Reports a WeChat share only when a cached user exists.
        if (SystemUserCache.getSystemUserCache() != null) {
            val params = RequestParams.getParams(context)
            params["type"] = "WEIXIN"
            getViewModel().shareReport(params)
        }
    }

    fun getWebViewList(): MutableList<WebView> = webViews

    fun getUploadCallback(): ValueCallback<Uri>? = uploadCallback

    fun getShareInfo4(): ActivityShareInfo? = shareInfo

    fun getSuspensionBall3(): SuspensionBallInfo? = suspensionBall

    /**
     * Wraps layoutContent so error screens can replace it. The retry handler shows loading and
     * reloads the same url, and showSuccess keeps the page visible until an error occurs.
     */
    private fun registerLoadSir(targetWebView: WebView, url: String?) {
        loadService = LoadSir.getDefault().register(baseBinding?.layoutContent) {
            loadService?.showCallback(LoadingCallback::class.java)
            targetWebView.loadUrl(url)
        }
        loadService?.showSuccess()
    }

    /**
     * Detaches the WebView from its parent before destroy. Exceptions during teardown are
     * swallowed so the animation cancel and EventBus unregister still run.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            val webView = baseBinding?.tbsWebview
            webView?.run {
                (parent as? ViewGroup)?.removeView(this)
                removeAllViews()
                clearFormData()
                clearSslPreferences()
                destroy()
            }
        } catch (exception: Throwable) {
            // 忽略销毁时的异常
        }
        animation?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Pauses the WebView inside the child at childCount minus AppConfig.appMode when layoutContent
     * has more children than that, and otherwise pauses the main view.
     */
    override fun onDetach() {
        super.onDetach()
        baseBinding?.run {
            val position: Int = layoutContent.childCount - AppConfig.appMode
            if (layoutContent.childCount > AppConfig.appMode) {
                layoutContent.getChildAt(position).findViewById<WebView>(R.id.tbs_webview)?.run {
                    onPause()
                    pauseTimers()
                }
            }else{
                tbsWebview.run {
                    onPause()
                    pauseTimers()
                }
            }
        }
        // When more than AppConfig.pageIndex WebViews are known, the entry at size minus
        // AppConfig.appMode receives appWebViewHide.
        if ( webViews.size > AppConfig.pageIndex) { //判断是否有二级webview
            WebJsBridge.callJs(webViews[webViews.size - AppConfig.appMode], "appWebViewHide")
        }

    }


    /**
     * Every result is passed to UMShareAPI first. Code 101 is the camera, 102 is the picker and
     * 1006 sets the authentication flags. Any non-OK result completes the pending upload with
     * null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    101 -> {
                        // A missing or empty photo file means nothing was captured, so both
                        // callbacks get null and are cleared.
                        if (imageFile == null || (imageFile?.length() ?: 0L) <= 0L) {
                            uploadCallback?.onReceiveValue(null)
                            uploadCallbackArray?.onReceiveValue(null)
                            uploadCallback = null
                            uploadCallbackArray = null
                            return
                        }
                        var uri: Uri? = Uri.fromFile(imageFile)
                        // Uses the same FileProvider authority pattern as openCamera, but takes
                        // the package name from the stored activity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = imageFile?.let {
                                context?.let { it1 ->
                                    FileProvider.getUriForFile(it1, "${activity?.packageName}.fileProvider", it)
                                }
                            }
                        }

                        uri?.run {
                            // Only one of the two callbacks receives the Uri: the single-Uri one
                            // when it is set, otherwise the array one.
                            if (uploadCallback != null) {
                                uploadCallback?.onReceiveValue(this)
                                uploadCallback = null
                            } else {
                                uploadCallbackArray?.onReceiveValue(arrayOf(this))
                            }
                        }
                        uploadCallback = null
                        uploadCallbackArray = null
                    }
                    102 -> {
                        if (uploadCallback != null) {
                            uploadCallback?.onReceiveValue(data?.data)

                        } else {
                            // parseResult is only available from Lollipop. On earlier versions the
                            // array callback is just cleared without a value.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                uploadCallbackArray?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                            }
                        }
                        uploadCallback = null
                        uploadCallbackArray = null
                    }

                    1006 -> {
                        context?.let {
                            AdManager.getPreHelper(it).putString("isAuthentication", "1")
                            SystemUserCache.setAuthState(1)
                        }
                    }
                }
            }
            else -> {
                // Cancelled or failed picks still complete the pending callback with null, so the
                // page is not left waiting.
                if (uploadCallback != null) {
                    uploadCallback?.onReceiveValue(null)
                } else {
                    uploadCallbackArray?.onReceiveValue(null)
                }
                uploadCallback = null
                uploadCallbackArray = null
            }
        }
    }

    /**
     * Mirrors onDetach: it resumes the child WebView at childCount minus AppConfig.appMode, or the
     * main view, and calls the page's webRefresh() function.
     */
    override fun onResume() {
        super.onResume()
        baseBinding?.run {
            val position: Int = layoutContent.childCount -AppConfig.appMode
            if (layoutContent.childCount > AppConfig.appMode) {
                layoutContent.getChildAt(position).findViewById<WebView>(R.id.tbs_webview)?.run {
                    onResume()
                    resumeTimers()
                    loadUrl("javascript:webRefresh()")
                }
            } else {
                tbsWebview.run {
                    onResume()
                    resumeTimers()
                    loadUrl("javascript:webRefresh()")
                }
            }
        }
        // Uses the same index rule as onDetach, but signals appWebViewShow.
        if (webViews.size > AppConfig.pageIndex) { //判断是否有二级webview
            WebJsBridge.callJs(webViews[webViews.size - AppConfig.appMode], "appWebViewShow")
        }

    }

    /**
     * 提交绑定信息(得到config_information的数据)
     *
     * @param info 配置信息
     */
    private fun submitBindInfo(info: ConfigurationInformationInfo) {
        // Sends the stored wxCode with the configuration state, the cached user token (empty if
        // there is no user) and the package name. A non-null response counts as success.
        if (AppChecks.getEntityChecker().isNull(info)) return

        val params = RequestParams.getParams(context)
        params["code"] = wxCode ?: ""
        params["state"] = info.state
        params["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
        params["packageName"] = PackageInfoHelper.getPackageName(context)
        getViewModel().userAuthentication(params).observe(
                this@BmWebViewFragment,
                Observer { o1 ->
                    if (AppChecks.getEntityChecker().isNull(o1)) {
                        return@Observer
                    } else {
                        onWechatAuthSuccess()
                    }
                }
        )
    }

}
