/*
 * Mutable holder of two nullable strings, a keyword and a name.
 */
package com.torvenix.pellanix.appcenter.data.bean.rivals

class RivalsTypeEntity {
    var competitiveProductKeyword: String? = null
    var competitiveProductName: String? = null
}
