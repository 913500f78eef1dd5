/*
 * Holds one card record whose numeric amount and text amountStr are set independently of each
 * other.
 */
package com.torvenix.pellanix.welfarecenter.bean

class UserCardInfo {
    var amount = 0
    var fundCardType = 0
    var expireTime: String? = null
    var receiveStatus = 0
    var amountStr: String? = null
}
