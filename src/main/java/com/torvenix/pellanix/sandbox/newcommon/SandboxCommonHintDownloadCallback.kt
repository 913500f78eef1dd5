/*
 * Reports an OkHttpUtils download through a notification and hands the finished file to
 * SandboxCommonHint. Progress updates the notification's bar, while failure and completion both
 * cancel the notification. On completion the file is installed at once, or its path and a done
 * flag are saved in SpUtils so the install can happen later.
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.app.Notification

import com.torvenix.pellanix.download.utils.OkHttpUtils
import com.torvenix.pellanix.sandbox.ui.activity.ModDownloadInstallStartActivity
import com.torvenix.pellanix.sandbox.ui.activity.SandboxExternalAdvActivity

import com.torvenix.pellanix.basecommons.utils.ActivityStack
import com.torvenix.pellanix.basecommons.utils.SpUtils
import com.torvenix.downloader.ui.notify.util.NotifyHelper

import java.io.File

private class SandboxCommonHintDownloadCallback(
    private val notifyBuilder: Notification.Builder,
    private val notifyHelper: NotifyHelper,
    private val notifyId: Int,
    private val hint: SandboxCommonHint
) : OkHttpUtils.DownloadCallback {
    override fun onProgress(current: Long, total: Long, progress: Int) {
        // setProgress takes the maximum first, then the current value, so at 512 of 2048 bytes the
        // bar is a quarter full.
        notifyBuilder.setProgress(total.toInt(), current.toInt(), false)
        notifyHelper.update(notifyId, notifyBuilder)
    }

    override fun onFail(msg: String?) {
        notifyHelper.cancel(notifyId)
    }

    override fun onComplete(file: File?) {
        notifyHelper.cancel(notifyId)
        val currentActivity = ActivityStack.currentActivity()
        // Installs now only when an activity is on the stack and it is neither
        // ModDownloadInstallStartActivity nor SandboxExternalAdvActivity; otherwise, including
        // when there is no current activity, the install is deferred.
        if (currentActivity != null &&
            currentActivity::class.java != ModDownloadInstallStartActivity::class.java &&
            currentActivity::class.java != SandboxExternalAdvActivity::class.java
        ) {
            hint.installModAlone(file)
        } else {
            // Install later: remember the downloaded file
            if (file != null) {
                SpUtils.put("modAlones_downloaded_file", file.absolutePath)
            }
            // The flag is set even for a null file, in which case no path is stored.
            SpUtils.put("modAlones_downloaded", true)
        }
    }
}
