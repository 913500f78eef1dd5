package com.torvenix.pellanix.usercenter.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.common.util.AccountSaver
import com.alibaba.android.arouter.launcher.ARouter
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

    /** Enters the sent code, the ID number [idNumber] and the name 王小虎, and confirms. */
    private fun submitName(screen: RealNameActivity, idNumber: String) {
        enterSentCode(screen)
        // the binding keeps the ID number under etUserName and the name under etUserIdCard
        screen.binding!!.etUserName.setText(idNumber)
        screen.binding!!.etUserIdCard.setText("王小虎")
        screen.binding!!.btnConfirm.performClick()
    }

    @Test
    fun addingANameWithTheSentCodeAuthenticatesTheUser() {
        val screen = openAdd()
        // the form as shown: its fields hinted, under the action bar
        val b = screen.binding!!
        assertEquals(listOf("请输入您的真实姓名", "请输入身份证号", "请输入手机号", "请输入验证码"),
            listOf(b.etUserIdCard, b.etUserName, b.etPhone, b.etVerifyCode).map { it.hint.toString() })
        assertTrue(listOf(b.etUserIdCard, b.btnConfirm).all { com.torvenix.pellanix.usercenter.UserCenterScreens.isBelow(b.actionBar, it) })
        submitName(screen, "11010519491231002X")
        waitFor("the screen did not close") { screen.isFinishing }
        assertEquals(1, user["realNameAuthentication"])
        assertEquals(1, user["adult"])
        assertEquals("王小虎", user["realName"])
        assertEquals(1, SystemUserCache.getSystemUserCache().realNameAuthentication)
        assertEquals(1, SystemUserCache.getCommonRealNameStatus()) // what the my tab and user info read
    }

    /** The forum's reply bar opens the community module's check: the user is sent to add a real name, after which the check passes. */
    @Test
    fun theRealNameDialogAsksForTheNameOnceAndThenPasses() {
        val check = Intent(app, RealAuthenticationPostDialog::class.java).putExtra("moduleCode", "community_real_name_type")
        val asked = Robolectric.buildActivity(RealAuthenticationPostDialog::class.java, check).setup().get()
        waitFor("the dialog did not ask for a real name") { asked.binding!!.checkUserContainer.visibility == View.VISIBLE }
        asked.binding!!.confirmView.performClick()
        idle()
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(1, intent.getIntExtra("authentication_type", 0))
        val screen = Robolectric.buildActivity(RealNameActivity::class.java, intent).setup().get()
        submitName(screen, "11010519491231002X")
        waitFor("the real name was not kept") { user["realNameAuthentication"] == 1 }

        val passed = Robolectric.buildActivity(RealAuthenticationPostDialog::class.java, check).setup().get()
        waitFor("the check did not pass") { passed.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(passed).resultCode)
    }

    @Test
    fun aNumberFailingItsCheckDigitIsRefused() {
        val screen = openAdd()
        submitName(screen, "110105194912310021")
        waitFor("no refusal shown") { ShadowToast.getTextOfLatestToast() == "身份证号码格式不正确" }
        assertFalse(screen.isFinishing)
        assertEquals(0, user["realNameAuthentication"])
        assertNull(user["realName"])
    }
}
