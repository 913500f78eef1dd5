/*
 * Downloads files over OkHttp into external storage and reports progress through
 * DownloadListener2. Each entry point builds a Request and enqueues it. The matching
 * okhttp3.Callback then copies the body through a 2048-byte buffer into a file, calling onProgress
 * after each chunk and onComplete or onFail at the end, all on OkHttp's worker thread.
 * resumeDownload, createTask and cancelByTag use the client held by the instance, while the other
 * download methods each build a new default OkHttpClient, so cancelByTag cannot reach their calls.
 * The companion holds a lazily created singleton and the download directory that most file helpers
 * write under.
 */
package app.download.util

import android.os.Environment
import android.util.Log
import app.download.callback.DownloadCallback
import app.download.task.DownloadTask
import app.download.task.TaskEntity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.downframework.data.entity.AppInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class DownloadManager(okHttpClient: OkHttpClient?) {

    /**
     * progress is a whole percentage computed as current / total * 100 and truncated, so 1500 of
     * 4000 bytes gives 37. None of these methods is posted through CallbackExecutor.
     */
    interface DownloadListener2 {
        fun onFail(info: String?)
        fun onProgress(current: Long, total: Long, progress: Int)
        fun onComplete(file: File?)
    }

    /**
     * Shared CallbackExecutor; in this class it is read only by getExecutor.
     */
    private val executors: CallbackExecutor
    private val client: OkHttpClient?
    private var currentCall: Call? = null

    init {
        // A null argument builds a client that retries on connection failure, allows 60 seconds
        // each to connect, read and write, and speaks only HTTP/1.1. Otherwise the caller's client
        // is used as it is.
        if (okHttpClient == null) {
            client = OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .protocols(listOf(Protocol.HTTP_1_1))
                .build()
        } else {
            client = okHttpClient
        }
        executors = CallbackExecutor.getInstance()
    }

    /**
     * Copies the URL, target directory, file name and state into a new TaskEntity, with the file
     * MD5 stored in its contentType field. It then starts a DownloadTask on this manager's client
     * and returns the task already running.
     */
    fun createTask(appinfo: AppInfo, taskRoot: String?, fileName: String?, callback: DownloadCallback<*>?): DownloadTask {
        // AppInfo.taskEntity is the download framework's own TaskEntity, not this task's.
        val taskEntity = TaskEntity()
        taskEntity.setUrl(appinfo.downloadUrl)
        taskEntity.setFilePath(taskRoot)
        taskEntity.setFileName(fileName)
        taskEntity.setStatus(appinfo.state)
        taskEntity.setContentType(appinfo.fileMd5)

        val task = DownloadTask(client, taskEntity, callback)
        task.start()
        return task
    }

    /**
     * 根据指定的文件路径下载文件.
     *
     * @param downloadUrl  下载路径
     * @param filePath     文件存放路径
     * @param callback 回调
     */
    fun downloadToPath(downloadUrl: String?, filePath: String, callback: DownloadListener2): Call? {
        // Request.Builder.url throws IllegalArgumentException for a malformed URL, and for a null
        // one, which is mapped to an empty string. That case returns null without calling the
        // listener.
        return try {
            val request = Request.Builder().url(downloadUrl ?: "").build()
            val client = OkHttpClient()
            val call = client.newCall(request)
            // filePath is a full path; TempFileDownloadCallback passes it to createFileAt, not to
            // the download directory.
            call.enqueue(TempFileDownloadCallback(callback, this, filePath))
            call
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * 创建缓存文件.
     */
    private fun createCacheFile(fileName: String): File? {
        // An existing file of the same name is deleted first, so the download always starts from
        // an empty file. An IOException from createNewFile makes the result null.
        val root = getDownloadDir()
        val downloadFile = File(root, fileName)
        if (downloadFile.exists()) {
            downloadFile.delete()
        }
        return try {
            downloadFile.createNewFile()
            downloadFile
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 取消指定的网络请求.
     */
    fun cancelByTag(tag: Any) {
        // Tags are compared with equals. Queued and running calls are both scanned, since a call
        // moves from the first list to the second once the dispatcher starts it.
        client?.let {
            it.dispatcher.queuedCalls().forEach {call ->
                if (tag == call.request().tag()) {
                    call.cancel()
                }
            }
            it.dispatcher.runningCalls().forEach { call ->
                if (tag == call.request().tag()) {
                    call.cancel()
                }
            }
        }
    }

    /**
     * path is the URL and fileName lives under the download directory. The Range start is the
     * file's current length; for example, a 1000-byte file less than a day old sends bytes=1000-.
     */
    fun resumeDownload(path: String?, fileName: String, listener: DownloadListener2?){
        try {
            val root: String = getDownloadDir()
            var file = File(root, fileName)
            if (!file.exists()) {
                val p = file.parentFile
                // The empty file is only created when the parent directory exists or can be made.
                if (p.exists() || p.mkdirs()) {
                    file.createNewFile()
                }
            } else {
                // 文件超过一天则重新创建
                val cur = System.currentTimeMillis() - file.lastModified()
                // The limit is 86,400,000 ms. An older file is recreated empty, so the offset
                // falls back to 0 and the whole file is fetched again.
                if (cur > 1000 * 60 * 60 * 24) {
                    if (file.exists()) {
                        file.delete()
                    }
                    file.createNewFile()
                }
            }
            val offset = if (file.length() > 0) file.length() else 0L
            // Identity encoding asks for an uncompressed body, so the byte range counts the same
            // bytes that are stored on disk.
            val request: Request = Request.Builder().url(path ?: "").header("Connection", "close")
                .header("Accept-Encoding", "identity").header("RANGE", "bytes=$offset-").build()
            currentCall =  client?.newCall(request)
            currentCall?.enqueue(ResumeCallback(listener, root, fileName, offset))
        } catch (e: IllegalArgumentException) {
            // A malformed URL and a failure to create the file are both reported to the listener
            // and not thrown.
            listener?.onFail(e.message)
        } catch (e: IOException) {
            listener?.onFail(e.message)
        }
    }

    /**
     * 下载APK文件
     */
    fun downloadApk(url: String?, listener: DownloadListener2?){
        try {
            val request: Request? = url?.let {
                Request.Builder().url(it).build()
            }
            request?.let {
                val client = OkHttpClient()
                client.newCall(it).enqueue(object : okhttp3.Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        listener?.onFail(e.message)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (!response.isSuccessful) {
                            response.close()
                            // Any non-2xx answer closes the response and reports only the status,
                            // for example "HTTP 404".
                            listener?.onFail("HTTP ${response.code}")
                            return
                        }
                        // A null body ends the call without any listener callback.
                        response.body?.also { body ->
                            var inStream: InputStream? = null
                            var fos: FileOutputStream? = null
                            val buffer = ByteArray(2048)
                            var len: Int
                            var current: Long = 0
                            try {
                                inStream = body.byteStream()
                                val total = body.contentLength()
                                val apkFile = getApkFile()
                                // If getApkFile returned null, this constructor throws, and the
                                // catch below turns that into onFail.
                                fos = FileOutputStream(apkFile)
                                while (inStream.read(buffer).also { len = it } != -1) {
                                    fos.write(buffer, 0, len)
                                    current += len.toLong()
                                    // Progress is recomputed after each chunk; 2048 of 8192 bytes
                                    // gives 25.
                                    val progress = (current * 1.0f / total * 100).toInt()
                                    listener?.onProgress(current, total, progress)
                                }
                                fos.flush()
                                listener?.onComplete(apkFile)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                listener?.onFail(e.message)
                            } finally {
                                // Errors while closing are only printed, so they never replace the
                                // onComplete or onFail already sent.
                                try {
                                    if (inStream != null) inStream.close()
                                    if (fos != null) fos.close()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                })
            }
        } catch (e: IllegalArgumentException) {
            listener?.onFail(e.message)
        }
    }

    /**
     * Uses a fixed file name in the download directory and deletes any earlier copy, so each call
     * returns an empty file, or null when it cannot be created.
     */
    fun getApkFile(): File? {
        val root = getDownloadDir()
        val downloadFile = File(root, "bm.apk")
        if (downloadFile.exists()) {
            downloadFile.delete()
        }
        return try {
            downloadFile.createNewFile()
            downloadFile
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun getExecutor(): Executor? {
       // Returns a new Executor from the shared CallbackExecutor on each call: a main-thread
       // Handler executor on Android, a cached pool otherwise.
       return executors.createExecutor()
    }

    /**
     * 创建一个新的文件，并指定到文件路径.
     */
    private fun createFileAt(path: String): File? {
        return try {
            val downloadFile = File(path)
            val fileParent = downloadFile.parentFile
            if (fileParent != null && !fileParent.exists()) {
                fileParent.mkdirs()
            }
            if (downloadFile.exists()) {
                downloadFile.delete()
            }
            downloadFile.createNewFile()
            downloadFile
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * fileName is relative to the download directory, through createCacheFile in
     * FileDownloadCallback.
     */
    fun downloadToFileName(downloadUrl: String?, fileName: String, callback: DownloadListener2): Call? {
        return try {
            val request = Request.Builder().url(downloadUrl ?: "").build()
            val client = OkHttpClient()
            val call = client.newCall(request)
            call.enqueue(FileDownloadCallback(callback, this, fileName))
            call
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * 根据指定的文件路径和url下载文件.
     * @param downloadUrl  下载路径
     * @param callback 回调
     */
    fun downloadToResolvedFile(fileName: String, downloadUrl: String?, callback: DownloadListener2): Call? {
        return try {
            val request = Request.Builder().url(downloadUrl ?: "").build()
            val client = OkHttpClient()
            val call = client.newCall(request)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.onFail(e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!response.isSuccessful) {
                        response.close()
                        callback.onFail("HTTP ${response.code}")
                        return
                    }
                    response.body?.also { body ->
                        var inStream: InputStream? = null
                        var fos: FileOutputStream? = null
                        val buffer = ByteArray(2048)
                        var len: Int
                        var current: Long = 0
                        try {
                            inStream = body.byteStream()
                            val total = body.contentLength()
                            val apkFile = resolveDownloadFile(fileName)
                            fos = FileOutputStream(apkFile)
                            while (inStream.read(buffer).also { len = it } != -1) {
                                fos.write(buffer, 0, len)
                                current += len.toLong()
                                val progress = (current * 1.0f / total * 100).toInt()
                                callback.onProgress(current, total, progress)
                            }
                            fos.flush()
                            callback.onComplete(apkFile)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.onFail("")
                        } finally {
                            try {
                                if (inStream != null) inStream.close()
                                if (fos != null) fos.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            })
            call
        } catch (e: IllegalArgumentException) {
            null
        }
    }


    /**
     * 根据指定的文件路径和url下载文件.
     *
     * @param downloadUrl  下载路径
     * @param callback 回调
     */
    @Throws(IOException::class)
    fun downloadToDirectory(fileParent: String, fileName: String, downloadUrl: String?, callback: DownloadListener2): Call? {
        return try {
            val file = File(fileParent, fileName)
            if (file.exists()) {
                file.delete()
            }
            val parentFile = file.parentFile
            if (parentFile.exists() || parentFile.mkdirs()) {
                file.createNewFile()
            }
            val request = Request.Builder().url(downloadUrl ?: "").build()
            val client = OkHttpClient()
            val call = client.newCall(request)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.onFail(e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.body?.also { body ->
                        var inStream: InputStream? = null
                        var fos: FileOutputStream? = null
                        val buffer = ByteArray(2048)
                        var len: Int
                        var current: Long = 0
                        try {
                            inStream = body.byteStream()
                            val total = body.contentLength()
                            // The status is checked after the body stream is opened. A non-2xx
                            // answer therefore reports "HTTP <code>" and leaves the emptied file
                            // in place, and the finally block still closes the stream.
                            if (!response.isSuccessful) {
                                callback.onFail("HTTP ${response.code}")
                                return@also
                            }
                            fos = FileOutputStream(file)
                            while (inStream.read(buffer).also { len = it } != -1) {
                                fos.write(buffer, 0, len)
                                current += len.toLong()
                                val progress = (current * 1.0f / total * 100).toInt()
                                callback.onProgress(current, total, progress)
                            }
                            fos.flush()
                            callback.onComplete(file)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.onFail("")
                        } finally {
                            try {
                                if (inStream != null) inStream.close()
                                if (fos != null) fos.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            })
            call
        } catch (e: IllegalArgumentException) {
            null
        }
    }



    /**
     * 创建下载文件，已存在时先删除.
     */
    private fun resolveDownloadFile(fileName: String): File? {
        // The base directory is the external storage root. A null external cache dir below makes
        // File take the name as a relative path.
        var fileDir: String? = Environment.getExternalStorageDirectory().getPath()

        // This one exact name is written to the app's external cache directory instead of the
        // storage root.
        if ("downloadCloud.zip" == fileName) {
            val externalCacheDir = BaseApplication.getInstance().externalCacheDir
            fileDir = if (externalCacheDir != null) externalCacheDir.absolutePath else null
        }
        // Names containing this substring go into a subfolder of the chosen directory, which is
        // created when it is missing.
        if (fileName.contains("googleapp")) {
            fileDir = "$fileDir/SyvimexDownload"
            val file = File(fileDir)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        val downloadFile = File(fileDir, fileName)
        if (downloadFile.exists()) {
            downloadFile.delete()
        }
        return try {
            downloadFile.createNewFile()
            downloadFile
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }



    companion object {

        private const val DEFAULT_TIMEOUT_MS = 10000L

        @Volatile
        private var instance: DownloadManager? = null

        /**
         * Returns the path with a trailing slash even when mkdirs fails; the debug log appears
         * only when the directory is newly created.
         */
        fun getDownloadDir(): String {
            val path: String =
                Environment.getExternalStorageDirectory().absolutePath +
                        "/okhttp/download/"
            val file = File(path)
            if (!file.exists() && file.mkdirs()) {
                Log.d("DownloadTask", "create file dir success")
            }
            return path
        }

        /**
         * Double-checked locking: only the first caller's okHttpClient is used. For example,
         * getOrCreate(custom) after obtainDefault() still returns the manager holding the
         * default-built client.
         */
        fun getOrCreate(okHttpClient: OkHttpClient?): DownloadManager? {
            if (instance == null) {
                synchronized(DownloadManager::class.java) {
                    if (instance == null) {
                        instance = DownloadManager(okHttpClient)
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun obtainDefault(): DownloadManager? = getOrCreate(null)
    }

    class FileDownloadCallback(
        private val listener: DownloadListener2,
        private val manager: DownloadManager,
        private val fileName: String
    ) : okhttp3.Callback {
        override fun onFailure(call: Call, e: IOException) {
            listener.onFail(e.message)
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            if (!response.isSuccessful) {
                response.close()
                listener.onFail("HTTP ${response.code}")
                return
            }
            // A null body returns without calling the listener.
            if (response.body == null) {
                return
            }
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            val buf = ByteArray(2048)
            var len: Int = -1
            var sum: Long = 0
            val total: Long?
            try {
                inputStream = response.body?.byteStream()
                total = response.body?.contentLength()
                // The target file comes from createCacheFile and is opened in overwrite mode, so
                // any earlier content is replaced before the first byte is read.
                val file = manager.createCacheFile(fileName)
                // If createCacheFile returned null, this throws and the catch reports onFail with
                // an empty message.
                outputStream = FileOutputStream(file)
                // A null stream or length leaves the new file empty and returns with no callback;
                // the finally still closes both streams.
                if (inputStream == null || total == null) {
                    return
                }
                while (true) {
                    len = inputStream.read(buf)
                    if (len == -1) {
                        break
                    }
                    outputStream.write(buf, 0, len)
                    sum += len
                    // Worked example: after 3 chunks of 2048 bytes of a 12288-byte body, sum is
                    // 6144 and progress is 50.
                    val progress = (sum * 1.0f / total * 100).toInt()
                    listener.onProgress(sum, total, progress)
                }
                outputStream.flush()
                listener.onComplete(file)
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onFail("")
            } finally {
                try {
                    inputStream?.close()
                    outputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    class ResumeCallback(
        private val listener: DownloadListener2?,
        private val fileDir: String,
        private val fileName: String,
        private val offset: Long
    ) : okhttp3.Callback {
        override fun onFailure(call: Call, e: IOException) {
            listener?.onFail(e.message)
        }

        override fun onResponse(call: Call, response: Response) {
            // For a partial (206) answer the file is opened in append mode, so new bytes extend what
            // is already on disk; a full answer replaces it. The
            // offset passed in should equal the file's current length.
            val file = File(fileDir, fileName)
            // isSuccessful covers 200 and 206 alike; only 206 appends and starts counting from
            // offset.
            if (response.isSuccessful) {
                if (response.body == null) {
                    return
                }
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                var total: Long?
                val buf = ByteArray(2048)
                var len = -1
                // For a partial answer the count starts at offset, so progress covers the whole file
                // and not just this response.
                val base = if (response.code == 206) offset else 0L
                var sum = base
                try {
                    inputStream = response.body?.byteStream()
                    total = response.body?.contentLength()
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    outputStream = FileOutputStream(file, response.code == 206)
                    // Returns with no callback, after the file has already been opened.
                    if (inputStream == null || total == null) {
                        return
                    }
                    while (true) {
                        len = inputStream.read(buf)
                        if (len == -1) {
                            break
                        }
                        outputStream.write(buf, 0, len)
                        sum += len.toLong()
                        // The goal size is the start count plus the bytes still to come: a start of
                        // 1000 and total 3000 give 4000, so 2000 written gives 50.
                        val progress = (sum * 1.0f / (base + total) * 100).toInt()
                        listener?.onProgress(sum, base + total, progress)
                    }
                    outputStream.flush()
                    listener?.onComplete(file)
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onFail(e.message)
                    // On a dropped connection the bytes written so far stay in the file, so a
                    // later resumeDownload within a day resumes from that length.
                    if (e is SocketException && outputStream != null) {
                        try {
                            outputStream.flush()
                        } catch (e2: IOException) {
                            e2.printStackTrace()
                        }
                    }
                } finally {
                    try {
                        inputStream?.close()
                        outputStream?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (response.code == 416) {
                response.close()
                // 已经下载完成
                if (file.exists() && file.length() > 0) {
                    listener?.onComplete(file)
                }
            } else {
                response.close()
                // Any other status, such as 404 or 500, closes the response and reports "HTTP
                // <code>".
                listener?.onFail("HTTP ${response.code}")
            }
        }
    }

    /**
     * fileName holds a full path here, passed on from downloadToPath.
     */
    class TempFileDownloadCallback(
        private val listener: DownloadListener2,
        private val manager: DownloadManager,
        private val fileName: String
    ) : okhttp3.Callback {

        override fun onFailure(call: Call, e: IOException) {
            listener.onFail(e.message)
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            if (!response.isSuccessful) {
                response.close()
                listener.onFail("HTTP ${response.code}")
                return
            }
            // A null body returns without calling the listener.
            if (response.body == null) {
                return
            }
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            val buf = ByteArray(2048)
            var len = -1
            var sum: Long = 0
            val total: Long?
            try {
                inputStream = response.body?.byteStream()
                total = response.body?.contentLength()
                // This variant writes to the path from createFileAt, in overwrite mode, but
                // otherwise follows the same copy loop as FileDownloadCallback.
                val file = manager.createFileAt(fileName)
                outputStream = FileOutputStream(file)
                // A null stream or length returns with no callback and leaves the new file empty.
                if (inputStream == null || total == null) {
                    return
                }
                while ((inputStream.read(buf)
                        .also { len = it }) != -1
                ) {
                    outputStream.write(buf, 0, len)
                    sum += len.toLong()
                    // Same progress formula as the other callbacks: 1024 of 4096 bytes gives 25.
                    val progress = (sum * 1.0f / total * 100).toInt()
                    listener.onProgress(sum, total, progress)
                }
                outputStream.flush()
                listener.onComplete(file)
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onFail("")
            } finally {
                try {
                    inputStream?.close()
                    outputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
