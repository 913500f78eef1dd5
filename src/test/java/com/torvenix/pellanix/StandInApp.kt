package com.torvenix.pellanix

import android.app.Application
import android.app.Instrumentation
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.core.base.config.AppConfig
import app.util.PreferenceHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.pellanix.basecommonlib.BmConstants
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.BaseApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowPackageParser
import org.robolectric.shadows.ShadowStatFs
import server.BackendServer
import server.Store
import java.io.File
import java.io.FileInputStream
import kotlin.concurrent.thread

/** The setup the tests of the app on the stand-in server (stubs/server) share. */
object StandInApp {

    private val started = lazy { BackendServer.start(0).pointAppHere() }

    /** One server a JVM: the app's Retrofit clients keep the base URL of their first use. */
    val server: BackendServer by started

    /** Waits, ten seconds at most, until the server (if a test started it) has answered nothing for half a second, so
     * that the replies to an ended test reach the main looper before the next test's setup clears it (QuietServerPlugin). */
    fun awaitQuietServer() {
        val until = System.currentTimeMillis() + 10_000
        while (started.isInitialized() && server.busy(500) && System.currentTimeMillis() < until) Thread.sleep(20)
    }

    /** Starts the server, and hands the test's application on as [statics] does. */
    fun app(): Application {
        server
        return statics()
    }

    /** Hands the test's application to the statics the app's code reads it from, as BmApplication does; the tokens a
     * login keeps there start empty, as in a new process, so no test sends the token an earlier one logged in with; so do
     * the folders FileProvider shares files from. */
    fun statics(): Application {
        val app: Application = ApplicationProvider.getApplicationContext()
        AppConfig.cachedDeviceId = ""
        BmConstants.ACCESSTOKEN = ""
        BmConstants.APPLICATION = app
        BaseApplication.baseApplication = app
        PreferenceHelper.appContext = app
        AppConfig.appContext = app
        // FileProvider keeps the folders of its first use, an earlier test's
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        return app
    }

    /** ARouter keeps the application it was first started with; each test has its own, so it starts over. */
    fun startRouter(app: Application) {
        ARouter::class.java.getDeclaredField("hasInit").run { isAccessible = true; setBoolean(null, false) }
        ARouter.init(app)
    }

    /** Signs in as the seed's user 李逍遥, or as the user [id] with [token], the way the login screen keeps the token: the
     * request headers send AppConfig.cachedDeviceId and BmConstants.ACCESSTOKEN before the stored user's token. */
    fun logIn(id: Long = 1, token: String = "token-lixiaoyao") {
        SystemUserCache.putId(id)
        SystemUserCache.putToken(token)
        SystemUserCache.putLoginStatus(true)
        AppConfig.cachedDeviceId = token
        BmConstants.ACCESSTOKEN = token
    }

    /** Adds a user with a phone number no other user has ([prefix] and a number) and the token "token-<phone>"; answers its row. */
    fun newUser(prefix: String, vararg fields: Any?): MutableMap<String, Any?> {
        val phone = prefix + (1000 + server.store.table("users").size)
        server.store.insert("users", Store.row("username", "u$phone", "password", "pw123456", "phone", phone, *fields, "token", "token-$phone"))
        return server.store.find("users", "phone", phone)!!
    }

    /** Runs the main looper until [done] holds or ten seconds pass (replies come back on OkHttp's threads); answers [done]. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return done()
    }

    /** Runs the main looper until [done] holds; fails the test, naming [what], when ten seconds pass first. */
    fun waitFor(what: String, done: () -> Boolean) {
        if (!idleUntil(done)) throw AssertionError("timed out waiting for $what")
    }

    /** The device the program runs on, for the tests and the start command (StartRun, before the app is created):
     * Retrofit's callbacks on the main thread, a phone's free storage, a bound service created and bound as
     * Android does (Robolectric's real bound services; else a bind answers no binder, and the downloads never start),
     * and a phone on Wi-Fi (Robolectric's is on mobile data, where a download waits for the user's leave to use it),
     * and the system installer. */
    @JvmStatic
    fun device() {
        onMainThreadLikeAndroid()
        freeStorage()
        System.setProperty("robolectric.bindRealServices", "true")
        // the shadow keeps the active network for every ConnectivityManager, so it is set before any is made
        ShadowConnectivityManager().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // the phone's media player plays each video it is given, as long as the stand-in's placeholder video (1 s)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val instrumentation = instrumentation()
        if (instrumentation != null) installer(instrumentation)
        else thread(isDaemon = true) { // before the app: its instrumentation is made with it; set up on its main thread
            while (instrumentation() == null) Thread.sleep(10)
            Handler(Looper.getMainLooper()).post { installer(instrumentation()!!) }
        }
    }

    private fun instrumentation() = try { InstrumentationRegistry.getInstrumentation() } catch (e: IllegalStateException) { null }

    /** The phone's system installer, which Robolectric leaves out: a system app's activity that opens APKs; asked to open one
     * (ACTION_VIEW of its MIME type), it installs the package the APK holds (its activities and their intent filters,
     * installed now) and tells the apps with ACTION_PACKAGE_ADDED; the start is still recorded as Android's would be. */
    private fun installer(instrumentation: Instrumentation) {
        instrumentation.addMonitor(Installer)
        val installer = ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart")
        val pm = shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
        pm.addActivityIfNotPresent(installer).applicationInfo.run { flags = flags or ApplicationInfo.FLAG_SYSTEM } // the phone's own app, not a user's
        pm.addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("content")
            addDataScheme("file")
            addDataType("application/vnd.android.package-archive")
        })
    }

    private object Installer : Instrumentation.ActivityMonitor() {
        override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? {
            if (intent.action == Intent.ACTION_VIEW && intent.type == "application/vnd.android.package-archive") install(intent)
            return null
        }
    }

    private fun install(intent: Intent) {
        val app: Application = ApplicationProvider.getApplicationContext()
        val apk = File.createTempFile("install", ".apk")
        // read through the descriptor: closing Robolectric's ParcelFileDescriptor needs java.io opened to it
        FileInputStream(app.contentResolver.openFileDescriptor(intent.data!!, "r")!!.fileDescriptor).use { input -> apk.outputStream().use { input.copyTo(it) } }
        val pm = shadowOf(app.packageManager)
        val parsed = runCatching { ShadowPackageParser.callParsePackage(apk.toPath()) }.getOrNull() ?: return // no package: refused
        pm.addPackageInternal(parsed) // its activities with their intent filters (the launcher's entry)
        val info = app.packageManager.getPackageInfo(parsed.packageName, PackageManager.GET_ACTIVITIES)
        info.firstInstallTime = System.currentTimeMillis()
        info.lastUpdateTime = info.firstInstallTime
        pm.installPackage(info)
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", info.packageName, null)))
    }

    /** A phone's storage: mounted (Robolectric's reports it removed) and 16 of 64 GB free (blocks of 4096 bytes) on
     * every path (Robolectric's StatFs reports none until told). */
    @JvmStatic
    fun freeStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats("/", 16_777_216, 4_194_304, 4_194_304)
    }

    /** Makes Retrofit's Calls answer on the main thread, as on Android, which Retrofit tells by the VM's name
     * ("Dalvik"): its platform is made once under that name (a test's sandbox has its own retrofit2), then the
     * name is put back. */
    @JvmStatic
    fun onMainThreadLikeAndroid() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            retrofit2.Retrofit.Builder()
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }
}
