package com.torvenix.pellanix.sandbox.ui.activity

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.virtualbox_core.VirtualCore
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.utils.BuildAppInfoBiz
import com.torvenix.downframework.utils.FileUtil
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.mvp.ui.activity.SandboxHomeFragmentProvider
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL

/**
 * A finished mod download in the download manager: its install button opens the mod install page
 * (/modManager/InstallModAppActivity), which shows the accelerator the server names for the game, and
 * whose install button hands the APK to the mod tab; the sandbox engine then holds the package.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallModAppActivityTest {
    private val pkg = "com.demo.starsea"

    @After
    fun tearDown() {
        MODInstalledAppUtils.mLists.clear()
        VirtualCore.get().clearAll()
    }

    @Test
    fun aFinishedModDownloadInstallsIntoTheSandbox() {
        val app = StandInApp.app()
        StandInApp.startRouter(app)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // the mod tab of the main screen, which installs what the install pages hand to the sandbox
        val main = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        main.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SandboxHomeFragmentProvider.invoke()).commitNow()

        // the server's app 星海远航, downloaded as a mod: its package is in the download manager's list
        val mod = AppInfo().apply {
            appid = 1
            appname = "星海远航"
            apppackagename = pkg
            modName = "mod"
            downloadUrl = StandInApp.server.url() + "apk/$pkg.apk"
            apksavedpath = FileUtil.SAVED_PATH + BuildAppInfoBiz.getSaveApkName(appname, appid) + ".apk"
            state = 5
        }
        File(mod.apksavedpath).apply { parentFile!!.mkdirs() }.writeBytes(URL(mod.downloadUrl).readBytes())
        BMDownloadService.getDownloadManager(app)
        AppCache.pushAppInfo(mod)

        val manager = Robolectric.buildActivity(DownloadManagerActivity::class.java).setup().get()
        val list = manager.downloadFragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_download_list_action).performClick()

        val installPage = shadowOf(app).nextStartedActivity
        assertEquals(InstallModAppActivity::class.java.name, installPage.component!!.className)
        val page = Robolectric.buildActivity(InstallModAppActivity::class.java, installPage).setup().get()
        // the server's check: this game needs its accelerator, which the sandbox runs
        val accelerator = page.findViewById<View>(com.torvenix.pellanix.sandbox.R.id.linear_melon_accelerator)
        assertTrue(StandInApp.idleUntil { accelerator.visibility == View.VISIBLE })
        val name = page.findViewById<TextView>(com.torvenix.pellanix.sandbox.R.id.tv_accelerate_name).text
        assertTrue(name.toString(), name.contains("星海加速器"))
        page.findViewById<View>(com.torvenix.pellanix.sandbox.R.id.install_game).performClick()

        assertTrue("timed out waiting for the install", StandInApp.idleUntil { page.isFinishing })
        assertTrue(VirtualCore.get().isPackageInstalled(pkg, 0))
        assertTrue(MODInstalledAppUtils.isAppInstalled(pkg))
        main.pause().stop().destroy()
    }
}
