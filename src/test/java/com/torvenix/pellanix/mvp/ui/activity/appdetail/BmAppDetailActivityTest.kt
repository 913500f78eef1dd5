package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.core.base.config.AppConfig
import app.util.PreferenceHelper
import com.pellanix.basecommonlib.BmConstants
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** The app details screen as its callers open it (extra "appId"), on the back-end stand-in's apps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BmAppDetailActivityTest {

    companion object {
        /** One server for the class: the app's Retrofit services keep the first base URL. */
        private val server: BackendServer = BackendServer.start(0).pointAppHere()

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun setUp() {
        val app: Application = ApplicationProvider.getApplicationContext()
        BmConstants.APPLICATION = app
        BaseApplication.baseApplication = app
        PreferenceHelper.appContext = app
        AppConfig.appContext = app
    }

    private fun open(appId: String): BmAppDetailActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BmAppDetailActivity::class.java)
            .putExtra("appId", appId)
        return Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().get()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun showsTheServersAppAndItsPackageForTheDownloadButton() {
        val activity = open("2")
        idleUntil { activity.entity != null }
        assertEquals("剑影江湖", activity.findViewById<TextView>(R.id.tv_app_name).text.toString())
        val pkg = activity.downloadFileSave!!
        assertTrue(activity.findViewById<TextView>(R.id.tv_app_info).text.contains("v" + pkg.version))
        val info = activity.buildAppInfo()!!
        assertEquals(2L, info.appid)
        assertEquals(pkg.packageName, info.apppackagename)
        assertTrue(info.downloadUrl.startsWith(server.url()))
    }

    @Test
    fun anUnknownAppShowsTheServersMessage() {
        val activity = open("999")
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("应用不存在", ShadowToast.getTextOfLatestToast())
        assertEquals(null, activity.entity)
    }
}
