package com.torvenix.pellanix.appcenter.vm.homepage

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.mvp.ui.activity.GameLibraryFragmentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The game library's first page: the layout blocks the server keeps for the page, with their apps, a page at a time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeNewTourVMTest {
    @Before
    fun setUp() {
        StandInApp.app()
    }

    private fun load(pageNum: Int, pageSize: Int): HomeNewTourVM {
        val vm = HomeNewTourVM()
        vm.getHomeData("gameLibNew", mapOf("pageNum" to "$pageNum", "pageSize" to "$pageSize"))
        StandInApp.idleUntil { vm.getHomeContent().value != null }
        return vm
    }

    @Test
    fun theFirstPageHoldsTheServersBlocksWithTheirApps_aPagePastTheEndIsEmpty() {
        val first = load(1, 3).getHomeContent().value!!
        val templates = first.templates!!
        assertEquals(listOf("banner", "category", "category"), templates.map { it.code })
        assertEquals(31, templates[0].orderStyle)
        val hot = templates[1]
        assertEquals("热门推荐", hot.title!!.data!![0].leftTitle)
        assertEquals(listOf("星海远航", "剑影江湖", "萌宠农场", "极速赛道", "魔塔物语", "方块消消乐"), hot.data!!.map { it.name })
        val app = hot.data!![0]
        assertEquals("com.demo.starsea", app.androidPackage!!.packageName)
        assertEquals("策略", app.category!!.name)
        assertEquals(listOf("热门", "新游"), app.tags!!.map { it.name })
        assertTrue(app.icon!!.startsWith(server.url()) && app.icon!!.endsWith("img/1e88e5.png"))

        assertEquals(listOf("竞技对战", "热门分类", "游戏分类", "MOD专区"), load(2, 4).getHomeContent().value!!.templates!!.map { it.title!!.data!![0].leftTitle })
        assertEquals(listOf("玩家安利墙", "游戏榜单", "玩家分享", "新游预约"), load(3, 4).getHomeContent().value!!.templates!!.map { it.title!!.data!![0].leftTitle })
        assertEquals(listOf("MOD分类", "预约中心", "MOD选游戏", "分类专区"), load(4, 4).getHomeContent().value!!.templates!!.map { it.title!!.data!![0].leftTitle })
        assertEquals(listOf("按标签找游戏", "找游戏", "玩家存档"), load(5, 4).getHomeContent().value!!.templates!!.map { it.title!!.data!![0].leftTitle })
        assertTrue(load(6, 4).getHomeContent().value!!.templates!!.isEmpty())
    }

    @Test
    fun theGameLibraryTabAsMainActivityMakesItListsTheServersBlocks() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = GameLibraryFragmentProvider()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = { tab.view?.findViewById<RecyclerView>(com.torvenix.pellanix.appcenter.R.id.recycler_view)?.adapter?.itemCount ?: 0 }
        StandInApp.idleUntil { list() >= 3 }
        assertTrue(list() >= 3)
    }
}
