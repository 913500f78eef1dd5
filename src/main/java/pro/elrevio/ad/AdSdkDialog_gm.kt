/*
 * Shows one GroMore ad as a dialog, using either a native-ad wrapper (AdSdkDF2) or an interstitial
 * wrapper (AdSdkDI_gm). The choice is made in init, where AdSdkTypeUtil calls onPlatform1 or
 * onPlatform2. If a wrapper reports an error, it is dropped and that platform is reported as
 * failed, so the util can try the other one. show() may run before any wrapper exists. In that
 * case isNeedShowWhenLoad is set, and the next wrapper created shows itself at once. load(), the
 * price getters and the sound setting are only forwarded to whichever wrapper currently exists.
 */
package pro.elrevio.ad

import android.app.Activity

import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative

import pro.elrevio.ad.listener.OnAdSdkDialogListener
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkTypeUtil

/**
 * GroMore 原生或插屏 广告 dialog
 */
class AdSdkDialog_gm(
    val context: Activity,
    val widthDp: Int,
    val onLis: OnAdSdkDialogListener?
) {
    /**
     * Set in onPlatform1 and reset to null by its own onError. Every getter checks this wrapper
     * before adsdkDI.
     */
    var adsdkDF: AdSdkDF2? = null
    var adsdkDI: AdSdkDI_gm? = null


    /**
     * Passes a width of 0 through to whichever wrapper is created.
     */
    constructor(context: Activity, onLis: OnAdSdkDialogListener?) : this(context, 0, onLis)


    /**
     * Passed to AdSdkDF2 only when onPlatform1 builds it. A slot set after that callback has run
     * is not applied.
     */
    private var gmAdSlotNative: GMAdSlotNative? = null

    /**
     * 设置 GroMore 原生广告位参数
     */
    fun setGmAdSlotNative(gmAdSlotNative: GMAdSlotNative) {
        this.gmAdSlotNative = gmAdSlotNative
    }


    /**
     * Passed to AdSdkDI_gm only when onPlatform2 builds it.
     */
    private var gmAdSlotInterstitialFull: GMAdSlotInterstitialFull? = null

    /**
     * 设置 GroMore 插屏全屏广告位参数
     */
    fun setGmAdSlotInterstitialFull(gmAdSlotNative: GMAdSlotInterstitialFull) {
        this.gmAdSlotInterstitialFull = gmAdSlotNative
    }


    lateinit var typeUtil: AdSdkTypeUtil

    /**
     * 初始化
     */
    init {
        try {
            // If the global config is null, this throws. The catch below reports it through
            // onError, and no platform is started.
            val sConfig = AdSdk.sConfig!!
            // The try order depends on gmIsChapingYuansheng. If it is 1, native (id "1") comes
            // first and interstitial ("2") second. Any other value, for example 0, puts the
            // interstitial first.
            typeUtil = AdSdkTypeUtil(
                "AdType_chapingOrFeed_gm",
                if (sConfig.gmIsChapingYuansheng == 1) "1" else "2",

                if (sConfig.gmIsChapingYuansheng == 1) "2" else "1",

                "",

                //广告平台1参数
                sConfig.gmChapingYuansheng,

                //广告平台2参数
                sConfig.gmChapingChaping,

                //广告平台3参数
                0,

                object : AdSdkTypeUtil.OnShowWhichPlatformLis {
                    override fun onFailed(msg: String) {
                        onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog_gm.init:$msg"))
                    }

                    override fun onPlatform1() {
                        adsdkDF = AdSdkDF2(context, widthDp, object : OnAdSdkDialogListener {
                            override fun onAdClick() {
                                onLis?.onAdClick()
                            }

                            override fun onAdClose() {
                                onLis?.onAdClose()
                            }

                            override fun onAdShow() {
                                onLis?.onAdShow()
                                //上报 展示成功
                                typeUtil.success("1")
                            }

                            override fun onError(msg: String?) {
                                // Dropping the wrapper means the getters and show() skip it. If
                                // show() was already called, setting the flag makes the next
                                // platform's wrapper show as soon as it is built. The caller's
                                // onError is not called here.
                                adsdkDF = null
                                if (isShowed) {
                                    isNeedShowWhenLoad = true
                                }
                                //上报 本平台失败
                                typeUtil.failedPlatform("1")
                            }

                            override fun onLoaded() {
                                onLis?.onLoaded()
                            }
                        })

                        if (gmAdSlotNative != null) adsdkDF!!.setGmAdSlotNative(gmAdSlotNative!!)

                        // Shows right away when show() came before this wrapper existed or before
                        // an earlier platform failed.
                        if (isNeedShowWhenLoad) adsdkDF!!.show()
                    }

                    override fun onPlatform2() {
                        adsdkDI = AdSdkDI_gm(context, widthDp, object : OnAdSdkDialogListener {
                            override fun onAdClick() {
                                onLis?.onAdClick()
                            }

                            override fun onAdClose() {
                                onLis?.onAdClose()
                            }

                            override fun onAdShow() {
                                onLis?.onAdShow()
                                //上报 展示成功
                                typeUtil.success("2")
                            }

                            // Same failover as the native branch. The caller only learns of the
                            // failure if AdSdkTypeUtil later calls onFailed.
                            override fun onError(msg: String?) {
                                adsdkDI = null
                                if (isShowed) {
                                    isNeedShowWhenLoad = true
                                }
                                //上报 本平台失败
                                typeUtil.failedPlatform("2")
                            }

                            override fun onLoaded() {
                                onLis?.onLoaded()
                            }
                        })

                        if (gmAdSlotInterstitialFull != null) adsdkDI!!.setGmAdSlotInterstitialFull(
                            gmAdSlotInterstitialFull!!
                        )

                        if (isNeedShowWhenLoad) adsdkDI!!.show()
                    }

                    override fun onPlatform3() {

                    }
                }
            )
            // Starts platform selection, which leads to onPlatform1, onPlatform2 or onFailed.
            typeUtil.start()
        } catch (e: Exception) {
            onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog_gm.init:异常"))
            e.printStackTrace()
        }

    }


    //============================================================方法=====================================================


    /**
     * 取消弹窗
     */
    fun dismiss() {
        // Only the native wrapper is dismissed. An interstitial is left as it is.
        adsdkDF?.dismiss()
    }

    /**
     * 展示
     */
    private var isShowed = false
    /**
     * Read by onPlatform1 and onPlatform2 so that a show() request made before a wrapper existed
     * is not lost.
     */
    private var isNeedShowWhenLoad = false
    fun show() {
        // A second call is rejected even if the first show never produced an ad.
        if (isShowed) {
            onLis?.onError("一个广告对象只能展示一次")
            return
        }
        isShowed = true
        // With no wrapper yet, the show is deferred until a platform callback creates one.
        if (adsdkDF == null && adsdkDI == null) isNeedShowWhenLoad = true

        adsdkDF?.show()
        adsdkDI?.show()
    }


    /**
     * 广告平台名称
     */
    fun getAdNetWorkName(): String? =
        if (adsdkDF != null) adsdkDF?.getAdNetWorkName() else if (adsdkDI != null) adsdkDI?.getAdNetWorkName() else null

    /**
     * ecpm价格
     */
    fun getEcpm(): String? =
        if (adsdkDF != null) adsdkDF?.getEcpm() else if (adsdkDI != null) adsdkDI?.getEcpm() else null

    /**
     * ecpm等级
     */
    fun getEcpmLevel(): String? =
        if (adsdkDF != null) adsdkDF?.getEcpmLevel() else if (adsdkDI != null) adsdkDI?.getEcpmLevel() else null

    /**
     * 聚合广告内部竞价
     */
    fun getGmShowEcpm(): GMAdEcpmInfo? =
        if (adsdkDF != null) adsdkDF?.getGmShowEcpm() else if (adsdkDI != null) adsdkDI?.gmShowEcpm else null


    /**
     * 加载
     */
    fun load() {
        // Does nothing until a platform callback has created a wrapper.
        adsdkDF?.load()
        adsdkDI?.load()
    }


    /**
     * 设置 是否有声音 仅横插
     */
    fun setHasVoice(hasVoice: Boolean) {
        // Has no effect while the native wrapper is the one in use.
        adsdkDI?.setHasVoice(hasVoice)
    }

}
