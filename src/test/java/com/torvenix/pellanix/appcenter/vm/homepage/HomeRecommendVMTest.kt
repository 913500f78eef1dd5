package com.torvenix.pellanix.appcenter.vm.homepage

import android.app.Application
import app.util.RequestParams
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home tab's recommended page asks its view model for the "appHome" layout page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeRecommendVMTest {

    @Test
    fun theRecommendedPageIsTheServersAppHomeLayout() {
        val app = StandInApp.app()
        val params = RequestParams.buildBasicStringParams(app)
        params["pageNum"] = "1"
        var content: DataHomeContentBean? = null
        HomeRecommendVM().getHomeData("appHome", params).observeForever { content = it }
        StandInApp.idleUntil { content != null }
        val templates = content!!.templates!!
        assertEquals(6, templates.size)
        assertEquals(listOf("banner", "menu", "category"), templates.take(3).map { it.code })
        assertTrue(templates[2].data!!.any { it.name == "剑影江湖" })
    }
}
