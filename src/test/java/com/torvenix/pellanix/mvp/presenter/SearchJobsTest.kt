package com.torvenix.pellanix.mvp.presenter

import android.app.Application
import android.widget.FrameLayout
import app.util.RequestParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kingja.loadsir.core.LoadSir
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.idleUntil as waitFor
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel
import com.torvenix.pellanix.appcenter.vm.search.BmSearchVM
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import com.torvenix.forum.bean.BmHomeTabListData
import com.torvenix.pellanix.mvp.contract.AppCommonContract
import com.torvenix.pellanix.mvp.contract.BmSearchContract
import com.torvenix.pellanix.mvp.contract.SearchContract
import com.torvenix.pellanix.mvp.ui.adapter.searchpage.FuzzySearchAdapter
import com.torvenix.pellanix.util.MD5Util
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Store

/**
 * The search page's jobs on the stand-in server's data, through the page's presenters: the hint word
 * from the server's hot words, the names suggested while a keyword is typed, and a keyword's results;
 * and the game library's search box, whose hint is a hot word too (BmSearchVM).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchJobsTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = StandInApp.app()
    }

    @Test
    fun theHintWordIsOneOfTheServersTextHotWords() {
        var words: List<HotWordsInfo>? = null
        BmSearchPresenter(object : BmSearchContract.View {
            override fun keyWord(data: List<HotWordsInfo>?) { words = data }
        }).keyWord(MD5Util.getPublicParams(app))
        waitFor { words != null }
        assertEquals(listOf("星海远航", "剑影江湖"), words!!.map { it.word })
    }

    @Test
    fun typingAKeywordSuggestsTheNamesThatHoldIt() {
        var names: List<FuzzySearchInfo>? = null
        val presenter = SearchPresenter(object : SearchContract.View {
            override fun getFuzzySearchList(list: List<FuzzySearchInfo>?) { names = list }
            override fun getSearchAppList(list: BmHomeTabListData?) {}
            override fun hotWords(list: List<HotWordsInfo>?) {}
        })
        presenter.getFuzzySearchList(MD5Util.getPublicParams(app) + mapOf("keyword" to "消", "pageNum" to 1))
        waitFor { names != null }
        assertEquals(listOf("方块消消乐"), names!!.map { it.name })
    }

    @Test
    fun suggestionsListedWithAnEmptyKeyShowTheirNames() {
        val adapter = FuzzySearchAdapter(app)
        adapter.setDatas(listOf(FuzzySearchInfo().apply { name = "方块消消乐" }), "")
        val row = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(row, 0)
        assertEquals("方块消消乐", row.nameTv.text.toString())
    }

    /** The result list's adapter, with the load-more footer the presenter drives. */
    class Results : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(android.R.layout.simple_list_item_1), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {}
    }

    @Test
    fun searchingAKeywordListsTheServersAppsThatMatchIt() {
        val results = Results()
        var done = false
        val presenter = AppCommonPresenter(results, app, LoadSir.getDefault().register(FrameLayout(app)),
            object : AppCommonContract.View {
                override fun fuzzySearch(tages: List<HomeSearchLabel>?) {}
                override fun hideLoadView() { done = true }
            })
        presenter.getAppSearchList("江湖", 1, true, false)
        waitFor { done }
        assertEquals(listOf("剑影江湖"), results.data.map { it.app.name })
    }

    @Test
    fun refreshingTheOnlineSearchWhenItsOnlyAppIsGoneListsNoAppAnyMore() {
        server.store.insert("apps", HashMap(server.store.find("apps", "id", 2)!!) + mapOf("id" to 9001, "name" to "在线象棋"))
        val results = Results()
        var done = 0
        val presenter = AppCommonPresenter(results, app, LoadSir.getDefault().register(FrameLayout(app)),
            object : AppCommonContract.View {
                override fun fuzzySearch(tages: List<HomeSearchLabel>?) {}
                override fun hideLoadView() { done++ }
            })
        try {
            presenter.getAppSearchList("在线", 1, true, false)
            waitFor { done == 1 }
            assertEquals(listOf("在线象棋"), results.data.map { it.app.name })
        } finally {
            server.store.delete("apps") { Store.same(it["id"], 9001) }
        }
        presenter.getAppSearchList("在线", 1, true, false) // pulled to refresh
        waitFor { done == 2 }
        assertEquals(emptyList<String>(), results.data.map { it.app.name })
    }

    @Test
    fun theGameLibrarysSearchBoxGetsTheServersTextHotWords() {
        val vm = BmSearchVM()
        vm.loadKeyWord(RequestParams.buildBasicStringParams(app))
        waitFor { vm.hotWords.value != null }
        assertEquals(listOf("星海远航", "剑影江湖"), vm.hotWords.value!!.map { it.word })
    }
}
