package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.appcenter.popup.RebateNoticeDialog
import app.appcenter.popup.ShareAppDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.appcenter.databinding.ActivityNewGameStartingBinding
import com.torvenix.pellanix.appcenter.databinding.ActivityNewGameStartingBindingImpl
import com.torvenix.pellanix.appcenter.databinding.DialogShareRewardBinding
import com.torvenix.pellanix.appcenter.databinding.DialogShareRewardBindingImpl
import com.torvenix.pellanix.appcenter.databinding.FragmentAppShareDetailsBinding
import com.torvenix.pellanix.appcenter.ui.fragment.AppSearchListFragment
import com.torvenix.pellanix.appcenter.ui.fragment.GameRankFragment
import com.torvenix.pellanix.appcenter.ui.fragment.OneYuanColumnFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsStrategyFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeNewTourFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.Store
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The appcenter screens, pages and dialogs brought into the build that nothing in the program opens yet:
 * each opens on StandInApp's set-up and shows its views with their words.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BroughtInScreensTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = StandInApp.app()
        ARouter.init(app)
    }

    @After
    fun tearDown() {
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun theReportScreenShowsTheSharedGameAndItsForm_andItsToggleOpensTheUserChecks() {
        val intent = Intent(app, AppReportActivity::class.java)
            .putExtra("gameName", "星海远航").putExtra("gameDownloads", 12345).putExtra("gameSize", "56M")
            .putExtra("nikeName", "林月如")
        val report = Robolectric.buildActivity(AppReportActivity::class.java, intent).setup().get()
        assertEquals("星海远航", text(report, R.id.report_game_name))
        assertEquals("1.2万人在玩", text(report, R.id.report_game_downloads))
        assertEquals("56M", text(report, R.id.report_game_size))
        assertEquals("林月如", text(report, R.id.report_user_name))
        assertEquals(app.getString(R.string.report_describe_email), text(report, R.id.tv_contact_email))
        val checks = report.findViewById<View>(R.id.user_violations_layout)
        assertEquals(View.GONE, checks.visibility)
        report.findViewById<View>(R.id.user_violations).performClick()
        assertEquals(View.VISIBLE, checks.visibility)
        assertEquals("昵称违规", report.findViewById<CheckBox>(R.id.cb_nick_name_violation).text.toString())
    }

    @Test
    fun aReportWithAUserCheckAndAReasonSendsTheUserReportBesideTheReasonReport() {
        StandInApp.logIn()
        StandInApp.server.store.insert("audit_reasons", Store.row("id", 201, "platformId", 1, "content", "游戏无法下载", "systemModule", "APP_SHARE"))
        // the stand-in has no route for the user-info report: this one keeps each it gets
        val tipOffs = CopyOnWriteArrayList<Map<String, String>>()
        StandInApp.server.router.add("api/platform/v1/report/tip-off") { req -> tipOffs.add(LinkedHashMap(req.params)); "" }
        val intent = Intent(app, AppReportActivity::class.java).putExtra("targetId", 7L).putExtra("targetUserId", 9L)
        val report = Robolectric.buildActivity(AppReportActivity::class.java, intent).setup().get()
        val reasons = report.findViewById<RecyclerView>(R.id.report_recyclerView)
        StandInApp.waitFor("the report reasons") { reasons.adapter!!.itemCount == 1 }
        report.findViewById<View>(R.id.comment_violations).performClick()
        reasons.measure(0, 0); reasons.layout(0, 0, 1000, 1000)
        reasons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        report.findViewById<View>(R.id.user_violations).performClick()
        report.findViewById<CheckBox>(R.id.cb_head_icon_violation).isChecked = true
        report.binding!!.actionBar.rightTitle!!.performClick()
        StandInApp.waitFor("the reason report") { StandInApp.server.store.find("user_reports", "targetId", "7") != null }
        assertEquals("游戏无法下载", StandInApp.server.store.find("user_reports", "targetId", "7")!!["reason"])
        StandInApp.waitFor("the user-info report") { tipOffs.isNotEmpty() }
        assertEquals("9", tipOffs.single()["targetId"])
        assertEquals("2", tipOffs.single()["targetTypes"])
    }

    @Test
    fun theHistoricalActivitiesScreenShowsTheGamesTitleAndItsList() {
        val intent = Intent(app, GameHistoricalActivity::class.java).putExtra("appId", "1").putExtra("appName", "星海远航")
        val history = Robolectric.buildActivity(GameHistoricalActivity::class.java, intent).setup().get()
        assertTrue(history.findViewById<View>(R.id.action_bar).isShown)
        assertTrue(history.findViewById<RecyclerView>(R.id.recycle_view).adapter != null)
    }

    @Test
    fun theRebateCodesDialogListsEachCodeWithItsCopyButton_andTheShareDialogItsChoices() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val code = RebateGiftCodeBean().apply { actTitle = "首充礼包"; cardNo = "BM2024" }
        RebateNoticeDialog(screen, mutableListOf(code)).show()
        val notice = ShadowDialog.getLatestDialog()
        val list = notice.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("首充礼包", row.findViewById<TextView>(R.id.tv_rebate_gift_name).text.toString())
        assertEquals("礼包码：BM2024", row.findViewById<TextView>(R.id.tv_rebate_gift_code).text.toString())
        assertEquals("复制", row.findViewById<TextView>(R.id.tv_copy).text.toString())
        notice.dismiss()
        ShareAppDialog(screen, null).show()
        val share = ShadowDialog.getLatestDialog()
        assertEquals("不保存", share.findViewById<TextView>(R.id.tv_not_preserved).text.toString())
        assertEquals("取消", share.findViewById<TextView>(R.id.tv_cancel).text.toString())
    }

    private fun host(page: Fragment): Fragment {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    @Test
    fun theNewGamesPageShowsItsTwoTabs_andEachTabShowsItsPage() {
        val page = host(HomeNewTourFragment()) as HomeNewTourFragment
        val online = page.requireView().findViewById<TextView>(R.id.tv_new_online_games)
        val single = page.requireView().findViewById<TextView>(R.id.tv_single_new_product)
        assertEquals("网游新品", online.text.toString())
        assertEquals("单机新品", single.text.toString())
        assertTrue(page.childFragmentManager.findFragmentByTag("newOnlineGames")!!.isVisible)
        single.performClick()
        page.childFragmentManager.executePendingTransactions()
        assertTrue(page.childFragmentManager.findFragmentByTag("singleNewProduct")!!.isVisible)
        assertTrue(page.childFragmentManager.findFragmentByTag("newOnlineGames")!!.isHidden)
    }

    @Test
    fun theNewGamesPageStillSwitchesItsTabsAfterItsScreenIsRecreated() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, HomeNewTourFragment()).commitNow()
        screen.recreate()
        val page = screen.get().supportFragmentManager.fragments.filterIsInstance<HomeNewTourFragment>().single()
        page.requireView().findViewById<TextView>(R.id.tv_single_new_product).performClick()
        page.childFragmentManager.executePendingTransactions()
        assertTrue(page.childFragmentManager.findFragmentByTag("singleNewProduct")!!.isVisible)
        assertTrue(page.childFragmentManager.findFragmentByTag("newOnlineGames")!!.isHidden)
    }

    @Test
    fun theRankPageShowsItsTabsOverItsPages() {
        val page = host(GameRankFragment())
        assertTrue(page.requireView().findViewById<View>(R.id.radio_group).isShown)
        assertTrue(page.requireView().findViewById<View>(R.id.view_pager) != null)
    }

    @Test
    fun theSearchResultsPageShowsItsResultsList() {
        val args = android.os.Bundle().apply { putString("jump_common_list_keyword", "星海"); putString("code", "code") }
        val page = host(AppSearchListFragment.newInstance(args))
        assertTrue(page.requireView().findViewById<RecyclerView>(R.id.rv_search).adapter != null)
    }

    @Test
    fun theOneYuanColumnPageShowsItsListAndItsBuyRow() {
        val page = host(OneYuanColumnFragment.newInstance(1))
        assertTrue(page.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter != null)
        assertTrue(page.requireView().findViewById<View>(R.id.tv_one_yuan_vip) != null)
    }

    @Test
    fun theOneYuanColumnPageShowsItsListAgainWhenItsViewIsRebuilt() {
        val page = host(OneYuanColumnFragment.newInstance(1))
        page.parentFragmentManager.beginTransaction().detach(page).commitNow()
        page.parentFragmentManager.beginTransaction().attach(page).commitNow()
        assertTrue(page.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter != null)
    }

    @Test
    fun theStrategyTabShowsItsListInItsRefreshLayout() {
        val page = host(AppDetailsStrategyFragment.getInstance(1))
        assertTrue(page.requireView().findViewById<View>(R.id.refreshLayout).isShown)
        assertTrue(page.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter != null)
    }

    @Test
    fun theSharedAppDetailsBindingInflatesItsRowsAndItsCloudArchivingPart() {
        val binding = FragmentAppShareDetailsBinding.inflate(LayoutInflater.from(app))
        assertEquals(R.id.ll_appDetail_imgContainer, binding.rowFour.id)
        assertEquals(R.id.linear_guess_you_like, binding.rowOne.id)
        assertEquals(R.id.topic_test, binding.gameList.id)
        assertTrue(binding.root.findViewById<View>(R.id.tv_cloud_archiving_title) === binding.cloudArchiving.tvCloudArchivingTitle)
    }

    @Test
    fun theNewGameStartingAndShareRewardBindingsInflateThroughDataBindingUtilWithTheirViews() {
        val inflater = LayoutInflater.from(app)
        val starting = DataBindingUtil.inflate<ActivityNewGameStartingBinding>(inflater, R.layout.activity_new_game_starting, null, false)
        assertTrue(starting is ActivityNewGameStartingBindingImpl)
        assertTrue(starting.recyclerView.parent === starting.refreshLayout)
        assertTrue(starting.backButton.parent === starting.backLayout)
        assertEquals(R.id.tv_title, starting.titleText.id)
        val reward = DataBindingUtil.inflate<DialogShareRewardBinding>(inflater, R.layout.dialog_share_reward, null, false)
        assertTrue(reward is DialogShareRewardBindingImpl)
        assertTrue(reward.rbRewardOne.parent === reward.rewardOneGroupLayout)
        assertEquals(R.id.rg_reward_group, reward.rewardRadioGroup.id)
        assertEquals(R.id.btn_reward, reward.btnReward.id)
        assertTrue(reward.root.findViewById<View>(R.id.id_set_show_message) === reward.rewardNetWorkError.showMessageText)
        assertTrue(reward.rewardLoadFailure.root.parent === reward.root)
    }
}
