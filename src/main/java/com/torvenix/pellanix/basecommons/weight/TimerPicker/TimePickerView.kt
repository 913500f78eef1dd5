package com.torvenix.pellanix.basecommons.weight.TimerPicker

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import java.util.Calendar
import java.util.Date

/**
 * 时间选择器: picks a date (Type.YEAR_MONTH_DAY) in the platform's date dialog, whose confirm and
 * cancel buttons take the given colours, and hands the picked day to the listener.
 */
class TimePickerView private constructor(private val builder: Builder) {

    enum class Type { YEAR_MONTH_DAY }

    fun interface OnTimeSelectListener {
        fun onTimeSelect(date: Date, v: View?)
    }

    fun show() {
        val today = Calendar.getInstance()
        val dialog = DatePickerDialog(builder.context, { _, year, month, day ->
            val picked = Calendar.getInstance()
            picked.clear()
            picked.set(year, month, day)
            builder.listener.onTimeSelect(picked.time, null)
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.maxDate = today.timeInMillis
        dialog.show()
        builder.submitColor?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(it) }
        builder.cancelColor?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(it) }
    }

    class Builder(val context: Context, val listener: OnTimeSelectListener) {
        var type: Type = Type.YEAR_MONTH_DAY
        var submitColor: Int? = null
        var cancelColor: Int? = null

        fun setType(type: Type) = apply { this.type = type }
        fun setSubmitColor(color: Int) = apply { submitColor = color }
        fun setCancelColor(color: Int) = apply { cancelColor = color }
        fun build() = TimePickerView(this)
    }
}
