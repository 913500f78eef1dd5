/*
 * Builds and checks the file names of cloud backup zip archives. A name comes from the last path
 * segment of a cover path or is generated from the package name, and while
 * AppConfig.downloadEnabled is on it carries the encode_ prefix that isEncodeArchive looks for. It
 * also sorts download URLs by mode and writes a small JSON config file.
 */
package com.torvenix.pellanix.sandbox.utils

import com.torvenix.pellanix.basecommons.base.BaseApplication
import app.config3.AppConfig
import com.pellanix.basecommonlib.utils.FileUtils

import org.json.JSONException
import org.json.JSONObject

import java.util.Random

object ArchiveCloudUtil {
    val ENCODE_ARCHIVE_FLAG =
        "encode_" // 加密云备份压缩包标识

    // 取出备份压缩包文件名
    fun getCoverArchiveName(coverName: String?, packageName: String?): String {
        return if (!coverName.isNullOrEmpty()) {
            val v = coverName!!.split("/".toRegex()).toTypedArray()
            // With the flag on, "x/y/save.zip" gives "encode_save.zip" and "x/encode_save.zip"
            // keeps its name, so the prefix is never doubled. A value with no slash falls back to
            // a random name.
            if (coverName.contains("/") && v.size > 1) {
                // 开启时压缩包文件名加encode前缀
                if (AppConfig.downloadEnabled) {
                    val previous = v[v.size - 1]
                    if (previous.startsWith(ENCODE_ARCHIVE_FLAG)) {
                        v[v.size - 1]
                    } else {
                        ENCODE_ARCHIVE_FLAG + v[v.size - 1]
                    }
                } else {
                    v[v.size - 1]
                }
            } else {
                getRandomName(packageName)
            }
        } else {
            getRandomName(packageName)
        }
    }

    // 获取外部压缩包文件名：包名-8位随机数字
    fun getRandomName(packagename: String?): String {
        // nextInt(89999999) yields 0..89999998, so the number is always eight digits,
        // 10000000..99999998. For example, "com.a.b" becomes "com-a-b-12345678.zip".
        val random = (Random().nextInt(89999999) + 10000000)
        val ismodel = AppConfig.downloadEnabled
        val packs = packagename?.replace(".","-")
        var name = if (ismodel) {
            ENCODE_ARCHIVE_FLAG + packs +"-"+ random
        } else {
            packs +"-"+ random
        }
        name = "$name.zip"
        return name
    }

    /**
     * 是否为加密备份压缩包
     */
    fun isEncodeArchive(strCloudArchiveUrl: String?): Boolean {
        if (strCloudArchiveUrl == null) return false
        val v = strCloudArchiveUrl.split("/".toRegex()).toTypedArray()
        // A bare file name with no slash always counts as not encoded, even when it starts with
        // the prefix.
        if (strCloudArchiveUrl.contains("/") && v.size > 1) {
            return v[v.size - 1].startsWith(ENCODE_ARCHIVE_FLAG)
        }
        return false
    }

    fun isOldDown(downUrl: String?): Boolean {
        if (BaseApplication.currentMode == 1) {
            return downUrl != null && downUrl.contains("dl.files-host.example")
        } else{
            return downUrl != null && downUrl.contains("files-public-test")
        }
    }

    @Throws(JSONException::class)
    fun writeConf(configPath: String, path: String, isEncode: String) {
        val obj = JSONObject()
        obj.put("path", path)
        obj.put("isEncode", isEncode)

        // isEncode is written as a JSON string, not a boolean.
        FileUtils.writeStringToFile(configPath, obj.toString())
    }

}
