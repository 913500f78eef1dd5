/*
 * Response of integer status, message and plain-string content; only status is non-null.
 */
package com.torvenix.pellanix.basecommons.bean

class StrResultEntity {
    var status = 0
    var msg: String? = null
    var content: String? = null
}
