/*
 * Serializable record with its own id, a parentId reference, a category id and display strings.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class GameCharacteristicEntity:Serializable {
    var customCategoryId: Int = 0
    var name: String? = null
    var id: Int = 0
    var parentId: Int = 0
    var showLocation: String? = null
}
