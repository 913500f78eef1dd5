/*
 * Connects the app's ad interfaces to AdSdk, and only the interstitial path does real work.
 * initSdk starts the SDK with an app id from resources. attach keeps the Activity it is given and,
 * depending on type and channel, rewrites the interstitial slot ids in the SDK's shared config.
 * showInterstitial uses the kept Activity to show an AdSdkDialog, whose listener passes click,
 * show and error to the caller's lambdas. Several overridden accessors only read or write private
 * fields.
 */
package ad.gdt

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import app.util.ChannelUtils
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.lang.ref.WeakReference
import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.AdSdkDialog
import pro.elrevio.ad.AdSdkReward
import pro.elrevio.ad.listener.OnAdSdkDialogListener
import pro.elrevio.ad.listener.OnAdSdkRewardListener
import pro.elrevio.ad.util.AdSdkLogger

/**
 * 心之付广告 Adapter
 */
class XzfAdAdapter : AdBase(), RewardAdProvider {

    private val tag = "XZFAdImp"
    private val adId = ""
    var mADReward: AdSdkReward? = null
    var ftgActivity: WeakReference<Activity>? = null
    /**
     * Weak so the adapter does not keep a finished Activity alive; it is written by attach and
     * read by showInterstitial.
     */
    var activity: WeakReference<Activity>? = null
    var rewardListener: OnAdSdkRewardListener? = null

    /**
     * The interstitial last created by showInterstitial. closeFullScreenAd dismisses it, and the
     * listener sets it to null when the ad closes.
     */
    var dialog: AdSdkDialog? = null

    private var loaded = false

    private var tag1 = ""
    private var tag2 = ""
    private var tag3 = ""
    private var tag4 = ""
    private var valid = false

    /**
     * Set by initSdk as soon as AdSdk.init returns, whether onSuccess or onFailed is reported
     * afterwards.
     */
    private var initialized = false

    override fun getDefaultAdId() = adId
    override fun isLoaded() = loaded
    override fun setLoaded(value: Boolean) { loaded = value }
    override fun getSplashSource() = tag1
    override fun getModSplashSource() = tag2
    override fun getInsertSource() = tag3
    override fun getModInsertSource() = tag4
    override fun requestAd(adId: String) { tag1 = adId }
    override fun preloadAd(adId: String) { tag2 = adId }
    override fun reportError(adId: String) { tag3 = adId }
    override fun reportClick(adId: String) { tag4 = adId }
    override fun isValid() = valid
    override fun setMuted(muted: Boolean) { valid = muted }
    override fun isInit() = initialized
    override fun setPrivacyConsent(consent: Boolean) { initialized = consent }

    // 按渠道替换插屏广告位
    override fun attach(type: Int, context: Context) {
        // Only an Activity is stored. Any other context leaves the earlier reference in place, so
        // a later showInterstitial still uses the old Activity.
        if (context is Activity) {
            activity = WeakReference(context as Activity)
        }
        // Type 1 handles channels dx73 and daolian, and type 2 handles only daolian; any other
        // pair changes nothing. For example, type 1 with channel dx73 rewrites the two CSJ slots
        // and leaves the GDT slots as they were.
        when (type) {
            1 -> {
                if (TextUtils.equals("dx73", ChannelUtils.getChannel(context))) {
                    // Because of the safe calls, every write here is skipped while AdSdk.sConfig
                    // is null.
                    AdSdk.sConfig?.csjChaping = "CSJ_CHAPING_ID_DX73"
                    AdSdk.sConfig?.csjChapingYuansheng = "CSJ_CHAPING_YUANSHENG_ID_DX73"
                } else if (TextUtils.equals("daolian", ChannelUtils.getChannel(context))) {
                    AdSdk.sConfig?.csjChaping = "CSJ_CHAPING_ID_1"
                    AdSdk.sConfig?.csjChapingYuansheng = "CSJ_CHAPING_YUANSHENG_ID_1"
                    AdSdk.sConfig?.gdtChaping = "GDT_CHAPING_ID_1"
                    AdSdk.sConfig?.gdtChapingYuansheng = "GDT_CHAPING_YUANSHENG_ID_1"
                }
            }
            2 -> {
                if (TextUtils.equals("daolian", ChannelUtils.getChannel(context))) {
                    AdSdk.sConfig?.csjChaping = "CSJ_CHAPING_ID_2"
                    AdSdk.sConfig?.csjChapingYuansheng = "CSJ_CHAPING_YUANSHENG_ID_2"
                    AdSdk.sConfig?.gdtChaping = "GDT_CHAPING_ID_2"
                    AdSdk.sConfig?.gdtChapingYuansheng = "GDT_CHAPING_YUANSHENG_ID_2"
                }

            }

        }
    }



    override fun closeFullScreenAd() {
        dialog?.dismiss()
    }
    override fun showInterstitial(
        adId: String,
        isNative: Boolean,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit
    ) {
        // If no Activity is held, or it has been collected, nothing is shown and none of the
        // lambdas is called.
        activity?.get()?.let {
            // Each call dismisses the stored dialog before replacing it.
            dialog?.dismiss()
            // The listener is given this adapter so that onAdClose can clear dialog and the log
            // lines can use its tag.
            dialog = AdSdkDialog(it, XzfDialogListener(success, this, click, fail))
            dialog?.show()
        }
    }

    /**
     * Only click, show and error reach the caller; close clears the stored dialog, loaded is only logged.
     */
    class XzfDialogListener(
            private val success: () -> Unit,
            private val adapter: XzfAdAdapter,
            private val click: () -> Unit,
            private val fail: () -> Unit
    ) : OnAdSdkDialogListener {
        override fun onAdClick() {
            click()
            Log.d(adapter.tag, "onAdClick")
        }

        override fun onAdClose() {
            adapter.dialog = null
            Log.d(adapter.tag, "onAdClose")
        }

        override fun onAdShow() {
            success()
            Log.d(adapter.tag, "onAdShow")
        }

        override fun onError(msg: String?) {
            fail()
            Log.d(adapter.tag, "onError：$msg")
        }

        override fun onLoaded() {
            Log.d(adapter.tag, "onLoaded")
        }
    }

    override fun initSdk(context: Context) {

        // The app id comes from the xzf_appId string resource and is read through the application
        // instance; the context parameter is not used.
        val appName = BaseApplication.baseApplication.getString(R.string.xzf_appId)
        Log.d(tag, "APPID:$appName")
        AdSdk.init(BaseApplication.baseApplication, appName, object : AdSdk.OnAdSdkInitListener {
            override fun onSuccess() {
                Log.i(tag, "心之付初始化成功")
                // SDK logging is turned off only after a successful init.
                AdSdkLogger.closeLog()
            }

            override fun onFailed() {
                Log.i(tag, "心之付初始化失败")
            }
        })

        initialized = true
    }

    override fun getSource(): String {
        return "心之付广告"
    }

    override fun showRewardVideo(
        activity: Activity,
        onLoaded: () -> Unit,
        onReward: (Boolean) -> Unit,
        onError: () -> Unit
    ) {
    }

    override fun showAd(
        adId: String,
        group: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit,
        close: () -> Unit
    ) {
    }

    override fun release() {}

    fun resume() {}

    override fun loadRewardVideo() {}

    override fun releaseRewardVideo() {}
}
