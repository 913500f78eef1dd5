/*
 * Wraps a single field: the customer service QQ contact string.
 */
package com.torvenix.pellanix.welfarecenter.bean

class QQContactBean {
    var customerServiceQQ: String? = null
}
