package com.torvenix.pellanix.push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.app.Service
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.common.util.AccountSaver
import app.init.AppInitializer
import app.util.PreferenceHelper
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTTransmitMessage
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.melvoto.mvp.view.activity.CommodityDetailsActivity
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.LoadingActivity
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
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
import org.robolectric.shadows.ShadowDialog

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
        // a link type that no screen answers to (JumpHelper knows no such page)
        val gifts = push("""{"title":"新人福利","introduction":"请查收","jumpRule":"bm://no.such.page"}""")
        assertEquals("新人福利", gifts.extras.getString(Notification.EXTRA_TITLE))
        assertNull(tapIntent(gifts).component)

        val text = push("今晚维护")
        assertEquals("今晚维护", text.extras.getString(Notification.EXTRA_TITLE))
        assertNull(tapIntent(text).component)
    }

    /** Runs the next service the app started, as Android would; answers its class name. */
    private fun runStartedService(): String? {
        val intent = shadowOf(app).nextStartedService ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Service>
        Robolectric.buildService(type, intent).create().startCommand(0, 1)
        return type.name
    }

    @Test
    fun theAgreedFirstStartGetsAPushClientIdThatTheLoginRegistersOnTheServer() {
        AppInitializer.initialized.set(false) // once a process: another test's start may have run it
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        (ShadowDialog.getLatestDialog() as BmCommonDialog).findViewById<View>(com.torvenix.pellanix.help.R.id.tv_confirm).performClick()

        // the SDKs start on the start-up task's thread; push starts the app's push service, which hands the id to the receiver
        StandInApp.idleUntil { shadowOf(app).peekNextStartedService() != null }
        assertEquals(BmPushService::class.java.name, runStartedService())
        assertEquals(PushIntentService::class.java.name, runStartedService())
        val clientId = PushManager.getInstance().getClientid(app)
        assertTrue(StandInApp.idleUntil { PreferenceHelper.getString("pushClientId") == clientId })

        AccountSaver.setContext(app)
        SystemUserCache.clearSystemUserCache()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get().binding!!
        login.etLoginUsername.setText("zhaolinger")
        login.etLoginPassword.setText("654321")
        login.cbAgreement.isChecked = true
        login.btLogin.performClick()
        val user = { server.store.find("users", "username", "zhaolinger")!! }
        assertTrue(StandInApp.idleUntil { user()["getuiClientId"] == clientId })
    }
}
