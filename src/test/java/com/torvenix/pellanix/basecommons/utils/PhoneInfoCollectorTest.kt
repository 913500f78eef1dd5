package com.torvenix.pellanix.basecommons.utils

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The refreshed user details put the phone into the cached user (SystemUserCache.accessor); no details change nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneInfoCollectorTest {

    @Before
    fun setUp() {
        BmConstants.APPLICATION = ApplicationProvider.getApplicationContext()
    }

    @Test
    fun refreshedDetails_updateTheCachedPhone_andNoDetailsKeepIt() {
        SystemUserCache.putTel("13000000000")

        runBlocking { PhoneInfoCollector.emit(BmNewUserInfo().apply { phone = "13900000000" }) }
        assertEquals("13900000000", SystemUserCache.accessor.current().tel)

        runBlocking { PhoneInfoCollector.emit(null) }
        assertEquals("13900000000", SystemUserCache.getSystemUserCache().tel)
    }
}
