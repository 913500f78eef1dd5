/*
 * Serializable username and password pair; the no-argument constructor sets both to null.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class SimpleUser(var username: String?, var password: String?) : Serializable {
    var timeSort: String? = null

    constructor() : this(null, null)
}
