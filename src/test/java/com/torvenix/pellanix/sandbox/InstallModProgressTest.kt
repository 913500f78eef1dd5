package com.torvenix.pellanix.sandbox

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.mvp.ui.activity.SandboxHomeFragmentProvider
import com.torvenix.pellanix.sandbox.ui.activity.InstallModAppProgressActivity
import com.torvenix.pellanix.sandbox.ui.activity.SandboxAppStartActivity
import com.torvenix.pellanix.sandbox.utils.SandboxUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Installing a downloaded app into the sandbox (SandboxUtils.installToMod): the install page
 * (/modManager/InstallModAppProgressActivity) hands the APK to the mod tab, and once the sandbox
 * holds the package it closes and opens the app's start page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallModProgressTest {

    @Test
    fun theInstallPageHandsTheApkToTheSandboxAndOpensTheStartPage() {
        val app = StandInApp.app()
        ARouter.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SandboxHomeFragmentProvider.invoke()).commitNow()

        val packageName = app.packageName
        val apk = AppInfo().apply {
            apppackagename = packageName
            appname = "Pellanix"
            apksavedpath = File("target/resources.ap_").absolutePath
        }
        SandboxUtils.installToMod(host.get(), apk)
        val installPage: Intent = shadowOf(app).nextStartedActivity
        assertEquals(InstallModAppProgressActivity::class.java.name, installPage.component!!.className)

        val page = Robolectric.buildActivity(InstallModAppProgressActivity::class.java, installPage).setup()
        val end = System.currentTimeMillis() + 10_000
        while (!page.get().isFinishing) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for the install")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(MODInstalledAppUtils.isAppInstalled(packageName))
        val startPage: Intent = shadowOf(app).nextStartedActivity
        assertEquals(SandboxAppStartActivity::class.java.name, startPage.component!!.className)
        assertEquals(packageName, (startPage.getSerializableExtra("apk_info") as AppInfo).apppackagename)
        host.pause().stop().destroy()
    }
}
