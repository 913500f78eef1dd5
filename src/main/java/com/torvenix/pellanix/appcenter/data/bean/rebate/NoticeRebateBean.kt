/*
 * Pairs a read flag with the rebate gift codes shown in a notice.
 */
package com.torvenix.pellanix.appcenter.data.bean.rebate

class NoticeRebateBean {
    /**
     * 默认值：false
     */
    var isReadFlag: Boolean = false
    var rebatePropsVos: List<RebateGiftCodeBean>? = null
}
