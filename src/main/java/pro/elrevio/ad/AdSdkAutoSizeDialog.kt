/*
 * Chooses between two ad dialog implementations, AdSdkDI3 and AdSdkAutoSizeDF2, behind one
 * load/show/dismiss interface. At construction an AdSdkDialogUtil is started with values from
 * AdSdk.sConfig and reports the outcome through a platform callback. That callback creates the
 * matching dialog and replays a show or load that was requested before the dialog existed. Calls
 * made after a dialog exists are forwarded to it directly.
 */
package pro.elrevio.ad

import androidx.fragment.app.FragmentActivity
import pro.elrevio.ad.listener.OnAdSdkDialogListener
import pro.elrevio.ad.util.AdSdkDialogUtil
import pro.elrevio.ad.util.AdSdkLogger

class AdSdkAutoSizeDialog(
    val context: FragmentActivity, 
    val widthDp: Int, 
    val onLis: OnAdSdkDialogListener?
) {
    /**
     * Set once this wrapper has called load() or show() on that dialog; the platform callbacks
     * check them so a replay doesn't load a second time.
     */
    private var dialog2CalledLoaded = false
    private var dialog3CalledLoaded = false

    private var isThisCalledLoad = false   //本对象的 load 是否已调用过（不是 csj 或 gdt 的）

    var platform_dialog2 = "platform_dialog2"
    var platform_dialog3 = "platform_dialog3"
    var dialog2: AdSdkAutoSizeDF2? = null
    var dialog3: AdSdkDI3? = null
    private var showPlatform = ""
    var isNeedShowWhenLoad = false  //为 true 时，平台确定并创建弹窗后立即 show
    private var isShowed = false
    /**
     * Assigned only when AdSdk.sConfig is non-null; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adSdkDialogUtil: AdSdkDialogUtil

    init {
        try {
            AdSdk.sConfig?.apply {
                // The second and third arguments swap with isChapingYuansheng: 1 gives "g", "c",
                // any other value gives "c", "g".
                adSdkDialogUtil = AdSdkDialogUtil("AdType_chapingyuansheng",
                    if (isChapingYuansheng == 1) "g" else "c",
                    if (isChapingYuansheng == 1) "c" else "g",
                    "",
                    chapingYuansheng2,
                    chapingYuansheng3,
                    0,
                    object : AdSdkDialogUtil.OnShowWhichPlatformLis {
                        override fun onCsj() {
                            showPlatform = platform_dialog3
                            dialog3 = AdSdkDI3(context, AdSdkAutoSizeDialogCsjListener(this))
                            // A pending show takes precedence: it sets dialog3CalledLoaded, so the
                            // load branch below is skipped.
                            if (isNeedShowWhenLoad && null != dialog3) {
                                dialog3CalledLoaded = true
                                dialog3!!.show()
                            }
                            if (isThisCalledLoad && !dialog3CalledLoaded && null != dialog3) {
                                dialog3CalledLoaded = true
                                dialog3!!.load()
                            }
                        }

                        override fun onGdt() {
                            showPlatform = platform_dialog2
                            dialog2 = AdSdkAutoSizeDF2(context, widthDp,
                                AdSdkAutoSizeDialogGdtListener(this))
                            if (isNeedShowWhenLoad && null != dialog2) {
                                dialog2CalledLoaded = true
                                dialog2!!.show()
                            }
                            if (isThisCalledLoad && !dialog2CalledLoaded && null != dialog2) {
                                dialog2CalledLoaded = true
                                dialog2!!.load()
                            }
                        }

                        // No dialog is created here, so later load, show and dismiss calls find
                        // nothing to forward to.
                        override fun onKs() {

                        }

                        override fun onFailed(msg: String) {
                            onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog.init:$msg"))
                        }
                    })
                adSdkDialogUtil.start()
            }
        } catch (e: Exception) {
            onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog.init:异常"))
            e.printStackTrace()
        }
    }

    constructor(context: FragmentActivity, onLis: OnAdSdkDialogListener?) : this(context, 0, onLis)
   
    /**
     * Forwards to dialog2 only; a dialog3 instance is not dismissed here.
     */
    fun dismiss() {
        if (null != dialog2) {
            dialog2!!.dismiss()
        }
    }
    
    /**
     * Before a platform is chosen, only isThisCalledLoad is recorded, and the platform callback
     * performs the load later.
     */
    fun load() {
        isThisCalledLoad = true
        dialog2?.apply {
            dialog2CalledLoaded = true
            load()
        }
        dialog3?.apply {
            load()
            dialog3CalledLoaded = true
        }
    }
    
    /**
     * Has an effect only when the dialog3 platform was chosen.
     */
    fun setHasVoice(hasVoice: Boolean) {
        dialog3?.setHasVoice(hasVoice)
    }

    fun show() {
        // isShowed is set before forwarding, so a second call errors even if no dialog existed
        // yet; isNeedShowWhenLoad is a public flag that this method doesn't set.
        if (isShowed) {
            onLis?.onError("一个广告对象只能展示一次")
            return
        }
        isShowed = true
        dialog2?.apply {
            dialog2CalledLoaded = true
            show()
        }
        dialog3?.apply {
            dialog3CalledLoaded = true
            show()
        }
    }
}
