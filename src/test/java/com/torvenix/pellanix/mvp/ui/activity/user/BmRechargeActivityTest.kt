package com.torvenix.pellanix.mvp.ui.activity.user

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.BmLogUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.usercenter.UserCenterScreens
import com.torvenix.plugin.pay.JokePlugin
import com.torvenix.plugin.pay.config.AppConfig
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.ui.activity.JokeH5Activity
import com.torvenix.plugin.pay.utils.JokePromptDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * The first generation's recharge page on the back-end stand-in: the pay channels it lists, and a
 * payment through the Alipay stand-in, which answers unpaid, and one through the WeChat channel's cashier page, which
 * takes no money.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BmRechargeActivityTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        server.url()
        app = ApplicationProvider.getApplicationContext()
        BmConstants.APPLICATION = app
        val user = SystemUserCache.getSystemUserCache()
        user.id = 1
        user.token = "token-lixiaoyao"
        user.userName = "lixiaoyao"
        user.loginStatus = true
        SystemUserCache.putSystemUserCache(user)
        JokePlugin.init(app, AppConfig.ENV_RELEASE)
        StandInApp.onMainThreadLikeAndroid()
        // The page lets one channel tap through in 2 s, timed in a static that outlives the page: each case starts as
        // a new process would
        BmRechargeActivity::class.java.getDeclaredField("ExitTime").run { isAccessible = true; setLong(null, 0L) }
        PaymentPageActivity::class.java.getDeclaredField("ExitTime").run { isAccessible = true; setLong(null, 0L) }
        PaymentPageActivity.PayOrderNo = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun channels(activity: BmRechargeActivity): BaseQuickAdapter<JokePayChannelBean.PayChannelBean, *>? =
        activity.payRecycleView.adapter as BaseQuickAdapter<JokePayChannelBean.PayChannelBean, *>?

    @Test
    fun listsTheServersChannelsAndAnUnpaidOrderStaysUnpaid() {
        val activity = Robolectric.buildActivity(BmRechargeActivity::class.java).setup().get()
        waitFor("the pay channels") { channels(activity) != null }
        val adapter = channels(activity)!!
        assertEquals(server.store.table("payChannels").map { it["payButtonName"] }, adapter.data.map { it.payButtonName })
        assertEquals(View.VISIBLE, activity.imgRechargeUrl.visibility)
        assertEquals("30", activity.mBmAppInput.text.toString())
        // on the phone's screen the page scrolls to its pay button and its line to the customer service
        assertTrue(listOf(activity.payPay, activity.bmHint).all { UserCenterScreens.shownAfterScrolling(it) })
        assertEquals(listOf("立即充值", "充值遇到问题？联系客服"), listOf(activity.payPay.text.toString(), activity.bmHint.text.toString()))

        val placed = server.store.table("rechargeOrders").size
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(activity), 0)
        waitFor("the order's answer") { "支付失败" == ShadowToast.getTextOfLatestToast() }

        val orders = server.store.table("rechargeOrders")
        assertEquals(placed + 1, orders.size)
        assertEquals(3000L, orders.last()["amount"])
        assertEquals(0, orders.last()["payStatus"])
        assertEquals(BmRechargeActivity.PayOrderNo, orders.last()["orderNo"])
        val next = shadowOf(activity).nextStartedActivity
        assertNotEquals(TransactionDetailsActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun aReleaseBuildWritesNeitherTheOrderNorTheTokenToTheLog() {
        // the log on, as BmConstants.init turns it on for the test servers
        BmLogUtils.getConfig().setLogSwitch(true).setConsoleSwitch(true)
        val activity = Robolectric.buildActivity(BmRechargeActivity::class.java).setup().get()
        waitFor("the pay channels") { channels(activity) != null }
        val adapter = channels(activity)!!
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(activity), 0)
        waitFor("the order's answer") { "支付失败" == ShadowToast.getTextOfLatestToast() }
        assertEquals(BmRechargeActivity.PayOrderNo, server.store.table("rechargeOrders").last()["orderNo"])
        assertEquals(listOf<String>(), ShadowLog.getLogs().map { it.msg }.filter { "taurus/api/bmb/pay/order" in it || "token-lixiaoyao" in it })
    }

    @Test
    fun theWeChatChannelOpensTheServersCashierAndTheOrderStaysUnpaid() {
        val page = Robolectric.buildActivity(BmRechargeActivity::class.java).setup()
        val activity = page.get()
        waitFor("the pay channels") { channels(activity) != null }
        val adapter = channels(activity)!!
        val placed = server.store.table("rechargeOrders").size
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(activity), adapter.data.indexOfFirst { it.paymentMode == "WeChatPay" })
        waitFor("the cashier") { shadowOf(activity).peekNextStartedActivity() != null }
        val cashier = shadowOf(activity).nextStartedActivity
        val orders = server.store.table("rechargeOrders")
        assertEquals(placed + 1, orders.size)
        assertEquals(BmRechargeActivity.PayOrderNo, orders.last()["orderNo"])
        assertEquals(JokeH5Activity::class.java.name, cashier.component!!.className)
        assertEquals(server.url() + "h5/pay/" + BmRechargeActivity.PayOrderNo, cashier.getStringExtra("joke_uri"))

        // back from the cashier, which took no money: "我没有支付" asks the server
        page.pause().resume()
        (ShadowDialog.getLatestDialog() as JokePromptDialog).cancelButton.performClick()
        waitFor("the order's answer") { "支付失败" == ShadowToast.getTextOfLatestToast() }
        assertEquals(0, orders.last()["payStatus"])
        assertNotEquals(TransactionDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun payButtonOpensThePaymentPageWhoseOrdersAreQueriedAndStayUnpaidWhileTheServersRechargeSwitchIsOn() {
        val activity = Robolectric.buildActivity(BmRechargeActivity::class.java).setup().get()
        activity.mBmAppInput.setText("50")
        activity.payPay.performClick()
        waitFor("the payment page") { shadowOf(activity).peekNextStartedActivity() != null }
        val payment = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentPageActivity::class.java.name, payment.component!!.className)
        assertEquals("50", payment.getStringExtra("money"))

        val controller = Robolectric.buildActivity(PaymentPageActivity::class.java, payment).setup()
        val page = controller.get()
        assertEquals("50", page.payOrderAmount.text.toString())
        waitFor("the payment page's channels") { page.payRecycleView.adapter != null }
        @Suppress("UNCHECKED_CAST")
        val adapter = page.payRecycleView.adapter as BaseQuickAdapter<JokePayChannelBean.PayChannelBean, *>
        assertEquals(server.store.table("payChannels").size, adapter.itemCount)

        // 支付宝: the Alipay stand-in answers unpaid, and the page asks the server about its own order
        val orders = server.store.table("rechargeOrders")
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(page), adapter.data.indexOfFirst { it.paymentMode == "Alipay" })
        waitFor("the Alipay order's answer") { "支付失败" == ShadowToast.getTextOfLatestToast() }
        assertEquals(5000L, orders.last()["amount"])
        assertEquals(orders.last()["orderNo"], PaymentPageActivity.PayOrderNo)

        // 微信: back from the cashier, which took no money, the page asks whether it was paid; "我没有支付" asks the server
        PaymentPageActivity::class.java.getDeclaredField("ExitTime").run { isAccessible = true; setLong(null, 0L) }
        ShadowToast.reset()
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(page), adapter.data.indexOfFirst { it.paymentMode == "WeChatPay" })
        waitFor("the cashier") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(JokeH5Activity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertEquals(orders.last()["orderNo"], PaymentPageActivity.PayOrderNo)
        controller.pause().resume()
        val prompt = ShadowDialog.getLatestDialog() as JokePromptDialog
        assertEquals(listOf("请确认本次交易支付状态!", "已支付", "我没有支付"), listOf(prompt.contentView, prompt.okButton, prompt.cancelButton).map { it.text.toString() })
        prompt.cancelButton.performClick()
        waitFor("the WeChat order's answer") { "支付失败" == ShadowToast.getTextOfLatestToast() }
        assertEquals(0, orders.last()["payStatus"])
        assertNotEquals(TransactionDetailsActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
    }

    @Test
    fun payButtonOpensNoPaymentPageWhileTheServersRechargeSwitchIsOff() {
        server.store.table("payChannelSwitches")[0]["switchFlag"] = 0
        try {
            val activity = Robolectric.buildActivity(BmRechargeActivity::class.java).setup().get()
            activity.payPay.performClick()
            waitFor("the switch's notice") { "抱歉，充值暂未开放，如有问题，请联系客服" == ShadowToast.getTextOfLatestToast() }
            assertEquals(null, shadowOf(activity).nextStartedActivity)
        } finally {
            server.store.table("payChannelSwitches")[0]["switchFlag"] = 1
        }
    }
}
