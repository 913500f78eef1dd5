/*
 * Serializable link between a tag and an app with an ordering value; names default to empty.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class TagAppTop : Serializable {
    var tagId: Int = 0
    var tagName: String? = ""
    var appId: Long = 0
    var order: Int = 0
    var gameTagName: String? = ""
}
