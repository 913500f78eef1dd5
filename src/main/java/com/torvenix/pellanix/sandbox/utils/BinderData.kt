/*
 * Pairs a named binder with a death recipient that, once linked and fired, removes the name from
 * the shared map and unlinks itself.
 */
package com.torvenix.pellanix.sandbox.utils

import android.os.IBinder

class BinderData(
    private val name: String,
    private val map: MutableMap<String, BinderData?>?,
    val binder: IBinder
) {
    lateinit var deathrecipient: IBinder.DeathRecipient

    init {
        deathrecipient = IBinder.DeathRecipient {
            map?.remove(name)
            binder.unlinkToDeath(deathrecipient, 0)
        }
    }
}
