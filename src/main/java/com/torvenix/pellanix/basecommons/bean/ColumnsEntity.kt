/*
 * Serializable column with an id, a nullable name and an app id; both ints default to 0.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class ColumnsEntity : Serializable {
    var id = 0
    var name: String? = null
    var appId = 0

}
