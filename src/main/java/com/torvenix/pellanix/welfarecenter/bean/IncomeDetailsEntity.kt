/*
 * One income record: nickname, creation time, month label, and the rebate amount as an integer and
 * as display text.
 */
package com.torvenix.pellanix.welfarecenter.bean

class IncomeDetailsEntity {
    /**
     * createTime : 2019年12月25日 13:59
     * rebateAmount : 40
     * dateStr : 2019年12月
     * rebateAmountStr : 0.40
     */
    var nickname: String? = null
    var createTime: String? = null
    var rebateAmount = 0
    var dateStr: String? = null
    var rebateAmountStr: String? = null
}
