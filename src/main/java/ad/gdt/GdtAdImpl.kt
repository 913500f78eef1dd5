/*
 * Connects the GDT ad SDK to the app's AdBase and RewardAdProvider contracts, covering SDK
 * start-up, splash, interstitial and rewarded video ads. Ad unit ids are resolved once at
 * construction from AppConfig values, falling back to string resources when a value is empty, and
 * several setters overwrite them later. Each splash or interstitial request builds a fresh SDK
 * object with an anonymous listener that turns SDK events into the caller's fail, success, click
 * or close lambdas. Rewarded video is split across three calls: showRewardVideo builds the ad,
 * loadRewardVideo loads it and releaseRewardVideo shows it. The interstitial takes its Activity
 * from the context stored by attach.
 */
package ad.gdt

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import app.core.base.config.AppConfig
import app.config5.prefs.PrefHelper
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.constants.LoadAdParams
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import java.util.HashMap

/**
 * Keeps at most one splash, one interstitial and one rewarded ad object at a time; each new
 * request replaces the matching field.
 */
class GdtAdImpl : AdBase(), RewardAdProvider {
    private var splashAd: SplashAD? = null
    private var rewardVideoAd: RewardVideoAD? = null
    private var interstitialAd: UnifiedInterstitialAD? = null
    private var context: Context? = null
    /**
     * Only written through setLoaded and read through isLoaded; no SDK callback here changes it.
     */
    private var ready = false
    private var splashClicked = false
    /**
     * Toggled by the rewarded listener through setMuted: false on load, true once the video is
     * cached or shown, false again on close, so isValid reports whether a rewarded video is ready
     * or on screen.
     */
    private var valid = false
    /**
     * Becomes true when initSdk runs, because initSdk calls setPrivacyConsent(true); a later
     * setPrivacyConsent(false) clears it.
     */
    private var initialized = false
    private var interstitialListener: UnifiedInterstitialADListener? = null
    private var interstitialMediaListener: UnifiedInterstitialMediaListener? = null
    private val tag = "GDTAdImp"
    /**
     * TextUtils.isEmpty treats null and "" alike, so for example an empty OPEN_SYVIMEX_ADID makes
     * this the gdt_splash_adId resource, and any non-empty value is used as is.
     */
    private val splashAdId: String =
        if (TextUtils.isEmpty(AppConfig.OPEN_SYVIMEX_ADID)) BaseApplication.baseApplication.getString(
            R.string.gdt_splash_adId
        ) else AppConfig.OPEN_SYVIMEX_ADID
    private val adName = "广点通广告"
    /**
     * Starts from the same source as splashAdId; requestAd replaces it, and getSplashSource
     * returns it.
     */
    private var interstitialAdId: String =
        if (TextUtils.isEmpty(AppConfig.OPEN_SYVIMEX_ADID)) BaseApplication.baseApplication.getString(
            R.string.gdt_splash_adId
        ) else AppConfig.OPEN_SYVIMEX_ADID
    /**
     * Replaced by preloadAd and returned by getModSplashSource.
     */
    private var splashModAdId: String =
        if (TextUtils.isEmpty(AppConfig.OPEN_SYVIMEX_ADID)) BaseApplication.baseApplication.getString(
            R.string.gdt_splash_mod_adId
        ) else AppConfig.OPEN_SYVIMEX_ADID
    /**
     * Replaced by reportClick; createInterstitialAd reads it through getModInsertSource, so every
     * interstitial loads this id.
     */
    private var modInsertAdId: String =
        if (TextUtils.isEmpty(AppConfig.INSERT_SCREEN_MOD_ADID)) BaseApplication.baseApplication.getString(
            R.string.gdt_mod_insert_adId
        ) else AppConfig.INSERT_SCREEN_MOD_ADID
    /**
     * Replaced by reportError and returned by getInsertSource.
     */
    private var mainInsertAdId: String =
        if (TextUtils.isEmpty(AppConfig.INSERT_SCREEN_MAIN_ADID)) BaseApplication.baseApplication.getString(
            R.string.gdt_main_insert_adId
        ) else AppConfig.INSERT_SCREEN_MAIN_ADID

    override fun isInit(): Boolean {
        return initialized
    }

    override fun initSdk(context: Context) {
        // An app id stored under the preference key "gdt_ad_appid" wins; when it is empty the
        // gdt_appId resource is passed to the SDK instead.
        val appId = PrefHelper.getInstance(BaseApplication.baseApplication).getString("gdt_ad_appid")
        GDTAdSdk.init(
            BaseApplication.baseApplication,
            if (TextUtils.isEmpty(appId)) BaseApplication.baseApplication.getString(R.string.gdt_appId) else appId
        )
        GlobalSetting.setPersonalizedState(1)
        setPrivacyConsent(true)
    }

    override fun attach(index: Int, context: Context) {
        // Read only by createInterstitialAd, which passes it on as an Activity, or null if it is
        // not one.
        this.context = context
    }

    override fun setPrivacyConsent(consent: Boolean) {
        initialized = consent
    }

