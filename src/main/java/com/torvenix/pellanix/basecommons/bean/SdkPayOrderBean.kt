/*
 * Models a response with an integer status, a message and a nullable ContentBean whose fields
 * describe a payment order, including order numbers, amount, notify address and signature.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

class SdkPayOrderBean : Serializable {
    var status = 0
    var msg: String? = null
    var content: ContentBean? = null

    class ContentBean {
        var appId: String? = null                       //应用id
        var orderNo: String? = null                     //我方订单号
        var bmbOrderNo: String? = null                  //魔币订单号
        var amount = 0                                  //金额
        var notifyUrl: String? = null                   //回调通知地址
        var signature: String? = null                   //签名

        /**
         * This field and attach are non-null and default to an empty string, unlike the nullable
         * fields above.
         */
        var accountOrderNo: String = ""                  //充值账户

        var attach: String = ""                         //自定义透传参数

    }
}
