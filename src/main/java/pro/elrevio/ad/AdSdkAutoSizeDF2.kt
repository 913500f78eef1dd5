/*
 * Shows one native feed ad in a centered, non-cancelable dialog fragment whose pixel width is
 * fixed once at construction. Callers use load() to preload and show() to display. load() builds
 * an AdSdkFeed, keeps the first holder it returns and renders it, and the render callback marks
 * the dialog loaded and shows it if a show was already requested. Once the fragment's view exists,
 * onViewCreated puts the holder's view into the container and reports the impression. Each failure
 * path shown dismisses and reports through onLis.onError, and dismiss() resets the load flags but
 * not isShowed.
 */
package pro.elrevio.ad

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.util.Timer
import me.jessyan.autosize.internal.CancelAdapt
import pro.elrevio.ad.listener.OnAdSdkDialogListener
import pro.elrevio.ad.listener.OnAdSdkFeedListener
import pro.elrevio.ad.listener.OnLoadAdSdkExpressListener
import pro.elrevio.ad.util.AdSdkHttpUtil
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkScreenUtil
import pro.elrevio.ad.util.AdSdkUnitUtil

/**
 * Implementing CancelAdapt opts this fragment out of AndroidAutoSize adaptation; the secondary
 * constructor passes widthDp 0.
 */
