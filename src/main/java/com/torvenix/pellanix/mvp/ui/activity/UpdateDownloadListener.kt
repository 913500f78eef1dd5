/*
 * Follows the download of an update APK for MainActivity and drives what the user sees. Progress
 * goes to the activity's handler for a forced update and to a notification otherwise. On
 * completion the notification is cancelled; a forced update posts the file to the view model,
 * while an optional one dismisses the dialog, reports the event, makes the file readable and
 * launches the package installer before finishing the activity. On failure the notification is
 * cancelled and retryUpdate runs on the UI thread.
 */
package com.torvenix.pellanix.mvp.ui.activity

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Message
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.download.util.DownloadManager
import app.util.RequestParams
import app.util.StatisticsUtils
import app.init2.MainHandler
import app.download.notification.NotificationHelper
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import java.io.File
import java.io.IOException

class UpdateDownloadListener(
    private val info: UpdateVersion.VersionInfo?,
    private val activity: MainActivity,
    private val builder: Notification.Builder,
    private val progressListener: NotificationHelper,
    private val notificationId: Int,
    private val context: Context
) : DownloadManager.DownloadListener2 {

    companion object {
        /**
         * Retries the download straight away on Wi-Fi; on any other network it shows the update
         * dialog again instead.
         */
        fun retryUpdate(
            activity: MainActivity,
            context: Context,
            info: UpdateVersion.VersionInfo?
        ) {
            val downloadManager = DownloadManager.obtainDefault()
            downloadManager?.getApkFile()
            if (BmNetWorkUtils.isWifi()) {
                MainActivity.retryDownload(activity, context, info)
            } else {
                MainActivity.showUpdateDialog(
                    activity,
                    context,
                    info,
                    !TextUtils.equals("1", info?.forceUpdateState.toString())
                )
            }
        }
    }

    override fun onComplete(file: File?) {
        StatisticsUtils.eventReporter.reportEvent(activity, "点击强更", "下载成功")
        progressListener.cancelNotification(notificationId)
        // This path leaves the dialog and activity in place and only posts the file to
        // downloadedFile for its observers.
        if (MainActivity.isForceUpdate(activity)) {
            MainActivity.getViewModel(activity)?.downloadedFile()?.postValue(file)
        } else {
            val dialog = MainActivity.getUpdateDialog(activity)
            dialog?.dismissAllowingStateLoss()
            val params = RequestParams.buildBasicStringParams(activity)
            params.put("eventType", "3")
            params.put("updateVersionNo", info?.versionNo.toString())
            params.put("uuid", SystemUtil.getOrCreateDeviceId(activity))
            MainActivity.getViewModel(activity)?.reportUpdateEvent(params)
            try {
                // chmod 644 makes the file readable by other processes such as the installer; an
                // IOException from starting the process is printed and installation still goes
                // ahead.
                val processBuilder = ProcessBuilder("chmod", "644", file?.absolutePath)
                val process = processBuilder.start()
                process.waitFor()
                process.destroy()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            //自动安装应用程序
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The grant flags let the receiving installer read the content URI passed with the
            // intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            var fileUri: Uri? = null
            // From API 24 a content URI from the FileProvider with authority packageName plus
            // ".FileProvider" is needed, since file URIs may not be passed to other apps there;
            // older versions use the file URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = file?.let {
                    FileProvider.getUriForFile(
                        context,
                        activity.packageName + ".FileProvider",
                        it
                    )
                }
            } else {
                fileUri = Uri.fromFile(file)
            }
            intent.setDataAndType(
                fileUri,
                "application/vnd.android.package-archive"
            )
            activity.startActivity(intent)
            // Finishing right after starting the installer hands the screen over to it.
            activity.finish()
        }
    }

    override fun onFail(message: String?) {
        StatisticsUtils.eventReporter.reportEvent(activity, "点击强更", "下载失败：$message")
        progressListener.cancelNotification(notificationId)
        // retryUpdate may show a dialog, so it is posted to the UI thread rather than run on the
        // calling thread.
        activity.runOnUiThread {
            retryUpdate(activity, context, info)
        }
    }

    override fun onProgress(downloaded: Long, total: Long, percent: Int) {
        // Same "1" test as in retryUpdate: for example, percent 42 on a forced update travels as
        // message.obj with WHAT_MAIN_ACTIVITY_RESULT to MainActivity's handler, while other
        // updates refresh the notification instead.
        if (TextUtils.equals("1", info?.forceUpdateState.toString())) {
            val message = Message.obtain()
            message.what = MainHandler.WHAT_MAIN_ACTIVITY_RESULT
            message.obj = percent
            MainActivity.getHandler(activity)?.sendMessage(message)
        } else {
            // Both byte counts are narrowed to Int for the determinate progress bar, which holds
            // them exactly only up to 2,147,483,647 bytes.
            builder.setProgress(total.toInt(), downloaded.toInt(), false)
            progressListener.showNotification(notificationId, builder)
        }
    }
}
