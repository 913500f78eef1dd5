package com.torvenix.pellanix.mvp.ui.activity

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The first generation's web pages on the back-end stand-in: WebViewActivity (/app/WebViewActivity),
 * started by class with "webUrl" as its callers do, and the GM game page BmGmWebActivity, which asks
 * the server for the game's login page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewActivityTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        server.url()
        app = ApplicationProvider.getApplicationContext()
        BmConstants.APPLICATION = app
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
    fun gmPageLoadsTheGamesLoginPageForTheUser() {
        StandInApp.onMainThreadLikeAndroid()
        val user = SystemUserCache.getSystemUserCache()
        user.id = 1
        user.token = "token-lixiaoyao"
        SystemUserCache.putSystemUserCache(user)
        val activity = Robolectric.buildActivity(BmGmWebActivity::class.java,
            Intent(app, BmGmWebActivity::class.java).putExtra("appId", 7).putExtra("title", "仙剑GM版")).setup().get()
        val web = activity.mWebView.view as android.webkit.WebView
        StandInApp.idleUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals(server.url() + "h5/gm/gm7?udid=u1", shadowOf(web).lastLoadedUrl)
    }
}
