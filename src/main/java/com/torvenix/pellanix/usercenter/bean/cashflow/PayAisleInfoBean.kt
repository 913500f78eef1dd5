package com.torvenix.pellanix.usercenter.bean.cashflow

import java.io.Serializable

/**
 * Only the outer bean is declared Serializable; the nested ContentBean and ChannelSwitches types
 * are not.
 */
class PayAisleInfoBean : Serializable {

    var content: ContentBean? = null
    var status: Int = 0
    var msg: String? = null

    /**
     * As an inner class, each ContentBean instance holds a reference to its enclosing
     * PayAisleInfoBean.
     */
    inner class ContentBean {

        var appRechargeSwitch: String? = null
        var channelSwitches: List<ChannelSwitches>? = null

        inner class ChannelSwitches {

            var id: Int = 0
            var code: String? = null
            var name: String? = null
            var switchFlag: Int = 0
        }
    }

}
