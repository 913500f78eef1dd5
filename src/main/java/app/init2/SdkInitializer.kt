/*
 * Groups the one-shot setup calls for the app's third-party SDKs: push, device ids, one-key login,
 * mini programs, analytics, the X5 web core, Umeng sharing, and the game and ad SDKs. Each public
 * init method is independent and reads its context, keys and channel from BaseApplication's app
 * context and string resources. The object keeps no state of its own, so callers choose which
 * inits to run and in what order. Some results come back through callbacks: MiitHelper ids are
 * cached in SystemUserCache, one-key login init leads to a prefetch, and the X5 outcome is only
 * logged.
 */
package app.init2

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.cmcm.cmgame.CmGameSdk
import com.cmcm.cmgame.gamedata.CmGameAppInfo
import com.igexin.sdk.PushManager
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.pellanix.basecommonlib.utils.MiitHelper
import com.torvenix.plugin.pay.JokePlugin
import com.qq.e.comm.managers.GDTAdSdk
import com.tencent.qqmini.sdk.MiniSDK
import com.tencent.smtt.sdk.QbSdk
import com.tencent.tauth.Tencent
import com.tendcloud.tenddata.TalkingDataSDK
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.pellanix.basecommonlib.utils.EmulatorCheckUtil
import app.config5.prefs.PrefHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.BmLog
import app.util.ChannelUtils
import app.util.TTAdInitializer
import app.webmodule.ui.GlideImageLoader
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import java.util.HashMap

/**
 * 统一管理各类第三方 SDK 初始化。
 */
object SdkInitializer {

    private fun logPush(message: String) {
        Log.i("PUSH_LOG", message)
    }

    /**
     * Unlike the other inits, this one needs an Activity, which it passes to JokePlugin together
     * with BaseApplication's plugin parameters.
     */
    fun initJokePlugin(activity: Activity) {
        JokePlugin.init(activity, BaseApplication.getJokePluginParam())
    }

    fun initPush() {
        PushManager.getInstance().initialize(BaseApplication.getAppContext())
    }

