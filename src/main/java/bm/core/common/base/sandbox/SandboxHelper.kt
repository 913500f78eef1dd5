package bm.core.common.base.sandbox

import android.content.Context
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.utils.SandboxUtils

/**
 * The home page's calls into the sandbox: the plug (the separate MOD app and its service, kept by
 * ModAloneUtils) and the sandbox installs (SandboxUtils).
 */
object SandboxHelper {

    /** The package names imported into the plug, as the bound service last listed them. */
    val importedPackages: List<String>
        get() = ModAloneUtils.instance.appInstallApk

    /** The plug's update info as the last update check stored it, or null. */
    fun getModUpdateVersion(context: Context): ModUpdateVersion? = ModAloneUtils.instance.getMod64Info(context)

    fun hasPlug(context: Context): Boolean = ModAloneUtils.instance.checkAppInstalled(context)

    fun hasPlugUpdate(context: Context): Boolean = ModAloneUtils.instance.checkBMVirtualVersion(context)

    fun isServiceBound(): Boolean = ModAloneUtils.instance.isConnect()

    /** The bound service answers and the plug may read and write the games' files. */
    fun isPlugAvailable(): Boolean = ModAloneUtils.instance.isConnect() && ModAloneUtils.instance.hasWRPermissions()

    /** Brings up the plug and binds its service; onBound runs once it is bound. */
    fun bindService(context: Context, onBound: () -> Unit) {
        ModAloneUtils.instance.start64OnePixelActivity(context) { bound -> if (bound) onBound() }
    }

    /** Brings up the plug for what it still lacks: its service, or its storage permission. */
    fun installPlug(context: Context) {
        if (!ModAloneUtils.instance.isConnect()) {
            ModAloneUtils.instance.start64OnePixelActivity(context)
        } else {
            ModAloneUtils.instance.start64OnePixelActivityPermissions(context)
        }
    }

    fun importApp(packageName: String?, apkPath: String?, notCopyApk: Boolean, onResult: (Boolean) -> Unit) {
        ModAloneUtils.instance.addModApp(packageName, apkPath, notCopyApk, onResult)
    }

    fun isAppImported(packageName: String?): Boolean = importedPackages.contains(packageName)

    fun launchGame(context: Context, info: AppInfo) {
        ModAloneUtils.instance.launchAloneMod(false, info.apppackagename, null)
    }

    /** Queues a downloaded game for the sandbox install without a progress page. */
    fun installInSandbox(context: Context, info: AppInfo) {
        SandboxUtils.installToSandboxNoProgress(context, info)
    }

    /** Opens the sandbox install page for a downloaded game. */
    fun installApk(context: Context, info: AppInfo) {
        SandboxUtils.installToMod(context, info)
    }
}
