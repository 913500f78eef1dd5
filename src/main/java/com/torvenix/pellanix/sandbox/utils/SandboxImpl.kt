/*
 * Exposes the sandbox features behind SandboxApi by forwarding each call to helper singletons and
 * holds no state of its own. Install, launch, installed-list and icon calls go to SandboxUtils,
 * ModStartUtils and the shared tables in MODInstalledAppUtils. The sandbox-prefixed service,
 * permission and ABI calls go to ModAloneUtils, Mod64Utils or VirtualCore, and every ai-prefixed
 * call goes to Plug32Utils. Only downloadInstallStartSandbox works differently: it opens a routed
 * screen and passes the work along in a Bundle.
 */
package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import app.config2.helper.SandboxApi
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.ChannelUtils
import app.util.RouterNavigator
import com.torvenix.pellanix.basecommons.bean.AppInstallInfo
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.downframework.data.entity.AppInfo
import com.solrotro.virtualbox_core.VirtualCore

class SandboxImpl : SandboxApi {
    override fun installToSandbox(context: Context, appInfo: AppInfo) {
         SandboxUtils.installToMod(context,appInfo)

    }

    override fun installToSandboxNoProgress(context: Context, appInfo: AppInfo) {
        SandboxUtils.installToSandboxNoProgress(context,appInfo)



    }

    override fun startSandbox(pkg: String, isApk64: Boolean) {
        ModStartUtils.startApp(pkg,isApk64)
    }

    override fun sandInstallAppNumber(): Int {
        // The count is the current size of the shared MODInstalledAppUtils.mLists, so it reflects
        // whatever that list holds at the moment of the call.
        return MODInstalledAppUtils.mLists.size

    }

    override fun downloadInstallStartSandbox(context: Context, isRemoteApk: Boolean, appInfo: AppInfo) {
        // The keys "apk_info" and "is_64apk" must match what the destination screen reads. Note
        // that isRemoteApk is stored under "is_64apk".
        var bundle = Bundle().apply {
            this.putSerializable("apk_info", appInfo)
            this.putBoolean("is_64apk", isRemoteApk)
        }
        RouterNavigator.navigateWithBundle(bundle,"/modManager/ModDownloadInstallStartActivity")
    }

    override fun sandboxHasExternalPremission(): Boolean {
       return ModAloneUtils.instance.hasWRPermissions()
    }

    override fun sandboxShowDialogRequestPermissions(context: Context) {
        Mod64Utils.getInstance().showDialogRequestPermissions(context,null)
    }

    override fun sandboxIsAppInstalled(packageName: String?): Boolean {
        return MODInstalledAppUtils.isAppInstalled(packageName)
    }

    override fun sandboxIsRemoteService(): Boolean {
        return ModAloneUtils.instance.isConnect()
    }

    override fun sandboxIs64PhoneAbi(context: Context): Boolean {
        return Mod64Utils.getInstance().is64PhoneAbi(context)
    }

    override fun checkAppInfo64(packageName: String?): Boolean {
        // A null package name returns false without calling modInstallApkType.
        return if (packageName == null) false else ModAloneUtils.instance.modInstallApkType(packageName)
    }

    override fun sandboxIs64ApkAbi(apkPath: String?): Boolean {
        // The result is VirtualCore's isIncompatibleAbi answer for the given path, so true means
        // VirtualCore flags that APK as incompatible.
        return VirtualCore.getInstance().isIncompatibleAbi(apkPath)
    }

    override fun sandboxPutIcon(packageName: String, iconDrawable: Drawable?) {
        // Writes into the table that MODInstalledAppUtils shares, keyed by package name. A null
        // drawable is stored as null.
        MODInstalledAppUtils.SANDBOXAPPICON[packageName] = iconDrawable
    }

    override fun sandboxStart64OnePixelActivity(context: Context) {
        ModAloneUtils.instance.start64OnePixelActivity(context)
    }

