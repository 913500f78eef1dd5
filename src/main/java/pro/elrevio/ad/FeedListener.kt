/*
 * Receives the callbacks of a native express ad load for AdSdkS_jhg and turns them into state on
 * that owner and calls on its listener onLis. When ads arrive, the first view becomes
 * owner.feedView. It is placed in one of two inflated layouts chosen by
 * sConfig.kaiPingYuanShengLeiXing, wired to the skip and click views, and rendered. Only a render
 * success sets owner.isLoaded and may call owner.showFeed. Failures go to owner.failPlatform with
 * a reason text and "1" or "2", while a close or a tap on the skip view ends through
 * owner.onComplete(true, ...).
 */
package pro.elrevio.ad

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

import pro.elrevio.ad.bean.AdSdkConfigBean
import pro.elrevio.ad.confirm.AdSdkDownloadApkConfirmDialogWebView
import pro.elrevio.ad.util.AdSdkHttpUtil
import pro.elrevio.ad.util.AdSdkUnitUtil

class FeedListener(private val owner: AdSdkS_jhg, private val sConfig: AdSdkConfigBean.Data) :
    NativeExpressAD.NativeExpressADListener {

    /**
     * Sends upload(1, 2) before onAdClick; if either throws, the container is emptied and the
     * failure is reported with "1", unlike load and render failures, which pass "2".
     */
    override fun onADClicked(view: NativeExpressADView?) {
        try {
            AdSdkHttpUtil.upload(1, 2)

            owner.onLis.onAdClick()
        } catch (e: Throwable) {
            owner.adContainer?.removeAllViews()

            owner.failPlatform("pro.elrevio.ad.AdSdkS_jhg.loadJhgSplashFeed:gdt异常", "1")
            e.printStackTrace()
        }
    }

    /**
     * A close always counts as a successful completion.
     */
    override fun onADClosed(view: NativeExpressADView?) {
        owner.onComplete(true, "完成")
    }

    /**
     * Same pattern as onADClicked, but with upload(1, 1) and onAdShow.
     */
    override fun onADExposure(view: NativeExpressADView?) {
        try {
            AdSdkHttpUtil.upload(1, 1)

            owner.onLis.onAdShow()
        } catch (e: Throwable) {
            owner.adContainer?.removeAllViews()

            owner.failPlatform("pro.elrevio.ad.AdSdkS_jhg.loadJhgSplashFeed:gdt异常", "1")
            e.printStackTrace()
        }
    }

    override fun onADLeftApplication(view: NativeExpressADView?) {
    }

    override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
        try {
            // A null list and an empty list both fail with "2" and stop here; otherwise only
            // list[0] is used, so any further views are ignored.
            if (list == null || list.size == 0) {
                owner.failPlatform("pro.elrevio.ad.AdSdkS_jhg.loadJhgSplashFeed:广告数量为0", "2")
                return
            }

            owner.feedView = list[0]

            if (owner.feedView == null) {
                return
            }

            owner.feedView?.apply feed@{

                // The confirmation dialog hook is installed only when
                // AdSdk.isOpenDownloadConfirm() returns true; otherwise no listener is set here.
                if (AdSdk.isOpenDownloadConfirm()) {
                    this.setDownloadConfirmListener { context, scenes, infoUrl, callBack ->
                        AdSdkDownloadApkConfirmDialogWebView(
                            context,
                            scenes,
                            infoUrl,
                            callBack
                        ).show()
                    }
                }


                owner.apply {

                    // Values 0 and 1 pick layout f1 and keep its rl_jumpParent; any other value,
                    // including negatives, picks f2.
                    if (sConfig.kaiPingYuanShengLeiXing == 1 || sConfig.kaiPingYuanShengLeiXing == 0) {
                        gdtInflateView_feed = View.inflate(
                            this@feed.context,
                            R.layout.adsdk_splash_f1_jhg_gm,
                            null
                        ) as ViewGroup

                        rl_jumpParent_gdt_feed =
                            gdtInflateView_feed!!.findViewById(R.id.rl_jumpParent)
                    } else {
                        gdtInflateView_feed = View.inflate(
                            this@feed.context,
                            R.layout.adsdk_splash_f2_jhg_gm,
                            null
                        ) as ViewGroup

                        // Setting a click listener makes each of these views clickable, so taps on
                        // them are taken by the empty handler and do nothing.
                        gdtInflateView_feed!!.findViewById<View>(R.id.v_clickad_above)
                            .setOnClickListener {

                            }

                        gdtInflateView_feed!!.findViewById<View>(R.id.v_clickad_bottom)
                            .setOnClickListener {

                            }

                        gdtInflateView_feed!!.findViewById<View>(R.id.v_clickad_left1)
                            .setOnClickListener {

                            }

                        gdtInflateView_feed!!.findViewById<View>(R.id.v_clickad_right1)
                            .setOnClickListener {

                            }

                        gdtInflateView_feed!!.findViewById<View>(R.id.v_clickad_left2)
                            .setOnClickListener {

                            }

                        gdtInflateView_feed!!.findViewById<View>(R.id.v_clickad_right2)
                            .setOnClickListener {

                            }
                    }

                    val adContainer2 =
                        gdtInflateView_feed!!.findViewById<RelativeLayout>(R.id.adContainer)
                    // Full width and content height; the view is aligned to the parent bottom only
                    // when adNetWorkName contains "穿山甲", otherwise it keeps the default top
                    // placement.
                    val layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    owner.nativeExpressAD?.let {

                        val netWorkName = it.adNetWorkName

                        if (netWorkName != null && netWorkName.contains("穿山甲")) {
                            layoutParams.addRule(
                                RelativeLayout.ALIGN_PARENT_BOTTOM
                            )
                        }
                    }

                    // The ad view is added inside this layout, and ShowFeedRunnable later adds the
                    // whole gdtInflateView_feed to the owner's container.
                    adContainer2.addView(this@feed, layoutParams)
                    owner.tv_jump_feed = gdtInflateView_feed!!.findViewById(R.id.tv_jump)
                    owner.rl_clickAd_feed = gdtInflateView_feed!!.findViewById(R.id.rl_clickAd)
                    owner.iv_logo_gdtFeed = gdtInflateView_feed!!.findViewById(R.id.iv_logo_gdt)
                    owner.iv_logo_csjFeed = gdtInflateView_feed!!.findViewById(R.id.iv_logo_csj)

                    // The skip view's width and height come from the config in dp, converted to
                    // pixels; tapping it completes with success.
                    gdtInflateView_feed!!.findViewById<View>(R.id.v_jump).apply {
                        this.layoutParams.width =
                            AdSdkUnitUtil.dp2px(
                                this@feed.context,
                                sConfig.daxiaoKaipingYuanshengKuanG
                            )
                        this.layoutParams.height =
                            AdSdkUnitUtil.dp2px(
                                this@feed.context,
                                sConfig.daxiaoKaipingYuanshengGaoG
                            )

                        this.setOnClickListener {
                            owner.onComplete(true, "成功")
                        }
                    }

                    // Render is called last, after all owner fields are set; its outcome arrives
                    // in onRenderSuccess or onRenderFail.
                    this@feed.render()
                }
            }
        } catch (e: Throwable) {
            // Any exception during the setup above is reported with "2".
            owner.failPlatform("pro.elrevio.ad.AdSdkS_jhg.loadJhgSplashFeed:gdt异常", "2")
            e.printStackTrace()
        }
    }

    override fun onNoAD(adError: AdError?) {
        try {
            // With a null adError, the template writes the text "null" for both the code and the
            // message.
            owner.failPlatform("pro.elrevio.ad.AdSdkS_jhg.loadJhgSplashFeed:gdt开屏f广告失败:code:${adError?.errorCode}  msg:${adError?.errorMsg}", "2")
        } catch (e: Throwable) {
            owner.failPlatform("pro.elrevio.ad.AdSdkS_jhg.loadJhgSplashFeed:gdt异常", "2")
            e.printStackTrace()
        }
    }

    override fun onRenderFail(view: NativeExpressADView?) {
        try {
            owner.failPlatform("pro.elrevio.ad.AdSdkS_jhg.loadJhgSplashFeed:gdt开屏渲染失败", "2")
        } catch (e: Throwable) {
            owner.failPlatform("pro.elrevio.ad.AdSdkS_jhg.loadJhgSplashFeed:gdt异常", "2")
            e.printStackTrace()
        }
    }

    /**
     * No try block here, so an exception from onAdLoaded or showFeed reaches the caller; isLoaded
     * is set before either call.
     */
    override fun onRenderSuccess(view: NativeExpressADView?) {
        owner.isLoaded = true

        owner.onLis.onAdLoaded()

        if (owner.isNeedShowWhenLoad) {
            owner.showFeed()
        }
    }
}
