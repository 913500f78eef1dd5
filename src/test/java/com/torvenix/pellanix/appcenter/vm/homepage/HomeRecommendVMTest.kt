package com.torvenix.pellanix.appcenter.vm.homepage

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core.base.config.AppConfig
import app.util.PreferenceHelper
import app.util.RequestParams
import com.pellanix.basecommonlib.BmConstants
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.basecommons.base.BaseApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** The home tab's recommended page asks its view model for the "appHome" layout page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeRecommendVMTest {

    companion object {
        private val server: BackendServer = BackendServer.start(0).pointAppHere()

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun theRecommendedPageIsTheServersAppHomeLayout() {
        val app: Application = ApplicationProvider.getApplicationContext()
        BmConstants.APPLICATION = app
        BaseApplication.baseApplication = app
        PreferenceHelper.appContext = app
        AppConfig.appContext = app
        val params = RequestParams.buildBasicStringParams(app)
        params["pageNum"] = "1"
        var content: DataHomeContentBean? = null
        HomeRecommendVM().getHomeData("appHome", params).observeForever { content = it }
        val end = System.currentTimeMillis() + 10_000
        while (content == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val templates = content!!.templates!!
        assertEquals(5, templates.size)
        assertEquals("banner", templates[0].code)
        assertTrue(templates[1].data!!.any { it.name == "剑影江湖" })
    }
}
