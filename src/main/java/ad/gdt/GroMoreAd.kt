/*
 * Drives the ad SDK's mediation layer to serve splash, full-screen interstitial and rewarded video
 * ads, with slot ids taken from AppConfig or, when those are empty, from string resources. initSdk
 * runs TTAdInitializer and sets the flag isInit reports, while attach supplies the weak activity
 * reference that showAd and showInterstitial load against. Splash and interstitial results reach
 * the caller's fail, success, click and close lambdas through the nested SplashListener and
 * FullScreenListener. The rewarded flow keeps state across calls: showRewardVideo stores the
 * activity, callbacks and slot, loadRewardVideo fills rewardAd, releaseRewardVideo shows and drops
 * it, and RewardListener maintains the rewarded and valid flags the next call depends on.
 */
package ad.gdt

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.core.base.config.AppConfig
import app.config5.prefs.PrefHelper
import app.util.ActivityStack
import app.util.ImageLoader2
import app.util.PreferenceHelper
import app.util.TTAdInitializer
import com.bytedance.mtesttools.api.TTMediationTestTool
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.lang.ref.WeakReference

class GroMoreAd: AdBase(), RewardAdProvider {
    /**
     * Each id is read once, when the object is built: a non-empty AppConfig value wins, otherwise
     * the string resource is used, so AppConfig must be filled before construction for its value
     * to apply.
     */
    private var splashAdId: String = if (AppConfig.OPEN_SYVIMEX_ADID.isNullOrEmpty()) {
        BaseApplication.baseApplication.getString(R.string.gro_splash_adId)
    } else {
        AppConfig.OPEN_SYVIMEX_ADID
    }
    private var openAdId: String = if (AppConfig.OPEN_SYVIMEX_ADID.isNullOrEmpty()) {
        BaseApplication.baseApplication.getString(R.string.gro_splash_adId)
    } else {
        AppConfig.OPEN_SYVIMEX_ADID
    }
    private var insertModAdId: String = if (AppConfig.INSERT_SCREEN_MOD_ADID.isNullOrEmpty()) {
        BaseApplication.baseApplication.getString(R.string.gro_mod_insert_adId)
    } else {
        AppConfig.INSERT_SCREEN_MOD_ADID
    }
    private var insertMainAdId: String = if (AppConfig.INSERT_SCREEN_MAIN_ADID.isNullOrEmpty()) {
        BaseApplication.baseApplication.getString(R.string.gro_main_insert_adId)
    } else {
        AppConfig.INSERT_SCREEN_MAIN_ADID
    }
    /**
     * Same source as splashAdId and openAdId but immutable, so getDefaultAdId keeps the
     * construction-time id even after requestAd or preloadAd overwrite the other two.
     */
    private val defaultAdId: String = if (AppConfig.OPEN_SYVIMEX_ADID.isNullOrEmpty()) {
        BaseApplication.baseApplication.getString(R.string.gro_splash_adId)
    } else {
        AppConfig.OPEN_SYVIMEX_ADID
    }
    /**
     * Changed only from outside through setLoaded; nothing in this class writes it otherwise.
     */
    private var loaded: Boolean = false
    /**
     * Held from the moment FullScreenListener shows an ad until closeFullScreenAd runs; its
     * non-null state decides whether closing finishes the top activity.
     */
    private var fullScreenAd: TTFullScreenVideoAd? = null

    private val name: String = "GroMore广告"
    private val tag: String = "GroMoreAdImp"

    /**
     * Becomes true when initSdk calls setPrivacyConsent(true) and is read back by isInit.
     */
    private var initialized: Boolean = false
    /**
     * Marks a reward video as loaded and not yet used up: set through setMuted(true) by the load
     * callbacks, cleared through setMuted(false) on close, video error or skip, and read by
     * releaseRewardVideo through isValid.
     */
    private var valid = false
    /**
     * Held weakly so the adapter does not keep a finished activity alive; showAd and
     * showInterstitial read it at request time.
     */
    private var activityRef: WeakReference<Activity>? = null