class AdSdkAutoSizeDF2(
    val fragmentActivity: FragmentActivity, 
    val widthDp: Int, 
    val onLis: OnAdSdkDialogListener?
) : DialogFragment(), CancelAdapt {
    private lateinit var v_jump: View
    private lateinit var adContainer: ViewGroup
    /**
     * Set when load() starts; together with isLoaded it decides whether show() displays now, waits
     * for rendering, or starts loading itself.
     */
    private var isCalledPreload = false
    /**
     * Set when show() arrives before rendering finished; onRender reads it to show as soon as the
     * ad is ready.
     */
    private var isNeedShowWhenLoad = false
    var isLoaded = false
    private var adHolder: AdSdkFeed.AdSdkFeedHolder? = null
    private var widthPx = 0
    /**
     * Never cleared by dismiss(), so after one display every further show() call only reports an
     * error.
     */
    private var isShowed = false
    private var time = 5
    val timer = Timer()

    init {
        try {
            // Convert to px, clamp to the screen width, then fall back when the result is 0; for
            // example, on a 1080 px screen a 1200 px result is clamped to 1080, and a 0 result
            // becomes (1080 * 0.9f).toInt() = 972.
            widthPx = AdSdkUnitUtil.dp2px(fragmentActivity, widthDp)
            val screenWidth = AdSdkScreenUtil.getScreenWidth(fragmentActivity)
            if (widthPx > screenWidth) widthPx = screenWidth
            if (widthPx == 0) {
                // If the screen width is also reported as 0, the 320 dp fallback is used instead.
                if (screenWidth != 0) 
                    widthPx = (screenWidth * 0.9f).toInt()
                else 
                    widthPx = AdSdkUnitUtil.dp2px(fragmentActivity, 320f)
            }
        } catch (t: Throwable) {
            AdSdkLogger.e("pro.elrevio.ad.MyDialogFragment.init:异常")
            t.printStackTrace()
            // Any exception during sizing leaves a fixed 720 px width.
            widthPx = 720
        }
    }

    constructor(
        context: FragmentActivity, 
        onLis: OnAdSdkDialogListener?
    ) : this(context, 0, onLis)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps can't close it, so it closes through v_jump, the ad's
        // close callback or an error dismiss.
        isCancelable = false
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        // Inflated with a null parent, so the window size comes from setLayout in onViewCreated
        // rather than from the layout's root.
        return View.inflate(fragmentActivity, R.layout.adsdk_autosize_dialog2, null)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            dialog?.apply {
                window?.apply {
                    setGravity(Gravity.CENTER)
                    setBackgroundDrawable(null)
                    // Null background and zero decor padding let the ad view span the whole
                    // widthPx, with height wrapping the content.
                    setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
                    decorView.setPadding(0, 0, 0, 0)
                }
            }
            adContainer = view.findViewById(R.id.adContainer)
            v_jump = view.findViewById(R.id.v_jump)
            AdSdk.sConfig?.apply {
                // Both sides use daxiaoTanchuangX, so the close target is square.
                v_jump.layoutParams.width = AdSdkUnitUtil.dp2px(fragmentActivity, daxiaoTanchuangX)
                v_jump.layoutParams.height = AdSdkUnitUtil.dp2px(fragmentActivity, daxiaoTanchuangX)
            }
            v_jump.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismiss()
                    onLis?.onAdClose()
                }
            })
            // The ad view is attached only if rendering already finished; show() displays the
            // fragment only after isLoaded is true.
            if (isLoaded) {
                val ad = adHolder
                if (ad != null) {
                    adContainer.addView(ad.getView())
                    try {
                        // Reports 5 with 1 on display; a failure here dismisses the dialog and
                        // reports an error instead of onAdShow.
                        AdSdkHttpUtil.upload(5, 1)
                        onLis?.onAdShow()
                    } catch (t: Throwable) {
                        dismiss()
                        onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.MyDialogFragment.addAdView:异常"))
                        t.printStackTrace()
                    }
                }
            }
        } catch (t: Throwable) {
            onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.MyDialogFragment.onCreate:异常"))
            t.printStackTrace()
        }
    }

    /**
     * Clears the flags so a later load() starts over; a cancelled java.util.Timer can't be
     * scheduled again.
     */
    override fun dismiss() {
        super.dismiss()
        timer.cancel()
        isNeedShowWhenLoad = false
        isLoaded = false
        isCalledPreload = false
        time = 5
    }

    /**
     * Registers the feed callbacks before render(), because onRender is where loading counts as
     * finished.
     */
    private fun addAdView() {
        try {
            adHolder?.apply {
                setOnFeedListener(object : OnAdSdkFeedListener {
                    override fun onAdShow() {}

                    override fun onAdClick() {
                        // Clicks report 5 with 2.
                        AdSdkHttpUtil.upload(5, 2)
                        onLis?.onAdClick()
                    }

                    override fun onAdClose() {
                        onLis?.onAdClose()
                        dismiss()
                    }

                    override fun onRender() {
                        try {
                            // isLoaded is set before the pending show is attempted, so show()
                            // takes its display branch instead of queueing again.
                            isLoaded = true
                            if (isNeedShowWhenLoad) show()
                            onLis?.onLoaded()
                        } catch (t: Throwable) {
                            dismiss()
                            onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.MyDialogFragment.addAdView:异常"))
                            t.printStackTrace()
                        }
                    }

                    // Render errors dismiss and report 5 with 3, as load failures do.
                    override fun onError(s: String?) {
                        dismiss()
                        AdSdkHttpUtil.upload(5, 3)
                        onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.listener.OnAdSdkFeedListener.onError$s"))
                    }
                })
                render()
            }
        } catch (t: Throwable) {
            dismiss()
            onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.MyDialogFragment.addAdView:异常"))
            t.printStackTrace()
        }
    }

    /** jar包使用者操作的方法块  */
    fun load() {
        // isCalledPreload is set first so that a show() arriving during loading only queues; the
        // width goes back to the feed in dp via px2dp, matching the clamped window width.
        try {
            isCalledPreload = true
            val f = AdSdkFeed(fragmentActivity, 1, AdSdkUnitUtil.px2dp(fragmentActivity, widthPx),
                object : OnLoadAdSdkExpressListener {
                    override fun onError(msg: String) {
                        AdSdkHttpUtil.upload(5, 3)
                        onLis?.onError(AdSdkLogger.e(msg))
                        dismiss()
                    }

                    override fun onLoaded(list: List<AdSdkFeed.AdSdkFeedHolder>?) {
                        try {
                            if (list != null) {
                                // An empty list throws here and lands in the catch below, which
                                // dismisses and reports an error.
                                adHolder = list[0]
                                addAdView()
                            } else {
                                AdSdkHttpUtil.upload(5, 3)
                                dismiss()
                                onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.listener.OnLoadAdSdkExpressListener.onLoaded:加载失败"))
                            }
                        } catch (t: Throwable) {
                            dismiss()
                            onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.MyDialogFragment.load:异常"))
                            t.printStackTrace()
                        }
                    }
                })
            f.stopStatistic()
            f.load()
        } catch (t: Throwable) {
            dismiss()
            onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.MyDialogFragment.load:异常"))
            t.printStackTrace()
        }
    }

    /** jar包使用者操作的方法块  */
    fun show() {
        try {
            // The order is: error if already shown; display through the fragment manager with tag
            // "tag" when loaded; otherwise remember the request, and call load() if loading never
            // started.
            if (isShowed) {
                onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdsdkDialog1.show:一个广告对象只能show一次"))
                return
            }
            if (isCalledPreload) {
                if (isLoaded) {
                    isShowed = true
                    show(fragmentActivity.supportFragmentManager, "tag")
                } else {
                    isNeedShowWhenLoad = true
                }
            } else {
                isNeedShowWhenLoad = true
                load()
            }
        } catch (t: Throwable) {
            dismiss()
            onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.MyDialogFragment.show:异常"))
            t.printStackTrace()
        }
    }
}
