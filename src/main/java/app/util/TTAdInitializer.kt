/*
 * Starts the ad SDK once per process with an app id and a mediation config read from assets. init
 * calls initSdk, which builds a TTAdConfig through buildConfig and then sets the initialized flag.
 * buildConfig takes the app id from stored preferences, falling back to a string resource. It also
 * loads the asset JSON that getSiteConfigFile chooses for the package name. TTAdInitCallback only
 * logs the outcome.
 */
package app.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.config5.prefs.PrefHelper
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object TTAdInitializer {
    private const val TAG = "TTAdManagerHolder"
    private var initialized = false

    /**
     * Lines are joined without line breaks, which keeps JSON valid. An IOException, such as a
     * missing asset, returns "" instead.
     */
    private fun readAssetText(fileName: String, context: Context): String {
        val stringBuilder = StringBuilder()
        try {
            val stream = context.assets.open(fileName)
            BufferedReader(InputStreamReader(stream)).use { br ->
                var line: String?
                do {
                    line = br.readLine()
                    if (line == null) {
                        break
                    }
                    stringBuilder.append(line)
                } while (true)
            }
        } catch (e: IOException) {
            return ""
        }
        return stringBuilder.toString()
    }

    private fun buildConfig(context: Context): TTAdConfig {
        val sp = BaseApplication.getInstance()
        val apid = PrefHelper.getInstance(sp)
        val csjAppId = apid.getString("csj_ad_appid")

        // An empty or missing stored id falls back to the built-in resource value.
        val csjTrueAppId = if(TextUtils.isEmpty(csjAppId)){
            context.getString(R.string.csj_appId)
        } else {
            csjAppId.toString()
        }

        // The asset text must be a JSON object. JSONObject throws on anything else, including the
        // "" returned when reading fails.
        val json = JSONObject(readAssetText(getSiteConfigFile(context), context))
        // Logs the stored value, not the id actually passed to the builder.
        Log.i("AdvShowInit", "csjAppId = $csjAppId")

        return TTAdConfig.Builder()
                .appId(csjTrueAppId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(AppBrand.getAppName(context))
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .directDownloadNetworkType().supportMultiProcess(true)//多进程
                .useMediation(true)
                .setMediationConfig(
                        MediationConfig.Builder()
                                .setCustomLocalConfig(json) //自定义Adapter控制开关配置
                    .build())
                .build()
    }

    private fun initSdk(context: Context) {
        // The flag is set as soon as init is called, not in the success callback, so later calls
        // do nothing even if the SDK reports fail.
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context), TTAdInitCallback())
            initialized = true
        }
    }

    fun init(context: Context) {
        initSdk(context)
    }
    
    fun getSiteConfigFile(context: Context): String {
        // Unknown packages fall back to the same file as "com.zhangkongapp.joke.pellanix".
        return when(context.packageName) {
            "com.aderbao.xdgame" -> "site_config_5396781.json"
            "com.torvenix.pellanix.forum" -> "site_config_5395937.json"
            "com.torvenix.pellanix.help" -> "site_config_5396786.json"
            "com.zhangkongapp.joke.pellanix" -> "site_config_5396788.json"
            else -> "site_config_5396788.json"
        }
    }

    /**
     * Only logs the result; nothing retries or resets initialized on failure.
     */
    class TTAdInitCallback : TTAdSdk.InitCallback {
        override fun fail(code: Int, msg: String) {
            Log.i(TAG, "fail:  code = $code msg = $msg")
        }

        override fun success() {
            Log.i(TAG, "success: ")
        }
    }
}
