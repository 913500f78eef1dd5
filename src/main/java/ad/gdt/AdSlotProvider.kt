/*
 * Declares the contract for one ad source: it is attached to a context, shows startup,
 * interstitial and splash ads, reports the outcome through fail, success, click and close lambdas,
 * and exposes the loaded and interstitial flags as get/set pairs.
 */
package ad.gdt

import android.content.Context
import android.view.ViewGroup

interface AdSlotProvider: AdAdapter {
    companion object {
        const val DEFAULT_TIMEOUT = 4000
    }

    fun getSource(): String

    fun attach(index: Int, activity: Context)

    fun showStartupAd(
        group: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit,
        close: () -> Unit
    )

    fun showInsertAd(fail: () -> Unit, success: () -> Unit, click: () -> Unit)

    fun showSplash(
        group: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit,
        close: () -> Unit
    )

    fun setLoaded(value: Boolean)

    fun closeFullScreenAd()

    fun isLoaded(): Boolean

    fun release()

    /** True when the MOD startup ad is shown as an interstitial. */
    fun isUseInterstitial(): Boolean

    fun setUseInterstitial(value: Boolean)
    fun getDefaultAdId(): String
}
