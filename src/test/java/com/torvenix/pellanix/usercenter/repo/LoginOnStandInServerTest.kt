package com.torvenix.pellanix.usercenter.repo

import android.app.Application
import android.os.Looper
import app.core.base.config.AppConfig
import app.util.RequestParams
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.vm.LoginVM
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The login and register requests of the user centre (LoginRepo, as the login and register screens
 * send them) against the back-end stand-in with its seed: a seeded user logs in and his token opens
 * his details; a wrong password or SMS code gets the server's message; a phone registered with the
 * code the server sent logs in. The login screen's view model posts the user, then his real-name
 * state, or the server's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginOnStandInServerTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = StandInApp.app()
    }

    private fun login(account: String, password: String) = runBlocking {
        val params = RequestParams.buildDeviceParams(app)
        params["accountNumber"] = account
        params["password"] = password
        LoginRepo().newLogin(params).first()
    }

    private fun refusal(request: suspend () -> Any?): ApiException =
        try {
            runBlocking { request() }
            throw AssertionError("the server accepted it")
        } catch (e: ApiException) {
            e
        }

    @Test
    fun aSeededUserLogsInAndHisTokenOpensHisDetails() {
        val info = login("lixiaoyao", "123456")!!
        assertEquals("李逍遥", info.userDetail.nickname)
        val details = runBlocking { LoginRepo().byTokenGetUserInfo(mapOf("token" to info.userToken.token)).first() }
        assertEquals("lixiaoyao", details!!.username)
        assertEquals(1, details.passwordStatus)

        assertEquals("账号或密码错误", refusal { login("lixiaoyao", "12345") }.errorMsg)
    }

    @Test
    fun aPhoneRegisteredWithTheSentCodeLogsIn() {
        val phone = "13912345678"
        val repo = LoginRepo()
        runBlocking { repo.checkPhone(mapOf("phone" to phone)).first() }
        runBlocking { repo.send2Mobile(mapOf("mobile" to phone, "identityType" to "pellanix")).first() }
        val code = server.store.find("sms_codes", "phone", phone)!!["code"].toString()
        val register = RequestParams.buildDeviceParams(app).apply {
            put("autogenerationUsername", "true")
            put("phone", phone)
            put("password", "pw2026")
        }

        register["smsCaptcha"] = if (code == "000000") "111111" else "000000"
        assertEquals("验证码错误", refusal { repo.registerPhone(register).first() }.errorMsg)
        runBlocking { repo.checkIdentifyingCode(phone, code).first() }
        register["smsCaptcha"] = code
        val username = runBlocking { repo.registerPhone(register).first() }

        val info = login(phone, "pw2026")!!
        assertEquals(username, info.userDetail.username)
        assertEquals(phone, info.userDetail.phone)
        assertTrue(refusal { repo.checkPhone(mapOf("phone" to phone)).first() }.statusCode == AppConfig.errorCode20902002)
    }

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    @Test
    fun theLoginViewModelPostsTheUserHisRealNameStateOrTheServersError() {
        val vm = LoginVM()
        vm.newLogin(RequestParams.buildDeviceParams(app).apply { put("accountNumber", "linyueru"); put("password", "abc123") })
        val info = waitFor("login") { vm.loginLiveData().value }
        assertEquals("林月如", info.userDetail.nickname)

        vm.checkUser(mapOf("token" to info.userToken.token))
        assertEquals(0, waitFor("real-name state") { vm.checkUserLiveData().value })

        vm.newLogin(RequestParams.buildDeviceParams(app).apply { put("accountNumber", "linyueru"); put("password", "abc") })
        assertEquals("账号或密码错误", waitFor("error") { vm.loginErrorLiveData().value }.errorMsg)
    }
}
