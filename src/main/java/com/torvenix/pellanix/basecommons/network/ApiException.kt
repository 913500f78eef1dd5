/*
 * Carries a server error message and status code as a throwable; the message becomes the
 * throwable's message.
 */
package com.torvenix.pellanix.basecommons.network

class ApiException(val errorMsg: String, val statusCode: Int) : Throwable(errorMsg) {
    override fun printStackTrace() {
        super.printStackTrace()
    }
}
