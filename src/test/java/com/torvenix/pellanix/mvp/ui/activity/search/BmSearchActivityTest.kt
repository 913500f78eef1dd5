package com.torvenix.pellanix.mvp.ui.activity.search

import android.app.Application
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.downframework.data.AppCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.idleUntil as waitFor
import com.torvenix.pellanix.StandInApp.server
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
}
