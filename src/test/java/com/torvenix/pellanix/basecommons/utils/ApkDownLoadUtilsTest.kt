package com.torvenix.pellanix.basecommons.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.Signature
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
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
import org.robolectric.shadows.ShadowDialog

/** The anti-addiction gate before a game's download or launch; the server is unreachable, so the cached real-name state decides. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApkDownLoadUtilsTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        System.setProperty("provider.server", "http://127.0.0.1:9/")
        val app: Application = ApplicationProvider.getApplicationContext()
        BmConstants.APPLICATION = app
        BaseApplication.baseApplication = app
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("0102"))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SystemUserCache.putCommonRealNameStatus(1)
    }

    private fun adultStatus(value: Int) {
        activity.getSharedPreferences("system_user_cache", Context.MODE_PRIVATE).edit()
            .putInt("commonAdultStatus", value).commit()
    }

    @Test
    fun aMinorIsStoppedWithTheDialog_anAdultDownloads() {
        adultStatus(0)
        var downloads = 0
        ApkDownLoadUtils.getModuleUserAuthentication(activity, 7L, 1) { downloads++ }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.apk_under_age_rule),
            dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(0, downloads)

        dialog.dismiss()
        ShadowDialog.reset()
        adultStatus(1)
        ApkDownLoadUtils.getModuleUserAuthentication(activity, 7L, 1) { downloads++ }
        assertEquals(1, downloads)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun anUnreachableSwitchCountsAsOff() {
        var on: Boolean? = null
        ApkDownLoadUtils.antiAddictionSwitch(activity) { on = it }
        assertFalse(on!!)
    }
}
