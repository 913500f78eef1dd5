/*
 * Event payload identifying a goods entry and its list position.
 */
package com.torvenix.pellanix.basecommons.eventbus.transaction

class TreasureCloseEvent {
    var goodNo: String = "" //记录关闭弹窗所对应的商品goodNo
    var itemPosition = 0
}
