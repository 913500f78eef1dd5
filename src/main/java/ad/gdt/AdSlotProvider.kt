package ad.gdt

import android.content.Context
import android.view.ViewGroup

interface AdSlotProvider: AdAdapter {
    companion object {
        /**
         * Shared timeout value for implementers; nothing in this interface gives its unit or uses
         * it.
         */
        const val DEFAULT_TIMEOUT = 4000
    }

    fun getName(): String

    fun attach(index: Int, activity: Context)

    fun loadSplashAd(
        group: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit,
        close: () -> Unit
    )

    fun loadFullScreenAd(fail: () -> Unit, success: () -> Unit, click: () -> Unit)

    fun showSplashAd(
        group: ViewGroup?,
        fail: () -> Unit,
        success: () -> Unit,
        click: () -> Unit,
        close: () -> Unit
    )

    fun setLoaded(value: Boolean)

    /**
     * Implementations decide what closing means; GroMoreAd finishes the top activity.
     */
    fun closeFullScreenAd()

    fun isLoaded(): Boolean
    fun getDefaultAdId(): String
}
