package com.torvenix.pellanix.basecommons.base.activity

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.databinding.FragmentMyCollectBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A paged list screen: loading first, then the page, the empty page or the error page with its retry; more pages append. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasePageLoadActivityTest {

    /** Each page is the next answer: a list, or a throwable to fail with. */
    class Pages : BasePageLoadViewModel<String>() {
        override suspend fun fetchPage(): Flow<List<String>?> = flow {
            val answer = answers.removeAt(0)
            if (answer is Throwable) throw answer
            @Suppress("UNCHECKED_CAST")
            emit(answer as List<String>?)
        }
    }

    class Rows : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(android.R.id.text1, item)
        }
    }

    class ListActivity : BasePageLoadActivity<String, FragmentMyCollectBinding>() {
        val rows = Rows()
        private val pages = Pages()
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun createAdapter(): BaseQuickAdapter<String, BaseViewHolder> = rows
        override fun getViewModel(): BasePageLoadViewModel<String> = pages
        override fun getRefreshLayoutId() = R.id.refreshLayout
        override fun getRecyclerViewId() = R.id.recycler_view
        override fun getLayoutId() = R.layout.fragment_my_collect
        override fun getClassName() = "list"
        override fun getSandBoxAppNoSignVerify() = Unit
    }

    companion object {
        val answers = mutableListOf<Any?>()
    }

    @Before
    fun setUp() {
        BaseApplication.baseApplication = ApplicationProvider.getApplicationContext()
        answers.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): ListActivity = Robolectric.buildActivity(ListActivity::class.java).create().start().get()

    private fun placeholder(activity: ListActivity): View? =
        if (activity.rows.hasEmptyView()) (activity.rows.emptyLayout as ViewGroup).getChildAt(0) else null

    @Test
    fun firstPageLoadsThenMorePagesAppend() {
        answers.addAll(listOf(List(10) { "game$it" }, listOf("game10", "game11")))
        val activity = open()
        assertTrue((placeholder(activity) as ViewGroup).getChildAt(0) is ProgressBar)
        idle()
        assertEquals(10, activity.rows.data.size)
        activity.refreshData()
        idle()
        assertEquals(12, activity.rows.data.size)
        assertEquals("game11", activity.rows.data[11])
    }

    @Test
    fun emptyFirstPageShowsTheNoDataPage() {
        answers.add(emptyList<String>())
        val activity = open()
        idle()
        assertEquals(0, activity.rows.data.size)
        val page = placeholder(activity)!!
        assertNull(page.findViewById<View>(R.id.id_tv_defaultPage_loadFailure_reTry))
        assertTrue((page as ViewGroup).getChildAt(0) !is ProgressBar)
    }

    @Test
    fun failedFirstPageShowsRetryWhichLoadsAgain() {
        answers.addAll(listOf(IllegalStateException("down"), List(3) { "game$it" }))
        val activity = open()
        idle()
        val retry = placeholder(activity)!!.findViewById<View>(R.id.id_tv_defaultPage_loadFailure_reTry)
        assertNotNull(retry)
        retry.performClick()
        idle()
        assertEquals(3, activity.rows.data.size)
    }
}
