package app.util

import app.config.view.callback.AdapterProvider

/**
 * The list adapter provider that the trading part hands in at the start (BmApplication registers
 * its AtHomeAdapterProvider); the app details' transaction tab builds its goods list from it, and
 * has no list while none is registered.
 */
object AdapterProviderHolder {
    private var registered: AdapterProvider? = null

    fun register(provider: AdapterProvider) {
        registered = provider
    }

    fun provider(): AdapterProvider? = registered
}
