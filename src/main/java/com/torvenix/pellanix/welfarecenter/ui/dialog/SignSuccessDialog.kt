/*
 * Builds a sign-in success popup on BaseDialog, with a view binding as its content. Chained
 * setters, each returning the dialog, make optional rows visible and fill them: a subtitle, the
 * available beans, a coin card count, a weekly or monthly card hint and a video reward button.
 * Both the close view and the reward button ignore repeat taps within 1000 ms. The reward button
 * passes the dialog to a listener that is read at click time, so setClickListener may be called
 * after construction.
 */
package com.torvenix.pellanix.welfarecenter.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.dialog2.BaseDialog
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo
import com.torvenix.pellanix.usercenter.databinding.DialogSignSuccessfullyPopBinding

class SignSuccessDialog :BaseDialog{

    private val binding: DialogSignSuccessfullyPopBinding
    /**
     * This is null until setClickListener is called, and while it is null a tap on the reward
     * button does nothing.
     */
    private var clickListener: ((DialogInterface) -> Unit)? = null
    constructor(context: Context?) : super(context){

        binding = DialogSignSuccessfullyPopBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        setContentView(contentView)
        binding.viewClose.clickNoRepeat(1000L) {
            dismiss()
        }
        binding.tvRewardDoubleTake.clickNoRepeat(1000L) {
            // Inside the constructor, this refers to the dialog itself, so the listener can
            // dismiss it through DialogInterface.
            clickListener?.invoke(this)
        }
    }

    fun setSubtitle( subtitle: String?):SignSuccessDialog{
        binding.tvSignBeans.visibility = View.VISIBLE
        binding.tvSignBeans.text = subtitle
        return this
    }

    fun setAvailableBeans(availableBeans: String?): SignSuccessDialog {
        binding.tvSignAvailableBeans.visibility = View.VISIBLE
        // Fills the available_beans string resource, used as a format template, with the given
        // value.
        binding.tvSignAvailableBeans.text = String.format(context.resources.getString(R.string.available_beans), availableBeans)
        return this
    }

    @SuppressLint("SetTextI18n")
    fun setVideoReward(video: TaskRefIncentiveVideo?): SignSuccessDialog {
        if (video != null) {
            // Only the rules "add" and "multiply" change the button text. Any other rule keeps the
            // layout's text but still shows the button.
            when {
                TextUtils.equals("add", video.videoRewardRule) ->{
                    // With the "add" rule the value goes through toInt() before display. The
                    // "multiply" branch prints it unconverted.
                    binding.tvRewardDoubleTake.text = "额外+${video.ruleCardinalNumber.toInt()}八门豆"
                }
                TextUtils.equals("multiply", video.videoRewardRule) -> {
                    binding.tvRewardDoubleTake.text = "\u00D7${video.ruleCardinalNumber}倍领取八门豆"
                }
            }
            binding.tvRewardDoubleTake.visibility = View.VISIBLE
        }else{
            // A missing video config hides the reward button entirely.
            binding.tvRewardDoubleTake.visibility = View.GONE
        }
        return this
    }

    fun setClickListener(clickListener: (DialogInterface) -> Unit): SignSuccessDialog {
        this.clickListener = clickListener
        return this
    }


    @SuppressLint("SetTextI18n")
    fun setCouponCount(couponCount: Int):SignSuccessDialog {
        binding.tvSignCard.visibility = View.VISIBLE
        binding.tvSignCard.text = "+${couponCount}币卡"
        return this
    }


    @SuppressLint("SetTextI18n")
    fun setWeeklyMonthlyCard(weekCard: Int, monthCard: Int):SignSuccessDialog{
        // The month value is tested first. For example, week 3 and month 2 shows the completed
        // text, week 0 and month 1 also shows the completed text, and week 3 and month 1 shows
        // tomorrow's count of 3. The row is made visible in every case.
        if (monthCard == 2){
            binding.tvSignAvailableCard.visibility = View.VISIBLE
            binding.tvSignAvailableCard.text =  context.getString(R.string.weekly_monthly_card_completed)
        }else if (weekCard == 0){
            binding.tvSignAvailableCard.visibility = View.VISIBLE
            binding.tvSignAvailableCard.text =  context.getString(R.string.weekly_monthly_card_completed)
        }else{
            binding.tvSignAvailableCard.visibility = View.VISIBLE
            binding.tvSignAvailableCard.text =  "明日周卡月卡可领取${weekCard}币卡"
        }
        return this
    }

    companion object {
        fun create(context: Context?): SignSuccessDialog {
            return SignSuccessDialog(context)
        }
    }
}
