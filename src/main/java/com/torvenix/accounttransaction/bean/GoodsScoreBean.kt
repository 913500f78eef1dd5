/*
 * Mutable holder for goods rating data: counts and descriptions for each star level from one to
 * five, totals, an Int average and a separate string average, all defaulting to zero or empty.
 */
package com.torvenix.accounttransaction.bean

class GoodsScoreBean {
    var averageScore:Int = 0
    var commentTotalNum:Int = 0
    var fiveStarDescription :String = ""
    var fiveStarNum:Int = 0
    var fourStarDescription :String = ""
    var fourStarNum:Int = 0
    var goodsId:Int = 0
    var oneStarDescription :String = ""
    var oneStarNum:Int = 0
    var showAverageScore :String = ""
    var star:Int = 0
    var starTotalNum:Int = 0
    var threeStarDescription :String = ""
    var threeStarNum:Int = 0
    var twoStarDescription :String= ""
    var twoStarNum:Int = 0
    var userId:Int = 0
}
