package com.torvenix.pellanix.usercenter

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.base.config.AppConfig
import app.usercenter.dialog.UserListPopup
import app.util.UserListStore
import app.util.TTAdInitializer
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.accounttransaction.ui.fragment.TreasureRecordFragment
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.sandbox.dialog.CustomModUnInstallDialog
import com.torvenix.pellanix.sandbox.ui.activity.ShaheCSJActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.CashCouponActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.UseRecordsActivity
import com.torvenix.pellanix.usercenter.ui.fragment.cashflow.GameExclusiveCouponFragment
import com.torvenix.pellanix.usercenter.ui.fragment.cashflow.PlatformCouponFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Store

/**
 * The usercenter, trading and sandbox screens and handlers that nothing in the program opens yet (no route, tab or
 * caller names them), opened as Android would, each showing its views on the back-end stand-in's rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserTradeSandboxScreensTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = UserCenterScreens.start()
    }

    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun theVoucherPageCountsAndListsThePlatformAndTheGameVouchers() {
        StandInApp.logIn()
        server.store.insert("app_voucher_receipts", Store.row("voucherId", 2, "userId", 1))
        val activity = Robolectric.buildActivity(CashCouponActivity::class.java).setup().get()
        val navigator = activity.findViewById<MagicIndicator>(R.id.magic_indicator).navigator as CommonNavigator
        fun title(i: Int) = ((navigator.getPagerTitleView(i) as BadgePagerTitleView).innerPagerTitleView as TextView).text.toString()
        waitFor("the counts") { title(1) == "游戏专属券(1)" }
        assertEquals("平台券(1)", title(0)) // 李逍遥's one usable voucher: the others are used or past

        fun list(tab: Class<*>) = activity.supportFragmentManager.fragments.first { tab.isInstance(it) }
            .requireView().findViewById<RecyclerView>(R.id.recycler_view).let { UserCenterScreens.laidOut(it) }
        waitFor("the platform vouchers") { texts(list(PlatformCouponFragment::class.java), R.id.tv_denomination).size == 1 }
        assertEquals(listOf("¥5"), texts(list(PlatformCouponFragment::class.java), R.id.tv_denomination))
        activity.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val game = GameExclusiveCouponFragment::class.java
        waitFor("the game's voucher") { texts(list(game), R.id.tv_requirement).size == 1 }
        assertEquals(listOf("满50元可用"), texts(list(game), R.id.tv_requirement))
        assertEquals(listOf("仅限《魔塔物语》使用"), texts(list(game), R.id.tv_scope_application))
    }

    @Test
    fun aCardsUseRecordsListTheBillsItPaid() {
        StandInApp.logIn()
        server.store.insert("user_bills", Store.row("userId", 1, "orderNo", "BM202612090003", "transName", "星海远航-月卡",
            "bmbCardRelationId", "201", "bmbCardAmount", 1200, "createTime", "2026-12-09 10:00:00"))
        val activity = Robolectric.buildActivity(UseRecordsActivity::class.java,
            Intent(app, UseRecordsActivity::class.java).putExtra("relationId", "201")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the card's records") { texts(UserCenterScreens.laidOut(list), R.id.txt_mybill_title).size == 1 }
        assertEquals(listOf("星海远航-月卡"), texts(list, R.id.txt_mybill_title))
        assertEquals(listOf("-12.00"), texts(list, R.id.txt_mybill_money))
    }

    @Test
    fun theTreasureRecordsListTheTreasuresTheUserHoldsCodesIn() {
        StandInApp.logIn(2, "token-zhaolinger")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, TreasureRecordFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.rv_treasure_record)
        waitFor("the records") { texts(UserCenterScreens.laidOut(list), R.id.tv_tradeTitle).size == 1 }
        assertEquals(listOf("Level 45 knight with a dragon mount"), texts(list, R.id.tv_tradeTitle))
        assertEquals(listOf("夺宝码：2个"), texts(list, R.id.tv_join_status))
        assertEquals(listOf("进行中"), texts(list, R.id.tv_treasure_status))
    }

    @Test
    fun theSplashAdPageShowsTheAdAndItsDialogsHandTheirChoiceOn() {
        TTAdInitializer.init(app)
        val splash = Robolectric.buildActivity(ShaheCSJActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, splash.findViewById<RelativeLayout>(R.id.advPraent).childCount)

        val chosen = mutableListOf<Pair<Int, Int>>()
        val dialog = CustomModUnInstallDialog(3, splash, { mode, position -> chosen += mode to position }, {})
        dialog.show()
        assertEquals(listOf("启动游戏", "确认卸载", "取消"), listOf(dialog.binding.appStart, dialog.binding.confirmUninstall,
            dialog.binding.cancel).map { it.text.toString() })
        dialog.binding.appStart.performClick()
        assertEquals(listOf(AppConfig.pageIndex to 3), chosen)

        // the accounts drop-down lists the accounts kept on the phone; a tap hands one on
        UserListStore.saveUser(SimpleUser("zhaolinger", "654321"))
        val picked = mutableListOf<String?>()
        val popup = UserListPopup(splash).apply {
            listener = object : UserListPopup.UserSelectListener {
                override fun onUserSelected(user: SimpleUser?) { picked += user?.username }
            }
        }
        popup.show(splash.findViewById(R.id.advPraent))
        val accounts = UserCenterScreens.laidOut(popup.recyclerView!!)
        assertEquals("zhaolinger", texts(accounts, R.id.tv_user_name)[0])
        popup.onItemClick(popup.adapter!!, accounts.getChildAt(0), 0)
        assertEquals(listOf<String?>("zhaolinger"), picked)
    }
}
