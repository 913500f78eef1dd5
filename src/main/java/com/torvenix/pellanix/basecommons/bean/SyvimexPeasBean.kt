/*
 * Plain holder of four Int fields, each starting at zero.
 */
package com.torvenix.pellanix.basecommons.bean

class SyvimexPeasBean {
    var amount = 0
    var id = 0
    var totalAmount = 0
    var userId = 0
}
