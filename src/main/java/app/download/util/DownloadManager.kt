package app.download.util

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketException
import okhttp3.Call
import okhttp3.Response

class DownloadManager {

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
            // A response without a body ends silently: no listener call is made for it.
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
                // The target file comes from createCacheFileOf and is opened in overwrite mode, so
                // any earlier content is replaced before the first byte is read.
                val file = createCacheFileOf(manager, fileName)
                outputStream = FileOutputStream(file)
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
                    // Percent of the declared length: 512 of 2048 bytes gives 25. If the server
                    // sends no length, total is -1 and the value goes negative.
                    val progress = (sum * 1.0f / total * 100).toInt()
                    listener.onProgress(sum, total, progress)
                }
                outputStream.flush()
                listener.onComplete(file)
            } catch (e: Exception) {
                e.printStackTrace()
                // Every exception inside the copy loop, including a failing listener, is reported
                // as a fail with an empty message.
                listener.onFail("")
            } finally {
                // Both streams are closed in one try, so if closing the input throws, the output
                // is left unclosed.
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
            // The file is opened in append mode, so new bytes extend what is already on disk. The
            // offset passed in should equal the file's current length.
            val file = File(fileDir, fileName)
            if (response.isSuccessful) {
                if (response.body == null) {
                    return
                }
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                var total: Long?
                val buf = ByteArray(2048)
                var len = -1
                // The count starts at offset, so progress covers the whole file and not just this
                // response.
                var sum = offset
                try {
                    inputStream = response.body?.byteStream()
                    total = response.body?.contentLength()
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    outputStream = FileOutputStream(file, true)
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
                        // The goal size is offset plus the bytes still to come: offset 1000 and
                        // total 3000 give 4000, so 2000 written gives 50.
                        val progress = (sum * 1.0f / (offset + total) * 100).toInt()
                        listener?.onProgress(sum, offset + total, progress)
                    }
                    outputStream.flush()
                    listener?.onComplete(file)
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onFail(e.message)
                    // After a socket drop, the buffered bytes are flushed so the partial file
                    // stays usable for a later resume.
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
                // 已经下载完成
                if (file.exists() && file.length() > 0) {
                    listener?.onComplete(file)
                }
            }
        }
    }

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
                // This variant writes to the path from createFileAtOf, in overwrite mode, but
                // otherwise follows the same copy loop as FileDownloadCallback.
                val file = createFileAtOf(manager, fileName)
                outputStream = FileOutputStream(file)
                if (inputStream == null || total == null) {
                    return
                }
                // The read result is stored in len before the comparison, so a -1 from the read
                // ends the loop before any write.
                while ((inputStream.read(buf)
                        .also { len = it }) != -1
                ) {
                    outputStream.write(buf, 0, len)
                    sum += len.toLong()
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
