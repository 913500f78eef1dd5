/*
 * Shows a no-title, fixed-layout dialog with title, content, cancel and confirm views, configured
 * by chained setters that each return the dialog. Null text arguments leave the current text, and
 * resource-id setters always apply. Either button reports ACTION_CANCEL or ACTION_CONFIRM to the
 * listener and then dismisses the dialog. The back key is ignored, so only the buttons, or a touch
 * outside when enabled, close it.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.TextView

import com.torvenix.pellanix.R

/**
 * A dialog with a title, a content text and cancel / confirm buttons.
 *
 *
 * **Note**:
 *
 *  * you could only call one of the [setContent] overloads,
 * as they will override each other.
 *  * In the text setters, if parameter is `null`, no operation is been made.
 *  * The parameter `which` in [OnButtonClickListener.onClick] is
 * one of `{ACTION_CANCEL, ACTION_CONFIRM}`.
 *
 */
class PrivacyPolicyDialog(
    private val context: Context,
    private val cancelableOnTouchOutside: Boolean
) : Dialog(context) {
    private val rootView: View
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    var listener: OnButtonClickListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The layout must be set as content before initViews, because findViewById searches the
        // content view; otherwise every view field is null and the setters silently do nothing.
        rootView = View.inflate(context, R.layout.dialog_privacy_policy, null).also {
            setContentView(it)
        }
        initViews()
        bindListeners()
    }

    private fun initViews() {
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvCancel = findViewById(R.id.tv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)
        // When false, touches outside the dialog do not dismiss it, which together with the
        // ignored back key leaves only the buttons.
        setCanceledOnTouchOutside(cancelableOnTouchOutside)
    }

    fun setCancelText(text: String?): PrivacyPolicyDialog {
        if (text == null) return this
        tvCancel?.text = text
        return this
    }

    fun setTitle(text: String?): PrivacyPolicyDialog {
        if (text == null) return this
        tvTitle?.text = text
        return this
    }

    fun setTitleRes(resId: Int): PrivacyPolicyDialog {
        tvTitle?.setText(resId)
        return this
    }

    override fun show() {
        rootView.requestLayout()
        super.show()
    }

    fun setCancelText(text: SpannableStringBuilder?): PrivacyPolicyDialog {
        if (text == null) return this
        tvCancel?.text = text
        return this
    }

    /**
     * Only this overload makes links inside the text clickable and removes the tap highlight; a
     * plain String argument resolves to the CharSequence overload instead.
     */
    fun setContent(text: SpannableStringBuilder?): PrivacyPolicyDialog {
        if (text == null) return this
        tvContent?.run {
            setText(text)
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
        }
        return this
    }

    fun setCancelText(resId: Int): PrivacyPolicyDialog {
        tvCancel?.setText(resId)
        return this
    }

    fun setContent(text: CharSequence?): PrivacyPolicyDialog {
        if (text == null) return this
        tvContent?.text = text
        return this
    }

    private fun onCancelClick(v: View) {
        // The listener runs before dismiss, so it can still read the dialog's views; with no
        // listener the dialog just closes.
        listener?.onClick(this@PrivacyPolicyDialog, ACTION_CANCEL)
        dismiss()
    }

    fun setContent(resId: Int): PrivacyPolicyDialog {
        tvContent?.setText(resId)
        return this
    }

    private fun bindListeners() = rootView.run {
        tvCancel?.setOnClickListener { onCancelClick(it) }
        tvConfirm?.setOnClickListener { onConfirmClick(it) }
    }

    fun setConfirmText(text: String?): PrivacyPolicyDialog {
        text ?: return this
        tvConfirm?.text = text
        return this
    }

    fun setConfirmText(text: SpannableStringBuilder?): PrivacyPolicyDialog {
        if (text == null) return this
        tvConfirm?.text = text
        return this
    }

    fun setConfirmText(resId: Int): PrivacyPolicyDialog {
        tvConfirm?.setText(resId)
        return this
    }

    /**
     * Replaces any listener set before, including one assigned directly to the listener property;
     * passing null removes it.
     */
    fun withListener(listener: OnButtonClickListener?): PrivacyPolicyDialog {
        this.listener = listener
        return this
    }

    private fun onConfirmClick(v: View) {
        listener?.onClick(this@PrivacyPolicyDialog, ACTION_CONFIRM)
        dismiss()
    }

    interface OnButtonClickListener {
        fun onClick(dialog: PrivacyPolicyDialog?, which: Int)
    }

    override fun onBackPressed() {
        // disable keyback
    }

    companion object Builder {
        /**
         * These are the only values passed as which to OnButtonClickListener.onClick.
         */
        const val ACTION_CONFIRM = 0x02
        const val ACTION_CANCEL = 0x01

        fun create(context: Context, canceledOnTouchOutside: Boolean): PrivacyPolicyDialog {
            return PrivacyPolicyDialog(context, canceledOnTouchOutside)
        }

        /**
         * Defaults to allowing dismissal by touching outside the dialog.
         */
        fun create(context: Context): PrivacyPolicyDialog {
            return PrivacyPolicyDialog(context, true)
        }
    }
}
