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

    interface DownloadListener2 {
        fun onFail(info: String?)
        fun onProgress(current: Long, total: Long, progress: Int)
        fun onComplete(file: File?)
    }

    private val executors: CallbackExecutor
    private val client: OkHttpClient?
    private var currentCall: Call? = null

    init {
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
        executors = CallbackExecutor.getFactory()
    }

    fun createTask(appinfo: AppInfo, taskRoot: String?, fileName: String?, callback: DownloadCallback<*>?): DownloadTask {
        var taskEntity = appinfo.taskEntity
        if (taskEntity == null) {
            taskEntity = TaskEntity()
        }
        taskEntity.setUrl(appinfo.downloadUrl)
        taskEntity.setFilePath(taskRoot)
        taskEntity.setFileName(fileName)
        taskEntity.setStatus(appinfo.state)
        taskEntity.setContentType(appinfo.fileMd5)

        appinfo.taskEntity = taskEntity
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
        return try {
            val request = Request.Builder().url(downloadUrl ?: "").build()
            val client = OkHttpClient()
            val call = client.newCall(request)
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
        client?.let {
            it.dispatcher().queuedCalls().forEach {call ->
                if (tag == call.request().tag()) {
                    call.cancel()
                }
            }
            it.dispatcher().runningCalls().forEach { call ->
                if (tag == call.request().tag()) {
                    call.cancel()
                }
            }
        }
    }

    fun resumeDownload(path: String?, fileName: String, listener: DownloadListener2?){
        try {
            val root: String = getDownloadDir()
            var file = File(root, fileName)
            if (!file.exists()) {
                val p = file.parentFile
                if (p.exists() || p.mkdirs()) {
                    file.createNewFile()
                }
            } else {
                // 文件超过一天则重新创建
                val cur = System.currentTimeMillis() - file.lastModified()
                if (cur > 1000 * 60 * 60 * 24) {
                    if (file.exists()) {
                        file.delete()
                    }
                    file.createNewFile()
                }
            }
            val offset = if (file.length() > 0) file.length() else 0L
            val request: Request = Request.Builder().url(path ?: "").header("Connection", "close")
                .header("Accept-Encoding", "identity").header("RANGE", "bytes=$offset-").build()
            currentCall =  client?.newCall(request)
            currentCall?.enqueue(ResumeCallback(listener, root, fileName, offset))
        } catch (e: IllegalArgumentException) {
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
                        response.body()?.also { body ->
                            var inStream: InputStream? = null
                            var fos: FileOutputStream? = null
                            val buffer = ByteArray(2048)
                            var len: Int
                            var current: Long = 0
                            try {
                                inStream = body.byteStream()
                                val total = body.contentLength()
                                val apkFile = getApkFile()
                                fos = FileOutputStream(apkFile)
                                while (inStream.read(buffer).also { len = it } != -1) {
                                    fos.write(buffer, 0, len)
                                    current += len.toLong()
                                    val progress = (current * 1.0f / total * 100).toInt()
                                    listener?.onProgress(current, total, progress)
                                }
                                fos.flush()
                                listener?.onComplete(apkFile)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                listener?.onFail(e.message)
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
            }
        } catch (e: IllegalArgumentException) {
            listener?.onFail(e.message)
        }
    }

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
    fun downloadToFile(fileName: String, downloadUrl: String?, callback: DownloadListener2): Call? {
        return try {
            val request = Request.Builder().url(downloadUrl ?: "").build()
            val client = OkHttpClient()
            val call = client.newCall(request)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.onFail(e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.body()?.also { body ->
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
                    response.body()?.also { body ->
                        var inStream: InputStream? = null
                        var fos: FileOutputStream? = null
                        val buffer = ByteArray(2048)
                        var len: Int
                        var current: Long = 0
                        try {
                            inStream = body.byteStream()
                            val total = body.contentLength()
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
        var fileDir: String? = Environment.getExternalStorageDirectory().getPath()

        if ("downloadCloud.zip" == fileName) {
            val externalCacheDir = BaseApplication.getBaseApplication().getExternalCacheDir()
            fileDir = if (externalCacheDir != null) externalCacheDir.absolutePath else null
        }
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
        val default: DownloadManager?
            get() = getOrCreate(null)
    }
}
