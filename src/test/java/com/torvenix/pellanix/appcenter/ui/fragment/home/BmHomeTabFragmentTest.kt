package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.base.config.AppConfig
import app.util.PreferenceHelper
import com.pellanix.basecommonlib.BmConstants
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.mvp.ui.activity.BmHomeTabFragmentProvider
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** The home tab, as MainActivity's provider makes it: its recommended page lists the server's "appHome" blocks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BmHomeTabFragmentTest {
    companion object {
        // the app's Retrofit clients keep the base URL of their first use, so the server runs once a JVM
        val server: BackendServer by lazy { BackendServer.start(0).pointAppHere() }
    }

    @Before
    fun setUp() {
        server.url()
        val app: Application = ApplicationProvider.getApplicationContext()
        BmConstants.APPLICATION = app
        BaseApplication.baseApplication = app
        PreferenceHelper.appContext = app
        AppConfig.appContext = app
    }

    @Test
    fun theRecommendedPageListsTheServersRecommendedApps() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = BmHomeTabFragmentProvider()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val names = {
            val list = tab.view?.findViewById<RecyclerView>(com.torvenix.pellanix.appcenter.R.id.recycler_view)
            (list?.adapter as? HomeMultipleItemRvAdapter)?.data.orEmpty()
                .flatMap { row -> row.homeAppInfoDatas.orEmpty().map { it.name } }
        }
        val until = System.currentTimeMillis() + 10_000
        while ("剑影江湖" !in names() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(names().toString(), names().containsAll(listOf("星海远航", "剑影江湖", "萌宠农场")))
    }
}
