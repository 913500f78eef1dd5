package com.torvenix.pellanix.sandbox

import android.app.Application
import android.os.Looper
import android.os.Message
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.mvp.ui.activity.SandboxHomeFragmentProvider
import com.torvenix.pellanix.sandbox.ui.fragment.SandboxHomeFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import app.common.util.LoadSirHelper
import com.torvenix.pellanix.sandbox.ui.activity.SandboxListAppsActivity
import com.torvenix.downframework.service.BMDownloadService
import app.download.DownloadCache
import app.util.ActivityStack
import app.floatwindow.FloatLifecycleCallback
import app.floatwindow.FloatManager
import app.floatwindow.ModLoadingView
import app.model.ValueHolderF
import com.torvenix.pellanix.sandbox.ui.activity.ModDownloadInstallStartActivity
import com.torvenix.pellanix.sandbox.ui.activity.SandboxAppStartActivity
import com.torvenix.pellanix.sandbox.utils.SandboxUtils
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The mod tab: the recommended mods come from the server's mod page, the grid from the sandbox, and
 * an APK that an install screen hands over (EventBus -3000) is installed and answered with -6000; a
 * recommended mod's button downloads it from the server, and the download-install-start page
 * installs it into the sandbox and starts it, or, loaded in the background, the home tab installs it
 * into the sandbox once downloaded, while the home tab hands its progress to the floating loading
 * window, which hides at the end; the add-app button lists the phone's apps, and one
 * picked there is added to the sandbox, shown on the tab, and its tile starts it (the button stays for a second app); the more
 * menu's 安装64位MOD downloads the 64-bit manager the tab's start asked the server of and hands it to the system installer; a long press picks installed apps, and the confirm button
 * uninstalls them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SandboxHomeFragmentTest {

    companion object {
        /** A game the user installed on the phone, as the package manager holds it (also a tour's `call`). */
        @JvmStatic
        fun aGameOnThePhone() {
            shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager).installPackage(PackageInfo().apply {
                packageName = "com.example.localgame"
                applicationInfo = ApplicationInfo().apply {
                    packageName = "com.example.localgame"
                    sourceDir = "/data/app/com.example.localgame/base.apk"
                    nonLocalizedLabel = "本地游戏"
                }
            })
        }
    }

    /** The install results the tab posts, as an install screen receives them. */
    class ResultListener {
        val results = CopyOnWriteArrayList<Int>()

        @Subscribe
        fun onResult(msg: Message) {
            if (msg.what == -6000 || msg.what == -6001) results.add(msg.what)
        }
    }

    private val listener = ResultListener()
    private lateinit var fragment: SandboxHomeFragment
    private lateinit var host: ActivityController<FragmentActivity>

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // the download engine posts delayed
            Thread.sleep(20)
        }
    }

    private fun listed(packageName: String) = SandboxHomeFragment.mModDataSelf.any { it.packageName == packageName }

    @Before
    fun showTab() {
        StandInApp.app()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        fragment = SandboxHomeFragmentProvider.invoke()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        EventBus.getDefault().register(listener)
    }

    @After
    fun stopListening() {
        EventBus.getDefault().unregister(listener)
        host.pause().stop().destroy()
        app.core.base.config.AppConfig.isLaunchedFlag = false // the loading window's state is the process's
    }

    @Test
    fun tabShowsTheServersModsAndInstallsAHandedOverApk() {
        val root = fragment.requireView()
        val mods = root.findViewById<RecyclerView>(R.id.modRecyclerView)
        waitFor("the recommended mods") { (mods.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, mods.adapter!!.itemCount)
        assertEquals("热门MOD", root.findViewById<TextView>(R.id.mod_data_title).text.toString())
        // the action bar, 添加本地应用 and the list are on the tab's screen
        shadowOf(Looper.getMainLooper()).idle()
        for (id in listOf(R.id.ib_mod_more, R.id.gotoPhoneapp, R.id.modRecyclerView)) {
            assertTrue(root.findViewById<android.view.View>(id).getGlobalVisibleRect(android.graphics.Rect()))
        }
        mods.measure(0, 0)
        mods.layout(0, 0, 1080, 2000)
        assertEquals("像素农场 MOD", mods.getChildAt(0).findViewById<TextView>(R.id.item_app_name).text.toString())

        // the app's own resource apk is a real APK; it starts out of the sandbox
        val packageName = fragment.requireContext().packageName
        fragment.removeItem(PackageAppData(packageName))
        waitFor("the uninstall") { !listed(packageName) }

        EventBus.getDefault().post(Message().apply {
            what = -3000
            obj = AppInfo().apply {
                apppackagename = packageName
                apksavedpath = File("target/resources.ap_").absolutePath
            }
        })
        waitFor("the installed app") { listed(packageName) }
        assertEquals(listOf(-6000), listener.results)
        val apps = root.findViewById<RecyclerView>(R.id.virtualRecyclerView)
        assertEquals(SandboxHomeFragment.mModDataSelf.size, apps.adapter!!.itemCount)
    }

    @Test
    fun aLongPressPicksAnInstalledAppAndTheConfirmButtonUninstallsIt() {
        val packageName = fragment.requireContext().packageName
        EventBus.getDefault().post(Message().apply {
            what = -3000
            obj = AppInfo().apply { apppackagename = packageName; apksavedpath = File("target/resources.ap_").absolutePath }
        })
        waitFor("the installed app") { listener.results.contains(-6000) && listed(packageName) }
        val root = fragment.requireView()
        val apps = root.findViewById<RecyclerView>(R.id.virtualRecyclerView)
        val tile = {
            apps.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0)
            apps.layout(0, 0, 1080, 2000)
            apps.findViewHolderForAdapterPosition(SandboxHomeFragment.mModDataSelf.indexOfFirst { it.packageName == packageName })!!.itemView
        }
        tile().performLongClick()
        assertEquals(android.view.View.VISIBLE, root.findViewById<android.view.View>(R.id.uninstallLayout).visibility)
        tile().performClick()
        root.findViewById<android.view.View>(R.id.confirm_install).performClick()
        waitFor("the uninstall") { !listed(packageName) }
        assertEquals(android.view.View.GONE, root.findViewById<android.view.View>(R.id.uninstallLayout).visibility)
    }

    /**
     * Taps the download button of the server's first mod, a game the device does not hold, served
     * as the seed's row names it, on the program's device (StandInApp.device) with the download
     * engine set up as BmApplication sets it up.
     */
    private fun tapTheFirstModsDownload() {
        val app: Application = ApplicationProvider.getApplicationContext()
        StandInApp.device()
        StandInApp.startRouter(app)
        SandboxUtils.initSandboxMethod()
        DownloadCache.setContext(app)
        // the engine and the cache are one a process: an earlier test's were made for its own app (and hold its
        // download); made afresh (as the main screen's tabs make it), the engine binds its service before a user's tap
        BMDownloadService::class.java.getDeclaredField("downloadManager").run { isAccessible = true; set(null, null) }
        DownloadCache.getAppInfoMap()!!.clear()
        BMDownloadService.getDownloadManager(app)
        shadowOf(Looper.getMainLooper()).idle()
        // the sandbox is one a process too: an earlier case may have installed the mod
        fragment.removeItem(PackageAppData("com.example.pixelfarm"))
        waitFor("the sandbox without the mod") { !listed("com.example.pixelfarm") }

        val mods = fragment.requireView().findViewById<RecyclerView>(R.id.modRecyclerView)
        waitFor("the recommended mods") { (mods.adapter?.itemCount ?: 0) > 0 }
        mods.measure(0, 0)
        mods.layout(0, 0, 1080, 2000)
        mods.getChildAt(0).findViewById<android.view.View>(R.id.probtn_rootview).performClick()
    }

    @Test
    fun aModsButtonDownloadsItFromTheServerAndTheStartPageInstallsAndStartsIt() {
        val app: Application = ApplicationProvider.getApplicationContext()
        tapTheFirstModsDownload()

        waitFor("the download-install-start page") { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ModDownloadInstallStartActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(ModDownloadInstallStartActivity::class.java, opened).setup()
        // the page shows the game, a progress bar and its texts one below the other
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!page.get().findViewById<android.widget.ProgressBar>(R.id.progress_bar).isIndeterminate)
        val column = listOf(R.id.iv_app_icon, R.id.tv_app_name, R.id.progress_bar, R.id.tv_progress, R.id.tv_load_hint)
            .map { page.get().findViewById<android.view.View>(it) }
        column.zipWithNext().forEach { (above, below) -> assertTrue(above.bottom <= below.top && below.height > 0) }
        waitFor("the sandbox's start screen") { shadowOf(app).peekNextStartedActivity() != null }
        // downloaded and installed: the page says so over a full bar, its button now 退出
        fun shown(id: Int) = page.get().findViewById<TextView>(id).text.toString()
        assertEquals("正在安装，请稍候", shown(R.id.tv_load_hint))
        assertEquals("退出", shown(R.id.tv_bg_load))
        val bar = page.get().findViewById<android.widget.ProgressBar>(R.id.progress_bar)
        assertEquals(bar.max, bar.progress)
        val start = shadowOf(app).nextStartedActivity
        assertEquals(SandboxAppStartActivity::class.java.name, start.component!!.className)
        val started = start.getSerializableExtra("apk_info") as AppInfo
        assertEquals("com.example.pixelfarm", started.apppackagename)
        assertTrue(File(started.apksavedpath).isFile)
        assertTrue(listed("com.example.pixelfarm"))
        assertTrue(page.get().isFinishing)

        // the start screen starts it at once (mod_second) through its launch page, in the engine
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) // allowed at the program's start
        Robolectric.buildActivity(SandboxAppStartActivity::class.java, start).setup()
        waitFor("the launch page") { shadowOf(app).peekNextStartedActivity() != null }
        val launch = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<out android.app.Activity>, launch).setup()
        waitFor("the engine's start") { com.solrotro.virtualbox_core.VirtualCore.get().launchedPackages.contains("com.example.pixelfarm") }
    }

    @Test
    fun theMoreMenusEntriesInstallThe64BitManagerAndTurnOnTheDeleteMode() {
        val root = fragment.requireView()
        fun menu(): RecyclerView {
            root.findViewById<android.view.View>(R.id.ib_mod_more).performClick()
            val rows = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.popup_recyclerview)
            rows.measure(0, 0)
            rows.layout(0, 0, 480, 400)
            return rows
        }
        // the tab's start kept the server's 64-bit manager (type 2): 安装64位MOD downloads its package
        waitFor("the 64-bit manager's info") { com.torvenix.pellanix.sandbox.utils.Mod64Utils.getInstance().getMod64Info(fragment.requireContext()) != null }
        val install = menu()
        assertEquals("安装64位MOD", install.getChildAt(0).findViewById<TextView>(R.id.tv_pop_text).text.toString())
        install.getChildAt(0).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(fragment.getString(R.string.install_mod64_hint), dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        // the server serves the package the seed names: downloaded, it goes to the system installer and the dialog closes
        waitFor("the downloaded manager") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "下载完成，同时自动拉起安装程序" }
        val installer = generateSequence { shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity }
            .first { it.action == android.content.Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", installer.type)
        waitFor("the dialog closed") { !dialog.isShowing }

        val manage = menu()
        assertEquals("管理已装应用", manage.getChildAt(1).findViewById<TextView>(R.id.tv_pop_text).text.toString())
        manage.getChildAt(1).performClick()
        assertEquals(android.view.View.VISIBLE, root.findViewById<android.view.View>(R.id.uninstallLayout).visibility)
    }

    @Test
    fun aModsRowOpensItsDetails() {
        val mods = fragment.requireView().findViewById<RecyclerView>(R.id.modRecyclerView)
        waitFor("the recommended mods") { (mods.adapter?.itemCount ?: 0) > 0 }
        mods.measure(0, 0)
        mods.layout(0, 0, 1080, 2000)
        mods.getChildAt(0).performClick()
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val details = Robolectric.buildActivity(com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity::class.java, opened).setup().get()
        val name = details.findViewById<TextView>(R.id.tv_app_name)
        waitFor("the mod's details") { name.text.toString() == "像素农场 MOD" }
    }

    @Test
    fun aModLoadedInTheBackgroundIsInstalledIntoTheSandboxOnceDownloaded() {
        val app: Application = ApplicationProvider.getApplicationContext()
        // the floating loading view as the program's start holds it, set up by no window yet: the home tab hands
        // it the 秒玩's progress before any activity resumes (it threw on the main thread)
        ModLoadingView.instance = null
        // the home tab, which MainActivity keeps beside the mod tab, follows every download
        val main = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, com.torvenix.pellanix.mvp.ui.activity.BmHomeTabFragmentProvider()).commitNow()
        ActivityStack.push(main)
        tapTheFirstModsDownload()
        // the download runs on while the phone opens the download-install-start page: its progress reaches the home tab first
        waitFor("the download's progress") { (DownloadCache.getAppInfo(501L)?.progress ?: 0) > 0 }
        waitFor("the download-install-start page") { shadowOf(app).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(ModDownloadInstallStartActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        page.get().findViewById<android.view.View>(R.id.tv_bg_load).performClick()
        page.pause().stop().destroy()
        assertEquals(listOf(501L), ModLoadingView.getInstance(app).appIds)

        waitFor("the mod installed into the sandbox") { listed("com.example.pixelfarm") }
        assertEquals(listOf(-6000), listener.results)
    }

    @Test
    fun theHomeTabHandsAModsProgressToTheFloatingLoadingWindowWhichHidesWhenItsDone() {
        val app: Application = ApplicationProvider.getApplicationContext()
        ModLoadingView.instance = null // the view is one a process: another test's apps are not this one's
        val main = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, com.torvenix.pellanix.mvp.ui.activity.BmHomeTabFragmentProvider()).commitNow()
        // a mod still downloading, sent to the background from its start page
        val mod = AppInfo().apply { appid = 502; apppackagename = "com.example.bigmod"; appname = "大地图 MOD"; state = 2 }
        val page = Robolectric.buildActivity(ModDownloadInstallStartActivity::class.java,
            android.content.Intent(app, ModDownloadInstallStartActivity::class.java).putExtra("apk_info", mod)).setup()
        page.get().findViewById<android.view.View>(R.id.tv_bg_load).performClick()
        page.pause()
        FloatManager.getInstance().setLifecycleCallback(FloatLifecycleCallback()) // as BmApplication hands each resume on
        FloatManager.getInstance().dispatchResume(main)
        page.stop().destroy()
        val floating = ModLoadingView.getInstance(app)
        assertEquals(android.view.View.VISIBLE, floating.visibility)

        // the download's course as the download hub posts it to the tabs
        fun course(state: Int, progress: Int) {
            EventBus.getDefault().post(ValueHolderF(AppInfo().apply { appid = 502; apppackagename = "com.example.bigmod"; this.state = state; this.progress = progress }))
            shadowOf(Looper.getMainLooper()).idle()
        }
        course(2, 40)
        assertEquals(40, floating.progressBar.progress)
        course(5, 100)
        assertEquals(android.view.View.GONE, floating.visibility)
        assertTrue(floating.appIds.isEmpty())
    }

    @Test
    fun aLocalAppPickedFromThePhonesListIsAddedToTheSandboxAndItsTileStartsIt() {
        val app: Application = ApplicationProvider.getApplicationContext()
        StandInApp.startRouter(app)
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        LoadSirHelper.registerCallbacks()
        StandInApp.device() // the program's phone, with its system apps
        aGameOnThePhone()
        fragment.requireView().findViewById<android.view.View>(R.id.gotoPhoneapp).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SandboxListAppsActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(SandboxListAppsActivity::class.java, opened).setup().get()
        val apps = page.findViewById<RecyclerView>(R.id.apps_recyclerview)
        waitFor("the phone's apps") { (apps.adapter?.itemCount ?: 0) > 0 }
        // the title, the search box, the list and its side bar stand apart; the add button waits for 多选
        fun box(id: Int) = android.graphics.Rect().also { page.findViewById<android.view.View>(id).getGlobalVisibleRect(it) }
        waitFor("the list shown") { !box(R.id.apps_recyclerview).isEmpty }
        assertTrue(!page.findViewById<android.view.View>(R.id.apps_add).isShown)
        assertTrue(box(R.id.apps_header).bottom <= box(R.id.ll_search).top && box(R.id.ll_search).bottom <= box(R.id.apps_recyclerview).top)
        assertTrue(!android.graphics.Rect.intersects(box(R.id.apps_recyclerview), box(R.id.apps_sideBar)) && !box(R.id.apps_sideBar).isEmpty)
        apps.measure(0, 0)
        apps.layout(0, 0, 1080, 2000)
        // the user's game alone: the phone's own apps are not listed
        assertEquals(listOf("本地游戏"), (0 until apps.childCount).map { apps.getChildAt(it).findViewById<TextView>(R.id.item_app_name).text.toString() })

        apps.getChildAt(0).findViewById<android.view.View>(R.id.item_app_add).performClick()
        waitFor("the added app") { listed("com.example.localgame") }
        assertTrue(page.isFinishing)

        // 添加本地应用 stays on the tab with an app in the sandbox: a second game is added the same way
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.secondgame"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.secondgame"; sourceDir = "/data/app/com.example.secondgame/base.apk"; nonLocalizedLabel = "第二个游戏" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val add = fragment.requireView().findViewById<TextView>(R.id.gotoPhoneapp)
        assertTrue(add.getGlobalVisibleRect(android.graphics.Rect()))
        assertEquals("添加本地应用", add.text.toString())
        add.performClick()
        val second = Robolectric.buildActivity(SandboxListAppsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val secondApps = second.findViewById<RecyclerView>(R.id.apps_recyclerview)
        waitFor("the phone's apps again") { (secondApps.adapter?.itemCount ?: 0) > 1 }
        secondApps.measure(0, 0)
        secondApps.layout(0, 0, 1080, 2000)
        (0 until secondApps.childCount).map { secondApps.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_app_name).text.toString() == "第二个游戏" }
            .findViewById<android.view.View>(R.id.item_app_add).performClick()
        waitFor("the second app") { listed("com.example.secondgame") && listed("com.example.localgame") }

        // the mod tab shows it; its tile opens its start page, whose worded start button starts it in the sandbox
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.virtualRecyclerView)
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0)
        grid.layout(0, 0, 1080, 2000)
        val tile = grid.findViewHolderForAdapterPosition(SandboxHomeFragment.mModDataSelf.indexOfFirst { it.packageName == "com.example.localgame" })!!.itemView
        assertEquals("本地游戏", tile.findViewById<TextView>(R.id.item_app_name).text.toString())
        tile.performClick()
        val startPage = Robolectric.buildActivity(SandboxAppStartActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("本地游戏", startPage.findViewById<TextView>(R.id.appNme).text.toString())
        val start = startPage.findViewById<TextView>(R.id.tv_starup)
        assertEquals("启动游戏", start.text.toString())
        assertTrue(start.getGlobalVisibleRect(android.graphics.Rect()))
        startPage.findViewById<android.view.View>(R.id.rl_starup).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opening = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(Class.forName(opening.component!!.className) as Class<out android.app.Activity>, opening).setup()
        waitFor("the engine's start") { com.solrotro.virtualbox_core.VirtualCore.get().launchedPackages.contains("com.example.localgame") }
    }

    @Test
    fun theNoticeButtonOpensTheArchiveAudit() {
        fragment.requireView().findViewById<android.view.View>(R.id.ib_cloud_file_examine).performClick()
        val audit = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveAuditActivity::class.java.name, audit.component!!.className)
    }

    @Test
    fun aMissingApkIsAnsweredWithTheFailure() {
        EventBus.getDefault().post(Message().apply {
            what = -3000
            obj = AppInfo().apply {
                apppackagename = "com.example.gone"
                apksavedpath = File("target/no-such.apk").absolutePath
            }
        })
        waitFor("the failure") { listener.results.isNotEmpty() }
        assertEquals(listOf(-6001), listener.results)
        assertTrue(!listed("com.example.gone"))
    }
}
