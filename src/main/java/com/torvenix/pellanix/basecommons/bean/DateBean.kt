/*
 * Holds start and end times, or a status with both times null.
 */
package com.torvenix.pellanix.basecommons.bean

class DateBean(var starttime: String?, var endtime: String?) {
    var mstatus: String? = null

    constructor(status: String?) : this(null, null) {
        mstatus = status
    }
}
