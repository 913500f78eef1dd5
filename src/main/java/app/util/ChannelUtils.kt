/*
 * Works out the app's distribution channel name and channel number, and adds a few package helpers
 * for version, process name and APK install. The channel name comes from an offline JSON config
 * read by ChannelConfigReader, then the BM_CHANNEL manifest meta-data, and finally "joke". The
 * number comes from one of two name-to-number tables; when a table gives the default "1", the JSON
 * "statistical" value is tried instead. Results are cached in the mutable fields channelName and
 * channelCode, so later calls skip the lookups. channelCode is shared by both number paths, so
 * whichever path runs first fixes the value the other returns, unless that value is "1".
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.util.channel.ChannelConfigReader
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import app.core.base.config.AppConfig
import org.json.JSONObject
import java.io.File

object ChannelUtils {
    /**
     * true：通过离线配置文件中获取渠道号或者渠道名
     * false:使用MetaData里的渠道号
     */
    @JvmField
    val useJsonConfig = true
    /**
     * Cached channel number shared by resolveChannelCode and resolveChannelNumber. Null or empty
     * means not yet resolved, and "1" is treated as unresolved, so the JSON config is read again
     * on the next call.
     */
    @JvmField
    var channelCode: String? = null
    /**
     * Cached channel name filled by getChannelName; once it is non-empty, neither the JSON config
     * nor the meta-data is read again.
     */
    @JvmField
    var channelName: String? = null
    /**
     * Raw text of channelStatisticsNo.channel from the JSON config; it may hold the text "null"
     * for a JSON null, which callers reject.
     */
    @JvmField
    var jsonChannel: String? = null
    /**
     * Raw text of channelStatisticsNo.statistical from the JSON config; like jsonChannel, it may
     * be the text "null".
     */
    @JvmField
    var jsonStatistical: String? = null

    /**
     * 读取配置文件中的渠道名和统计渠道号
     */

    private fun loadJsonConfig() {
        // A null config or null JSON text leaves jsonChannel and jsonStatistical unchanged,
        // including any values kept from an earlier call.
        val config = ChannelConfigReader.readConfig(BaseApplication.getInstance())
        val statisticalStr = config?.getJson()
        if (statisticalStr != null) {
            try {
                val jsonObject = JSONObject(statisticalStr)
                if (jsonObject.has("channelStatisticsNo")) {
                    val statisticsJson = jsonObject.getJSONObject("channelStatisticsNo")
                    if (statisticsJson.has("channel")) {
                        // org.json returns JSONObject.NULL for a JSON null, and its toString is
                        // "null". Numbers also become text here, e.g. 500 becomes "500".
                        this.jsonChannel = statisticsJson["channel"].toString()
                    }
                    if (statisticsJson.has("statistical")) {
                        this.jsonStatistical = statisticsJson["statistical"].toString()
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON is only logged; a field assigned before the failure keeps its new
                // value.
                e.printStackTrace()
            }

        }

    }
    /**
     * 获取渠道名
     */
    @JvmStatic
    fun getChannel(context: Context?): String? {
        // With useJsonConfig set, a usable JSON name wins over the manifest meta-data; see
        // getChannelName.
        return if (useJsonConfig) getChannelName(context) else readChannelFromMetaData(context)
    }

    /**
     * MetaData获取渠道名
     */
    private fun readChannelFromMetaData(context: Context?): String? {
        var channelName : String? = null
        try {
            //如果不传入context使用BaseApplication的context
            if (context == null){
                // A null context falls back to the application instance, so callers without a
                // Context still get the manifest value.
                val instance = BaseApplication.getInstance()
                channelName =  instance.packageManager
                        .getApplicationInfo(instance.packageName, PackageManager.GET_META_DATA)
                        .metaData
                        .getString("BM_CHANNEL")
            } else {
                channelName =  context.packageManager
                        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                        .metaData
                        .getString("BM_CHANNEL")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            channelName = ""
        } catch (e: RuntimeException) {
            // A missing metaData bundle makes the getString call throw a NullPointerException,
            // which is caught here as a RuntimeException.
            e.printStackTrace()
            channelName = ""
        }

        // A missing key (null) and a failed lookup ("") both end as "joke", so this method never
        // returns null or empty.
        return if (TextUtils.isEmpty(channelName)) "joke" else channelName
    }

    /**
     * 根据渠道名称获取渠道号
     */
    private fun getChannelNumber( context: Context?): String {
        var channel = getChannel(context)
        if (TextUtils.isEmpty(channel)) {
            // An empty name gets the same default "1" as any unknown name.
            return "1"
        }
        var channelNumber: String? = null


        // Exact, case-sensitive match on the name, e.g. "dx150" gives "895" and "joke", the
        // meta-data fallback, gives "21". Any name not listed gives "1", which
        // resolveChannelNumber treats as a cue to try the JSON statistical number.
        when (channel) {
            "myapp" -> channelNumber = "7"
            "huawei" -> channelNumber = "10"
            "bmsq" -> channelNumber = "19"
            "pellanix1" -> channelNumber = "49"
            "kuaishou" -> channelNumber = "2218"
            "baidu" -> channelNumber = "2"
            "kuan" -> channelNumber = "36"
            "common" -> channelNumber = "9"
            "xiaomi" -> channelNumber = "8"
            "meizu" -> channelNumber = "11"
            "vivo" -> channelNumber = "12"
            "uc" -> channelNumber = "18"
            "qihu360" -> channelNumber = "13"
            "joke" -> channelNumber = "21"

            "myapptg" -> channelNumber = "143"
            "xdhuawei" -> channelNumber = "653"
            "dx9" -> channelNumber = "198"

            "bmf360" -> channelNumber = "116"
            "bmmyapp" -> channelNumber = "572"
            "dx58" -> channelNumber = "356"
            "dx70" -> channelNumber = "386"
            "dx71" -> channelNumber = "446"
            "dx72" -> channelNumber = "447"
            "dx73" -> channelNumber = "508"
            "dx74" -> channelNumber = "509"
            "dx75" -> channelNumber = "510"
            "dx76" -> channelNumber = "511"
            "dx77" -> channelNumber = "512"
            "dx78" -> channelNumber = "513"
            "dx79" -> channelNumber = "514"
            "dx80" -> channelNumber = "515"
            "dx81" -> channelNumber = "516"
            "dx82" -> channelNumber = "517"
            "dx83" -> channelNumber = "518"
            "dx84" -> channelNumber = "519"
            "dx85" -> channelNumber = "520"
            "dx86" -> channelNumber = "590"
            "dx1" -> channelNumber = "181"
            "dx2" -> channelNumber = "182"
            "dx68" -> channelNumber = "384"
            "dx69" -> channelNumber = "385"
            "mgdx1" -> channelNumber = "185"
            "mgdx4" -> channelNumber = "188"
            "baidu2" -> channelNumber = "601"
            "baidu1" -> channelNumber = "600"
            "xdyxbaidu" -> channelNumber = "707"
            "bmsqonline" -> channelNumber = "955"
            "mgame3" -> channelNumber = "395"
            "mgame4" -> channelNumber = "396"
            "mgame5" -> channelNumber = "397"
            "mgame6" -> channelNumber = "398"
            "mgame7" -> channelNumber = "399"
            "tsvivo" -> channelNumber = "781"
            "bmfbaidu" -> channelNumber = "115"
            "bmfvivo" -> channelNumber = "112"
            "bmfxiaomi" -> channelNumber = "136"
            "bmfmyapp" -> channelNumber = "114"
            "tsxiaomi" -> channelNumber = "373"
            "pellanix" -> channelNumber = "954"
            "tsuc" -> channelNumber = "374"
            "ts360" -> channelNumber = "375"
            "dx142" -> channelNumber = "887"
            "dx143" -> channelNumber = "888"
            "dx144" -> channelNumber = "889"
            "dx145" -> channelNumber = "890"
            "dx146" -> channelNumber = "891"
            "dx147" -> channelNumber = "892"
            "dx148" -> channelNumber = "893"
            "dx149" -> channelNumber = "894"
            "dx150" -> channelNumber = "895"
            "dx130" -> channelNumber = "875"
            "dx131" -> channelNumber = "876"
            "dx132" -> channelNumber = "877"
            "dx133" -> channelNumber = "878"
            "dx134" -> channelNumber = "879"
            "dx135" -> channelNumber = "880"
            "dx136" -> channelNumber = "881"
            "dx137" -> channelNumber = "882"
            "dx138" -> channelNumber = "883"
            "dx139" -> channelNumber = "884"
            "dx140" -> channelNumber = "885"
            "dx141" -> channelNumber = "886"
            "dx111" -> channelNumber = "856"
            "dx112" -> channelNumber = "857"
            "dx113" -> channelNumber = "858"
            "dx114" -> channelNumber = "859"
            "dx115" -> channelNumber = "860"
            "dx116" -> channelNumber = "861"
            "dx117" -> channelNumber = "862"
            "dx118" -> channelNumber = "863"
            "dx119" -> channelNumber = "864"
            "dx120" -> channelNumber = "865"
            "dx121" -> channelNumber = "866"
            "dx122" -> channelNumber = "867"
            "dx123" -> channelNumber = "868"
            "dx124" -> channelNumber = "869"
            "dx125" -> channelNumber = "870"
            "dx126" -> channelNumber = "871"
            "dx127" -> channelNumber = "872"
            "dx128" -> channelNumber = "873"
            "dx129" -> channelNumber = "874"
            "dx89" -> channelNumber = "593"
            "dx94" -> channelNumber = "598"
            "dx95" -> channelNumber = "599"
            "dx96" -> channelNumber = "731"
            "dx97" -> channelNumber = "732"
            "dx99" -> channelNumber = "734"
            "dx100" -> channelNumber = "735"
            "dx101" -> channelNumber = "736"
            "dx102" -> channelNumber = "737"
            "dx103" -> channelNumber = "738"
            "dx104" -> channelNumber = "739"
            "dx105" -> channelNumber = "740"
            "dx106" -> channelNumber = "741"
            "dx107" -> channelNumber = "742"
            "dx108" -> channelNumber = "743"
            "dx109" -> channelNumber = "744"
            "dx110" -> channelNumber = "745"
            "dx98" -> channelNumber = "733"
            "dx87" -> channelNumber = "591"
            "dx88" -> channelNumber = "592"
            "dx90" -> channelNumber = "594"
            "dx91" -> channelNumber = "595"
            "dx92" -> channelNumber = "596"
            "dx93" -> channelNumber = "597"
            "mgbaidu" -> channelNumber = "159"
            "appChina" -> channelNumber = "3"
            "dx169" -> channelNumber = "2362"
            "sougou" -> channelNumber = "105"
            "ghbaidu" -> channelNumber = "2559"
            "baidu4f" -> channelNumber = "1727"
            "baidu5" -> channelNumber = "604"
            "bmbsgenxin" -> channelNumber = "3267"
            "daolian" -> channelNumber = "1207"
            "inviter" -> channelNumber = "564"
            else -> channelNumber = "1"
        }


        return channelNumber
    }

    /**
     * 获取渠道号，优先使用配置文件中的统计渠道号
     */
    @JvmStatic
    fun getChannelNumberOrDefault( context: Context?): String {
        return if (useJsonConfig) {
            // The table lookup after ?: only runs if resolveChannelNumber gives null; otherwise
            // the cached channelCode is returned.
            var channelNumber = resolveChannelNumber(context)
            channelNumber ?:   getChannelNumber(context)
        } else {
            getChannelNumber(context)
        }

    }

    /**
     * 获取渠道号
     */

    private fun getLegacyChannelNumber(context: Context?): String {
        var channel = getChannel(context)
        if (TextUtils.isEmpty(channel)) {
            return "1"
        }
        var channelNumber: String? = null
        // A smaller table than getChannelNumber, with many names absent; e.g. "dx150" gives "1"
        // here but "895" there. "3GAndroid" maps explicitly to the same "1" as the default.
        when (channel) {
            "bmsq" -> channelNumber = "19"
            "joke" -> channelNumber = "21"
            "goapk" -> channelNumber = "20"
            "myapp" -> channelNumber = "7"
            "gfan" -> channelNumber = "5"
            "qihu360" -> channelNumber = "13"
            "huawei" -> channelNumber = "10"
            "vivo" -> channelNumber = "12"
            "oppo" -> channelNumber = "14"
            "leidian" -> channelNumber = "33"
            "zol" -> channelNumber = "16"
            "3GAndroid" -> channelNumber = "1"
            "nduo" -> channelNumber = "4"
            "tpy" -> channelNumber = "17"
            "kuan" -> channelNumber = "36"
            "eoe" -> channelNumber = "56"
            "yunpc" -> channelNumber = "22"
            "xiaomi" -> channelNumber = "8"
            "common" -> channelNumber = "9"
            "lenovo" -> channelNumber = "6"
            "meizu" -> channelNumber = "11"
            "baidu" -> channelNumber = "2"
            "uc" -> channelNumber = "18"
            "dx2" -> channelNumber = "182"
            "chuizi" -> channelNumber = "15"
            "bmbsgenxin" -> channelNumber = "3267"
            "appChina" -> channelNumber = "3"
            "daolian" -> channelNumber = "1207"
            "baidu2" -> channelNumber = "601"
            else -> channelNumber = "1"
        }


        return channelNumber
    }

    /**
     * 获取渠道号，优先使用配置文件中的统计渠道号
     */
    private fun getChannelIdCompat( context: Context?): String {
        return if (useJsonConfig) {
            // Unlike getChannelNumberOrDefault, this path seeds channelCode from the smaller
            // legacy table.
            resolveChannelCode(context) ?: getLegacyChannelNumber(context)
        } else {
            getLegacyChannelNumber(context)
        }
    }

    private fun resolveChannelCode( context: Context?): String? {
        // 有json的情况下采用下面逻辑
        if (TextUtils.isEmpty(channelCode)) {
            // Only while the cache is empty: seed it from the legacy table.
            channelCode = getLegacyChannelNumber(context)
        }
        // Only a cached "1" triggers the JSON lookup; any other cached value is returned at once.
        // E.g. name "foo" gives "1", a JSON statistical of "500" replaces it, and a missing or
        // "null" statistical leaves the table value "1" cached.
        if (TextUtils.equals("1", channelCode)) {
            // 走json配置拿取
            loadJsonConfig()
            // The "null" text check rejects JSON nulls that loadJsonConfig turned into strings.
            if (!TextUtils.isEmpty(jsonStatistical) && !TextUtils.equals(jsonStatistical, "null")) {
                channelCode = jsonStatistical
            } else {
                // 走本地拿取
                channelCode = getLegacyChannelNumber(context)
            }
        }
        return channelCode
    }


    // 根据当前环境选择渠道号的取法
    @JvmStatic
    fun getChannelType( context: Context?): String {
        // Any other id, not only 1 or 4, takes the value from getChannelIdCompat in the else branch.
        var typeId: String
        // Environment ids 1 and 4 use the wide table through getChannelNumberOrDefault; 2, 3 and
        // every other id use the legacy table through getChannelIdCompat. Both paths write the
        // same channelCode cache, so once a value other than "1" is cached, both return it.
        when (AppConfig.currentEnvironmentId){
            2, 3 ->{
                return getChannelIdCompat(context)
            }
            1 -> {
                typeId =  getChannelNumberOrDefault(context)
            }
            4 -> {
                typeId =     getChannelNumberOrDefault(context)
                return typeId
            }
            else -> {
                typeId = getChannelIdCompat(context)
            }
        }
        return typeId
    }
    fun getTdAppId(context: Context): String {
        // Reads the td_appId string resource from the basecommons R class; Resources.getString
        // throws if the resource is missing.
        return context.getString(R.string.td_appId)
    }

    @JvmStatic
    fun getVersionCode( context: Context): Int {
        // Stays 0 when the package lookup fails.
        var versionCode = 0
        try {
            // ---get the package info---
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            versionCode = pi.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        return versionCode
    }

    @JvmStatic
    fun getAppVersionName( context: Context): String? {
        // Any exception, including one from the package lookup, leaves this empty string, so
        // callers get "" on failure.
        var versionName = ""
        try {
            // ---get the package info---
            val pm = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            versionName = pi.versionName
            if (versionName.isEmpty()) {
                versionName = ""
            }
        } catch (e: Exception) {
        }

        return versionName
    }


    /**
     * 获取渠道名
     */
    private fun getChannelName( context: Context?): String? {
        // 有json的情况下采用下面逻辑
        if (TextUtils.isEmpty(channelName)) {
            // 走json配置拿取
            loadJsonConfig()
            // Only a usable JSON name is cached here. A JSON null, the text "null" or a failed
            // load leaves channelName empty for the meta-data fallback below.
            if (!TextUtils.isEmpty(jsonChannel) && !TextUtils.equals(jsonChannel, "null")) {
                channelName = jsonChannel
            }
        }
        // After this step channelName is never empty, since readChannelFromMetaData falls back to
        // "joke". The meta-data is read once and then cached.
        if (TextUtils.isEmpty(channelName)) {
            // 走本地拿取
            channelName = readChannelFromMetaData(context)
        }
        return channelName
    }

    /**
     * 根据渠道名称获取渠道号
     */
    private fun resolveChannelNumber( context: Context?): String? {
        // 有json的情况下采用下面逻辑
        if (TextUtils.isEmpty(channelCode)) {
            // Same flow as resolveChannelCode but seeded from the wide table; e.g. "dx150" caches
            // "895" and never reads the JSON.
            channelCode = getChannelNumber(context)
        }
        if (TextUtils.equals("1", channelCode)) {
            // 走json配置拿取
            loadJsonConfig()
            if (!TextUtils.isEmpty(jsonStatistical) && !TextUtils.equals(jsonStatistical, "null")) {
                channelCode = jsonStatistical
            } else {
                // 走本地拿取
                channelCode = getChannelNumber(context)
            }
        }
        return channelCode
    }

    fun isDxChannel( context: Context?): Boolean {
        // Matching is exact and case-sensitive on the resolved name, whether it came from JSON or
        // meta-data; a null name gives false.
        val channel = getChannel(context)
        return if (channel != null) {
            when (channel) {
                "pellanix1", "dx9", "dx58", "dx70", "dx71", "dx72", "dx73", "dx74", "dx75", "dx76", "dx77", "dx78", "dx79", "dx80", "dx81", "dx82", "dx83", "dx84", "dx85", "dx86", "dx87", "dx88", "dx89", "dx90", "dx91", "dx92", "dx93", "dx94", "dx95", "dx96", "dx97", "dx98", "dx99", "dx100", "dx101", "dx102", "dx103", "dx104", "dx105", "dx106", "dx107", "dx108", "dx109", "dx110", "dx111", "dx112", "dx113", "dx114", "dx115", "dx116", "dx117", "dx118", "dx119", "dx120", "dx121", "dx122", "dx123", "dx124", "dx125", "dx126", "dx127", "dx128", "dx129", "dx130", "dx131", "dx132", "dx133", "dx134", "dx135", "dx136", "dx137", "dx138", "dx139", "dx140", "dx141", "dx142", "dx143", "dx144", "dx145", "dx146", "dx147", "dx148", "dx149", "dx150", "dx1", "dx2", "dx68", "dx69", "mgdx4", "myapptg" ->
                    true
                else -> false
            }
        } else {
            false
        }
    }

    /**
     * 跳转安装页面
     */
    fun installApk( context: Context,  file: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        // from API 24 a file: URI can't leave the app: the installer reads the APK through the FileProvider
        val apk = File(file!!)
        // The authority packageName + ".FileProvider" must match a FileProvider declared in the
        // manifest whose paths cover the file; otherwise getUriForFile throws
        // IllegalArgumentException.
        val uri = if (Build.VERSION.SDK_INT >= 24) FileProvider.getUriForFile(context.applicationContext, context.packageName + ".FileProvider", apk) else Uri.fromFile(apk)
        // a new task: it may be started from a non-activity context
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The APK MIME type lets the system route the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }

    fun getCurrentProcessName( context: Context): String {
        val pid = android.os.Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Scans running processes for the one whose pid equals this process's pid, and returns ""
        // if the list is null, empty or has no match.
        val runningAppProcesses = activityManager.runningAppProcesses
        if (runningAppProcesses != null && runningAppProcesses.size > 0) {
            for (processInfo in runningAppProcesses) {
                if (processInfo.pid == pid) {
                    return processInfo.processName
                }
            }
        }
        return ""
    }




}
