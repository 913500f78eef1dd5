/*
 * Downloads a cloud archive zip behind a blocking progress dialog, unpacks it on an IO thread and
 * reports the result on the main thread with a toast. downloadArchive validates its inputs, shows
 * the dialog and passes a DownloadCallback to DownloadManager. On completion, processArchive
 * chooses between a multi-target extraction driven by a readme.txt mapping and a single-target
 * unzip, depending on the url. The single progressDialog field is shared by every path: each new
 * download replaces it, and each failure, result or error path dismisses it.
 */
package app.download.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import com.torvenix.pellanix.basecommons.R

import app.dialog.DialogFactory
import app.common.util.BaseObserver
import app.common.util.JsonUtils
import app.util.ToastUtils
import app.util.ZipUtils

object DownloadHelper {
    //是否加密
    const val encodePrefix = "encode_"

    @JvmField
    var progressDialog: Dialog? = null

    /**
     * A null or empty url or name ends the request at once with a dismissed dialog and a failure
     * toast, before any download is started.
     */
    fun downloadArchive(activity: Activity, url: String?, name: String?) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            dismissDialog()
            ToastUtils.showToast("云存档文件下载失败")
            return
        }
        showProgressDialog(activity)

        //下载
        DownloadManager.obtainDefault()
            ?.downloadToResolvedFile("downloadCloud.zip", url, DownloadCallback(activity, name, url))
    }

    /**
     * Any earlier dialog is dismissed first, so at most one is tracked. When the activity is
     * finishing, the dialog is still stored but never shown, and a later dismissDialog clears it.
     */
    private fun showProgressDialog(activity: Activity) {
        if (null != progressDialog) {
            dismissDialog()
        }
        progressDialog = DialogFactory.showProgressDialog(activity, "正在下载文件中").create()
        progressDialog?.setCancelable(false)
        progressDialog?.setCanceledOnTouchOutside(false)
        if (!activity.isFinishing) {
            progressDialog?.show()
        }
    }

    /**
     * Clearing the field makes repeated calls from several end paths harmless.
     */
    private fun dismissDialog() {
        if (progressDialog != null) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    /**
     * Carries the request's activity, name and url into the completion step; progress updates are
     * ignored.
     */
    class DownloadCallback(private val activity: Activity, private val name: String?, private val url: String?) : DownloadManager.DownloadListener2 {

        override fun onComplete(file: File?) {
            // Catches exceptions thrown while processArchive sets up its work, for example
            // substring(0, -1) on a url with no "/". Errors raised inside the Observable go to the
            // observer's onError instead.
            try {
                val path = file?.absolutePath ?: ""
                processArchive(activity, path, name ?: "", url ?: "")
            } catch (e: Exception) {
                dismissDialog()
                ToastUtils.showToast("云存档文件下载失败")
            }
        }

        override fun onProgress(downloaded: Long, total: Long, progress: Int) {
        }

        override fun onFail(message: String?) {
            dismissDialog()
            ToastUtils.showToast("云存档文件下载失败")
        }
    }

    /**
     * The Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private fun processArchive(context: Context, zipName: String, name: String, url: String) {
        // Chooses whether ZipUtils decrypts while unzipping.
        val aboolean: Boolean = isEncodedName(name)
        // A url containing "&&&&" selects the multi-target extraction.
        if (url.contains("&&&&")) {
            io.reactivex.Observable.just(zipName)
                .map {
                    //解密与解压：先解压到临时目录moreZipFile，再按readme.txt把其中各文件解压到对应目录
                    extractMoreFiles(context, aboolean, it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CloudSyncObserver(context))

        } else {
            // The target directory is the url minus its last segment, e.g. "a/shahe/x/save.zip"
            // gives "a/shahe/x".
            var downloadPahName = url.substring(0, url.lastIndexOf("/"))
            // With cacheDir "/data/data/pkg/cache", a path containing "shahe/" becomes
            // "/data/data/pkg/a/shahe/x".
            if (downloadPahName.contains("shahe/")) {
                //mod的情况
                downloadPahName = context.cacheDir.parent + File.separator + downloadPahName
            } else {
                // Otherwise, for a path "dir" it becomes
                // "/data/data/pkg/shahe/storage/emulated/0/dir" when external storage is
                // "/storage/emulated/0".
                val tempPath = "/shahe" + Environment.getExternalStorageDirectory().absolutePath + File.separator + downloadPahName
                downloadPahName = context.cacheDir.parent + tempPath
                Log.i("arch", "downloadPahName_new --->" + downloadPahName)
            }
            // Used only to log the downloaded size.
            val zipPath = File(zipName)  //压缩包的路径
            if (zipPath.exists()) {
                Log.i("arch", "${zipPath.absolutePath}:::${zipPath.length()}:: 下载")
            }
            io.reactivex.Observable.just(zipName)
                .map {
                    //解密解压
                    unzipToPath(zipName, downloadPahName, aboolean, it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ZipSyncObserver(context))
        }
    }


    /**
     * 解压多个文件夹
     * @param context 上下文
     * @param aBoolean  是否解密
     * @param zipPath 压缩包路径
     */
    fun extractMoreFiles(context: Context, aBoolean: Boolean, zipPath: String): Boolean {
        // First unpacks the whole archive into externalCacheDir. It expects a moreZipFile folder
        // whose readme.txt maps each target path (key) to an inner archive name (value).
        var aboolean = false
        val path = context.externalCacheDir?.absolutePath
        aboolean = if (path == null) ZipUtils.unzipFile(File(zipPath), null, aBoolean)
        else ZipUtils.unzipFile(File(zipPath), path, aBoolean)
        Log.i("arch", "moreZipFile_aboolean:" + aboolean)
        if (aboolean) {
            val readmefile = File("${path}/moreZipFile/readme.txt")
            if (readmefile.exists()) {
                // The cast is unchecked, so the readme must hold only string keys and values.
                val readmeInfo = JsonUtils.readJsonMap(readmefile.absolutePath) as Map<String, String>
                //循环readmeInfo中的所有值，以readmeInfo的key为打包目录
                for ((key, value) in readmeInfo) {
                    val file = File("${path}/moreZipFile/${value}")
                    Log.i("arch1", file.absolutePath)
                    // Inner archives listed in the readme but missing on disk are skipped without
                    // failing.
                    if (file.exists()) {
                        // Drops the key's last segment, so "/x/old.pkg/shahe/data/save" gives
                        // "/x/old.pkg/shahe/data".
                        var strPath: String = key.substring(0, key.lastIndexOf("/"))
                        Log.i("arch", "moreZipFile-->" + strPath)
                        //判断是否是mod
                        if (strPath.contains("shahe/data") && !strPath.contains(context.packageName)) {
                            val index = strPath.indexOf("/shahe")
                            val startPath = strPath.substring(0, index)
                            val oldpackageName = startPath.substring(startPath.lastIndexOf("/") + 1)
                            strPath = strPath.replace(oldpackageName, context.packageName)
                            Log.i("arch", "index:" + index + " , startPath:" + startPath + " ,oldpackageName:" + oldpackageName + " ,strPath" + strPath)
                        }
                        // Paths under external Android/data are moved into the app data directory
                        // under "shahe", keeping the full original path after it.
                        if (strPath.startsWith("/storage/emulated/0/Android/data")) {
                            val newMod = context.cacheDir.parent + File.separator + "shahe" + strPath
                            Log.w("arch", "newMod--------$newMod")
                            strPath = newMod
                        }
                        // Targets outside both allowed roots are skipped without counting as a
                        // failure.
                        if (!isWithin(File(context.cacheDir.parent, "shahe"), File(strPath))
                            && !isWithin(Environment.getExternalStorageDirectory(), File(strPath))) {
                            continue
                        }
                        // The first failed inner unzip stops the loop and returns false; earlier
                        // extractions stay on disk.
                        if (!ZipUtils.unzipFile(file, strPath)) {
                            return false
                        }
                    }
                }
            } else {
                return false
            }
        } else {
            return false
        }
        // Reached only when the readme exists, so an empty mapping also yields true.
        return true
    }


    /**
     * 解压到指定路径
     * @param zipPath 压缩包路径
     * @param downloadPath 解压到该路径
     * @param aboolean  是否解密
     * @return true 解压成功
     */
    fun unzipToPath(zipPath: String, downloadPath: String, aboolean: Boolean, filePath: String): Boolean {
        return ZipUtils.unzipFile(File(zipPath), downloadPath, aboolean)
    }


    class ZipSyncObserver(private val context: Context) : BaseObserver<Boolean>() {
        override fun onNext(any: Boolean) {
            showResult(any)
        }

        /**
         * The base handling runs first, then the dialog is dismissed so it does not stay on screen
         * after an error.
         */
        override fun onError(t: Throwable) {
            super.onError(t)
            dismissDialog()
        }


        fun showResult(result: Boolean) {
            dismissDialog()
            if (result) {
                ToastUtils.showToast(context.resources.getString(R.string.archive_sync_success))
            } else {
                ToastUtils.showToast(context, context.getString(R.string.archive_decompress_fail))
            }
        }
    }


    /**
     * Receives the multi-target result; it mirrors ZipSyncObserver but uses the one-argument toast
     * for failure too.
     */
    class CloudSyncObserver(private val context: Context) : BaseObserver<Boolean>() {
        override fun onNext(any: Boolean) {
            showResult(any)
        }


        override fun onError(t: Throwable) {
            super.onError(t)
            dismissDialog()
        }

        fun showResult(result: Boolean) {
            dismissDialog()
            if (result) {
                ToastUtils.showToast(context.resources.getString(R.string.archive_sync_success))
            } else {
                ToastUtils.showToast(context.resources.getString(R.string.archive_decompress_fail))
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks. The trailing separator stops "/a/shahe2" from
     * matching base "/a/shahe", and makes the base itself count as outside. An IOException counts
     * as outside.
     */
    private fun isWithin(base: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(base.canonicalPath + File.separator)
        } catch (e: java.io.IOException) {
            false
        }
    }

    /**
     * True only when name contains "/" and its last segment starts with encodePrefix:
     * "dir/encode_save" is true, while "encode_save" and "dir/" are false.
     */
    private fun isEncodedName(name: String?): Boolean {
        return if (name == null) false else name.contains("/") && name.split("/".toRegex())
            .toTypedArray().size > 1 && name.split("/".toRegex()).toTypedArray()[name.split("/".toRegex()).toTypedArray().size - 1].startsWith(encodePrefix)
    }
}
