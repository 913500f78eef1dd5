package com.torvenix.pellanix.mvp.ui.activity.task

import android.view.View
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.module.dev.init.DevInit
import app.common.util.AccountSaver
import app.common.util.LoadSirHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.ACache
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo
import com.torvenix.pellanix.data.model.task.UnclaimedListBean
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.adapter.task.DateTaskAdapter
import com.torvenix.pellanix.mvp.ui.adapter.task.NoviceTaskAdapter
import com.torvenix.pellanix.mvp.ui.adapter.task.SyvimexBeanAdapter
import com.torvenix.pellanix.mvp.ui.adapter.task.TaskCenterAdapter
import com.torvenix.pellanix.mvp.ui.adapter.task.UnclaimedAdapter
import com.torvenix.pellanix.webmodule.utils.JavaScriptCallback
import com.torvenix.pellanix.welfarecenter.bean.TaskNewUserListInfo
import com.torvenix.pellanix.basecommons.bean.task.TaskRewardInfo
import java.net.URL
import java.time.LocalDate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.Store

/**
 * The task centre (福利中心) as its callers open it, on the back-end stand-in's tasks: the
 * "page.task.home" link's route and the home tab's sign-in button (autoCheckIn); the bean records it
 * opens, and the time-limited and overdue task screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EarnBeansCenterActivityTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        StandInApp.onMainThreadLikeAndroid()
        app = StandInApp.app()
        AccountSaver.setContext(app)
        LoadSirHelper.registerCallbacks()
        ARouter.init(app)
        SystemUserCache.putToken("token-linyueru")
    }

    /**
     * Retrofit hands its callbacks (the bean records' Call) to the main thread on Android, which it
     * tells by the VM's name ("Dalvik"); its platform is made here under that name, then it is put back.
     */

    private fun open(intent: Intent): EarnBeansCenterActivity {
        val activity = Robolectric.buildActivity(EarnBeansCenterActivity::class.java, intent).setup().get()
        val novice = activity.findViewById<RecyclerView>(R.id.task_recycler_novice).adapter as NoviceTaskAdapter
        waitFor("the task list") { novice.data.isNotEmpty() }
        return activity
    }

    private fun signsToday(): List<Map<String, Any>> = server.store.select("home_signs") {
        Store.same(it["userId"], 3) && LocalDate.now().toString() == it["date"]
    }

    @Test
    fun theLinkedTaskCentreListsTheServersTasksAndKeepsOneSignInADay() {
        // the route that the "page.task.home" link opens (JumpRouter)
        ARouter.getInstance().build("/userCenter/EarnBeansCenterActivity").navigation(app)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = open(shadowOf(app).nextStartedActivity)

        val novice = activity.findViewById<RecyclerView>(R.id.task_recycler_novice).adapter as NoviceTaskAdapter
        // 林月如 has a phone and a birthday but no real name yet
        assertEquals(listOf("绑定手机", "实名认证", "填写生日"), novice.data.map { it.name })
        assertEquals(listOf(0, 2, 0), novice.data.map { it.taskStatus })
        val daily = activity.findViewById<RecyclerView>(R.id.task_recycler_date).adapter as DateTaskAdapter
        assertEquals(listOf("task_daily_comment", "task_daily_video_comment"), daily.data.map { it.code })
        // the daily tasks and the video task are shown (mjbSwitch on)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.linear_date).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.linear_video).visibility)
        val sign = activity.findViewById<TextView>(R.id.task_sign_immediately)
        assertEquals("立即签到", sign.text.toString())
        assertEquals("+5", activity.findViewById<TextView>(R.id.tv_pointNum_two).text.toString())

        sign.performClick()
        waitFor("the sign-in") { signsToday().isNotEmpty() && sign.text.toString() == "已签到" }
        assertEquals(5L, Store.number(server.store.find("bean_accounts", "userId", 3)!!["amount"]))

        // the home tab's button opens it to sign in at once: the server keeps today's one sign-in
        val again = open(Intent(app, EarnBeansCenterActivity::class.java).putExtra("autoCheckIn", true))
        waitFor("the second page") { again.findViewById<TextView>(R.id.task_sign_immediately).text.toString() == "已签到" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, signsToday().size)
        assertEquals("已连续签到1天", again.findViewById<TextView>(R.id.task_continuous_sign).text.toString())
    }

    @Test
    fun aSignCardClaimedOnAnEarlierVisitLeavesTheButtonToSignInToday() {
        val user = StandInApp.newUser("1370001")
        SystemUserCache.putToken(user["token"].toString())
        // the sign card's info as the centre caches it once the card is claimed
        ACache.get(app).put("receive_info", TaskReceiveInfo().apply { isReceive = 1; userGoodsId = 1; unclaimedValues = listOf(5) })
        val activity = open(Intent(app, EarnBeansCenterActivity::class.java))
        val sign = activity.findViewById<TextView>(R.id.task_sign_immediately)
        assertEquals("立即签到", sign.text.toString())

        sign.performClick()
        waitFor("the sign-in") { sign.text.toString() == "已签到" }
        assertEquals(5L, Store.number(server.store.find("bean_accounts", "userId", user["id"])?.get("amount")))
    }

    @Test
    fun watchingTheRewardVideoAfterSigningInPaysTheSignInsBeansAgain() {
        // the ad SDK as the start's DevInit starts it; the reward block's config comes from the stand-in (AdsRoutes)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE)
        DevInit.getInstance().init(app)
        val user = StandInApp.newUser("1370000")
        SystemUserCache.putToken(user["token"].toString())
        val centre = open(Intent(app, EarnBeansCenterActivity::class.java))
        centre.findViewById<TextView>(R.id.task_sign_immediately).performClick()
        waitFor("the sign-in's dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val beans = { Store.number(server.store.find("bean_accounts", "userId", user["id"])?.get("amount")) }
        assertEquals(5L, beans())

        // ×2.0倍领取: the video plays on the ad platform's stand-in and its reward claims the sign-in's beans again
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_reward_double_take).performClick()
        waitFor("the doubled beans") { beans() == 10L }
    }

    @Test
    fun eachRewardVideoWatchedPaysTheVideoTasksBeansAndCountsTowardsItsDailyTimes() {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE)
        DevInit.getInstance().init(app)
        val user = StandInApp.newUser("1380000")
        SystemUserCache.putToken(user["token"].toString())
        val centre = open(Intent(app, EarnBeansCenterActivity::class.java))
        val today = centre.findViewById<TextView>(R.id.tv_today)
        val beans = { Store.number(server.store.find("bean_accounts", "userId", user["id"])?.get("amount")) }
        assertEquals("今日已看 0/5 次", today.text.toString())

        // 立即观看: the video plays on the ad platform's stand-in, and its reward pays the task's beans
        centre.findViewById<View>(R.id.tv_watch_immediately).performClick()
        waitFor("the reward's dialog") { (ShadowDialog.getLatestDialog() as? com.pellanix.basecommonlib.dialog.BmTaskRewardVideoDialog)?.isShowing == true }
        val reward = ShadowDialog.getLatestDialog()
        assertEquals(10L, beans())
        waitFor("the count of today's videos") { today.text.toString() == "今日已看 1/5 次" }
        // the dialog as shown: the beans won and the two buttons the page gave it, no other
        val shown = listOf(R.id.tv_dialog_reward_title, R.id.tv_dialog_reward_get_bean_num, R.id.tv_dialog_reward_know, R.id.tv_dialog_reward_double_take,
            R.id.tv_dialog_reward_take, R.id.tv_dialog_reward_cancel, R.id.tv_dialog_reward_continue)
            .map { reward.findViewById<TextView>(it) }.filter { it.isShown }.map { it.text.toString() }
        assertEquals(listOf("恭喜你", "+10", "不玩了", "继续赚豆"), shown)

        // 继续赚豆: the next video loads, plays and pays again
        reward.findViewById<View>(R.id.tv_dialog_reward_continue).performClick()
        waitFor("the second video's beans") { beans() == 20L }
        waitFor("the count of today's videos") { today.text.toString() == "今日已看 2/5 次" }
    }

    @Test
    fun theExchangeMallButtonOpensTheServersBeanMallWhereTheUserExchangesHisBeans() {
        BmConstants.init(BmConstants.PRODUCT) // its pages' addresses, as BmApplication does
        StandInApp.startRouter(app)
        val user = StandInApp.newUser("1360000")
        server.store.insert("bean_accounts", Store.row("userId", user["id"], "amount", 150, "totalAmount", 150))
        SystemUserCache.putId(Store.number(user["id"]))
        SystemUserCache.putToken(user["token"].toString())
        val centre = open(Intent(app, EarnBeansCenterActivity::class.java))
        centre.findViewById<android.view.View>(R.id.task_exchange_mall).performClick()
        waitFor("the mall") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(BmWebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(page.binding!!.webviewMultWindow.webView.view as android.webkit.WebView)
        val html = URL(web.lastLoadedUrl).readText()
        assertTrue(html.contains("<h1>八门豆商城</h1>") && html.contains("5元代金券 100八门豆"))
        // the page's script asks the bridge for its user and loads itself again with him
        val type = Regex("obj\\.getUserInfo\\('(\\w+)'\\)").find(html)!!.groupValues[1]
        val info = JSONObject((web.getJavascriptInterface("obj") as JavaScriptCallback).getUserInfo(type))
        val mall = URL(web.lastLoadedUrl + "?AccessToken=" + info.getString("AccessToken") + "&userId=" + info.getLong("userId")).readText()
        assertTrue(mall.contains("我的八门豆：150"))
        val exchange = Regex("<a href=\"([^\"]*)\">兑换</a>").find(mall)!!.groupValues[1].replace("&amp;", "&")
        assertTrue(URL(exchange).readText().contains("<p>已兑换5元代金券</p><p>我的八门豆：50</p>"))
        assertEquals(50L, Store.number(server.store.find("bean_accounts", "userId", user["id"])!!["amount"]))
    }

    @Test
    fun theBeanRowOpensMyAssetsWithTheServersBalanceAndStatements() {
        SystemUserCache.putToken("token-lixiaoyao")
        val centre = open(Intent(app, EarnBeansCenterActivity::class.java))
        centre.findViewById<android.view.View>(R.id.linear_details_bean).performClick()
        val intent = shadowOf(centre).nextStartedActivity
        assertEquals(MyAssetsActivity::class.java.name, intent.component!!.className)

        val assets = Robolectric.buildActivity(MyAssetsActivity::class.java, intent).setup().get()
        val balance = assets.findViewById<TextView>(R.id.id_tv_activity_myAssets_beanNum)
        waitFor("the balance") { balance.text.toString() == "我的八门豆: 260" }
        fun names(page: Int): List<String?> {
            val list = assets.fragments[page].view?.findViewById<RecyclerView>(R.id.recycler_view)
            return (list?.adapter as SyvimexBeanAdapter?)?.data?.map { it.transName } ?: emptyList()
        }
        waitFor("all statements") { names(0).size == 4 }
        assertEquals(listOf("每日签到", "每日签到", "商城兑换：10元代金券", "新人礼包"), names(0))
        waitFor("the income") { names(1).size == 3 }
        waitFor("the expenses") { names(2).isNotEmpty() }
        assertEquals(listOf("商城兑换：10元代金券"), names(2))
    }

    @Test
    fun theTimeLimitedTasksAreThoseRunningWithTheUsersGames() {
        SystemUserCache.putToken("token-lixiaoyao")
        val screen = Robolectric.buildActivity(TimeLimitTaskActivity::class.java).setup().get()
        val tasks = screen.findViewById<RecyclerView>(R.id.recycler_view).adapter as TaskCenterAdapter
        waitFor("the time-limited tasks") { tasks.data.isNotEmpty() }
        assertEquals(listOf("新游体验周", "充值返币卡"), tasks.data.map { it.name })
        assertEquals(listOf(0, 1, 0), tasks.data[0].taskRefAppList!!.map { it.taskStatus })
    }

    @Test
    fun aTimeLimitedTaskWhoseRewardHasNoTypeShowsNoRewardLabel() {
        SystemUserCache.putToken("token-lixiaoyao")
        server.store.insert("limit_tasks", Store.row("id", 499, "name", "周末试玩", "classification", "experience",
                "description", "试玩即可", "startTime", "2026-12-01 00:00:00", "endTime", "2027-12-31 23:59:59",
                "taskReward", Store.row("amount", 100), "appIds", listOf(1)))
        try {
            val screen = Robolectric.buildActivity(TimeLimitTaskActivity::class.java).setup().get()
            val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
            waitFor("the time-limited tasks") { (list.adapter as TaskCenterAdapter).data.size == 3 }
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tv_task_reward).visibility)
        } finally {
            server.store.delete("limit_tasks") { Store.same(it["id"], 499) }
        }
    }

    @Test
    fun anOverdueRowThatWasLastGetsItsSpacingBackWhenARowFollowsIt() {
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        val rows = UnclaimedAdapter(null).also { list.adapter = it }
        rows.setNewData(mutableListOf(UnclaimedListBean()))
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        rows.setNewData(mutableListOf(UnclaimedListBean(), UnclaimedListBean()))
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.v_item_decoration).visibility)
    }

    @Test
    fun aClaimedNewUserTaskBoundIntoAClaimableOnesRowShowsNoClaimButton() {
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        val rows = NoviceTaskAdapter(null).also { list.adapter = it }
        fun task(status: Int) = TaskNewUserListInfo().apply { name = "绑定手机"; taskStatus = status; taskReward = TaskRewardInfo().apply { amount = 20 } }
        val status = {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.task_center_novice_status)
        }
        rows.setNewData(mutableListOf(task(0)))
        assertEquals("领取", status().text.toString())
        // claimed (1): the row shows no button, as a new row of it does
        rows.setNewData(mutableListOf(task(1)))
        assertEquals("", status().text.toString())
        assertEquals(null, status().background)
    }

    @Test
    fun aDailyTaskDoneYesterdayAndNotClaimedCanBeClaimedOverdueOnce() {
        SystemUserCache.putToken("token-zhaolinger")
        val yesterday = LocalDate.now().minusDays(1).toString()
        server.store.insert("bbs_comments", Store.row("b_post_id", 1, "syvimex_user_id", "2",
                "comment_user_content", "好玩", "create_time", "$yesterday 20:00:00"))
        val screen = Robolectric.buildActivity(UnclaimedActivity::class.java).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.rv_unclaimed).adapter as UnclaimedAdapter
        waitFor("the overdue rewards") { rows.data.isNotEmpty() }
        assertEquals(listOf(yesterday to 5), rows.data.map { it.date to it.amount })

        screen.findViewById<android.view.View>(R.id.btn_unclaimed_receive).performClick()
        waitFor("the claim") { Store.number(server.store.find("bean_accounts", "userId", 2)!!["amount"]) == 40L }
        screen.findViewById<android.view.View>(R.id.btn_unclaimed_receive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(40L, Store.number(server.store.find("bean_accounts", "userId", 2)!!["amount"]))
    }
}
