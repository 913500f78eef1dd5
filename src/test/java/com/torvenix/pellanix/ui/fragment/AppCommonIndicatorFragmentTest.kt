package com.torvenix.pellanix.ui.fragment

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import app.common.util.LoadSirHelper
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.idleUntil as waitFor
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.activity.AppCommonIndicatorFragmentProvider
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The MOD indicator page that AppCommonIndicatorFragmentProvider makes, on the back-end stand-in's layout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppCommonIndicatorFragmentTest {
    @Before
    fun setUp() {
        StandInApp.app()
        LoadSirHelper.registerCallbacks()
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theModPageShowsTheServersTabsAndTheFirstTabsApps() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = AppCommonIndicatorFragmentProvider()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.mainHttp()
        val pager = page.requireView().findViewById<ViewPager>(R.id.id_vp_activity_commonIndicator_fragmentContainer)
        waitFor { (pager.adapter?.count ?: 0) > 0 }
        // the page multi-tab-mod's tabs, in the server's order
        assertEquals(2, pager.adapter!!.count)
        assertEquals(listOf("热门MOD", "最新MOD"), (0 until 2).map {
            ((pager.adapter as SectionsPagerAdapter).getItem(it).arguments!!.getString("tab_name"))!!.substringAfter("MOD-")
        })
        // the first tab lists the apps of the block its dataId names
        val names = {
            views(page.requireView()).filterIsInstance<RecyclerView>().flatMap { list ->
                ((list.adapter as? BaseQuickAdapter<*, *>)?.data ?: emptyList<Any>()).map { (it as AppInfoEntity).app?.name }
            }
        }
        waitFor { names().size >= 3 }
        assertEquals(listOf("剑影江湖", "魔塔物语", "王国守卫"), names())
    }
}
