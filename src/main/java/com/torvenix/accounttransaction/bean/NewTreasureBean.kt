/*
 * Holds a new-treasure count beside a nullable list of TakeTreasureBean details.
 */
package com.torvenix.accounttransaction.bean

class NewTreasureBean {
    var newTreasureNum :Int =0
    var treasureDetailVoList:List<TakeTreasureBean>? = null
}
