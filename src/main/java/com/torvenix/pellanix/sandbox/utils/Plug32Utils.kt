/*
 * Drives a companion app, installed under AIBOX_PACKAGENAME, over a Hermes IPC binding through one
 * shared instance. Each remote operation first checks whether the ModScriptBinderServiceUtils
 * proxy has been obtained. When it has not, the operation launches the companion's one-pixel
 * activity, stores the application context, schedules connect() a second later and returns without
 * doing its work, so callers must retry once bound. After the service connects, connect() fetches
 * the proxy, reports success and reloads appInstallApk from the remote app list. Icons arrive as
 * Base64 strings and are decoded locally, and version checks compare a cached download record with
 * the installed package.
 */
package com.torvenix.pellanix.sandbox.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import kotlinx.coroutines.Dispatchers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.bean.AppInstallInfo
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.fennonor.ipc.ModAppInfo
import com.fennonor.ipc.ModMessage
import com.fennonor.ipc.service.ModScriptBinderServiceUtils
import com.solrotro.virtualbox_core.bean.PackageAppData

import app.download.util.CommonUtils
import app.config5.prefs.PrefHelper
import app.util.ChannelUtils
import app.lib.base.util.common.SystemUtils
import app.util2.PackageUtils

import joke.library.hermes.Hermes
import joke.library.hermes.HermesListener
import joke.library.hermes.HermesService

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.lang.reflect.Type
import java.util.Collections

import kotlin.LazyThreadSafetyMode

/**
 * PACKAGE_NAME is only a readability alias for String and adds no checking.
 */
private typealias PACKAGE_NAME = String

/**
 * Used through the lazily created companion instance, so the proxy, the stored context and the
 * package list are shared by all callers; a separately constructed instance would start with no
 * proxy.
 */
class Plug32Utils {

    /**
     * Set only by the start64OnePixelActivity variants, always to the application context; the
     * unbound guards need it to relaunch the companion, and disModServiceConnect needs it to
     * disconnect.
     */
    private var applicationContext : Context? = null

    /**
     * Remote proxy obtained in connect() or isConnect(); null means not bound, and each remote
     * method then launches the companion instead of calling through.
     */
    private var modUtils : ModScriptBinderServiceUtils? = null

