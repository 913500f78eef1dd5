package com.torvenix.pellanix.mvp.ui

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.datacollect.bean.MJBDataInfo
import com.google.gson.Gson
import com.melvoto.mvp.bean.AtModelPageInfo
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.xml.XMLUserUtils
import com.torvenix.basecommonres.utils.LoadSirUtils
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.data.appdetails.AppDetailEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.data.cashflow.FlowingInfo
import com.torvenix.pellanix.data.information.InformationBean
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.activity.DisclaimerActivity
import com.torvenix.pellanix.mvp.ui.activity.task.SyvimexMallActivity
import com.torvenix.pellanix.mvp.ui.activity.user.BmBeanDetailsActivity
import com.torvenix.pellanix.mvp.ui.activity.user.RevenueExpenditureActivity
import com.torvenix.pellanix.mvp.ui.dialog.AppNoticeDialog
import com.torvenix.pellanix.mvp.ui.dialog.BmUserPop
import com.torvenix.pellanix.mvp.ui.dialog.CommentSortPup
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailTailFragment
import com.torvenix.pellanix.mvp.ui.fragment.home.AppraisalFragment
import com.torvenix.pellanix.mvp.ui.fragment.home.StrategyFragment
import com.torvenix.pellanix.mvp.ui.fragment.user.ApplicationRecordFragment
import com.torvenix.pellanix.mvp.ui.fragment.user.CollectionRecordsFragment
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateInfoDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The first generation's screens that nothing in the program opens: each, opened as its code would be,
 * shows its views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirstGenerationScreensTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = StandInApp.app()
    }

    private fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun <T : Fragment> hosted(page: T): T {
        host().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    /** The texts shown under [root] (laid out, not hidden). */
    private fun shownTexts(root: View): List<String> =
        views(root).filter { it is TextView && it.isShown && it.height > 0 }.map { (it as TextView).text.toString() }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theDisclaimerAndTheMallShowTheirTitleAndLoadTheirPage() {
        val disclaimer = Robolectric.buildActivity(DisclaimerActivity::class.java).setup().get()
        assertTrue(shownTexts(disclaimer.window.decorView).contains("免责声明"))
        assertEquals(BmConstants.DISCLAIMER_URL, shadowOf(disclaimer.findViewById<com.tencent.smtt.sdk.WebView>(R.id.id_wv_activity_forum_webview).view as android.webkit.WebView).lastLoadedUrl)

        val url = StandInApp.server.url() + "syvimex-h5/mall/index.html"
        val mall = Robolectric.buildActivity(SyvimexMallActivity::class.java,
            Intent(app, SyvimexMallActivity::class.java).putExtra("webUrl", url).putExtra("title", "八门商城")).setup().get()
        assertTrue(shownTexts(mall.window.decorView).contains("八门商城"))
        val web = mall.findViewById<com.tencent.smtt.sdk.WebView>(R.id.id_wv_activity_forum_webview)
        assertEquals(url, shadowOf(web.view as android.webkit.WebView).lastLoadedUrl)
    }

    @Test
    fun theIncomeAndExpenditureListOpensARecordsDetails() {
        LoadSirUtils.initLoad() // the state pages BmApplication registers at start
        val list = Robolectric.buildActivity(RevenueExpenditureActivity::class.java).setup().get()
        assertTrue(shownTexts(list.window.decorView).contains("收支明细"))
        // a page of records, as the presenter hands the server's flowingList answer on
        val record = FlowingInfo().apply {
            transFlag = 2; transAmountStr = "30"; transName = "购买礼包"; createTime = "2024-05-01 10:00:00"; orderNo = "NO123"
        }
        list.flowingList(AtModelPageInfo<FlowingInfo>().apply { content = listOf(record) })
        shadowOf(Looper.getMainLooper()).idle()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("购买礼包", "2024-05-01 10:00:00", "-30"), shownTexts(rows))
        rows.getChildAt(0).performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(BmBeanDetailsActivity::class.java.name, opened.component!!.className)
        val details = Robolectric.buildActivity(BmBeanDetailsActivity::class.java, opened).setup().get()
        assertTrue(shownTexts(details.window.decorView).containsAll(listOf("-30", "交易名称：购买礼包", "订单编号：NO123")))
    }

    @Test
    fun theAppDetailsTailShowsTheAppsBriefAndInformation() {
        val game = AppInfoEntity().apply {
            app = AppEntity().apply { id = 7; name = "王国守卫" }
            appDetail = AppDetailEntity().apply { introduction = "守护王国的塔防游戏"; content = "语言：<br>中文" }
        }
        val tail = hosted(AppDetailTailFragment.getInstance(game, "0"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTexts(tail.requireView()).toString(),
            shownTexts(tail.requireView()).containsAll(listOf("产品简介", "守护王国的塔防游戏", "产品信息", "中文")))
    }

    @Test
    fun theRebateCodesDialogListsTheCodesAndCopiesOne() {
        val code = RebateGiftCodeBean().apply { actTitle = "首充返利礼包"; cardNo = "FL-2024"; orderTime = "2024-05-01" }
        val dialog = AppNoticeDialog.createNewDialog(host(), listOf(code))
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTexts(dialog.window!!.decorView).containsAll(listOf("首充返利礼包", "礼包码：FL-2024", "充值时间：2024-05-01", "复制", "知道了")))
        dialog.findViewById<View>(R.id.tv_copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("FL-2024", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aRebateCodeWithoutItsOrderTimeShowsNoTime() {
        val code = RebateGiftCodeBean().apply { actTitle = "首充返利礼包"; cardNo = "FL-2024" }
        val dialog = AppNoticeDialog.createNewDialog(host(), listOf(code))
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTexts(dialog.window!!.decorView).toString(), shownTexts(dialog.window!!.decorView).contains("充值时间："))
    }

    @Test
    fun theGiftRecordAndArticlePagesShowTheirLists() {
        for (page in listOf(hosted(ApplicationRecordFragment()), hosted(CollectionRecordsFragment()))) {
            val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            assertTrue(page.javaClass.simpleName, list.isShown && list.height > 0)
        }
        for (page in listOf(hosted(AppraisalFragment.newInstance()), hosted(StrategyFragment()))) {
            val list = page.requireView().findViewById<RecyclerView>(com.torvenix.forum.R.id.recyclerView)
            assertTrue(page.javaClass.simpleName, list.isShown && list.height > 0)
        }
    }

    @Test
    fun anArticleWhoseTitleHoldsAnAmpersandOpensWithItsWholeTitle() {
        val page = hosted(StrategyFragment())
        page.getInformationList(listOf(Gson().fromJson("""{"id":"7","title":"刀剑&魔法","updatetime":"1700000000"}""", InformationBean::class.java)))
        val list = page.requireView().findViewById<RecyclerView>(com.torvenix.forum.R.id.recyclerView)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, 0)
        val webUrl = shadowOf(page.requireActivity()).nextStartedActivity.getStringExtra("webUrl")
        assertEquals("刀剑&魔法", Uri.parse(webUrl).getQueryParameter("name"))
    }

    @Test
    fun theUpdateDialogShowsItsButtonAndItsCloseButtonPutsTheUpdateOff() {
        val activity = host()
        val dialog = UpdateInfoDialog.newInstance(MJBDataInfo())
        var putOff = false
        dialog.setOnButtonClickListener(object : UpdateInfoDialog.OnButtonClickListener {
            override fun onPositiveClick(v: View) {}
            override fun onNegativeClick(v: View) { putOff = true }
            override fun onNoStronger(v: View) {}
        })
        dialog.show(activity.supportFragmentManager, "update")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTexts(dialog.dialog!!.window!!.decorView).contains("立即更新"))
        dialog.requireView().findViewById<View>(R.id.id_iv_fragment_update_wait).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(putOff)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theDropDownsShowTheirChoicesAndHandThePickedOneOn_theAccountsOneForgetsOne() {
        val anchor = host().window.decorView
        val sort = CommentSortPup(anchor.context)
        var reversed = false
        sort.setOnSortPostClickListener(object : CommentSortPup.OnSubmitSortClickListener {
            override fun onPositiveSequenceClick() {}
            override fun onReverseOrderClick() { reversed = true }
        })
        sort.initPopupWindow(anchor)
        val sortPopup = shadowOf(app).latestPopupWindow
        assertEquals(listOf("正序", "倒序"), views(sortPopup.contentView).filterIsInstance<TextView>().map { it.text.toString() })
        sortPopup.contentView.findViewById<View>(R.id.tv_reverse_order).performClick()
        assertTrue(reversed)
        assertFalse(sortPopup.isShowing)

        XMLUserUtils.saveData(SimpleUser("lixiaoyao", "123456"))
        XMLUserUtils.saveData(SimpleUser("zhaolinger", "654321"))
        var picked: SimpleUser? = null
        val accounts = BmUserPop(anchor.context)
        accounts.setOnUserClickListener { picked = it }
        accounts.initPopupWindow(anchor)
        val accountsPopup = shadowOf(app).latestPopupWindow
        val users = accountsPopup.contentView.findViewById<RecyclerView>(R.id.recycler_view)
        users.measure(0, 0); users.layout(0, 0, 720, 1000)
        val names = (0 until users.childCount).map { users.getChildAt(it).findViewById<TextView>(com.torvenix.braroria.R.id.tv_user_name).text.toString() }
        assertEquals(setOf("lixiaoyao", "zhaolinger"), names.toSet())
        // 删除 forgets an account; tapping one hands it on
        users.getChildAt(names.indexOf("lixiaoyao")).findViewById<View>(R.id.ib_user_clear).performClick()
        assertEquals(listOf("zhaolinger"), XMLUserUtils.getAllUsers().map { it.username })
        users.measure(0, 0); users.layout(0, 0, 720, 1000)
        users.getChildAt(0).performClick()
        assertEquals("654321", picked!!.password)
        assertFalse(accountsPopup.isShowing)
    }
}
