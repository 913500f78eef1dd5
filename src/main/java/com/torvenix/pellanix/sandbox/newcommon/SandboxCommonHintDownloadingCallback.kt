/*
 * Drives a DownloadProgressDialog from OkHttpUtils download callbacks and opens the finished file
 * with the system package installer. Each callback switches to the main thread through GlobalScope
 * before touching the dialog or the hint. Failure sets dialog state 3. Completion makes the file
 * readable, starts an ACTION_VIEW intent for it, and dismisses the dialog. Both failure and
 * completion clear hint.isDownloadingRemote.
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import com.torvenix.pellanix.download.utils.OkHttpUtils
import com.torvenix.pellanix.basecommons.widget.DownloadProgressDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File

private class SandboxCommonHintDownloadingCallback(
    private val dialog: DownloadProgressDialog,
    private val context: Context,
    private val hint: SandboxCommonHint
) : OkHttpUtils.DownloadCallback {
    override fun onProgress(current: Long, total: Long, progress: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            // The progress value is passed through unchanged, together with state 2.
            dialog.setState(2, progress);
        }
    }

    override fun onFail(msg: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            dialog.setState(3, 0);
            hint.isDownloadingRemote = false
        }
    }
    override fun onComplete(file: File?) {
        GlobalScope.launch(Dispatchers.Main) {
            if (file != null) {
                // Mode 644 lets other processes, such as the installer, read the file. A failing
                // chmod is only printed, and the install intent is still sent.
                val commands = listOf("chmod", "644", file.absolutePath)
                val pb = ProcessBuilder(commands)
                try {
                    val process = pb.start()
                    try {
                        process.waitFor()
                    } finally {
                        process.destroy()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // Read permission lets the receiving installer open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                val apkUri: Uri = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    //兼容Android 7.0的安装
                    FileProvider.getUriForFile(
                        context,
                        context.packageName + ".FileProvider",
                        file
                    )
                } else {
                    Uri.fromFile(file)
                }
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                context.startActivity(intent)
                dialog.dismiss()
                hint.isDownloadingRemote = false
            }
        }
    }
}
