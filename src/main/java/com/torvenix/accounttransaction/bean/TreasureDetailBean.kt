/*
 * Holds one treasure-draw item's data and turns it into values a UI can bind to. The raw fields
 * are plain mutable properties. Derived properties map treasureStatus (0 in progress, 1 drawn, 2
 * closed) and buyTreasureNum to text and View visibility constants, reading strings through the
 * shared application context. tvCountDown is LiveData that observers can watch for countdown text.
 */
package com.torvenix.accounttransaction.bean

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class TreasureDetailBean {

    /**
     * Marked transient so serialization, such as Gson's default handling, skips the application
     * context; it is taken from BaseApplication when the bean is constructed.
     */
    @Transient
    val context: Application = BaseApplication.getBaseApplication()

    var id = 0

    var verifyType = 0

    var numberA: Long  = 0

    var numberB: Long  = 0

    var buyTreasure: String = ""

    var avatar: String = ""

    var luckyCode: String = ""

    var productDesc: String = ""

    var timeToWin: String = ""

    var treasureStatus = 0

    var currentVipLevel = 0

    var price = 0

    var treasureNumber = 0

    var remainNum = 0

    var buyTreasureNum = 0

    var winningStatus: Int = 0

    var winBuyTreasureNum = 0

    var appId = 0

    var appInfo: AppInfoDTO? = null

    var goodsScreenshotsList: List<ImageBean>? = null

    var tradeTitle: String = ""
        get() {
            // Strips every whitespace run from the stored title on each read, leaving the field
            // itself unchanged; for example "Gold  Pack\n" reads back as "GoldPack".
            val pattern: Pattern = Pattern.compile("\\s*|\t|\r|\n")  //去除空格 制表符 回车 换行
            val matcher: Matcher = pattern.matcher(field)
            return matcher.replaceAll("")
        }

    var userTreasureRecordList: List<UserTreasureRecordListDTO>? = null

    var childUserId = 0

    var childUserName: String = ""

    var childUserCreateDays = 0

    var totalRechargeStr: String = ""

    var countdown: Long  = 0

    var endTimeStr: String = ""

    var goodsNo: String = ""

    var gameServiceInfo: String = ""

    //region 页面显示的字段
    //拥有码
    var buyTreasureList: String = ""

    //开奖结果
    var awardWinner: String = ""

    //关闭原因
    var closeReason: String = ""

    //倒计时
    val tvCountDown = MutableLiveData<String>()

    /**
     * Nested app description: the outer id sits beside an AppDTO that carries the icon, name and
     * imei.
     */
    class AppInfoDTO {
        var app: AppDTO? = null

        var id = 0

        class AppDTO {
            var id = 0

            var icon: String = ""

            var imei: String = ""

            var name: String = ""
        }
    }

    /**
     * One participant entry in userTreasureRecordList, giving who joined, how many codes they hold
     * and when.
     */
    class UserTreasureRecordListDTO {
        var avatar: String = ""

        var nickname: String = ""

        var userId = 0

        var codeNum = 0

        var joinTime: String = ""
    }

    val progress: Int
        get() {
            var nf: NumberFormat = NumberFormat.getNumberInstance(Locale.CHINA)
            nf.maximumFractionDigits = 2
            var result: String
            // Sold share as a percentage, rounded to two decimals and then to a whole number. For
            // example, with treasureNumber 30 and remainNum 10, 20/30*100 = 66.666… formats as
            // "66.67", which rounds to 67.
            result = nf.format((treasureNumber - remainNum).toFloat() / treasureNumber * 100f)
            return Math.round(result.toFloat())
        }

    //按钮文字
    val btnTreasureText: MutableLiveData<String> by lazy {
        // Runs once, on first access, because of the lazy delegate, so later treasureStatus
        // changes do not update this LiveData. Non-VIP users in status 0 get the become-VIP prompt
        // instead, and unknown statuses give an empty string.
        val str: String = when (treasureStatus) {
            0 -> {
                if (currentVipLevel > 0) {
                    context.getString(R.string.str_treasure_now)
                } else {
                    context.getString(R.string.str_become_vip_immediately)
                }
            }

            1 -> {
                context.getString(R.string.treasure_draw)
            }

            2 -> {
                context.getString(R.string.treasure_closed)
            }

            else -> {
                ""
            }
        }
        MutableLiveData(str)
    }

    //状态大字
    val tvBigStatusText: String
        get() = context.getString(R.string.str_treasure, when (treasureStatus) {
            // Unlike the button text, this getter is evaluated on every read, and the chosen
            // status word is formatted into str_treasure.
            0 -> context.getString(R.string.treasure_process)
            1 -> context.getString(R.string.treasure_draw)
            2 -> context.getString(R.string.treasure_closed)
            else -> ""
        })


    //是否显示未参与布局
    val showNotJoinView: Int
        get() = if (buyTreasureNum>0) View.GONE else View.VISIBLE


    //是否显示已参与布局
    val showJoinView: Int
        get() = if (buyTreasureNum>0) View.VISIBLE else View.GONE

    //区间展示
    val showProcessView: Int
        get() = if (treasureStatus==0) View.VISIBLE else View.GONE


    //开奖展示
    val showOpenAwardView: Int
        get() = if(treasureStatus==1) View.VISIBLE else View.GONE


    //关闭展示
    val showCloseView: Int
        get() = if(treasureStatus==2) View.VISIBLE else View.GONE

}
