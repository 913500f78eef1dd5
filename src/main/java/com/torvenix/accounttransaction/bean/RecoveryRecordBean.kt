/*
 * One recovery record: names, a creation time already formatted as a string, and two Long
 * recovered amounts.
 */
package com.torvenix.accounttransaction.bean

class RecoveryRecordBean {
    var childName: String? = null
    var createTimeStr: String? = null
    var gameName: String? = null
    var id = 0
    var recycleBmbAmount: Long = 0 //回收元宝
    var recycleCardAmount: Long = 0 //回收点卡
}
