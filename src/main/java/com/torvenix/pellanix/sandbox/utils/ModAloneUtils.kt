/*
 * Links the host app to a separate helper app, MAGICBOX_PACKAGENAME, that runs sandboxed apps in
 * its own process. It starts the helper's one-pixel activities, binds to its HermesService0
 * through the Hermes IPC library, and sends install, remove, launch, icon and permission calls to
 * the ModBinderServiceUtils proxy it gets back. One shared instance holds that proxy, the
 * application context taken at the first launch, the HomeView that gets list updates, and a
 * synchronized list of package names installed in the helper. Most remote calls check the proxy
 * first; when it is null they relaunch the helper, which binds 100 ms later, and the call is
 * dropped, so callers must retry. judge gates user actions in a fixed order: install and version,
 * connection, permissions, then the update dialog.
 */
package com.torvenix.pellanix.sandbox.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.sandbox.dialog.DescriptionCommonDialog
import com.torvenix.pellanix.sandbox.presenter.HomeView
import com.torvenix.pellanix.sandbox.ui.activity.SandboxAppStartActivity
import com.torvenix.pellanix.sandbox.ui.fragment.SandboxHomeFragment
import com.torvenix.pellanix.sandbox.widget.PermissionDialog
import com.fennonor.ipc.ModAppInfo
import com.fennonor.ipc.ModMessage
import com.fennonor.interfaces.OnCallbackListener
import com.fennonor.ipc.service.ICloudBinderService
import com.fennonor.ipc.service.ModBinderServiceUtils
import com.solrotro.virtualbox_core.VirtualCore
import com.solrotro.virtualbox_core.bean.PackageAppData

import java.lang.reflect.Type
import java.util.Collections

import joke.library.hermes.Hermes
import joke.library.hermes.HermesListener
import joke.library.hermes.HermesService
import joke.library.hermes.HermesService.HermesService0

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import com.torvenix.pellanix.sandbox.bean.event.RemoteConnectEvent
import app.util.StatisticsUtils.EventReporter
import app.util.ImageLoader
import app.util.PreferenceHelper
import app.core.base.config.AppConfig
import app.download.util.CommonUtils
import app.config5.prefs.PrefHelper
import com.pellanix.basecommonlib.utils.ACache
import app.util2.PackageUtils

/**
 * State belongs to each object, so code that needs the shared connection and package list has to
 * use instance rather than the public constructor.
 */
