package com.torvenix.pellanix.mvp.ui.activity

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.pellanix.basecommonlib.BmConstants
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/**
 * The first generation's web page (/app/WebViewActivity), started by class with "webUrl" as its
 * callers do, on the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewActivityTest {

    companion object {
        private val server: BackendServer = BackendServer.start(0).pointAppHere()

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private lateinit var app: Application

    @Before
    fun setUp() {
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
}
