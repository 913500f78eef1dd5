package com.torvenix.pellanix.appcenter.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LoadSirHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellanix.basecommonlib.utils.DataPreferencesUtil
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.idleUntil as waitFor
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.ui.activity.comment.PostCommentActivity
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommentFragment
import com.torvenix.pellanix.forum.dialog.RealAuthenticationNewDialog
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmShareRewardDialog
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.RewardRecordActivity
import com.torvenix.pellanix.mvp.ui.adapter.RewardRecordAdapter
import com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity
import com.torvenix.downframework.data.AppCache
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
import org.robolectric.shadows.ShadowNetworkInfo
import server.Store

/** The shared-app details (reached by publishing a share, AppcenterScreensTest): rewarding the sharer, the players' archives, commenting on a passed share. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppShareDetailJobTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        StandInApp.onMainThreadLikeAndroid()
        app = StandInApp.app()
        ARouter.init(app)
    }

    @After
    fun tearDown() {
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }

    private fun <T : Activity> started(type: Class<T>): T {
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A new player with a phone number, real-named, with 60 beans, signed in on Wi-Fi, on the details of 赵灵儿's shared
     *  像素地牢 as their route opens them; rewards shown, as MainPresenter keeps the server's reward switch. */
    private fun aPlayerOnTheSharedDetails(appId: String = "9"): BmAppShareDetailActivity {
        SyvimexDBManager.getInstance().init(app)
        AppCache.init(app) // as BmApplication does: the download button reads the download cache
        val player = StandInApp.newUser("137", "nickname", "石头", "realNameAuthentication", 1, "adult", 1)
        server.store.insert("bean_accounts", Store.row("userId", player["id"], "amount", 60, "totalAmount", 60))
        StandInApp.logIn(Store.number(player["id"]), player["token"] as String)
        SystemUserCache.putTel(player["phone"] as String)
        DataPreferencesUtil.setContext(app) // as BmApplication does
        DataPreferencesUtil.putBoolean("reward_switch", true)
        LoadSirHelper.registerCallbacks()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        ARouter.getInstance().build("/app/BmAppShareDetailActivity").withString("appId", appId).navigation(app)
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity() != null })
        return started(BmAppShareDetailActivity::class.java)
    }

    @Test
    fun aPlayerRewardsASharedGameInBeans_theDetailsListTheRewardWithItsWords() {
        val details = aPlayerOnTheSharedDetails()
        // the head tab, once the share's surroundings are in (its reward list)
        assertTrue(waitFor { details.findViewById<RecyclerView>(R.id.topic_test)?.adapter != null })
        // 打赏: the real-name check of the reward module passes, then the reward form with the player's beans
        details.findViewById<View>(R.id.tv_topic_reward).performClick()
        val check = shadowOf(app).nextStartedActivity
        val dialog = Robolectric.buildActivity(RealAuthenticationNewDialog::class.java, check).setup().get()
        assertTrue(waitFor { dialog.isFinishing })
        shadowOf(details).receiveResult(check, shadowOf(dialog).resultCode, shadowOf(dialog).resultIntent)
        val form = started(BmShareRewardDialog::class.java)
        val beans = form.findViewById<TextView>(R.id.tv_reward_bmbeansnumb)
        assertTrue(waitFor { beans.text.toString() == "当前八门豆:60" })
        val sharer = { Store.number(server.store.find("bean_accounts", "userId", 2)!!["amount"]) }
        val before = sharer()
        form.findViewById<TextView>(R.id.et_reward).text = "地牢做得真不错"
        form.findViewById<View>(R.id.btn_reward).performClick()
        assertTrue(waitFor { form.isFinishing })
        // the 5 beans of the first amount go from the player to the sharer; the details list the reward with its words
        assertEquals(55L, Store.number(server.store.find("bean_accounts", "userId", SystemUserCache.getSystemUserCache().id)!!["amount"]))
        assertEquals(before + 5, sharer())
        val rewards = { details.findViewById<RecyclerView>(R.id.topic_test) }
        assertTrue(waitFor { (rewards().adapter?.itemCount ?: 0) > 0 })
        rewards().measure(0, 0)
        rewards().layout(0, 0, 1080, 1000)
        assertEquals(listOf("地牢做得真不错", "+5", "石头"), listOf(R.id.tv_item_reward_reply, R.id.tv_item_reward_bmbeans, R.id.tv_item_reward_name)
            .map { rewards().getChildAt(0).findViewById<TextView>(it).text.toString() })

        // 查看更多: the reward records list it first
        details.findViewById<View>(R.id.tv_reward_more).performClick()
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity() != null }) // (the tap is handled on the main thread's next turn)
        val records = started(RewardRecordActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(waitFor { (records.adapter as RewardRecordAdapter).data.isNotEmpty() })
        assertEquals(listOf("石头", "地牢做得真不错", 5), (records.adapter as RewardRecordAdapter).data[0].let { listOf(it.nickname, it.comment, it.amount) })
    }

    @Test
    fun theSharedDetailsPlayersArchivesOpenTheGamesCloudFiles() {
        server.store.insert("cloud_shares", Store.row("userId", 3, "nickname", "林月如", "avatar", "img/9c27b0.png", "appId", "9",
            "cloudArchiveId", 0, "newCloudArchivePath", "", "title", "地牢十层存档", "description", "十层通关", "identification", "seed",
            "archiveShareScreenshotsUrl", "", "shareDate", "2026-12-12 20:00:00", "archiveHeat", 5, "downloadNum", 1, "auditStatus", 2))
        val details = aPlayerOnTheSharedDetails()
        assertTrue(waitFor { details.findViewById<TextView>(R.id.tv_cloud_archiving_title)?.text?.toString() == "玩家存档（1）" })
        details.findViewById<View>(R.id.tv_cloud_archiving_look).performClick()
        val files = started(CloudFileListActivity::class.java)
        val list = files.findViewById<RecyclerView>(R.id.recycler_view_cloud)
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) > 0 })
        assertEquals("地牢十层存档", ((list.adapter as BaseQuickAdapter<*, *>).data[0] as com.gf.p.bean.CloudArchiveShareVosBean).title)
    }

    @Test
    fun aPlayerCommentsOnAPassedShare_theCommentTabListsIt() {
        // 林月如's shared 数独大师 has passed review (state 2): 我要评论 opens the comment form
        val details = aPlayerOnTheSharedDetails("10")
        val tab = { details.supportFragmentManager.fragments.filterIsInstance<CommentFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        assertTrue(waitFor { tab()?.adapter != null })
        details.findViewById<View>(R.id.id_detail_bottom_comment).performClick()
        // (the details' own start, by ARouter, is still queued before it)
        var asked: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() ?: "", waitFor {
            asked = asked ?: shadowOf(details).nextStartedActivityForResult?.takeIf { it.intent.component?.className == PostCommentActivity::class.java.name }
            asked != null })
        assertEquals(3003, asked!!.requestCode)
        val post = Robolectric.buildActivity(PostCommentActivity::class.java, asked!!.intent).setup().get()
        post.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        post.findViewById<EditText>(R.id.content_edit).setText("题目分级很合理")
        post.findViewById<Button>(R.id.commit_button).performClick()
        assertTrue(waitFor { post.isFinishing })
        assertEquals(3003, shadowOf(post).resultCode)
        val kept = server.store.where("app_comments", "appId", 10).last()
        assertEquals(listOf("题目分级很合理", 4L), listOf(kept["content"], Store.number(kept["score"])))
        // back on the details, the comment tab reloads with it
        shadowOf(details).receiveResult(asked!!.intent, 3003, null)
        val contents = { (tab()!!.adapter as BaseQuickAdapter<*, *>).data.map { (it as CommentListInfo).content } }
        assertTrue(waitFor { contents().contains("题目分级很合理") })
    }

    /** 猜你喜欢 on the shared details: each game's card, as setGuessYouLike inflates it, stands its name under its icon. */
    @Test
    fun theSharedDetailsGuessYouLikeCardStandsItsNameUnderItsIcon() {
        val card = android.view.LayoutInflater.from(app).inflate(R.layout.bm_item_category_hori_app_info, null)
        card.findViewById<TextView>(R.id.tv_category_hori_app_name).text = "星海远航"
        card.measure(0, 0)
        card.layout(0, 0, card.measuredWidth, card.measuredHeight)
        val icon = card.findViewById<View>(R.id.iv_category_hori_app_icon)
        val name = card.findViewById<View>(R.id.tv_category_hori_app_name)
        assertTrue(icon.height > 0 && name.height > 0)
        assertTrue(name.top >= icon.bottom)
    }
}
