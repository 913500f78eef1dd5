package com.torvenix.pellanix.basecommons.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.util.DeviceIdStore
import app.core.base.common.util.ImmersiveHelper
import app.util.PackageInfoHelper
import app.util.PreferenceHelper
import app.util.ToastUtils
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.BaseApplication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.io.Reader
import java.lang.reflect.Method
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Enumeration
import java.util.Locale
import java.util.Random
import java.util.UUID

/**
 * Holds no instance state. Every member is in the companion object, so callers use SystemUtil.name
 * directly, and the cached wifiManager field is shared by the whole process.
 */
class SystemUtil {

    companion object {

        /**
         * Fallback MAC used when no real address can be read. getMacAddress compares against it
         * case-insensitively and does not uppercase it; getMacFromWifiManager and
         * getWlanMacFromInterfaces return it on failure.
         */
        const val DEFAULT_MAC_ADDRESS: String = "02:00:00:00:00:00"
        /**
         * Preference keys for the device id, name and extra info. The MAC and the generated id are
         * stored under the literal keys "mac" and "id_key" inside their own methods instead.
         */
        private const val DEVICE_ID_KEY = "device_id"
        private const val DEVICE_NAME_KEY = "device_name"
        private const val EXTRA_INFO_KEY = "extra_info"

        /**
         * Folder under the public Downloads directory, shared by getMacAddress and
         * getOrCreateDeviceId. It is outside the app's private storage, so files in it are only
         * read or written when both storage permissions are granted, and it is created with mkdirs
         * before writing.
         */
        private val baseDir: String = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath +
                "/bm")
        /**
         * Hidden MAC and id files. When present and permitted, they take precedence over the
         * matching preference values.
         */
        private val macFilePath: String = "$baseDir/.Mac"
        private val idFilePath: String = "$baseDir/.jokeID"

        /**
         * Maps a null AppConfig.cachedDeviceId to "", so callers test for emptiness rather than
         * null.
         */
        val cachedDeviceId: String
            get() {
                return AppConfig.cachedDeviceId ?: ""
            }


        /** The IMEI where the phone permission allows it, else the Android id. */
        @JvmStatic
        fun getImei(context: Context?): String {
            // Delegates to the same-named getIMEI in the basecommonlib SystemUtil; this class adds
            // no caching of its own.
            return com.pellanix.basecommonlib.utils.SystemUtil.getIMEI(context)
        }

        fun getBrand(): String {
            return Build.BRAND
        }

        /**
         * Synchronized on the companion, so two threads cannot both miss the cache and store
         * different values. The first valid id from DeviceIdStore is kept in preferences, and
         * later calls return it without using the context at all.
         */
        @SuppressLint("MissingPermission")
        @Synchronized
        fun getDeviceId(context: Context?): String {
            if (TextUtils.isEmpty(PreferenceHelper.getString(DEVICE_ID_KEY))) {
                // 处理当context为null的情况
                val pwd = if (context == null) {
                    null // 当无法获取设备信息时返回null
                } else {
                    DeviceIdStore.getDeviceInfo(context)
                }

                // Rejects null, empty, the literal text "null" and anything shorter than 14
                // characters. For example, a 13-character value returns "" and is not cached, so
                // the next call asks DeviceIdStore again.
                if (pwd == null || TextUtils.isEmpty(pwd) || pwd == "null" || pwd.length < 14) {
                    return ""
                }

                PreferenceHelper.INSTANCE.putString(DEVICE_ID_KEY, pwd)

                return pwd
            } else {
                return PreferenceHelper.getString(DEVICE_ID_KEY)
            }
        }


        /**
         * Returns the stored device name, or "" when the preference is empty; nothing in this
         * class writes DEVICE_NAME_KEY.
         */
        val cachedDeviceName: String
            get() {
                return if (!TextUtils.isEmpty(PreferenceHelper.getString(DEVICE_NAME_KEY))) {
                    PreferenceHelper.getString(DEVICE_NAME_KEY)
                } else {
                    ""
                }
            }


