/*
 * Hosts one or more stacked Tencent X5 web views inside a lazily initialised fragment and bridges
 * them to the app's login, sharing, file-picking and camera features. lazyInit configures the main
 * view, loads currentUrl and registers for EventBus events, and onDestroyView undoes both.
 * openNewWindow inflates extra windows into webContainer and repoints the webView, actionBar and
 * refreshLayout fields at the newest one. webViewList keeps every view in opening order, so
 * lifecycle callbacks pause, resume and notify the page's JavaScript through index arithmetic on
 * that list. File inputs are answered in onActivityResult through the two pending ValueCallback
 * fields, and a WeChat code from an event passes through two WebViewVM requests before
 * onAuthSuccess records it.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.core.lib.common.binding.DataBindingConfig
import app.core.lib.common.event.WxAuthEvent
import app.core.lib.common.event.WxShareSuccessEvent
import app.util.JumpRouter
import app.util.PackageInfoHelper
import app.util.RequestParams
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import ad.gdt.AdManager
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.core.lib.web.BR
import app.shortcut.StorageUtils
import app.shortcut.WebJsBridge
import app.shortcut.WebPageView
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.FragmentWebViewBinding
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.databinding.WebviewMultWindowBinding
import com.torvenix.pellanix.webmodule.utils.JavaScriptCallback
import com.torvenix.pellanix.webmodule.vm.WebViewVM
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
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements WebPageView so that the JavaScriptCallback registered as "obj" in initWebView
 * receives this fragment and can read and drive the page state held in the overridden properties.
 */
class WebViewFragment : LazyVmFragment<FragmentWebViewBinding>(), WebPageView {

    /**
     * Shared with the host activity, so an autoRefresh value posted there reaches this page's
     * JavaScript.
     */
    private val transactionViewModel by activityViewModels<BmTransactionViewModel>()

    /**
     * Scoped to this fragment. It serves share reports and both auth requests, and it is also
     * bound to the layout as its viewModel variable.
     */
    private val webViewVM by viewModels<WebViewVM>()

    /**
     * The slide-in animation of the most recently opened extra window. Only one is held, and
     * onDestroyView cancels it.
     */
    var slideAnimation: Animation? = null

    override var loadService: LoadService<*>? = null

    override var activity: Activity? = null

    /**
     * Output file of the last camera capture. openCamera sets it only when external storage is
     * mounted, and onActivityResult reads it for request 101.
     */
    var cameraFile: File? = null

    override var titleText: String? = null

    var suspensionBall: SuspensionBallInfo? = null

    private var lastUrl: String? = null

    override var currentUrl: String? = null

    private var activityId: String? = null

    override var windowMode = 0

    private var loadingFlag: Boolean = false

    /**
     * Only ever compared with 4. This class never assigns it, so the common URL parameters are
     * always appended here.
     */
    private var urlMode = 0

    /**
     * Holds the last auth code accepted by wxLoginEvent. Repeated events carrying the same code
     * are dropped, and submitConfigurationInfo sends it as "code".
     */
    private var wxOpenId: String? = null

    override var type: String? = null

    var shareInfo: ActivityShareInfo? = null

    override var enableBack: Boolean = false

    /**
     * Set by onReceivedError and consumed by the next onPageFinished, so the error layer is shown
     * once per failure rather than on every later page finish.
     */
    private var errorShown: Boolean = false

    override var showBack: Boolean = false

    override var disableScroll: Boolean = false

    override var hideBack: Boolean = false

    /**
     * Set to true on any load error and never cleared in this class.
     */
    var loadError: Boolean = false

    /**
     * Pending callback for a multi-file input. Each branch of onActivityResult clears it after
     * answering, so a later result cannot reach a chooser the page has already finished with.
     */
    var filePathCallbackArr: ValueCallback<Array<Uri>>? = null

    /**
     * Single-Uri form of the pending chooser callback. onActivityResult checks it before the array
     * form, and at most one of the two is answered per result.
     */
    var filePathCallback: ValueCallback<Uri>? = null

