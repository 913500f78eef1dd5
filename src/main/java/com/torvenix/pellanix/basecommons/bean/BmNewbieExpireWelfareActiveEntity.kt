/*
 * Serializable envelope holding a status code, a message and optional newbie-welfare content.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class BmNewbieExpireWelfareActiveEntity : Serializable {
    var content: BmNewbieExpireWelfare? = null
    var msg: String? = null
    var status: Int = 0

}
