package com.torvenix.pellanix.webmodule.utils

import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.widget.ImageView
import app.dialog.DialogFactory
import app.util.RouterNavigator
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.MD5Util
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.resource.Provider
import com.torvenix.basecommonres.view.xpopup.XppImageLoader
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import app.shortcut.WebPageView
import org.json.JSONObject

/**
 * The JavaScript bridge of the app's web screens, added to each web view as "obj": a page calls
 * `obj.<method>(...)`. The calls come on the web view's own thread, so each is handed to the
 * screen's main thread.
 */
class JavaScriptCallback(private val page: WebPageView) {

    private fun onUi(action: () -> Unit) {
        page.activity?.runOnUiThread(action)
    }

    /** Closes the page's screen. */
    @JavascriptInterface
    fun closePage() = onUi { page.finishPage() }

    /** Opens an app screen ("bm://<page type>?<params>") or another web page. */
    @JavascriptInterface
    fun jumpPage(url: String?) = onUi { if (!url.isNullOrEmpty()) page.jumpToUrl(url, false) }

    /** Shares a link (to WeChat); the screen reports the share once it went out. */
    @JavascriptInterface
    fun share(title: String?, content: String?, linkUrl: String?, icon: String?) = onUi {
        val info = ActivityShareInfo(title, content, linkUrl, icon)
        page.shareInfoCache = info
        page.showShareInfo(info)
    }

    /** A share made by the page itself, reported with its platform. */
    @JavascriptInterface
    fun shareReport(type: String?) = onUi { page.reportShare(type ?: "") }

    @JavascriptInterface
    fun setTitle(title: String?) = onUi {
        page.titleText = title
        page.getTitleBar()?.setMiddleTitle(title)
    }

    @JavascriptInterface
    fun hideBackButton(hidden: Boolean) = onUi {
        page.hideBack = hidden
        page.setBackButtonHidden(hidden)
    }

    /** While set, the back key goes to the page's goBack() instead of leaving it. */
    @JavascriptInterface
    fun interceptBack(intercept: Boolean) = onUi { page.enableBack = intercept }

    @JavascriptInterface
    fun showLoading(text: String?) = onUi { page.showLoading(text ?: "") }

    @JavascriptInterface
    fun hideLoading() = onUi { page.hideLoading() }

    /** The signed-in user for a page that acts for him, as [userInfo] gives him. */
    @JavascriptInterface
    fun getUserInfo(type: String?): String = userInfo(type)

    /** Opens the login screen, for a page that acts for a signed-in user (the malls), as the first generation's mall bridge did. */
    @JavascriptInterface
    fun goLogin() = onUi { RouterNavigator.navigate("/userCenter/LoginActivity") }

    /** Shows the pictures of the page large, from the index-th one. */
    @JavascriptInterface
    fun checkBigImage(urls: String?, index: Int) = onUi {
        val activity = page.activity ?: return@onUi
        val list: List<Any> = urls?.split(",")?.filter { it.isNotBlank() } ?: emptyList()
        if (list.isEmpty()) return@onUi
        val imageView = ImageView(activity)
        DialogFactory.showImageViewer(activity, imageView, index.coerceIn(0, list.size - 1), list,
            JavaScriptCallbackCheckBigImageClosure1x1(imageView), XppImageLoader()).show()
    }

    companion object {
        /**
         * The signed-in user for a page that acts for him (the malls), as JSON: his id and token, and the
         * signature of the page's request type, as the first generation's mall bridge gave them.
         */
        @JvmStatic
        fun userInfo(type: String?): String {
            val user = SystemUserCache.getSystemUserCache()
            val time = (System.currentTimeMillis() / 1000).toString()
            val accessId = Provider.getProperty("ACCESS_ID")
            return JSONObject().put("userId", user.id).put("AccessId", accessId)
                .put("AccessToken", if (TextUtils.isEmpty(BmConstants.ACCESSTOKEN)) user.token else BmConstants.ACCESSTOKEN)
                .put("AccessSign", MD5Util.MD5(MD5Util.MD5("syvimex$accessId:$type:$time") + Provider.getProperty("ACCESS_SECRET")))
                .put("time", time).toString()
        }
    }
}
