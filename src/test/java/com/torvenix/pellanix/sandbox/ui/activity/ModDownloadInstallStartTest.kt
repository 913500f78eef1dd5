package com.torvenix.pellanix.sandbox.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.sandbox.newcommon.SandboxCommonHintShowMod64UpdateClosure4
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import app.core.base.config.AppConfig
import app.floatwindow.FloatLifecycleCallback
import app.floatwindow.FloatManager
import app.floatwindow.ModLoadingView
import com.torvenix.pellanix.sandbox.R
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
import org.robolectric.annotation.Config
import java.io.File

/**
 * The sandbox's start page (/modManager/ModDownloadInstallStartActivity): a game the sandbox holds is
 * handed to the sandbox's start screen; loading in the background hands the game to the floating
 * loading window; closing the sandbox-update hint closes the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModDownloadInstallStartTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = StandInApp.statics()
    }

    @After
    fun tearDown() {
        MODInstalledAppUtils.mLists.clear()
        AppConfig.isLaunchedFlag = false // the loading window's state is the process's
    }

    private fun open(pkg: String) = Robolectric.buildActivity(ModDownloadInstallStartActivity::class.java,
        Intent(app, ModDownloadInstallStartActivity::class.java).putExtra("apk_info", AppInfo().apply {
            appid = 7
            apppackagename = pkg
            appname = "星海远航"
        })).setup().get()

    @Test
    fun aGameTheSandboxHoldsIsHandedToItsStartScreen() {
        ARouter.init(app) // once a JVM: it keeps the first Application it is given
        MODInstalledAppUtils.mLists.add(PackageAppData("com.game.star").apply { name = "星海远航" })
        val page = open("com.game.star")
        // ARouter runs its interceptors on its own thread, then starts the screen on the main looper.
        StandInApp.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val start = shadowOf(app).nextStartedActivity
        assertEquals(SandboxAppStartActivity::class.java.name, start.component!!.className)
        assertEquals("com.game.star", (start.getSerializableExtra("apk_info") as AppInfo).apppackagename)
        assertTrue(start.getBooleanExtra("mod_second", false))
        assertTrue(page.isFinishing)
    }

    @Test
    fun loadingInTheBackgroundMovesTheGameToTheFloatingWindow() {
        val page = open("com.game.absent")
        page.findViewById<android.view.View>(R.id.tv_bg_load).performClick()
        assertTrue(page.isFinishing)
        val floating = ModLoadingView.getInstance(app)
        assertEquals(listOf(7L), floating.appIds)
        // the next screen resumed shows it, as the app's lifecycle callbacks hand each resume on
        FloatManager.getInstance().setLifecycleCallback(FloatLifecycleCallback())
        val next = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        FloatManager.getInstance().dispatchResume(next)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(floating.isAttachedToWindow)
        assertEquals(android.view.View.VISIBLE, floating.visibility)
    }

    @Test
    fun aGameHandedOverWhileItsApkStillDownloadsWaitsForIt() {
        val apk = File(app.cacheDir, "star.apk").apply { writeText("part of the apk") }
        val intent = Intent(app, ModDownloadInstallStartActivity::class.java).putExtra("apk_info", AppInfo().apply {
            appid = 8
            apppackagename = "com.game.absent"
            appname = "星海远航"
            apksavedpath = apk.path
            state = 2 // downloading
        })
        // Android hands the intent to the new screen in a parcel
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val handed = Intent.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        val page = Robolectric.buildActivity(ModDownloadInstallStartActivity::class.java, handed).setup().get()
        assertEquals("后台加载", page.findViewById<TextView>(R.id.tv_bg_load).text.toString())
    }

    @Test
    fun closingTheUpdateHintClosesThePage() {
        val page = open("com.game.absent")
        assertFalse(page.isFinishing)
        SandboxCommonHintShowMod64UpdateClosure4(page).invoke()
        assertTrue(page.isFinishing)
    }
}
