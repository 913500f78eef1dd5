package com.torvenix.pellanix.basecommons.view.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import com.torvenix.pellanix.basecommons.R

/**
 * The anti-addiction / real-name prompt shown before a game is installed, started or downloaded.
 * Type 1 asks for real-name verification, 2 says verification is under way, 4 offers confirm and
 * cancel; types 3 and 5 (a minor's block) have the confirm button only. Confirm and cancel close
 * the dialog, then run the action the caller set.
 */
class AntiAddictionDialog private constructor(context: Context, val type: Int, cancelable: Boolean) {

    val dialog = Dialog(context)
    private val titleView: TextView
    private val contentView: TextView
    private val describeView: TextView
    private val jumpView: TextView
    private val checkBox: CheckBox
    private val cancelView: TextView
    private val confirmView: TextView
    private var confirmAction: ((View) -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_anti_addiction)
        dialog.setCancelable(cancelable)
        titleView = dialog.findViewById(R.id.tv_title)
        contentView = dialog.findViewById(R.id.tv_content)
        describeView = dialog.findViewById(R.id.tv_describe)
        jumpView = dialog.findViewById(R.id.tv_jump_click)
        checkBox = dialog.findViewById(R.id.cb_nomore)
        cancelView = dialog.findViewById(R.id.tv_cancel)
        confirmView = dialog.findViewById(R.id.tv_confirm)
        if (type == 3 || type == 5) {
            cancelView.visibility = View.GONE
        }
        confirmView.setOnClickListener { view ->
            dialog.dismiss()
            confirmAction?.invoke(view)
        }
        cancelView.setOnClickListener {
            dialog.dismiss()
            cancelAction?.invoke()
        }
    }

    fun setTitleText(text: CharSequence?): AntiAddictionDialog = apply { titleView.text = text }

    fun setTitle(text: CharSequence?): AntiAddictionDialog = setTitleText(text)

    fun setContentText(text: CharSequence?): AntiAddictionDialog = apply { contentView.text = text }

    fun setContent(text: CharSequence?): AntiAddictionDialog = setContentText(text)

    /** The grey copywriting under the content; hidden while empty. */
    fun setDescribeText(text: CharSequence?): AntiAddictionDialog = apply {
        describeView.text = text
        describeView.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    fun setSubContentText(text: CharSequence?): AntiAddictionDialog = setDescribeText(text)

    fun setTipsText(text: CharSequence?): AntiAddictionDialog = setDescribeText(text)

    fun setCopywriting(text: CharSequence?): AntiAddictionDialog = setDescribeText(text)

    fun setJumpText(text: CharSequence?): AntiAddictionDialog = apply {
        jumpView.text = text
        jumpView.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    fun setCheckText(text: CharSequence?): AntiAddictionDialog = apply {
        checkBox.text = text
        checkBox.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    fun setConfirmText(text: CharSequence?): AntiAddictionDialog = apply { confirmView.text = text }

    fun setCancelText(text: CharSequence?): AntiAddictionDialog = apply { cancelView.text = text }

    fun setOnConfirmClickListener(listener: (View) -> Unit): AntiAddictionDialog = apply { confirmAction = listener }

    fun setOnConfirmClick(listener: (() -> Unit)?): AntiAddictionDialog =
        apply { confirmAction = listener?.let { action -> { _: View -> action() } } }

    fun setOnConfirmListener(listener: (AntiAddictionDialog) -> Unit): AntiAddictionDialog =
        apply { confirmAction = { listener(this) } }

    fun setOnButtonClickListener(listener: (AntiAddictionDialog) -> Unit): AntiAddictionDialog =
        setOnConfirmListener(listener)

    fun setOnDialogListener(listener: () -> Unit): AntiAddictionDialog = setOnConfirmClick(listener)

    fun onConfirm(action: () -> Unit): AntiAddictionDialog = setOnConfirmClick(action)

    fun onCancel(action: () -> Unit): AntiAddictionDialog = apply { cancelAction = action }

    fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(context: Context, type: Int, cancelable: Boolean = true): AntiAddictionDialog =
            AntiAddictionDialog(context, type, cancelable)

        @JvmStatic
        fun newInstance(context: Context, type: Int): AntiAddictionDialog = create(context, type)
    }
}
