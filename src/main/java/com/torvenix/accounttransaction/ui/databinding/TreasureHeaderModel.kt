/*
 * Builds the display state for a treasure-period header from a TakeTreasureBean and keeps it up to
 * date. bindTreasure is the single entry point: it fills the period title, purchase text, end-time
 * text and bubble text. For a period still running, it starts a countdown that rewrites buyInfo on
 * every tick. When that countdown finishes, it edits the same bean into a closed state and calls
 * bindTreasure again, so the header switches to its ended form by itself.
 */
package com.torvenix.accounttransaction.ui.databinding

import android.app.Application
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.accounttransaction.BR2
import app.util.CountDownHelper
import app.dialog.DialogFactory
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication

class TreasureHeaderModel : BaseObservable {
    /**
     * Held so each rebind can cancel the previous countdown before starting another; it is null
     * before any countdown starts, or when the helper returned no timer.
     */
    private var timer: CountDownTimer? = null
    var redRemindVisibility = View.VISIBLE
    var isInProgress = false
    // 购买状态
    var goVisibility = View.VISIBLE
    // 获取全局context
    private val application: Application = BaseApplication.getBaseApplication()
    // 第*期
    var periodTitle = ""
    // 购买信息提示
    var periodText = ""
    // 结束时间
    @Bindable
    var buyInfo = ""
    // 气泡信息
    private var bubbleText = ""

    constructor(mTake: TakeTreasureBean) : this() {
        bindTreasure(mTake)
    }

    constructor() : super()


    fun cancelTimer() {
        timer?.cancel()
    }

    private fun updateBuyInfo(bean: TakeTreasureBean) {
        var infoText: String
        when {
            // Branches are tested in order, so a bean with buyStatus 1 or a non-zero level always
            // shows the purchase info, even if a later branch would also match. Example: buyStatus
            // 0, level 0, verifyType 1 and processingTerm 0 hides the go button through the second
            // branch. The same bean with processingTerm 3 lands in the third branch instead.
            bean.buyStatus == 1 || bean.level != 0 -> {
                goVisibility = View.VISIBLE
                infoText =
                    application.getString(R.string.str_buy_treasure_info, bean.level, bean.buyTreasureNum, bean.limitNum)
            }
            // 升级V1参与夺宝提示
            bean.verifyType==1 && bean.processingTerm==0 -> {
                goVisibility = View.GONE
                infoText ="\u5347\u7ea7V1\u53c2\u4e0e\u593a\u5b9d"
            }

            bean.processingTerm != 0 -> {
                infoText = application.getString(R.string.str_treasure_the_period_not_join)
                goVisibility = View.GONE
            }


            else ->
            {
                goVisibility = View.VISIBLE
                infoText =
                    application.getString(R.string.str_buy_treasure_info, bean.level, bean.buyTreasureNum, bean.limitNum)

            }

        }
        periodText = infoText
    }

    private fun startCountdown(bean: TakeTreasureBean) {
        timer = CountDownHelper.newSecondCountDownTimer(bean.countdown.toLong(), object : CountDownHelper.CountDownListener {

            override fun onTick2(data: String?, millisUntilFinished: Long) {
                buyInfo = application.getString(R.string.str_end_time_suffix, data)
                notifyPropertyChanged(BR2.buyInfo)
                // Writes the remaining time back into the bean, so a later bindTreasure with this
                // bean restarts the countdown from where it stopped rather than from its first
                // value.
                bean.countdown = millisUntilFinished
            }

            override fun onFinish() {
                // When the timer finishes, the bean is moved to the closed state and bound again,
                // which refreshes every binding.
                bean.setType(TakeTreasureBean.CLOSE_OR_OPEN)
                bean.treasureStatus = 1
                // endStatus 0 makes the rebind take the ended branch, and treasureStatus 1
                // switches the bubble to the closed text.
                bean.endStatus = 0
                bean.countdown = 0
                bindTreasure(bean)
            }
        })?.apply {
            start()
        }
    }

    private fun buildBubbleText(bean: TakeTreasureBean): String {
        return if (bean.treasureStatus == 0) {
            application.getString(R.string.str_buy_treasure_bubble_processing_info, bean.level, bean.limitNum)
        } else {
            application.getString(R.string.str_buy_treasure_bubble_close_info, bean.level, bean.limitNum)
        }
    }

    /**
     * 绑定数据
     */
    fun bindTreasure(mTake: TakeTreasureBean) {
        // Stops any countdown from an earlier bind, so two timers never write buyInfo at once.
        cancelTimer()
        redRemindVisibility = if (mTake.verifyType == 1) View.VISIBLE else View.GONE
        isInProgress = mTake.endStatus == 1
        //        期数
        periodTitle = application.getString(R.string.str_period_num_suffix, mTake.termNo)
        //       购买信息提示
        updateBuyInfo(mTake)

        //       结束时间与时间戳
        if (!isInProgress) {
            // 已结束
            buyInfo = application.getString(R.string.str_ended_time_suffix, mTake.endTime)
        } else {
            startCountdown(mTake)
        }

        //        气泡信息
        bubbleText = buildBubbleText(mTake)

        // Only buyInfo is @Bindable, so a full notifyChange is needed for the plain fields.
        notifyChange()
    }

    /**
     * 显示气泡框
     */
    fun showBubbleDialog(view: View) {
        DialogFactory.showConfirmDialog(view.context, "", bubbleText, null).show()
    }


}
