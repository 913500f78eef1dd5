package com.torvenix.pellanix.sandbox

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.base.config.AppConfig
import app.util.PreferenceHelper
import com.pellanix.basecommonlib.BmConstants
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.mvp.ui.activity.SandboxHomeFragmentProvider
import com.torvenix.pellanix.sandbox.ui.fragment.SandboxHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import java.io.File

/** The mod tab: the recommended mods come from the server's mod page, the list above from the sandbox. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SandboxHomeFragmentTest {

    companion object {
        // one server a JVM: the Retrofit singletons keep the first base URL
        private val server by lazy { BackendServer.start(0).pointAppHere() }
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun tabShowsTheServersModsAndAnAppInstalledIntoTheSandbox() {
        server
        val app: Application = ApplicationProvider.getApplicationContext()
        BmConstants.APPLICATION = app
        BaseApplication.baseApplication = app
        PreferenceHelper.appContext = app
        AppConfig.appContext = app
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SandboxHomeFragmentProvider.invoke()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val mods = root.findViewById<RecyclerView>(R.id.modRecyclerView)
        val apps = root.findViewById<RecyclerView>(R.id.virtualRecyclerView)

        waitFor("the recommended mods") { (mods.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, mods.adapter!!.itemCount)
        assertEquals("热门MOD", root.findViewById<TextView>(R.id.mod_data_title).text.toString())
        mods.measure(0, 0)
        mods.layout(0, 0, 1080, 2000)
        assertEquals("像素农场 MOD", mods.getChildAt(0).findViewById<TextView>(R.id.item_app_name).text.toString())
        assertEquals(0, apps.adapter!!.itemCount)

        // the app's own resource apk is a real APK: install it into the sandbox stand-in
        val apk = File("target/resources.ap_").absolutePath
        SandboxHomeFragment.mMagicBoxVM!!.install(apk)
        waitFor("the installed app") { (apps.adapter?.itemCount ?: 0) > 0 }
        assertEquals(app.packageName, SandboxHomeFragment.mModDataSelf[0].packageName)
    }
}
