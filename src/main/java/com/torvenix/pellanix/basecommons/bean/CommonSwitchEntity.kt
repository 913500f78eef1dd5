/*
 * Mutable switch record whose string fields start null and whose timestamp starts at zero.
 */
package com.torvenix.pellanix.basecommons.bean

class CommonSwitchEntity {
    var key: String? = null
    var value: String? = null
    var serverCurrentTimeMillis: Long = 0
    var name: String? = null
    var encrypt: String? = null
}
