/*
 * Maps the platform chosen by AdSdkTypeUtil onto the owner, recording showPlatform as "1" or "2"
 * before starting the matching load.
 */
package pro.elrevio.ad

import pro.elrevio.ad.bean.AdSdkConfigBean
import pro.elrevio.ad.util.AdSdkTypeUtil

class LoadPlatformListener(
    private val sConfig: AdSdkConfigBean.Data,
    private val owner: AdSdkS_jhg
) : AdSdkTypeUtil.OnShowWhichPlatformLis {
    override fun onPlatform1() {
        owner.showPlatform = "1"

        owner.loadJhgSplash(sConfig)
    }

    override fun onPlatform2() {
        owner.showPlatform = "2"

        owner.loadJhgSplashFeed(sConfig)
    }

    /**
     * Platform 3 leaves the owner untouched.
     */
    override fun onPlatform3() {
    }

    override fun onFailed(reason: String) {
        // The given reason is dropped; a fixed failure text is reported instead.
        owner.onComplete(false, "pro.elrevio.ad.AdSdkS_jhg.load:onFailed")
    }
}
