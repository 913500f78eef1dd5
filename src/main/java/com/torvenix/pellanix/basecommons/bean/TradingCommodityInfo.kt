/*
 * Holds an order number and its status, both nullable strings.
 */
package com.torvenix.pellanix.basecommons.bean

class TradingCommodityInfo {
    var orderNo: String? = null      //订单号
    var status: String? = null   //订单状态
}
