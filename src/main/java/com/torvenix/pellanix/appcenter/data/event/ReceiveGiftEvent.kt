/*
 * Gift event typed by a companion constant; isReceived starts false, settable afterwards.
 */
package com.torvenix.pellanix.appcenter.data.event

class ReceiveGiftEvent(var type: Int) {
    var isReceived: Boolean = false

    companion object {
        const val TYPE_RECEIVE = 1
        const val TYPE_RECHARGE_RECEIVE = 2
    }
}
