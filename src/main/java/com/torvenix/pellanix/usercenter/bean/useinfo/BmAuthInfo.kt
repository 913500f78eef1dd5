/*
 * Wraps a single nullable code string, which stays null until assigned.
 */
package com.torvenix.pellanix.usercenter.bean.useinfo

class BmAuthInfo {
    var code: String? = null
}
