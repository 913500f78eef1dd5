/*
 * Keeps one hidden ini file, named by FILE_NAME, directly in a directory that starts as the
 * external storage root. That directory can be changed process-wide through setStoragePathValue,
 * and createIniFile, iniFileExists and deleteIniFile all rebuild the path from its current value
 * on each call.
 */
package app.common

import android.os.Environment
import java.io.File
import java.io.IOException

class SystemIniStorage {

    companion object {

        const val FILE_NAME = ".bm_system.ini"
        /**
         * 要使用的 sdcard 路径 , 默认是当前已使用的 sdcard 路径。
         */
        private var storagePath = Environment.getExternalStorageDirectory().toString()

        /**
         * Affects only later calls; a file already made under the old path stays there.
         */
        fun setStoragePathValue(path: String) {
            storagePath = path
        }

        /**
         * 创建隐藏文件
         *
         * @return true 创建成功，false 创建失败
         */
        fun createIniFile(): Boolean {
            val storageDirectory = File(getDirectoryPath())
            if (!storageDirectory.exists()) {
                // The mkdirs result is ignored; if it fails, createNewFile below throws
                // IOException and the method returns false.
                storageDirectory.mkdirs()
            }
            val file = File(storageDirectory, FILE_NAME)
            var fileCreatedSuccess = false
            try {
                // createNewFile returns false when the file already exists, so true means this
                // call created it; an IOException is printed and also yields false.
                fileCreatedSuccess = file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return fileCreatedSuccess
        }

        /**
         * 获取所要创建文件的路径
         *
         * @return 文件路径
         */
        fun getDirectoryPath(): String {
            return storagePath
        }

        /**
         * 判断存储系统配置数据的ini文件是否已经存在
         *
         * @return true 存在，false 不存在
         */
        fun iniFileExists(): Boolean {
            return File(getDirectoryPath(), FILE_NAME).exists()
        }

        /**
         * 删除ini文件
         */
        fun deleteIniFile() {
            val file = File(getDirectoryPath(), FILE_NAME)
            if (file.exists()) {
                file.delete()
            }
        }
    }
}
