package com.torvenix.pellanix.usercenter.bean.cashflow

import java.io.Serializable

/**
 * The outer bean and the nested ContentBean and ChannelSwitches types are all declared
 * Serializable.
 */
class PayAisleInfoBean : Serializable {

    var content: ContentBean? = null
    var status: Int = 0
    var msg: String? = null

    /**
     * As an inner class, each ContentBean instance holds a reference to its enclosing
     * PayAisleInfoBean.
     */
    inner class ContentBean : Serializable {

        var appRechargeSwitch: String? = null
        var channelSwitches: List<ChannelSwitches>? = null

        inner class ChannelSwitches : Serializable {

            var id: Int = 0
            var code: String? = null
            var name: String? = null
            var switchFlag: Int = 0
        }
    }

}
