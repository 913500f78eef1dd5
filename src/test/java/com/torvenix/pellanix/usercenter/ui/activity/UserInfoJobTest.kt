package com.torvenix.pellanix.usercenter.ui.activity

import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.common.util.AccountSaver
import app.core.base.config.AppConfig
import app.util.PreferenceHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.data.events.DataObjectEvent
import com.torvenix.pellanix.data.events.SimpleSysUserEvent
import com.torvenix.pellanix.data.events.SysUserEvent
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo
import com.torvenix.pellanix.http.SyvimexNewLoginModule
import com.torvenix.pellanix.mvp.contract.UpdateUserInfoContract
import com.torvenix.pellanix.mvp.presenter.UpdateUserInfoPresenter
import com.torvenix.pellanix.mvp.ui.activity.AuthenticationMsgActivity
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.UserCenterScreens
import com.torvenix.pellanix.usercenter.ui.activity.setting.AccountAndSafeActivity
import com.torvenix.pellanix.usercenter.ui.activity.setting.SettingActivity
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateContactInfoFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateNicknameFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdatePasswordFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateSexFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateTelFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateTelTwoFragment
import com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import server.Reply
import server.Router
import server.Store

/**
 * The user's info, reached from the my tab's head, and account and safety, reached from the settings
 * screen, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserInfoJobTest {

    private lateinit var app: Application
    private lateinit var user: MutableMap<String, Any?>
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        app = StandInApp.app()
        AccountSaver.setContext(app)
        StandInApp.startRouter(app)
        user = StandInApp.newUser("1370000", "nickname", "旧昵称")
        val phone = user["phone"].toString()
        SystemUserCache.clearSystemUserCache()
        SystemUserCache.putId(Store.number(user["id"]))
        SystemUserCache.putToken("token-$phone")
        SystemUserCache.putUsername("u$phone")
        SystemUserCache.putNickname("旧昵称")
        SystemUserCache.putTel(phone)
        SystemUserCache.putLoginStatus(true)
    }

    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screen the last tap started, created as Android would from its intent. */
    private fun <T : Activity> next(type: Class<T>): T = UserCenterScreens.next(app, type, screens)

    /** Asks by [send] for a code to [phone] and types the one the server kept into [codeInput]. */
    private fun typeSentCode(phone: String, send: View, codeInput: EditText) {
        send.performClick()
        waitFor("the server kept no code for $phone") { server.store.find("sms_codes", "phone", phone) != null }
        codeInput.setText(server.store.find("sms_codes", "phone", phone)!!["code"].toString())
    }

    @Test
    fun theNicknameChangedFromTheMyTabIsKept() {
        val tab = UserCenterScreens.mineTab()
        tab.findViewById<View>(R.id.iv_head_icon).performClick()
        val info = next(UserInfoActivity::class.java)
        assertEquals("旧昵称", info.binding!!.item2.binding!!.valueText.text.toString())

        info.binding!!.item2.performClick()
        val edit = next(UpdateUserInfoActivity::class.java)
        idle()
        val page = edit.supportFragmentManager.fragments.filterIsInstance<UpdateNicknameFragment>().single()
        page.baseBinding!!.idEtFragmentUpdateNicknameInputNickname.setText("新 昵称")
        edit.getSyvimexActionBar()!!.rightTitle!!.performClick()
        waitFor("the nickname page did not close") { edit.isFinishing }
        assertEquals("新昵称", user["nickname"])
        assertEquals("新昵称", SystemUserCache.getSystemUserCache().nickname)
        // back on the info screen, the row shows the kept nickname
        screens.first().pause().resume()
        assertEquals("新昵称", info.binding!!.item2.binding!!.valueText.text.toString())
    }

    /** The value the user info's row [id] shows. */
    private fun rowValue(info: UserInfoActivity, id: Int) =
        info.findViewById<UserInfoItem>(id).binding!!.valueText.text.toString()

    @Test
    fun switchingAccountFromTheUserInfoOpensTheLogin() {
        ARouter.getInstance().build("/userCenter/UserInfoActivity").navigation(app)
        val info = next(UserInfoActivity::class.java)
        info.findViewById<View>(R.id.id_tv_activity_setting_logout).performClick()
        // the one-key login's page can't open here, so it falls back to the password login
        val login = next(LoginActivity::class.java).binding!!
        assertEquals(listOf(true, true), listOf(login.etLoginUsername, login.btLogin).map { it.isShown })
    }

    @Test
    fun theSexPickedFromTheUserInfoIsKept() {
        ARouter.getInstance().build("/userCenter/UserInfoActivity").navigation(app)
        val info = next(UserInfoActivity::class.java)
        info.findViewById<View>(R.id.id_uit_activity_userInfo_updateSex).performClick()
        val edit = next(UpdateUserInfoActivity::class.java)
        idle()
        val page = edit.supportFragmentManager.fragments.filterIsInstance<UpdateSexFragment>().single().baseBinding!!
        // the choices as shown: worded, one of them ticked at a time
        assertEquals(listOf("男", "女"), listOf(page.maleRadio, page.femaleRadio).map { it.text.toString() })
        page.maleRadio.performClick()
        page.femaleRadio.performClick()
        assertEquals(listOf(false, true), listOf(page.maleRadio, page.femaleRadio).map { it.isChecked })
        edit.getSyvimexActionBar()!!.rightTitle!!.performClick()
        waitFor("the sex page did not close") { edit.isFinishing }
        assertEquals(0L, Store.number(user["sex"]))
        screens.first().pause().resume()
        assertEquals(info.getString(R.string.female), rowValue(info, R.id.id_uit_activity_userInfo_updateSex))
    }

    @Test
    fun aFemaleUsersSexShowsOnHerUserInfo() {
        // 赵灵儿 logs in on the login screen, which keeps the user the server answers
        ARouter.getInstance().build("/userCenter/LoginActivity").navigation(app)
        val login = next(LoginActivity::class.java).binding!!
        login.etLoginUsername.setText("zhaolinger")
        login.etLoginPassword.setText("654321")
        login.cbAgreement.performClick()
        login.btLogin.performClick()
        waitFor("the login") { SystemUserCache.getSystemUserCache().userName == "zhaolinger" }
        shadowOf(app).clearNextStartedActivities()
        UserCenterScreens.mineTab().findViewById<View>(R.id.iv_head_icon).performClick()
        val info = next(UserInfoActivity::class.java)
        assertEquals(info.getString(R.string.female), rowValue(info, R.id.id_uit_activity_userInfo_updateSex))
        info.findViewById<View>(R.id.id_uit_activity_userInfo_updateSex).performClick()
        val edit = next(UpdateUserInfoActivity::class.java)
        idle()
        val page = edit.supportFragmentManager.fragments.filterIsInstance<UpdateSexFragment>().single().baseBinding!!
        assertEquals(listOf(false, true), listOf(page.maleRadio, page.femaleRadio).map { it.isChecked })
    }

    @Test
    fun theContactLeftFromTheUserInfoIsKept() {
        ARouter.getInstance().build("/userCenter/UserInfoActivity").navigation(app)
        val info = next(UserInfoActivity::class.java)
        info.findViewById<View>(R.id.relative_contact_information).performClick()
        val edit = next(UpdateUserInfoActivity::class.java)
        idle()
        val page = edit.supportFragmentManager.fragments.filterIsInstance<UpdateContactInfoFragment>().single().baseBinding!!
        // the field as shown: its title and what to type
        val field = page.etContactInformation
        assertEquals(listOf("联系方式", "请输入手机号或QQ号"), listOf(((field.parent as android.view.ViewGroup).getChildAt(0) as android.widget.TextView).text, field.hint).map { it.toString() })
        field.setText("123456789")
        edit.getSyvimexActionBar()!!.rightTitle!!.performClick()
        waitFor("the contact page did not close") { edit.isFinishing }
        assertEquals("123456789", user["contact"])
    }

    @Test
    fun theBirthdayPickedOnTheUserInfoIsKept() {
        ARouter.getInstance().build("/userCenter/UserInfoActivity").navigation(app)
        val info = next(UserInfoActivity::class.java)
        info.findViewById<View>(R.id.id_uit_activity_userInfo_updateBirthday).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(1995, 4, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the server kept no birthday") { user["birthday"] == "1995-05-01" }
        waitFor("the row shows no birthday") { rowValue(info, R.id.id_uit_activity_userInfo_updateBirthday) == "1995-05-01" }
        assertEquals("1995-05-01", SystemUserCache.getSystemUserCache().birthday)
    }

    @Test
    fun aVerifiedUserSeesItsRealNameFromAccountAndSafety() {
        user["realName"] = "李逍遥"
        user["idCardNumber"] = "110101199001011234"
        SystemUserCache.putRealNameAuthentication(1) // as the logins keep the user's real-name state
        ARouter.getInstance().build("/userCenter/UserInfoActivity").navigation(app)
        val info = next(UserInfoActivity::class.java)
        // user info as shown: its rows worded and of their height, the state verified
        val rows = listOf(R.id.relative_user_phone, R.id.relative_change_password, R.id.relative_authentication, R.id.relative_contact_information, R.id.id_tv_activity_setting_logout)
            .map { info.findViewById<android.view.ViewGroup>(it) }
        assertEquals(listOf("手机号", "修改密码", "实名认证", "联系方式", "切换账号"), rows.map { (it.getChildAt(0) as android.widget.TextView).text.toString() })
        assertTrue((rows + info.binding!!.avatarRow).all { UserCenterScreens.isBelow(info.binding!!.actionBar, it) })
        assertEquals("已认证", info.binding!!.authenticationStatus.text.toString())
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().also { screens += it }.get()
        setting.binding!!.subtitleText.performClick()
        val safe = next(AccountAndSafeActivity::class.java)
        assertEquals("已认证", safe.binding!!.tvAuthenticationStatus.text.toString())
        safe.findViewById<View>(R.id.relative_authentication).performClick()
        val record = next(AuthenticationMsgActivity::class.java)
        waitFor("the record shows the real name") {
            record.findViewById<android.widget.TextView>(R.id.tv_user_name).text.toString() == "李逍遥"
        }
        // each value beside its label
        fun labelled(id: Int) = record.findViewById<android.widget.TextView>(id).let {
            ((it.parent as android.view.ViewGroup).getChildAt(0) as android.widget.TextView).text.toString() to it.text.toString() }
        assertEquals(listOf("姓名" to "李逍遥", "身份证号" to "110101199001011234"), listOf(labelled(R.id.tv_user_name), labelled(R.id.tv_user_number)))
    }

    @Test
    fun aMinorsAntiAddictionPageOpensTheServersQuestionsPage() {
        SystemUserCache.putRealNameAuthentication(2) // in review: the anti-addiction page instead of the record
        AppConfig.initEnvironment(1) // its pages' addresses, as BmApplication does
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().also { screens += it }.get()
        setting.binding!!.subtitleText.performClick()
        val safe = next(AccountAndSafeActivity::class.java)
        safe.findViewById<View>(R.id.relative_authentication).performClick()
        val anti = next(RealNameAntiAddictionActivity::class.java).binding!!
        shadowOf(Looper.getMainLooper()).idle()
        // the title bar, then the state, the name, 重新认证 and 常见问题, one below another
        listOf(anti.actionBar, anti.tvWaitingForAuthentication, anti.tvUserName, anti.btnAnewAuthentication, anti.tvStatus)
            .zipWithNext { upper, lower -> assertTrue(UserCenterScreens.isBelow(upper, lower)) }
        assertEquals(listOf("重新认证", "常见问题"), listOf(anti.btnAnewAuthentication.text.toString(), anti.tvStatus.text.toString()))
        anti.tvStatus.performClick() // 常见问题
        waitFor("no page opened") { shadowOf(app).peekNextStartedActivity() != null } // ARouter answers on its own thread
        val page = next(BmWebViewActivity::class.java)
        val url = page.intent.getStringExtra("url")!!
        assertEquals(url, shadowOf(page.binding!!.webviewMultWindow.webView.view as android.webkit.WebView).lastLoadedUrl)
        assertTrue(java.net.URL(url).readText().contains("<h1>常见问题</h1>"))
    }

    @Test
    fun tradingVerificationTurnedOnFromAccountAndSafetyIsKept() {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().also { screens += it }.get()
        setting.binding!!.subtitleText.performClick()
        val safe = next(AccountAndSafeActivity::class.java)
        idle()
        safe.findViewById<View>(R.id.sw_phone_number_check).performClick()
        waitFor("the server kept the switch on") { Store.number(user["recycleSwitch"]) == 1L }
    }

    @Test
    fun tradingVerificationTheServerRefusesLeavesTheSwitchOffAndClosesTheLoading() {
        val path = "api/account-trans/v1/user-verification/modify-verification"
        val routes = Router::class.java.getDeclaredField("exact").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val modify = (routes.get(server.router) as Map<String, Router.Route>)[path]!!
        server.router.add(path) { Reply.fail(0, "服务繁忙") }
        // a stale cached "on", so the switch going off shows the server's own state has come
        PreferenceHelper.putBoolean("account_transaction_verify_enable_status", true)
        try {
            val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().also { screens += it }.get()
            setting.binding!!.subtitleText.performClick()
            val safe = next(AccountAndSafeActivity::class.java)
            waitFor("the switch showed the server's off") { !safe.binding!!.toggleButton.checked }
            safe.findViewById<View>(R.id.sw_phone_number_check).performClick()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            waitFor("the loading to close") { !ShadowDialog.getLatestDialog().isShowing }
            assertFalse(safe.binding!!.toggleButton.checked)
        } finally {
            server.router.add(path, modify)
        }
    }

    @Test
    fun aUserBoundOnlyToWeiboSeesOnlyItsWeiboRowBound() {
        SystemUserCache.putSINAStatus(1) // as the logins keep the user's Weibo binding
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().also { screens += it }.get()
        setting.binding!!.subtitleText.performClick()
        val safe = next(AccountAndSafeActivity::class.java).binding!!
        // WeChat, QQ and Weibo: only Weibo's row is marked bound and no longer taps
        assertEquals(listOf("未绑定", "未绑定", "已绑定"), listOf(safe.tvWeChatStatus, safe.tvQqStatus, safe.tvSinaStatus).map { it.text.toString() })
        assertEquals(listOf(true, true, false), listOf(safe.wechatRow, safe.qqRow, safe.sinaRow).map { it.isClickable })
    }

    @Test
    fun thePasswordChangedFromAccountAndSafetyIsKept() {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().also { screens += it }.get()
        setting.binding!!.subtitleText.performClick()
        val safe = next(AccountAndSafeActivity::class.java)
        assertEquals(user["username"], safe.binding!!.tvUserName.text.toString())

        safe.binding!!.changePasswordRow.performClick()
        val edit = next(UpdateUserInfoActivity::class.java)
        idle()
        val page = edit.supportFragmentManager.fragments.filterIsInstance<UpdatePasswordFragment>().single().baseBinding!!
        // the form as shown: each field, box and button worded, the passwords hidden until a box shows one, the button below the fields
        assertEquals(listOf("原密码", "新密码"), listOf(page.idEtUpdatePasswordOldTextInputLayout, page.idEtUpdatePasswordTextInputLayout).map { it.hint.toString() })
        assertEquals(listOf("显示原密码", "显示新密码", "确定", "忘记密码？"), listOf(page.idEtUpdatePasswordOldPasswordToggle,
            page.idEtUpdatePasswordPasswordToggle, page.idBtnFragmentUpdatePasswordSubmit, page.idTvUpdatePasswordTips).map { it.text.toString() })
        val fields = listOf(page.idEtFragmentUpdatePasswordInputOldPassword, page.idEtUpdatePasswordInputNewPassword)
        assertTrue(fields.all { it.transformationMethod is android.text.method.PasswordTransformationMethod })
        assertTrue(UserCenterScreens.isBelow(page.idEtUpdatePasswordInputNewPassword, page.idBtnFragmentUpdatePasswordSubmit))
        page.idEtUpdatePasswordPasswordToggle.performClick()
        assertTrue(page.idEtUpdatePasswordInputNewPassword.transformationMethod !is android.text.method.PasswordTransformationMethod)
        page.idEtFragmentUpdatePasswordInputOldPassword.setText("pw123456")
        page.idEtUpdatePasswordInputNewPassword.setText("newpw888")
        page.idBtnFragmentUpdatePasswordSubmit.performClick()
        waitFor("the server kept the old password") { user["password"] == "newpw888" }
    }

    @Test
    fun theFirstGenerationsPasswordChangeSendsThePasswordsInItsBodyAndIsKept() {
        val call = SyvimexNewLoginModule.getInstance().updatePassword("pw123456", "newpw888")
        assertEquals(emptySet<String>(), call.request().url.queryParameterNames)
        call.execute()
        assertEquals("newpw888", user["password"])
    }

    @Test
    fun theFirstGenerationsSexChangeIsAnsweredAsKept() {
        var answer: SimpleSysUserEvent? = null
        val page = object : UpdateUserInfoContract.View {
            override fun updateUserInfo(event: SimpleSysUserEvent) { answer = event }
            override fun getUserInfoByNameOrTel(event: SysUserEvent) {}
            override fun updatePassword(event: DataObjectEvent) {}
            override fun newLogin(bmUserInfo: BmUserInfo?) {}
        }
        UpdateUserInfoPresenter(page).updateUserInfo(SyvimexNewLoginModule.FLAG_SEX, "0")
        waitFor("the sex change's answer") { answer != null }
        assertEquals(1, answer!!.status)
        assertEquals(0L, Store.number(user["sex"]))
    }

    @Test
    fun theNewPhoneWithItsCodeReplacesTheOldOne() {
        val oldPhone = user["phone"].toString()
        ARouter.getInstance().build("/userCenter/UserInfoActivity").navigation(app)
        val info = next(UserInfoActivity::class.java)
        info.binding!!.row5.performClick() // the phone row
        val first = next(UpdateUserInfoActivity::class.java)
        idle()
        val one = first.supportFragmentManager.fragments.filterIsInstance<UpdateTelTwoFragment>().single().baseBinding!!
        // each step as shown: its fields' hints and its buttons' words
        assertEquals(listOf("请输入验证码", "获取验证码"), listOf(one.codeInput.hint, one.confirmButton.text).map { it.toString() })
        typeSentCode(oldPhone, one.confirmButton, one.codeInput) // a code to the old phone
        one.root.findViewById<View>(R.id.btn_updateTell_next).performClick()
        waitFor("the old phone's code did not pass") { first.isFinishing }

        val edit = next(UpdateUserInfoActivity::class.java)
        idle()
        val b = edit.supportFragmentManager.fragments.filterIsInstance<UpdateTelFragment>().single().baseBinding!!
        assertEquals(listOf("请输入新手机号", "请输入验证码", "获取验证码", "确定"), listOf(b.idEtFragmentUpdateTelInputTel.hint, b.idEtFragmentUpdateTelInputIdentifyingCode.hint,
            b.idBtnFragmentUpdateTelGetIdentifyingCode.text, b.idBtnFragmentUpdateTellConfirm.text).map { it.toString() })
        val newPhone = "1360000" + (1000 + server.store.table("users").size)
        b.idEtFragmentUpdateTelInputTel.setText(newPhone)
        typeSentCode(newPhone, b.idBtnFragmentUpdateTelGetIdentifyingCode, b.idEtFragmentUpdateTelInputIdentifyingCode)
        b.idBtnFragmentUpdateTellConfirm.performClick()
        waitFor("the page did not close") { edit.isFinishing }
        assertEquals(newPhone, user["phone"])
        assertEquals(newPhone, SystemUserCache.getSystemUserCache().tel)
    }

    @Test
    fun aUserWithoutAPhoneBindsOneFromTheMyTab() {
        user["phone"] = ""
        SystemUserCache.putTel("")
        val tab = UserCenterScreens.mineTab()
        tab.findViewById<View>(R.id.tv_user_name).performClick()
        val bind = next(BindTelActivity::class.java).binding!!
        val phone = "1350000" + (1000 + server.store.table("users").size)
        // the binding keeps the phone field under codeInput and the code field under phoneInput
        bind.codeInput.setText(phone)
        typeSentCode(phone, bind.sendCodeButton, bind.phoneInput)
        bind.submitButton.performClick()
        // the page writes the cache after the server's reply, so both are waited for
        waitFor("the server did not bind $phone") { user["phone"] == phone && SystemUserCache.getSystemUserCache().tel == phone }
        assertEquals(phone, SystemUserCache.getSystemUserCache().tel)
    }
}
