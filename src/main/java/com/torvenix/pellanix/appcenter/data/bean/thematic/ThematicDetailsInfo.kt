/*
 * Mutable fields, defaulting to 0 or null: id, name, describe, backgroundUrl, dataId.
 */
package com.torvenix.pellanix.appcenter.data.bean.thematic

class ThematicDetailsInfo {
    var id: Int = 0
    var name: String? = null
    var describe: String? = null
    var backgroundUrl: String? = null
    var dataId: Int = 0
}
