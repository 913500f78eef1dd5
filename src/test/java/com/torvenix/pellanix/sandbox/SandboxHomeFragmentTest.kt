package com.torvenix.pellanix.sandbox

import android.app.Application
import android.os.Looper
import android.os.Message
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.base.config.AppConfig
import app.util.PreferenceHelper
import com.pellanix.basecommonlib.BmConstants
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.base.BaseApplication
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
import server.BackendServer
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The mod tab: the recommended mods come from the server's mod page, the grid from the sandbox, and
 * an APK that an install screen hands over (EventBus -3000) is installed and answered with -6000.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SandboxHomeFragmentTest {

    companion object {
        // one server a JVM: the Retrofit singletons keep the first base URL
        private val server by lazy { BackendServer.start(0).pointAppHere() }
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
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun listed(packageName: String) = SandboxHomeFragment.mModDataSelf.any { it.packageName == packageName }

    @Before
    fun showTab() {
        server
        val app: Application = ApplicationProvider.getApplicationContext()
        BmConstants.APPLICATION = app
        BaseApplication.baseApplication = app
        PreferenceHelper.appContext = app
        AppConfig.appContext = app
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        fragment = SandboxHomeFragmentProvider.invoke()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        EventBus.getDefault().register(listener)
    }

    @After
    fun stopListening() {
        EventBus.getDefault().unregister(listener)
        host.pause().stop().destroy()
    }

    @Test
    fun tabShowsTheServersModsAndInstallsAHandedOverApk() {
        val root = fragment.requireView()
        val mods = root.findViewById<RecyclerView>(R.id.modRecyclerView)
        waitFor("the recommended mods") { (mods.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, mods.adapter!!.itemCount)
        assertEquals("热门MOD", root.findViewById<TextView>(R.id.mod_data_title).text.toString())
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
