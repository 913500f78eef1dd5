/*
 * Reads the phone's device ID when READ_PHONE_STATE is granted, and saves or loads a device string
 * in a hidden file. getDeviceFile picks external storage when it is mounted and otherwise the
 * app's files directory, creating the folder on each call. readDeviceFile and writeDeviceFile both
 * go through it, so they use the same path only while the storage state stays the same. Lookup and
 * I/O failures are printed rather than thrown.
 */
package app.util

import android.Manifest
import android.content.Context
import android.os.Environment
import android.telephony.TelephonyManager
import pub.devrel.easypermissions.EasyPermissions
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

/**
 * 获取设备标识符
 */
object DeviceIdStore {
    const val DEVICE_DIR = "tencent/tbs/syvimex/devices"
    const val DEVICE_FILE = ".DEVICES"


    /**
     * Any exception from the lookup is printed and leaves the buffer empty, so the result is ""
     * instead of a throw.
     */
    fun getDeviceInfo(context: Context): String {
        val stringBuffer = StringBuffer()
        try {
            stringBuffer.append(getDeviceId2(context))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return stringBuffer.toString()
    }

    /**
     * 获取 imei 号
     */
    fun getDeviceId2(context: Context): String {
        // Without the permission, or when TelephonyManager returns null, the result is "".
        if (EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId ?: ""
        }
        return ""
    }

    private fun getDeviceFile(context: Context): File {
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val dir = File(Environment.getExternalStorageDirectory(), DEVICE_DIR)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return File(dir, DEVICE_FILE)
        } else {
            val dir = File(context.filesDir, DEVICE_DIR)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return File(dir, DEVICE_FILE)
        }
    }

    /**
     * 从SD卡中读取设备信息
     */
    fun readDeviceFile(context: Context): String? {
        val deviceFile = getDeviceFile(context)
        var deviceInfo: String? = null
        val sb = StringBuffer()
        try {
            val fis = FileInputStream(deviceFile)
            val isr = InputStreamReader(fis, "UTF-8")
            val br = BufferedReader(isr)
            br.use {
                var data: Int
                // Reads one char at a time until read() returns -1, so the whole file is returned,
                // line breaks included.
                while (br.read().also { data = it } > -1) {
                    sb.append(data.toChar())
                }
            }
            deviceInfo = sb.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return deviceInfo
    }

    /**
     * 将设备信息写入到SD卡中
     */
    fun writeDeviceFile(data: String?, context: Context) {
        val deviceFile = getDeviceFile(context)
        try {
            // FileOutputStream opened without append truncates the file, so each write replaces
            // the stored value. Null data writes an empty file.
            val fout = FileOutputStream(deviceFile)
            val osw = OutputStreamWriter(fout, "UTF-8")
            osw.use {
                osw.write(data ?: "")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
