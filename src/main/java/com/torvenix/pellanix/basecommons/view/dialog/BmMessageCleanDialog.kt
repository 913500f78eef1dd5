/*
 * Shows a confirmation dialog with a title, two content lines and cancel/confirm buttons, inflated
 * from a layout. The constructor's texts are copied into the views during init. After that, the
 * chained setters change the views, and most of them ignore null. Cancel and confirm send an
 * action code to an optional listener lambda, and confirm runs confirmCallback first. The back key
 * is swallowed, so the dialog closes through the buttons, or through an outside touch when
 * enabled.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.debounceClick
import app.common.base.data.utils.HtmlUtils
import kotlin.jvm.JvmStatic

/**
 * The three text parameters and canceledOnTouchOutside are read only by bindViews during init.
 * Passing a different value later has no effect, so use the setters instead.
 */
class BmMessageCleanDialog(
    context: Context,
    private var titleText: String?,
    private var contentText: String?,
    private var content1Text: String?,
    private val canceledOnTouchOutside: Boolean,
    private var confirmCallback: (() -> Unit)?
) : Dialog(context) {

    companion object {

        /**
         * Action codes handed to the listener. The click handlers in this class send only
         * ACTION_CANCEL and ACTION_CONFIRM.
         */
        const val ACTION_SHOW = 1
        const val ACTION_CANCEL = 2//用户取消
        const val ACTION_CONFIRM = 3//用户确定
        const val ACTION_OPEN = 4
        const val ACTION_CLOSE = 5
        const val ACTION_EXTRA = 6

        @JvmStatic
        fun create(
            context: Context,
            title: String,
            content: String,
            content1: String,
            confirmCallback: (() -> Unit)?
        ) = BmMessageCleanDialog(
            context,
            title,
            content,
            content1,
            true,
            confirmCallback
        )
    }

    /**
     * Kept so show() can request a fresh layout pass on the inflated tree.
     */
    private val rootView: View
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var content1View: TextView? = null

    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    private var inputView: EditText? = null
    private var clickLayout: RelativeLayout? = null

    /**
     * Stored and returned through setMode/getMode. Nothing else in this class reads it.
     */
    private var mode = 1

    private var listener: ((dialog: BmMessageCleanDialog, action : Int) -> Unit)? = null

    init {
        mode = 1
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Color 0 is fully transparent, so only the inflated layout paints a background.
        window?.setBackgroundDrawable(ColorDrawable(0))
        rootView = View.inflate(context, R.layout.dialog_message_clean, null)
        setContentView(rootView)
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        // bindViews must run first, because the listeners attach to views it looks up. In the
        // other order, every ?. call would skip silently.
        bindViews()
        bindListeners()
    }

    override fun show() {
        // Forces a re-measure before showing, so text changed through the setters after
        // construction is laid out again.
        rootView.requestLayout()
        super.show()
    }

    @SuppressLint("CheckResult")
    private fun bindListeners() {
        // The listener runs while the dialog is still showing, and dismiss follows.
        cancelView?.debounceClick {
            listener?.invoke(this, ACTION_CANCEL)
            dismiss()
        }
        // The 2000L argument is passed to debounceClick. confirmCallback fires before the
        // listener, so both run on each accepted tap.
        confirmView?.debounceClick(2000L) {
            confirmCallback?.invoke()
            listener?.invoke(this, ACTION_CONFIRM)
            // When keepOpen is true, the callbacks still run but the dialog stays on screen.
            if (keepOpen) {
                return@debounceClick
            }
            dismiss()
        }
    }

    /**
     * 设置输入框文本并将光标移到末尾
     */
    fun setInputText(s: String?): BmMessageCleanDialog {
        // Null leaves the field unchanged. The cursor goes to index s.length, for example 3 for
        // "abc", which is the end of the text.
        if (s == null) return this
        inputView?.setText(s)
        inputView?.setSelection(s.length)
        return this
    }

    fun getInputView(): EditText? {
        return inputView
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun getMode(): Int {
        return mode
    }

    /**
     * Defaults to false and is read only by the confirm handler.
     */
    private var keepOpen : Boolean = false

    /**
     * Chainable form. setListener does the same without returning the dialog, and accepts null to
     * clear the listener.
     */
    fun withOnActionListener(listener: (dialog: BmMessageCleanDialog, Int) -> Unit) = apply {
        this.listener = listener
    }

    fun setListener(listener : ((dialog: BmMessageCleanDialog, Int) -> Unit)?) {
        this.listener = listener
    }

    fun getListener() = listener
    /* --- title --- */
    fun setTitleText(s: String?): BmMessageCleanDialog {
        if (s == null) return this
        titleView?.text = s
        return this
    }
    fun setTitleText(@StringRes resId: Int): BmMessageCleanDialog {
        titleView?.setText(resId)
        return this
    }

    /* --- content --- */
    fun setContent(s: String) = apply {
        contentView?.text = s
    }

    fun setContentHtml(sequence: CharSequence?): BmMessageCleanDialog {
        if (sequence == null) return this
        // The text is converted through HtmlUtils, so markup renders instead of showing raw tags.
        contentView?.text = HtmlUtils.htmlToSpanned(sequence.toString())
        return this
    }

    /**
     * LinkMovementMethod makes ClickableSpans in the builder respond to taps.
     */
    fun setContent(builder: SpannableStringBuilder?): BmMessageCleanDialog {
        if (builder == null) return this
        contentView?.text = builder
        contentView?.highlightColor = Color.TRANSPARENT // 点击高亮色设为透明
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    /**
     * No movement method is set here, so clickable spans passed through this overload do not react
     * to taps.
     */
    fun setContent(sequence: CharSequence?): BmMessageCleanDialog {
        if (sequence == null) return this
        contentView?.text = sequence
        return this
    }

    fun setContent1Text(s: String?): BmMessageCleanDialog {
        if (s == null) return this
        content1View?.text = s
        return this
    }

    /* --- cancel --- */
    fun setCancelText(s: String?): BmMessageCleanDialog {
        if (s == null) return this
        cancelView?.text = s
        return this
    }
    fun setCancelText(s: SpannableStringBuilder?): BmMessageCleanDialog {
        if (s == null) return this
        cancelView?.text = s
        return this
    }
    fun setCancelText(@StringRes resId: Int): BmMessageCleanDialog {
        cancelView?.setText(resId)
        return this
    }
    /**
     * GONE also removes the view's space from the layout.
     */
    fun hideCancel(): BmMessageCleanDialog {
        cancelView?.visibility = View.GONE
        return this
    }

    /* --- confirm --- */
    fun setConfirmText(s: SpannableStringBuilder?): BmMessageCleanDialog {
        if (s == null) return this
        confirmView?.text = s
        return this
    }
    fun setConfirmText(s: String?): BmMessageCleanDialog {
        if (s == null) return this
        confirmView?.text = s
        return this
    }
    fun setConfirmText(@StringRes resId: Int): BmMessageCleanDialog {
        confirmView?.setText(resId)
        return this
    }

    /**
     * Null constructor texts are passed to setText as well, which leaves those views empty.
     */
    private fun bindViews() {
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        content1View = findViewById(R.id.tv_content1)
        cancelView = findViewById(R.id.tv_cancel)
        confirmView = findViewById(R.id.tv_confirm)
        clickLayout = findViewById(R.id.rl_click)
        titleView?.text = titleText
        contentView?.text = contentText
        content1View?.text = content1Text
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    // 屏蔽返回键
    override fun onBackPressed() {}

    /**
     * Same shape as the listener lambda, but the class stores a lambda, not this interface.
     */
    interface OnActionListener {
        fun onAction(dialog: BmMessageCleanDialog?, action: Int)
    }

}
