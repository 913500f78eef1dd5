package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.appcenter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The app details screen as its callers open it (extra "appId"), on the back-end stand-in's apps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BmAppDetailActivityTest {

    @Before
    fun setUp() {
        StandInApp.app()
    }

    private fun open(appId: String): BmAppDetailActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BmAppDetailActivity::class.java)
            .putExtra("appId", appId)
        return Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().get()
    }

    private fun idleUntil(condition: () -> Boolean) = assertTrue("timed out", StandInApp.idleUntil(condition))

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
