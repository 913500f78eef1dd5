/*
 * Reads facts about the running app from PackageManager and ActivityManager: its process name,
 * label, package name, version code and name, and the MD5 or SHA-1 digest of its first signing
 * certificate. Every function sits inside the companion object, so callers need no instance.
 * getAppProcessName combines two of these facts, comparing the MD5 digest and the process name
 * with the constants to decide whether to add a suffix. Failed lookups are caught and turned into
 * null, an empty string or zero, depending on the function.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.jvm.JvmStatic

class PackageInfoHelper {

    /** The package facts, called on the class: PackageInfoHelper.getPackageName(context), or through AppVersionUtils. */
    companion object AppVersionUtils {

        @JvmField
        val instance = PackageInfoHelper()
        const val signatureHash = "A6:29:E8:83:E1:82:26:F3:21:D4:02:F7:DD:14:13:29"
        const val packageName = "com.example.sampleapp"
        /**
         * 鸿蒙系统中 BuildEx.getOsBrand() 返回的品牌值
         */
        const val HARMONY_BRAND = "harmony"

        @JvmStatic
        fun getAppProcessName(context: Context?): String {
            if (null == context) {
                return ""
            }
            val processName = getProcessName(context)
            val md5 = getMd5Signature(context)
            // The suffix is added only when the digest equals signatureHash and the process name
            // equals packageName exactly. "com.example.sampleapp" becomes
            // "com.example.sampleapp_joke". "com.example.sampleapp:remote", or any process whose
            // digest does not match (including a null digest from a failed lookup), is returned
            // unchanged.
            return when {
                TextUtils.equals(signatureHash, md5) -> {
                    if (TextUtils.equals(packageName, processName)) "${processName}_joke" else processName
                }
                else -> processName
            }
        }

    /**
     * Locks on the companion object. Returns null when the package lookup fails, or when the label
     * is not a string resource, because labelRes is then 0 and getString throws.
     */
    @Synchronized
    fun getAppLabel(context: Context): String? {
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            val labelRes = info.applicationInfo.labelRes
            return context.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun getProcessName(context: Context): String {
        if (ImageLoader.isContextDestroyed(context)) {
            return ""
        }
        val pid = android.os.Process.myPid()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Scans the running processes for this pid. The result is empty if no process matches or
        // if the context check reports the context destroyed.
        manager.runningAppProcesses.forEach {
            if (it.pid == pid) {
                return it.processName
            }
        }
        return ""
    }

    fun getMd5Signature(context: Context): String? {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            // Only the first signature is hashed. Only NameNotFoundException and
            // NoSuchAlgorithmException are caught, and any other exception reaches the caller.
            val signature = packageInfo.signatures[0]
            val signatureBytes = signature.toByteArray()
            val messageDigest = MessageDigest.getInstance("MD5")
            val digest = messageDigest.digest(signatureBytes)
            val buffer = StringBuffer()
            for (b in digest) {
                // Masking maps a negative byte into 0 to 255. For example, -1 becomes "FF", and 5
                // becomes "5", which is then padded to "05". A colon follows every pair.
                var hex = Integer.toHexString(b.toInt() and 0xFF and 0xFF).uppercase(Locale.US)
                if (hex.length == 1) {
                    buffer.append("0")
                }
                buffer.append(hex).append(":")
            }
            val md5 = buffer.toString()
            // Dropping the last character removes the trailing colon, so the 16 MD5 bytes give 47
            // characters, colon-separated uppercase pairs like signatureHash.
            return md5.substring(0, md5.lastIndex)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return null
    }

    fun getSha1Signature(context: Context): String? {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val signature = packageInfo.signatures[0]
            val signatureBytes = signature.toByteArray()
            val messageDigest = MessageDigest.getInstance("SHA1")
            val digest = messageDigest.digest(signatureBytes)
            val buffer = StringBuffer()
            for (b in digest) {
                var hex = Integer.toHexString(b.toInt() and 0xFF and 0xFF).uppercase(Locale.US)
                if (hex.length == 1) {
                    buffer.append("0")
                }
                buffer.append(hex).append(":")
            }
            val sha1 = buffer.toString()
            // The 20 SHA-1 bytes give 59 characters once the trailing colon is removed.
            return sha1.substring(0, sha1.lastIndex)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return null
    }

    fun getPackageName(context: Context): String {
        var packageName = ""
        try {
            packageName = context.packageManager.getPackageInfo(context.packageName,
                    0).packageName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return packageName
    }

    fun getVersionCode(context: Context): Int {
        // Stays 0 when the package lookup fails.
        var versionCode = 0
        try {
            versionCode = context.packageManager.getPackageInfo(context.packageName,
                    0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    fun getVersionName(context: Context): String? {
        var name = ""
        try {
            name = context.packageManager.getPackageInfo(
                    context.packageName,
                    0
            ).versionName
            // An empty name, or any exception thrown while reading it, ends in the empty string.
            return if (name.isNotEmpty()) {
                name
            } else ""
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * 判断系统是否为鸿蒙系统
     */
    fun isHarmonyOs(): Boolean {
        try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand")
            val classLoader = buildExClass.classLoader
            println("classLoader: $classLoader")
            // The brand is read only when the class's loader exists and has no parent. Otherwise,
            // or after any exception, the result is false.
            return if(classLoader!=null){
                if (classLoader.parent == null){
                    // getOsBrand is invoked with the class object as receiver, and its result must
                    // equal HARMONY_BRAND exactly.
                    HARMONY_BRAND == osBrand.invoke(buildExClass)
                }else{
                    false
                }
            }else{
                false
            }
        } catch (e: ClassNotFoundException) {
            Log.e("Sample.Dev","occured ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            Log.e("Sample.Dev","occured NoSuchMethodException")
        } catch (e: Exception) {
            Log.e("Sample.Dev","occur other problem")
        }
        return false
    }
    }
}
