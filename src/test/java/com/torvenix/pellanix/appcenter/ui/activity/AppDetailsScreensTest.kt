package com.torvenix.pellanix.appcenter.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentReportActivity
import com.torvenix.pellanix.appcenter.ui.activity.comment.PostCommentActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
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
import server.Store

/** The app details' tabs and the screens their rows open, on the back-end stand-in's data. */
@RunWith(RobolectricTestRunner::class)
// a tall screen, so the comment tab lays out its header and all its rows
@Config(application = Application::class, qualifiers = "w400dp-h1600dp")
class AppDetailsScreensTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = StandInApp.app()
        StandInApp.logIn()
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

    @Test
    fun theCommentTabListsTheAppsCommentsAndAReplyFromTheirDetailsIsKept() {
        val details = openDetails(1)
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
}