    override fun isValid(): Boolean {
        return valid
    }

    override fun setMuted(valid: Boolean) {
        this.valid = valid
    }

    override fun isLoaded(): Boolean {
        return ready
    }

    override fun setLoaded(ready: Boolean) {
        this.ready = ready
    }

    override fun getDefaultAdId(): String {
        return splashAdId
    }

    override fun getSplashSource(): String {
        return interstitialAdId
    }

    override fun getModSplashSource(): String {
        return splashModAdId
    }

    override fun getInsertSource(): String {
        return mainInsertAdId
    }

    override fun getModInsertSource(): String {
        return modInsertAdId
    }

    override fun requestAd(adId: String) {
        this.interstitialAdId = adId
    }

    override fun preloadAd(adId: String) {
        this.splashModAdId = adId
    }

    override fun reportError(adId: String) {
        mainInsertAdId = adId
    }

    override fun reportClick(adId: String) {
        modInsertAdId = adId
    }

    override fun getSource(): String {
        return adName
    }

    override fun closeFullScreenAd() {
        // Closing, destroying and clearing means the next showInterstitial starts from a new ad,
        // and the null-safe calls make a second call do nothing.
        interstitialAd?.close()
        interstitialAd?.destroy()
        interstitialAd = null
    }

    /**
     * Control runs loadAD, then onRenderSuccess, which shows the ad; exposure reports success,
     * while no fill or a render failure reports fail.
     */
    override fun showInterstitial(
        adId: String,
        isMod: Boolean,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit
    ) {

        interstitialListener = object : UnifiedInterstitialADListener {
            /**
             * 广告加载成功
             */
            override fun onADReceive() {
                Log.d(tag, "onADReceive")
            }

            /**
             * 当广告曝光时发起的回调
             */
            override fun onADExposure() {
                Log.d(tag, "onADExposure")
                // Success is reported on exposure rather than on receive, so the caller hears it
                // only once the ad is actually displayed.
                success()
            }

            /**
             * 插屏广告点击回调
             */
            override fun onADClicked() {
                Log.d(tag, "onADClicked")
            }

            /**
             * 插屏广告点击离开回调
             */
            override fun onADLeftApplication() {
                Log.d(tag, "onADLeftApplication")
            }

            /**
             * 插屏广告关闭页面回调
             */
            override fun onADClosed() {
                Log.d(tag, "onADClosed")
            }

            override fun onADOpened() {
                Log.d(tag, "onADOpened")
            }

            /**
             * 插屏广告渲染成功回调
             */
            override fun onRenderSuccess() {
                Log.d(tag, "onRenderSuccess")
                // Showing waits until rendering has finished, and only goes ahead while the SDK
                // still reports the ad as valid.
                showInterstitialIfValid()
            }

            /**
             * 插屏全屏广告渲染失败回调
             */
            override fun onRenderFail() {
                fail.invoke()
                Log.d(tag, "onRenderFail")
            }

            /**
             * 视频素材缓存成功
             */
            override fun onVideoCached() {
                Log.d(tag, "onVideoCached")
            }

            /**
             * 广告加载失败
             *
             * @param adError 包含错误码和错误信息
             */
            override fun onNoAD(adError: AdError?) {
                fail.invoke()
                Log.d(tag, "onNoAD," + adError?.errorMsg)
            }
        }
        interstitialMediaListener = object : UnifiedInterstitialMediaListener {
            /**
             * 视频开始播放
             */
            override fun onVideoStart() {
                Log.d(tag, "onVideoStart")
            }

            /**
             * 视频缓冲中
             */
            override fun onVideoLoading() {
                Log.d(tag, "onVideoLoading")
            }

            override fun onVideoReady(videoDuration: Long) {
                Log.d(tag, "onVideoReady")
            }

            override fun onVideoPause() {
                Log.d(tag, "onVideoPause")
            }

            override fun onVideoInit() {
                Log.d(tag, "onVideoInit")
            }

            /**
             * 视频错误回调，详见 [AdError]
             */
            override fun onVideoError(adError: AdError?) {
                Log.d(tag, "onVideoError")
            }

            override fun onVideoComplete() {
                Log.d(tag, "onVideoComplete")
            }

            override fun onVideoPageOpen() {
                Log.d(tag, "onVideoPageOpen")
            }

            override fun onVideoPageClose() {
                Log.d(tag, "onVideoPageClose")
            }
        }

        // Both listeners must be assigned above before this call, because the constructor and
        // setMediaListener read the fields; in the other order the ad would get the previous
        // request's listeners or null.
        interstitialAd = createInterstitialAd()
        // Video options are applied after the ad exists but before loadAD so that they cover this
        // load.
        configureVideoOption()
        interstitialAd?.loadAD()
    }

    private fun showInterstitialIfValid() {
        // Comparing with true treats a null ad the same as an invalid one, so nothing is shown.
        if (interstitialAd?.isValid == true) {
            interstitialAd?.show()
        }
    }


