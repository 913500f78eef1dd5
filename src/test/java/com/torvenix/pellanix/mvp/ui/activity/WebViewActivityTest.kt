package com.torvenix.pellanix.mvp.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torvenix.basecommonres.utils.LoadSirUtils
import com.torvenix.braroria.BraroRiaApplication
import com.torvenix.downframework.data.AppCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/**
 * The first generation's web pages on the back-end stand-in: WebViewActivity (/app/WebViewActivity),
 * started by class with "webUrl" as its callers do, and the GM game page BmGmWebActivity, which asks
 * the server for the game's login page, opened from the GM game's details, as is the notice page of the
 * game's announcements.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewActivityTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = StandInApp.app()
    }

    private fun open(url: String): WebViewActivity = Robolectric.buildActivity(WebViewActivity::class.java,
        Intent(app, WebViewActivity::class.java).putExtra("webUrl", url).putExtra("title", "免责声明")).setup().get()

    @Test
    fun loadsTheServersPageFromTheWebUrlExtra() {
        val url = server.url() + "syvimex-h5/help/mianze.html"
        val activity = open(url)
        assertEquals(url, shadowOf(activity.mWebView.view as android.webkit.WebView).lastLoadedUrl)
    }

    @Test
    fun thePagesPayCallOpensTheRechargeScreen() {
        val activity = open(server.url() + "syvimex-h5/help/recharge.html")
        val bridge = shadowOf(activity.mWebView.view as android.webkit.WebView).getJavascriptInterface("obj")
        bridge.javaClass.getMethod("goPayByAndroid").invoke(bridge)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BmRechargeActivity::class.java.name, started.intent.component!!.className)
    }

    @Test
    fun theGmDetailsButtonOpensTheGamesLoginPageForTheUser() {
        StandInApp.onMainThreadLikeAndroid()
        StandInApp.logIn()
        BraroRiaApplication.applicationContext = app
        LoadSirUtils.initLoad()
        AppCache.init(app) // as BmApplication's base does: the details' download button reads the download cache
        val details = Robolectric.buildActivity(BmAppGmDetailActivity::class.java,
            Intent(app, BmAppGmDetailActivity::class.java).putExtra("appId", "7")).setup().get()
        // the button opens the page of the game the server answered
        StandInApp.idleUntil { details.findViewById<TextView>(R.id.id_iv_homepageDetail_headerView_appName)?.text?.toString() == "王国守卫" }
        details.findViewById<View>(R.id.btn_input_jurisdiction).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(details).nextStartedActivity }.first { it.component?.className == BmGmWebActivity::class.java.name }
        val activity = Robolectric.buildActivity(BmGmWebActivity::class.java, started).setup().get()
        val web = activity.mWebView.view as android.webkit.WebView
        StandInApp.idleUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals(server.url() + "h5/gm/gm7?udid=u1", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aGamesAnnouncementRowOpensItsNoticePage() {
        StandInApp.onMainThreadLikeAndroid()
        BraroRiaApplication.applicationContext = app
        LoadSirUtils.initLoad()
        AppCache.init(app)
        val details = Robolectric.buildActivity(BmAppGmDetailActivity::class.java,
            Intent(app, BmAppGmDetailActivity::class.java).putExtra("appId", "7")).setup().get()
        val notice = server.store.where("appAnnouncements", "appId", 7)[1]
        StandInApp.idleUntil { (details.findViewById<ViewGroup>(R.id.linear_notice)?.childCount ?: 0) > 1 }
        details.findViewById<ViewGroup>(R.id.linear_notice).getChildAt(1).performClick()
        val started = generateSequence { shadowOf(details).nextStartedActivity }.first { it.component?.className == WebViewActivity::class.java.name }
        val web = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get().mWebView.view as android.webkit.WebView
        val url = shadowOf(web).lastLoadedUrl
        assertEquals(server.url() + "syvimex/help/fanli/notice.html", url)
        // the page asks the bridge for its notice's id and loads again with it: the server's notice
        assertTrue(URL(url).readText().contains("obj.getNoticeId()"))
        val bridge = shadowOf(web).getJavascriptInterface("obj")
        val id = bridge.javaClass.getMethod("getNoticeId").invoke(bridge)
        assertTrue(URL("$url?id=$id").readText().contains(notice["content"].toString()))
    }
}
