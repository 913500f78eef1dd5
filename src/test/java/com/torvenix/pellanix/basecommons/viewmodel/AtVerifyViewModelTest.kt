package com.torvenix.pellanix.basecommons.viewmodel

import android.app.Application
import app.util.PreferenceHelper
import com.torvenix.pellanix.basecommons.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The trade-verification switch: the server's setting is shown and kept; a refused change keeps the old one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AtVerifyViewModelTest {
    private val config = "api/account-trans/v1/user-verification/get-system-config"
    private val modify = "api/account-trans/v1/user-verification/modify-verification"
    private val key = "account_transaction_verify_enable_status"

    @Before
    fun setUp() {
        val app: Application = TestBackend.reset()
    }

    @Test
    fun theServersSwitchIsShownAndKept_aRefusedChangeKeepsIt() {
        TestBackend.answers[config] = """{"status":1,"content":{"recycleSwitch":1}}"""
        TestBackend.answers[modify] = """{"status":-1,"msg":"验证失败"}"""
        val vm = AtVerifyViewModel()
        vm.getAtVerifyEnableStatus()
        TestBackend.idleUntil { vm.atVerifyEnableLiveData.value != null }
        assertEquals(true, vm.atVerifyEnableLiveData.value)
        assertTrue(PreferenceHelper.getBoolean2(key))

        val after = AtVerifyViewModel()
        after.enableAtVerify(false)
        TestBackend.idleUntil { TestBackend.requestsTo(modify).isNotEmpty() }
        val answered = System.currentTimeMillis() + 300 // the refusal's reply is handled on the main looper
        TestBackend.idleUntil { System.currentTimeMillis() > answered }
        assertEquals("0", TestBackend.requestsTo(modify).single().fields["recycleSwitch"])
        assertNull(after.atVerifyEnableLiveData.value)
        assertTrue(PreferenceHelper.getBoolean2(key))
    }
}
