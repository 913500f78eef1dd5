package com.torvenix.pellanix.usercenter.vm.cashflow

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.util.RequestParams
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.usercenter.bean.cashflow.CardWrapBean
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The coupon package's tabs (CouponPackageVM, as each tab asks it): the signed-in user's cards and
 * vouchers from the back-end stand-in, one state a tab (1 usable, 2 used up, 3 expired).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CouponPackageVMTest {

    @Before
    fun setUp() {
        StandInApp.app()
        SystemUserCache.putToken("token-lixiaoyao")
    }

    private fun tab(flag: String): CardWrapBean? {
        val vm = CouponPackageVM()
        vm.flag.value = flag
        val params = RequestParams.buildTimeSignedParams(ApplicationProvider.getApplicationContext())
        params["pageNum"] = "1"
        params["pageSize"] = "10"
        params["flag"] = flag
        vm.requestCardWrap(params)
        val end = System.currentTimeMillis() + 10_000
        while (vm.cardWrapData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return vm.cardWrapData.value
    }

    @Test
    fun eachTabListsTheUsersCardsAndVouchersInItsState() {
        val usable = tab("1")!!
        assertEquals(listOf("满30减5代金券"), usable.vouchers!!.map { it.name })
        assertEquals(listOf("30"), usable.bmbCards!!.map { it.balanceStr })
        assertEquals(1, usable.bmbCardTotal)

        val usedUp = tab("2")!!
        assertEquals(listOf("满100减20代金券"), usedUp.vouchers!!.map { it.name })
        assertEquals(listOf("已使用"), usedUp.vouchers!!.map { it.expireStr })
        assertEquals(listOf("0"), usedUp.bmbCards!!.map { it.balanceStr })

        val expired = tab("3")!!
        assertEquals(listOf("新人10元代金券"), expired.vouchers!!.map { it.name })
        assertEquals(0, expired.bmbCardTotal)

        SystemUserCache.putToken("no-such-token")
        assertEquals(null, tab("1"))
    }
}
