package com.torvenix.pellanix.appcenter.ui.activity.homepage

import android.app.Application
import app.common.util.LoadSirHelper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.idleUntil as waitFor
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.gameLibrary.FindGameActivity
import com.torvenix.pellanix.appcenter.ui.activity.tapBlockTitle
import com.torvenix.pellanix.appcenter.ui.activity.task.VoucherAcquisitionActivity
import com.torvenix.pellanix.appcenter.ui.adapter.GameTagAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.gameLibrary.GameLabelAdapter
import com.torvenix.pellanix.appcenter.ui.fragment.CommonGameCategoryFragment
import com.torvenix.pellanix.appcenter.ui.fragment.CommonGameListFragment
import com.torvenix.pellanix.appcenter.ui.fragment.FreeGiftOneYuanFragment
import com.torvenix.pellanix.appcenter.ui.fragment.ZeroYuanTagFragment
import com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary.FindGameMoreFragment
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameClassifyEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.mvp.ui.activity.GameLibraryFragmentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Store

/** The classification screen (page.newTab): the game library's 分类专区 block opens it; its tabs list the server's games.
 * The game category screen (page.classification): its filter lists the server's tags and a tag's games.
 * The find-game screen (page.find.game): its grids list the server's tags and categories, 找游戏 opens the picked ones' games. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClassificationJobTest {

    @Test
    fun theLibrarysClassificationBlockOpensTheTabs_eachTabListsItsBlocksGames() {
        val app = StandInApp.app()
        StandInApp.startRouter(app)
        LoadSirHelper.registerCallbacks() // the state pages BmApplication registers at start

        // the game library tab; its block 分类专区's title bar links page.newTab?code=multi-tab-classify
        val intent = tapBlockTitle(app, GameLibraryFragmentProvider(), "分类专区")
        assertEquals(ThreeLevelClassificationActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ThreeLevelClassificationActivity::class.java, intent).setup().get()

        // the server's tabs of multi-tab-classify, each the games of its block (休闲时光, 竞技对战), then the 0元 zone and the free gifts
        val pager = { screen.findViewById<ViewPager>(R.id.view_pager) }
        assertTrue(waitFor { (pager()?.adapter?.count ?: 0) == 4 })
        val games = { page: Int ->
            pager()?.let { p -> (0 until p.childCount).map { p.getChildAt(it) } }.orEmpty()
                .map { it.findViewById<RecyclerView>(R.id.recycler_view) }
                .getOrNull(page)?.adapter?.let { (it as BaseQuickAdapter<*, *>).data.map { row -> (row as AppInfoEntity).app?.name } }
        }
        assertTrue(waitFor { games(0)?.isNotEmpty() == true })
        assertEquals(listOf("萌宠农场", "方块消消乐"), games(0))
        pager()!!.currentItem = 1
        assertTrue(waitFor { games(1)?.isNotEmpty() == true })
        assertEquals(listOf("极速赛道", "街头篮球", "王国守卫"), games(1))
    }

    @Test
    fun theZeroYuanAndFreeGiftTabsListTheirGames_aFreeGiftIsReceivedFromItsDetails() {
        val app = StandInApp.app()
        StandInApp.startRouter(app)
        LoadSirHelper.registerCallbacks()
        // a VIP2 user of its own: a gift's code is one a user
        val user = StandInApp.newUser("139", "vipLevel", 2)
        StandInApp.logIn(Store.number(user["id"]), user["token"] as String)
        val intent = tapBlockTitle(app, GameLibraryFragmentProvider(), "分类专区")
        val screen = Robolectric.buildActivity(ThreeLevelClassificationActivity::class.java, intent).setup().get()
        val pager = { screen.findViewById<ViewPager>(R.id.view_pager) }
        assertTrue(waitFor { (pager()?.adapter?.count ?: 0) == 4 })
        // 0元专区 (specialCode zero-one-region): its first tab lists the games with vouchers
        pager()!!.currentItem = 2
        val zero = { screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ZeroYuanTagFragment>().firstOrNull() }
        assertTrue(waitFor { zero()?.adapter?.data?.isNotEmpty() == true })
        assertEquals(listOf("剑影江湖", "魔塔物语"), zero()!!.adapter!!.data.map { it.app?.name })
        assertEquals(listOf("满30减5代金券"), zero()!!.adapter!!.data[0].vouchers?.map { it.name })
        pager()!!.currentItem = 3 // 免费礼包 (specialCode free-gift-region)
        val tab = { screen.supportFragmentManager.fragments.filterIsInstance<FreeGiftOneYuanFragment>().firstOrNull() }
        assertTrue(waitFor { tab()?.adapter?.data?.isNotEmpty() == true })
        // the one game with a free VIP gift, 星海远航, and its gift
        val rows = tab()!!.adapter!!.data
        assertEquals(listOf("星海远航"), rows.map { it.app?.name })
        assertEquals(listOf("VIP2专属礼包"), rows[0].vipGiftBags?.map { it.name })

        // the gift opens its details, where the user receives a code that is kept
        val list = tab()!!.recyclerView!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.ll_vip_gifts_container)
            .getChildAt(0).findViewById<View>(R.id.root_layout_gift).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(GiftDetailsActivity::class.java.name, started.component!!.className)
        val details = Robolectric.buildActivity(GiftDetailsActivity::class.java, started).setup().get()
        assertTrue(waitFor { details.findViewById<TextView>(R.id.tv_gift_desc_more).text.toString() == "钻石x500、高级加速卡x5" })
        details.findViewById<View>(R.id.linear_gift_receive).performClick()
        assertTrue(waitFor { server.store.where("app_gift_codes", "userId", user["id"]).isNotEmpty() })
        val kept = server.store.where("app_gift_codes", "userId", user["id"]).single()
        assertEquals(4L, Store.number(kept["giftBagId"]))
        assertTrue(waitFor { details.findViewById<TextView>(R.id.tv_app_gift_code).text.contains(kept["cdk"].toString()) })
    }

    @Test
    fun aGamesCouponInTheZeroYuanTabOpensItsVouchers_aReceivedVoucherIsKept() {
        val app = StandInApp.app()
        StandInApp.startRouter(app)
        LoadSirHelper.registerCallbacks()
        val user = StandInApp.newUser("139")
        StandInApp.logIn(Store.number(user["id"]), user["token"] as String)
        val screen = Robolectric.buildActivity(ThreeLevelClassificationActivity::class.java,
            tapBlockTitle(app, GameLibraryFragmentProvider(), "分类专区")).setup().get()
        val pager = { screen.findViewById<ViewPager>(R.id.view_pager) }
        assertTrue(waitFor { (pager()?.adapter?.count ?: 0) == 4 })
        pager()!!.currentItem = 2
        val zero = { screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ZeroYuanTagFragment>().firstOrNull() }
        assertTrue(waitFor { zero()?.adapter?.data?.size == 2 })
        // 魔塔物语's coupon (a trading game, taurusGameId 105) opens the voucher page through its route
        val list = zero()!!.recyclerView!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ViewGroup>(R.id.ll_coupon_container).getChildAt(0).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(VoucherAcquisitionActivity::class.java.name, started.component!!.className)
        val vouchers = Robolectric.buildActivity(VoucherAcquisitionActivity::class.java, started).setup().get()
        val rows = vouchers.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(waitFor { rows.adapter!!.itemCount == 1 })
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        assertEquals("满50减10代金券", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_coupon_title).text.toString())
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_receive).performClick()
        assertTrue(waitFor { server.store.where("app_voucher_receipts", "userId", user["id"]).isNotEmpty() })
        assertEquals(2L, Store.number(server.store.where("app_voucher_receipts", "userId", user["id"]).single()["voucherId"]))
    }

    @Test
    fun theLibrarysTagFilterBlockOpensTheCategoryFilter_aPickedTagListsItsGames() {
        val app = StandInApp.app()
        StandInApp.startRouter(app)
        LoadSirHelper.registerCallbacks()

        // the block 按标签找游戏's title bar links page.classification with no page code: the filter alone
        val intent = tapBlockTitle(app, GameLibraryFragmentProvider(), "按标签找游戏")
        assertEquals(CommonGameCategoryActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(CommonGameCategoryActivity::class.java, intent).setup().get()
        val filter = { screen.supportFragmentManager.fragments.filterIsInstance<CommonGameCategoryFragment>().firstOrNull() }
        val tagList = { filter()?.view?.findViewById<RecyclerView>(R.id.rv_type_list) }

        val games = {
            filter()?.childFragmentManager?.fragments?.filterIsInstance<CommonGameListFragment>()?.firstOrNull()?.adapter?.data?.map { it.app?.name }
        }
        // the tags that the server's games carry, the first (热门) picked with its first rule: latest updated first
        assertTrue(waitFor { (tagList()?.childCount ?: 0) == 5 })
        assertEquals(listOf("热门", "新游", "武侠", "单机", "联网"), (tagList()!!.adapter as GameTagAdapter).data.map { it.name })
        assertTrue(waitFor { games() == listOf("星海远航", "王国守卫", "极速赛道") })
        // 武侠 picked lists its games
        tagList()!!.getChildAt(2).performClick()
        assertTrue(waitFor { games() == listOf("剑影江湖", "魔塔物语") })
    }

    @Test
    fun theLibrarysFindGameBlockOpensTheLabelGrids_findOpensThePickedTagsGames() {
        val app = StandInApp.app()
        StandInApp.startRouter(app)
        LoadSirHelper.registerCallbacks()

        // the block 找游戏's title bar links page.find.game
        val intent = tapBlockTitle(app, GameLibraryFragmentProvider(), "找游戏")
        assertEquals(FindGameActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(FindGameActivity::class.java, intent).setup().get()
        val grid = { id: Int -> screen.findViewById<RecyclerView>(id) }
        val names = { id: Int -> (grid(id)?.adapter as GameLabelAdapter?)?.data?.map { it.classify?.name ?: it.category?.name } }

        // the tags that the server's games carry, and the categories (全部 first)
        assertTrue(waitFor { names(R.id.classify_recycler)?.size == 5 && (grid(R.id.classify_recycler)?.childCount ?: 0) == 5 })
        assertEquals(listOf("热门", "新游", "武侠", "单机", "联网"), names(R.id.classify_recycler))
        assertTrue(waitFor { names(R.id.category_recycler) == listOf("全部", "策略", "角色扮演", "休闲", "竞速体育") })
        // 找游戏 with the default choice (热门, 全部) shows 热门's games
        screen.findViewById<View>(R.id.tv_find).performClick()
        val all = Robolectric.buildActivity(CommonGameCategoryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().window.decorView
        fun shown(v: View): List<String> = if (!v.isShown) emptyList() else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: listOfNotNull((v as? TextView)?.text?.toString())
        assertTrue(waitFor {
            all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            all.layout(0, 0, 1080, 1920)
            shown(all).containsAll(listOf("星海远航", "王国守卫", "极速赛道"))
        })
        // 武侠 picked, 找游戏 (again, past its repeat guard) opens the game category screen on that tag
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        grid(R.id.classify_recycler)!!.getChildAt(2).performClick()
        screen.findViewById<android.view.View>(R.id.tv_find).performClick()
        val found = shadowOf(app).nextStartedActivity
        assertEquals(CommonGameCategoryActivity::class.java.name, found.component!!.className)
        assertEquals("3", found.getStringExtra("tagId"))
    }

    @Test
    fun theFindGameScreensTagSheetIsBuiltAgainWhenTheScreenIs() {
        val app = StandInApp.app()
        LoadSirHelper.registerCallbacks()
        val screen = Robolectric.buildActivity(FindGameActivity::class.java, android.content.Intent(app, FindGameActivity::class.java)).setup()
        val wuxia = GameClassifyEntity().apply { id = 3; name = "武侠" }
        FindGameMoreFragment(mutableListOf(wuxia), null).showWithClassify(screen.get().supportFragmentManager, "more", wuxia)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is FindGameMoreFragment })
        // the phone turned: the system builds the screen and its open sheet again
        screen.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is FindGameMoreFragment })
    }
}
