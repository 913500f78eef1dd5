/*
 * Wraps a server reply, and data() returns content only when status equals AppConfig.SUCCESS;
 * every other status throws ApiException with the reply's msg and status.
 */
package com.torvenix.pellanix.basecommons.network

import app.config3.AppConfig

class ApiResponse<T> {
    var status: Int = 0
    var msg: String = ""
    var content: T? = null
    fun data(): T {
        when (status) {
            AppConfig.SUCCESS -> @Suppress("UNCHECKED_CAST") return content as T
            -1001 -> throw ApiException(msg, status)
            -1 -> throw ApiException(msg, status)
            // For 40100, tokenFail runs before the throw, so the login redirect starts even if the
            // caller catches the exception.
            40100 -> {
                tokenFail()

                throw ApiException(msg, status)
            }
            else -> throw ApiException(msg, status)
        }
    }
}