    /**
     * Synchronized because it is filled from IO coroutines and IPC callbacks; names are added
     * without a contains check, so duplicates are possible, and connect() clears it before each
     * full reload.
     */
    var appInstallApk: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())

    @Synchronized
    private fun StringToDrawable(icon : String?)  : Drawable? {

        // The string is turned back into bytes for Base64.decode; a null icon stays null through
        // every step and yields a null drawable.
        val bytes: ByteArray? = icon?.toByteArray(charset = Charsets.UTF_8)
        val drawable = bytes?.let { Base64.decode(it,Base64.DEFAULT) }
        // 将字节数组转换为 Bitmap 对象
        val bitmap = drawable?.size?.let { BitmapFactory.decodeByteArray(drawable, 0, it) }
        // BitmapFactory returns null for bytes it cannot decode, which gives a null drawable here
        // rather than an exception.
        return bitmap?.let { BitmapDrawable(it) };
    }



    /**
     * 启动64位后，延时一秒再连接服务
     * */
    private fun delayBindService(context: Context?,isBindSuccess: ((Boolean) -> Unit)?) {
        // The Handler posts to the main Looper, so this may be called from any thread. The
        // one-second delay gives the companion app time to start before the bind.
        Handler(Looper.getMainLooper()).postDelayed({
            connect(context, isBindSuccess)
        }, 1000)
    }

    /**
     * 根据安装列表生成应用数据并记录包名
     * */
    private fun modListData(list : List<ModAppInfo> ,noCallbackSandboxHome : Boolean) {
        // Builds one local PackageAppData per listed app, marked as not remote.
        val modLists = mutableListOf<PackageAppData>()

        list.forEach {
            val packageData = PackageAppData(it.packageName)
            val modIcon: String? = modUtils?.getModIcon(it.packageName)
            // The icon costs one IPC call per package, and it is decoded only when
            // noCallbackSandboxHome is false.
            if (!modIcon.isNullOrEmpty() && !noCallbackSandboxHome) packageData.icon = this.StringToDrawable(modIcon)

            packageData.isRemotApk = false
            packageData.name = it.name
            modLists.add(packageData)
            // The name is recorded even when no icon came back, so appInstallApk covers every
            // listed app.
            appInstallApk.add(it.packageName)
        }

        if (modLists.size == 0) {
        }
    }


    /**
     * Asks the companion to clear the app; the completion callback only logs.
     */
    fun modDel(appData: PackageAppData){
        if (modUtils == null) {
            // The let body returns Unit, so the elvis branch runs only when no context is stored
            // yet; either way the call returns and the deletion is dropped, not queued.
            applicationContext?.let { start64OnePixelActivity(it, null) } ?: return
            return
        }

        modUtils?.clearModApp(appData.packageName){

            Log.w("hermes","删除成功-----")
        }
    }

    fun installLocal(packageName: PACKAGE_NAME?) {
        if (modUtils == null) {
            applicationContext?.let { start64OnePixelActivity(it, null) } ?: return
            return
        }
        // Brings the companion forward without scheduling a rebind, since the proxy already
        // exists, before asking it to install the package locally.
        start64OnePixelActivityN(applicationContext)
        packageName?.let { modUtils?.modBaseApkInstallLocal(it) }
    }
    /**
     * Registers a package, optionally with an APK path, in the companion on an IO coroutine;
     * isAddSuccess gets the outcome from the remote callback, on whatever thread that callback
     * uses.
     */
    fun addModApp(packageName: PACKAGE_NAME? , path : String? ,notCopyApk : Boolean,isAddSuccess: (Boolean) -> Unit) {
        if (modUtils == null) {
            applicationContext?.let { start64OnePixelActivity(it, null) } ?: return
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            modUtils?.let{
                it.addModData(
                    packageName, path, notCopyApk
                ) {
                    // On success the icon comes from the reply's drawable string, or from a
                    // separate getModIcon call when that string is empty.
                    if (it.isSuccess) {
                        appInstallApk.add(it.packageName)
                        val packageData = PackageAppData(it.packageName)
                        packageData.isRemotApk = true
                        packageData.name = it.name
                        if (TextUtils.isEmpty(it.drawable) && null != modUtils) {
                            val modIcon: String? =
                                modUtils?.getModIcon(it.packageName)
                            if (!TextUtils.isEmpty(modIcon)) packageData.icon =
                                this@Plug32Utils.StringToDrawable(modIcon)
                        } else {
                            packageData.icon = this@Plug32Utils.StringToDrawable(it.drawable)
                        }
                        isAddSuccess.invoke(true)
                    } else {
                        isAddSuccess.invoke(false)
                    }
                }
            }
        }
    }

    /**
     * Returns false without querying when SystemUtils says to skip the plugin check; otherwise
     * true only if PackageManager knows the package, with NameNotFoundException mapped to false.
     */
    fun checkAppInstalled(context: Context) : Boolean {
        if (SystemUtils.shouldSkipPluginCheck(context)) {
            return false
        }
        val packageInfo: PackageInfo? = try {
            context.packageManager.getPackageInfo(AIBOX_PACKAGENAME, 0)
        } catch (e : PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        return packageInfo != null
    }

    /**
     * Unlike modDel, the completion callback also removes the name and then runs unInstall;
     * List.remove drops only the first occurrence when duplicates exist.
     */
    fun clearModAppByPackageName(packageName: String , unInstall :()-> Unit ) {
        if (modUtils == null) {
            applicationContext?.let { start64OnePixelActivity(it, null) } ?: return
            return
        }

         modUtils?.clearModApp(packageName){
             Log.w("hermes","删除成功-----")
             appInstallApk.remove(packageName)
             unInstall()
         }
    }


    /**
     * Delivers the companion's app list as AppInstallInfo with decoded icons; appInfoList receives
     * null when unbound, when the reply is empty, or when it parses to null or an empty list.
     */
    fun getInstallApp(appInfoList : (List<AppInstallInfo>?) -> Unit) {
        if (this.modUtils == null) {
            // The null is delivered before the companion launch, so the caller hears back at once
            // and must ask again after connecting.
            appInfoList.invoke(null)
            applicationContext?.let { start64OnePixelActivity(it, null) } ?: return
            return
        }
        val appInstallInfo = mutableListOf<AppInstallInfo>()

            modUtils ?.getInstallAppList {
                Log.w("hermes","getInstallApp")
                if (TextUtils.isEmpty(it)){
                    appInfoList.invoke(null)
                    return@getInstallAppList
                }

                // The reply is a JSON array of ModAppInfo; the TypeToken keeps the generic element
                // type for Gson.
                val type: Type = object : TypeToken<List<ModAppInfo>>() {}.type
                val lists: List<ModAppInfo>? = Gson().fromJson(it, type)

                if (lists == null || lists.isEmpty()){
                    appInfoList.invoke(null)
                    return@getInstallAppList
                }
                
                // Each app costs one more IPC call for its icon; three apps mean the list call
                // plus three getModIcon calls.
                lists.forEach {
                    val packageName = it.packageName
                    appInstallInfo.add(
                        AppInstallInfo(
                            it.name,
                            packageName,
                            this.StringToDrawable(modUtils?.getModIcon(packageName))
                        )
                    )
                }
                appInfoList.invoke(appInstallInfo)
                return@getInstallAppList
            }
        ?: kotlin.run {
            appInfoList.invoke(null)
        }
    }


    /**
     * Refreshes appInstallApk in the background; results go only to modListData, and an empty
     * reply or empty list leaves the package list unchanged.
     */
    fun getInstallApps(noCallbackSandboxHome : Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            if (modUtils == null) {
                // Inside the coroutine, return@launch ends only the coroutine, not the caller.
                applicationContext?.let { start64OnePixelActivity(it, null) }
                return@launch
            }
            modUtils?.getInstallAppList {
                if (TextUtils.isEmpty(it)) return@getInstallAppList
                val type: Type = object : TypeToken<List<ModAppInfo>>() {}.type
                val lists: List<ModAppInfo>? = Gson().fromJson(it, type)
                if (lists?.isEmpty() == false) {
                    modListData(lists,noCallbackSandboxHome)
                }
                return@getInstallAppList
            }
        }
    }

    /**
     * Does nothing until a start64OnePixelActivity variant has stored a context.
     */
    fun disModServiceConnect() {
        applicationContext?.let {
            Hermes.disconnect(it, HermesService.HermesService1::class.java)
        }
    }

    /**
     * When not connected, it drops any stale binding, binds to HermesService1 inside the companion
     * and installs a listener; when already connected, it only fills in a missing proxy and never
     * calls isBindSuccess.
     */
    fun connect( context: Context? ,isBindSuccess: ((Boolean) -> Unit)?) {
        if (!Hermes.isConnected(HermesService.HermesService1::class.java)){
            disModServiceConnect()
            Log.w("hermes","正在连接服务")
            val intent = Intent()
            intent.setClassName("com.virtual.aibox", HermesService.HermesService1::class.java.name)
            Hermes.connectApp(intent, context, HermesService.HermesService1::class.java)
            Hermes.setHermesListener(object : HermesListener() {
                override fun onHermesConnected(service: Class<out HermesService>) {
                    Log.w("hermes","服务连接成功${service.name}::")
                    // The name check ignores connection events for other Hermes service classes.
                    if (service.name== HermesService.HermesService1::class.java.name) {
                        Log.w("hermes","服务连接成功22${service.name}::")
                        modUtils = Hermes.getInstanceInService(
                            HermesService.HermesService1::class.java,
                            ModScriptBinderServiceUtils::class.java
                        )
                        // Success is reported only when a proxy was obtained; the package list is
                        // then cleared and reloaded with icons, since noCallbackSandboxHome is
                        // passed as false.
                        if (modUtils != null) {
                            isBindSuccess?.invoke(true)
                            appInstallApk.clear()
                            getInstallApps(false)
                        }
                    }
                }
            })
        } else {
            if (modUtils == null){
                modUtils = Hermes.getInstanceInService(HermesService.HermesService1::class.java, ModScriptBinderServiceUtils::class.java)
            }
        }
    }

    /**
     * Returns the raw Base64 icon string, not a drawable; it is empty when unbound or when the
     * remote returns null.
     */
    fun getModIcon(packageName: PACKAGE_NAME?) : String {
        if (modUtils == null) {
            applicationContext?.let { start64OnePixelActivity(it, null) } ?: return ""
            return ""
        }
        return modUtils?.getModIcon(packageName) ?: ""
    }

    /**
     * A missing record gives a null string, and Integer.parseInt(null) throws
     * NumberFormatException, which is caught, so the result stays 0; "125" gives 125, and "abc"
     * gives 0.
     */
    fun getOnlineVersionCode(context : Context): Int{
        val versionCode = getMod64Info(context)?.packageVersionCode
        var code = 0
        try {
            code = Integer.parseInt(versionCode)
        }catch (e : Exception){
            e.printStackTrace()
        }
        return code
    }

    /**
     * 控制无广告
     * */
    fun launchAloneMod(noAds : Boolean,packageName: PACKAGE_NAME? , modMessage : ModMessage?) {
        // Passes noAds, the package and the optional message straight to startModApp; an unbound
        // call only relaunches the companion.
        if (modUtils == null) {
            applicationContext?.let { start64OnePixelActivity(it, null) } ?: return
            return
        }
        modUtils?.startModApp(noAds,packageName , modMessage)
    }
    /**
     * False whenever unbound, so a false result can mean either not granted or not yet connected.
     */
    fun hasWRPermissions(): Boolean {
        if (modUtils == null) {
            applicationContext?.let { start64OnePixelActivity(it, null) } ?: return false
            return false
        }
        return modUtils?.hasWRPermissions()?:false
    }

    /**
     * 只启动不做检查
     * */
    fun start64OnePixelActivity(context: Context?, isBindSuccess: ((Boolean) -> Unit)?) {
        // A null context returns at once and stores nothing.
        context?:return
        // Only the application context is kept, so the stored reference is not tied to an
        // activity's lifecycle.
        applicationContext = context.applicationContext
        try {
            val intent = Intent()
            val componentName = ComponentName("com.virtual.aibox", "com.haowan.assistant.sandbox.OnePixelActivity")
            intent.setComponent(componentName)
            // NEW_TASK is required because callers may pass an application context, which cannot
            // start activities without it.
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            intent.action = "OnePixelActivity"
            context.startActivity(intent)

            // This sits after startActivity inside the try, so a failed launch, such as
            // ActivityNotFoundException when the companion is absent, is swallowed and no rebind
            // is scheduled.
            delayBindService(applicationContext , isBindSuccess)
        } catch (throwable: Exception) {
        }
    }


    /**
     * 只启动不做检查
     * */
    fun start64OnePixelActivityN( context: Context?) {
        // Same launch as start64OnePixelActivity but with no rebind, for use while the proxy is
        // already held.
        context?:return
        applicationContext = context.applicationContext
        try {
            val intent = Intent()
            val componentName = ComponentName("com.virtual.aibox", "com.haowan.assistant.sandbox.OnePixelActivity")
            intent.setComponent(componentName)
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            intent.action = "OnePixelActivity"
            context.startActivity(intent)
        } catch (throwable: Exception) {
        }
    }

    /**
     * Same launch with an added permissions extra; no rebind is scheduled.
     */
    fun start64OnePixelActivityPermission( context: Context?) {
        context?:return

        applicationContext = context.applicationContext

        try {
            val intent = Intent()
            val componentName = ComponentName("com.virtual.aibox", "com.haowan.assistant.sandbox.OnePixelActivity")
            intent.setComponent(componentName)
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("permissions","permissions")
            intent.action = "OnePixelActivity"
            context.startActivity(intent)
        } catch (throwable: Exception) {
        }
    }



    /**
     * Fetches the proxy when Hermes reports a live connection, so true means a usable proxy, not
     * just a binding.
     */
    fun isConnect() : Boolean {
        if (Hermes.isConnected(HermesService.HermesService1::class.java)) {
            if (modUtils == null) {
                modUtils = Hermes.getInstanceInService(
                    HermesService.HermesService1::class.java,
                    ModScriptBinderServiceUtils::class.java
                )
            }
            return modUtils != null
        }
        return false
    }

    /**
     * Reads the cached download record from preferences; a record without packageUrl counts as
     * absent and yields null.
     */
    fun getMod64Info(context: Context) : ModUpdateVersion?{
        val data = PrefHelper.getInstance(context).getObject("mod_32_download_info") as ModUpdateVersion?
        if (data != null && !TextUtils.isEmpty(data.packageUrl)) return data
        return null
    }

    /**
     * True when the cached version code is higher than the installed companion's; a cached "130"
     * against an installed 125 gives true, and when the companion is not installed, its code
     * counts as 0, so any positive cached code gives true.
     */
    fun checkBMVirtualVersion(context: Context) : Boolean {
        return try {
            val onlineData = getMod64Info(context)
            val onlineVersionCode = CommonUtils.parseIntOrDefault(onlineData?.packageVersionCode, 0)
            val packageInfo = PackageUtils.getPackageInfo2(context, AIBOX_PACKAGENAME)
            val sourceDir = packageInfo?.applicationInfo?.sourceDir
            val currentPackageVersionCode = packageInfo?.versionCode?:0
            onlineVersionCode > currentPackageVersionCode
        }catch (e : NumberFormatException){
            false
        }
    }

    /**
     * Opens the companion's loading activity with user, product and channel extras; unlike the
     * one-pixel launches, it catches nothing, so a failed launch throws to the caller.
     */
    fun start64ShaheDefaultActivity(context: Context,appId:Int,packagename:String?,appName:String?,userId:Int, platformId: Int,productId:Int,userToken: String?,versionCode:String?){
        var intent = Intent()
        var shaheComponentName: ComponentName? =
            ComponentName(
                "com.virtual.aibox",
                "com.yijianwan.main.GameStartLoadingActivity"
            )
        intent.setComponent(shaheComponentName)
        intent.putExtra("packageName",packagename)
        intent.putExtra("gameName", appName)
        intent.putExtra("appId", appId)
        // The channel extra is prefixed with "bm"; channel "x" is sent as "bmx".
        intent.putExtra("channel", "bm" + ChannelUtils.getChannel(context))
        intent.putExtra("userId", userId)
        intent.putExtra("platformId", platformId)
        intent.putExtra("productId", productId)
        intent.putExtra("statisticsNo", ChannelUtils.getChannelNumberOrDefault(context,))
        intent.putExtra("token", userToken)
        intent.putExtra("versionCode", versionCode)
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        /**
         * Used by the install and version checks; the launch methods repeat the same literal
         * rather than reading this constant.
         */
        const val AIBOX_PACKAGENAME = "com.virtual.aibox"

        /**
         * SYNCHRONIZED lazy initialisation yields one instance even when several threads first
         * access it at once.
         */
        val instance: Plug32Utils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            Plug32Utils()
        }
    }
}
