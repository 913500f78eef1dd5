/*
 * Wraps an interstitial-or-feed ad for an Activity in one object that can be shown once. When
 * AdSdk reports that init has finished, the config picks the jhg or plain ad type and the platform
 * order. An AdSdkTypeUtil then calls onPlatform1 or onPlatform2, which build an AdSdkDF2 or an
 * AdSdkDI3. A show() that arrives before a dialog exists, or before a failed dialog is replaced,
 * is kept in isNeedShowWhenLoad and carried out when the next dialog is created. Ad events go to
 * onLis, and shows and errors are reported back to the util.
 */
package pro.elrevio.ad

import android.app.Activity
import pro.elrevio.ad.bean.AdSdkConfigBean
import pro.elrevio.ad.listener.OnAdSdkDialogListener
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkTypeUtil

/**
 * 插屏广告封装
 * 例子 AdSdkDialog_us(this , AdSdkDialogWidth_dp , this).show()
 */
class AdSdkDialog_us(val context: Activity, val widthDp: Int, val onLis: OnAdSdkDialogListener?) {
    /**
     * Set when the config has a non-empty jhgAppId; it then selects the jhg fields for every
     * choice in init.
     */
    private var isJhg = false
    /**
     * Each is set by its platform callback and reset to null on that dialog's error, so the
     * getters fall back to whichever is still present.
     */
    var dialog2: AdSdkDF2? = null
    var dialog3: AdSdkDI3? = null
    /**
     * Assigned in the init success callback before start() runs, so the platform callbacks that
     * use it see it set.
     */
    lateinit var adSdkDialogUtil: AdSdkTypeUtil
    private var isShowed = false
    /**
     * Pending show: set when show() finds no dialog yet, or when a dialog fails after show(); the
     * next dialog built is shown right away.
     */
    private var isNeedShowWhenLoad = false
    constructor(context: Activity, onLis: OnAdSdkDialogListener?):this(context, 0, onLis)
    init {
        //如果没有初始化,等待初始化完成
        AdSdk.checkIsInitFinish(object : AdSdk.OnAdSdkCheckInitListener{
            override fun onFailed() {
                onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog_us.init:初始化失败"))
            }
            override fun onSuccess(sConfig: AdSdkConfigBean.Data) {
                try {
                    if(sConfig.jhgAppId != ""){
                        isJhg = true
                    }
                    val adType = if(isJhg){
                        "AdType_chapingOrFeed_jhg"
                    }else{
                        "AdType_chapingOrFeed"
                    }
                    // With a yuansheng flag of 1 the util gets "1","2", and with any other value
                    // it gets "2","1". The jhg case reads jhgIsChapingYuansheng,
                    // jhgChapingYuansheng and jhgChapingChaping, and the plain case reads
                    // isChapingYuansheng, chapingYuansheng2 and chapingYuansheng3.
                    adSdkDialogUtil = AdSdkTypeUtil(adType, if(if(isJhg) sConfig.jhgIsChapingYuansheng == 1 else sConfig.isChapingYuansheng == 1) "1" else "2" ,if(if(isJhg) sConfig.jhgIsChapingYuansheng == 1 else sConfig.isChapingYuansheng == 1) "2" else "1","", if(isJhg) sConfig.jhgChapingYuansheng else sConfig.chapingYuansheng2,if(isJhg) sConfig.jhgChapingChaping else sConfig.chapingYuansheng3, 0,object: AdSdkTypeUtil.OnShowWhichPlatformLis {
                        override fun onPlatform1() {
                            dialog2 = AdSdkDF2(context,widthDp,object : OnAdSdkDialogListener{
                                override fun onAdClick() {
                                    onLis?.onAdClick()
                                }

                                override fun onAdClose() {
                                    onLis?.onAdClose()
                                }

                                override fun onAdShow() {
                                    onLis?.onAdShow()
                                    // Platform "1" is reported as a success only when the ad is
                                    // shown, not when it has loaded.
                                    adSdkDialogUtil.success("1")
                                }

                                override fun onError(msg: String?) {
                                    // Clearing dialog2 keeps the getters and show() off the failed
                                    // dialog; if show() was already called, the next platform's
                                    // dialog shows as soon as it is created.
                                    dialog2 = null
                                    if(isShowed){
                                        isNeedShowWhenLoad = true
                                    }
                                    adSdkDialogUtil.failedPlatform("1")
                                }

                                override fun onLoaded() {
                                    onLis?.onLoaded()
                                }

                            })
                            // Carries out a show() that came before this dialog existed.
                            if(isNeedShowWhenLoad){
                                dialog2?.show()
                            }
                        }

                        override fun onPlatform2() {
                            dialog3 = AdSdkDI3(context, object : OnAdSdkDialogListener {
                                override fun onAdClick() {
                                    onLis?.onAdClick()
                                }

                                override fun onAdClose() {
                                    onLis?.onAdClose()
                                }

                                override fun onAdShow() {
                                    onLis?.onAdShow()
                                    adSdkDialogUtil.success("2")
                                }

                                override fun onError(msg: String?) {
                                    // Same handling as platform "1", for the AdSdkDI3 dialog.
                                    dialog3 = null
                                    if(isShowed){
                                        isNeedShowWhenLoad = true
                                    }
                                    adSdkDialogUtil.failedPlatform("2")
                                }

                                override fun onLoaded() {
                                    onLis?.onLoaded()
                                }

                            })
                            if(isNeedShowWhenLoad){
                                dialog3?.show()
                            }
                        }

                        // Nothing is built here, so no dialog appears if the util picks platform
                        // 3.
                        override fun onPlatform3() {

                        }

                        override fun onFailed(msg: String) {
                            onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog_us.init:$msg"))
                        }

                    })
                    adSdkDialogUtil.start()
                }catch (e:Exception){
                    // Any exception while reading the config or building the util is reported as
                    // one generic error.
                    onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog_us.init:异常"))
                    e.printStackTrace()
                }
            }

        })
    }
    /**
     * Reads dialog2 first, then dialog3; returns null before a dialog is created or after both
     * have failed.
     */
    fun getAdNetWorkName():String?{
        return if(dialog2 != null){
            dialog2?.getAdNetWorkName()
        }else if(dialog3 != null){
            dialog3?.getAdNetWorkName()
        } else{
            null
        }
    }
    fun getEcpm():String?{
        return if(dialog2 != null){
            dialog2?.getEcpm()
        }else if(dialog3 != null){
            dialog3?.getEcpm()
        } else{
            null
        }
    }
    fun getEcpmLevel():String? {
        return if(dialog2 != null){
            dialog2?.getEcpmLevel()
        }else if(dialog3 != null){
            dialog3?.getEcpmLevel()
        } else{
            null
        }
    }

    /**
     * Only dialog2 is dismissed.
     */
    fun dismiss() {
        dialog2?.dismiss()
    }
    /**
     * Does nothing until a platform callback has created a dialog.
     */
    fun load(){
        dialog2?.load()
        dialog3?.load()
    }

    /**
     * Only the AdSdkDI3 dialog takes this setting.
     */
    fun setHasVoice(hasVoice: Boolean) {
        dialog3?.setHasVoice(hasVoice)
    }

    fun show() {
        // A second call is rejected through onError and leaves the state unchanged.
        if(isShowed){
            onLis?.onError("一个广告对象只能展示一次")
            return
        }
        isShowed = true
        // No dialog exists yet, so the show waits for the platform callback.
        if(dialog2 == null && dialog3 == null){
            isNeedShowWhenLoad = true
        }
        dialog2?.show()
        dialog3?.show()
    }

}