    fun initDeviceIds() {
        // Runs only when SDK_INT is above P (API 29 and up); on older versions no ids are fetched
        // or cached.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // MiitHelper reports through a callback, which hands the ids to applyPushConfig for
            // caching.
            MiitHelper { isSupport, deviceId, oadi, aaid ->
                applyPushConfig(isSupport, deviceId, oadi, aaid)
            }.getDeviceIds(BaseApplication.getAppContext())
        }
    }

    fun initOneKeyLogin() {
        OneKeyLoginManager.getInstance().setDebug(true)
        // The init callback goes to onOneKeyResult, so the prefetch starts only after init reports
        // back, whatever result code it gives.
        OneKeyLoginManager.getInstance().init(
            BaseApplication.getAppContext(),
            BaseApplication.getAppContext().getString(R.string.one_key_login_appid)
        ) { i, s ->
            onOneKeyResult(i, s)
        }
    }

    fun initMiniSdk() {
        MiniSDK.init(BaseApplication.getAppContext())
    }

    fun initTalkingData() {
        // Uses the channel-specific TalkingData app id and the channel name, both from
        // ChannelUtils.
        TalkingDataSDK.init(
            BaseApplication.getAppContext(),
            ChannelUtils.getTdAppId(BaseApplication.getAppContext()),
            ChannelUtils.getChannel(BaseApplication.getAppContext()),
            ""
        )
        TalkingDataSDK.setReportUncaughtExceptions(false)
    }

    fun initX5() {
        val cb = X5PreInitCallback()
        // A SecurityException from the check or from X5 setup is swallowed, and X5 then simply
        // stays unloaded.
        try {
            // X5 is set up only when readSysProperty returns false; when it returns true, the
            // whole block is skipped.
            if (!EmulatorCheckUtil.getSingleInstance().readSysProperty(BaseApplication.getAppContext(), null)) {
                BmLog.logVerboseWithTag("ljx", "加载X5")
                val map = HashMap<String, Any>()
                map["use_speedy_classloader"] = true
                map["use_dexloader_service"] = true
                // The TBS settings and the no-Wi-Fi download flag are applied before
                // initX5Environment starts; cb only logs the outcome.
                QbSdk.setDownloadWithoutWifi(true)
                QbSdk.initTbsSettings(map)
                QbSdk.initX5Environment(BaseApplication.getAppContext(), cb)
            }
        } catch (_: SecurityException) {

        }

    }

    fun initUmeng() {
        // Umeng is initialised with the app key and channel first; the share platforms are
        // configured after it, and UMShareAPI is fetched last.
        UMConfigure.init(
            BaseApplication.getAppContext(),
            BaseApplication.getAppContext().getString(R.string.umeng_appkey),
            ChannelUtils.getChannel(BaseApplication.getAppContext()), UMConfigure.DEVICE_TYPE_PHONE, ""
        )
        PlatformConfig.setWeixin(
            BaseApplication.getAppContext().getString(R.string.wx_share_appid),
            BaseApplication.getAppContext().getString(R.string.wx_share_appsecret)
        )
        PlatformConfig.setWXFileProvider("com.tencent.sample2.fileprovider")
        PlatformConfig.setQQZone(
            BaseApplication.getAppContext().getString(R.string.qq_share_appid),
            BaseApplication.getAppContext().getString(R.string.qq_share_appsecret)
        )
        PlatformConfig.setQQFileProvider("com.tencent.sample2.fileprovider")
        Tencent.setIsPermissionGranted(true)
        PlatformConfig.setSinaWeibo(
            BaseApplication.getAppContext().getString(R.string.wb_share_appid),
            BaseApplication.getAppContext().getString(R.string.wb_share_appsecret),
            BaseApplication.getAppContext().getString(R.string.sina_redirect_url)
        )
        PlatformConfig.setSinaFileProvider("com.tencent.sample2.fileprovider")
        UMShareAPI.get(BaseApplication.getAppContext())
    }


    /**
     * Stores the three ids from the MiitHelper callback in SystemUserCache. isSupport is not
     * checked before storing.
     */
    private fun applyPushConfig(isSupport: Boolean, oaid: String, vaid: String, aaid: String) {
        SystemUserCache.accessor.setSexName(oaid)
        SystemUserCache.accessor.setSyvimexVaid(vaid)
        SystemUserCache.accessor.setSyvimexAaid(aaid)
    }

    /**
     * Ignores the init code and message and always requests a prefetch, whose result goes to
     * onOneKeyInitResult.
     */
    private fun onOneKeyResult(i: Int, s: String) {
        OneKeyLoginManager.getInstance().prefetch { i, s ->
            onOneKeyInitResult(i, s)
        }
    }

    private fun onOneKeyInitResult(i: Int, s: String) {

    }

    fun initCmGame() {
        // The TT ad SDK is initialised before the CmGame app info that carries the TT ad ids is
        // built.
        TTAdInitializer.init(BaseApplication.getAppContext())
        val appInfo = CmGameAppInfo()
        appInfo.appId = BaseApplication.getAppContext().getString(R.string.bq_game_sdf_id)
        appInfo.appHost = BaseApplication.getAppContext().getString(R.string.bq_host)

        //穿山甲相关信息
        val ttInfo = CmGameAppInfo.TTInfo()
        ttInfo.rewardVideoId = BaseApplication.getAppContext().getString(R.string.bq_csf_reward_adId)
        ttInfo.fullVideoId = BaseApplication.getAppContext().getString(R.string.bq_csf_full_screen_adId)
        ttInfo.gameEndExpressFeedAdId =
            BaseApplication.getAppContext().getString(R.string.bq_csj_information_flow_adId)
        ttInfo.gameListExpressFeedId =
            BaseApplication.getAppContext().getString(R.string.bq_csj_information_flow_adId)
        appInfo.ttInfo = ttInfo

        //广点通信息
        val gdtAdInfo = CmGameAppInfo.GDTAdInfo()
        // A GDT app id saved in PrefHelper under gdt_ad_appid wins; when it is null or empty, the
        // bundled gdt_appId string is used. Whichever id is chosen both initialises GDTAdSdk and
        // goes into gdtAdInfo.
        var appId = PrefHelper.getInstance(BaseApplication.getAppContext()).getString("gdt_ad_appid")
        if (TextUtils.isEmpty(appId)) {
            appId = BaseApplication.getAppContext().getString(R.string.gdt_appId)
        }
        gdtAdInfo.appId = appId
        GDTAdSdk.init(BaseApplication.getAppContext(), appId)
        gdtAdInfo.rewardVideoId = BaseApplication.getAppContext().getString(R.string.bq_gdt_reward_adId)
        appInfo.gdtAdInfo = gdtAdInfo
        //广告互动率设置40%
        appInfo.rewardAdProbability = 40
        // All settings are filled in before initCmGameSdk receives the finished appInfo, with
        // Glide as its image loader. Verify info is switched off only after that init.
        appInfo.setShowRewardChallenge(true).setShowSearch(true)
        //初始化
        CmGameSdk.initCmGameSdk(BaseApplication.getAppContext(), appInfo, GlideImageLoader())
        CmGameSdk.setVerifyInfo(false)
    }

    /**
     * Callback for initX5Environment: only onViewInitFinished does anything, logging the success
     * flag and the installed TBS version.
     */
    class X5PreInitCallback : QbSdk.PreInitCallback {

        override fun onViewInitFinished(b: Boolean) {
            BmLog.logVerboseWithTag("ljx", "加载X5是否成功：$b")
            BmLog.logVerboseWithTag("ljx", "getTbsVersion：${QbSdk.getTbsVersion(BaseApplication.getAppContext())}")
        }

        override fun onCoreInitFinished() {

        }

    }
}
