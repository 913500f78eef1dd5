package com.torvenix.pellanix.appcenter.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LoadSirHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.idleUntil
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.ThematicDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.comment.PostCommentActivity
import com.torvenix.pellanix.appcenter.ui.fragment.ThematicCommentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.ThematicGameFragment
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.mvp.ui.activity.BmHomeTabFragmentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The topics: the home tab's 精选专题 block → all topics → a topic's details with its games, on the server's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopicsJobTest {

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        assertTrue(StandInApp.app().packageManager.resolveActivity(intent, 0) != null) // registered
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @After
    fun logOut() = SystemUserCache.putSystemUserCache(SystemUserCache())

    @Test
    fun theHomesTopicsLinkListsTheTopicsAndATopicShowsItsGames() {
        val app = StandInApp.app()
        StandInApp.startRouter(app)
        LoadSirHelper.registerCallbacks() // as BmApplication does
        val topics = start(AllTopicsActivity::class.java, tapBlockTitle(app, BmHomeTabFragmentProvider(), "精选专题"))

        val topicList = { topics.findViewById<RecyclerView>(R.id.recycler_view) }
        val topicRows = { (topicList()?.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty().map { (it as TopicDetailsEntity).name } }
        idleUntil { topicRows().size >= 2 }
        assertEquals(listOf("仙侠世界", "休闲一刻"), topicRows())
        idleUntil { (topicList()?.childCount ?: 0) > 0 }
        topicList()!!.getChildAt(0).performClick()
        val details = start(ThematicDetailsActivity::class.java, shadowOf(topics).nextStartedActivity)

        // the topic's games tab lists the games of its layout block (仙侠世界: apps 2 and 5), each row bound
        val games = { details.supportFragmentManager.fragments.filterIsInstance<ThematicGameFragment>().firstOrNull() }
        val names = { games()?.adapter?.data.orEmpty().map { it.app?.name } }
        idleUntil { names().size >= 2 }
        assertEquals(listOf("剑影江湖", "魔塔物语"), names())
        val rows = { games()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        idleUntil { (rows()?.childCount ?: 0) >= 2 }
        // the row's app view shows the game's name and package size, and its download button is shown
        val row = rows()!!.getChildAt(0)
        assertEquals("剑影江湖", row.findViewById<View>(R.id.common_item_view).findViewById<TextView>(R.id.tv_app_name).text.toString())
        assertEquals(games()!!.adapter!!.data[0].androidPackage!!.sizeStr,
            row.findViewById<View>(R.id.common_item_view).findViewById<TextView>(R.id.tv_app_size).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.common_download_layout).visibility)
        // and no other card: no blank picture with empty stars above the game
        assertTrue(listOf(R.id.img_parent_layout, R.id.game_item_ratingbar).none { row.findViewById<View>(it).isShown })
    }

    @Test
    fun aCommentWrittenOnATopicIsKeptAndListedFirst() {
        val app = StandInApp.app()
        LoadSirHelper.registerCallbacks()
        StandInApp.logIn()
        // the topic 仙侠世界 as the topic list opens it
        val details = Robolectric.buildActivity(ThematicDetailsActivity::class.java, Intent(app, ThematicDetailsActivity::class.java)
            .putExtra("manage_dataid", 21).putExtra("specialId", "1").putExtra("title", "仙侠世界")).setup().get()
        val comments = { details.supportFragmentManager.fragments.filterIsInstance<ThematicCommentFragment>().firstOrNull() }
        val contents = { comments()?.adapter?.data.orEmpty().map { (it as CommentListInfo).content } }
        idleUntil { contents().size >= 2 }

        details.findViewById<View>(R.id.id_special_bottom_comment).performClick()
        val asked = shadowOf(details).nextStartedActivityForResult
        val post = start(PostCommentActivity::class.java, asked.intent)
        post.findViewById<RatingBar>(R.id.rating_bar).rating = 5f
        post.findViewById<EditText>(R.id.content_edit).setText("剑影江湖值得一玩")
        post.findViewById<Button>(R.id.commit_button).performClick()
        idleUntil { post.isFinishing }
        assertEquals(3003, shadowOf(post).resultCode)
        val kept = StandInApp.server.store.where("special_topic_comments", "specialId", 1).last()
        assertEquals(listOf("剑影江湖值得一玩", 1, 5), listOf(kept["content"], (kept["userId"] as Number).toInt(), (kept["score"] as Number).toInt()))

        // back on the topic, its comment tab reloads with the new comment first
        shadowOf(details).receiveResult(asked.intent, 3003, null)
        idleUntil { contents().firstOrNull() == "剑影江湖值得一玩" }
        assertEquals("剑影江湖值得一玩", contents().first())
    }

    @Test
    fun aTopicsCommentTabBuiltAgainListsItsCommentsAgain() {
        val app = StandInApp.app()
        LoadSirHelper.registerCallbacks()
        val details = Robolectric.buildActivity(ThematicDetailsActivity::class.java, Intent(app, ThematicDetailsActivity::class.java)
            .putExtra("manage_dataid", 21).putExtra("specialId", "1").putExtra("title", "仙侠世界")).setup().get()
        val comments = { details.supportFragmentManager.fragments.filterIsInstance<ThematicCommentFragment>().firstOrNull() }
        val contents = { comments()?.adapter?.data.orEmpty().map { (it as CommentListInfo).content } }
        idleUntil { contents().size >= 2 }
        val listed = contents()
        // the tab's view is taken down and built again while the fragment itself stays
        val tab = comments()!!
        details.supportFragmentManager.beginTransaction().detach(tab).commitNow()
        details.supportFragmentManager.beginTransaction().attach(tab).commitNow()
        idleUntil { contents() == listed }
        assertEquals(listed, contents())
    }

    @Test
    fun aTopicIsSharedWithTheServersShareTextAndItsLink() {
        val app = StandInApp.app()
        LoadSirHelper.registerCallbacks()
        val details = Robolectric.buildActivity(ThematicDetailsActivity::class.java, Intent(app, ThematicDetailsActivity::class.java)
            .putExtra("manage_dataid", 21).putExtra("specialId", "1").putExtra("title", "仙侠世界")).setup().get()
        details.findViewById<View>(R.id.id_tv_view_actionBar_share).performClick()
        val sent = { shadowOf(details).peekNextStartedActivity()?.takeIf { it.action == Intent.ACTION_SEND } }
        idleUntil { sent() != null }
        // the server's share text for topics, and its link with the topic's id and games block
        val text = sent()!!.getStringExtra(Intent.EXTRA_TEXT)!!.split("\n")
        assertEquals(listOf("仙侠世界", "这个游戏专题值得一看"), text.take(2))
        assertTrue(text[2], text[2].startsWith(StandInApp.server.url()) && text[2].endsWith("syvimex-h5/special/?id=1&dataId=21"))
    }
}
