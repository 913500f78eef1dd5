/*
 * Serializable holder for two word strings, packageNameLow and a Long shelvesTime defaulting to
 * zero.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class SearchInfoEntity: Serializable {
    var correlativeWord: String? = null
    var associationalWord: String? = null
    var packageNameLow: String? = null
    var shelvesTime: Long = 0L
}
