/*
 * Builds the parameter maps sent with network requests: fixed platform, product and terminal
 * values plus the channel, device identifiers, the cached user's token, and for the signed
 * variants a seconds timestamp and a sign from Md5Utils.getSrcSign. The sign covers only the keys
 * present when getSrcSign runs, so keys added afterwards stay outside it. Each call returns a new
 * map; the one shared state is lastTime, overwritten by every signing call.
 */
package app.util

import android.content.Context
import app.common.util.DeviceUtils
import app.util.ChannelUtils.getChannelType
import app.util.ChannelUtils.getVersionCode
import com.pellanix.basecommonlib.utils.EmulatorCheckUtil
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.pellanix.basecommonlib.utils.SystemUtil as BaseLibSystemUtil

class RequestParams {

    companion object ParamsBuilder{
        /** The same builder under the name that the Java callers use (RequestParams.Companion). */
        @JvmField
        val Companion = ParamsBuilder

        /**
         * Seconds since the epoch from the most recent signing call.
         */
        private var lastTime : Long = 0
        fun buildDeviceParams(context: Context?): MutableMap<String, String> {
            val map = HashMap<String, String>()

            map["platformId"] = "1"
            map["productId"] = "4"
            map["terminal"] = "android"
            map["statisticsNo"] = getChannelType(context)
            val deviceCode = DeviceUtils.getAndroidId(context)
            map["deviceCode"] = deviceCode
            // deviceType is "0" when the emulator check returns true and "1" otherwise.
            map["deviceType"] = if (EmulatorCheckUtil.getSingleInstance().readSysProperty(context, null)) "0" else "1"

            map["macAddress"] = SystemUtil.getMacAddress(context)
            map["imei"] = SystemUtil.getImei(context)

            map["oaid"] = BaseLibSystemUtil.getOAID()
            map["vaid"] = BaseLibSystemUtil.getVAID()
            map["aaid"] = BaseLibSystemUtil.getAAID()
            map["userAgent"] = BaseLibSystemUtil.getUserAgent()
            // With a null context, innerDeviceCod and versionNo fall back to empty strings; the
            // other lookups receive the null as given.
            map["innerDeviceCod"] = context?.let { SystemUtil.getOrCreateDeviceId(it) } ?: ""
            map["deviceModel"] = BaseLibSystemUtil.getSystemModel()
            map["systemVersion"] = BaseLibSystemUtil.getSystemVersion()

            map["versionNo"] = context?.let { getVersionCode(it).toString() } ?: ""

            return map
        }

        /**
         * Same four entries as buildBasicStringParams, but typed as Any values and defaulting to
         * the application context.
         */
        fun buildBasicParams(context: Context? = BaseApplication.appContext): MutableMap<String, Any> {
            val map = HashMap<String, Any>()
            map["platformId"] = "1"
            map["productId"] = "4"
            map["terminal"] = "android"
            map["statisticsNo"] = getChannelType(context)
            return map
        }

        fun buildBasicStringParams(context: Context?): MutableMap<String, String> {
            val map = HashMap<String, String>()
            map["platformId"] = "1"
            map["productId"] = "4"
            map["terminal"] = "android"
            map["statisticsNo"] = getChannelType(context)
            return map
        }

        fun buildLoginParams(context: Context?): HashMap<String, String> {
            val map = HashMap<String, String>()

            map["imei"] = SystemUtil.getImei(context)
            // Uses snake_case keys unlike the other builders; token is empty when no user is
            // cached.
            map["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
            map["platform_id"] = "1"
            map["statistics_no"] = getChannelType(context)

            return map
        }

        fun buildSignedUserParams(userCache: SystemUserCache): Map<String, String>? {
            lastTime = System.currentTimeMillis() / 1000

            val map = HashMap<String, String>()
            map["time"] = lastTime.toString()
            map["token"] = userCache.token
            map["auth"] = userCache.auth
            map["userId"] = userCache.userId.toString()
            // The sign is computed over time, token, auth and userId, then added as a fifth key.
            map["sign"] = Md5Utils.getSrcSign(map)

            return map
        }

        fun buildSignedParams(userCache: SystemUserCache, vararg params : String):Map<String, String>?{
            val map = HashMap<String, String>()

            params.forEach {
                // Each param is split on "=" and only the first two parts are kept: "page=2" maps
                // page to 2, "a=b=c" maps a to b, and "flag" with no "=" is skipped; later
                // duplicates overwrite earlier ones.
                it.split("=".toRegex()).toTypedArray().apply {
                    if (this.size>1){
                        map[this[0]]=this[1]
                    }
                }
            }

            lastTime = System.currentTimeMillis() / 1000

            // Written after the caller's pairs, so a caller's time, token, auth or userId is
            // replaced.
            map["time"] = lastTime.toString()
            map["token"] = userCache.token
            map["auth"] = userCache.auth
            map["userId"] = userCache.userId.toString()

            val sign = Md5Utils.getSrcSign(map)
            map["sign"] = sign

            return map
        }

        fun buildSignedParamsWithContext(context: Context?, userCache: SystemUserCache, vararg params : String): Map<String, String> {
            val map = HashMap<String, String>()
            params.forEach {
                it.split("=".toRegex()).toTypedArray().apply {
                    if (this.size>1){
                        map[this[0]]=this[1]
                    }
                }
            }

            lastTime = System.currentTimeMillis() / 1000

            map["time"] = lastTime.toString()
            map["token"] = userCache.token ?: ""
            map["userId"] = userCache.userId.toString ()

            // Signed before platformId, productId, terminal and statisticsNo are added, so those
            // four are outside the sign; no auth key is included here.
            val sign = Md5Utils.getSrcSign(map)
            map["sign"] = sign
            map["platformId"] = "1"
            map["productId"] = "4"
            map["terminal"] = "android"
            map["statisticsNo"] = getChannelType(context)

            return map
        }

        fun buildTimeSignedParams(context: Context?):MutableMap<String, String>{
            // Iteration follows insertion order: time, token, userId, sign, then the four fixed
            // entries.
            val map = LinkedHashMap<String, String>()

            lastTime = System.currentTimeMillis() / 1000

            map["time"] = lastTime.toString()
            map["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
            // Without a cached user this becomes the text "null", since toString() is called on
            // the null result.
            map["userId"] = SystemUserCache.getSystemUserCache()?.userId.toString()

            val sign = Md5Utils.getSrcSign(map)
            map["sign"] = sign

            map["platformId"] = "1"
            map["productId"] = "4"
            map["terminal"] = "android"
            map["statisticsNo"] = getChannelType(context)


            return map
        }
    }
}
