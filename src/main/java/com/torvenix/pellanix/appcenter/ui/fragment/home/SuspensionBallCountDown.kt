/*
 * A countdown timer that ticks once per second for millis milliseconds and writes the remaining
 * time as h:mm:ss into the fragment's countdown text view. When it finishes, it clears the
 * fragment's countDownTimer reference, shows the float ball image if suspension ball info is
 * present, and hides the countdown view. The binding is cast as nullable, so a tick or finish
 * after the binding is gone leaves the view untouched.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import app.download.task.AppChecks
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeRecommendBinding

class SuspensionBallCountDown(private val millis: Long, private val fragment: HomeRecommendFragment) :
    CountDownTimer(millis, 1000) {


    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // For example, 3,725,000 ms gives hour 1, minute 2 and second 5, shown as 1:02:05. Only
        // minutes and seconds are zero-padded, not the hour.
        val hour = millisUntilFinished / (1000 * 60 * 60)
        val minute = (millisUntilFinished - hour * 60 * 60 * 1000) / (1000 * 60)
        val strMinute = if(minute < 10) "0$minute" else "$minute"
        val second = (millisUntilFinished - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000
        val strSecond = if(second < 10) "0$second" else "$second"
        (fragment.baseBinding as FragmentHomeRecommendBinding?)?.tvCountDown?.text =
            "$hour:$strMinute:$strSecond"
    }

    override fun onFinish() {
        fragment.countDownTimer = null
        if (AppChecks.isNotEmpty(fragment.suspensionBallInfo)) {
            fragment.showFloatBallImage(fragment.suspensionBallInfo?.icon)
        }
        (fragment.baseBinding as FragmentHomeRecommendBinding?)?.tvCountDown?.visibility = View.GONE
    }

}
