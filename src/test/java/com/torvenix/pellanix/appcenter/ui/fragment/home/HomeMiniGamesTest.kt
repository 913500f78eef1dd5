package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.init2.SdkInitializer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.idleUntil
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity
import com.torvenix.pellanix.appcenter.ui.activity.NewGameActivity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHeader1SubItem
import com.torvenix.pellanix.basecommons.ui.BaoQuGameActivity
import com.torvenix.pellanix.mvp.ui.activity.BmHomeTabFragmentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home tab's mini-game entries: the menu's 小游戏 opens the game centre, which lists the game server's games; its
 * H5游戏 lists the server's H5 games, each played in its page; 新游 (bm://page.newGamePublish) opens the new games.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeMiniGamesTest {
    @Before
    fun setUp() {
        StandInApp.app()
        SdkInitializer.initCmGame() // as BmApplication does
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The home menu's cell named [name] on the recommended page of the home tab, shown in [host]. */
    private fun menuCell(host: AppCompatActivity, name: String): () -> BmHeader1SubItem? {
        val tab = BmHomeTabFragmentProvider()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return {
            tab.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { views(it) }.orEmpty()
                .filterIsInstance<GridLayout>().flatMap { grid -> (0 until grid.childCount).map { grid.getChildAt(it) } }
                .filterIsInstance<BmHeader1SubItem>().firstOrNull { it.visibility == View.VISIBLE && it.name.text.toString() == name }
        }
    }

    @Test
    fun theMiniGameEntryOpensTheGameCentreWithTheServersGames() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val cell = menuCell(host, "小游戏")
        idleUntil { cell() != null }
        cell()!!.classifyContainer.performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(BaoQuGameActivity::class.java.name, started.component!!.className)

        val centre = Robolectric.buildActivity(BaoQuGameActivity::class.java, started).setup().get()
        val texts = { views(centre.window.decorView).filterIsInstance<TextView>().map { it.text.toString() } }
        idleUntil { "贪吃蛇大作战" in texts() }
        // the server's card "动作竞速" with its games, none of the bundled layout's
        assertTrue(texts().toString(), texts().containsAll(listOf("动作竞速", "极速飞车", "贪吃蛇大作战")))
        assertTrue(texts().toString(), "Road Racer" !in texts())
        // shown across the screen under the title
        assertTrue(centre.findViewById<View>(R.id.gameView).width > 0)
    }

    @Test
    fun theH5EntryListsTheServersH5GamesAndPlaysOneInItsPage() {
        val app: Application = ApplicationProvider.getApplicationContext()
        StandInApp.startRouter(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val cell = menuCell(host, "H5游戏")
        idleUntil { cell() != null }
        cell()!!.classifyContainer.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BmMoreActivity::class.java.name, started.component!!.className)

        val more = Robolectric.buildActivity(BmMoreActivity::class.java, started).setup().get()
        val list = { more.findViewById<RecyclerView>(R.id.common_recyclerview) }
        val games = { (list()?.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty().map { (it as AppInfoEntity).app?.name } }
        idleUntil { games().isNotEmpty() }
        assertEquals(listOf("萌宠农场", "方块消消乐"), games())
        list()!!.measure(0, 0)
        list()!!.layout(0, 0, 1080, 1920)
        // the row as shown: the game's name and the play button's word, and no name slot shown empty
        val shown = views(list()!!.getChildAt(0)).filter { it.isShown }.filterIsInstance<TextView>()
        assertTrue(shown.map { it.text.toString() }.containsAll(listOf("萌宠农场", "开始玩")))
        assertTrue(shown.filter { it.id == R.id.tv_app_name || it.id == R.id.app_name }.all { it.text.isNotEmpty() })
        // one card a row: the appcenter adapter's second card (common_h5_item_view) is not shown
        assertEquals(View.GONE, list()!!.getChildAt(0).findViewById<View>(R.id.common_h5_item_view).visibility)
        list()!!.getChildAt(0).findViewById<View>(R.id.tv_item_play).performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url")!!.startsWith(server.url() + "h5game/3"))
    }

    @Test
    fun theNewGamesEntryOpensTheNewGamesWithTheServersReleases() {
        val app: Application = ApplicationProvider.getApplicationContext()
        StandInApp.startRouter(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val cell = menuCell(host, "新游")
        idleUntil { cell() != null }
        cell()!!.classifyContainer.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NewGameActivity::class.java.name, started.component!!.className)

        val newGames = Robolectric.buildActivity(NewGameActivity::class.java, started).setup().get()
        val list = { newGames.findViewById<RecyclerView>(R.id.new_game_recycler_view) }
        val games = { (list()?.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty().map { (it as com.torvenix.pellanix.basecommons.bean.AppInfoEntity).app?.name } }
        idleUntil { games().size >= 3 }
        assertEquals("魔塔物语", games()[2])
    }
}
