package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import app.common.util.LoadSirHelper
import app.config5.prefs.PrefHelper
import app.core.base.config.AppConfig
import app.startup.core.init.manager.InitializationManager
import app.taskdb.TaskInfoDao
import app.util.RequestParams
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.idleUntil
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.mvp.ui.activity.BmHomeTabFragmentProvider
import com.torvenix.pellanix.mvp.ui.activity.GameLibraryFragmentProvider
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.service.BMDownloadService
import com.youth.banner.Banner
import org.junit.After
import app.util.ActivityStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Store

/**
 * The home tab, as MainActivity's provider makes it: its recommended page shows the server's "appHome" blocks and keeps
 * the 32-bit plug's update, its menu cells open their pages, its 精品MOD and 合集 pages show theirs; the game library shows
 * its blocks down to the players' wall, and, paged down from the main screen's 游戏库 tab, the players' archives; a new game
 * booked from it is booked for the user until cancelled; a game downloaded from it installs and starts; a game's card opens its
 * details; on the main screen its list's scroll turns the home tab's icon.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BmHomeTabFragmentTest {
    @Before
    fun setUp() {
        StandInApp.app()
    }

    @After
    fun logOut() = SystemUserCache.putSystemUserCache(SystemUserCache())

    /** [tab] added to a new host activity's content, as the main screen adds its tabs: answers [tab]. */
    private fun <T : Fragment> hosted(tab: T): T {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    /** The texts [tab] shows on screen (laid out, not hidden). */
    private fun shownTexts(tab: Fragment) =
        tab.view?.let { views(it) }.orEmpty().filter { it is TextView && it.isShown && it.height > 0 }.map { (it as TextView).text.toString() }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // a tall screen, so that the page's first blocks are all laid out
    fun theRecommendedPageShowsTheServersRecommendedAppsAndKeepsThePlugsUpdate() {
        val tab = hosted(BmHomeTabFragmentProvider())
        // the games of its blocks 热门推荐 (a row of cards) and 精品新游 (a column), by name on screen
        idleUntil { "魔塔物语" in shownTexts(tab) }
        assertTrue(shownTexts(tab).toString(), shownTexts(tab).containsAll(listOf("星海远航", "剑影江湖", "萌宠农场", "魔塔物语")))
        // the plug is not installed here, so the server's newest plug is the update kept for its download
        val plug = { PrefHelper.getInstance(tab.requireActivity()).getObject("mod_32_download_info") as? ModUpdateVersion }
        idleUntil { plug() != null }
        assertEquals("1.0.3", plug()!!.packageVersionName)
    }

    /** The views under [root], itself first. */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aBannerOfTheRecommendedPageOpensItsGamesDetails() {
        val app: Application = ApplicationProvider.getApplicationContext()
        StandInApp.startRouter(app)
        val tab = hosted(BmHomeTabFragmentProvider())
        val banner = { tab.view?.let { views(it) }?.firstOrNull { it.id == R.id.banner_adv } as Banner<*, *>? }
        val page = { banner()?.viewPager2?.let { (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(it.currentItem)?.itemView } }
        StandInApp.waitFor("the banner's page") { page() != null }
        page()!!.performClick()
        StandInApp.waitFor("the details") { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BmAppDetailActivity::class.java.name, started.component!!.className)
        val banners = server.store.select("layout_templates") { it["pageCode"] == "appHome" && it["code"] == "banner" }.single()
        assertTrue(started.getStringExtra("appId"), started.getStringExtra("appId") in (banners["appIds"] as List<*>).map { Store.number(it).toString() })
    }

    /** A game's card of 热门推荐 (a row of cards) and a game's row of 精品新游 (a column), each tapped by its name where a user
     * taps it: each opens that game's details. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp") // a tall screen, so that the page's first blocks are all laid out
    fun aGamesCardOrRowInAHomeBlockOpensItsDetails() {
        val app: Application = ApplicationProvider.getApplicationContext()
        StandInApp.startRouter(app)
        val tab = hosted(BmHomeTabFragmentProvider())
        for ((name, appId) in listOf("星海远航" to "1", "魔塔物语" to "5")) {
            val shown = { tab.view?.let { views(it) }.orEmpty().firstOrNull { it is TextView && it.text == name && it.isShown } }
            StandInApp.waitFor(name) { shown() != null }
            generateSequence(shown()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            StandInApp.waitFor("$name's details") { shadowOf(app).peekNextStartedActivity() != null }
            val started = shadowOf(app).nextStartedActivity
            assertEquals(BmAppDetailActivity::class.java.name, started.component!!.className)
            assertEquals(appId, started.getStringExtra("appId"))
        }
    }

    /** The home's menu cell H5游戏 tapped where a user taps it (its clickable cell): it opens the H5 games' list. */
    @Test
    fun aMenuCellOfTheRecommendedPageOpensItsPage() {
        val app: Application = ApplicationProvider.getApplicationContext()
        StandInApp.startRouter(app)
        val tab = hosted(BmHomeTabFragmentProvider())
        val cell = { tab.view?.let { views(it) }.orEmpty().filterIsInstance<TextView>().firstOrNull { it.text == "H5游戏" && it.isShown } }
        idleUntil { cell() != null }
        generateSequence<View>(cell()) { it.parent as? View }.first { it.isClickable }.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BmMoreActivity::class.java.name, started.component!!.className)
        assertEquals("H5游戏", started.getStringExtra("title"))
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp") // a tall screen, so that the game library's blocks down to its wall are laid out
    fun theGameLibrarysWallShowsThePlayersNewestComment() {
        val tab = hosted(GameLibraryFragmentProvider())
        val newest = server.store.table("app_comments").maxBy { Store.number(it["createTime"]) }
        StandInApp.waitFor("the wall's newest comment on screen") { newest["content"] in shownTexts(tab) }
        assertTrue(shownTexts(tab).toString(), server.store.find("apps", "id", newest["appId"])!!["name"] in shownTexts(tab))
    }

    @Test
    fun theGameLibraryTabShowsThePlayersArchivesBlock() {
        val app: Application = ApplicationProvider.getApplicationContext()
        StandInApp.device()
        InitializationManager.init(app) // as BmApplication does
        LoadSirHelper.registerCallbacks()
        val main = Robolectric.buildActivity(com.torvenix.pellanix.mvp.ui.activity.MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.radio_forum).performClick() // 游戏库
        val tab = main.supportFragmentManager.fragments.first { it is com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary.GameLibraryFragment }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // scrolled down as a user does, page by page, to the block 玩家存档
        StandInApp.waitFor("the block 玩家存档 on screen") {
            list.adapter?.itemCount?.let { if (it > 0) list.scrollToPosition(it - 1) }
            "玩家存档" in shownTexts(tab)
        }
        val mostDownloaded = server.store.select("cloud_shares") { Store.number(it["auditStatus"]) == 2L }.maxBy { Store.number(it["downloadNum"]) }
        assertTrue(shownTexts(tab).toString(), mostDownloaded["title"] in shownTexts(tab))
    }

    /** The home's pager turned to its page [index], as its 精品MOD / 合集 titles turn it: answers the page. */
    private fun homePage(index: Int): HomeBaseFragment<*> {
        val tab = hosted(BmHomeTabFragmentProvider())
        val pager = tab.requireView().findViewById<ViewPager>(R.id.vp_home)
        pager.currentItem = index
        return (pager.adapter as FragmentStatePagerAdapter).getItem(index) as HomeBaseFragment<*>
    }

    /** The statistics types of the blocks [page] lists. */
    private fun blocks(page: HomeBaseFragment<*>) = page.getAdapter()?.data.orEmpty().mapNotNull { it.statisticsType }.distinct()

    /** The statistics types of the server's blocks of the layout page [pageCode]. */
    private fun servedBlocks(pageCode: String) = server.store.where("layout_templates", "pageCode", pageCode).map { it["statisticsType"] }

    /** The name of the first game of the first category block (a block of named games) of the layout page [pageCode]. */
    private fun firstGame(pageCode: String): Any? {
        val block = server.store.where("layout_templates", "pageCode", pageCode).first { it["code"] == "category" }
        return server.store.find("apps", "id", (block["appIds"] as List<*>).first())!!["name"]
    }

    @Test
    fun theBoutiquePageShowsTheServersBoutiqueBlocks() {
        val page = homePage(1)
        StandInApp.waitFor("the boutique blocks") { blocks(page) == servedBlocks("boutique") }
        StandInApp.waitFor("its first block's game on screen") { firstGame("boutique") in shownTexts(page) }
    }

    @Test
    fun theCollectionPageShowsTheServersDiscoveryBlocks() {
        val page = homePage(2)
        StandInApp.waitFor("the collection's blocks") { blocks(page) == servedBlocks("discoveryPage") }
        StandInApp.waitFor("its first block's game on screen") { firstGame("discoveryPage") in shownTexts(page) }
    }

    @Test
    fun theRecommendedPagesFloatBallOpensTheServersActivityPage() {
        val app: Application = ApplicationProvider.getApplicationContext()
        StandInApp.startRouter(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, BmHomeTabFragmentProvider()).commitNow()
        val ball = { host.findViewById<View>(com.torvenix.pellanix.appcenter.R.id.rl_welfare_container) }
        val picture = { host.findViewById<android.widget.ImageView>(com.torvenix.pellanix.appcenter.R.id.iv_welfare_icon).drawable }
        // shown 1.5 s after the server's ball arrives, with its picture (a GIF)
        StandInApp.waitFor("the ball's picture") { ball()?.visibility == View.VISIBLE && picture() is GifDrawable }
        host.findViewById<View>(com.torvenix.pellanix.appcenter.R.id.iv_welfare_icon).performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val page = shadowOf(app).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, page.component!!.className)
        assertEquals(server.url() + "h5/activity/newcomer", page.getStringExtra("url"))

        // a ball whose picture can't be loaded (not a GIF) is not left on the page unseen, taking taps
        val row = server.store.find("home_float_balls", "place", "home")!!
        val gif = row["icon"]
        row["icon"] = "img/ff9800.png"
        try {
            val other = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            other.supportFragmentManager.beginTransaction().add(android.R.id.content, BmHomeTabFragmentProvider()).commitNow()
            val close = { other.findViewById<View>(com.torvenix.pellanix.appcenter.R.id.iv_welfare_close_icon) }
            StandInApp.waitFor("the ball's load") { close()?.visibility == View.VISIBLE }
            StandInApp.waitFor("the ball gone") { other.findViewById<View>(com.torvenix.pellanix.appcenter.R.id.rl_welfare_container).visibility == View.GONE }
        } finally {
            row["icon"] = gif
        }
    }

    /** The home list scrolled down on the main screen turns the home tab's icon to its way back to the top (the asset
     * tab_home_top.json), and scrolled back to the top, to the home's own (tab_home.json): each loaded and drawn on the tab. */
    @Test
    fun theHomeListsScrollTurnsTheHomeTabsIcon() {
        val app: Application = ApplicationProvider.getApplicationContext()
        InitializationManager.init(app)
        LoadSirHelper.registerCallbacks() // as BmApplication does
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val icon = main.findViewById<LottieAnimationView>(R.id.radio_home)
        // the animation drawn on the tab, told by its shape's layer, named as its asset (one a line of its description)
        val shown = { icon.composition?.takeIf { icon.drawable != null }?.toString()?.lines()?.map { it.trim() }.orEmpty() }
        val showing = { name: String -> idleUntil { name in shown() }; assertTrue(shown().toString(), name in shown()) }
        showing("tab_home")
        val list = { views(main.window.decorView).firstOrNull { it.id == R.id.recycler_view && it.isShown } as RecyclerView? }
        StandInApp.waitFor("the home's blocks") { (list()?.adapter?.itemCount ?: 0) >= 3 && list()!!.childCount > 0 }
        list()!!.scrollBy(0, 1500)
        showing("tab_home_top")
        list()!!.scrollToPosition(0)
        showing("tab_home")
    }

    @Test
    fun theDownloadButtonOpensTheDownloadManager() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, BmHomeTabFragmentProvider()).commitNow()
        host.findViewById<View>(com.torvenix.pellanix.appcenter.R.id.iv_home_download).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(DownloadManagerActivity::class.java.name, started.component!!.className)
        assertTrue(host.packageManager.resolveActivity(started, 0) != null) // registered, so a device starts it
        val manager = Robolectric.buildActivity(DownloadManagerActivity::class.java, started).setup().get()
        assertEquals(2, manager.fragments.size) // its download and update lists
    }

    /** A game of the recommended page tapped on the phone's device (StandInApp.device): on its Wi-Fi 下载 downloads the
     * stand-in's APK, its button shows 安装; tapped, the system installer installs it and the button shows 启动, which starts
     * the game by its launch intent. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp") // a tall screen, so that the page's first blocks are all laid out
    fun aGameDownloadedFromTheRecommendedPageInstallsAndStarts() {
        StandInApp.device()
        val app: Application = ApplicationProvider.getApplicationContext()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        TaskInfoDao.getInstance().init(app) // as BmApplication does
        BMDownloadService::class.java.getDeclaredField("downloadManager").apply { isAccessible = true }.set(null, null)
        val tab = hosted(BmHomeTabFragmentProvider())
        ActivityStack.push(tab.requireActivity()) // the current activity, as BmApplication keeps it
        val name = { tab.view?.let { views(it) }.orEmpty().firstOrNull { it is TextView && it.text == "星海远航" && it.isShown } }
        val button = { generateSequence(name()) { it.parent as? View }.firstNotNullOfOrNull { card ->
            views(card).firstOrNull { it.id == R.id.id_btn_progressButton_button } } as TextView? } // the button of its card
        val tap = { // a user's tap, more than 2 s after the last (the button's DebouncedClickListener drops quicker ones)
            Thread.sleep(2_100)
            generateSequence<View>(button()) { it.parent as? View }.first { it.isClickable }.performClick()
        }
        StandInApp.waitFor("下载") { button()?.text == "下载" }
        tap()
        // the finished download goes to the installer at once; a first download is no app the user uninstalled
        StandInApp.waitFor("启动") { button()?.text == "启动" }
        assertTrue(!org.robolectric.shadows.ShadowToast.showedToast("发现您已经卸载该应用，请重新安装……"))
        tap()
        // the game's launcher activity (its launch intent), the installer's start (no component) aside
        val started = mutableListOf<Intent>()
        StandInApp.waitFor("the game") {
            started += generateSequence { shadowOf(app).nextStartedActivity }
            started.any { it.component?.packageName == "com.demo.starsea" }
        }
        ActivityStack.remove(tab.requireActivity())
    }

    @Test
    fun aNewGameBookedIsBookedForTheUserUntilCancelled() {
        SystemUserCache.putSystemUserCache(SystemUserCache().apply { id = 1L; token = "token-lixiaoyao" })
        val vm = NewGameAppointmentVM()
        var games: List<AppInfoEntity>? = null
        vm.listData.observeForever { games = it }
        val booking = { name: String ->
            games = null
            vm.refresh()
            idleUntil { games != null }
            games!!.first { it.name == name }.newAppSubscription!!
        }
        assertEquals(0, booking("王国守卫").state)
        // as the recommended page books it: the user's basic params, the app and the subscription type
        val params = RequestParams.buildBasicParams(BaseApplication.baseApplication)
        params["appId"] = "7"
        params["subscriptionType"] = AppConfig.TYPE_UPDATE.toString()
        val booked = vm.fetchNewGameAppointment(params)
        idleUntil { booked.value != null }
        assertEquals(1, booking("王国守卫").state)
        assertEquals(1, booking("王国守卫").actualSubscriptionUsers)
        // another user's booking is not this user's
        assertEquals(0, booking("街头篮球").state)

        val cancel = RequestParams.buildBasicStringParams(BaseApplication.baseApplication)
        cancel["appId"] = "7"
        val cancelled = vm.cancelNewGameAppointment(cancel)
        idleUntil { cancelled.value != null }
        assertEquals(0, booking("王国守卫").state)
    }
}
