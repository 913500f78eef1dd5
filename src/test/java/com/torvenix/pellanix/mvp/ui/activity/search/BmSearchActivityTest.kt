package com.torvenix.pellanix.mvp.ui.activity.search

import android.app.Application
import android.view.View
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.downframework.data.AppCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.idleUntil as waitFor
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.adapter.AppCommonAdapter
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonListFragment
import com.torvenix.pellanix.mvp.ui.fragment.search.SearchKeyFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search screen (/appCenter/BmSearchActivity): a keyword typed and searched lists the server's apps that match it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BmSearchActivityTest {
    @Before
    fun setUp() {
        val app = StandInApp.app()
        SyvimexDBManager.getInstance().init(app) // as BmApplication does: the search keeps its history there
        AppCache.init(app) // as BmApplication does: each result row reads the download cache
    }

    @Test
    fun searchingAKeywordListsTheServersAppsThatMatchIt() {
        val activity = Robolectric.buildActivity(BmSearchActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.id_ib_include_viewSearch_inputKey)
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.id_fl_activity_search_fragmentContainer)
        // The typed text reaches the page through RxTextView on other threads; its suggestions come
        // first, as they do for a user, and the search then replaces them with the result list.
        input.setText("江湖")
        waitFor { shown() is SearchKeyFragment && shown()!!.arguments?.getString("search_key") == "江湖" }
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        var names: List<String?>? = null
        waitFor {
            val adapter = (shown() as? AppCommonListFragment)?.view
                ?.findViewById<RecyclerView>(R.id.common_recyclerview)?.adapter as? AppCommonAdapter
            names = adapter?.data?.map { it.app.name }
            !names.isNullOrEmpty()
        }
        assertEquals(listOf("剑影江湖"), names)
    }

    private fun shown(page: BmSearchActivity) = page.supportFragmentManager.findFragmentById(R.id.id_fl_activity_search_fragmentContainer)

    private fun results(page: BmSearchActivity): List<String?> = ((shown(page) as? AppCommonListFragment)?.view
        ?.findViewById<RecyclerView>(R.id.common_recyclerview)?.adapter as? AppCommonAdapter)?.data?.map { it.app.name } ?: emptyList()

    private fun row(list: RecyclerView, position: Int): View {
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aPopularWordTappedListsItsApps_andANewSearchPagesHistorySearchesItAgain() {
        val first = Robolectric.buildActivity(BmSearchActivity::class.java).setup()
        val page = first.get()
        // the server's popular words, four of them until 全部 shows the rest
        val grid = { shown(page)?.view?.findViewById<RecyclerView>(R.id.grid_view) }
        @Suppress("UNCHECKED_CAST")
        val words = { (grid()?.adapter as? BaseQuickAdapter<HotWordsInfo, *>)?.data?.map { it.word } ?: emptyList() }
        waitFor { words().size == 4 }
        assertEquals(listOf("赛道", "星海", "萌宠农场", "消消乐"), words())
        shown(page)!!.view!!.findViewById<View>(R.id.tv_show_all).performClick()
        waitFor { words().size == 5 }
        row(grid()!!, 0).performClick()
        waitFor { results(page).isNotEmpty() }
        assertEquals(listOf("极速赛道"), results(page))
        assertEquals("赛道", page.findViewById<EditText>(R.id.id_ib_include_viewSearch_inputKey).text.toString())
        first.pause().stop().destroy()

        // the next search page lists the word in its history, and a tap on it searches it again
        val again = Robolectric.buildActivity(BmSearchActivity::class.java).setup().get()
        val history = shown(again)!!.view!!.findViewById<RecyclerView>(R.id.id_fragment_searchKey_recycle)
        val kept = row(history, 0)
        assertEquals(1, history.adapter!!.itemCount)
        assertEquals("赛道", kept.findViewById<TextView>(R.id.id_tv_item_localHistory_name).text.toString())
        kept.findViewById<View>(R.id.id_ll_item_localHistory_clickContainer).performClick()
        waitFor { results(again).isNotEmpty() }
        assertEquals(listOf("极速赛道"), results(again))
    }
}
