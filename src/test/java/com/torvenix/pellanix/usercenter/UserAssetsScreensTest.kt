package com.torvenix.pellanix.usercenter

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.JumpRouter
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.appcenter.ui.activity.BillDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.MyBillActivity
import com.torvenix.pellanix.appcenter.ui.adapter.MyBillAdapter
import com.torvenix.pellanix.basecommons.bean.DateBean
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.task.ActivityCenter
import com.torvenix.pellanix.mvp.ui.adapter.ActivityCenterAdapter
import com.torvenix.pellanix.usercenter.ui.activity.MyEightGateCoinActivity
import com.torvenix.pellanix.widget.wheelView.NumericWheelAdapter
import com.torvenix.pellanix.widget.wheelView.WheelView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Store
import java.util.Locale

/** The user's assets screens as the server's links open them (JumpRouter), on the back-end stand-in's rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserAssetsScreensTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = UserCenterScreens.start()
    }

    @Test
    fun theActivityLinkListsTheServersActivitiesAndARowOpensItsPage() {
        server.store.insert("webActivities", Store.row("activityCode", "autumn", "title", "秋季活动", "content", "已结束的活动",
            "icon", "img/795548.png", "startTime", "2020-09-01 00:00:00", "endTime", "2020-10-01 00:00:00"))
        JumpRouter.openJumpUrl(app, "bm://page.activity", null)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(ActivityCenter::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as ActivityCenterAdapter
        val activities = server.store.table("webActivities")
        waitFor("the activity list") { adapter.data.size == activities.size }
        assertEquals(activities.map { it["title"] }, adapter.data.map { it.title })
        // the one ended in 2020 (added last) is over, the others (no dates) run
        assertEquals(List(activities.size - 1) { "进行中" } + "已结束", adapter.data.map { it.statusStr })

        activity.onItemClick(adapter, list, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, page.component!!.className)
        assertEquals(server.url() + "h5/activity/vipday", page.getStringExtra("url"))
    }

    @Test
    fun theBillLinkListsTheUsersBillsNewestFirstAndADateRangeNarrowsThem() {
        StandInApp.logIn()
        JumpRouter.openJumpUrl(app, "bm://page.user.bill", null)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MyBillActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MyBillActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as MyBillAdapter
        waitFor("the bills") { adapter.data.size == 2 }
        assertEquals(listOf("剑影江湖-月卡", "星海远航-60钻石"), adapter.data.map { it.transName })
        assertEquals(listOf("30.00", "6.00"), adapter.data.map { it.transAmountStr })

        // a bill paid by voucher and coins shows both parts in its details
        activity.onItemClick(adapter, list, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val details = Robolectric.buildActivity(BillDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(listOf("现金券", "-5.00", "八门币", "-25.00"), listOf(R.id.tv_status1, R.id.tv_bill_coupon, R.id.tv_status2,
            R.id.tv_bill_bmbean).map { details.findViewById<TextView>(it).text.toString() })

        EventBus.getDefault().post(DateBean("2026-12-01", "2026-12-03"))
        waitFor("the bills of the range") { adapter.data.size == 1 }
        assertEquals(listOf("星海远航-60钻石"), adapter.data.map { it.transName })
    }

    @Test
    fun aMonthPickedOnADeviceWithOtherDigitsNarrowsTheBillsToIt() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        try {
            StandInApp.logIn()
            JumpRouter.openJumpUrl(app, "bm://page.user.bill", null)
            shadowOf(Looper.getMainLooper()).idle()
            val activity = Robolectric.buildActivity(MyBillActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as MyBillAdapter
            waitFor("the bills") { adapter.data.size == 2 }
            EventBus.getDefault().post(DateBean("2026-12-01", "2026-12-03"))
            waitFor("the bills of the range") { adapter.data.size == 1 }

            // December 2026 in the date popup: both of the user's bills again
            activity.findViewById<View>(R.id.linear_date_selection).performClick()
            val popup = shadowOf(app).latestPopupWindow.contentView
            val year = popup.findViewById<WheelView>(R.id.date_year)
            year.setCurrentItem(2026 - (year.getViewAdapter() as NumericWheelAdapter).getMinValue())
            popup.findViewById<WheelView>(R.id.date_month).setCurrentItem(11)
            popup.findViewById<View>(R.id.date_ok).performClick()
            waitFor("the bills of December") { adapter.data.size == 2 }
            assertEquals(listOf("剑影江湖-月卡", "星海远航-60钻石"), adapter.data.map { it.transName })
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun theMyTabsCoinEntryShowsTheUsersCoinsAndTheServedSwitchShowsRecharge() {
        val user = StandInApp.newUser("1361", "bmbAmount", 4321)
        StandInApp.logIn(user["id"] as Long, user["token"] as String)
        UserCenterScreens.tapMenuEntry(UserCenterScreens.mineTab(), "我的八门币")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MyEightGateCoinActivity::class.java.name, intent.component!!.className)
        val coins = Robolectric.buildActivity(MyEightGateCoinActivity::class.java, intent).setup().get()
        val binding = coins.binding!!
        waitFor("the coins") { binding.txtMybmbean.text.toString() == "4321" }
        // the served recharge switch (app_black_white_switch) names rechargeSwitch "on": the recharge button shows
        waitFor("the recharge switch") { binding.btnAction.visibility == View.VISIBLE }
        assertEquals("充值", binding.btnAction.text.toString())
        assertTrue(UserCenterScreens.isBelow(binding.actionBar, binding.txtBalance))
    }
}
