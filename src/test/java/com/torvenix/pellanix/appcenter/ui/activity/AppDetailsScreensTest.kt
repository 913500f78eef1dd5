package com.torvenix.pellanix.appcenter.ui.activity

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import accounttransaction.home.AtHomeAdapterProvider
import android.os.Looper
import app.common.util.LoadSirHelper
import app.download.DownloadCache
import app.util.PreferenceHelper
import app.taskdb.TaskInfoDao
import app.util.AdapterProviderHolder
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.basecommonres.utils.LoadSirUtils
import com.torvenix.braroria.BraroRiaApplication
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.braroria.mvp.view.adapter.VideoDetailsAdapter
import com.torvenix.braroria.mvp.view.fragment.VideoMainFragment
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.VipGiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.SecurePaymentActivity
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentReportActivity
import com.torvenix.pellanix.appcenter.ui.activity.comment.PostCommentActivity
import com.torvenix.pellanix.appcenter.ui.adapter.AppGiftAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.AppRechargeGiftAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.AppVipGiftAdapter
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsGiftTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsTransactionFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppGiftFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppRechargeGiftFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppVipGiftFragment
import com.torvenix.pellanix.appcenter.vm.appdetails.CommentDetailsVM
import com.torvenix.pellanix.appcenter.vm.appdetails.SpecialReplyCollector
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.GameLabelActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.RecentUpdatesActivity
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity
import com.torvenix.pellanix.mvp.ui.adapter.AppCommonAdapter
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonListFragment
import com.torvenix.pellanix.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.plugin.pay.JokePlugin
import com.torvenix.plugin.pay.config.AppConfig as PayConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Store

