package com.torvenix.pellanix.sandbox

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LoadSirHelper
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.appcenter.ui.activity.tapBlockTitle
import com.torvenix.pellanix.mvp.ui.activity.GameLibraryFragmentProvider
import com.torvenix.pellanix.sandbox.adapter.PlayerArchiveAdapter
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveDetailsActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.PlayerArchiveActivity
import com.torvenix.pellanix.sandbox.ui.fragment.PlayerArchiveFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The player archives: the game library's block shows the passed shares and its title opens their list
 * (bm://page.playerArchiveList), a card the share's details; the list's first tab is most downloaded
 * first, and the tag filter narrows the list to the shares with the picked tag; a share opens its
 * details with its game.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerArchiveTest {

    private fun titles(page: PlayerArchiveFragment): List<String?> {
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        return (list.adapter as PlayerArchiveAdapter).data.map { it.cloudArchiveShareVo?.title }
    }

    @Test
    fun theSharedArchivesListAndTheTagFilterNarrowsThem() {
        val app = StandInApp.app()
        StandInApp.startRouter(app)
        LoadSirHelper.registerCallbacks() // as BmApplication does

        // the game library's player-archive block: its title links bm://page.playerArchiveList
        val library = GameLibraryFragmentProvider()
        val intent: Intent = tapBlockTitle(app, library, "玩家存档")
        assertEquals(PlayerArchiveActivity::class.java.name, intent.component!!.className)
        // its cards are the passed shares, most downloaded first; a card links its share's details (bm://page.playerArchiveDetails)
        val blocks = library.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val card = (0 until blocks.childCount).mapNotNull { blocks.getChildAt(it).findViewById<LinearLayout>(R.id.archive_layout) }.first().getChildAt(0)
        assertEquals("矿星通关存档", card.findViewById<TextView>(R.id.tv_cloud_archive_name).text.toString())
        card.performClick()
        val shareDetails = shadowOf(app).nextStartedActivity
        assertEquals(ArchiveDetailsActivity::class.java.name, shareDetails.component!!.className)
        assertEquals("2", shareDetails.getStringExtra("shareArchiveId"))

        val activity = Robolectric.buildActivity(PlayerArchiveActivity::class.java, intent).setup().get()

        // the newest page of the first tab (a filter rebuilds the pages)
        val recommended = {
            activity.supportFragmentManager.fragments.filterIsInstance<PlayerArchiveFragment>()
                .last { it.arguments?.getInt("orderType") == 1 }
        }
        waitFor("the recommended archives") { recommended().view != null && titles(recommended()).isNotEmpty() }
        assertEquals(listOf("矿星通关存档", "第一章全收集"), titles(recommended()))

        activity.findViewById<TextView>(R.id.tagTv).performClick()
        val pop = shadowOf(app).latestPopupWindow
        val tags = pop.contentView.findViewById<RecyclerView>(R.id.rv_item_select)
        waitFor("the tags") { (tags.adapter?.itemCount ?: 0) == 4 }
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        tags.layout(0, 0, 1080, 400)
        tags.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        pop.contentView.findViewById<View>(R.id.determine_tv).performClick()

        assertEquals("通关", activity.findViewById<TextView>(R.id.tagTv).text.toString())
        waitFor("the filtered archives") {
            val page = recommended()
            page.view != null && titles(page) == listOf("矿星通关存档")
        }

        val list = recommended().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = shadowOf(app).nextStartedActivity
        assertEquals(ArchiveDetailsActivity::class.java.name, details.component!!.className)
        val shown = Robolectric.buildActivity(ArchiveDetailsActivity::class.java, details).setup().get()
        waitFor("the share's details") { shown.findViewById<TextView>(R.id.tv_archive_title).text.toString() == "矿星通关存档" }
        assertEquals("星际矿工 MOD", shown.findViewById<TextView>(R.id.tv_app_name).text.toString())
    }
}
