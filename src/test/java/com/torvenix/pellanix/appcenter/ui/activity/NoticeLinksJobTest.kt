package com.torvenix.pellanix.appcenter.ui.activity

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LoadSirHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.appcenter.ui.adapter.NewTourLaunchAdapter
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.bean.GiftInfoEntity
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.ui.fragment.NoticeFragment
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.GoodGamePushActivity
import com.torvenix.pellanix.ui.activity.GameExchangeCodeActivity
import com.torvenix.pellanix.ui.activity.GameFreeActivity
import com.torvenix.pellanix.usercenter.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Store

/** The pages JumpRouter opens from the links of 赵灵儿's served notices (the message centre's notice tab). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoticeLinksJobTest {

    @After
    fun tearDown() {
        server.store.delete("app_gift_codes") { newUserGift(it) }
    }

    /** A code 赵灵儿 received for a new user's gift (the seed's gifts 8 and 9). */
    private fun newUserGift(code: Map<String, Any?>) = Store.same(code["userId"], 2) && Store.number(code["giftBagId"]) in setOf(8L, 9L)

    /** Signs in as 赵灵儿, shows the notice tab and taps the notice [title]; answers the screen its link starts. */
    private fun openNotice(title: String): Intent {
        val app = StandInApp.app()
        StandInApp.startRouter(app)
        StandInApp.logIn(2, "token-zhaolinger")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = NoticeFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.recycler_view)
        val notices = { (list.adapter as BaseQuickAdapter<*, *>?)?.data.orEmpty() }
        val row = { notices().indexOfFirst { (it as UserMessageEntity).title == title } }
        waitFor("the notice $title") { row() >= 0 }
        tab.onItemClick(list.adapter as BaseQuickAdapter<*, *>, list, row()) // the row's own click handler (rows below the first screen are not laid out)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aPushedGamesNoticeOpensItsPage_itListsTheNoticesGames() {
        val intent = openNotice("好游速递")
        assertEquals(GoodGamePushActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(GoodGamePushActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(com.torvenix.pellanix.help.R.id.recycler_view)
        val games = { (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as AppInfoEntity).app?.name } }
        waitFor("the pushed games") { games().isNotEmpty() }
        // the notice's column on the server: its games in their order
        assertEquals(listOf("魔塔物语", "王国守卫", "街头篮球"), games())
        assertEquals("本周好游：魔塔物语、王国守卫、街头篮球，快来看看吧！",
            screen.findViewById<TextView>(com.torvenix.pellanix.help.R.id.tv_good_game_push_content).text.toString())
    }

    @Test
    fun aPushedGameWithoutASummaryIsListedWithAnEmptyIntroduction() {
        val game = server.store.find("apps", "id", 7)!! // 王国守卫, the notice's second game
        val summary = game.remove("summary")
        try {
            val screen = Robolectric.buildActivity(GoodGamePushActivity::class.java, openNotice("好游速递")).setup().get()
            val list = screen.findViewById<RecyclerView>(com.torvenix.pellanix.help.R.id.recycler_view)
            waitFor("the pushed games") { (list.adapter as BaseQuickAdapter<*, *>).data.size == 3 }
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, 2000)
            val row = list.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("王国守卫", row.findViewById<TextView>(com.torvenix.pellanix.appcenter.R.id.tv_item_app_name).text.toString())
            assertEquals("", row.findViewById<TextView>(com.torvenix.pellanix.appcenter.R.id.tv_item_app_content).text.toString())
        } finally {
            game["summary"] = summary
        }
    }

    @Test
    fun theNewUsersWelfareNoticeOpensTheFreeGifts_theChosenGamesGiftIsReceivedWithItsCode() {
        LoadSirHelper.registerCallbacks() // the state pages BmApplication registers at start
        val intent = openNotice("新人福利")
        assertEquals(GameFreeActivity::class.java.name, intent.component!!.className)
        SystemUserCache.putCommonRealNameStatus(1) // 赵灵儿 passed the real-name check

        val screen = Robolectric.buildActivity(GameFreeActivity::class.java, intent).setup().get()
        val list = screen.binding!!.recyclerView
        val games = { (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as AppInfoEntity).app?.name } }
        waitFor("the free gifts' games") { games().isNotEmpty() }
        assertEquals(listOf("萌宠农场", "魔塔物语"), games())

        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(1).performClick() // chooses 魔塔物语
        screen.binding!!.tvReceive.performClick()
        waitFor("the received gift's page") { shadowOf(screen).peekNextStartedActivity() != null }
        val received = shadowOf(screen).nextStartedActivity
        assertEquals(GameExchangeCodeActivity::class.java.name, received.component!!.className)
        val code = server.store.select("app_gift_codes") { newUserGift(it) }
        assertEquals(listOf(9L), code.map { Store.number(it["giftBagId"]) })
        assertEquals(code[0]["cdk"], (received.getSerializableExtra("giftInfo") as GiftInfoEntity).cdk)

        val page = Robolectric.buildActivity(GameExchangeCodeActivity::class.java, received).setup().get()
        assertTrue(page.binding!!.tvExchangeCode.text.toString().endsWith(code[0]["cdk"].toString()))
        // the title bar above the game; the game's name and size beside its icon, the size below the name
        val info = page.binding!!.includeInfo
        shadowOf(android.os.Looper.getMainLooper()).idle()
        fun box(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        assertEquals("魔塔物语", info.appName.text.toString())
        assertTrue(box(page.binding!!.actionBar).bottom <= box(info.imgParentLayout).top)
        assertTrue(box(info.imgParentLayout).right <= box(info.appName).left && box(info.appName).bottom <= box(info.tvTagsShow).top)
    }

    @Test
    fun theNewGamesLaunchNoticeOpensTheLaunchPage_itListsTheNewGamesWithTheirState() {
        val intent = openNotice("新游发布会")
        assertEquals(NewTourLaunchActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(NewTourLaunchActivity::class.java, intent).setup().get()
        val adapter = screen.binding!!.recyclerView.adapter as NewTourLaunchAdapter
        waitFor("the new games") { adapter.data.isNotEmpty() }
        // the server's games open for booking, each booked until its day
        assertEquals(listOf("王国守卫" to "2027-01-20", "街头篮球" to "2027-02-01"), adapter.data.map { it.app?.name to it.showTime })
        assertEquals(listOf("subscription", "subscription"), adapter.data.map { it.functionType })
    }
}
