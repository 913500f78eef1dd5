/*
 * Fits the prepared feed ad into adContainer and shows it. It starts the owner's feed timer, then
 * stretches owner.feedView vertically by comparing the container height with owner.feedAdHeightDp
 * in pixels, using a rule that depends on the ad network name. Finally it adds
 * owner.gdtInflateView_feed, filling the container.
 */
package pro.elrevio.ad

import android.view.ViewGroup

import pro.elrevio.ad.util.AdSdkBigDecimalUtil
import pro.elrevio.ad.util.AdSdkUnitUtil

/**
 * 计算并显示
 */
class ShowFeedRunnable(
    private val thisApply: ViewGroup,
    private val adContainer: ViewGroup,
    private val owner: AdSdkS_jhg
) : Runnable {
    override fun run() {
        try {
            // The timer starts before the null check, so it still runs when this method fails
            // below.
            owner.feedStartTime()

            val layoutHeight = adContainer.height

            val contentHeight = AdSdkUnitUtil.dp2px(thisApply.context, owner.feedAdHeightDp.toFloat())

            // With no feedView, the failure is reported with "2" and nothing is added to the
            // container.
            if (owner.feedView == null) {
                owner.failPlatform("pro.elrevio.ad.AdSdkS_jhg.showFeed:feedView为空", "2")

                return
            }

            owner.feedView!!.apply {

                val netWorkName = owner.nativeExpressAD?.adNetWorkName

                if (netWorkName != null && netWorkName.contains("穿山甲")) {
                    // The view is anchored at its bottom; for example, a container of 1200 px and
                    // content of 1000 px give scale2 1.2 and scaleY 1.3, while a container that is
                    // not taller gives 1.1.
                    if (adContainer.height > contentHeight) {
                        val scale2 = AdSdkBigDecimalUtil.div(layoutHeight.toDouble(), contentHeight.toDouble())
                            .toFloat()

                        pivotY = contentHeight.toFloat()
                        scaleY = 0.1f + scale2
                    } else {
                        pivotY = contentHeight.toFloat()
                        scaleY = 1.1f
                    }
                } else if (netWorkName != null && netWorkName.contains("优量汇")) {
                    // The view is anchored at its top; 1200 over 1000 gives scaleY 1.2, and
                    // content that overshoots by at most a tenth of the layout (1000 px layout,
                    // 1080 px content) gets 1.1.
                    if (layoutHeight > contentHeight) {
                        val scale2 = AdSdkBigDecimalUtil.div(layoutHeight.toDouble(), contentHeight.toDouble())
                            .toFloat()

                        pivotY = 0f
                        scaleY = scale2
                    } else if (!((contentHeight - layoutHeight).toDouble() > layoutHeight.toDouble() * 0.1)) {
                        pivotY = 0f
                        scaleY = 1.1f
                    }

                }
            }

            // Other network names get no scaling, only this add with -1 for both sides, meaning
            // match parent.
            adContainer.addView(owner.gdtInflateView_feed, ViewGroup.LayoutParams(-1, -1))

        } catch (e: Exception) {
            owner.failPlatform("pro.elrevio.ad.AdSdkS_jhg.showFeed:异常", "2")
            e.printStackTrace()
        }
    }
}