    override fun showRewardVideo(
        activity: Activity,
        onLoaded: () -> Unit,
        onReward: (Boolean) -> Unit,
        onError: () -> Unit
    ) {
        // A non-empty AppConfig.cachedBeansValue is used as the reward unit id; otherwise the
        // gdt_reward_adId resource is used.
        val adUnitId =
            if (TextUtils.isEmpty(AppConfig.cachedBeansValue)) BaseApplication.baseApplication.getString(
                R.string.gdt_reward_adId
            ) else AppConfig.cachedBeansValue
        // A local captured by the listener, so each ad built here tracks its own reward state.
        var rewarded = false
        // Only constructs the ad; the caller must then call loadRewardVideo, and after onLoaded,
        // releaseRewardVideo.
        rewardVideoAd =
            RewardVideoAD(activity, adUnitId, object : RewardVideoADListener {
                /**
                 * 广告加载成功
                 */
                override fun onADLoad() {
                    // Clears the ready flag between load and caching, since the video cannot be
                    // shown yet.
                    setMuted(false)
                }

                /**
                 * 视频素材缓存成功，可在此回调后进行广告展示
                 */
                override fun onVideoCached() {
                    setMuted(true)
                    // The caller learns here that releaseRewardVideo can now show the ad.
                    onLoaded()
                }

                /**
                 * 激励视频广告页面展示
                 */
                override fun onADShow() {
                    setMuted(true)
                    // Clears any reward left from an earlier showing of this same ad object, so
                    // only a reward earned during this showing counts at close.
                    rewarded = false
                }

                override fun onADExpose() {}
                override fun onReward(map: MutableMap<String, Any?>?) {
                    rewarded = true
                }

                /**
                 * 激励视频广告被点击
                 */
                override fun onADClick() {}

                override fun onVideoComplete() {}

                /**
                 * 激励视频广告被关闭
                 */
                override fun onADClose() {
                    setMuted(false)
                    // The reward callback receives true on close only if onReward fired since the
                    // show.
                    onReward.invoke(rewarded)
                }

                /**
                 * 广告流程出错
                 *
                 * @param adError 包含错误码和错误信息
                 */
                override fun onError(adError: AdError?) {
                    Log.d(tag, adError?.errorMsg)
                    onError.invoke()
                }
            })
    }


    //显示开屏广告
    override fun showAd(
        adId: String,
        container: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit,
        close: () -> Unit
    ) {
        splashClicked = false
        // A null container, or one whose context is not an Activity, passes null as the activity.
        splashAd = SplashAD(
            container?.context as? Activity?,
            adId,
            object : SplashADListener {
                override fun onADDismissed() {
                    // splashClicked is set by onADClicked and reset when a new splash is shown, so
                    // only a dismissal after a click on this splash routes to click.
                    if (splashClicked) {
                        click()
                    } else {
                        close()
                    }
                }

                override fun onNoAD(adError: AdError?) {
                    Log.d(tag, adError?.errorMsg)
                    fail()
                }

                override fun onADPresent() {}
                override fun onADClicked() {
                    splashClicked = true
                }

                override fun onADTick(millisUntilFinished: Long) {}
                override fun onADExposure() {}
                override fun onADLoaded(expireTimestamp: Long) {
                    // Success fires on load, before the splash is exposed or dismissed.
                    success.invoke()
                }
            })

        // Fetching and showing happen in one SDK call, with the ad drawn into the given container.
        splashAd?.fetchAndShowIn(container)
    }


    //创建插屏广告
    private fun createInterstitialAd(): UnifiedInterstitialAD? {
        // The previous interstitial is torn down first so that only one SDK instance is alive.
        interstitialAd?.close()
        interstitialAd?.destroy()
        interstitialAd = null
        // The field was cleared just above, so this always builds a new ad from the mod insert id.
        interstitialAd = interstitialAd ?: UnifiedInterstitialAD(
            context as? Activity, getModInsertSource(), interstitialListener
        )
        interstitialAd?.setMediaListener(interstitialMediaListener)
        // Every interstitial load is tagged with the custom key "interstitial".
        interstitialAd?.setLoadAdParams(createLoadAdParams("interstitial"))
        return interstitialAd
    }


    private fun configureVideoOption() {
        val videoOption = VideoOption.Builder()
            .build()
        interstitialAd?.setVideoOption(videoOption)
    }


    /**
     * For example, "interstitial" yields devExtra {custom_key=interstitial}; each call builds a
     * new map and a new params object.
     */
    private fun createLoadAdParams(customKey: String): LoadAdParams {
        val map: MutableMap<String, String> = HashMap()
        map["custom_key"] = customKey
        val params = LoadAdParams()
        params.devExtra = map
        return params
    }


    override fun releaseRewardVideo() {
        // Shows the ad built by showRewardVideo, and does nothing if none has been built; it is
        // meant to follow onLoaded.
        rewardVideoAd?.showAD()
    }

    override fun loadRewardVideo() {
        // Loads the current rewarded ad and does nothing before showRewardVideo has created one;
        // loading ends in onVideoCached or onError.
        rewardVideoAd?.loadAD()
    }

}
