package app.util

import com.pellanix.basecommonlib.utils.MD5Util

/** The request signature and MD5 text of the app, as MD5Util computes them. */
object Md5Utils {
    @JvmStatic
    fun md5(text: String): String = MD5Util.md5Encode(text)

    @JvmStatic
    fun getSign(params: Map<String, String>): String = MD5Util.getSign(params)

    @JvmStatic
    fun getSrcSign(params: Map<String, String>): String = MD5Util.getSrcSign(params)
}
