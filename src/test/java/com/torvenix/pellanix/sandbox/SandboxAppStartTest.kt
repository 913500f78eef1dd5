package com.torvenix.pellanix.sandbox

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LoadSirHelper
import app.core.base.config.AppConfig
import app.startup.core.init.manager.InitializationManager
import app.util2.FileUtils
import com.fennonor.aidl.PluginModifierService
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.sandbox.ui.activity.SandboxAppStartActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileActivity
import com.torvenix.pellanix.sandbox.utils.AcceleratorDownHandle
import com.torvenix.pellanix.sandbox.utils.AcceleratorUtils
import com.torvenix.pellanix.sandbox.utils.SandboxUtils
import com.torvenix.pellanix.sandbox.vm.SandboxStartVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.Store
import java.io.File

/**
 * The start page of a mod tab's app (/modManager/SandboxAppStartActivity; its tile's start is
 * SandboxHomeFragmentTest's, from the phone's app added to it). The start page of a game fetches the
 * game's speed plug-in and unpacks its libraries; it shows the players' shared archives and the user's cloud saves
 * with their counts (查看全部(N), the latest save's name) and opens their lists; for a game without cloud saves, a player's wish for
 * them is kept with his contact; a player's report (反馈) of a game is kept with the reason he picked,
 * and his contact becomes his account's. An overseas game starts through the network accelerator:
 * without it on the phone, the start downloads it and hands it to the package installer; once
 * installed, the start opens it with the served proxy and tells it the game starts; a newer served
 * version is offered as an update, downloaded for the installer; a forced one, cancelled, closes the start page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SandboxAppStartTest {

    @Test
    fun theStartPageOfAGameUnpacksItsSpeedPlugIn() {
        val app = StandInApp.app()
        // as the install page hands a game over
        Robolectric.buildActivity(SandboxAppStartActivity::class.java, Intent(app, SandboxAppStartActivity::class.java)
            .putExtra("apk_info", AppInfo().apply { appid = 501; apppackagename = "com.example.pixelfarm"; appname = "像素农场 MOD" })).setup()
        val plugIn = File(app.filesDir, "pixelfarm_speed")
        waitFor("the speed plug-in's libraries") { File(plugIn, "libbasic.so").isFile && File(plugIn, "libcall.so").isFile }
    }

    @Test
    fun aStartPageTurnedWithThePhoneLeavesNoObserverOnItsViewModelsOnceClosed() {
        val app = StandInApp.app()
        val page = Robolectric.buildActivity(SandboxAppStartActivity::class.java, Intent(app, SandboxAppStartActivity::class.java)
            .putExtra("apk_info", AppInfo().apply { appid = 501; apppackagename = "com.example.pixelfarm"; appname = "像素农场 MOD" })).setup()
        val vm = ViewModelProvider(page.get()).get(SandboxStartVM::class.java)
        page.recreate() // the phone turned: the page is made again, its view models kept
        assertSame(vm, ViewModelProvider(page.get()).get(SandboxStartVM::class.java))
        page.pause().stop().destroy()
        assertFalse(vm.mModStartData.hasObservers() || vm.mCloudFeedBack.hasObservers())
    }

    @Test
    fun aWishForCloudSavesIsKeptWithThePlayersContact() {
        val app = StandInApp.app()
        val page = Robolectric.buildActivity(SandboxAppStartActivity::class.java, Intent(app, SandboxAppStartActivity::class.java)
            .putExtra("apk_info", AppInfo().apply { appid = 503; apppackagename = "com.example.mazeknight"; appname = "迷宫骑士 MOD" })).setup().get()
        val wish = page.findViewById<View>(R.id.iv_cloud_feedback)
        waitFor("the game's start information") { page.appInfo != null && wish.visibility == View.VISIBLE }
        wish.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_input).setText("13912345678")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor("the wish") { StandInApp.server.store.find("app_wishes", "contactMethod", "13912345678") != null }
        assertEquals("cloud_archive", StandInApp.server.store.find("app_wishes", "contactMethod", "13912345678")!!["module"])
    }

    @Test
    fun aPlayersReportOfAGameIsKeptWithTheReasonAndHisContact() {
        val app = StandInApp.app()
        val user = StandInApp.newUser("141")
        StandInApp.logIn(user["id"] as Long, user["token"] as String)
        val page = Robolectric.buildActivity(SandboxAppStartActivity::class.java, Intent(app, SandboxAppStartActivity::class.java)
            .putExtra("apk_info", AppInfo().apply { appid = 501; apppackagename = "com.example.pixelfarm"; appname = "像素农场 MOD" })).setup().get()
        waitFor("the reasons to report") { page.reportList.isNotEmpty() }
        page.findViewById<View>(R.id.feedback).performClick()
        val form = shadowOf(app).latestPopupWindow.contentView
        val reasons = form.findViewById<RecyclerView>(R.id.feedbackRecyclerView)
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        reasons.layout(0, 0, 1080, 800)
        reasons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        form.findViewById<EditText>(R.id.et_virtual_phone).setText("13987654321")
        form.findViewById<View>(R.id.submit).performClick()

        waitFor("the report") { StandInApp.server.store.find("user_reports", "userId", user["id"]) != null }
        val report = StandInApp.server.store.find("user_reports", "userId", user["id"])!!
        assertEquals(listOf("APP_MOD", "501", "修改功能无效", "13987654321"),
            listOf(report["systemModule"], report["targetId"], report["reason"], report["contact"]))
        waitFor("the contact kept") { user["contact"] == "13987654321" }
    }

    @Test
    fun theStartPageShowsThePlayersArchivesAndTheUsersCloudSavesWithTheirCountsAndOpensThem() {
        val app = StandInApp.app()
        StandInApp.logIn(2, "token-zhaolinger") // the seed's player with a cloud save of the game and its passed share
        val page = Robolectric.buildActivity(SandboxAppStartActivity::class.java, Intent(app, SandboxAppStartActivity::class.java)
            .putExtra("apk_info", AppInfo().apply { appid = 501; apppackagename = "com.example.pixelfarm"; appname = "像素农场 MOD" })).setup().get()
        val players = page.findViewById<TextView>(R.id.tv_see_all_file)
        val mine = page.findViewById<TextView>(R.id.tv_my_cloud_file)
        waitFor("both counts") { players.text.isNotEmpty() && mine.text.toString() == "查看全部(1)" }
        shadowOf(Looper.getMainLooper()).idle() // laid out with their words
        fun onScreen(view: View) = view.isShown && view.width > 0 && view.height > 0
        assertEquals("查看全部(1)", players.text.toString())
        assertTrue(onScreen(players) && onScreen(mine))
        // my saves' count stands beside the 我的云存档 label, the latest of them below it
        assertEquals((mine.parent as View), page.findViewById<View>(R.id.tv_my_cloud).parent)
        assertEquals("最近上传：存档1", page.findViewById<TextView>(R.id.tv_cloud_content).text.toString())
        // the save's buttons 上传存档 and 下载云存档 and the share icon stand apart in their row
        val buttons = listOf(R.id.tv_cloud_upload, R.id.tv_cloud, R.id.iv_cloud_share).map { page.findViewById<View>(it) }
        assertTrue(buttons.all(::onScreen) && buttons.zipWithNext().all { (a, b) -> a.right <= b.left })

        mine.performClick()
        assertEquals(MyCloudFileActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        players.performClick()
        assertEquals(CloudFileListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun anOverseasGamesStartDownloadsTheAcceleratorForTheInstaller() {
        val app = StandInApp.app()
        val apk = File("target/resources.ap_").absoluteFile
        StandInApp.server.store.find("accelerator_plugins", "id", 1L)!!["apkFile"] = apk.path
        val page = Robolectric.buildActivity(SandboxAppStartActivity::class.java, Intent(app, SandboxAppStartActivity::class.java)
            .putExtra("apk_info", AppInfo().apply { appid = 502; apppackagename = "com.example.starminer"; appname = "星际矿工 MOD" })).setup().get()
        waitFor("the game's start information") { page.mForeignAccelerator == 1 }
        page.findViewById<View>(R.id.rl_starup).performClick()
        (ShadowDialog.getLatestDialog() as BmCommonDialog).findViewById<View>(R.id.tv_confirm).performClick()

        var installer: Intent? = null
        waitFor("the installer") {
            installer = installer ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            installer != null
        }
        assertEquals("application/vnd.android.package-archive", installer!!.type)
        val saved = File(FileUtils.getDownloadDir(), AcceleratorDownHandle.getInstance().acceleratorSo)
        assertEquals("accelerator_15.apk", saved.name)
        assertTrue(apk.readBytes().contentEquals(saved.readBytes()))
    }

    @Test
    fun aCutOffAcceleratorDownloadThatTheServerSendsWholeAgainIsSavedWhole() {
        val app = StandInApp.app()
        val apk = File("target/resources.ap_").absoluteFile
        StandInApp.server.store.find("accelerator_plugins", "id", 1L)!!["apkFile"] = apk.path
        val page = Robolectric.buildActivity(SandboxAppStartActivity::class.java, overseasGame(app)).setup().get()
        waitFor("the game's start information") { page.mForeignAccelerator == 1 }
        val saved = File(FileUtils.getDownloadDir(), AcceleratorDownHandle.getInstance().acceleratorSo)
        saved.parentFile!!.mkdirs()
        saved.writeBytes(apk.readBytes().copyOf(1000)) // the part an earlier download saved
        AcceleratorUtils.getInstance().download(page, page.mPlugInEntity.downloadUrl) // as the download dialog's continue does
        waitFor("the download") { !AcceleratorDownHandle.getInstance().isDowning }
        assertTrue(apk.readBytes().contentEquals(saved.readBytes()))
    }

    @Test
    fun anInstalledAcceleratorStartsWithAnOverseasGame() {
        val app = StandInApp.app()
        SandboxUtils.initOnCrateSandbox(app) // as BmApplication does
        // Android runs the modifier service that the sandbox's set-up started (Robolectric only records the start)
        Robolectric.buildService(PluginModifierService::class.java,
            generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == PluginModifierService::class.java.name }).create()
        val main = mainScreen(app)
        val page = Robolectric.buildActivity(SandboxAppStartActivity::class.java, overseasGame(app)).setup().get()
        waitFor("the game's start information") { page.mForeignAccelerator == 1 }
        installAccelerator(app)
        assertEquals(View.VISIBLE, page.mAcceleratorInstalled.visibility)
        page.findViewById<View>(R.id.rl_starup).performClick()
        (ShadowDialog.getLatestDialog() as BmCommonDialog).findViewById<View>(R.id.tv_confirm).performClick()

        val accelerator = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.packageName == AppConfig.gameAcceleratorPackage }
        assertEquals(ComponentName(AppConfig.gameAcceleratorPackage, AcceleratorUtils.GA_CLASSNAME), accelerator.component)
        assertEquals(listOf("accelerate.example.com", 8388, "seed-proxy", "aes-256-gcm"), listOf(accelerator.getStringExtra("ss_host"),
            accelerator.getIntExtra("ss_remotePort", 0), accelerator.getStringExtra("ss_password"), accelerator.getStringExtra("ss_method")))
        val told = shadowOf(app).broadcastIntents.last { it.action == "com.accelerator.start.status" }
        assertEquals("start", told.getStringExtra("status"))
        main.pause().stop().destroy()
    }

    @Test
    fun aNewerAcceleratorIsOfferedAsAnUpdateAndDownloadedForTheInstaller() {
        val app = StandInApp.app()
        val main = mainScreen(app)
        val first = Robolectric.buildActivity(SandboxAppStartActivity::class.java, overseasGame(app)).setup()
        waitFor("the game's start information") { first.get().mForeignAccelerator == 1 }
        installAccelerator(app)
        first.pause().stop().destroy()
        val apk = File("target/resources.ap_").absoluteFile
        val newer = StandInApp.server.store.insert("accelerator_plugins", Store.row("name", "游戏加速器", "versionCode", 16,
            "sizeStr", "9MB", "updateType", AcceleratorUtils.ACCELERATOR_SELECT_UPDATE, "updateContent", "新增线路", "apkFile", apk.path))
        try {
            val page = Robolectric.buildActivity(SandboxAppStartActivity::class.java, overseasGame(app)).setup().get()
            waitFor("the update offered") { page.mAcceleratorDownload.text.toString() == app.getString(R.string.update_accelerator) }
            page.findViewById<View>(R.id.rl_starup).performClick()
            (ShadowDialog.getLatestDialog() as BmCommonDialog).findViewById<View>(R.id.tv_confirm).performClick()

            val saved = File(FileUtils.getDownloadDir(), "accelerator_16.apk")
            var installer: Intent? = null
            waitFor("the installer") {
                installer = installer ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
                installer != null
            }
            assertTrue(apk.readBytes().contentEquals(saved.readBytes()))
        } finally {
            StandInApp.server.store.delete("accelerator_plugins") { it === newer }
            main.pause().stop().destroy()
        }
    }

    @Test
    fun cancellingAForcedAcceleratorUpdateClosesTheStartPage() {
        val app = StandInApp.app()
        val main = mainScreen(app)
        val first = Robolectric.buildActivity(SandboxAppStartActivity::class.java, overseasGame(app)).setup()
        waitFor("the game's start information") { first.get().mForeignAccelerator == 1 }
        installAccelerator(app)
        first.pause().stop().destroy()
        val newer = StandInApp.server.store.insert("accelerator_plugins", Store.row("name", "游戏加速器", "versionCode", 16,
            "sizeStr", "9MB", "updateType", AcceleratorUtils.ACCELERATOR_FORCE_UPDATE, "updateContent", "新增线路",
            "apkFile", File("target/resources.ap_").absolutePath))
        try {
            val page = Robolectric.buildActivity(SandboxAppStartActivity::class.java, overseasGame(app)).setup().get()
            waitFor("the update offered") { page.mAcceleratorDownload.text.toString() == app.getString(R.string.update_accelerator) }
            page.findViewById<View>(R.id.rl_starup).performClick()
            (ShadowDialog.getLatestDialog() as BmCommonDialog).findViewById<View>(R.id.tv_cancel).performClick()

            assertTrue(page.isFinishing)
        } finally {
            StandInApp.server.store.delete("accelerator_plugins") { it === newer }
            main.pause().stop().destroy()
        }
    }

    private fun overseasGame(app: Application) = Intent(app, SandboxAppStartActivity::class.java)
        .putExtra("apk_info", AppInfo().apply { appid = 502; apppackagename = "com.example.starminer"; appname = "星际矿工 MOD" })

    /** The main screen as the start opens it: it follows the phone's package installs. */
    private fun mainScreen(app: Application): ActivityController<MainActivity> {
        InitializationManager.init(app) // as BmApplication does
        LoadSirHelper.registerCallbacks()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** The accelerator's installer finishes: the phone has its package and says so to the main screen's package receiver. */
    private fun installAccelerator(app: Application) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = AppConfig.gameAcceleratorPackage })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + AppConfig.gameAcceleratorPackage)))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
