package com.torvenix.pellanix.msgcenter.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LoadSirHelper
import app.util.RouterNavigator
import androidx.viewpager.widget.ViewPager
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.msgcenter.ui.activity.MsgSubListActivity
import com.torvenix.pellanix.msgcenter.ui.fragment.NoticeFragment
import com.torvenix.pellanix.msgcenter.ui.fragment.SysMsgSubFragment
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MessageCenterActivity
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.BmMessageAdapter
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.ReplyAndLikeFragment
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.SysMessageFragment
import com.torvenix.pellanix.usercenter.R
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

/** The message centre's lists against the back-end stand-in, as the signed-in user sees them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageCenterScreensTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = StandInApp.app()
    }

    private fun logIn(id: Long, token: String) {
        server.store.insert("users", Store.row("id", id, "token", token, "userName", "u$id", "nickname", "n$id"))
        StandInApp.logIn(id, token)
    }

    private fun message(userId: Long, type: Int, subType: Int, title: String, time: String) =
        server.store.insert("messages", Store.row("userId", userId, "type", type, "subType", subType,
            "title", title, "readState", 0, "promptType", 1, "createTimeStr", time))

    private fun idleUntil(condition: () -> Boolean) = assertTrue("timed out", StandInApp.idleUntil(condition))

    private fun titles(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    private fun readState(row: Map<String, Any?>) = Store.number(server.store.find("messages", "id", row["id"])!!["readState"])

    @Test
    fun noticeTabListsTheUsersNoticesAndOpeningOneMarksItRead() {
        logIn(41, "token-msg-41")
        val older = message(41, 2, 0, "礼包到账", "2026-12-01 10:00:00")
        val newer = message(41, 2, 0, "活动开始", "2026-12-02 10:00:00")
        newer["content"] = "开服活动开始啦"
        message(41, 3, 0, "系统维护", "2026-12-03 10:00:00")
        message(42, 2, 0, "别人的通知", "2026-12-04 10:00:00")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NoticeFragment.newInstance()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.childCount == 2 }
        assertEquals(listOf("活动开始", "礼包到账"), titles(list, R.id.item_notice_title))
        // the notice as shown: its text and time, current and unread (not greyed as expired)
        assertEquals(listOf("开服活动开始啦", "2026-12-02 10:00:00"), listOf(R.id.item_notice_content, R.id.item_notice_time).map { titles(list, it)[0] })
        assertEquals(android.view.View.VISIBLE, list.getChildAt(0).findViewById<android.view.View>(R.id.item_notice_red_point).visibility)

        list.getChildAt(0).performClick()
        idleUntil { readState(newer) == 1L }
        assertEquals(0L, readState(older))
        val unread = server.store.select("messages") { Store.same(it["userId"], 41L) && Store.number(it["readState"]) == 0L }
        assertEquals(2, unread.size)
    }

    @Test
    fun theCentresReplyAndLikeTabListsTheUsersRepliesAndARowOpensItsSubList() {
        LoadSirHelper.registerCallbacks()
        StandInApp.startRouter(app)
        logIn(43, "token-msg-43")
        val reply = server.store.insert("messages", Store.row("userId", 43L, "type", 1, "subType", 1, "title", "小明回复了你",
            "content", "同去", "readState", 0, "promptType", 2, "unreadNum", 1,
            "jumpRule", "bm://message.sub.list?type=1&targetId=1", "createTimeStr", "2026-12-06 10:00:00"))
        message(43, 2, 0, "一条通知", "2026-12-07 10:00:00")
        RouterNavigator.navigate("/userCenter/MessageCenterActivity")
        shadowOf(Looper.getMainLooper()).idle()
        val centre = Robolectric.buildActivity(MessageCenterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val tab = centre.supportFragmentManager.fragments.first { it is ReplyAndLikeFragment } as ReplyAndLikeFragment
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as BmMessageAdapter
        idleUntil { adapter.data.isNotEmpty() }
        assertEquals(listOf("小明回复了你"), adapter.data.map { it.title })
        // the row's own click handler (the list is laid out at no height under the placeholder action bar)
        tab.onItemClick(adapter, list, 0)
        idleUntil { readState(reply) == 1L }
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(MsgSubListActivity::class.java.name, intent.component!!.className)
        val sub = Robolectric.buildActivity(MsgSubListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val subList = sub.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (subList.adapter as BmMessageAdapter).data.isNotEmpty() }
        assertEquals(listOf("小明回复了你"), (subList.adapter as BmMessageAdapter).data.map { it.title })
    }

    @Test
    fun theCentresSystemTabListsTheUsersSystemMessagesAndALinkedOneOpensItsSubList() {
        LoadSirHelper.registerCallbacks()
        StandInApp.startRouter(app)
        logIn(44, "token-msg-44")
        val digest = server.store.insert("messages", Store.row("userId", 44L, "type", 3, "title", "礼包通知汇总", "readState", 0,
            "promptType", 1, "jumpRule", "bm://message.sub.list?type=2&targetId=5", "createTimeStr", "2026-12-08 10:00:00"))
        message(44, 2, 5, "礼包已发放", "2026-12-07 10:00:00")
        message(44, 2, 6, "活动通知", "2026-12-06 10:00:00")
        RouterNavigator.navigate("/userCenter/MessageCenterActivity")
        shadowOf(Looper.getMainLooper()).idle()
        val centre = Robolectric.buildActivity(MessageCenterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        centre.findViewById<ViewPager>(R.id.message_center_viewpager).currentItem = 2
        val tab = centre.supportFragmentManager.fragments.first { it is SysMessageFragment }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as BmMessageAdapter
        idleUntil { adapter.data.isNotEmpty() }
        assertEquals(listOf("礼包通知汇总"), adapter.data.map { it.title })

        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, 0)
        idleUntil { readState(digest) == 1L }
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(MsgSubListActivity::class.java.name, intent.component!!.className)
        val sub = Robolectric.buildActivity(MsgSubListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val subTab = sub.supportFragmentManager.fragments.filterIsInstance<SysMsgSubFragment>().single()
        idleUntil { subTab.adapter.data.isNotEmpty() }
        assertEquals(listOf("礼包已发放"), subTab.adapter.data.map { it.title })
    }

    @Test
    fun turningTheSubListScreenKeepsOneList() {
        logIn(46, "token-msg-46")
        message(46, 2, 5, "礼包已发放", "2026-12-07 10:00:00")
        val screen = Robolectric.buildActivity(MsgSubListActivity::class.java, Intent(app, MsgSubListActivity::class.java)
            .putExtra("type", "2").putExtra("targetId", "5").putExtra("title", "礼包通知")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.get().findViewById<android.view.ViewGroup>(R.id.fragment_container).childCount)
    }

    @Test
    fun readingTheSeedsUnreadSystemMessageClearsItsTabsBadgeAndTheTabStaysChosen() {
        LoadSirHelper.registerCallbacks()
        StandInApp.startRouter(app)
        StandInApp.logIn() // 李逍遥, whose welcome message (系统消息) is unread
        val welcome = server.store.find("messages", "id", 1)!!
        welcome["readState"] = 0
        try {
            RouterNavigator.navigate("/userCenter/MessageCenterActivity")
            shadowOf(Looper.getMainLooper()).idle()
            val centre = Robolectric.buildActivity(MessageCenterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val navigator = centre.findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.message_center_magic_indicator).navigator
                as net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
            fun title(tab: Int) = navigator.getPagerTitleView(tab) as net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
            fun badge(tab: Int) = (title(tab).badgeView as TextView?)?.text?.toString()
            fun chosen() = (0..2).filter { (title(it).innerPagerTitleView as TextView).currentTextColor == 0xFF0089FF.toInt() }
            idleUntil { badge(2) == "1" }
            (title(2).innerPagerTitleView as TextView).performClick() // 系统消息
            idleUntil { chosen() == listOf(2) }
            val list = centre.supportFragmentManager.fragments.first { it is SysMessageFragment }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            val adapter = list.adapter as BmMessageAdapter
            idleUntil { adapter.data.isNotEmpty() }
            adapter.getOnItemClickListener()!!.onItemClick(adapter, list, adapter.data.indexOfFirst { it.title == "欢迎加入" })
            idleUntil { readState(welcome) == 1L && badge(2) == null }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // the next frames lay the new titles out
            assertEquals(listOf(2), chosen())
        } finally {
            welcome["readState"] = 0
        }
    }

    @Test
    fun theCentresMarkAllReadOnTheNoticeTabMarksTheUsersNoticesReadAndNothingElse() {
        logIn(45, "token-msg-45")
        val notices = listOf(message(45, 2, 0, "礼包到账", "2026-12-01 10:00:00"), message(45, 2, 0, "活动开始", "2026-12-02 10:00:00"))
        val system = message(45, 3, 0, "系统维护", "2026-12-03 10:00:00")
        val others = message(46, 2, 0, "别人的通知", "2026-12-04 10:00:00")
        val screen = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        // the notice tab's badge shows the server's unread notices
        val tabs = screen.findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.message_center_magic_indicator)
        fun badge(tab: Int) = (((tabs.navigator as net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator).getPagerTitleView(tab)
            as net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView).badgeView as TextView?)?.text?.toString()
        idleUntil { badge(1) == "2" }
        screen.findViewById<ViewPager>(R.id.message_center_viewpager).currentItem = 1
        screen.findViewById<com.pellanix.basecommonlib.widget.SyvimexActionBar>(R.id.message_center_actionbar).rightTitle.performClick()
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.pellanix.basecommonlib.dialog.BmCommonDialog
        confirm.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        idleUntil { notices.all { readState(it) == 1L } }
        assertEquals(0L, readState(system))
        assertEquals(0L, readState(others))
    }

    @Test
    fun theMessageRouteOpensTheCentreWithItsThreeTabs() {
        StandInApp.startRouter(app)
        RouterNavigator.navigate("/userCenter/MessageCenterActivity")
        shadowOf(Looper.getMainLooper()).idle()
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(MessageCenterActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(MessageCenterActivity::class.java, intent).setup().get()
        assertEquals(3, screen.findViewById<ViewPager>(R.id.message_center_viewpager).adapter!!.count)
        assertTrue(screen.supportFragmentManager.fragments.any { it is ReplyAndLikeFragment })
    }
}
