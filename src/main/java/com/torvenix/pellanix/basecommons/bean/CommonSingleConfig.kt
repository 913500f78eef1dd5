/*
 * Holds one key, value and name, each null until set.
 */
package com.torvenix.pellanix.basecommons.bean

class CommonSingleConfig {
    var key: String? = null
    var value: String? = null
    var name: String? = null
}
