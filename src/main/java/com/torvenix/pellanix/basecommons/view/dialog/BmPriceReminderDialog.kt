package com.torvenix.pellanix.basecommons.view.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.debounceClick
import com.torvenix.pellanix.basecommons.view.ToggleButton
import app.common.util.StringUtils
import app.dialog.DialogFactory
import app.common.base.data.utils.HtmlUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RouterNavigator

/**
 * Dialog for turning the price-drop SMS reminder on or off. The outcome reaches the owner only
 * through ReminderActionListener.
 */
class BmPriceReminderDialog(
    context: Context,
    private val canceledOnTouchOutside: Boolean
) : Dialog(context) {

    companion object {
        const val ACTION_CANCEL = 2 //用户取消
        const val ACTION_CONFIRM = 3 //用户确定
        const val ACTION_ENABLE = 4 // 开启功能
        const val ACTION_DISABLE = 5 // 关闭功能

        fun create(
            context: Context,
            canceledOnTouchOutside: Boolean
        ) = BmPriceReminderDialog(context, canceledOnTouchOutside)

        fun create(
            context: Context
        ) = BmPriceReminderDialog(context, true)
    }

    /**
     * Receives ACTION_CANCEL or ACTION_CONFIRM when the buttons are pressed, and ACTION_ENABLE or
     * ACTION_DISABLE after the follow-up confirmation dialog.
     */
    interface ReminderActionListener {
        fun onAction(dialog: BmPriceReminderDialog?, action : Int)
    }

    private var titleView: AppCompatTextView? = null
    private var introductionView: AppCompatTextView? = null
    private var contentView: AppCompatTextView? = null
    private var alertView: AppCompatTextView? = null

    private var cancelView: AppCompatTextView? = null
    private var confirmView: AppCompatTextView? = null
    private var inputView: AppCompatEditText? = null

    private var priceReductionCheck: ToggleButton? = null

    private var listener: ReminderActionListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // FEATURE_NO_TITLE is requested first, because window features cannot be requested once
        // content is set.
        setContentView(View.inflate(context, R.layout.dialog_price_reminder, null))
        bindViews()
        bindListeners()
    }


    private fun bindListeners() {
        cancelView?.setOnClickListener { onCancelClick(this, it) }
        confirmView?.setOnClickListener { onConfirmClick(this, it) }
        // The toggle's own state is not changed here. The owner is expected to call
        // setPriceReductionChecked after handling ACTION_ENABLE or ACTION_DISABLE.
        priceReductionCheck?.debounceClick(1000) {
            val userInfo = SystemUserCache.getInstance()
            // With no phone number bound, only an attempt to turn the reminder on is redirected to
            // binding. Turning it off still goes through the close confirmation below.
            if (TextUtils.isEmpty(userInfo?.tel)) {
                if (priceReductionCheck?.checked == false) {
                    //没有手机号
                    DialogFactory.instance.showAltDialog(
                        context,
                        context.getString(R.string.open_sms_reminder),
                        context.getString(R.string.not_bind_phone_tips),
                        context.getString(R.string.reminder_method),
                        context.getString(R.string.cancel),
                        context.getString(R.string.str_go_binding),
                        object : BmCommonDialog.DialogListener {
                            override fun onViewClick(dialog: BmCommonDialog?, action: Int) {
                                // Action 3 here matches the confirm code used by these dialogs;
                                // that is the "go bind" button.
                                if (action == 3) {
                                    RouterNavigator.navigate("/userCenter/BindTelActivity")
                                }
                            }

                        }).show()
                    // Returning here keeps the enable confirmation from opening when no phone
                    // number is bound.
                    return@debounceClick
                }
            }

            // A checked toggle means the reminder is on, so a tap asks to close it. An unchecked
            // or null toggle falls through to the enable path.
            if (priceReductionCheck?.checked == true) {
                //关闭低价提醒
                DialogFactory.instance.buildInfoDialog(
                    context,
                    context.getString(R.string.close_sms_reminder),
                    context.getString(R.string.after_closing_tips),
                    context.getString(R.string.cancel_close),
                    context.getString(R.string.confirm_close),
                    object : BmCommonDialog.DialogListener {
                        override fun onViewClick(dialog: BmCommonDialog?, action: Int) {
                            if (action == 3) {
                                listener?.onAction(this@BmPriceReminderDialog, ACTION_DISABLE)
                            }
                        }
                    }
                ).show()
            } else {
                //设置低价提醒
                DialogFactory.instance.showAltDialog(
                    context,
                    context.getString(R.string.open_sms_reminder),
                    context.getString(R.string.after_opening_tips),
                    context.getString(
                        R.string.current_bind_phone,
                        StringUtils.maskString(SystemUserCache.getInstance()?.tel)
                    ),
                    context.getString(R.string.cancel_opening),
                    context.getString(R.string.confirm_on),
                    object : BmCommonDialog.DialogListener {
                        override fun onViewClick(dialog: BmCommonDialog?, action: Int) {
                            if (action == 3) {
                                // The enable action is reported only when the user confirms in the
                                // second dialog; cancelling there sends nothing.
                                listener?.onAction(this@BmPriceReminderDialog, ACTION_ENABLE)
                            }
                        }
                    }
                ).show()
            }
        }
    }

    fun setIntroductionText(s: String?): BmPriceReminderDialog {
        if (s == null) return this
        introductionView?.text = s
        return this
    }

    fun setAlertText(s: String?): BmPriceReminderDialog {
        if (s == null) return this
        alertView?.text = s
        return this
    }


    fun setContentHtml(sequence: CharSequence?): BmPriceReminderDialog {
        if (sequence == null) return this
        contentView?.text = HtmlUtils.htmlToSpanned(sequence.toString())
        return this
    }

    fun getPriceReductionCheck(): ToggleButton? {
        return priceReductionCheck
    }

    /**
     * 设置输入框文本并将光标移到末尾
     */
    fun setInputText(s: String?): BmPriceReminderDialog {
        if (s == null) return this
        inputView?.setText(s)
        // The cursor goes to the end of the text the field actually holds, which may differ from s
        // if the field filters its input.
        inputView?.setSelection(inputView?.text.toString().length)
        return this
    }

    /**
     * Only the visual state of the toggle changes, and no listener action is sent.
     */
    fun setPriceReductionChecked(option: Boolean): BmPriceReminderDialog {
        if (option) {
            priceReductionCheck?.turnOn()
        } else {
            priceReductionCheck?.turnOff()
        }
        return this
    }

    fun withListener(listener: ReminderActionListener?) = apply {
        this.listener = listener
    }

    fun getListener() = listener

    /**
     * Returns an empty string rather than null when the field or its text is missing.
     */
    fun getInputText() = inputView?.text?.toString() ?: ""

    /* --- title --- */
    fun setTitleText(s: String?): BmPriceReminderDialog {
        if (s == null) return this
        titleView?.text = s
        return this
    }

    fun setListener(listener: ReminderActionListener?) {
        this.listener = listener
    }

    /* --- Click --- */
    private fun onCancelClick(dialog: BmPriceReminderDialog, v: View) {
        // The listener is notified before dismiss, so it can still read the input while the dialog
        // is showing.
        dialog.listener?.onAction(dialog, ACTION_CANCEL)
        dialog.dismiss()
    }

    private fun onConfirmClick(dialog: BmPriceReminderDialog, v: View) {
        dialog.listener?.onAction(dialog, ACTION_CONFIRM)
        dialog.dismiss()
    }

    private fun bindViews() {
        titleView = findViewById(R.id.tv_title)
        introductionView = findViewById(R.id.tv_introduction)
        contentView = findViewById(R.id.tv_content)
        inputView = findViewById(R.id.et_input)
        alertView = findViewById(R.id.tv_message_alert)
        priceReductionCheck = findViewById(R.id.tb_price_reduction_check)

        cancelView = findViewById(R.id.tv_cancel)
        confirmView = findViewById(R.id.tv_confirm)
        // The touch-outside setting is applied once, during construction.
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

}
