package com.torvenix.pellanix.mvp.ui.activity.user

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.plugin.pay.JokePlugin
import com.torvenix.plugin.pay.config.AppConfig
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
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
import org.robolectric.shadows.ShadowToast

/**
 * The first generation's recharge page on the back-end stand-in: the pay channels it lists, and a
 * payment that goes through the Alipay stand-in, which answers unpaid.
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
        AppConfig.apiUrl = server.url()
        StandInApp.onMainThreadLikeAndroid()
    }

    /**
     * Retrofit hands its callbacks to the main thread on Android, which it tells by the VM's name
     * ("Dalvik"); its platform is made here under that name, and the name is put back at once.
     */

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Suppress("UNCHECKED_CAST")
    private fun channels(activity: BmRechargeActivity): BaseQuickAdapter<JokePayChannelBean.PayChannelBean, *>? =
        activity.payRecycleView.adapter as BaseQuickAdapter<JokePayChannelBean.PayChannelBean, *>?

    @Test
    fun listsTheServersChannelsAndAnUnpaidOrderStaysUnpaid() {
        val activity = Robolectric.buildActivity(BmRechargeActivity::class.java).setup().get()
        idleUntil { channels(activity) != null }
        val adapter = channels(activity)!!
        assertEquals(server.store.table("payChannels").map { it["payButtonName"] }, adapter.data.map { it.payButtonName })
        assertEquals(View.VISIBLE, activity.imgRechargeUrl.visibility)
        assertEquals("30", activity.mBmAppInput.text.toString())

        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(activity), 0)
        idleUntil { "支付失败" == ShadowToast.getTextOfLatestToast() }

        val orders = server.store.table("rechargeOrders")
        assertEquals(1, orders.size)
        assertEquals(3000L, orders[0]["amount"])
        assertEquals(0, orders[0]["payStatus"])
        assertEquals(BmRechargeActivity.PayOrderNo, orders[0]["orderNo"])
        val next = shadowOf(activity).nextStartedActivity
        assertNotEquals(TransactionDetailsActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun payButtonOpensThePaymentPageWithTheAmountWhileTheServersRechargeSwitchIsOn() {
        val activity = Robolectric.buildActivity(BmRechargeActivity::class.java).setup().get()
        activity.mBmAppInput.setText("50")
        activity.payPay.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val payment = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentPageActivity::class.java.name, payment.component!!.className)
        assertEquals("50", payment.getStringExtra("money"))

        val page = Robolectric.buildActivity(PaymentPageActivity::class.java, payment).setup().get()
        assertEquals("50", page.payOrderAmount.text.toString())
        idleUntil { page.payRecycleView.adapter != null }
        assertEquals(server.store.table("payChannels").size, page.payRecycleView.adapter!!.itemCount)
    }

    @Test
    fun payButtonOpensNoPaymentPageWhileTheServersRechargeSwitchIsOff() {
        server.store.table("payChannelSwitches")[0]["switchFlag"] = 0
        try {
            val activity = Robolectric.buildActivity(BmRechargeActivity::class.java).setup().get()
            activity.payPay.performClick()
            idleUntil { "抱歉，充值暂未开放，如有问题，请联系客服" == ShadowToast.getTextOfLatestToast() }
            assertEquals(null, shadowOf(activity).nextStartedActivity)
        } finally {
            server.store.table("payChannelSwitches")[0]["switchFlag"] = 1
        }
    }
}
