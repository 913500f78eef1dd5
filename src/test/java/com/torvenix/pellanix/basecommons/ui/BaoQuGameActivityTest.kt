package com.torvenix.pellanix.basecommons.ui

import android.app.Application
import android.content.Context
import android.content.pm.Signature
import android.widget.TextView
import com.cmcm.cmgame.CmGameSdk
import com.cmcm.cmgame.gamedata.CmGameAppInfo
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The mini-game screen checks the player's real name on each resume: a pending check not known as adult is held at a prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaoQuGameActivityTest {
    private val check = "api/user/v2/user-authentication/module/check-user"
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = TestBackend.reset()
        CmGameSdk.initCmGameSdk(app, CmGameAppInfo(), null)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0102"))
    }

    private fun promptText(): String {
        TestBackend.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content).text.toString()
    }

    @Test
    fun aPendingCheckIsPrompted_andCancellingLeavesTheGame() {
        TestBackend.answers[check] = """{"status":1,"content":{"status":2,"adultStatus":0}}"""
        val activity = Robolectric.buildActivity(BaoQuGameActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.apk_in_real_name_authentication), promptText())
        assertEquals("common_real_name_type", TestBackend.requestsTo(check).single().fields["moduleCode"])
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_cancel).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRefusedCheckFallsBackToTheCachedMinor() {
        TestBackend.answers[check] = """{"status":-1,"msg":"busy"}"""
        SystemUserCache.putCommonRealNameStatus(1)
        app.getSharedPreferences("system_user_cache", Context.MODE_PRIVATE).edit().putInt("commonAdultStatus", 0).commit()
        Robolectric.buildActivity(BaoQuGameActivity::class.java).setup()
        assertEquals(app.getString(R.string.apk_under_age_rule), promptText())
    }
}