        /**
         * Returns the cached MAC, or derives and caches one. The result may be "",
         * DEFAULT_MAC_ADDRESS or whatever the chosen source produced, uppercased in every branch
         * except the default value.
         */
        fun getMacAddress(context: Context?): String {
            val packageManager = context?.packageManager
            // Both storage permissions must be granted before the hidden file is read or written.
            // context!! cannot throw here, because a non-null packageManager implies a non-null
            // context; with a null context both flags are false and only preferences are used.
            val pkgNmr =
                packageManager != null && packageManager.checkPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    context!!.packageName
                ) == PackageManager.PERMISSION_GRANTED
            val pkg =
                packageManager != null && packageManager.checkPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    context!!.packageName
                ) == PackageManager.PERMISSION_GRANTED
            // The hidden file wins when it exists and permissions allow; otherwise the "mac"
            // preference is used. An empty file therefore leads to derivation below even if the
            // preference holds a value.
            var mac: String? = if (pkgNmr && pkg) {
                val file = File(macFilePath)
                if (file.exists()) {
                    PreferenceHelper.INSTANCE.readFileToString(macFilePath)
                } else {
                    PreferenceHelper.getString("mac")
                }
            } else {
                PreferenceHelper.getString("mac")
            }

            if (TextUtils.isEmpty(mac)) {

                when {
                    // Below API 23 the address comes from the Wi-Fi connection info; a null
                    // context gives null here.
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
                        mac = getWifiMacFromContext(context)
                        if (mac != null && !mac.equals(DEFAULT_MAC_ADDRESS, true)) {
                            mac = mac.uppercase(Locale.getDefault())
                        }
                    }
                    // On API 23 only the wlan0 sysfs file is read. An IOException yields "", and
                    // an empty file yields null.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> {
                        // 读取 wlan0 的 MAC 地址
                        mac = readMacFromSysFile()
                        if (mac != null && !mac.equals(DEFAULT_MAC_ADDRESS, true)) {
                            mac = mac.uppercase(Locale.getDefault())
                        }
                    }
                    // From API 24 the first interface in enumeration order that reports a hardware
                    // address is used, and it need not be wlan0. If none reports one, busybox
                    // ifconfig output is parsed instead.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                        if (!TextUtils.isEmpty(mac)) {
                            mac = mac?.uppercase(Locale.getDefault())
                        } else if (!TextUtils.isEmpty(getHardwareMacAddress())) {
                            // getHardwareMacAddress runs a second full interface scan here. Its
                            // result can differ from the one just tested if interfaces change
                            // between calls, which the null guard below covers.
                            mac = getHardwareMacAddress()
                            if (mac == null) {
                                mac = ""
                            }
                            mac = mac.uppercase(Locale.getDefault())

                        } else {
                            // The busybox result may be "" or unparsed command output when no
                            // HWaddr line is found. It is uppercased and stored as-is.
                            mac = getMacFromBusybox()
                            mac = mac.uppercase(Locale.getDefault())
                        }
                    }
                }
                // 缓存到本地
                if (pkgNmr && pkg) {
                    val parentFolder = File(baseDir)
                    if (!parentFolder.exists()) {
                        parentFolder.mkdirs()
                    }
                    if (mac != null) {
                        PreferenceHelper.INSTANCE.writeStringToFile(mac, macFilePath)
                    }
                }
                PreferenceHelper.INSTANCE.putString("mac", mac)

            } else {

                // A cached value is copied into the hidden file when the file is missing, so the
                // file catches up once permissions are granted. mac!! holds because this branch
                // runs only for a non-empty value.
                if (pkgNmr && pkg) {
                    val parentFolder = File(baseDir)
                    if (!parentFolder.exists()) {
                        parentFolder.mkdirs()
                    }
                    if (!File(macFilePath).exists()) {
                        PreferenceHelper.INSTANCE.writeStringToFile(mac!!, macFilePath)
                    }

                }
            }
            return mac ?: ""
        }

        fun getModel(): String {
            return Build.MODEL
        }

        /**
         * Reads the "mac" preference directly, skipping the file lookup and derivation done by
         * getMacAddress.
         */
        val cachedMac: String
            get() {
                return PreferenceHelper.getString("mac")
            }

        /**
         * Reads the preference under PreferenceHelper.AD_URL_KEY; nothing in this class writes it.
         */
        val cachedAdId: String
            get() {
                return PreferenceHelper.getString(PreferenceHelper.AD_URL_KEY)
            }

        /**
         * Reads EXTRA_INFO_KEY; nothing in this class writes it.
         */
        val cachedExtraInfo: String
            get() {
                return PreferenceHelper.getString(EXTRA_INFO_KEY)
            }

        /**
         * 将int转为ip的字符串
         *
         */
        private fun intToIp(i: Int): String {
            return (i and 0xFF).toString() +
                    "." +
                    ((i shr 8) and 0xFF) +
                    "." +
                    ((i shr 16) and 0xFF) +
                    "." +
                    ((i shr 24) and 0xFF)
        }

        /**
         * Reads the whole file in 1024-char chunks. A missing or unreadable file is logged, and
         * the method returns whatever was read before the error, which is "" when opening fails.
         */
        private fun readFileContent(name: String): String {
            var sbuf = StringBuffer(1000)
            try {
                val textReader = BufferedReader(FileReader(name))
                val buf = CharArray(1024)
                var numread = 0
                while (textReader.read(buf).also { numread = it } != -1) {
                    val readData = String(buf, 0, numread)
                    sbuf.append(readData)
                }
                textReader.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return sbuf.toString()
        }

        /**
         * 返回当前的ip地址
         *
         */
        fun getActiveIpAddress(context: Context): String? {
            // Returns null when there is no connected active network, or when its type is not
            // Wi-Fi, mobile or Ethernet.
            var ipAddr: String? = null
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val nw = cm.activeNetworkInfo
            if (nw != null && nw.isConnected) {
                if (nw.type == ConnectivityManager.TYPE_WIFI) {
                    val appCtx = context.applicationContext
                    val wifiService = appCtx
                        .getSystemService(
                            Context.WIFI_SERVICE
                        ) as WifiManager
                    // On Wi-Fi, the int address from the connection info is converted by intToIp.
                    ipAddr = intToIp(wifiService.connectionInfo.ipAddress)
                } else if (nw.type == ConnectivityManager.TYPE_MOBILE) {
                    try {
                        // On mobile data, the first non-loopback IPv4 address of any interface is
                        // returned at once, not only the cellular one. If none is found, or the
                        // scan throws SocketException, the method returns null.
                        val en: Enumeration<NetworkInterface> = NetworkInterface
                            .getNetworkInterfaces()
                        while (en.hasMoreElements()) {
                            val networkInterface = en.nextElement()
                            val inetAddresses: Enumeration<InetAddress> = networkInterface.inetAddresses
                            while (inetAddresses.hasMoreElements()) {
                                val inetAddress = inetAddresses.nextElement()
                                if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                                    return inetAddress.getHostAddress()
                                }
                            }
                        }
                    } catch (e: SocketException) {
                        e.printStackTrace()
                    }
                } else if (nw.type == ConnectivityManager.TYPE_ETHERNET) {
                    ipAddr = ipv4Address
                }
            }
            return ipAddr
        }

        /**
         * 获取wifi的mac地址
         *
         */
        fun getWifiMacAddress(context: Context?): String? {
            // The WifiManager is obtained through obtainWifiManager with
            // BaseApplication.appContext, not with the argument. From API 23 readWlan0Mac is used,
            // so the manager is only read below API 23.
            wifiManager = obtainWifiManager(BaseApplication.appContext)
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                readWlan0Mac()
            } else {
                getMacFromWifiManager(wifiManager)
            }
        }

        fun getPureModeState(context: Context?): Int {
            // Returns 1 unless isHarmonyOs() is true, the context is non-null and the secure
            // setting read succeeds. When the setting is absent, the read gives 0.
            if (!PackageInfoHelper.isHarmonyOs()) {
                return 1
            }
            return context?.let {
                try {
                    Settings.Secure.getInt(it.contentResolver, "pure_mode_state", 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } ?: 1
        }

        /**
         * Starts saveDeviceIdTask on GlobalScope and returns at once. The Job is not kept, so
         * callers cannot wait for it or cancel it.
         */
        fun saveDeviceID(context: Context) {
            GlobalScope.launch {
                saveDeviceIdTask(context)
            }
        }

        private fun saveDeviceIdTask(context: Context) {
        }

        fun openAppSettings(context: Context) {
            try {
                // 创建跳转到应用设置页面的 Intent
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package: URI selects this app's own details page. Any failure, such as
                    // no activity handling the intent, is caught and shown as a toast instead of
                    // being thrown.
                    data = Uri.parse("package:${context.packageName}")
                }
                
                // 启动设置页面
                context.startActivity(intent)
            } catch (e: Exception) {
                // 如果跳转失败，显示提示信息
                ToastUtils.showToast(context, "进入设置页面失败，请手动设置")
            }
        }

        /**
         * 获取wifi的mac地址
         *
         */
        private fun getMacFromWifiManager(manager: WifiManager?): String {
            // Starts from DEFAULT_MAC_ADDRESS and replaces it only with a non-empty address. A
            // null manager, missing connection info, a null address or an exception therefore all
            // give the default.
            var mac = DEFAULT_MAC_ADDRESS
            try {
                var macAddress: String = ""
                val info: WifiInfo? = manager?.connectionInfo
                if (null != info) {
                    val address: String? = info.macAddress
                    if (address != null) {
                        macAddress = address
                    }
                }
                if (!TextUtils.isEmpty(macAddress)) {
                    mac = macAddress
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return mac
        }


        /**
         * 获取华为操作系统品牌
         * @return 华为操作系统的品牌
         */
        fun getHuaweiOsBrand(): String {
            // Calls a static getOsBrand on a vendor class looked up by reflection. When the class
            // or method is absent, the Throwable is logged and "" is returned.
            var brand = ""
            try {
                val c = Class.forName("com.huawei.system.BuildEx")
                // arrayOfNulls(0) spreads to no parameter types, which selects the no-argument
                // method.
                val m = c.getMethod("getOsBrand", *arrayOfNulls(0))
                brand = m.invoke(c) as String
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return brand
        }

        /**
         * 读文件内容
         *
         */
        @Throws(Exception::class)
        fun readFileText(filePath: String?): String {
            // A missing file gives "". A null path makes File throw, and that exception propagates
            // as declared. readAll does not close the reader, so this method closes it after
            // reading.
            val file = File(filePath)
            if (file.exists()) {
                val reader = FileReader(filePath)
                val content = readAll(reader)
                reader.close()
                return content
            }
            return ""
        }

        /**
         * 获取ROM版本号
         *
         * @return hw_sc.build.platform.version 或空字符串
         */
        fun getPlatformVersion(): String {
            // Reads a system property through the hidden SystemProperties.get(String) by
            // reflection. A missing class or method, or an access error, is logged and gives "".
            var version = ""
            try {
                val c = Class.forName("android.os.SystemProperties")
                val get: Method = c.getDeclaredMethod("get", String::class.java)
                val result = get.invoke(c, "hw_sc.build.platform.version") as String
                if (!TextUtils.isEmpty(result)) {
                    version = result
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return version
        }

        /***
         * 获取或生成设备ID
         */
        fun getOrCreateDeviceId(context: Context): String {
            // 检查存储权限
            val pkgMgr = context.packageManager
            // Same permission gate as getMacAddress: both storage permissions are needed to use
            // the hidden id file.
            val readPermission = pkgMgr.checkPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                context.packageName
            ) == PackageManager.PERMISSION_GRANTED
            val writePermission = pkgMgr.checkPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                context.packageName
            ) == PackageManager.PERMISSION_GRANTED

            // The hidden file wins over the "id_key" preference when it exists, so an id already
            // in the shared folder is reused first.
            var deviceId = if (readPermission && writePermission) {
                val idFile = File(idFilePath)
                if (idFile.exists()) {
                    PreferenceHelper.INSTANCE.readFileToString(idFilePath)
                } else {
                    PreferenceHelper.getString("id_key")
                }
            } else {
                PreferenceHelper.getString("id_key")
            }

            if (TextUtils.isEmpty(deviceId)) {
                // 生成新的设备ID
                val value = Random().nextInt(8) + 1
                println(value)
                val uuidStr = UUID.randomUUID().toString()
                // The remainder lies strictly between -10^15 and 10^15, so negating it cannot
                // overflow. For example, a remainder of -42 becomes 42, is formatted as
                // 000000000000042, and with a leading digit 3 the id is 3000000000000042.
                val hashCode = UUID.fromString(uuidStr).mostSignificantBits % 1_000_000_000_000_000L
                val positive = if (hashCode < 0) -hashCode else hashCode
                // %015d zero-pads to exactly 15 digits, which is also the widest value the
                // remainder can have.
                val devValue = String.format("%015d", positive) // 格式化数字
                deviceId = value.toString() + devValue

                // 存储设备ID
                if (readPermission && writePermission) {
                    val parentFolder = File(baseDir)
                    if (!parentFolder.exists()) {
                        parentFolder.mkdirs()
                    }
                    PreferenceHelper.INSTANCE.writeStringToFile(deviceId, idFilePath)
                }
                PreferenceHelper.INSTANCE.putString("id_key", deviceId)
            } else {
                // 确保设备ID被保存到文件和缓存
                if (readPermission && writePermission) {
                    val parentFolder = File(baseDir)
                    if (!parentFolder.exists()) {
                        parentFolder.mkdirs()
                    }
                    if (!File(idFilePath).exists()) {
                        PreferenceHelper.INSTANCE.writeStringToFile(deviceId, idFilePath)
                    }
                }
            }

            return deviceId
        }

        /**
         * Reads in 4096-char chunks until read returns -1, appending only readCount chars so a
         * short last chunk adds no stale buffer data. It does not close the reader; that stays the
         * caller's job.
         */
        @Throws(Exception::class)
        fun readAll(reader: Reader): String {
            val builder = StringBuilder()
            val buffer = CharArray(4096)
            var readCount = reader.read(buffer)
            while (readCount >= 0) {
                builder.append(buffer, 0, readCount) // 将读取的数据添加到 StringBuilder
                readCount = reader.read(buffer)
            }
            return builder.toString() // 返回结果字符串
        }


        /**
         * 设置沉浸模式
         *
         */
        fun setImmersiveMode(activity: Activity, isImmersive: Boolean, isLightTheme: Boolean) {
            // The light status bar flag exists only from API 23 and applies only with a light
            // theme. Assigning systemUiVisibility replaces all earlier UI flags on the decor view,
            // so any others are cleared.
            val flag =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isLightTheme) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
            activity.window.decorView.systemUiVisibility = flag
            // On API 19 and 20 the translucent status flag is toggled directly. The content
            // frame's first child gets fitsSystemWindows = !isImmersive, so it is padded below the
            // bar only when not immersive; a missing child is skipped.
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                if (isImmersive) {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                } else {
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
                val systemContent = activity.window.findViewById<View>(android.R.id.content) as ViewGroup
                val contentView = systemContent.getChildAt(0)
                contentView?.fitsSystemWindows = !isImmersive
            }
            // From API 19 the same toggle runs again whenever ImmersiveHelper's instance reports
            // isImmersive. On API 19 and 20 both blocks may run, applying the same settings twice.
            if (Build.VERSION.SDK_INT >= 19) {
                val current =
                    ImmersiveHelper.getInstance()
                if (current != null && current.isImmersive) {
                    if (isImmersive) {
                        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    } else {
                        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    }
                    val systemContent = activity.window.findViewById<View>(android.R.id.content) as ViewGroup
                    val contentView = systemContent.getChildAt(0)
                    contentView?.fitsSystemWindows = !isImmersive
                }
            }
        }


        /**
         * 获取操作系统版本信息
         *
         */
        fun getOsVersionInfo(): String {
            // When isHarmonyOs() is true, the result joins brand, platform version and Android
            // release. For example, brand B and version 4.0 on Android 12 give B:4.0&android:12,
            // and either of the first two parts may be empty when reflection fails. Otherwise only
            // the release string is returned.
            if (PackageInfoHelper.isHarmonyOs()) {
                return getHuaweiOsBrand() + ":" + getPlatformVersion() + "&android:" + Build.VERSION.RELEASE
            }
            return Build.VERSION.RELEASE
        }


        /**
         * 获取android_id
         *
         */
        @SuppressLint("HardwareIds")
        fun getAndroidId(context: Context): String? {
            // Starts as "", so an exception from the settings read returns "". A null ANDROID_ID,
            // or one shorter than 16 characters, is replaced by "0"; for example, a 15-character
            // value gives "0".
            var adid: String? = ""
            try {
                adid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                if (adid == null || adid.length < 16) {
                    adid = "0"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return adid
        }

        /**
         * Lazily fills the shared wifiManager field. The first context passed decides where it
         * comes from, and later calls return the cached instance whatever their argument.
         */
        private fun obtainWifiManager(context: Context): WifiManager? {
            if (wifiManager == null) {
                wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            }
            return wifiManager
        }

        /**
         * 读取运行命令的结果
         */
        private fun execAndFindLine(cmd: String, find: String): String {
            // Runs cmd and returns the first output line containing find; if no line matches, all
            // lines are joined with no separator. The reader is closed and the process destroyed
            // in finally. An exec or read error is logged, and whatever was collected so far is
            // returned.
            var s = ""
            try {
                val run = Runtime.getRuntime()
                val process = run.exec(cmd)
                val insReader = InputStreamReader(process.inputStream)
                val reader = BufferedReader(insReader)
                try {
                    while (true) {
                        val out = reader.readLine()
                        if (out == null) {
                            break
                        } else if (out.contains(find)) {
                            s = out
                            break
                        } else {
                            s += out
                        }
                    }
                } finally {
                    reader.close()
                    process.destroy()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return s
        }

        private fun getMacFromBusybox(): String {
            // 用 busybox 尝试读取 mac 地址
            var mac = execAndFindLine("busybox ifconfig", "HWaddr")

            if (mac.length > 0) {
                if (mac.contains("HWaddr")) {
                    // HWaddr is 6 characters, so the cut starts right after it and stops before
                    // the final character. For example, "... HWaddr 00:11:22:33:44:55 " gives "
                    // 00:11:22:33:44:55", keeping the leading space. Output without HWaddr is
                    // returned unchanged.
                    mac = mac.substring(mac.indexOf("HWaddr") + 6, mac.length - 1)
                }
            }
            return mac
        }

        /**
         * Scans interfaces in enumeration order and returns the first one whose hardware address
         * formats to non-null. Interfaces without an address, or that throw, are skipped. null is
         * returned when enumeration fails or no interface has an address.
         */
        private fun getHardwareMacAddress(): String? {
            val all: Enumeration<NetworkInterface>?
            try {
                all = NetworkInterface.getNetworkInterfaces()
            } catch (e: SocketException) {
                e.printStackTrace()
                return null
            }
            if (all == null) {
                return null
            }
            var mac: String? = null
            while (all.hasMoreElements()) {
                val nif = all.nextElement()
                val binMac: ByteArray?
                try {
                    binMac = nif?.hardwareAddress
                    mac = formatMacBytes(binMac)
                    if (null != mac) {
                        return mac
                    }
                } catch (e: SocketException) {
                    e.printStackTrace()
                }
            }
            return mac
        }




        private fun formatMacBytes(binMac: ByteArray?): String? {
            if (binMac == null || binMac.isEmpty()) {
                return null
            } else {
                val buffer = StringBuilder()
                for (b in binMac) {
                    // %02X prints each byte as two uppercase hex digits and treats negative bytes
                    // as unsigned. For example, {0x0A, -1} becomes "0A:FF:" before the trailing
                    // colon is removed, giving "0A:FF".
                    buffer.append(String.format("%02X:", b))
                }
                if (buffer.length > 0) {
                    buffer.deleteCharAt(buffer.length - 1)
                }
                return buffer.toString()
            }
        }

        /**
         * Shared across the process and assigned only through obtainWifiManager.
         */
        private var wifiManager: WifiManager? = null


        /**
         * Returns null for a null context, a throwing connectionInfo call or missing info.
         * Otherwise it returns macAddress, uppercased with Locale.ENGLISH so hex letters are not
         * changed by locale-specific case rules.
         */
        private fun getWifiMacFromContext(context: Context?): String? {
            if (context == null) {
                return null
            } else {
                val appCtx = context.applicationContext
                val wifi = appCtx
                    .getSystemService(
                        Context.WIFI_SERVICE
                    ) as WifiManager
                var info: WifiInfo? = null
                try {
                    info = wifi.connectionInfo
                } catch (e: Exception) {
                }
                if (info == null) {
                    return null
                } else {
                    var mac = info.macAddress
                    if (!TextUtils.isEmpty(mac)) {
                        mac = mac.uppercase(Locale.ENGLISH)
                    }
                    return mac
                }
            }
        }


        private fun readMacFromSysFile(): String? {
            // 读取 wlan0 地址文件
            return try {
                // Returns the first line of the wlan0 sysfs address file, "" when it cannot be
                // opened or read, and null when the file is empty. After a successful open, use
                // closes the reader.
                val reader = BufferedReader(FileReader(File("/sys/class/net/wlan0/address")))
                reader.use { it.readLine() }
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }

        }







        private fun getWlan0MacAddress(): String {
            try {
                // Reads the same wlan0 sysfs file through a cat process, which is destroyed after
                // the first line is read. With no output line, mac is null, mac.length throws, and
                // the catch returns "".
                val process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ")
                val ir = InputStreamReader(process.inputStream)
                val input = LineNumberReader(ir)
                val mac = try { input.use { it.readLine() } } finally { process.destroy() }
                // Trims characters at or below space from both ends: first moves right to a
                // visible character, then last moves left to one. For " ab\n", first stops at 1,
                // last steps from 3 to 2, and the result is "ab". An all-blank line leaves first
                // past last and yields "".
                var first = 0
                var last: Int = mac.length - 1
                var isFirst = true

                while (first <= last) {
                    if (mac[if (isFirst) first else last] <= ' ') {
                        if (isFirst) {
                            first++
                        } else {
                            last--
                        }
                    } else {
                        if (!isFirst) {
                            break
                        }
                        isFirst = false
                    }
                }

                // 根据索引截取字符串（包含结束索引）
                val macAddress = mac.subSequence(first, last + 1)
                return macAddress.toString()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * 获取MAC地址
         */
        private fun readWlan0Mac(): String {
            var mac = getWlan0MacAddress()

            // Falls back to the eth0 sysfs file only when the wlan0 read gives "". A missing eth0
            // file also returns "" without throwing, so getWlanMacFromInterfaces runs only when
            // reading throws.
            if ("" == mac) {
                try {
                    mac = readFileText("/sys/class/net/eth0/address")
                    if (!TextUtils.isEmpty(mac)) {
                        // Values over 17 characters, the length of six colon-separated hex pairs,
                        // are uppercased and cut to 17. For example, "aa:bb:cc:dd:ee:ff\n" gives
                        // "AA:BB:CC:DD:EE:FF"; shorter values keep their case.
                        if (mac.length > 17) {
                            mac = mac.uppercase(Locale.getDefault()).substring(0, 17)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    mac = getWlanMacFromInterfaces()
                }
            }
            return mac
        }

        /**
         * Looks only at the interface named wlan0, ignoring case, and formats it like
         * formatMacBytes. If wlan0 has no hardware address the result is ""; no wlan0, or a logged
         * exception, gives DEFAULT_MAC_ADDRESS.
         */
        private fun getWlanMacFromInterfaces(): String {
            try {
                val all: MutableList<NetworkInterface> =
                    Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    if (!nif.name.equals("wlan0", ignoreCase = true)) continue

                    val macBytes: ByteArray = nif.hardwareAddress ?: return ""

                    val res1 = StringBuilder()
                    for (b in macBytes) {
                        res1.append(String.format("%02X:", b))
                    }

                    if (res1.isNotEmpty()) {
                        res1.deleteCharAt(res1.length - 1)
                    }
                    return res1.toString()
                }
            } catch (ex: Exception) {
                Log.e("mac", "get android version 7.0 mac error:" + ex.message)
            }
            return DEFAULT_MAC_ADDRESS
        }


        /**
         * 获取第一个非回环且不含 ':' 的本机地址
         */
        private fun getLocalIpAddress(): InetAddress? {
            // Skips loopback addresses and any address whose text contains ':', which excludes
            // IPv6 literals. It returns the first remaining InetAddress in enumeration order, or
            // null.
            try {
                val en: Enumeration<NetworkInterface> = NetworkInterface
                    .getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val networkInterface = en.nextElement()
                    val enumIpAddr: Enumeration<InetAddress> = networkInterface.inetAddresses
                    while (enumIpAddr.hasMoreElements()) {
                        val inetAddress = enumIpAddr.nextElement()
                        if (!inetAddress.isLoopbackAddress && inetAddress.hostAddress.indexOf(":") == -1) {
                            return inetAddress
                        }
                    }
                }
            } catch (e: SocketException) {
                e.printStackTrace()
            }
            return null
        }


        /**
         * 获取ipv4地址
         *
         */
        private val ipv4Address: String
            get() {
                var requestIp = "0.0.0.0"
                try {
                    val en: Enumeration<NetworkInterface> = NetworkInterface
                        .getNetworkInterfaces()
                    while (en.hasMoreElements()) {
                        val networkInterface = en.nextElement()
                        val enumIpAddr: Enumeration<InetAddress> = networkInterface.inetAddresses
                        while (enumIpAddr.hasMoreElements()) {
                            val inetAddress = enumIpAddr.nextElement()
                            if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                                return inetAddress.getHostAddress().toString()
                            }
                        }
                    }
                } catch (ex: SocketException) {
                }
                return requestIp
            }
    }
}
