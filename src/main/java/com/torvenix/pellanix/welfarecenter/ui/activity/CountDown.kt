/*
 * Drives the header countdown on the earn-beans screen with a CountDownTimer that ticks once per
 * second. Each tick writes the days and a time string into the activity's header binding. When the
 * timer finishes, it clears the activity's timer reference and its pending and boost flags. It
 * then hides the countdown views and tells the daily task adapter to drop its countdown.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View

class CountDown(
    private val millis: Long,
    private val activity: EarnBeansCenterActivity
) : CountDownTimer(millis, 1000L) {

    // Shows the remaining days and a zero-padded "hh : mm : ss" countdown
    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        var remaining = millisUntilFinished
        // Example: 90,061,000 ms gives 1 day, leaving 3,661,000. That becomes hours "01", then
        // 61,000, mins "01", then 1,000, seconds "01".
        val days = remaining / (1000 * 60 * 60 * 24)
        remaining -= days * (1000 * 60 * 60 * 24)
        var hours = (remaining / (1000 * 60 * 60)).toString()
        if (java.lang.Long.parseLong(hours) < 10)
            hours = "0$hours"
        // Parsing the padded string back ("01" to 1) keeps the zero padding from affecting the
        // subtraction.
        remaining -= hours.toLong() * (1000 * 60 * 60)
        var mins = (remaining / (1000 * 60)).toString()
        if (java.lang.Long.parseLong(mins) < 10)
            mins = "0$mins"
        remaining -= mins.toLong() * (1000 * 60)
        var seconds = (remaining / 1000).toString()
        if (java.lang.Long.parseLong(seconds) < 10)
            seconds = "0$seconds"
        // If the binding or the header binding is null, the text update is skipped without error.
        activity.binding?.taskCenterHeadBinding?.dayText?.text = days.toString()
        activity.binding?.taskCenterHeadBinding?.countDownText?.text = "$hours : $mins : $seconds"
    }

    override fun onFinish() {
        activity.countDownTimer = null
        activity.isActivityPending = false
        activity.rewardBoostActive = false
        activity.binding?.taskCenterHeadBinding?.countDownLayout?.visibility = View.GONE
        activity.binding?.taskCenterHeadBinding?.countDownIcon?.visibility = View.GONE
        activity.dailyTaskAdapter.updateCountDown(false, "", "", "")
    }
}
