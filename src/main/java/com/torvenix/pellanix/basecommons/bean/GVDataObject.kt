/*
 * Generic wrapper of a message, a state string and a nullable payload of type T.
 */
package com.torvenix.pellanix.basecommons.bean

class GVDataObject<T> {
    var msg: String? = null

    var state: String? = null

    var data: T? = null
}
