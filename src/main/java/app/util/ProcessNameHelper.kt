/*
 * Finds the name of the current process, trying Application.getProcessName on Android P and later
 * and otherwise matching this pid in ActivityManager's running processes, and caches the first
 * non-empty answer in processName.
 */
package app.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils

object ProcessNameHelper {

    private var processName: String? = null

    private fun findCurrentProcessName(context: Context?): String? {
        if (context == null) {
            return null
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var pn: String? = null

        am.runningAppProcesses?.find {
            it.pid == Process.myPid()
        }?.let {
            pn = it.processName
        }
        return pn
    }

    /**
     * A null or empty result is stored but not treated as cached, so the next call queries again.
     */
    fun getProcessName(context: Context?): String? {

        if (!TextUtils.isEmpty(processName))
            return processName

        processName = getApplicationProcessName()

        if (!TextUtils.isEmpty(processName))
            return processName

        processName = findCurrentProcessName(context)
        return processName
    }

    /**
     * The main process is the one named exactly after the package.
     */
    fun isMainProcess(context: Context):Boolean{
        return if (!TextUtils.isEmpty(context.packageName))
            context.packageName == getProcessName(context)
        else
            false
    }

    fun getApplicationProcessName(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            Application.getProcessName()
        else
            null
    }
}
