package com.torvenix.accounttransaction.bean

/**
 * 游戏最新参与抽宝记录
 */
class TreasureRecordBean {
    var id = 0
    var buyTreasureNumber = 0
    var gameId = 0
    var goodsId = 0
    /**
     * Starts at -1, not 0, so a record whose status was never set is distinct from any status code
     * 0 or above.
     */
    var treasureStatus = -1
    var status = 0
    var gameName: String? = null
    var thumbnail: String? = null
    var tradeTitle: String? = null
    var remark: String? = null
    var drawTime: String? = null
    var luckyCode: String? = null
    var goodsNo: String? = null

}
