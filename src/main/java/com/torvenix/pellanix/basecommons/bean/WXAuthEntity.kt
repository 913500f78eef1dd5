/*
 * Holds an authorization result as mutable fields, with an expiry of 0 and null strings until they
 * are assigned.
 */
package com.torvenix.pellanix.basecommons.bean

class WXAuthEntity {
    var expirationTime: Long = 0
    var accessToken: String? = null
    var openId: String? = null
    var unionId: String? = null
    var token: String? = null
}
