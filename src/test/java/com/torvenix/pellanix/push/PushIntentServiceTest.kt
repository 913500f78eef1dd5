package com.torvenix.pellanix.push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.igexin.sdk.message.GTTransmitMessage
import com.melvoto.mvp.view.activity.CommodityDetailsActivity
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push message handed to the app's receiver: its notification, and the screen a tap on it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushIntentServiceTest {
    private val server = StandInApp.server
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = StandInApp.app()
        StandInApp.startRouter(app)
    }

    /** The receiver gets the payload as the push SDK delivers it; the notification it posts. */
    private fun push(payload: String): Notification {
        val service = Robolectric.buildService(PushIntentService::class.java).create().get()
        service.onReceiveMessageData(app, GTTransmitMessage().apply { setPayload(payload.toByteArray()) })
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).allNotifications.last()
    }

    private fun tapIntent(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntent

    @Test
    fun aMessageWithAnAppLinkEndsOnTheAppsDetailsFromTheServer() {
        val notification = push("""{"title":"新服开启","introduction":"剑影江湖今日10点开新服","jumpRule":"bm://app.details?appId=2"}""")
        assertEquals("新服开启", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("剑影江湖今日10点开新服", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        notification.contentIntent.send()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BmAppDetailActivity::class.java.name, started.component!!.className)
        val details = Robolectric.buildActivity(BmAppDetailActivity::class.java, started).setup().get()
        val name = { details.findViewById<TextView>(R.id.tv_app_name).text.toString() }
        StandInApp.idleUntil { name() == "剑影江湖" }
        assertEquals("剑影江湖", name())
    }

    @Test
    fun linksToScreensOfOtherPackagesGoByTheirRoutesAndWebLinksToTheWebView() {
        // the trading details, which the newer package names and the first generation's screen declares by route
        val goods = tapIntent(push("""{"title":"降价提醒","introduction":"关注的商品降价了","jumpRule":"bm://account.goods.detail?id=2"}"""))
        assertEquals(CommodityDetailsActivity::class.java.name, goods.component!!.className)
        assertEquals("2", goods.getStringExtra("id"))
        assertTrue(goods.getBooleanExtra("system", false))

        val web = tapIntent(push("""{"title":"充值有礼","introduction":"","jumpRule":"${server.url()}syvimex-h5/help/recharge.html"}"""))
        assertEquals(BmWebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("url")!!.startsWith(server.url() + "syvimex-h5/help/recharge.html?platformId=1&"))
    }

    @Test
    fun aLinkToNoScreenInTheBuildOrAPayloadThatIsNoMessageStillNotifiesWithoutAJump() {
        // the new users' welfare page: its route is declared by no screen in the build
        val gifts = push("""{"title":"新人福利","introduction":"请查收","jumpRule":"bm://new.user.welfare.page"}""")
        assertEquals("新人福利", gifts.extras.getString(Notification.EXTRA_TITLE))
        assertNull(tapIntent(gifts).component)

        val text = push("今晚维护")
        assertEquals("今晚维护", text.extras.getString(Notification.EXTRA_TITLE))
        assertNull(tapIntent(text).component)
    }
}
