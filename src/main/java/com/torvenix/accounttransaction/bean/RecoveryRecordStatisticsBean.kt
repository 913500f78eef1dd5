/*
 * Recovery statistics totals, with every amount held as Long and the counts as Int.
 */
package com.torvenix.accounttransaction.bean

class RecoveryRecordStatisticsBean {
    var totalChildUserId = 0
    var totalExpensesAmount: Long = 0 //回购  开支总金额
    var totalIncomeAmount: Long = 0 //回收 收入总金额
    var totalRecycleAccount = 0
    var totalRecycleAmount: Long = 0 //所有回收类型的收入总金额

    /**
     * Widens an Int to Long so callers holding an Int total can still set the Long field; 500 is
     * stored as 500L.
     */
    fun setTotalIncomeAmount(totalIncomeAmount: Int) {
        this.totalIncomeAmount = totalIncomeAmount.toLong()
    }
}
