package app.config2.helper

import android.content.Context
import android.os.Message
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus

/**
 * Apps installed in the mod (sandbox) host rather than on the device: the host's list is
 * [AppCache.modInstall] (package name -> installed), filled from the host's app list.
 */
class AppDownloadHelper {
    companion object {
        /** What of the EventBus [Message] that hands a mod app to the host's subscribers. */
        const val WHAT_MOD_APP = -2000

        /** Whether [packageName] is installed in the mod host. */
        @JvmStatic
        fun isAppInstalled(packageName: String?): Boolean =
            packageName != null && AppCache.modInstall[packageName] == true

        /**
         * Whether the install of [packageName] is left to the mod host (it is listed there), so
         * an app missing on the device is not taken as uninstalled.
         */
        @JvmStatic
        fun isPending(packageName: String?): Boolean =
            packageName != null && AppCache.modInstall.containsKey(packageName)

        /** The sandbox's entry points, handed over at start (SandboxUtils.initSandboxMethod). */
        @JvmStatic
        var sandboxApi: SandboxApi? = null
            private set

        @JvmStatic
        fun initSandboxMethod(api: SandboxApi) {
            sandboxApi = api
        }

        /** Whether [packageName] is installed in the sandbox (false until the sandbox is set up). */
        @JvmStatic
        fun isSandboxApp(packageName: String?): Boolean = sandboxApi?.sandboxIsAppInstalled(packageName) == true

        /** Hands [appInfo] to the mod host's subscribers, as the download event hub does for mod apps. */
        @JvmStatic
        fun handleInstall(context: Context?, appInfo: AppInfo) {
            val message = Message()
            message.what = WHAT_MOD_APP
            message.obj = appInfo
            EventBus.getDefault().post(message)
        }
    }
}
