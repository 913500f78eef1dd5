package com.torvenix.pellanix.usercenter.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.common.util.AccountSaver
import com.alibaba.android.arouter.launcher.ARouter
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Real-name authentication, opened by its route as the app's links open it, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealNameJobTest {

    private lateinit var app: Application
    private lateinit var user: MutableMap<String, Any?>

    @Before
    fun setUp() {
        app = StandInApp.app()
        AccountSaver.setContext(app)
        StandInApp.startRouter(app)
        user = StandInApp.newUser("1390000", "realNameAuthentication", 0, "adult", 0)
        val phone = user["phone"].toString()
        SystemUserCache.clearSystemUserCache()
        SystemUserCache.putToken("token-$phone")
        SystemUserCache.setUserPhone(phone)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, done: () -> Boolean) = assertTrue(what, StandInApp.idleUntil(done))

    private fun openAdd(): RealNameActivity {
        ARouter.getInstance().build("/userCenter/RealNameActivity")
            .with(Bundle().apply { putString("moduleCode", "common_real_name_type"); putInt("authentication_type", 1) })
            .navigation(app)
        idle()
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(RealNameActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(RealNameActivity::class.java, intent).setup().get()
    }

    /** Asks for the code on the screen and types the one the server kept for the user's phone. */
    private fun enterSentCode(screen: RealNameActivity) {
        val b = screen.binding!!
        assertEquals(user["phone"], b.etPhone.text.toString())
        b.tvSubmit.performClick()
        waitFor("the server kept no code") { server.store.find("sms_codes", "phone", user["phone"]) != null }
        b.etVerifyCode.setText(server.store.find("sms_codes", "phone", user["phone"])!!["code"].toString())
    }

    @Test
    fun addingANameWithTheSentCodeAuthenticatesTheUser() {
        val screen = openAdd()
        enterSentCode(screen)
        // the binding keeps the ID number under etUserName and the name under etUserIdCard
        screen.binding!!.etUserName.setText("11010519491231002X")
        screen.binding!!.etUserIdCard.setText("王小虎")
        screen.binding!!.btnConfirm.performClick()
        waitFor("the screen did not close") { screen.isFinishing }
        assertEquals(1, user["realNameAuthentication"])
        assertEquals(1, user["adult"])
        assertEquals("王小虎", user["realName"])
        assertEquals(1, SystemUserCache.getSystemUserCache().realNameAuthentication)
    }

    @Test
    fun aNumberFailingItsCheckDigitIsRefused() {
        val screen = openAdd()
        enterSentCode(screen)
        screen.binding!!.etUserName.setText("110105194912310021")
        screen.binding!!.etUserIdCard.setText("王小虎")
        screen.binding!!.btnConfirm.performClick()
        waitFor("no refusal shown") { ShadowToast.getTextOfLatestToast() == "身份证号码格式不正确" }
        assertFalse(screen.isFinishing)
        assertEquals(0, user["realNameAuthentication"])
        assertNull(user["realName"])
    }
}
