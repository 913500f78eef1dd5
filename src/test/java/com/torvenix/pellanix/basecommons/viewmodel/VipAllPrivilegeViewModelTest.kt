package com.torvenix.pellanix.basecommons.viewmodel

import android.app.Application
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The VIP centre's privileges: the level is the highest one the growth value reaches; a guest gets none and no request goes out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VipAllPrivilegeViewModelTest {
    private val privileges = "taurus/api/vip/allPrivilege"

    @Before
    fun setUp() {
        val app: Application = TestBackend.reset()
    }

    @Test
    fun theLevelIsTheHighestTheGrowthValueReaches() {
        SystemUserCache.putLoginStatus(true)
        SystemUserCache.putToken("tok-9")
        TestBackend.answers[privileges] = """{"status":1,"content":{"userExtend":{"vipValue":35000,"totalRechargeStr":"350"},
            "userVipLevels":[{"level":1,"neededAmount":10000},{"level":2,"neededAmount":30000},{"level":3,"neededAmount":60000}]}}"""
        val vm = VipAllPrivilegeViewModel()
        val levels = mutableListOf<Int>()
        vm.currentVipLevelLiveData.observeForever { levels.add(it) }
        vm.loadPrivileges()
        TestBackend.idleUntil { vm.vipPrivilegeLiveData.value != null }
        assertEquals(2, vm.currentVipLevel)
        assertEquals(listOf(2), levels)
        assertEquals("tok-9", TestBackend.requestsTo(privileges).single().fields["token"])
    }

    @Test
    fun aGuestGetsNoPrivilegesWithoutAsking() {
        val vm = VipAllPrivilegeViewModel()
        val posted = mutableListOf<Any?>()
        vm.vipPrivilegeLiveData.observeForever { posted.add(it) }
        vm.loadPrivileges()
        TestBackend.idleUntil { posted.isNotEmpty() }
        assertEquals(listOf(null), posted)
        assertTrue(TestBackend.requests.isEmpty())
    }
}
