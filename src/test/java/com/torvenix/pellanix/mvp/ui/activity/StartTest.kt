package com.torvenix.pellanix.mvp.ui.activity

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import app.core.base.config.AppConfig
import app.common.util.LoadSirHelper
import app.util.ActivityStack
import app.util.PreferenceHelper
import app.startup.core.init.manager.InitializationManager
import com.torvenix.pellanix.basecommons.TestBackend
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start: LoadingActivity asks for the privacy policy on the first start, then for the
 * permissions, then the start page's ad, and ends in MainActivity, also when the ad fails.
 * MainActivity shows its five tabs; the transaction tab loads its list when it is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = TestBackend.reset()
        InitializationManager.init(app)
    }

    private fun grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun start(): ActivityController<LoadingActivity> =
        Robolectric.buildActivity(LoadingActivity::class.java).setup()

    private fun nextActivity(controller: ActivityController<LoadingActivity>): String? =
        shadowOf(controller.get()).nextStartedActivity?.component?.className

    private fun click(dialog: BmCommonDialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun agreedPrivacyPolicyGoesOnToTheStartPageAndMainActivity() {
        grantPermissions()
        TestBackend.answers["api/layout/pages/startPeacock"] = """{"status":1,"msg":"","content":{"id":1,"templates":[]}}"""
        val controller = start()
        val dialog = ShadowDialog.getLatestDialog() as BmCommonDialog
        assertTrue(dialog.isShowing)

        click(dialog, R.id.tv_confirm)
        TestBackend.idleUntil { controller.get().isFinishing }

        assertTrue(PreferenceHelper.getBoolean(AppConfig.sdkInMainActivityKey))
        assertEquals(1, TestBackend.requestsTo("api/layout/pages/startPeacock").size)
        assertEquals(LoadingActivity.MAIN_ACTIVITY, nextActivity(controller))
    }

    @Test
    fun refusedPrivacyPolicyStartsNothing() {
        grantPermissions()
        val controller = start()
        click(ShadowDialog.getLatestDialog() as BmCommonDialog, R.id.tv_cancel)

        assertFalse(PreferenceHelper.getBoolean(AppConfig.sdkInMainActivityKey))
        assertTrue(TestBackend.requests.isEmpty())
        assertNull(nextActivity(controller))
        assertFalse(controller.get().isFinishing)
    }

    @Test
    fun failedStartPageStillOpensMainActivity() {
        PreferenceHelper.putBoolean(AppConfig.sdkInMainActivityKey, true)
        grantPermissions()
        TestBackend.answers["api/layout/pages/startPeacock"] = """{"status":-1,"msg":"server error"}"""
        val controller = start()
        TestBackend.idleUntil { controller.get().isFinishing }

        assertEquals(LoadingActivity.MAIN_ACTIVITY, nextActivity(controller))
    }

    @Test
    fun splashAdOfTheStartPageIsShownThenMainActivityOpens() {
        PreferenceHelper.putBoolean(AppConfig.sdkInMainActivityKey, true)
        grantPermissions()
        TestBackend.answers["api/layout/pages/startPeacock"] = """{"status":1,"msg":"","content":{"id":1,"templates":[{"code":"adv","data":[
            {"id":11,"openSyvimexSource":2,"openSyvimexAdId":"splash-main","interstitialSyvimexSource":2}]}]}}"""
        val controller = start()
        TestBackend.idleUntil { controller.get().isFinishing }

        val container = controller.get().mLayoutAdvCenter!!
        assertEquals(1, container.childCount)
        assertEquals(LoadingActivity.MAIN_ACTIVITY, nextActivity(controller))
    }

    @Test
    fun deniedPermissionsAreExplainedOnceThenTheStartGoesOn() {
        PreferenceHelper.putBoolean(AppConfig.sdkInMainActivityKey, true)
        TestBackend.answers["api/layout/pages/startPeacock"] = """{"status":1,"msg":"","content":{"id":1,"templates":[]}}"""
        val controller = start()
        val activity = controller.get()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(LoadingActivity.REQUEST_PERMISSIONS, asked.requestCode)

        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val dialog = ShadowDialog.getLatestDialog() as BmCommonDialog
        assertTrue(dialog.isShowing)
        assertTrue(TestBackend.requests.isEmpty())

        click(dialog, R.id.tv_cancel)
        TestBackend.idleUntil { activity.isFinishing }
        assertEquals(LoadingActivity.MAIN_ACTIVITY, nextActivity(controller))
    }

    @Test
    fun mainActivityShowsFiveTabsAndTheTransactionTabLoadsItsListWhenShown() {
        LoadSirHelper.registerCallbacks() // as BmApplication does
        val goods = "api/account-trans/v1/goods-info/sale/latest"
        TestBackend.answers[goods] = """{"status":1,"msg":"","content":[
            {"goodsId":7,"gameId":101,"gameName":"仙剑","tradeTitle":"满级账号","price":9900},
            {"goodsId":8,"gameId":101,"gameName":"仙剑","tradeTitle":"新手账号","price":1200}]}"""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.tab_content)
        assertEquals(6, pager.adapter!!.count) // the five tabs' pages and the video home's
        assertEquals(0, pager.currentItem)
        assertTrue(TestBackend.requestsTo(goods).isEmpty())

        activity.findViewById<View>(R.id.radio_transaction).performClick()
        val list = activity.supportFragmentManager.fragments
            .first { it is com.torvenix.accounttransaction.ui.fragment.BmTransactionFragment }
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        TestBackend.idleUntil { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 2 }

        assertEquals(1, pager.currentItem)
        assertEquals(1, TestBackend.requestsTo(goods).size)
        // the current tab's label is told apart by its colour
        val home = activity.findViewById<android.widget.RadioButton>(R.id.tag_home)
        val transaction = activity.findViewById<android.widget.RadioButton>(R.id.tag_transaction)
        assertTrue(transaction.isChecked && !home.isChecked)
        assertNotEquals(home.currentTextColor, transaction.currentTextColor)
    }

    @Test
    fun theMainScreenStartsThePayPluginTheRechargeScreenOpensWith() {
        LoadSirHelper.registerCallbacks() // as BmApplication does
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val recharge = Robolectric.buildActivity(BmRechargeActivity::class.java).setup().get()
        assertFalse(recharge.isFinishing)
    }

    /** The texts shown under [view], with their views. */
    private fun shownTexts(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shownWords(view: View): List<String> = shownTexts(view).filter { it.height > 0 && it.width > 0 }.map { it.text.toString() }

    /** The first-use guide's page over the main screen (NewbieGuide's), or null when none is shown. */
    private fun guidePage(activity: MainActivity): ViewGroup? = (activity.window.decorView as ViewGroup).let { decor ->
        (0 until decor.childCount).map { decor.getChildAt(it) }.lastOrNull { it.javaClass.simpleName == "PageLayout" } as ViewGroup?
    }

    @Test
    fun theMainScreensGuideIsReadAndTappedAwayAndBackAsksWhetherToExit() {
        LoadSirHelper.registerCallbacks() // as BmApplication does
        TestBackend.answers["api/layout/pages/appHome"] = """{"status":1,"msg":"","content":{"pageCode":"appHome","templates":[
            {"id":35,"code":"menu","orderStyle":2,"dataId":35,"data":[{"id":1,"name":"小游戏","icon":"","jumpType":2,"jumpUrl":"bm://page.miniGamePage"}]}]}}"""
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        ActivityStack.push(controller.get()) // as BmApplication does for each activity created
        val activity = controller.setup().get()
        TestBackend.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            guidePage(activity)?.let { shownWords(it).isNotEmpty() } == true
        }
        val guide = guidePage(activity)!!
        assertEquals(setOf(activity.getString(R.string.start_guide_home_tab), activity.getString(R.string.start_guide_mod_tab),
            activity.getString(R.string.start_guide_go_on)), shownWords(guide).toSet())
        guide.performClick() // the next page, the BT menu entry's, is passed over: the menu has none
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(guidePage(activity))

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        val words = shownWords(exit.window!!.decorView)
        assertTrue(words.toString(), words.containsAll(listOf("取消", "退出")) && words.any { it.startsWith("确定退出") })
        exit.findViewById<View>(R.id.tv_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(exit.isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aNewerVersionOnTheServerShowsTheUpdateDialogWithItsButtons() {
        LoadSirHelper.registerCallbacks() // as BmApplication does
        TestBackend.answers["api/platform/v1/package-version/get"] = """{"isRequestSuccess":true,"status":1,"msg":"","content":{
            "versionNo":"9999001","versionName":"9.9.9","size":"32.5MB","downloadUrl":"apk/new.apk","updateLog":"修复已知问题","forceUpdateState":0}}"""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.idleUntil { activity.supportFragmentManager.findFragmentByTag("update") != null }
        shadowOf(Looper.getMainLooper()).idle()
        val update = ShadowDialog.getLatestDialog()
        val words = shownWords(update.window!!.decorView)
        assertTrue(words.toString(), words.containsAll(listOf("发现新版本", " V9.9.9", "更新大小：32.5MB", "修复已知问题", "下次再说", "立即更新")))
        update.findViewById<View>(R.id.tv_next_time).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(update.isShowing)
    }
}