class ModAloneUtils() {
    /**
     * Gets the load, add and delete results built from remote callbacks; while it is null those
     * results are still worked out but nothing is shown.
     */
    private var sandboxHomeView: HomeView? = null
    /**
     * Set only by the start64OnePixelActivity variants, from the first non-null context they
     * receive; until then the reconnect paths return silently because there is no context to
     * launch from.
     */
    private var applicationContext: Context? = null
    /**
     * The remote proxy; a non-null value is what every forwarding method treats as being
     * connected.
     */
    private var modUtils: ModBinderServiceUtils? = null
    /**
     * Synchronized because remote callbacks and IO coroutines change it. It is cleared on each new
     * connection and refilled by getInstallApps, added to by add, cover and recover results, and
     * removed from by clearModAppByPackageName; add does not check for duplicates.
     */
    var appInstallApk: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())
    companion object {
        // Used both to check whether the helper is installed and as the target package of every
        // launch intent.
        const val MAGICBOX_PACKAGENAME = "com.pellanix.virtual"
        // Built once, on first access, under a lock, so concurrent first callers share one object.
        val instance: ModAloneUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ModAloneUtils()
        }
    }

    /**
     * Pass null to detach the view; remote results then stop reaching the UI.
     */
    fun setSandboxHomeView(sandboxHomeView: HomeView?) {
        this.sandboxHomeView = sandboxHomeView
    }

    /**
     * Does nothing until a launch has stored applicationContext.
     */
    fun disModServiceConnect() {
        applicationContext?.let {
            Hermes.disconnect(it, HermesService0::class.java)
        }
    }

    /**
     * Binds only when Hermes reports no live connection to HermesService0; otherwise it just fills
     * in a missing proxy. isBindSuccess is called only from the listener, and only when a proxy is
     * obtained.
     */
    private fun connect(context: Context, isBindSuccess: ((isBindSuccess: Boolean) -> Unit)?)  {
        if (!Hermes.isConnected(HermesService0::class.java)) {
            // Drops any half-open binding first, so that connectApp starts from a clean state.
            disModServiceConnect()
            Log.w("hermes", "正在连接服务")
            val intent = Intent()
            intent.action = "com.torvenix.mod.modservice"
            // The explicit class name in the helper's package makes this an explicit service
            // intent, which Android requires for binding.
            intent.setClassName(MAGICBOX_PACKAGENAME, HermesService0::class.java.name)
            Hermes.connectApp(intent, context, HermesService0::class.java)

            // The listener can be told about any HermesService subclass, hence the name check
            // before the proxy is fetched.
            Hermes.setHermesListener(object : HermesListener() {
                override fun onHermesConnected(service: Class<out HermesService>) {
                    Log.w("hermes", "服务连接成功" + service.name + "::")
                    if (service.name == HermesService0::class.java.name) {
                        EventBus.getDefault().post(RemoteConnectEvent())
                        Log.w("hermes", "服务连接成功22" + service.name + "::")
                        // If this returns null, nothing below tells the caller, and the next
                        // isConnect call tries again.
                        modUtils = Hermes.getInstanceInService(HermesService0::class.java, ModBinderServiceUtils::class.java)
                        if (modUtils != null) {
                            isBindSuccess?.invoke(true)
                            // The list is cleared before the reload; getInstallApps(false) also
                            // pushes the remote list, with icons, to the home view.
                            appInstallApk.clear()
                            getInstallApps(false)
                        }
                        // The cloud binder is fetched whether or not the mod proxy was obtained.
                        Hermes.getInstance(ICloudBinderService::class.java)?.let { cloudBinderService->
                            ModAloneCloudUtils.instance.setCloudBinderService(cloudBinderService)
                        }

                    }

                }
            })
        }else {
            // Already connected: isBindSuccess is not called on this branch.
            if (modUtils == null){
                modUtils = Hermes.getInstanceInService(HermesService0::class.java, ModBinderServiceUtils::class.java)
            }
        }
    }

    /**
     * Binding is postponed 100 ms so the helper app's activity, just started, has a moment to
     * bring up its service. The Handler uses the main Looper, so callers may be on any thread.
     */
    private fun delayBindService(context: Context, isBindSuccess: ((isBindSuccess: Boolean) -> Unit)?) {
        Handler(Looper.getMainLooper()).postDelayed({
            connect(context, isBindSuccess)
        }, 100)
    }

    /**
     * Returns true when it has shown a dialog or started the helper, meaning the caller should
     * stop. All skip flags default to true, so a default call checks only the connection. Example:
     * addApp with its defaults passes skipInstallCheck=true and skipPermissionCheck=true, so only
     * isConnect is checked.
     */
    fun judge(context: Context?,
              skipInstallCheck: Boolean = true,
              skipUpdateCheck: Boolean = true,
              skipPermissionCheck: Boolean = true,
              callback:  (()-> Unit)? = null
    ): Boolean {
        var isDialogShowing = false
        // Only the install and update checks use this fallback; the connection and permission
        // branches get the raw context, and with null they launch nothing yet still return true.
        val targetContext = context ?: BaseApplication.getBaseApplication().applicationContext
        // The order matters. Each later check assumes the earlier ones passed, and the permission
        // query needs the live proxy that isConnect makes sure of.
        if (!skipInstallCheck && !checkAppInstalled(targetContext)) {
            isDialogShowing = true
            Mod64Utils.getInstance().showDown64Dialog(targetContext)
            Log.w("lxy_magic_32", "弹窗提示下载32位专用安装包")
        } else if (!isConnect()) {//检查32位是否连接
            isDialogShowing = true
            Log.w("lxy_magic_64", "检查是否连接")
            // The launch also schedules the bind, so a later judge call can pass this step.
            start64OnePixelActivity(context)
        } else if (!skipPermissionCheck && !hasWRPermissions()) {
            isDialogShowing = true
            showDialogRequestPermissions(context)
            Log.w("lxy_magic_32", "检查权限")
        } else if (!skipUpdateCheck) {
            // Returns true here only when the helper is older than the cached online version.
            if (showMod64Update(targetContext,callback)) {
                isDialogShowing = true
                Log.w("lxy_magic_32", "检查更新")
            }
        }
        return isDialogShowing
    }


    /**
     * 判断32位程序版本是否更新
     */
    private fun showMod64Update(
        context: Context,
        callback: (() -> Unit)?
    ): Boolean {
        // Returns true when cached update info exists and the installed helper is older.
        // updateType 3 shows a dialog every time if remindOpportunity matches the app mode, and
        // otherwise at most once per 86400 seconds; updateType 1 always shows one; other types
        // show nothing but still return true.
        var needUpdate = false
        if (Mod64Utils.getInstance().getMod64Info(context) != null && checkBMVirtualVersion(context)
        ) {
            val mod64Info = Mod64Utils.getInstance().getMod64Info(context)
            val updateType = mod64Info?.updateType
            if (updateType == 3) {
                if (mod64Info.remindOpportunity == AppConfig.appMode
                ) {
                    DescriptionCommonDialog.createNewDialog(context,
                        Mod64Utils.getInstance().getMod64Info(context),
                        true,
                        1003,
                        { callback?.invoke() }).show()
                } else {
                    // ACache drops the entry after its 86400-second lifetime, and after that the
                    // dialog can show again.
                    if (!TextUtils.equals(
                            "true",
                            ACache.get(context).getAsString("isShow64ModUpdate")
                        )
                    ) {
                        DescriptionCommonDialog.createNewDialog(
                            context,
                            Mod64Utils.getInstance().getMod64Info(context),
                            true,
                            1003,
                            { callback?.invoke() }

                        ).show()
                        // 一天内不再弹出
                        ACache.get(context)
                            .put("isShow64ModUpdate", "true", 86400)
                    }else {
                        // When the dialog is suppressed, the caller's callback runs right away so
                        // its flow goes on.
                        callback?.invoke()
                    }
                }
            } else if (updateType == 1) {
                // This dialog gets an empty action, so the caller's callback is never run for
                // updateType 1.
                DescriptionCommonDialog.createNewDialog(
                    context,
                    Mod64Utils.getInstance().getMod64Info(context),
                    true,
                    1003,
                    { }).show()
            }
            // Set for every updateType once the version check passed, even when no dialog was
            // shown.
            needUpdate = true
        }
        return needUpdate
    }

    /**
     * Compares the cached packageVersionCode, with 0 used when it is missing or not a number,
     * against the installed helper's versionCode. Example: cached "120" and installed 118 give
     * true. Any exception, such as the helper not being installed, gives false.
     */
    fun checkBMVirtualVersion(context: Context): Boolean {
        var needUpdate = false
        try {
            val mModInfo = getMod64Info(context)
            val versionCodeNew = CommonUtils.parseIntOrDefault(mModInfo?.packageVersionCode, 0)
            val packageInfo = PackageUtils.getPackageInfo2(context, MAGICBOX_PACKAGENAME)
            val sourceDir = packageInfo.applicationInfo.sourceDir
            if (versionCodeNew > (packageInfo?.versionCode ?: 0)) {
                needUpdate = true
            }
        } catch (e: Exception) {
        }
        return needUpdate
    }

    fun checkAppInstalled(context: Context?): Boolean {
        // A destroyed context counts as not installed.
        if (ImageLoader.isContextDestroyed(context)) return false
        var info: PackageInfo? = null
        try {
            // NameNotFoundException leaves info null, which counts as not installed.
            info = context?.packageManager?.getPackageInfo(MAGICBOX_PACKAGENAME, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // 是否安装
        val haveInstalled = info != null
        // Being installed is not enough; checkNewMod must also report AppConfig.threeVersion.
        val haveLatest = haveInstalled
                && Mod64Utils.getInstance().checkNewMod(context) == AppConfig.threeVersion

        return haveLatest
    }

    /**
     * 读取缓存的32位沙箱更新信息，没有下载地址时返回null
     */
    fun getMod64Info(context: Context): ModUpdateVersion? {
        // Cached update info without a download URL is treated as absent, so callers take null to
        // mean there is nothing to offer.
        val modUpdateVersion =
            PrefHelper.getInstance(context).getObject("mod_32_download_info") as ModUpdateVersion?
        return if (modUpdateVersion == null || TextUtils.isEmpty(modUpdateVersion.packageUrl)) {
            null
        } else modUpdateVersion
    }

    @Synchronized
    private fun StringToDrawable(icon: String?): Drawable? {
        val imageByteArray = icon?.toByteArray()
        val decodedString = Base64.decode(imageByteArray, Base64.DEFAULT)
        if (decodedString != null) {
            val decodedByte: Bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            return BitmapDrawable(decodedByte)
        }
        return null
    }

    /**
     * Gets the proxy lazily when the Hermes link is up but the proxy is still unset; true only
     * when both exist.
     */
    fun isConnect(): Boolean {
        //连接成功后
        if (Hermes.isConnected(HermesService0::class.java)){
            if (modUtils == null) {
                modUtils = Hermes.getInstanceInService(HermesService0::class.java, ModBinderServiceUtils::class.java)
            }
            if (modUtils != null) {
                return true
            }
            return false
        }
        return false
    }

    /**
     * Stores the application context the first time, so later reconnects from methods with no
     * context still work. It then opens the helper's activity with the host package and the speed
     * preference and schedules the bind. If startActivity throws, for example when the helper is
     * missing, the error is swallowed and no bind is scheduled.
     */
    fun start64OnePixelActivity(context: Context?) {
        if (context == null) return
        if (applicationContext == null) applicationContext = context.applicationContext
        try {
            val intent = Intent()
            intent.component = ComponentName(
                MAGICBOX_PACKAGENAME,
                "com.torvenix.talrevo.blackbox.view.OnePixelActivity")
            intent.putExtra("bmPackageName", context.packageName)
            intent.putExtra("mainPackage", context.packageName)
            intent.putExtra("jiasu", PreferenceHelper.getString("bm_speed_mod"))
            // NEW_TASK is needed because the context may be an application context rather than an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "OnePixelActivity"
            context.startActivity(intent)
            delayBindService(context,null)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Same launch as the one-argument form, but passes isBindSuccess through to connect.
     */
    fun start64OnePixelActivity(context: Context?, isBindSuccess: ((isBindSuccess: Boolean) -> Unit)?) {
        if (context == null) return
        if (applicationContext == null) applicationContext = context.applicationContext
        try {
            val intent = Intent()
            intent.component = ComponentName(
                MAGICBOX_PACKAGENAME,
                "com.torvenix.talrevo.blackbox.view.OnePixelActivity")
            intent.putExtra("bmPackageName", context.packageName)
            intent.putExtra("mainPackage", context.packageName)
            intent.putExtra("jiasu", PreferenceHelper.getString("bm_speed_mod"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "OnePixelActivity"
            context.startActivity(intent)
            delayBindService(context,isBindSuccess)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Confirm opens the helper's permission screen; cancel only closes the dialog.
     */
    fun showDialogRequestPermissions(context: Context?) {
        if (context == null) return
        val permissionDialog = PermissionDialog(
            context, true,
            "此游戏为32位游戏，需在32位变速沙箱中启动，需开启32位变速沙箱的文件读取权限"
        )
        permissionDialog.show()
        permissionDialog.btnCancel.setOnClickListener {
            permissionDialog.dismiss()
        }
        permissionDialog.btnConfirm.setOnClickListener {
            start64OnePixelActivityPermissions(context)
            permissionDialog.dismiss()
        }
    }

    /**
     * Sends only the "permissions" extra and schedules no bind, so the connection state does not
     * change.
     */
    fun start64OnePixelActivityPermissions(context: Context?) {
        if (context == null) return
        if (applicationContext == null) applicationContext = context.applicationContext
        try {
            val intent = Intent()
            intent.component = ComponentName(
                MAGICBOX_PACKAGENAME,
                "com.torvenix.talrevo.blackbox.view.OnePixelActivity")
            intent.putExtra("permissions", "permissions")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "OnePixelActivity"
            context.startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Brings the helper to the front with no extras and no bind; installLocal uses it before
     * handing over the APK.
     */
    fun start64OnePixelActivityN(context: Context?) {
        if (context == null) return
        if (applicationContext == null) applicationContext = context.applicationContext
        try {
            val intent = Intent()
            intent.component = ComponentName(
                MAGICBOX_PACKAGENAME,
                "com.torvenix.talrevo.blackbox.view.OnePixelActivity")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "OnePixelActivity"
            context.startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Reports a start event, then asks the helper's start-up activity to launch the given game. It
     * is not wrapped in try, so a failed startActivity reaches the caller.
     */
    fun start64ShaheDefaultActivity(
        context: Context?,
        appName: String,
        packageName: String?,
        appId: String,
        foreignAccelerator: Int,
        network: String
    ) {
        if (context == null) return
        EventReporter.report(
            context,
            SandboxAppStartActivity::class.java.name + " 64启动",
            appName)
        val intent = Intent()
        intent.component = ComponentName(
            MAGICBOX_PACKAGENAME,
            "com.torvenix.talrevo.blackbox.view.OnePixelStartUpActivity")
        intent.putExtra("gamePackage", packageName)
        intent.putExtra("mainPackage", context.packageName)
        intent.putExtra("appName", appName)
        intent.putExtra("appId", appId)
        intent.putExtra("foreignAccelerator", foreignAccelerator)
        intent.putExtra("network", network)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "OnePixelStartUpActivity"
        context.startActivity(intent)
    }

    /**
     * Returns the helper's Base64 icon, or "" while disconnected, after also starting a reconnect
     * when a context is stored.
     */
    fun getModIcon(packageName: String?): String {
        if (modUtils == null) {
            if (applicationContext == null) return ""
            start64OnePixelActivity(applicationContext)
            return ""
        }
        return modUtils?.getModIcon(packageName) ?: ""
    }

    /**
     * When not connected, this only starts a reconnect and drops the install.
     */
    fun installLocal(packageName: String?) {
        if (modUtils == null) {
            if (applicationContext == null) return
            start64OnePixelActivity(applicationContext)
            return
        }
        start64OnePixelActivityN(applicationContext)
        packageName?.let {
            modUtils?.modBaseApkInstallLocal(it)
        }

    }

    /**
     * Unlike its neighbours, this does nothing when disconnected and starts no reconnect.
     */
    fun unInstallGms(){
        modUtils?.unInstallGms()
    }

    fun installGms() {
        if (modUtils == null) {
            if (applicationContext == null) return
            start64OnePixelActivity(applicationContext)
            return
        }
        Log.w("lxy", "安装谷歌")
        modUtils?.installGms()
    }

    /**
     * Reports false whenever the proxy is missing.
     */
    fun isInstallGms(): Boolean {
        return modUtils?.isInstallGms() ?: false
    }

    /**
     * When disconnected, the launch is dropped and only a reconnect starts.
     */
    fun launchAloneMod(noAds: Boolean, packageName: String?, modMessage: ModMessage?) {
        if (modUtils == null) {
            if (applicationContext == null) return
            start64OnePixelActivity(applicationContext)
            return
        }
        modUtils?.startModApp(noAds, packageName, modMessage)
    }

    /**
     * Returns true when there is no stored context, when the remote answer is null, and when the
     * call throws. It returns false while a reconnect is starting or when the helper says no, so
     * judge shows the permission dialog only in those cases.
     */
    fun hasWRPermissions(): Boolean {
        if (modUtils == null) {
            if (applicationContext == null) return true
            start64OnePixelActivity(applicationContext)
            return false
        }
        return try {
            val hasPermissions = modUtils?.hasPermissions()
            if (hasPermissions == null) true else hasPermissions
        } catch (e: Exception) {
            true
        }
    }

    /**
     * setpPermissions and setpInstalled are passed on as skip flags, so by default only the
     * connection is checked before the add.
     */
    fun addApp(packageName: String?, path: String?, context: Context?, setpPermissions:Boolean = true, setpInstalled: Boolean = true) {
        if (judge(context, skipInstallCheck = setpInstalled, skipUpdateCheck = true, skipPermissionCheck = setpPermissions)) return
        addModApp(packageName, path, false, isAddSuccess = null)
    }

    /**
     * The permission check is always skipped for removal.
     */
    fun delApp(packageName: String, context: Context?, setpInstalled: Boolean = true) {
        if (judge(context, skipInstallCheck = setpInstalled, skipUpdateCheck = true, skipPermissionCheck = true)) return
        clearModAppByPackageName(packageName,null)
    }

    /**
     * While appInstallApk is empty, whether never filled or just cleared on reconnect, the answer
     * comes from the home fragment's remote data; after that, only the local list is used.
     */
    fun modInstallApkType(packageName: String?): Boolean {
            if (appInstallApk.isEmpty()){
                for (item: PackageAppData in SandboxHomeFragment.mModDataRemote) {
                    if (item.packageName == packageName) return true
                }
                return false
            }else {
                return appInstallApk.contains(packageName)
            }
    }


    /**
     * Linear scan; returns the first entry whose packageName matches, or null.
     */
    fun modInstallApkData(packageName: String?): PackageAppData?{
        for (item: PackageAppData in SandboxHomeFragment.mModDataRemote) {
            if (item.packageName == packageName) return item
        }
        return null
    }

    fun modHostInstall(apkPath: String?): Boolean {
        // A null path is treated as compatible.
        return if (apkPath == null) true else VirtualCore.getInstance().isPathCompatible(apkPath)
    }

    /**
     * 查询已经安装的应用, 判断32位是否连接，等操作
     */
    fun getInstallApps(noCallbackSandboxHome: Boolean) {
        // Runs on the IO dispatcher. When the mod32ToMagic64 flag is off, it only calls
        // delPackageconf and loads no list. An empty JSON reply or an empty list ends the work
        // without notifying the home view.
        GlobalScope.launch(Dispatchers.IO) {
            if (modUtils == null) {
                if (applicationContext == null) return@launch
                start64OnePixelActivity(applicationContext)
                return@launch
            }
            if (!PreferenceHelper.getBoolean2("mod32ToMagic64")) {//只走恢复
                modUtils?.delPackageconf()
                return@launch
            }
            modUtils?.getInstallAppList  {
                if (TextUtils.isEmpty(it)) return@getInstallAppList
                // TypeToken keeps the generic element type that Gson needs to build a
                // List<ModAppInfo>.
                var type: Type = object : TypeToken<List<ModAppInfo?>?>() {}.type
                var mLists: List<ModAppInfo>? = Gson().fromJson<List<ModAppInfo>>(it, type)
                if (mLists.isNullOrEmpty()) return@getInstallAppList
                modListData(mLists,noCallbackSandboxHome)
            }
        }
    }


    /**
     * Turns each remote app into a PackageAppData marked as remote and records its package in
     * appInstallApk. Icons cost one remote call per app, so they are fetched only when the home
     * view will be notified.
     */
    private fun modListData(mLists: List<ModAppInfo>,noCallbackSandboxHome: Boolean) {
        val mObscurelyList = mutableListOf<PackageAppData>()
        for (item: ModAppInfo in mLists) {
            val appData = PackageAppData(item.packageName)
            val icon = modUtils?.getModIcon(item.packageName)
            if (!TextUtils.isEmpty(icon) && !noCallbackSandboxHome) {
                appData.icon = StringToDrawable(icon)
            }
            appData.isRemotApk = true
            appData.name = item.name
            mObscurelyList.add(appData)
            appInstallApk.add(item.packageName)
        }
        if (mObscurelyList.size == 0){
            if (!noCallbackSandboxHome) sandboxHomeView?.loadVirtualBoxFinish(mutableListOf(),true)
            return
        }
        Log.w("lxy", "远程包：" + mObscurelyList.size)
        // The view gets its own ArrayList copy of the built entries.
        val modAppInfoListRemote = ArrayList(mObscurelyList)
        if (!noCallbackSandboxHome) sandboxHomeView?.loadVirtualBoxFinish(modAppInfoListRemote,true)
    }

    /**
     * notCopyApk is passed straight to the helper. On success the package is recorded and an entry
     * is pushed; on failure the view gets null. isAddSuccess runs after the view update and never
     * runs when disconnected.
     */
    fun addModApp(packageName: String?, path: String?, notCopyApk:Boolean, isAddSuccess: ((isAddSuccess: Boolean) -> Unit)?) {
        if (modUtils == null) {
            if (applicationContext == null) return
            start64OnePixelActivity(applicationContext)
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            Log.w("lxy_install", "32位添加")
            modUtils?.addModData(packageName, path,notCopyApk) {
                if (it.isSuccess) {
                    appInstallApk.add(it.packageName)
                    val appData = PackageAppData(it.packageName)
                    appData.isRemotApk = true
                    appData.name = it.name
                    // The icon comes with the result when present; otherwise one more remote call
                    // fetches it.
                    if (TextUtils.isEmpty(it.drawable) && modUtils != null) {
                        val icon =  modUtils?.getModIcon(it.packageName)
                        if (!TextUtils.isEmpty(icon)) {
                            appData.icon = StringToDrawable(icon)
                        }
                    } else {
                        appData.icon = StringToDrawable(it.drawable)
                    }
                    sandboxHomeView?.addAppVirtualBox(appData,true)
                    isAddSuccess?.invoke(true)
                }else{
                    isAddSuccess?.invoke(false)
                    sandboxHomeView?.addAppVirtualBox(null,true)
                }

            }
        }
    }

    /**
     * The requested name is removed from appInstallApk, but the view is told the name from the
     * callback's result. The callback is never run when disconnected.
     */
    fun clearModAppByPackageName(packageName: String, callback: (() -> Unit)?) {
        if (modUtils == null) {
            if (applicationContext == null) return
            start64OnePixelActivity(applicationContext)
            return
        }
        modUtils?.clearModApp(packageName  )  {
            Log.w("hermes", "删除成功-----")
            appInstallApk.remove(packageName)
            it?.packageName?.let {
                sandboxHomeView?.delAppVirtualBox(it,true)
            }
            callback?.invoke()
        }
    }

    /**
     * Sends the packages in MODInstalledAppUtils.mLists to the helper and adds each reported
     * result to the view the same way addModApp does; callInstallNumbackListener is passed through
     * untouched.
     */
    fun magicCoverOldMod(callInstallNumbackListener: OnCallbackListener<String>?) {
        if (modUtils == null) {
            if (applicationContext == null) return
            start64OnePixelActivity(applicationContext)
            return
        }

        MainScope().launch(Dispatchers.IO) {
            Log.w("lxy_install", "64覆盖安装")
            // 已安装应用的包名，以逗号分隔
            val stringBuilder = StringBuilder()
            // Each name is followed by a comma, so ["a","b"] becomes "a,b," with a trailing comma.
            for (index in 0 until MODInstalledAppUtils.mLists.size) {
                stringBuilder.append(MODInstalledAppUtils.mLists[index].packageName)
                stringBuilder.append(",")
            }
            modUtils?.magicCoverOldMod(stringBuilder.toString(), callInstallNumbackListener) {
                if (it.isSuccess) {
                    appInstallApk.add(it.packageName)
                    val appData = PackageAppData(it.packageName)
                    appData.isRemotApk = true
                    appData.name = it.name
                    if (TextUtils.isEmpty(it.drawable) && modUtils != null) {
                        val icon =  modUtils?.getModIcon(it.packageName)
                        if (!TextUtils.isEmpty(icon)) {
                            appData.icon = StringToDrawable(icon)
                        }
                    } else {
                        appData.icon = StringToDrawable(it.drawable)
                    }
                    sandboxHomeView?.addAppVirtualBox(appData,true)
                }else{
                    sandboxHomeView?.addAppVirtualBox(null,true)
                }
            }
        }
    }

    /**
     * Same flow as magicCoverOldMod, with oldMagic32 and hostCallback passed to the helper.
     */
    fun oldShahe32BmRecover(oldMagic32: Boolean, hostCallback: OnCallbackListener<String>) {
        if (modUtils == null) {
            if (applicationContext == null) return
            start64OnePixelActivity(applicationContext)
            return
        }

        MainScope().launch(Dispatchers.IO) {
            Log.w("lxy_install", "32覆盖安装")
            // 已安装应用的包名，以逗号分隔
            var stringBuilder = StringBuilder()
            for (index in 0 until MODInstalledAppUtils.mLists.size) {
                stringBuilder.append(MODInstalledAppUtils.mLists[index].packageName)
                stringBuilder.append(",")
            }
            modUtils?.oldShahe32BmRecover(oldMagic32,stringBuilder.toString(),{
                if (it.isSuccess) {
                    appInstallApk.add(it.packageName)
                    val appData = PackageAppData(it.packageName)
                    appData.isRemotApk = true
                    appData.name = it.name
                    if (TextUtils.isEmpty(it.drawable) && modUtils != null) {
                        var icon =  modUtils?.getModIcon(it.packageName)
                        if (!TextUtils.isEmpty(icon)) {
                            appData.icon = StringToDrawable(icon)
                        }
                    } else {
                        appData.icon = StringToDrawable(it.drawable)
                    }
                    sandboxHomeView?.addAppVirtualBox(appData,true)
                }else{
                    sandboxHomeView?.addAppVirtualBox(null,true)
                }
            },hostCallback)
        }
    }

    /**
     * Parses the cached packageVersionCode as an Int; missing info or text such as "abc" throws
     * inside the try and leaves 0.
     */
    fun getOnlineVersionCode(context: Context): Int {
        val packageVersionCode = getMod64Info(context)?.packageVersionCode
        var onlineVersion = 0
        try {
            onlineVersion = packageVersionCode!!.toInt()
        }catch (e:Exception) {
            e.printStackTrace()
        }
        return onlineVersion
    }

}
