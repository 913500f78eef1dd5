/*
 * Holds one treasure item of a paged list, and the per-term header rows built from it, for a
 * multi-type list adapter keyed by itemType. transform groups a fetched page by term number,
 * inserts header copies, and tags each item WAITING or CLOSE_OR_OPEN. updateInfo later refreshes
 * an item from a detail response with the same tagging rule. progress turns the remaining shares
 * into a sold percentage.
 */
package com.torvenix.accounttransaction.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

class TakeTreasureBean : MultiItemEntity, Cloneable {
    var productId: Long? = null
    var gameId: Long? = null
    var gameInfo: String = ""
    var goodsId: Long? = null
    var childUserId: Int? = null
    var goodsNo: String = ""
    var sysFlag: Int = 0
    var price: Int? = null  //价格
    var priceStr: String = ""  //价格
    var tradeTitle: String = ""  //名称
    var productDesc: String = ""
    var createTime: String = ""
    var status: Int = -1// 审核状态
    var platformId: Long? = null
    var id: Long = 0
    var limitNum: Int = 0
    var level: Int = 0
    var countdown: Long = 0  // 剩余时间
    var buyTreasureNum: Int = 0  // 购买次数
    var buyStatus: Int = 0  // 是否购买过：0 否 1 是
    var remainNum: Int = 0   // 剩余份数
    var treasureNumber: Int = 0   // 总宝藏份数
    var treasureStatus: Int = -1// 宝藏状态：0 未开启
    var closeReason: String = ""
    var luckyCode: String = ""// 中奖码
    var termNo: Long = 0// 宝藏期号
    var userId: Long = 0
    var endStatus: Int = 0
    var endTime: String = ""
    var verifyType: Int = 0
    var gameName: String = ""
    var avatar: String = ""
    var nickname: String = ""
    var buyTreasureNumber: Int = 0
    var gameServiceInfo = ""
    var processingTerm: Int = 0
    var treasureEndTime: String? = null
    var thumbnail: String = ""
    var totalRechargeStr: String = ""
    /**
     * Percentage of shares sold, from 0 to 100 while remainNum lies within the total. The float
     * ratio is formatted to at most two decimals, parsed back and rounded. Example: 3 shares with
     * 1 remaining gives 66.666…, which is formatted as 66.67 and returned as 67.
     */
    val progress: Int
        get() {
            // Zero total gives 0; a sold-out term (zero remaining) computes to
            // 100.
            return if (treasureNumber == 0) {
                0
            } else {
                val nf = NumberFormat.getNumberInstance(Locale.CHINA)
                nf.maximumFractionDigits = 2
                val percent = (treasureNumber - remainNum).toFloat() / treasureNumber.toFloat() * 100
                val result = nf.format(percent.toDouble())
                result.toFloat().roundToInt()
            }
        }

    /**
     * Identity is goodsId, termNo and itemType, so a header never equals an item of the same term.
     * hashCode leaves out itemType, which still gives equal objects equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != TakeTreasureBean::class.java)
            return false
        val bean = other as TakeTreasureBean
        return goodsId == bean.goodsId && termNo == bean.termNo && itemType == bean.itemType
    }

    override fun hashCode(): Int {
        // A null goodsId hashes to 0 through Kotlin's nullable hashCode.
        var result = goodsId.hashCode()
        result = 31 * result + termNo.hashCode()
        return result
    }

    companion object {
        const val HEADER = 100
        const val WAITING = 101
        const val CLOSE_OR_OPEN = 102


        // 按期号分组，每一期前插入一个 HEADER 项
        fun transform(
            dataList: MutableList<TakeTreasureBean>,
            last: TakeTreasureBean?
        ): MutableList<TakeTreasureBean> {
            // Seeding from the previous page's last item lets a term that continues across pages
            // keep a single header. With no previous item, items of term 0 at the start get no
            // header.
            var lastTermNo = last?.termNo ?: 0
            val outList = mutableListOf<TakeTreasureBean>()
            dataList.forEach {
                // A header is inserted only where the term changes between neighbours. Terms 5, 5,
                // 6 after a last item of term 5 give item, item, header 6, item. A term that
                // appears again later gets a second header.
                if (lastTermNo != it.termNo) {
                    // The header copies the term-level fields from the first item of its term and
                    // leaves goodsId null.
                    val header = TakeTreasureBean().apply {
                        setType(HEADER)
                        endStatus = it.endStatus
                        verifyType = it.verifyType
                        termNo = it.termNo
                        level = it.level
                        countdown = it.countdown
                        endTime = it.endTime
                        buyTreasureNum = it.buyTreasureNum
                        limitNum = it.limitNum
                        treasureStatus = it.treasureStatus
                        processingTerm = it.processingTerm
                        buyStatus = it.buyStatus
                    }
                    lastTermNo = it.termNo
                    outList.add(header)
                }
                // Items are retagged in place, so the caller's objects are changed as well as
                // returned.
                if (it.treasureStatus != 0) {
                    it.setType(CLOSE_OR_OPEN)
                } else {
                    it.setType(WAITING)
                }
                outList.add(it)
            }
            return outList
        }
    }

    /**
     * Starts at 0, which matches none of the three row types until transform, updateInfo or
     * setType assigns one.
     */
    override var itemType: Int = 0

    fun setType(type: Int) {
        this.itemType = type
    }

    fun updateInfo(detailBean: TreasureDetailBean) {
        verifyType = detailBean.verifyType
        // Derived from the purchase count rather than copied: any positive count means bought.
        buyStatus = if (detailBean.buyTreasureNum > 0) 1 else 0
        treasureStatus = detailBean.treasureStatus
        closeReason = detailBean.closeReason
        luckyCode = detailBean.luckyCode
        avatar = detailBean.avatar
        nickname = detailBean.awardWinner
        treasureNumber = detailBean.treasureNumber
        buyTreasureNum = detailBean.buyTreasureNum
        remainNum = detailBean.remainNum
        closeReason = detailBean.closeReason
        // Uses the same rule as transform, so a refreshed item switches between the waiting and
        // closed-or-open rows when its status changes.
        val type = if (detailBean.treasureStatus != 0) {
            CLOSE_OR_OPEN
        } else {
            WAITING
        }
        setType(type)
    }


    /**
     * Shallow copy through Object.clone, which is permitted because the class implements
     * Cloneable. Field values are copied as they stand.
     */
    public override fun clone(): TakeTreasureBean {
        return super.clone() as TakeTreasureBean
    }
}
