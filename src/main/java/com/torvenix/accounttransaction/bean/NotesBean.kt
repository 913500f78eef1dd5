/*
 * A note made of nullable text content and a nullable image string.
 */
package com.torvenix.accounttransaction.bean

class NotesBean {
    var content:String? = null
    var image:String? = null
}
