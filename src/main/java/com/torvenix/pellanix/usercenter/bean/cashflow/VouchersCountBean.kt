/*
 * Carries two nullable voucher counts, both starting at 0 rather than null.
 */
package com.torvenix.pellanix.usercenter.bean.cashflow

class VouchersCountBean {
    var platformVoucherCount: Int? = 0
    var gameVoucherCount: Int? = 0
}
