/*
 * Keeps one IBinder per name, registered through linkBinder, and sends Parcel transactions to the
 * binder stored under a package name. Each call obtains a request and a reply Parcel, runs
 * transact with a fixed code (1, 2 or 3), reads an int result from the reply and recycles both
 * parcels in a finally block. A binder must be registered with linkBinder before the other calls
 * can reach it. Depending on the method, an unregistered name makes a call return -1, throw or do
 * nothing.
 */
package com.torvenix.pellanix.sandbox.utils

import android.os.Environment
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import app.config3.AppConfig
import app.util.BmLog
import com.torvenix.pellanix.basecommons.base.BaseApplication
import org.json.JSONObject
import java.io.File
import java.util.Collections

class BinderHandle {
    /**
     * Keyed by the name given to linkBinder. The ?. chains below fall back when a get after
     * containsKey still yields null.
     */
    private val map: MutableMap<String, BinderData?> = Collections.synchronizedMap(mutableMapOf())

    companion object {
        private var instance: BinderHandle? = null

        val FILE_EXIT = 10000

        val UPDATA_SUCCESS = 20000
        val UPDATA_ERROR = 20001
        val UPDATA_NOT_EXIT = 20002
        val UPDATA_NOT_PERMISSION = 20003
        val UPDATA_ARCHIVE_ERROR = 20004
        val UPDATA_ZIP_ERROR = 20005

        @Synchronized
        fun getInstance(): BinderHandle {
            if (instance == null) instance = BinderHandle()
            return instance as BinderHandle
        }
    }

    @Throws(RemoteException::class)
    fun exitGame(packageName: String?) {
        if (!TextUtils.isEmpty(packageName) && map.containsKey(packageName)) {
            map[packageName]?.binder?.let {
                val data = Parcel.obtain()
                val replay = Parcel.obtain()
                try {
                    it.transact(3, data, replay, 0)
                    val code = replay.readInt() // 返回码
                    BmLog.logInfo("exitGame  code:$code")
                } finally {
                    data.recycle()
                    replay.recycle()
                }
            }
        }
    }

    /**
     * Returns false for an empty path or package name, but throws when the package has no binder.
     * The result is true only when the reply int equals FILE_EXIT, so 10000 gives true and 20000
     * gives false.
     */
    fun isGameCloudFileExit(path: String, packageName: String): Boolean {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(packageName)) return false
        if (!map.containsKey(packageName)) throw  Exception("IBinder not exit")
        return map[packageName]?.binder?.let {
            val data = Parcel.obtain()
            val replay = Parcel.obtain()
            try {
                data.writeString(path) // 本地保存路径
                it.transact(1, data, replay, 0)
                val code = replay.readInt() // 返回码
                BmLog.logInfo("isGameCloudFileExit  code:$code")
                when (code) {
                    FILE_EXIT -> true
                    else -> false
                }
            } finally {
                data.recycle()
                replay.recycle()
            }
        } ?: false
    }

    fun linkBinder(name: String, binder: IBinder) {
        // The old death recipient is unlinked before the entry is replaced, so the previous
        // binder's death can no longer reach the BinderData it was registered with.
        if (map.containsKey(name)) {
            map[name]?.let { it.binder.unlinkToDeath(it.deathrecipient, 0) }
            map.remove(name)
        }
        val data = BinderData(name, map, binder)
        map[name] = data
        binder.linkToDeath(data.deathrecipient, 0)
    }

    /**
     * Returns -1 for empty input or an unregistered package, and UPDATA_ERROR when the entry holds
     * no binder. Otherwise it returns the raw reply int, which callers compare against the
     * UPDATA_* constants.
     */
    fun updataArchives(path: String, packageName: String): Int {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(packageName)) return -1
        if (!map.containsKey(packageName)) return -1
        return map[packageName]?.binder?.let {
            val data = Parcel.obtain()
            val replay = Parcel.obtain()
            val jsonObject = JSONObject()
            jsonObject.put("localPath", path)
            jsonObject.put("isEncode", if (AppConfig.downloadEnabled) "1" else "0")
            // Both paths hang off the parent of the cache directory: with a cache dir of
            // /data/user/0/x/cache, shahePath is /data/user/0/x/shahe and androidPath is
            // /data/user/0/x.
            jsonObject.put("shahePath", "${BaseApplication.baseApplication.cacheDir.parent}/shahe")
            jsonObject.put("androidPath", BaseApplication.baseApplication.cacheDir.parent)
            try {
                data.writeString(jsonObject.toString())
                it.transact(2, data, replay, 0)
                val code = replay.readInt() // 返回码
                BmLog.logInfo("updataArchives  code:$code")
                code
            } finally {
                data.recycle()
                replay.recycle()
            }
        } ?: UPDATA_ERROR
    }

    @Throws(Exception::class)
    fun test1(name: String) {
        // Checks the name on the caller thread, then does the transfer on a new thread and returns
        // at once, so the reply is only logged.
        if (!map.containsKey(name)) throw  Exception("IBinder not exit")
        map[name]?.binder?.let {
            val data = Parcel.obtain()
            val replay = Parcel.obtain()

            Thread {
                try {
                    val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/456.zip"

                    val file = File(path)

                    // Any earlier file at the target path is removed, so the later log shows
                    // whether it exists after the transaction.
                    if (file.exists()) file.delete()
                    BmLog.logInfo("file exit?:" + file.exists())

                    data.writeString(path) // 本地保存路径

                    val paths = mutableListOf<String>()
                    paths.add("/data/data/com.haowan.contentprovider/files/log1.txt")
                    paths.add("/data/data/com.haowan.contentprovider/files/log2.txt")
                    paths.add("/data/data/com.haowan.contentprovider/files/log3.txt")
                    data.writeStringArray(paths.toTypedArray()) // 备份路径列表

                    it.transact(2, data, replay, 0)

                    val code = replay.readInt() // 返回码
                    val str = replay.readString()
                    replay.readException()

                    BmLog.logInfo("code:$code,str:$str,file exit?:" + file.exists())
                } finally {
                    data.recycle()
                    replay.recycle()
                }
            }.start()
        } ?: throw Exception("IBinder not exit")
    }

}
