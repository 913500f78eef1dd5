/*
 * Groups a list of BmCardBean and a list of CashCouponBean, each with its own total count.
 */
package com.torvenix.pellanix.usercenter.bean.cashflow

class CardWrapBean {
    var bmbCards: List<BmCardBean>? = null
    var vouchers: List<CashCouponBean>? = null
    var voucherTotal // 满减券总数
            = 0
    /**
     * Both totals are plain fields that nothing here keeps equal to the list sizes.
     */
    var bmbCardTotal // 兑换券总数
            = 0
}
