package com.torvenix.pellanix.mvp.ui.activity.homepage

import android.app.Application
import app.common.util.LoadSirHelper
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.tapBlockTitle
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.ui.fragment.PlayOnlineRecommendFragment
import com.torvenix.pellanix.mvp.ui.activity.BmHomeTabFragmentProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The first generation's home pages that the home tab's links open by their routes, on the server's layout pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomepageScreensTest {

    @Test
    fun theHomesSingleGameBlockOpensTheSingleGamePage_itListsTheServersBlocks() {
        val app = StandInApp.app()
        StandInApp.startRouter(app)

        // the home tab's block 精品单机 links page.singleGame (/appCenter/OfficialStandAloneActivity)
        val intent = tapBlockTitle(app, BmHomeTabFragmentProvider(), "精品单机")
        assertEquals(OfficialStandAloneActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(OfficialStandAloneActivity::class.java, intent).setup().get()

        // the server's "singleGame" page: its block 单机精选 with its games
        val blocks = { (screen.findViewById<RecyclerView>(R.id.recycler_view).adapter as HomeMultipleItemRvAdapter).data }
        waitFor("the singleGame page's blocks") { blocks().isNotEmpty() }
        assertEquals(listOf("萌宠农场", "魔塔物语", "方块消消乐"), blocks().flatMap { block -> block.homeAppInfoDatas.orEmpty().map { it.name } })
    }

    @Test
    fun theHomesOnlinePlayBlockOpensTheH5Home_itsRecommendedTabListsTheServersH5Games() {
        val app = StandInApp.app()
        StandInApp.startRouter(app)
        LoadSirHelper.registerCallbacks() // the state pages BmApplication registers at start

        // the home tab's block 在线玩 links page.appH5gameHome (/appCenter/H5GameHomePageActivity)
        val intent = tapBlockTitle(app, BmHomeTabFragmentProvider(), "在线玩")
        assertEquals(H5GameHomePageActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(H5GameHomePageActivity::class.java, intent).setup().get()

        // its first tab 推荐: the server's "appH5gameHome" page, the block 热门H5 with its games
        val recommend = { screen.supportFragmentManager.fragments.filterIsInstance<PlayOnlineRecommendFragment>().firstOrNull() }
        val blocks = { (recommend()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as HomeMultipleItemRvAdapter?)?.data.orEmpty() }
        waitFor("the H5 home's recommended blocks") { blocks().isNotEmpty() }
        assertEquals(listOf("方块消消乐", "萌宠农场"), blocks().flatMap { block -> block.homeAppInfoDatas.orEmpty().map { it.name } })
    }
}
