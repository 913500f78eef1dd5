package com.torvenix.pellanix.basecommons.viewmodel

import android.app.Application
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.TestBackend
import com.torvenix.pellanix.repo.MainRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The real-name checks: a module's check posts the server's verdict, a refused one a message (its screen closes on it); a submitted check reports completion. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleRealNameViewModelTest {
    private val check = "api/user/v2/user-authentication/module/check-user"

    @Before
    fun setUp() {
        val app: Application = TestBackend.reset()
        SystemUserCache.putToken("tok-1")
    }

    @Test
    fun aModuleCheckPostsTheVerdictForTheUsersToken() {
        TestBackend.answers[check] = """{"status":1,"content":{"status":2,"adultStatus":1,"type":3}}"""
        val vm = ModuleRealNameViewModel()
        vm.moduleUserAuthentication("common_real_name_type")
        TestBackend.idleUntil { vm.moduleUserAuthenLiveData.value != null }
        val bean = vm.moduleUserAuthenLiveData.value!!
        assertEquals(2, bean.status)
        assertEquals(1, bean.adultStatus)
        val sent = TestBackend.requestsTo(check).single().fields
        assertEquals("common_real_name_type", sent["moduleCode"])
        assertEquals("tok-1", sent["token"])
    }

    @Test
    fun theMainRepositorysModuleCheckReadsTheVerdictInsideTheReply() {
        TestBackend.answers[check] = """{"status":1,"content":{"status":2,"adultStatus":1,"type":3,"realNameSwitch":"on"}}"""
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { MainRepo().getModuleUserAuthentication(mapOf("moduleCode" to "common_real_name_type")).first() }
        TestBackend.idleUntil { result.isCompleted }
        val bean = runBlocking { result.await() }
        assertEquals(2, bean.status)
        assertEquals(3, bean.type)
        assertEquals("on", bean.realNameSwitch)
    }

    @Test
    fun aRefusedCheckPostsAMessageAndNoVerdict() {
        TestBackend.answers[check] = """{"status":-1,"msg":"请先登录"}"""
        val vm = ModuleRealNameViewModel()
        val messages = mutableListOf<String?>()
        vm.messageLiveData.observeForever { messages.add(it) }
        vm.moduleUserAuthentication("")
        TestBackend.idleUntil { messages.isNotEmpty() }
        assertEquals(1, messages.size)
        assertNull(vm.moduleUserAuthenLiveData.value)
        assertEquals(null, TestBackend.requestsTo(check).single().fields["moduleCode"])
    }

    @Test
    fun aSubmittedCheckReportsCompletion() {
        TestBackend.answers["api/user/v1/user-authentication/wechat"] = """{"status":1,"content":{}}"""
        val vm = ModuleRealNameViewModel()
        vm.userAuthentication(mapOf("realName" to "张三", "idCard" to "110101199001011234"))
        TestBackend.idleUntil { vm.completionLiveData.value != null }
        assertEquals("张三", TestBackend.requestsTo("api/user/v1/user-authentication/wechat").single().fields["realName"])
    }
}