    override fun sandboxStop64AllService() {
        ModAloneUtils.instance.disModServiceConnect()

    }

    override fun sandboxStop64Service(packageName: String) {

        // Only the package "com.pellanix.virtual" disconnects, and then the whole mod service
        // connection drops as in sandboxStop64AllService; any other name does nothing.
        if (TextUtils.equals("com.pellanix.virtual",packageName)){
            ModAloneUtils.instance.disModServiceConnect()
    }

    }

    override fun start64OnePixelActivityInstallApk(context: Context, apkPath: String) {
        // The APK path goes to ModAloneUtils. aiInstallLocal sends its argument to Plug32Utils
        // instead, so the two install paths stay separate.
        return ModAloneUtils.instance.installLocal(apkPath)
    }

    /**
     *  app内添加到沙盒空间
     * */

    override fun addLocalAppToMod(icon: Drawable?, packageName: String?, apkPath: String?, name: String?) {
        SandboxUtils.addLocalAppToMod(icon,packageName,apkPath,name)

    }

    override fun aiCheckAppInstalled(context: Context): Boolean {
        return  Plug32Utils.instance.checkAppInstalled(context)
    }

    override fun aiGetOnlineVersionCode(context: Context): Int {
       return Plug32Utils.instance.getOnlineVersionCode(context)
    }

    override fun aiCheckBMVirtualVersion(context: Context): Boolean {
       return  Plug32Utils.instance.checkBMVirtualVersion(context)
    }

    override fun aiAddModApp(pkg: String?, name: String?, isSys: Boolean, isAddSuccess: (Boolean) -> Unit) {
        Plug32Utils.instance.addModApp(pkg,name,isSys,isAddSuccess)
    }

    override fun aiClearPlugAppByPackageName(packageName: String, unInstall: () -> Unit) {
        Plug32Utils.instance.clearModAppByPackageName(packageName,unInstall)

    }

    override fun aiAppInstallApk(): MutableList<String> {
        return Plug32Utils.instance.appInstallApk
    }

    override fun aiIsConnect(): Boolean {
        return  Plug32Utils.instance.isConnect()
    }

    override fun aiGameInstalled(packageName: String?): Boolean {
        // Reads the same cached list that aiAppInstallApk returns, so no new query is made.
        return  Plug32Utils.instance.appInstallApk.contains(packageName)
    }

    override fun aiGetMod64Info(context: Context): ModUpdateVersion? {
        return Plug32Utils.instance.getMod64Info(context)
    }

    override fun aiHasWRPermissions(): Boolean {
        return Plug32Utils.instance.hasWRPermissions()
    }

    override fun aiInstallLocal(packageName: String?) {
        Plug32Utils.instance.installLocal(packageName)
    }

    override fun aiStart64OnePixelActivity(context: Context, result: ((Boolean) -> Unit)?) {
        Plug32Utils.instance.start64OnePixelActivity(context,result)

    }

    override fun aiStart64OnePixelActivityPermission(context: Context) {
        Plug32Utils.instance.start64OnePixelActivityPermission(context)

    }

    override fun aiStartGame(context: Context, appInfo: AppInfo) {
        // The user id falls back to 0 when no cached user or id exists. The token may be passed as
        // null. The app version code is sent as a string.
        Plug32Utils.instance.start64ShaheDefaultActivity(
            context,
            appInfo.appid.toInt(),
            appInfo.apppackagename,
            appInfo.appname,
            SystemUserCache.getInstance()?.userId?.toInt() ?: 0,
            1,
            4,
            SystemUserCache.getInstance()?.token,
            ChannelUtils.getVersionCode(context).toString()
        )
    }


    override fun aiGetInstallApkList(appInfoList: (MutableList<AppInstallInfo>) -> Unit) {
        // A null result from Plug32Utils becomes an empty list, so the callback always receives a
        // non-null mutable list.
        Plug32Utils.instance.getInstallApp { appInfoList(it?.toMutableList() ?: mutableListOf()) }
    }
}
