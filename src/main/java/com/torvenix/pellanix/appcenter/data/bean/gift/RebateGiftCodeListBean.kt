/*
 * A page of rebate gift codes; total stays null when it is not supplied.
 */
package com.torvenix.pellanix.appcenter.data.bean.gift

import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean

class RebateGiftCodeListBean {

    var rebatePropsInfo: List<RebateGiftCodeBean>? = null
    var total: Int? = null

}
