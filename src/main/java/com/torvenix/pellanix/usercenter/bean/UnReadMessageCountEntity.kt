/*
 * Holds an unread-message count, defaulting to 0, with a request-success flag.
 */
package com.torvenix.pellanix.usercenter.bean

class UnReadMessageCountEntity(
    var isRequestSuccess: Boolean
) {

    var content: Int = 0

}
