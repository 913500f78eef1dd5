package com.torvenix.pellanix.appcenter.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LoadSirHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.idleUntil
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicDetailsEntity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.ThematicDetailsActivity
import com.torvenix.pellanix.appcenter.ui.fragment.ThematicGameFragment
import com.torvenix.pellanix.mvp.ui.activity.BmHomeTabFragmentProvider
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

    @Test
    fun theHomesTopicsLinkListsTheTopicsAndATopicShowsItsGames() {
        val app = StandInApp.app()
        StandInApp.startRouter(app)
        LoadSirHelper.registerCallbacks() // as BmApplication does
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = BmHomeTabFragmentProvider()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val blocks = { tab.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        val titleBar = {
            blocks()?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }?.firstOrNull { row ->
                row.findViewById<TextView>(R.id.tv_home_template_title)?.text?.toString() == "精选专题"
            }?.findViewById<View>(R.id.ll_home_template_title_container)
        }
        idleUntil { (blocks()?.adapter?.itemCount ?: 0) >= 3 }
        var position = 0
        while (titleBar() == null && idleUntil { position < blocks()!!.adapter!!.itemCount }) {
            blocks()!!.scrollToPosition(position++)
            shadowOf(Looper.getMainLooper()).idle()
        }
        titleBar()!!.performClick()
        val topics = start(AllTopicsActivity::class.java, shadowOf(app).nextStartedActivity)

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
        // the row's app view shows the game's package size, and its download button is shown
        val row = rows()!!.getChildAt(0)
        assertEquals(games()!!.adapter!!.data[0].androidPackage!!.sizeStr,
            row.findViewById<View>(R.id.common_item_view).findViewById<TextView>(R.id.tv_app_size).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.common_download_layout).visibility)
    }
}
