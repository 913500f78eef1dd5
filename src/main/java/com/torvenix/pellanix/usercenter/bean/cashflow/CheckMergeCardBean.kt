/*
 * Holds tip text and a masterRelationId, which defaults to 0.
 */
package com.torvenix.pellanix.usercenter.bean.cashflow

class CheckMergeCardBean {
    /**
     * 直接合并提示的金额
     */
    var tipsContent: String? = null

    /**
     * 被合并的关联Id
     */
    var masterRelationId = 0
}
