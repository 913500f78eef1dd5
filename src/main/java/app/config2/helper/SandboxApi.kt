package app.config2.helper

import android.content.Context
import android.graphics.drawable.Drawable
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.bean.AppInstallInfo
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion

/**
 * What the download and app screens ask of the sandbox (install into it, start, its 64-bit mod app
 * and 32-bit plug-in app); the sandbox part implements it (SandboxImpl) and hands it over at start
 * through [AppDownloadHelper.initSandboxMethod].
 */
interface SandboxApi {
    fun installToSandbox(context: Context, appInfo: AppInfo)
    fun installToSandboxNoProgress(context: Context, appInfo: AppInfo)
    fun startSandbox(pkg: String, isApk64: Boolean)
    fun sandInstallAppNumber(): Int
    fun downloadInstallStartSandbox(context: Context, isRemoteApk: Boolean, appInfo: AppInfo)
    fun sandboxHasExternalPremission(): Boolean
    fun sandboxShowDialogRequestPermissions(context: Context)
    fun sandboxIsAppInstalled(packageName: String?): Boolean
    fun sandboxIsRemoteService(): Boolean
    fun sandboxIs64PhoneAbi(context: Context): Boolean
    fun checkAppInfo64(packageName: String?): Boolean
    fun sandboxIs64ApkAbi(apkPath: String?): Boolean
    fun sandboxPutIcon(packageName: String, iconDrawable: Drawable?)
    fun sandboxStart64OnePixelActivity(context: Context)
    fun sandboxStop64AllService()
    fun sandboxStop64Service(packageName: String)
    fun start64OnePixelActivityInstallApk(context: Context, apkPath: String)
    fun addLocalAppToMod(icon: Drawable?, packageName: String?, apkPath: String?, name: String?)
    fun aiCheckAppInstalled(context: Context): Boolean
    fun aiGetOnlineVersionCode(context: Context): Int
    fun aiCheckBMVirtualVersion(context: Context): Boolean
    fun aiAddModApp(pkg: String?, name: String?, isSys: Boolean, isAddSuccess: (Boolean) -> Unit)
    fun aiClearPlugAppByPackageName(packageName: String, unInstall: () -> Unit)
    fun aiAppInstallApk(): MutableList<String>
    fun aiIsConnect(): Boolean
    fun aiGameInstalled(packageName: String?): Boolean
    fun aiGetMod64Info(context: Context): ModUpdateVersion?
    fun aiHasWRPermissions(): Boolean
    fun aiInstallLocal(packageName: String?)
    fun aiStart64OnePixelActivity(context: Context, result: ((Boolean) -> Unit)?)
    fun aiStart64OnePixelActivityPermission(context: Context)
    fun aiStartGame(context: Context, appInfo: AppInfo)
    fun aiGetInstallApkList(appInfoList: (MutableList<AppInstallInfo>) -> Unit)
}