    var actionBar: SyvimexActionBar? = null

    var webView: WebView? = null

    /**
     * Starts as the layout supplied by BmTransactionFragment when the fragment is constructed.
     * openNewWindow replaces it with the refresh layout of each new window.
     */
    override var refreshLayout: SmartRefreshLayout? = BmTransactionFragment.currentRefreshLayout()

    var needProgress = true

    /**
     * Copied once during construction, when suspensionBall is still null. Later assignments to
     * suspensionBall do not change it.
     */
    override var ballInfo: SuspensionBallInfo? = suspensionBall

    /**
     * Copied once during construction, when shareInfo is still null, so it starts null and does
     * not follow shareInfo.
     */
    override var shareInfoCache: ActivityShareInfo? = shareInfo

    /**
     * Holds the main view first, then the extra windows in the order they were opened, so the last
     * element is the topmost window.
     */
    var webViewList: MutableList<WebView> = ArrayList()

    /**
     * A fixed name, so every capture overwrites the same file in the storage root.
     */
    private val imageFileName = "image.jpg"

    override val webViews: List<WebView>
        get() = webViewList

    /**
     * Lets the user pick any openable image. The result returns to onActivityResult as request
     * 102.
     */
    private fun openFileChooser() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        startActivityForResult(
            Intent.createChooser(i, "File Chooser"),
            102
        )
    }

    /**
     * Asks a camera app to write into cameraFile. The result returns as request 101. When storage
     * is not mounted the intent carries no EXTRA_OUTPUT, so the camera app chooses where the
     * picture goes.
     */
    private fun openCamera() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (StorageUtils.isExternalStorageMounted()) {
            val file = File(StorageUtils.getExternalOrRootPath(), imageFileName)
            cameraFile = file
            val cameraImageUri: Uri?
            if (Build.VERSION.SDK_INT >= 24) {
                cameraImageUri = context?.let {
                    FileProvider.getUriForFile(
                        it,
                        activity?.packageName + ".fileProvider",
                        file
                    )
                }
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                cameraImageUri = Uri.fromFile(file)
            }
            captureIntent.action = MediaStore.ACTION_IMAGE_CAPTURE
            if (cameraImageUri != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            }
        }
        startActivityForResult(captureIntent, 101)
    }

    /**
     * Sends the share channel name together with the basic request parameters to the share report
     * endpoint.
     */
    override fun reportShare(type: String) {
        val map = RequestParams.buildBasicStringParams(activity)
        map["type"] = type
        webViewVM.shareReport(map)
    }

    override fun finishPage() {
        activity?.finish()
    }

    fun loadNewUrl(newUrl: String) {
        currentUrl = newUrl
        val url = currentUrl
        if (url != null) {
            // url mode 4 loads the address as given, without the common parameters
            currentUrl = if (urlMode != 4) JumpRouter.appendUrlParams(context, url) else url
            webView?.let {
                registerLoadSir(it, currentUrl)
                it.loadUrl(currentUrl)
            }
        }
    }

    /**
     * Marks the user as WeChat-authenticated in SystemUserCache and in AdManager storage, then
     * shows a toast. It does nothing once the fragment has no context.
     */
    fun onAuthSuccess() {
        val context = context
        if (context != null) {
            SystemUserCache.updateWechatAuth(1)
            AdManager.getInstance(context).putString("isAuthentication", "1")
            ToastUtils.show("微信认证成功~")
        }
    }

    override fun setBackButtonHidden(hidden: Boolean) {
        if (hidden) {
            actionBar?.backBtn?.visibility = View.GONE
        } else {
            actionBar?.backBtn?.visibility = View.VISIBLE
        }
    }

    /**
     * Binds webViewVM to the layout's viewModel variable.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), webViewVM)
        config.addBindingParam(BR.viewModel, webViewVM)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_web_view
    }

    /**
     * Runs on the first visible display, so the web view is created before it is configured.
     * initWebView is called after the settings block and applies the same settings again, plus the
     * clients and the JS interface. The main view is added to webViewList last, which makes it
     * index 0 before any extra window exists.
     */
    override fun lazyInit() {
        activity = getActivity()
        webView = baseBinding?.tbsWebview
        // Registered here and unregistered in onDestroyView. The two calls must stay paired,
        // because EventBus rejects a second registration.
        EventBus.getDefault().register(this)
        val settings = baseBinding?.tbsWebview?.settings
        val cookieManager = CookieManager.getInstance()
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(baseBinding?.tbsWebview, true)
        } else {
            cookieManager.setAcceptCookie(true)
        }
        if (settings != null) {
            settings.setJavaScriptEnabled(true)
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
            settings.setJavaScriptCanOpenWindowsAutomatically(true)
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
            settings.setUseWideViewPort(true)
            settings.setLoadWithOverviewMode(true)
            settings.setSupportZoom(false)
            settings.setPluginState(WebSettings.PluginState.ON)
            settings.setDomStorageEnabled(true)
        }
        webView?.let { initWebView(it) }
        val binding = baseBinding
        // The X5 extension is only present when the X5 core is in use, so the scroll bars are
        // hidden there only when it is not empty.
        if (binding != null && AppChecks.isNotEmpty(binding.tbsWebview.x5WebViewExtension)) {
            binding.tbsWebview.x5WebViewExtension.setVerticalScrollBarEnabled(false)
            binding.tbsWebview.x5WebViewExtension.setHorizontalScrollBarEnabled(false)
        }
        val url = currentUrl
        if (url != null) {
            currentUrl = if (urlMode != 4) JumpRouter.appendUrlParams(context, url) else url
            webView?.let {
                registerLoadSir(it, currentUrl)
                it.loadUrl(currentUrl)
            }
        }
        webView?.let {
            webViewList.add(it)
            WebJsBridge.callJsMethod(it, "appWebViewShow")
        }
    }

    /**
     * The page is told to refresh only when autoRefresh equals exactly 1. Null and every other
     * value are ignored.
     */
    override fun observe() {
        transactionViewModel.autoRefresh.observe(this, Observer { integer: Int? ->
            if (integer != null && integer == 1) {
                webView?.let { WebJsBridge.callJsMethod(it, "appAutoRefreshListener") }
            }
        })
    }

    /**
     * Every result is forwarded to UMShareAPI first so that share callbacks still arrive. After
     * that, only RESULT_OK results feed the web page. Any other result answers the pending chooser
     * with null, whatever the request code, which lets the page open its file input again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                val file = cameraFile
                // An empty or missing file means nothing was captured. In that case neither
                // callback is answered here.
                if (file != null && file.length() > 0L) {
                    var uri: Uri? = Uri.fromFile(cameraFile)
                    // On API 24 and above the page receives the same FileProvider content Uri form
                    // that openCamera passed to the camera. If the fragment has lost its context,
                    // no Uri is delivered.
                    if (Build.VERSION.SDK_INT >= 24) {
                        val photoFile = cameraFile
                        if (photoFile != null) {
                            val context = context
                            uri = if (context == null) {
                                null
                            } else {
                                FileProvider.getUriForFile(
                                    context,
                                    activity?.packageName + ".fileProvider",
                                    photoFile
                                )
                            }
                        }
                    }
                    if (uri != null) {
                        if (filePathCallback != null) {
                            filePathCallback?.onReceiveValue(uri)
                            filePathCallback = null
                        } else {
                            filePathCallbackArr?.onReceiveValue(arrayOf(uri))
                        }
                    }
                    filePathCallback = null
                    filePathCallbackArr = null
                }
            }
            if (requestCode == 102) {
                if (filePathCallback != null) {
                    filePathCallback?.onReceiveValue(data?.data)
                } else if (Build.VERSION.SDK_INT >= 21) {
                    filePathCallbackArr?.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                    )
                }
                filePathCallback = null
                filePathCallbackArr = null
            }
            // A successful result for request 1006 marks the user as authenticated in AdManager
            // storage and in SystemUserCache.
            if (requestCode == 1006) {
                val context = context
                if (context != null) {
                    AdManager.getInstance(context).putString("isAuthentication", "1")
                    SystemUserCache.updateAuthentication(1)
                }
            }
        } else {
            if (filePathCallback != null) {
                filePathCallback?.onReceiveValue(null)
            } else {
                filePathCallbackArr?.onReceiveValue(null)
            }
            filePathCallback = null
            filePathCallbackArr = null
        }
    }

    /**
     * The main view is removed from its parent before destroy so that it is no longer attached
     * while it is torn down. The filter uses identity to skip the main view, which is already
     * destroyed, and releases every extra window. Exceptions from release are swallowed so that
     * the animation cancel and the EventBus unregister still run.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            baseBinding?.let { binding ->
                val parent = binding.tbsWebview.parent
                (parent as? ViewGroup)?.removeView(binding.tbsWebview)
                binding.tbsWebview.removeAllViews()
                binding.tbsWebview.clearFormData()
                binding.tbsWebview.clearSslPreferences()
                binding.tbsWebview.destroy()
            }
            webViewList.filter { it !== baseBinding?.tbsWebview }.forEach { it.destroy() }
            webViewList.clear()
        } catch (e: Throwable) {
            // failures while releasing the web view are ignored
        }
        slideAnimation?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Pauses only the view that is visible. That is the child at childCount minus
     * AppConfig.appMode when webContainer holds more than that many children, and the main
     * tbsWebview otherwise. It then tells the page at the matching position in webViewList that it
     * is hidden.
     */
    override fun onDetach() {
        super.onDetach()
        val binding = baseBinding
        if (binding != null) {
            val childCount = binding.webContainer.childCount
            val offset = AppConfig.appMode
            if (childCount > offset) {
                // pause the web view of the topmost extra window
                val view: WebView? = binding.webContainer.getChildAt(childCount - offset)
                    .findViewById(com.torvenix.pellanix.webmodule.R.id.tbs_webview)
                if (view != null) {
                    view.onPause()
                    view.pauseTimers()
                }
            } else {
                binding.tbsWebview.onPause()
                binding.tbsWebview.pauseTimers()
            }
        }
        if (webViewList.size > AppConfig.pageIndex) {
            val view = webViewList[webViewList.size - AppConfig.appMode]
            WebJsBridge.callJsMethod(view, "appWebViewHide")
        }
    }

    /**
     * Mirrors onDetach. It resumes the same view that would be paused there, calls the page's
     * webRefresh() on every resume, and sends appWebViewShow to the matching entry of webViewList.
     */
    override fun onResume() {
        super.onResume()
        val binding = baseBinding
        if (binding != null) {
            val childCount = binding.webContainer.childCount
            val offset = AppConfig.appMode
            if (childCount > offset) {
                val view: WebView? = binding.webContainer.getChildAt(childCount - offset)
                    .findViewById(R.id.tbs_webview)
                if (view != null) {
                    view.onResume()
                    view.resumeTimers()
                    view.loadUrl("javascript:webRefresh()")
                }
            } else {
                binding.tbsWebview.onResume()
                binding.tbsWebview.resumeTimers()
                binding.tbsWebview.loadUrl("javascript:webRefresh()")
            }
        }
        if (webViewList.size > AppConfig.pageIndex) {
            val view = webViewList[webViewList.size - AppConfig.appMode]
            WebJsBridge.callJsMethod(view, "appWebViewShow")
        }
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }

    override fun showLoading(str: String) {
        showProgressDialog(str)
    }

    /**
     * Dismisses the progress dialog for every event. A missing event or an empty code shows the
     * failure toast. A new code fetches the "wechat" auth configuration, and a non-null result
     * continues in submitConfigurationInfo. If getAuthConfig returns null, the flow stops
     * silently. Example: two events carrying the same code cause one request, and the second
     * returns without a toast.
     */
    @Subscribe
    fun wxLoginEvent(wx: WxAuthEvent) {
        dismissProgressDialog()
        if (!AppChecks.isEmpty(wx) && !TextUtils.isEmpty(wx.code)) {
            // the same code is only submitted once
            if (!TextUtils.isEmpty(wxOpenId) && TextUtils.equals(wxOpenId, wx.code)) {
                return
            }
            wxOpenId = wx.code
            val map = RequestParams.buildBasicStringParams(context)
            map["packageName"] = PackageInfoHelper.getPackageName(context)
            val data = webViewVM.getAuthConfig("wechat", map)
            data?.observe(this, Observer { info: ConfigurationInformationInfo? ->
                if (info != null) {
                    submitConfigurationInfo(info)
                }
            })
            return
        }
        ToastUtils.show("绑定失败")
    }

    /**
     * Reports a WEIXIN share only while a user is cached. Without a user the event is ignored.
     */
    @Subscribe
    fun wxShareSuccess(wx: WxShareSuccessEvent) {
        if (SystemUserCache.getSystemUserCache() != null) {
            val map = RequestParams.buildBasicStringParams(context)
            map["type"] = "WEIXIN"
            webViewVM.shareReport(map)
        }
    }

    /**
     * The previous topmost page receives appWebViewHide before the new window is built. The shared
     * actionBar, refreshLayout and webView fields are then repointed at the new window, so later
     * title, share-icon and navigation changes in PageClient apply to it. The window is added as
     * the last child of webContainer, which is where onResume and onDetach look for it. Nothing
     * happens without a context.
     */
    fun openNewWindow(url: String) {
        val context = context
        if (context != null) {
            if (webViewList.size > AppConfig.pageIndex) {
                val tempWebView = webViewList[webViewList.size - AppConfig.appMode]
                WebJsBridge.callJsMethod(tempWebView, "appWebViewHide")
            }
            val target = View.inflate(context, R.layout.webview_mult_window, null)
            actionBar = target.findViewById(R.id.actionbar)
            refreshLayout = target.findViewById(R.id.refreshLayout)
            webView = target.findViewById(R.id.tbs_webview)
            webView?.let {
                // This replaces loadService with a new registration on webContainer, so the retry
                // button now reloads this window's URL.
                registerLoadSir(
                    it,
                    url
                )
            }
            webView?.let { initWebView(it) }
            webView?.let { webView ->
                webViewList.add(webView)
                WebJsBridge.callJsMethod(webView, "appWebViewShow")
            }
            webView?.loadUrl(url)
            slideAnimation = AnimationUtils.loadAnimation(context, R.anim.translate_in_go)
            // Keeps the window at the animation's end position after the animation finishes.
            slideAnimation?.fillAfter = true
            target.startAnimation(slideAnimation)
            baseBinding?.webContainer?.addView(target)
        }
    }

    override fun getTitleBar(): SyvimexActionBar? {
        return actionBar
    }

    private fun handleImageChooser(fileType: String?, capture: Boolean) {
        if (!TextUtils.isEmpty(fileType) && fileType == "image/*") {
            if (capture) {
                openCamera()
            } else {
                openFileChooser()
            }
        }
    }

    override fun getContainerView(): ViewGroup? {
        return baseBinding?.webContainer
    }

    /**
     * Wraps webContainer in a new LoadSir layer. Its retry action shows the loading state and
     * reloads the URL captured at registration time. showSuccess is called at once so the web
     * content stays visible until PageClient switches to an error callback.
     */
    private fun registerLoadSir(webView: WebView, url: String?) {
        loadService = LoadSir.getDefault().register(baseBinding?.webContainer) {
            loadService?.showCallback(LoadingCallback::class.java)
            webView.loadUrl(url)
        }
        loadService?.showSuccess()
    }

    /**
     * Shared set-up for the main view and every extra window. Mixed-content compatibility mode is
     * set from API 21. The ChromeClient is attached only while a context exists, so a detached
     * fragment gets no file chooser or geolocation handling. The page reaches this fragment
     * through the JavaScript object "obj".
     */
    override fun initWebView(webView: WebView) {
        val cookieManager = CookieManager.getInstance()
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        } else {
            cookieManager.setAcceptCookie(true)
        }
        webView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        webView.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        webView.settings.setPluginState(WebSettings.PluginState.ON)
        if (Build.VERSION.SDK_INT >= 21) {
            webView.settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
        webView.settings.setJavaScriptEnabled(true)
        webView.settings.setDomStorageEnabled(true)

        webView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webView.settings.setUseWideViewPort(true)
        webView.settings.setLoadWithOverviewMode(true)
        webView.settings.setSupportZoom(false)

        webView.settings.setSupportMultipleWindows(false)
        webView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        val context = context
        if (context != null) {
            webView.webChromeClient = ChromeClient(context)
        }
        webView.webViewClient = PageClient()
        webView.setHorizontalScrollBarEnabled(false)
        //强制关闭webview的垂直方向的滚动条显示
        webView.setVerticalScrollBarEnabled(false)
        webView.addJavascriptInterface(
            JavaScriptCallback(
                this
            ), "obj"
        )
    }

    private fun share(title: String?, description: String?, url: String?, imageUrl: String?) {
        val platforms = arrayOf(
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA
        )
        val listener = object : UMShareListener {

            override fun onCancel(share_media: SHARE_MEDIA) {
                ToastUtils.show("分享取消了")
                StatisticsUtils.onEvent(context, "活动页面-分享取消", share_media.name)
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                if (SHARE_MEDIA.WEIXIN == share_media) {
                    if (!UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                        ToastUtils.show("未安装微信")
                    }
                } else if (SHARE_MEDIA.QQ == share_media) {
                    if (!UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QQ)) {
                        ToastUtils.show("未安装QQ")
                    }
                } else if (SHARE_MEDIA.QZONE == share_media) {
                    if (!UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QZONE)) {
                        ToastUtils.show("未安装QQ")
                    }
                } else if (SHARE_MEDIA.WEIXIN_CIRCLE == share_media &&
                    !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)
                ) {
                    ToastUtils.show("未安装微信")
                }
            }

            override fun onResult(share_media: SHARE_MEDIA) {
                ToastUtils.show("分享成功")
                StatisticsUtils.onEvent(context, "活动页面-分享成功", share_media.name)
                if (!TextUtils.isEmpty(currentUrl)) {
                    val map = RequestParams.buildBasicStringParams(context)
                    map["type"] = share_media.name
                    webViewVM.shareReport(map)
                }
            }

            override fun onStart(share_media: SHARE_MEDIA) {}
        }
        val web = UMWeb(url)
        web.title = title
        web.setThumb(UMImage(context, imageUrl))
        web.description = description
        ShareAction(activity).setDisplayList(*platforms).setCallback(listener).withMedia(web).open()
    }

    /**
     * Hands the URL to JumpRouter and ignores result.
     */
    override fun jumpToUrl(url: String, result: Boolean) {
        JumpRouter.jump(context, url, null)
    }

    /**
     * Second step of the WeChat auth flow. It sends the stored code, the server-provided state,
     * the user's encrypted token (an empty string when no user is cached) and the package name.
     * Any non-empty response counts as success and calls onAuthSuccess.
     */
    private fun submitConfigurationInfo(informationInfo: ConfigurationInformationInfo) {
        if (!AppChecks.isEmpty(informationInfo)) {
            val infoMap = RequestParams.buildBasicStringParams(context)
            infoMap["code"] = wxOpenId ?: ""
            infoMap["state"] = informationInfo.state
            val userInfo = SystemUserCache.getSystemUserCache()
            infoMap["token"] = userInfo?.encryptToken ?: ""
            infoMap["packageName"] = PackageInfoHelper.getPackageName(context)
            webViewVM.submitAuth(infoMap).observe(this, Observer { result ->
                if (!AppChecks.isEmpty(result)) {
                    onAuthSuccess()
                }
            })
        }
    }

    override fun getMultWindowBinding(): WebviewMultWindowBinding? {
        return null
    }

    override fun showShareInfo(shareInfo: ActivityShareInfo) {
    }

    override fun onShareParams(first: String?, second: String?) {
    }

    override fun onShareDetail(first: String?, second: String?, third: String?) {
    }

    override fun onWebRefresh() {
    }

    override fun onWebClose() {
    }

    /**
     * activity is a plain Context, used only to build the geolocation dialog.
     */
    inner class ChromeClient(val activity: Context) : WebChromeClient() {

        override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
            return super.onConsoleMessage(message)
        }

        override fun onShowFileChooser(
            view: WebView,
            callback: ValueCallback<Array<Uri>>,
            params: WebChromeClient.FileChooserParams
        ): Boolean {
            val acceptType = params.acceptTypes?.firstOrNull()
            if (acceptType != "image/*") {
                return false
            }
            filePathCallbackArr = callback
            handleImageChooser(acceptType, params.isCaptureEnabled)
            return true
        }

        /**
         * Shows the requesting origin. OK grants access and both Cancel and dismissing the dialog
         * deny it. Neither choice is retained, so the prompt appears again on the next request.
         */
        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissionsCallback
        ) {
            AlertDialog.Builder(activity)
                .setMessage(origin)
                .setPositiveButton(android.R.string.ok) { _, _ -> callback.invoke(origin, true, false) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> callback.invoke(origin, false, false) }
                .setOnCancelListener { callback.invoke(origin, false, false) }
                .show()
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }

    inner class PageClient : WebViewClient() {

        /**
         * Shows the page title in the action bar. The share icon is added only when the right
         * title is empty and a suspension ball or share info is present. A pending error shows the
         * timeout layer when the network is down and the error layer otherwise.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            actionBar?.setMiddleTitle(view.title, R.color.black_000000)
            if (!TextUtils.isEmpty(view.title) && view.title.contains("支付")) {
                // payment pages get no share button
                actionBar?.setShareResource(null)
            } else if (TextUtils.isEmpty(actionBar?.rightTitle.toString()) &&
                (suspensionBall != null || shareInfo != null)
            ) {
                val context = context
                if (context != null) {
                    val drawable = ContextCompat.getDrawable(context, R.drawable.fenxiang_bai)
                    actionBar?.setShareResource(drawable)
                }
            }
            if (errorShown) {
                errorShown = false
                val callbackClass = if (!BmNetWorkUtils.isNetworkAvailable()) {
                    TimeoutCallback::class.java
                } else {
                    ErrorCallback::class.java
                }
                loadService?.showCallback(callbackClass)
            }
        }

        /**
         * Only records the failure. The visible error layer waits for onPageFinished, which reads
         * errorShown.
         */
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            errorShown = true
            loadError = true
        }

        /**
         * Cancelling stops the load whenever there is any certificate error.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
        }

        /**
         * Each navigation resets the per-page flags that the page can set, and shows the back
         * button again if it was hidden. Returning false lets the web view load the URL itself.
         * For example, a "market:" link is sent to startActivity as an intent carrying that data,
         * and true is returned even when no app accepts it, so the web view never tries to load
         * it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            enableBack = false
            showBack = false
            disableScroll = false
            if (hideBack) {
                hideBack = false
                setBackButtonHidden(false)
            }
            // non-web schemes are handed to other apps
            if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https") &&
                !url.startsWith("ftp")
            ) {
                try {
                    val intent = Intent()
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            return false
        }
    }
}
