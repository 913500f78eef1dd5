package com.torvenix.pellanix.appcenter.ui.activity

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.common.util.LoadSirHelper
import com.pellanix.basecommonlib.utils.MD5Util
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.pellanix.basecommonlib.BmConstants
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.pellanix.basecommonlib.widget.SyvimexActionBar
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.AddTagsActivity
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.AppListActivity
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import server.Store
import java.io.File
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.idleUntil as waitFor
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import app.appcenter.cache.HomeListCache
import app.config5.prefs.PrefHelper
import com.torvenix.pellanix.appcenter.ui.activity.homepage.ColumnTemplateActivity
import com.torvenix.pellanix.appcenter.ui.activity.homepage.HomeHotClassifyActivity
import com.torvenix.pellanix.appcenter.ui.activity.homepage.HomeAmwayWallActivity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity as FirstAppInfoEntity
import com.torvenix.pellanix.mvp.ui.activity.GameLibraryFragmentProvider
import com.torvenix.pellanix.mvp.ui.activity.openService.OpenServiceActivity
import com.torvenix.pellanix.mvp.ui.adapter.OpenServiceAdapter
import com.torvenix.pellanix.mvp.ui.activity.homepage.GameClassifyActivity
import com.torvenix.pellanix.appcenter.vm.view.ExpandView
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity as IndicatorActivity
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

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
        val intent = tapBlockTitle(app, GameLibraryFragmentProvider(), title)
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
        // one card a row: the appcenter adapter's second card (common_item_view) is not shown
        val cards = views(list()).filter { it.id == R.id.common_item_view }
        assertTrue(cards.isNotEmpty() && cards.none { it.visibility == View.VISIBLE })
    }

    @Test
    fun theModCategorysMoreListsTheBlocksGames() {
        val mods = openFromGameLibrary("MOD分类")
        assertEquals(GameModActivity::class.java, mods.javaClass)
        val list = { mods.findViewById<RecyclerView>(R.id.recycler_view) }
        waitFor { names(list()).size >= 3 }
        assertEquals(listOf("王国守卫", "剑影江湖", "方块消消乐"), names(list()))
    }

    @Test
    fun theBookingCentreListsTheBookableGames_andKeepsABooking() {
        StandInApp.logIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val calendar = Robolectric.setupContentProvider(PhoneCalendar::class.java, "com.android.calendar")
        val booking = openFromGameLibrary("预约中心")
        assertEquals(NewGameAppointmentActivity::class.java, booking.javaClass)
        val list = { booking.findViewById<RecyclerView>(R.id.new_game_appointment_recycler_view) }
        waitFor { names(list()).size >= 2 && list().findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf("王国守卫", "街头篮球"), names(list()))
        // 王国守卫 is not booked yet: its button books it for the signed-in user, and the server keeps it
        val button = list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_appointment)
        button.performClick()
        assertTrue(waitFor { server.store.where("new_game_subscriptions", "appId", 7).any { Store.same(it["userId"], 1) } })
        assertTrue(waitFor { button.text.toString() == app.getString(R.string.reserved) })
        // and the phone's calendar has the reminder of its release
        assertEquals(1, calendar.rows["events"]?.size)
    }

    /** The phone's calendar, which the booking writes its reminder to: each table's rows, kept as ids. */
    class PhoneCalendar : ContentProvider() {
        val rows = HashMap<String, MutableList<Long>>()
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf("_id")).apply { rows[uri.pathSegments[0]]?.forEach { addRow(arrayOf<Any>(it)) } }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val table = rows.getOrPut(uri.pathSegments[0]) { ArrayList() }
            table.add(table.size + 1L)
            return ContentUris.withAppendedId(uri, table.size.toLong())
        }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun theModChooseGameListShowsTheServersChooseGamePage_andKeepsItsFirstPage() {
        val choose = openFromGameLibrary("MOD选游戏")
        assertEquals(ModChooseGameActivity::class.java, choose.javaClass)
        val list = { choose.findViewById<RecyclerView>(R.id.recycler_view) }
        waitFor { rows(list()).isNotEmpty() }
        val blocks = rows(list()).map { it as HomeMultipleTypeModel }
        assertEquals(listOf("可装MOD的游戏"), blocks.map { it.title!!.data!![0].leftTitle })
        assertEquals(listOf("王国守卫", "剑影江湖", "方块消消乐"), blocks[0].homeAppInfoDatas!!.map { it.name })
        assertEquals(blocks, HomeListCache.modChooseGames)
        // and on the phone, for the next start
        assertTrue(waitFor { (PrefHelper.getInstance(app).getObject(HomeListCache.MOD_CHOOSE_GAME_KEY) as? List<*>)?.size == 1 })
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
        // scrolled, the time tab of the first row shown is marked (each row carries its opening's time)
        lists().first { names(it).isNotEmpty() }.scrollBy(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val marked = table.getColor(com.torvenix.basecommonres.R.color.main_color)
        assertEquals(listOf("10:00"), views(table.window.decorView).filterIsInstance<TextView>().filter {
            (it.parent as? View)?.id == com.torvenix.pellanix.help.R.id.ll_date_tab && it.currentTextColor == marked && ':' in it.text
        }.map { it.text.toString() })

        // the coming openings: the server's days, soonest first, and the first day's games
        table.findViewById<androidx.viewpager.widget.ViewPager>(com.torvenix.pellanix.help.R.id.vp_open_service).currentItem = 1
        val coming = { lists().firstOrNull { names(it) == listOf("星海远航") } }
        waitFor { coming() != null }
        val days = views(table.window.decorView).filter { it.id == com.torvenix.pellanix.help.R.id.ll_date_tab }
            .map { tabs -> (0 until (tabs as ViewGroup).childCount).map { (tabs.getChildAt(it) as TextView).text.toString() } }
        val tomorrow = java.time.LocalDate.now().plusDays(1)
        assertTrue(days.toString(), days.contains(listOf(tomorrow.toString(), tomorrow.plusDays(1).toString())))
        assertEquals(listOf("星海远航"), names(coming()))
        // its 添加提醒 reads on its button: the word stands out from the button's colour
        val remind = views(coming()!!).filterIsInstance<TextView>().first { it.text.toString() == "添加提醒" }
        assertTrue(ColorUtils.calculateContrast(remind.currentTextColor, (remind.background as GradientDrawable).color!!.defaultColor) >= 3)
    }

    @Test
    fun todaysOpeningsScrollPastARowWithoutItsOpeningTime() {
        val table = openFromGameLibrary("休闲时光")
        val lists = { views(table.window.decorView).filterIsInstance<RecyclerView>() }
        waitFor { lists().any { names(it).isNotEmpty() } }
        val today = lists().first { names(it).isNotEmpty() }
        // the first row shown has no opening time
        (rows(today)[0] as FirstAppInfoEntity).openServiceDate = ""
        // a list shorter than its rows, so that it scrolls
        today.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        today.layout(0, 0, 1080, 100)
        today.scrollBy(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("剑影江湖", "魔塔物语"), names(today))
    }

    @Test
    fun aServerOpeningRowWithoutItsAppIgnoresATap() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen) }
        list.adapter = OpenServiceAdapter(screen, mutableListOf(FirstAppInfoEntity()), "今日开服")
        screen.setContentView(list)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the cards' pictures drawn as on a phone
    fun theCategoriesMoreOpensThePopularCategoriesOfTheServersPage() {
        LoadSirHelper.registerCallbacks() // as BmApplication does
        val page = openFromGameLibrary("热门分类")
        assertEquals(HomeHotClassifyActivity::class.java, page.javaClass)
        val list = { page.findViewById<RecyclerView>(R.id.hot_classify_recycler_view) }
        waitFor { rows(list()).size >= 3 }
        assertEquals(listOf("角色扮演", "策略", "休闲"), rows(list()).map { (it as BmHomeAppInfoEntity).name })
        // each card's picture, as drawn on screen, carries its category's words: white across its middle, on its colour
        val cards = { list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<android.widget.ImageView>(R.id.iv_image) } }.orEmpty() }
        val words = { card: View -> android.graphics.Bitmap.createBitmap(card.width, card.height, android.graphics.Bitmap.Config.ARGB_8888).let { shot ->
            card.draw(android.graphics.Canvas(shot))
            (0 until shot.width).count { x -> shot.getPixel(x, shot.height / 2).let { p -> minOf(android.graphics.Color.red(p), android.graphics.Color.green(p), android.graphics.Color.blue(p)) > 0xF0 } }
        } }
        waitFor { cards().size >= 3 && cards().all { it.width > 0 && it.drawable != null && words(it) > 0 } }
        assertTrue(cards().all { words(it) > 0 })

        // a refresh that finds the page empty shows the error page (a state LoadSir was given at the start)
        val blocks = server.store.where("layout_templates", "pageCode", "hotClassify")
        server.store.delete("layout_templates") { it["pageCode"] == "hotClassify" }
        try {
            val hot = page as HomeHotClassifyActivity
            hot.onRefresh(hot.binding!!.refreshLayout)
            waitFor { hot.binding!!.refreshLayout.visibility == View.INVISIBLE }
            assertEquals(View.INVISIBLE, hot.binding!!.refreshLayout.visibility)
        } finally {
            blocks.forEach { server.store.insert("layout_templates", it) }
        }
    }

    @Test
    fun thePopularCategoriesOpenFromALinkThatNamesOnlyTheirPage() {
        LoadSirHelper.registerCallbacks() // as BmApplication does
        val intent = Intent(app, HomeHotClassifyActivity::class.java).putExtra("pageCode", "hotClassify")
        val page = Robolectric.buildActivity(HomeHotClassifyActivity::class.java, intent).setup().get()
        val list = { page.findViewById<RecyclerView>(R.id.hot_classify_recycler_view) }
        waitFor { rows(list()).size >= 3 }
        assertEquals(listOf("角色扮演", "策略", "休闲"), rows(list()).map { (it as BmHomeAppInfoEntity).name })
    }

    @Test
    fun thePopularCategoriesAskTheServerForTenEntriesAPage() {
        LoadSirHelper.registerCallbacks() // as BmApplication does
        val asked = java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>()
        server.router.add("api/layout/pages/hotClassifyTen") { req -> asked.add(HashMap(req.params)); mapOf("templates" to emptyList<Any>()) }
        Robolectric.buildActivity(HomeHotClassifyActivity::class.java,
            Intent(app, HomeHotClassifyActivity::class.java).putExtra("pageCode", "hotClassifyTen")).setup()
        waitFor { asked.isNotEmpty() }
        assertEquals(listOf("1", "10"), listOf(asked[0]["pageNum"], asked[0]["pageSize"]))
    }

    @Test
    fun theClassificationOpensACategorysTabs_aMultiTabLinkOpensItsPagesTabs() {
        // 游戏分类: the server's categories, each with its tags; a category opens its tabs, 全部 first
        val classify = openFromGameLibrary("游戏分类")
        assertEquals(GameClassifyActivity::class.java, classify.javaClass)
        val categories = { views(classify.window.decorView).filter { it.id == com.torvenix.pellanix.help.R.id.tv_game_classify } }
        waitFor { categories().size >= 4 }
        assertEquals(listOf("策略", "角色扮演", "休闲", "竞速体育"), categories().map { (it as TextView).text.toString() })
        categories()[0].parent.let { it as View }.performClick()
        val tabs = Robolectric.buildActivity(IndicatorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val lists = { views(tabs.window.decorView).filterIsInstance<RecyclerView>().filter { names(it).isNotEmpty() } }
        waitFor { lists().isNotEmpty() }
        assertEquals(listOf("星海远航", "王国守卫"), names(lists()[0]))

        // MOD专区: the page multi-tab-mod's tabs, the first its block's apps
        val mods = openFromGameLibrary("MOD专区")
        assertEquals(IndicatorActivity::class.java, mods.javaClass)
        val modLists = { views(mods.window.decorView).filterIsInstance<RecyclerView>().filter { names(it).isNotEmpty() } }
        waitFor { modLists().isNotEmpty() }
        assertEquals(listOf("剑影江湖", "魔塔物语", "王国守卫"), names(modLists()[0]))
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun theClassificationsTagsAreWrittenTwelveDpHigh() {
        // 游戏分类: each category's tags in its grid, in the grid's 12dp type whatever the screen's density
        val classify = openFromGameLibrary("游戏分类")
        val tags = { views(classify.window.decorView).filter { it.parent?.parent is ExpandView && (it as TextView).text.isNotEmpty() } }
        waitFor { tags().isNotEmpty() }
        assertEquals(12 * classify.resources.displayMetrics.density, (tags()[0] as TextView).textSize, 0.5f)
    }

    @Test
    fun theRecommendationWallListsThePlayersCommentsNewestFirst() {
        val wall = openFromGameLibrary("玩家安利墙")
        assertEquals(HomeAmwayWallActivity::class.java, wall.javaClass)
        val list = { wall.findViewById<RecyclerView>(R.id.amway_wall_recycler_view) }
        waitFor { rows(list()).size >= 4 }
        val posts = rows(list()).map { (it as BmHomeAppInfoEntity).posts!! }
        assertEquals(listOf("前期节奏有点慢，后面越玩越上头", "匹配时间太长了", "星图做得很漂亮，舰队编成很有深度", "打击感一流"), posts.map { it.title })
        assertEquals(listOf("星海远航", "星海远航", "星海远航", "剑影江湖"), posts.map { it.appName })
    }

    @Test
    fun theRecommendationWallAsksTheServerForTenEntriesAPage() {
        LoadSirHelper.registerCallbacks() // as BmApplication does
        val asked = java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>()
        server.router.add("api/layout/pages/amwayWallTen") { req -> asked.add(HashMap(req.params)); mapOf("templates" to emptyList<Any>()) }
        Robolectric.buildActivity(HomeAmwayWallActivity::class.java,
            Intent(app, HomeAmwayWallActivity::class.java).putExtra("pageCode", "amwayWallTen")).setup()
        waitFor { asked.isNotEmpty() }
        assertEquals(listOf("1", "10"), listOf(asked[0]["pageNum"], asked[0]["pageSize"]))
    }

    @Test
    fun theRankingsListTheServersRankingsTabs_theHotRankMostDownloadedFirst() {
        val rank = openFromGameLibrary("游戏榜单")
        assertEquals(GameRankActivity::class.java, rank.javaClass)
        val tabs = { views(rank.window.decorView).filterIsInstance<android.widget.RadioButton>().filter { it.visibility == View.VISIBLE } }
        waitFor { tabs().size >= 4 }
        assertEquals(listOf("热门榜", "新游榜", "单机榜", "网游榜"), tabs().map { it.text.toString() })
        val lists = { views(rank.window.decorView).filterIsInstance<RecyclerView>().filter { names(it).isNotEmpty() } }
        waitFor { lists().isNotEmpty() }
        assertEquals(listOf("街头篮球", "王国守卫", "方块消消乐"), names(lists()[0]).take(3))
        // the top three stand in the list's header; the rows below it start from the fourth, with its name
        val ranks = lists()[0]
        ranks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        ranks.layout(0, 0, 1080, 4000)
        val row = { i: Int -> ranks.findViewHolderForAdapterPosition((ranks.adapter as BaseQuickAdapter<*, *>).headerLayoutCount + i)!!.itemView }
        assertEquals(listOf(0, 0, 0), (0..2).map { row(it).height })
        assertEquals(names(ranks)[3], row(3).findViewById<TextView>(R.id.app_name).text.toString())
    }

    companion object {
        /** A signed-in user with a nickname and a phone number, on Wi-Fi, and a signed game of [size] bytes (its [versionCode]) installed on the phone. */
        fun aSharerWithAGame(app: Application, packageName: String, label: String, size: Int, versionCode: Int = 0) {
            SyvimexDBManager.getInstance().init(app)
            StandInApp.logIn()
            SystemUserCache.putNickname("李逍遥")
            SystemUserCache.putTel("13800000001")
            LoadSirHelper.registerCallbacks()
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            val apk = File.createTempFile("game", ".apk").apply { writeBytes(ByteArray(size)) }
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                this.packageName = packageName
                versionName = "1.2.0"
                @Suppress("DEPRECATION")
                this.versionCode = versionCode
                signatures = arrayOf(Signature("30820122"))
                applicationInfo = ApplicationInfo().apply {
                    this.packageName = packageName
                    sourceDir = apk.path
                    publicSourceDir = apk.path
                    nonLocalizedLabel = label
                }
            })
        }
    }

    private fun <T : Activity> started(type: Class<T>): T {
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** 玩家分享's tabs, 我要分享, then 选择要分享的游戏: the share screen and the list of the phone's games, laid out. */
    private fun openTheGamesToShare(): Pair<Activity, AppListActivity> {
        val players = openFromGameLibrary("玩家分享")
        assertEquals(IndicatorActivity::class.java, players.javaClass)
        players.findViewById<SyvimexActionBar>(R.id.home_detail_title).rightTitle.performClick()
        val share = started(SharingApplicationActivity::class.java)
        share.findViewById<View>(R.id.ll_add_apk).performClick()
        val list = started(AppListActivity::class.java)
        val games = list.findViewById<RecyclerView>(R.id.app_List)
        assertTrue(waitFor { (games.adapter?.itemCount ?: 0) > 0 })
        games.measure(0, 0)
        games.layout(0, 0, 1080, 2000)
        return share to list
    }

    @Test
    fun aGameOfThePhoneIsPickedForSharingAndGetsTheServersTags() {
        aSharerWithAGame(app, "com.example.starwar", "星际远征", 3 shl 20)
        val (share, list) = openTheGamesToShare()
        // a game the server has not had shared comes back to the share screen
        val games = list.findViewById<RecyclerView>(R.id.app_List)
        assertEquals("星际远征", games.getChildAt(0).findViewById<TextView>(R.id.app_name).text.toString())
        games.getChildAt(0).performClick()
        assertTrue(waitFor { list.isFinishing })
        assertEquals("星际远征", share.findViewById<TextView>(R.id.share_app_name).text.toString())
        assertEquals(View.VISIBLE, share.findViewById<View>(R.id.linear_app_info).visibility)

        // 添加标签: the server's tag classes of shared games; a chosen tag shows on the share screen
        share.findViewById<View>(R.id.tv_select_tag).performClick()
        val tags = shadowOf(app).nextStartedActivity
        val tagPage = Robolectric.buildActivity(AddTagsActivity::class.java, tags).setup().get()
        val tag = { views(tagPage.window.decorView).firstOrNull { it is TextView && it.text.toString() == "单机" && it.tag != null } }
        assertTrue(waitFor { tag() != null })
        assertEquals(listOf("玩法", "题材"), views(tagPage.findViewById(R.id.ll_tags_container))
            .filter { it is TextView && it.tag == null }.map { (it as TextView).text.toString() })
        tag()!!.performClick()
        tagPage.onBackPressed()
        shadowOf(share).receiveResult(tags, shadowOf(tagPage).resultCode, shadowOf(tagPage).resultIntent)
        assertEquals(listOf("单机"), views(share.findViewById(R.id.flow_layout)).filterIsInstance<TextView>().map { it.text.toString() })
    }

    @Test
    fun aGameSharedBeforeIsRefusedAndTheListStays() {
        aSharerWithAGame(app, "com.example.kingdom", "王国远征", 1 shl 20)
        // the same package, version and size shared before by this user
        server.store.insert("shared_apps", Store.row("userId", 1, "packageName", "com.example.kingdom",
            "identification", MD5Util.MD5("com.example.kingdom" + 0 + (1 shl 20) + 1)))
        val (share, list) = openTheGamesToShare()
        list.findViewById<RecyclerView>(R.id.app_List).getChildAt(0).performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "该游戏已分享过了" })
        assertTrue(!list.isFinishing)
        assertEquals(View.VISIBLE, share.findViewById<View>(R.id.ll_add_apk).visibility)
    }

    @Test
    fun aGameToPublishAndItsScreenshotsGoUpToTheServersBucket() {
        aSharerWithAGame(app, "com.example.seaquest", "深海探险", 300 shl 10)
        val (share, list) = openTheGamesToShare()
        // the picked game's APK goes up in parts to the share bucket
        list.findViewById<RecyclerView>(R.id.app_List).getChildAt(0).performClick()
        val button = share.findViewById<TextView>(R.id.id_share_button)
        assertTrue(waitFor { button.text.toString() == "上传完成" })
        share.findViewById<TextView>(R.id.share_app_introduction).text = "一款在深海里寻宝探险的游戏"
        share.findViewById<TextView>(R.id.share_app_characteristic).text = "画面精美，关卡丰富，适合休闲"
        share.findViewById<android.widget.CheckBox>(R.id.cb_agreement).isChecked = true
        // three screenshots from the system's picker
        val shots = (1..3).map { n ->
            File.createTempFile("shot$n", ".jpg").apply {
                outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        val picked = Intent().apply {
            clipData = android.content.ClipData.newRawUri("", android.net.Uri.parse(shots[0].path)).apply {
                shots.drop(1).forEach { addItem(android.content.ClipData.Item(android.net.Uri.parse(it.path))) }
            }
        }
        val cells = views(share.findViewById(R.id.id_share_photoPicker)).filterIsInstance<RecyclerView>().first()
        cells.measure(0, 0)
        cells.layout(0, 0, 1080, 400)
        cells.getChildAt(0).performClick()
        shadowOf(share).receiveResult(shadowOf(share).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        share.findViewById<SyvimexActionBar>(R.id.actionBar).rightTitle.performClick()
        // the screenshots go up to the share bucket too, after the APK (in parts, joined)
        val apk = server.store.find("oss_objects", "path", "apk/share/" + MD5Util.MD5(SystemUserCache.getSystemUserCache().id.toString() + "深海探险") + ".apk")
        assertEquals(300 shl 10, (apk!!["bytes"] as ByteArray).size)
        assertTrue(waitFor { server.store.table("oss_objects").count { it["path"].toString().startsWith("images/share-app/") } >= 4 })
        // then the game is published: the server keeps it with its texts, the APK's key and signature, and the screenshots
        assertTrue(waitFor { server.store.find("shared_apps", "packageName", "com.example.seaquest") != null })
        val shared = server.store.find("shared_apps", "packageName", "com.example.seaquest")!!
        assertEquals(listOf("深海探险", "一款在深海里寻宝探险的游戏", "画面精美，关卡丰富，适合休闲", apk["path"], "李逍遥"),
            listOf(shared["name"], shared["introduction"], shared["features"], shared["downloadUrl"], shared["nickname"]))
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(byteArrayOf(0x30, 0x82.toByte(), 0x01, 0x22))
        assertEquals(md5.joinToString("") { "%02x".format(it) }, shared["signature"])
        assertEquals(3, (shared["screenshots"] as List<*>).size)
        // and the share screen closes, opening the shared game's details: the game and its sharer
        assertTrue(waitFor { share.isFinishing })
        // (by its route, after ARouter's interceptors have run on their own thread)
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == BmAppShareDetailActivity::class.java.name })
        val details = started(BmAppShareDetailActivity::class.java)
        val sharer = details.findViewById<TextView>(R.id.share_user_name)
        assertTrue(waitFor { sharer.text.toString() == "李逍遥的分享" })
        assertEquals("深海探险", details.findViewById<TextView>(R.id.id_iv_homepageDetail_headerView_appName).text.toString())
        // the players' share list shows the game first, the latest share
        val players = openFromGameLibrary("玩家分享")
        val lists = { views(players.window.decorView).filterIsInstance<RecyclerView>().filter { names(it).isNotEmpty() } }
        assertTrue(waitFor { lists().isNotEmpty() })
        assertEquals(listOf("深海探险", "数独大师", "像素地牢"), names(lists()[0]))
    }

    @Test
    fun theShareScreensAgreementOpensTheServersTermsPage() {
        BmConstants.init(BmConstants.PRODUCT) // its pages' addresses, as BmApplication does
        SyvimexDBManager.getInstance().init(app)
        val players = openFromGameLibrary("玩家分享")
        players.findViewById<SyvimexActionBar>(R.id.home_detail_title).rightTitle.performClick()
        val share = started(SharingApplicationActivity::class.java)
        share.findViewById<View>(com.torvenix.forum.R.id.share_agreement).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(BmWebViewActivity::class.java, started).setup().get()
        val url = started.getStringExtra("url")!!
        assertEquals(url, shadowOf(page.binding!!.webviewMultWindow.webView.view as android.webkit.WebView).lastLoadedUrl)
        assertTrue(java.net.URL(url).readText().contains("<h1>BIU分享服务条款</h1>"))
    }
}