    override fun getSplashSource(): String {
        return  splashAdId
    }

    override fun getModSplashSource(): String {
        return openAdId
    }

    override fun getInsertSource(): String {
        return insertMainAdId
    }
    override fun isInit(): Boolean {
        return initialized
    }


    override fun isValid(): Boolean {
        return valid
    }

    override fun getModInsertSource(): String {
        return insertModAdId
    }

    /**
     * Overwrites the id that getModSplashSource returns.
     */
    override fun preloadAd(adId: String) {
        openAdId = adId
    }

    /**
     * Overwrites the id that getInsertSource returns.
     */
    override fun reportError(id: String) {
        insertMainAdId = id
    }

    /**
     * Overwrites the id that getModInsertSource returns.
     */
    override fun reportClick(id: String) {
        insertModAdId = id
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun setLoaded(value: Boolean) {
        loaded = value
    }

    override fun getDefaultAdId(): String {
        return defaultAdId
    }

    // Finishes the activity on top when a full screen ad is still held.
    override fun closeFullScreenAd() {
        val activity = ActivityStack.currentActivity()
        if (fullScreenAd != null && activity != null) {
            activity.finish()
        }
        // Cleared in every case, so a second call with no new ad finishes nothing.
        fullScreenAd = null
    }

    /**
     * Overwrites the id that getSplashSource returns; showAd takes its id as a parameter and does
     * not read this field.
     */
    override fun requestAd(adId: String) {
        splashAdId = adId
    }

    /**
     * Only an Activity is stored; any other Context leaves the previous reference in place.
     */
    override fun attach(index: Int, context: Context) {
        if (context is Activity) {
            this.activityRef = WeakReference(context)
        }
    }

    override fun setPrivacyConsent(value: Boolean) {
        initialized = value
    }

    /**
     * Sets the flag isValid returns, which the reward flow uses as its loaded-and-unused marker.
     */
    override fun setMuted(value: Boolean) {
        valid = value
    }

    override fun showAd(
        adId: String,
        group: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit,
        close: () -> Unit
    ) {
        // The app id comes from the csj_ad_appid preference and falls back to the csj_appId
        // resource when that is empty.
        var id = PrefHelper.getInstance(context = BaseApplication.baseApplication).getString("csj_ad_appid")
        // The mediation code id comes from AppConfig.cachedImageUrl when set, else the
        // gro_pocket_adId resource, while the slot's own code id is the adId argument.
        val codeId = if (AppConfig.cachedImageUrl.isNullOrEmpty()) {
            BaseApplication.baseApplication.getString(R.string.gro_pocket_adId)
        } else {
            AppConfig.cachedImageUrl
        }
        if (TextUtils.isEmpty(id)) {
            id = BaseApplication.baseApplication.getString(R.string.csj_appId)
        }
        val adSlotBuilder = AdSlot.Builder()
        val splashRequestInfo = PangleSplashRequestInfo(codeId, id)
        // A null group gives AppConfig.DEFAULT_SIZE, and a group not yet laid out reports 0, which
        // the next two lines replace; for example, width 0 and height 0 become 1080 by 1920.
        val height: Int = group?.height ?: AppConfig.DEFAULT_SIZE
        val width: Int = group?.width ?: AppConfig.DEFAULT_SIZE
        val splashHeight = if (height <= 0) 1920 else height
        val splashWidth = if (width <= 0) 1080 else width
        // When activityRef is unset or its activity has been collected, null is passed both here
        // and to preload.
        val createAdNative = TTAdSdk.getAdManager().createAdNative(activityRef?.get())
        val adSlot = adSlotBuilder
            .setCodeId(adId)
            .setImageAcceptedSize(splashWidth, splashHeight)
            .setMediationAdSlot(
                MediationAdSlot
                    .Builder()
                    .setMediationSplashRequestInfo(splashRequestInfo)
                    .build()
            )
            .setAdCount(1)
            .build()
        // Preloads the slot through the mediation manager when it is available.
        val mediationManager = TTAdSdk.getMediationManager()
        // Preload is skipped when getMediationManager returns null, but the load below runs either
        // way.
        mediationManager?.preload(
            this.activityRef?.get(), listOf(
                MediationPreloadRequestInfo(
                    3,
                    adSlot,
                    listOf<String>(adId)
                )
            ), AppConfig.mode, AppConfig.mode
        )

        // Results arrive asynchronously through SplashListener, and success fires only when the
        // splash is actually shown, not when it loads.
        createAdNative.loadSplashAd(adSlot, SplashListener(fail, this, click, success, close, group))
    }

    /**
     * Loads one vertical full-screen video for adId against the attached activity;
     * FullScreenListener shows it once it is cached and reports through fail or success.
     */
    override fun showInterstitial(
        adId: String,
        isMod: Boolean,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit
    ) {
        // Calls fail and returns when there is no live activity.
        val activity = activityRef?.get() ?: return fail.invoke()
        // A destroyed or finishing activity cannot host the ad, so fail is reported before any
        // request is made.
        if (activity.isDestroyed || activity.isFinishing) return fail.invoke()
        val createAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setAdCount(1)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        val mediationManager = TTAdSdk.getMediationManager()
        mediationManager?.preload(
            activity, listOf(
                MediationPreloadRequestInfo(
                    2,
                    adSlot,
                    listOf<String>(adId)
                )
            ), AppConfig.mode, AppConfig.mode
        )
        createAdNative.loadFullScreenVideoAd(adSlot, FullScreenListener(fail, this, activity, success))
    }

    override fun getSource(): String {
        return name
    }

    /**
     * Because initialized is set right after TTAdInitializer.init, isInit reports true from then
     * on unless setPrivacyConsent(false) is called later.
     */
    override fun initSdk(context: Context) {
        TTAdInitializer.init(BaseApplication.baseApplication)
        setPrivacyConsent(true)
        // When the syvimex_gromore preference is true, the mediation test tools are launched as
        // well.
        val pref = PreferenceHelper.getBooleanPref(context, "syvimex_gromore", false)
        if (pref) {
            TTMediationTestTool.launchTestTools(BaseApplication.baseApplication) { iv, picUrl ->
                ImageLoader2.loadImage(BaseApplication.baseApplication, picUrl, iv)
            }
        }
    }

    /**
     * Receives the full-screen load result for showInterstitial: fail on a load error or when the
     * cached ad cannot be shown, success right after showing starts.
     */
    class FullScreenListener(
        private val fail: () -> Unit,
        private val groMore: GroMoreAd,
        private val activity: Activity,
        private val success: () -> Unit
    ) : TTAdNative.FullScreenVideoAdListener {
        override fun onError(code: Int, message: String?) {
            fail.invoke()
            Log.d(groMore.tag, "插屏 onError:$code,$message")
        }

        /**
         * Loading alone shows nothing; the ad is shown from the cached callback that carries it.
         */
        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
            Log.d(groMore.tag, "插屏 onFullScreenVideoAdLoad")
        }

        override fun onFullScreenVideoCached() {
            Log.d(groMore.tag, "插屏 onFullScreenVideoCached")
        }

        /**
         * Only this overload shows the ad. It stores the ad so closeFullScreenAd can finish the
         * activity. If the ad is not ready, or the activity is gone, fail is called.
         */
        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
            Log.d(groMore.tag, "插屏 onFullScreenVideoCached")
            // A null ad leads to neither fail nor success.
            if (ad != null) {
                if (ad.mediationManager.isReady && !activity.isDestroyed && !activity.isFinishing) {
                    groMore.fullScreenAd = ad
                    ad.showFullScreenVideoAd(activity)
                    success.invoke()
                } else {
                    Log.i(groMore.tag, "RewardVideo is not ready")
                    fail.invoke()
                }
            }
        }
    }

    /**
     * Receives the splash load result for showAd: fail on error or timeout, after which
     * SplashInteractionListener reports show, click and close.
     */
    class SplashListener(
        private val fail: () -> Unit,
        private val groMore: GroMoreAd,
        private val click: () -> Unit,
        private val success: () -> Unit,
        private val close: () -> Unit,
        private val group: ViewGroup?
    ) : TTAdNative.SplashAdListener {
        override fun onError(code: Int, message: String?) {
            fail.invoke()
            Log.d(groMore.tag, "onError code = $code msg = $message")
        }

        override fun onTimeout() {
            fail.invoke()
            Log.d(groMore.tag, "onTimeout")
        }

        override fun onSplashAdLoad(ad: TTSplashAd?) {
            Log.i(groMore.tag, "onSplashAdLoad")
            //设置SplashView的交互监听器
            ad?.setSplashInteractionListener(SplashInteractionListener(click, groMore, success, close))
            // The splash view replaces everything already in group; with a null group the view is
            // not placed anywhere.
            val view = ad?.splashView
            if (view != null) {
                group?.removeAllViews()
                group?.addView(view)
            }
        }

        /**
         * close covers both a user skip and the countdown running out.
         */
        class SplashInteractionListener(
            private val click: () -> Unit,
            private val groMore: GroMoreAd,
            private val success: () -> Unit,
            private val close: () -> Unit
        ) : TTSplashAd.AdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                click.invoke()
                Log.d(groMore.tag, "onAdClicked")
            }

            override fun onAdShow(view: View?, type: Int) {
                success.invoke()
                Log.d(groMore.tag, "onAdShow")
            }

            override fun onAdSkip() {
                close.invoke()
                Log.d(groMore.tag, "onAdSkip")
            }

            override fun onAdTimeOver() {
                close.invoke()
                Log.d(groMore.tag, "onAdTimeOver")
            }
        }
    }

    /**
     * Callbacks from the latest showRewardVideo call; a later call replaces them, and
     * RewardListener reads them through the outer instance.
     */
    private var onLoaded: (() -> Unit)? = null
    private var onReward: ((Boolean) -> Unit)? = null
    private var onError: (() -> Unit)? = null

    /**
     * The activity the reward video is shown in, held weakly like activityRef.
     */
    private var rewardActivityRef: WeakReference<Activity>? = null

    private var rewardSlot: AdSlot? = null
    private var rewardAdNative: TTAdNative? = null
    private var rewardAd: TTRewardVideoAd? = null
    /**
     * Reset on each show and set by either reward callback; onAdClose reports its value.
     */
    private var rewarded = false

    /**
     * Only prepares state: stores the activity and callbacks, creates the ad native and builds the
     * slot from AppConfig.cachedBeansValue or the gro_reward_adId resource. Nothing is loaded
     * here, and loadRewardVideo does nothing before this call because rewardAdNative is still
     * null.
     */
    override fun showRewardVideo(
        activity: Activity,
        onLoaded: () -> Unit,
        onReward: (Boolean) -> Unit,
        onError: () -> Unit
    ) {
        rewardActivityRef = WeakReference(activity)
        this@GroMoreAd.onLoaded = onLoaded
        this@GroMoreAd.onReward = onReward
        this@GroMoreAd.onError = onError
        rewardAdNative = TTAdSdk.getAdManager().createAdNative(activity)

        rewardSlot = AdSlot.Builder().setCodeId(if (AppConfig.cachedBeansValue.isNullOrEmpty()) {
            BaseApplication.baseApplication.getString(R.string.gro_reward_adId)
        } else {
            AppConfig.cachedBeansValue
        })
            .setAdCount(1)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
    }

    // Starts a new load when no valid ad is cached, then shows the ad currently held.
    override fun releaseRewardVideo() {
        if (!isValid()) {
            loadRewardVideo()
        }

        // While rewardAd is still null, because a load is pending or has failed, this shows
        // nothing, and the load started above reports through onLoaded instead.
        rewardAd?.showRewardVideoAd(
            rewardActivityRef?.get(),
            TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
            null
        )
        // Dropped after one show, so the next release needs a newly cached ad; valid stays true
        // until a RewardListener callback clears it.
        rewardAd = null
    }


    override fun loadRewardVideo() {
        rewardAdNative?.loadRewardVideoAd(rewardSlot, object : TTAdNative.RewardVideoAdListener {
            // A load failure goes to the stored onError and leaves valid as it was.
            override fun onError(code: Int, message: String?) {
                onError?.invoke()
                Log.d(tag, "onError: $code, $message")
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                // valid turns true here, before rewardAd is assigned in the cached callback, so a
                // release in between starts no new load and shows nothing.
                setMuted(true)
                Log.d(tag, "Callback --> onRewardVideoAdLoad")
            }

            override fun onRewardVideoCached() {
                Log.d(tag, "Callback --> onRewardVideoCached  deprecated")
                setMuted(true)
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                Log.d(tag, "Callback --> onRewardVideoCached new")
                // rewardAd is kept only once mediation reports ready, together with the listener
                // and onLoaded.
                rewardAd = ad?.takeIf { it.mediationManager.isReady }
                rewardAd?.let { mttRewardVideoAd ->
                    if (mttRewardVideoAd.mediationManager.isReady) {
                        mttRewardVideoAd.setRewardAdInteractionListener(RewardListener(this@GroMoreAd))
                        setMuted(true)
                        onLoaded?.invoke()
                    }
                }
            }
        })
    }

    /**
     * Bound to each ready reward ad, it writes rewarded and valid back into the outer GroMoreAd
     * and forwards close and error to the stored callbacks.
     */
    class RewardListener(private val groMore: GroMoreAd): TTRewardVideoAd.RewardAdInteractionListener {
        override fun onAdShow() {
            groMore.rewarded = false
            Log.d(groMore.tag, "Callback --> rewardVideoAd show")
        }

        override fun onAdVideoBarClick() {
            Log.d(groMore.tag, "Callback --> rewardVideoAd bar click")
        }

        /**
         * Reports true if onRewardVerify or onRewardArrived reported a valid reward since the
         * show. Clearing valid makes the next release start a new load.
         */
        override fun onAdClose() {
            groMore.setMuted(false)
            groMore.onReward?.invoke(groMore.rewarded)
            Log.d(groMore.tag, "Callback --> rewardVideoAd close")
        }

        override fun onVideoComplete() {
            Log.d(groMore.tag, "Callback --> rewardVideoAd complete")
        }

        override fun onVideoError() {
            // A playback error clears valid and reports onError; onReward is not called for it.
            groMore.setMuted(false)
            groMore.onError?.invoke()
            Log.d(groMore.tag, "Callback --> rewardVideoAd error")
        }

        @Deprecated("Deprecated in Java")
        override fun onRewardVerify(
            verify: Boolean,
            amount: Int,
            name: String?,
            errorCode: Int,
            errorMsg: String?
        ) {
            // The reward is marked earned on this callback only when verify is true.
            if (verify) groMore.rewarded = true
            val message = ("verify:" + verify + " amount:" + amount +
                    " name:" + name + " errorCode:" + errorCode +
                    " errorMsg:" + errorMsg)
            Log.d(groMore.tag, "Callback --> $message")
        }

        override fun onRewardArrived(
            isRewardValid: Boolean,
            rewardType: Int,
            extraInfo: Bundle?
        ) {
            // The reward is marked earned only when isRewardValid is true.
            if (isRewardValid) groMore.rewarded = true
            Log.d(groMore.tag, "Callback --> $isRewardValid")
        }

        override fun onSkippedVideo() {
            // Skipping only clears valid; any reward report comes from onAdClose.
            groMore.setMuted(false)
            Log.d(groMore.tag, "Callback --> rewardVideoAd has onSkippedVideo")
        }
    }

    /**
     * Wraps the splash slot id and app id as mediation splash request info, with "pangle" as the
     * first argument.
     */
    class PangleSplashRequestInfo(slotId: String?, appId: String?) :
        MediationSplashRequestInfo("pangle", slotId, appId, "")

}
