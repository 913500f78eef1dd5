/*
 * Serializable pairing of one app with its nullable list of corner marks.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class InterestAppListEntity:Serializable {
    var app: AppEntity? = null

    var appCornerMarks: List<AppCornerMarkEntity>? = null
}
