package com.torvenix.pellanix.usercenter.ui.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import app.common.core.user.ConfigStore
import app.common.util.AccountSaver
import app.util.UserListStore
import com.alibaba.android.arouter.launcher.ARouter
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.downframework.utils.PreferencesUtil
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.usercenter.UserCenterScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Store

/**
 * The account jobs the login screen opens, against the back-end stand-in: register by phone with the
 * code the server sent or by user name (the login screen then logs in), a wrong code refused, log in by code, find the
 * password by code (the new password replaces the old one and logs in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountJobsTest {

    private lateinit var app: Application
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        app = StandInApp.app()
        AccountSaver.setContext(app)
        PreferencesUtil.setContext(app)
        SystemUserCache.clearSystemUserCache()
        StandInApp.startRouter(app)
    }

    private fun <T : Activity> open(path: String, type: Class<T>): T {
        ARouter.getInstance().build(path).navigation(app)
        return next(type)
    }

    /** The screen the last tap started, created as Android would from its intent. */
    private fun <T : Activity> next(type: Class<T>): T = UserCenterScreens.next(app, type, screens)

    /** Closes this test's screens, so that no login screen of an earlier test answers the bus. */
    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    private fun sentCode(phone: String): String? =
        server.store.find("sms_codes", "phone", phone)?.get("code")?.toString()

    @Test
    fun registerByPhoneWithTheSentCodeThenLogIn() {
        val phone = "13900000011"
        val login = open("/userCenter/LoginActivity", LoginActivity::class.java)
        login.binding!!.tvLoginGoRegister.performClick()
        val screen = next(RegisterByTelActivity::class.java)
        val b = screen.binding!!
        // the form as shown: its fields hinted, its controls worded
        assertEquals(listOf("请输入手机号", "请输入验证码", "请输入密码"), listOf(b.telInput, b.identifyingCodeInput, b.passwordInput).map { it.hint.toString() })
        assertEquals(listOf("获取验证码", "用户名注册", "隐私政策"), listOf(b.getIdentifyingCodeText, b.usernameText, b.privacyAgreementText).map { it.text.toString() })
        b.telInput.setText(phone)
        b.getIdentifyingCodeText.performClick()
        waitFor("the server kept no code for $phone") { sentCode(phone) != null }

        b.identifyingCodeInput.setText(sentCode(phone))
        b.passwordInput.setText("pass1234")
        b.agreementCheckBox.isChecked = true
        b.nextStepButton.performClick()
        waitFor("the registered screen did not close") { screen.isFinishing }
        val user = server.store.find("users", "phone", phone)
        assertNotNull(user)
        assertEquals("pass1234", user!!["password"])
        assertNull("the code is used up", sentCode(phone))

        // the login screen under it logs the new account in
        waitFor("no token kept") { !SystemUserCache.getSystemUserCache().token.isNullOrEmpty() }
        assertEquals(user["id"].toString(), server.store.userByToken(SystemUserCache.getSystemUserCache().token)!!["id"].toString())
    }

    @Test
    fun registerByUserNameThenLogIn() {
        val login = open("/userCenter/LoginActivity", LoginActivity::class.java)
        login.binding!!.tvLoginGoRegister.performClick()
        next(RegisterByTelActivity::class.java).binding!!.usernameText.performClick()
        val screen = next(RegisterByUserNameActivity::class.java)
        val b = screen.binding!!
        assertEquals(listOf("请输入用户名", "请输入密码"), listOf(b.usernameEditText, b.passwordEditText).map { it.hint.toString() })
        assertEquals(listOf("一键注册", "手机号注册", "隐私政策"), listOf(b.registerText, b.useTelText, b.privacyAgreementText).map { it.text.toString() })
        b.usernameEditText.setText("xiaohu2026")
        b.passwordEditText.setText("pass5678")
        b.agreementCheckBox.isChecked = true
        b.nextStepButton.performClick()
        waitFor("no bind-phone offer shown") { ShadowDialog.getLatestDialog() is BmCommonDialog }
        assertEquals("pass5678", server.store.find("users", "username", "xiaohu2026")!!["password"])

        // "next time": the login screen under it logs the new account in
        ShadowDialog.getLatestDialog().findViewById<View>(com.torvenix.pellanix.basecommons.R.id.tv_cancel).performClick()
        waitFor("no token kept") { !SystemUserCache.getSystemUserCache().token.isNullOrEmpty() }
        assertEquals("xiaohu2026", server.store.userByToken(SystemUserCache.getSystemUserCache().token)!!["username"])
    }

    @Test
    fun registerByUserNameAndBindAPhoneKeepsTheNewAccountsPassword() {
        val screen = open("/userCenter/RegisterByUserNameActivity", RegisterByUserNameActivity::class.java)
        val b = screen.binding!!
        b.usernameEditText.setText("lingxiao2026")
        b.passwordEditText.setText("pass5678")
        b.agreementCheckBox.isChecked = true
        b.nextStepButton.performClick()
        waitFor("no bind-phone offer shown") { ShadowDialog.getLatestDialog() is BmCommonDialog }
        // 绑定: the new account logs in on its way to binding a phone, and is kept with its password
        ShadowDialog.getLatestDialog().findViewById<View>(com.torvenix.pellanix.basecommons.R.id.tv_confirm).performClick()
        waitFor("the new account logged in") { screen.isFinishing }
        assertEquals("pass5678", UserListStore.getUserList().first { it.username == "lingxiao2026" }.password)
    }

    @Test
    fun setOwnAccountAndPasswordThenLogInWithThem() {
        val user = server.store.insert("users", Store.row("username", "u13900000014", "password", "auto1234",
            "phone", "13900000014", "token", "token-13900000014"))
        SystemUserCache.putToken("token-13900000014")
        // the password dialog after a code login opens it so, with the account the server made
        ARouter.getInstance().build("/userCenter/SetAccountPwActivity").with(Bundle().apply {
            putString(ConfigStore.KEY_ACCOUNT, "u13900000014")
            putString(ConfigStore.KEY_PASSWORD, "auto1234")
        }).navigation(app)
        val screen = next(SetAccountPwActivity::class.java)
        val b = screen.binding!!
        assertEquals("u13900000014", b.userNameEditText.text.toString())
        // the form as shown: each field beside its title, the password hidden until 显示 is ticked
        fun title(field: View) = ((field.parent.parent as android.view.ViewGroup).getChildAt((field.parent.parent as android.view.ViewGroup).indexOfChild(field.parent as View) - 1) as android.widget.TextView).text.toString()
        assertEquals(listOf("用户名", "密码", "显示", "确定"), listOf(title(b.userNameEditText), title(b.passwordEditText), b.passwordToggleCheckBox.text.toString(), b.confirmButton.text.toString()))
        assertTrue(b.passwordEditText.transformationMethod is android.text.method.PasswordTransformationMethod)
        b.userNameEditText.setText("xiaohu2027")
        b.passwordEditText.setText("mine5678")
        b.confirmButton.performClick()
        waitFor("the screen did not close") { screen.isFinishing }
        assertEquals("xiaohu2027", user["username"])
        assertEquals("mine5678", user["password"])
        assertEquals("xiaohu2027", SystemUserCache.getSystemUserCache().userName)
        assertEquals(user["id"].toString(), server.store.userByToken(SystemUserCache.getSystemUserCache().token)!!["id"].toString())
    }

    @Test
    fun aWrongCodeIsRefusedAndNoAccountMade() {
        val phone = "13900000012"
        val screen = open("/userCenter/RegisterByTelActivity", RegisterByTelActivity::class.java)
        val b = screen.binding!!
        b.telInput.setText(phone)
        b.getIdentifyingCodeText.performClick()
        waitFor("the server kept no code for $phone") { sentCode(phone) != null }

        val wrong = if (sentCode(phone) == "000000") "000001" else "000000"
        b.identifyingCodeInput.setText(wrong)
        b.passwordInput.setText("pass1234")
        b.agreementCheckBox.isChecked = true
        b.nextStepButton.performClick()
        waitFor("no refusal shown") { ShadowToast.getTextOfLatestToast() == screen.getString(com.torvenix.pellanix.usercenter.R.string.err_identifying_code) }
        assertFalse(screen.isFinishing)
        assertNull(server.store.find("users", "phone", phone))
    }

    @Test
    fun logInByTheSentCode() {
        val phone = "13800000002"
        open("/userCenter/LoginActivity", LoginActivity::class.java).binding!!.tvVerificationCode.performClick()
        val b = next(VerificationCodeLoginActivity::class.java).binding!!
        // the form as shown: each field, link and button worded, one below the other
        assertEquals(listOf("短信验证码登录", "手机号", "请输入手机号", "验证码", "请输入验证码", "获取验证码", "登录", "我已阅读并同意", "隐私政策"),
            listOf(b.titleText.text, b.phoneLabel.text, b.phoneEdit.hint, b.codeLabel.text, b.codeEdit.hint, b.getCodeText.text, b.loginButton.text,
                b.agreementCheckBox.text, b.privacyAgreementText.text).map { it.toString() })
        assertTrue(b.userAgreementText.text.endsWith("用户协议"))
        assertTrue(UserCenterScreens.isBelow(b.phoneEdit, b.codeEdit) && UserCenterScreens.isBelow(b.codeEdit, b.loginButton)
            && UserCenterScreens.isBelow(b.loginButton, b.agreementCheckBox))
        b.phoneEdit.setText(phone)
        b.getCodeText.performClick()
        waitFor("the server kept no code for $phone") { sentCode(phone) != null }

        b.codeEdit.setText(sentCode(phone))
        b.agreementCheckBox.isChecked = true
        b.loginButton.performClick()
        waitFor("no token kept") { !SystemUserCache.getSystemUserCache().token.isNullOrEmpty() }
        val user = server.store.userByToken(SystemUserCache.getSystemUserCache().token)
        assertEquals("zhaolinger", user!!["username"])
        assertEquals("zhaolinger", SystemUserCache.getSystemUserCache().userName)
    }

    @Test
    fun findThePasswordByTheSentCodeAndLogInWithTheNewOne() {
        val user = server.store.find("users", "username", "lixiaoyao")!!
        val phone = user["phone"].toString()
        val login = open("/userCenter/LoginActivity", LoginActivity::class.java)
        login.binding!!.cbAgreement.isChecked = true
        login.binding!!.tvLoginFindPassword.performClick()
        val input = next(InputUserInfoForFindPasswordActivity::class.java).binding!!
        // each step as shown: its field's hint and its button
        assertEquals(listOf("请输入用户名或手机号", "下一步"), listOf(input.inputLayout.hint, input.nextButton.text).map { it.toString() })
        input.inputEdit.setText("lixiaoyao")
        input.nextButton.performClick()
        waitFor("the phone step did not open") { shadowOf(app).peekNextStartedActivity() != null }

        val byTel = next(com.torvenix.pellanix.usercenter.ui.fragment.user.FindPasswordByTelActivity::class.java)
        assertEquals(listOf("请输入手机号", "请输入验证码", "获取验证码", "下一步"), byTel.binding!!.run { listOf(telLayout.hint, identifyingCodeLayout.hint, getCodeText.text, nextButton.text) }.map { it.toString() })
        assertTrue(byTel.binding!!.run { UserCenterScreens.isBelow(actionBar, telEdit) && UserCenterScreens.isBelow(identifyingCodeEdit, nextButton) })
        byTel.binding!!.getCodeText.performClick()
        waitFor("the server kept no code for $phone") { sentCode(phone) != null }
        byTel.binding!!.identifyingCodeEdit.setText(sentCode(phone))
        byTel.binding!!.nextButton.performClick()
        waitFor("the reset step did not open") { shadowOf(app).peekNextStartedActivity() != null }

        val reset = next(ResetPasswordActivity::class.java)
        assertEquals(listOf("新密码", "确定"), reset.binding!!.run { listOf(passwordInputLayout.hint, confirmButton.text) }.map { it.toString() })
        assertTrue(reset.binding!!.passwordEditText.transformationMethod is android.text.method.PasswordTransformationMethod)
        reset.binding!!.passwordEditText.setText("newpass99")
        reset.binding!!.confirmButton.performClick()
        waitFor("the reset screen did not close") { reset.isFinishing }
        assertEquals("newpass99", user["password"])

        // the login screen logs in with the new password
        waitFor("no token kept") { !SystemUserCache.getSystemUserCache().token.isNullOrEmpty() }
        assertEquals("lixiaoyao", server.store.userByToken(SystemUserCache.getSystemUserCache().token)!!["username"])
    }

    @Test
    fun anAccountKeptOnStorageLeavesTheAppsOtherSettingsInTheirPlace() {
        java.io.File(AccountSaver.ACCOUNT_DIR, "after_account_save.xml").delete()
        AccountSaver.saveAccountToFile(app, "lixiaoyao", "123456", "default", "", "t", "", "")
        assertEquals("lixiaoyao", AccountSaver.loadAccountFromFile(app).username)
        // a setting saved afterwards goes to the app's own preferences, not the account folder
        app.getSharedPreferences("after_account_save", 0).edit().putString("k", "v").commit()
        assertTrue(java.io.File(app.dataDir, "shared_prefs/after_account_save.xml").exists())
        assertFalse(java.io.File(AccountSaver.ACCOUNT_DIR, "after_account_save.xml").exists())
    }
}