/** The app details' download button and tabs (comments, gifts) and the screens their rows open, on the back-end stand-in's data. */
@RunWith(RobolectricTestRunner::class)
// a tall screen, so the comment tab lays out its header and all its rows
@Config(application = Application::class, qualifiers = "w400dp-h1600dp")
class AppDetailsScreensTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = StandInApp.app()
        StandInApp.logIn()
        // as BmApplication does at the start: the state pages, and the trading part's list of goods (app 1's transaction tab)
        LoadSirHelper.registerCallbacks()
        AdapterProviderHolder.register(AtHomeAdapterProvider())
    }

    @After
    fun logOut() = SystemUserCache.putSystemUserCache(SystemUserCache())

    private fun waitFor(what: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < until) {
            // the looper's clock moves on too, so the views' layout frames run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", what())
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The app's details as the home lists open them (AppCommonAdapter: the app id as text). */
    private fun openDetails(appId: Int): BmAppDetailActivity {
        val intent = Intent(app, BmAppDetailActivity::class.java).putExtra("appId", appId.toString())
        return Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().get()
    }

    /** A game downloaded from its details on the phone's device (StandInApp.device), as from the home: its button follows the
     * download to 安装, the system installer installs it and the button shows 启动, which starts the game; the download
     * manager lists it. */
    @Test
    fun aGameDownloadedFromItsDetailsInstallsAndStarts_theManagerListsIt() {
        onThePhone()
        val details = openDetails(3) // 萌宠农场
        val button = details.findViewById<TextView>(R.id.tv_app_status)
        waitFor { details.findViewById<TextView>(R.id.tv_app_name).text == "萌宠农场" && button.text == "下载" }
        button.performClick()
        waitFor { button.text == "安装" }
        button.performClick()
        waitFor { button.text == "启动" }
        button.performClick()
        val started = mutableListOf<Intent>()
        waitFor {
            started += generateSequence { shadowOf(app).nextStartedActivity }
            started.any { it.component?.packageName == "com.demo.petfarm" }
        }
        val manager = Robolectric.buildActivity(DownloadManagerActivity::class.java).setup().get()
        waitFor { views(manager.window.decorView).any { it is TextView && it.text == "萌宠农场" && it.isShown } }
    }

    /** Downloads on the phone's device (StandInApp.device), as the running program makes them. */
    private fun onThePhone() {
        StandInApp.device()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        TaskInfoDao.getInstance().init(app) // as BmApplication does
        BMDownloadService::class.java.getDeclaredField("downloadManager").apply { isAccessible = true }.set(null, null)
        BMDownloadService.getDownloadManager(app) // as the main screen's download count makes it, before any details open
    }

    /** The latest dialog's button of [word], tapped, once the dialog asks [question]. */
    private fun answer(question: String, word: String) {
        val dialog = ShadowDialog.getLatestDialog() as BmCommonDialog
        assertTrue(dialog.isShowing)
        assertEquals(question, dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        views(dialog.window!!.decorView).first { it is TextView && it.text == word && it.isShown }.performClick()
    }

    /** A game with a speed edition (the stand-in's 极速赛道) asks which edition its 下载 takes; the speed one comes from
     * the package's speed URL, and the button follows it to 安装. */
    @Test
    fun aGameWithASpeedEditionAsksWhichEditionAndTheSpeedOneDownloads() {
        onThePhone()
        val details = openDetails(4)
        val button = details.findViewById<TextView>(R.id.tv_app_status)
        waitFor { details.findViewById<TextView>(R.id.tv_app_name).text == "极速赛道" && button.text == "下载" }
        button.performClick()
        answer("请选择版本", "加速版")
        waitFor { button.text == "安装" }
        val task = DownloadCache.getAppInfo(4L)!!
        assertEquals(listOf(server.url() + "apk/speed/com.demo.speedtrack.apk", "1"), listOf(task.downloadUrl, task.sign))
    }

    /** The comment rules the main screen keeps: with "install" a comment on an app not installed first offers its
     * download (立即安装), with "phone" a user without a bound phone is offered the bind page. */
    @Test
    fun writingACommentAsksForTheAppsInstallOrABoundPhoneAsTheCommentRulesSay() {
        onThePhone()
        PreferenceHelper.INSTANCE.putString("comment_authority_list", "login,install")
        val details = openDetails(2)
        val button = details.findViewById<TextView>(R.id.tv_app_status)
        waitFor { button.text == "下载" }
        details.findViewById<View>(R.id.add_post_icon).performClick()
        answer("发表评论需要安装该应用，是否立即安装?", "立即安装")
        waitFor { button.text == "安装" }
        assertEquals(null, shadowOf(app).nextStartedActivity)

        StandInApp.startRouter(app)
        PreferenceHelper.INSTANCE.putString("comment_authority_list", "login,install,phone")
        details.findViewById<View>(R.id.add_post_icon).performClick()
        answer("发表评论需要绑定手机号，是否立即绑定?", "立即绑定")
        // (by its route, after ARouter's interceptors have run on their own thread)
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == BindTelActivity::class.java.name }
    }

    @Test
    fun theCommentTabListsTheAppsCommentsAndAReplyFromTheirDetailsIsKept() {
        val details = openDetails(1)
        // the download button's word stands in its middle, not on its top edge
        val word = details.findViewById<TextView>(R.id.tv_app_status)
        assertEquals(details.findViewById<View>(R.id.btn_app_download).height / 2f, word.top + word.totalPaddingTop + word.layout.height / 2f, 2f)
        val list = { views(details.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.recycler_view } }
        @Suppress("UNCHECKED_CAST")
        val comments = { (list()?.adapter as? BaseQuickAdapter<CommentListInfo, *>)?.data ?: emptyList() }
        waitFor { comments().size == 3 }
        // the default order: the top-tagged comment, then the newest; each with its author and counts
        assertEquals(listOf(1, 2, 3), comments().map { it.id })
        assertEquals(listOf("赵灵儿", "林月如", "酒剑仙"), comments().map { it.userInfo?.userName })
        assertEquals(2, comments()[0].commentCount?.praiseCount)
        assertEquals(2, comments()[0].replyList?.size)
        // the score header: the average of 5, 4 and 2
        waitFor { details.findViewById<TextView>(R.id.tv_score)?.text?.toString() == "3.7" }

        // a tap on the first comment opens its details, which list its replies
        waitFor { list()!!.findViewHolderForAdapterPosition(1) != null }
        list()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CommentDetailsActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("commentId", 0))
        val comment = Robolectric.buildActivity(CommentDetailsActivity::class.java, started).setup().get()
        val replies = { comment.findViewById<ViewGroup>(R.id.linear_comment_reply).childCount }
        waitFor { replies() == 2 }
        assertEquals("星图做得很漂亮，舰队编成很有深度", comment.findViewById<TextView>(R.id.tv_comment_content).text.toString())

        // a reply sent is kept for the signed-in user and shows under the comment
        comment.findViewById<EditText>(R.id.content_edit).setText("舰队推荐：两艘护卫舰加一艘母舰")
        comment.findViewById<View>(R.id.commit_button).performClick()
        waitFor { replies() == 3 }
        val kept = server.store.where("app_comment_replies", "commentId", 1).last()
        assertEquals("舰队推荐：两艘护卫舰加一艘母舰", kept["content"])
        assertEquals(1L, Store.number(kept["userId"]))
    }

    @Test
    fun aCommentsNextReplyPageThatFailsEndsItsOwnReplyList() {
        // a comment taken down on the server while its details are open
        val taken = server.store.insert("app_comments", Store.row("appId", 0, "userId", 2, "score", 3, "content", "还没玩够",
            "createTime", 1765000000000L, "ipAddr", "福建", "tag", 0))
        val intent = Intent(app, CommentDetailsActivity::class.java).putExtra("commentId", Store.number(taken["id"]).toInt())
        val comment = Robolectric.buildActivity(CommentDetailsActivity::class.java, intent).setup().get()
        waitFor { comment.findViewById<TextView>(R.id.tv_comment_content).text.toString() == "还没玩够" }
        server.store.delete("app_comments") { it === taken }
        val vm = ViewModelProvider(comment)[CommentDetailsVM::class.java]
        vm.loadNextPage()
        waitFor { vm.appReplyRefresh.value != null || vm.specialReplyRefresh.value != null }
        assertEquals(listOf(Unit, null), listOf(vm.appReplyRefresh.value, vm.specialReplyRefresh.value))
    }

    @Test
    fun aTopicCommentsLaterReplyPageWithNoRepliesEndsItsOwnReplyList() {
        val vm = CommentDetailsVM().apply { special = true; page = 2 }
        runBlocking { SpecialReplyCollector(vm, this).emit(CommentReplyInfo().apply { replyList = emptyList() }) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(null, Unit), listOf(vm.appReplyRefresh.value, vm.specialReplyRefresh.value))
    }

    @Test
    fun aCommentReportedWithAReasonIsKeptForTheUser() {
        val details = openDetails(1)
        val list = { views(details.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.recycler_view } }
        waitFor { (list()?.adapter?.itemCount ?: 0) >= 4 }
        // the report button of the second comment (林月如's)
        waitFor { list()!!.findViewHolderForAdapterPosition(2) != null }
        list()!!.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.comment_item_report).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CommentReportActivity::class.java.name, started.component!!.className)
        val report = Robolectric.buildActivity(CommentReportActivity::class.java, started).setup().get()
        waitFor { report.findViewById<TextView>(R.id.tv_user_name).text.toString() == "林月如" }

        // submitting without a reason sends nothing; with the second reason ticked the report is kept
        val submit = report.findViewById<View>(com.torvenix.pellanix.basecommons.R.id.id_tv_view_actionBar_rightTitle)
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.store.table("app_comment_accusations").isEmpty())
        report.findViewById<View>(R.id.comment_violations).performClick()
        val reasons = report.findViewById<RecyclerView>(R.id.recycler_reason)
        waitFor { reasons.findViewHolderForAdapterPosition(3) != null }
        reasons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // the submit button ignores taps within a second of the last
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        submit.performClick()
        waitFor { report.isFinishing }
        val kept = server.store.table("app_comment_accusations").single()
        assertEquals("辱骂或人身攻击", kept["content"])
        assertEquals(2L, Store.number(kept["commentId"]))
        assertEquals(1L, Store.number(kept["userId"]))
    }

    @Test
    fun aCommentsAuthorReportedForTheAvatarIsTheOneTheTipOffNames() {
        // the stand-in has no route for the user-info report: this one keeps each it gets
        val tipOffs = java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>()
        server.router.add("api/platform/v1/report/tip-off") { req -> tipOffs.add(LinkedHashMap(req.params)); "" }
        val details = openDetails(1)
        val list = { views(details.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.recycler_view } }
        waitFor { (list()?.adapter?.itemCount ?: 0) >= 4 }
        // the report button of the second comment (林月如's, user 3)
        waitFor { list()!!.findViewHolderForAdapterPosition(2) != null }
        list()!!.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.comment_item_report).performClick()
        val report = Robolectric.buildActivity(CommentReportActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { report.findViewById<TextView>(R.id.tv_user_name).text.toString() == "林月如" }
        report.findViewById<android.widget.CheckBox>(R.id.cb_head_icon_violation).isChecked = true
        report.findViewById<View>(com.torvenix.pellanix.basecommons.R.id.id_tv_view_actionBar_rightTitle).performClick()
        waitFor { tipOffs.isNotEmpty() }
        assertEquals(listOf("3", "2"), listOf(tipOffs.single()["targetId"], tipOffs.single()["targetTypes"]))
    }

    @Test
    fun aCommentWrittenFromTheDetailsIsKeptAndListed() {
        val details = openDetails(2)
        val list = { views(details.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.recycler_view } }
        @Suppress("UNCHECKED_CAST")
        val comments = { (list()?.adapter as? BaseQuickAdapter<CommentListInfo, *>)?.data ?: emptyList() }
        waitFor { comments().size == 1 }
        details.findViewById<View>(R.id.add_post_icon).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PostCommentActivity::class.java.name, started.component!!.className)
        val post = Robolectric.buildActivity(PostCommentActivity::class.java, started).setup().get()

        // without a score nothing is sent; with one the comment is kept and the details list it
        post.findViewById<EditText>(R.id.content_edit).setText("连招爽快，剧情也不错")
        post.findViewById<View>(R.id.commit_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, server.store.where("app_comments", "appId", 2).size)
        post.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        post.findViewById<View>(R.id.commit_button).performClick()
        waitFor { post.isFinishing }
        assertEquals(3003, shadowOf(post).resultCode)
        val kept = server.store.where("app_comments", "appId", 2).last()
        assertEquals(listOf("连招爽快，剧情也不错", 4L, 1L), listOf(kept["content"], Store.number(kept["score"]), Store.number(kept["userId"])))
        waitFor { comments().size == 2 }
    }

    /** An app's details (as the home lists open them; app 1, 星海远航, by default), turned to the gift tab once the app is loaded. */
    private fun giftTab(appId: Int = 1): AppDetailsGiftTabFragment {
        val details = openDetails(appId)
        val tab = { details.supportFragmentManager.fragments.filterIsInstance<AppDetailsGiftTabFragment>().firstOrNull() }
        waitFor { tab() != null }
        details.findViewById<ViewPager>(R.id.detail_pager).currentItem = 1
        return tab()!!
    }

    private fun row(list: RecyclerView, position: Int): View {
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aGiftReceivedFromTheListIsKeptAndItsDetailsShowTheCode() {
        // 剑影江湖 (app 2): a game with gifts and no trading game (no taurusGameId), so its gifts go to no trumpet
        val tab = giftTab(2)
        val gifts = { tab.childFragmentManager.findFragmentByTag("gift") as AppGiftFragment? }
        val adapter = { gifts()?.baseBinding?.recyclerView?.adapter as AppGiftAdapter? }
        waitFor { adapter()?.data?.size == 1 }
        assertEquals(listOf("江湖礼包"), adapter()!!.data.map { it.giftBag?.name })
        assertEquals("1", tab.baseBinding!!.tvOrdinaryGiftCount.text.toString())
        assertEquals(listOf(View.GONE, View.GONE), listOf(tab.baseBinding!!.linearRechargeGift, tab.baseBinding!!.linearVipGift).map { it.visibility })

        // a game without trumpets gives its gifts once it is on the device
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.demo.swordshadow" })
        val list = gifts()!!.baseBinding!!.recyclerView
        row(list, 0).findViewById<View>(R.id.linear_gift_receive).performClick()
        waitFor { adapter()!!.data[0].cdk != null }
        val kept = server.store.where("app_gift_codes", "giftBagId", 6).single()
        assertEquals(1L, Store.number(kept["userId"]))
        assertEquals(adapter()!!.data[0].cdk, kept["cdk"])
        assertEquals(149L, Store.number(server.store.find("app_gifts", "id", 6)!!["remainNum"]))
        assertEquals(149, adapter()!!.data[0].giftBag?.remainNum)

        // the row opens the gift's details, which show the code the user got
        row(list, 0).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(GiftDetailsActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(GiftDetailsActivity::class.java, started).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.tv_app_gift_code).text.contains(kept["cdk"].toString()) }
        assertEquals("149", screen.findViewById<TextView>(R.id.item_gift_count).text.toString())
        assertEquals("银两x10000、秘籍残页x5", screen.findViewById<TextView>(R.id.tv_gift_desc_more).text.toString())
        assertTrue(!screen.findViewById<View>(R.id.linear_gift_receive).isEnabled)
    }

    @Test
    fun theDetailsOfATradingGameShowItsTransactionTabListingThatGamesGoodsUnderItsName() {
        // 星海远航 (app 1) is the trading part's game 101: its details add the transaction tab after the gifts
        val details = openDetails(1)
        val tab = { details.supportFragmentManager.fragments.filterIsInstance<AppDetailsTransactionFragment>().firstOrNull() }
        waitFor { tab() != null }
        details.findViewById<ViewPager>(R.id.detail_pager).currentItem = 2
        val goods = { tab()?.adapter?.data?.map { it.tradeTitle } }
        waitFor { goods()?.size == 2 }
        // the game's goods on sale (not those of games 102 and 103), the cheapest first
        assertEquals(listOf("Starter warrior with 2000 gems", "Level 60 mage, full set of rare gear"), goods())
        // each row names the game as its details do
        val names = { views(tab()!!.requireView()).filter { it.id == R.id.tv_game_name && it.isShown && it.height > 0 }.map { (it as TextView).text.toString() } }
        waitFor { names().size == 2 }
        assertEquals(listOf("星海远航", "星海远航"), names())
    }

    @Test
    fun vipGiftsAreCheckedAgainstTheUsersVipLevel() {
        val tab = giftTab()
        waitFor { tab.baseBinding!!.linearVipGift.visibility == View.VISIBLE }
        tab.baseBinding!!.linearVipGift.performClick()
        val vip = { tab.childFragmentManager.findFragmentByTag("vipGift") as AppVipGiftFragment? }
        val adapter = { vip()?.baseBinding?.recyclerView?.adapter as AppVipGiftAdapter? }
        waitFor { adapter()?.data?.size == 2 }
        assertEquals(2, adapter()!!.getUserVipLevel())
        val list = vip()!!.baseBinding!!.recyclerView

        // the VIP2 gift (free) goes to the user's first trumpet in the game once the server agrees on the level
        row(list, 1).findViewById<View>(R.id.item_btn_gift_buy).performClick()
        waitFor { server.store.where("app_gift_codes", "giftBagId", 4).isNotEmpty() }
        val kept = server.store.where("app_gift_codes", "giftBagId", 4).single()
        assertEquals(listOf(1L, 1001L), listOf(Store.number(kept["userId"]), Store.number(kept["childUserId"])))
        waitFor { adapter()!!.data.getOrNull(0)?.cdk == kept["cdk"] }

        // the VIP5 gift (paid) opens its details; the server refuses a VIP2 user
        row(list, 2).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(VipGiftDetailsActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(VipGiftDetailsActivity::class.java, started).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.tv_vip_gift_price).text.toString() == "6元" }
        assertEquals("VIP5专属", screen.findViewById<TextView>(R.id.tv_vip_gift_identity).text.toString())
        screen.findViewById<View>(R.id.item_btn_gift_buy).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "VIP5及以上会员可领取" }
        assertTrue(server.store.where("app_gift_codes", "giftBagId", 5).isEmpty())
    }

    @Test
    fun aPaidVipGiftIsOrderedForAVip5UserAndStaysUnpaid() {
        val user = StandInApp.newUser("137", "vipLevel", 5)
        StandInApp.logIn(Store.number(user["id"]), user["token"] as String)
        StandInApp.startRouter(app)
        JokePlugin.init(app, PayConfig.ENV_RELEASE)
        // the VIP list's row opens the gift's details (vipGiftsAreCheckedAgainstTheUsersVipLevel); a VIP5 user may buy it
        val details = Robolectric.buildActivity(VipGiftDetailsActivity::class.java,
            Intent(app, VipGiftDetailsActivity::class.java).putExtra("appId", 1).putExtra("giftBagId", 5)).setup().get()
        waitFor { details.findViewById<TextView>(R.id.tv_vip_gift_price).text.toString() == "6元" }
        details.findViewById<View>(R.id.item_btn_gift_buy).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SecurePaymentActivity::class.java.name, started.component!!.className)

        val controller = Robolectric.buildActivity(SecurePaymentActivity::class.java, started).setup()
        val pay = controller.get()
        assertEquals("6元", pay.findViewById<TextView>(R.id.tv_pay_price).text.toString())
        val channels = pay.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { channels.adapter?.itemCount == 2 }
        row(channels, 1).performClick() // 微信支付, a channel paid in the cashier's page
        waitFor { server.store.where("rechargeOrders", "giftBagId", 5).isNotEmpty() }
        val order = server.store.where("rechargeOrders", "giftBagId", 5).single()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(server.url() + "h5/pay/" + order["orderNo"], shadowOf(app).nextStartedActivity.getStringExtra("joke_uri"))

        // back from the cashier without paying: the status asked is told, and the gift stays unbought
        controller.pause().resume()
        val prompt = ShadowDialog.getLatestDialog()
        prompt.findViewById<View>(app.resources.getIdentifier("prompt_cancel", "id", app.packageName)).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "未支付" }
        assertEquals(0L, Store.number(order["payStatus"]))
        assertTrue(!pay.isFinishing)
    }

    @Test
    fun aRechargeGiftGoesToTheTrumpetsThatRechargedEnough() {
        val tab = giftTab()
        waitFor { tab.baseBinding!!.linearRechargeGift.visibility == View.VISIBLE }
        tab.baseBinding!!.linearRechargeGift.performClick()
        val recharge = { tab.childFragmentManager.findFragmentByTag("rechargeGift") as AppRechargeGiftFragment? }
        val adapter = { recharge()?.baseBinding?.recyclerView?.adapter as AppRechargeGiftAdapter? }
        waitFor { adapter()?.data?.size == 1 }
        assertEquals(1, adapter()!!.data[0].receiveState)

        // of the user's two trumpets in the game, only the one that recharged 6480 (of 3000 asked) gets a code
        row(recharge()!!.baseBinding!!.recyclerView, 0).findViewById<View>(R.id.item_btn_gift_receive).performClick()
        waitFor { adapter()!!.data.getOrNull(0)?.receiveState == 3 }
        val kept = server.store.where("app_gift_codes", "giftBagId", 7).single()
        assertEquals(1001L, Store.number(kept["childUserId"]))
        assertEquals(listOf(kept["cdk"]), adapter()!!.data[0].childUserCdkList!!.map { it.cdk })
        assertEquals(11L, Store.number(server.store.find("app_gifts", "id", 7)!!["remainNum"]))

        // the gift's details list the trumpet with its code
        row(recharge()!!.baseBinding!!.recyclerView, 0).performClick()
        val screen = Robolectric.buildActivity(GiftDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val trumpets = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (trumpets.adapter?.itemCount ?: 0) == 1 }
        assertEquals("Trumpet 1", row(trumpets, 0).findViewById<TextView>(R.id.tv_trumpet_name).text.toString())
        val codes = row(trumpets, 0).findViewById<RecyclerView>(R.id.rv_gift_list)
        assertEquals(kept["cdk"], row(codes, 0).findViewById<TextView>(R.id.tv_gift_code).text.toString())
    }

    @Test
    fun aGmGamesVideoLinkOpensTheGmGamesDetails() {
        StandInApp.startRouter(app)
        BmConstants.VIDEO_HTTP_ADDER = server.url()
        BraroRiaApplication.applicationContext = app
        LoadSirUtils.initLoad()
        AppCache.init(app) // as BmApplication's base does: the details' download button reads the download cache
        // a video of 王国守卫, the seed's GM game (table gmGames): the feed links it as bm://gm.details
        val video = server.store.insert("videos", Store.row("user_id", 2, "title", "王国守卫 守城", "video_url", "video/sample.mp4", "video_cover_img", "img/6d4c41.png",
            "width", "576", "height", "1024", "app_id", "7", "app_name", "王国守卫", "sys_state", "0"))
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val home = VideoMainFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
            waitFor { home.videoFragment?.adapter != null }
            home.refreshRecommendList()
            val feed = home.videoFragment
            waitFor { feed.adapter.data.firstOrNull()?.id?.toLong() == Store.number(video["id"]) }
            feed.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            feed.recyclerView.layout(0, 0, 1080, 1920)
            (feed.recyclerView.findViewHolderForAdapterPosition(0) as VideoDetailsAdapter.MyViewHolder).gameIcon.performClick()

            // (by its route, after ARouter's interceptors have run on their own thread)
            waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == BmAppGmDetailActivity::class.java.name }
            val started = shadowOf(app).nextStartedActivity
            assertEquals("7", started.getStringExtra("appId"))
            val details = Robolectric.buildActivity(BmAppGmDetailActivity::class.java, started).setup().get()
            // the server's game: its name in the head, its introduction on the detail tab
            waitFor { details.findViewById<TextView>(R.id.id_iv_homepageDetail_headerView_appName)?.text?.toString() == "王国守卫" }
            waitFor { details.findViewById<TextView>(R.id.app_detail_showText)?.text?.toString() == "塔防策略，英雄与城堡" }
        } finally {
            server.store.delete("videos") { Store.same(it["id"], video["id"]) }
        }
    }

    /** The GM game's details as its video link opens them (aGmGamesVideoLinkOpensTheGmGamesDetails), loaded ([intro] shown). */
    private fun gmDetails(intro: String = "塔防策略，英雄与城堡"): BmAppGmDetailActivity {
        StandInApp.startRouter(app)
        LoadSirUtils.initLoad()
        AppCache.init(app)
        val details = Robolectric.buildActivity(BmAppGmDetailActivity::class.java,
            Intent(app, BmAppGmDetailActivity::class.java).putExtra("appId", "7")).setup().get()
        waitFor { details.findViewById<TextView>(R.id.app_detail_showText)?.text?.toString() == intro }
        return details
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text measured as on a phone, so the introduction takes its lines
    fun aGmGamesLongIntroductionFoldsUnderItsOpenControl() {
        val game = server.store.find("apps", "id", 7)
        val summary = game["summary"]
        game["summary"] = "守住王国的每一道城墙，召唤英雄，升级箭塔，抵御一波又一波的敌人。".repeat(4)
        try {
            val details = gmDetails(game["summary"].toString())
            val open = details.findViewById<TextView>(R.id.iv_appDetail_text)
            waitFor { open.visibility == View.VISIBLE && open.width > 0 }
            // 展开 under the three lines shown, its arrow beside it
            fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
            val arrow = details.findViewById<View>(R.id.iv_appDetail_spread)
            assertEquals("展开", open.text.toString())
            assertTrue(box(details.findViewById(R.id.app_detail_showText)).bottom <= box(open).top && box(open).right <= box(arrow).left)
        } finally {
            game["summary"] = summary
        }
    }

    @Test
    fun theGmGamesRecentUpdatesListItsVersionsLatestFirst() {
        val details = gmDetails()
        assertEquals("版本1.7.0   2026-11-20", details.findViewById<TextView>(R.id.tv_versionCode).text.toString())
        details.findViewById<View>(R.id.tv_recharge_update).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(RecentUpdatesActivity::class.java.name, started.component!!.className)
        val updates = Robolectric.buildActivity(RecentUpdatesActivity::class.java, started).setup().get()
        val list = updates.findViewById<RecyclerView>(R.id.update_recyclerView)
        val shown = (0 until 2).map { row(list, it) }
        assertEquals(listOf("版本1.7.0   2026-11-20", "版本1.6.0   2026-09-02"), shown.map { it.findViewById<TextView>(R.id.tv_versionCode).text.toString() })
        assertEquals("新增无尽模式", shown[1].findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun theGmGamesLabelsOpenATagsLatestAndHottestGames() {
        val details = gmDetails()
        val chips = details.findViewById<ViewGroup>(R.id.tv_appDetail_tag_rlt)
        assertEquals(listOf("热门"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })
        // 更多 lists the game's tags; a tag opens its lists
        details.findViewById<View>(R.id.iv_more_tag).performClick()
        val labels = Robolectric.buildActivity(GameLabelActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val flow = labels.findViewById<ViewGroup>(R.id.flow_layout)
        assertEquals(listOf("热门"), (0 until flow.childCount).map { (flow.getChildAt(it) as TextView).text.toString() })
        flow.getChildAt(0).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AppCommonIndicatorActivity::class.java.name, started.component!!.className)
        val tag = Robolectric.buildActivity(AppCommonIndicatorActivity::class.java, started).setup().get()

        // its tabs 最新 (the latest updated first) and 最热 (the most downloaded first), the server's games of the tag
        val tabs = { tag.supportFragmentManager.fragments.filterIsInstance<AppCommonListFragment>() }
        val names = { tab: AppCommonListFragment ->
            (tab.view?.findViewById<RecyclerView>(R.id.common_recyclerview)?.adapter as? AppCommonAdapter)?.data?.map { it.app.name } ?: emptyList() }
        waitFor { tabs().size == 2 && names(tabs()[0]).size == 3 }
        assertEquals(listOf("列表标签-热门-最新", "列表标签-热门-最热"), tabs().map { it.arguments!!.getString("tdCodeName") })
        assertEquals(listOf("星海远航", "王国守卫", "极速赛道"), names(tabs()[0]))
        tag.findViewById<ViewPager>(R.id.id_vp_activity_commonIndicator_fragmentContainer).currentItem = 1 // a tab loads once shown
        waitFor { names(tabs()[1]).size == 3 }
        assertEquals(listOf("王国守卫", "极速赛道", "星海远航"), names(tabs()[1]))
    }
}
