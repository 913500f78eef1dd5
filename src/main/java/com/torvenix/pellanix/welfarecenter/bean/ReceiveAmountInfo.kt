/*
 * Wraps a single Int amount, which reads 0 until it is assigned.
 */
package com.torvenix.pellanix.welfarecenter.bean

class ReceiveAmountInfo {
    var amount = 0
}
