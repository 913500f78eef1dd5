package com.torvenix.pellanix.appcenter.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.idleUntil as waitFor
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.ui.activity.homepage.ColumnTemplateActivity
import com.torvenix.pellanix.appcenter.ui.activity.homepage.HomeHotClassifyActivity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity as FirstAppInfoEntity
import com.torvenix.pellanix.mvp.ui.activity.GameLibraryFragmentProvider
import com.torvenix.pellanix.mvp.ui.activity.openService.OpenServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app centre's screens that the game library's blocks open, on the back-end stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppcenterScreensTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = StandInApp.app()
        ARouter.init(app)
    }

    @After
    fun tearDown() {
        // ARouter keeps the application of its first init; each test has its own, so it starts over
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    // the rows' apps; the first generation's lists hold its own AppInfoEntity
    private fun rows(list: RecyclerView?): List<Any?> = (list?.adapter as? BaseQuickAdapter<*, *>)?.data ?: emptyList()

    private fun names(list: RecyclerView?): List<String?> = rows(list).map {
        if (it is AppInfoEntity) it.app?.name ?: it.name else (it as FirstAppInfoEntity).app?.name
    }

    /** Taps the title of the game library's block named [title]; answers the screen it opens, started. */
    private fun openFromGameLibrary(title: String): Activity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = GameLibraryFragmentProvider()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val blocks = { tab.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // the block's row (a child of the list) whose title reads [title], and in it the title bar
        val titleBar = {
            blocks()?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }?.firstOrNull { row ->
                row.findViewById<TextView>(R.id.tv_home_template_title)?.text?.toString() == title
            }?.findViewById<View>(R.id.ll_home_template_title_container)
        }
        waitFor { (blocks()?.adapter?.itemCount ?: 0) >= 3 }
        var position = 0
        while (titleBar() == null && position < blocks()!!.adapter!!.itemCount) {
            blocks()!!.scrollToPosition(position++)
            shadowOf(Looper.getMainLooper()).idle()
        }
        titleBar()!!.performClick()
        val intent: Intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun aBlocksMoreOpensTheListOfTheBlocksApps() {
        val more = openFromGameLibrary("热门推荐")
        assertEquals(BmMoreActivity::class.java, more.javaClass)
        val list = { more.findViewById<RecyclerView>(com.torvenix.pellanix.help.R.id.common_recyclerview) }
        waitFor { names(list()).size >= 6 }
        assertEquals(listOf("星海远航", "剑影江湖", "萌宠农场", "极速赛道", "魔塔物语", "方块消消乐"), names(list()))
    }

    @Test
    fun aColumnsMoreOpensTheColumnOfTheBlocksGames() {
        val column = openFromGameLibrary("精品新游")
        assertEquals(ColumnTemplateActivity::class.java, column.javaClass)
        val list = { column.findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor { names(list()).size >= 4 }
        assertEquals(listOf("魔塔物语", "方块消消乐", "王国守卫", "街头篮球"), names(list()))
    }

    @Test
    fun theServerOpeningTableListsTodaysOpeningsAndTheComingDays() {
        val table = openFromGameLibrary("休闲时光")
        assertEquals(OpenServiceActivity::class.java, table.javaClass)
        val lists = { views(table.window.decorView).filterIsInstance<RecyclerView>() }
        waitFor { lists().any { names(it).isNotEmpty() } }
        // today's tab, its openings in their time order
        assertEquals(listOf("剑影江湖", "魔塔物语"), names(lists().first { names(it).isNotEmpty() }))
        val today = rows(lists().first { names(it).isNotEmpty() }).map { (it as FirstAppInfoEntity).kaifu!!.areaName }
        assertEquals(listOf("剑指天涯", "魔塔之巅"), today)

        // the coming openings: the server's days, soonest first, and the first day's games
        table.findViewById<androidx.viewpager.widget.ViewPager>(com.torvenix.pellanix.help.R.id.vp_open_service).currentItem = 1
        val coming = { lists().firstOrNull { names(it) == listOf("星海远航") } }
        waitFor { coming() != null }
        val days = views(table.window.decorView).filter { it.id == com.torvenix.pellanix.help.R.id.ll_date_tab }
            .map { tabs -> (0 until (tabs as ViewGroup).childCount).map { (tabs.getChildAt(it) as TextView).text.toString() } }
        val tomorrow = java.time.LocalDate.now().plusDays(1)
        assertTrue(days.toString(), days.contains(listOf(tomorrow.toString(), tomorrow.plusDays(1).toString())))
        assertEquals(listOf("星海远航"), names(coming()))
    }

    @Test
    fun theCategoriesMoreOpensThePopularCategoriesOfTheServersPage() {
        val page = openFromGameLibrary("热门分类")
        assertEquals(HomeHotClassifyActivity::class.java, page.javaClass)
        val list = { page.findViewById<RecyclerView>(R.id.hot_classify_recycler_view) }
        waitFor { rows(list()).size >= 3 }
        assertEquals(listOf("角色扮演", "策略", "休闲"), rows(list()).map { (it as BmHomeAppInfoEntity).name })
    }
}
