/*
 * Builds a modal dialog from one inflated template and shows or hides its parts according to a
 * numeric type fixed at creation. The init block inflates the layout. The private constructor then
 * looks up the child views and applies the type's visibility rules. Callers fill in text through
 * chained setters that return the same dialog. Each button tap reports a button number (2 cancel,
 * 3 confirm, 4 third, 5 jump) first to a ViewClickListener and then to a lambda, and the shared
 * dismissBlocked flag decides whether confirm and third close the dialog.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.download.util.CommonUtils
import app.util.DisplayUtils
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.setThrottledClickListener

/**
 * Instances come only from the companion create methods, because the one constructor is private.
 */
class BmCommonDialog : Dialog {

    /**
     * bindViews reads this once, during construction. Assigning a new value later does not change
     * which views are shown.
     */
    var type: Int = 1
    private var titleView: AppCompatTextView? = null
    private var contentView: AppCompatTextView? = null
    private var describeView: AppCompatTextView? = null
    private var cancelView: AppCompatTextView? = null
    private var confirmView: AppCompatTextView? = null
    private var thirdView: AppCompatTextView? = null
    private var inputView: AppCompatEditText? = null
    private var clickLayout: RelativeLayout? = null
    private var checkBox: CheckBox? = null
    private var jumpView: AppCompatTextView? = null
    /**
     * Holds false only until the constructor body copies in the caller's value, which happens
     * before bindViews passes it to setCanceledOnTouchOutside.
     */
    private var canceledOnTouchOutside = false
    /**
     * When true, confirm and third taps still notify both listeners but leave the dialog open, so
     * the caller must dismiss it. Cancel always dismisses and jump never does.
     */
    private var dismissBlocked = false

    private var viewClickListener: ViewClickListener? = null

    /**
     * Runs after viewClickListener for the same tap, so both can be set at once and both receive
     * the same button number.
     */
    private var onButtonClickListener: ((dialog: BmCommonDialog, viewId: Int) -> Unit)? = null

    /**
     * The empty override keeps the base Dialog from cancelling on the back key, whatever
     * canceledOnTouchOutside says.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * Kotlin runs the property initialisers and the init block before this body, so the template
     * is already inflated when bindViews calls findViewById.
     */
    private constructor(context: Context, type: Int, canceledOnTouchOutside: Boolean) : super(context) {
        this.type = type
        this.canceledOnTouchOutside = canceledOnTouchOutside
        bindViews()
        bindClickListeners()
    }

    private val rootView: View

    init {
        // requestWindowFeature must come before setContentView, because the window refuses feature
        // requests once content is added. The transparent background replaces the default dialog
        // frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE)  // 去掉标题栏
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        rootView = View.inflate(context, R.layout.dialog_common_template, null)
        setContentView(rootView)
        val win = this.window
        win?.setWindowAnimations(R.style.IOSAnimStyle)  // 添加动画

    }

    /**
     * Expects rl_click's layout params to be LinearLayout.LayoutParams. Any other params type, or
     * a missing view, makes the cast throw. The argument is in dp and is converted to pixels
     * before it becomes the top margin.
     */
    private fun setTopMargin(dp: Int) {
        val params =
            clickLayout?.layoutParams as LinearLayout.LayoutParams
        // 设置上边距（dp 转为像素）
        params.setMargins(0, DisplayUtils.dpToPxGlobal(dp.toFloat()), 0, 0)
        clickLayout?.layoutParams = params
    }

    /**
     * Only the views named in a type's branch change here. The rest keep whatever visibility the
     * template gives them.
     */
    private fun bindViews() {
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        describeView = findViewById(R.id.tv_describe)
        inputView = findViewById(R.id.et_input)
        cancelView = findViewById(R.id.tv_cancel)
        confirmView = findViewById(R.id.tv_confirm)
        thirdView = findViewById(R.id.tv_third)
        checkBox = findViewById(R.id.cb_nomore)
        clickLayout = findViewById(R.id.rl_click)
        jumpView = findViewById(R.id.tv_jump_click)
        // This is hidden before the switch, so only type 10 ends up showing the jump link.
        jumpView?.visibility = View.GONE
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        when (type) {
            TYPE_3 -> { // 单按钮模式
                inputView?.visibility = View.GONE
                cancelView?.visibility = View.GONE
                checkBox?.visibility = View.GONE
                confirmView?.visibility = View.VISIBLE
                jumpView?.visibility = View.GONE
            }

            TYPE_4 -> { // 通用标题、双按钮
                inputView?.visibility = View.GONE
            }

            TYPE_5 -> { // 不显示按钮
                inputView?.visibility = View.GONE
                cancelView?.visibility = View.GONE
                confirmView?.visibility = View.GONE
                checkBox?.visibility = View.GONE

            }

            // Type 6 is the only listed case that leaves the input field as the template has it,
            // while hiding the third button and the checkbox.
            6 -> {
                thirdView?.visibility = View.GONE
                checkBox?.visibility = View.GONE
            }

            7 -> {  // 不可取消，带有不再提醒Checkbox  一按钮模式
                inputView?.visibility = View.GONE
                cancelView?.visibility = View.GONE
                checkBox?.visibility = View.VISIBLE
            }
            8 -> {   //  带有不再提醒Checkbox
                inputView?.visibility = View.GONE
                checkBox?.visibility = View.VISIBLE
            }
            9 -> {   // 带有不再提醒Checkbox   第一个按钮第三个按钮
                inputView?.visibility = View.GONE
                checkBox?.visibility = View.VISIBLE
                thirdView?.visibility = View.VISIBLE
            }
            10 -> {
                inputView?.visibility = View.GONE
                checkBox?.visibility = View.VISIBLE
                jumpView?.visibility = View.VISIBLE
            }

            11 -> {   // 显示第三个按钮
                inputView?.visibility = View.GONE
                checkBox?.visibility = View.GONE
                thirdView?.visibility = View.VISIBLE
            }
            else -> {
                inputView?.visibility = View.GONE
                checkBox?.visibility = View.GONE
            }
        }
    }

    // 按钮编号：2 取消、3 确认、4 第三个按钮、5 跳转
    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        // Each listener passes the same fixed button number to both callbacks, and these numbers
        // are what callers compare against.
        cancelView?.let { btn ->
            btn.setThrottledClickListener {
                viewClickListener?.onViewClick(this@BmCommonDialog, 2)

                // 如果有链式调用设置的监听，也一并触发
                onButtonClickListener?.invoke(this@BmCommonDialog, 2)

                // Cancel dismisses unconditionally and ignores dismissBlocked.
                dismiss()
            }
        }
        confirmView?.let { btn ->
            btn.setThrottledClickListener {
                viewClickListener?.onViewClick(this@BmCommonDialog, 3)

                // 如果有链式调用设置的监听，也一并触发
                onButtonClickListener?.invoke(this@BmCommonDialog, 3)
                // With dismissBlocked set, a listener can check the input and call dismiss itself
                // only when it accepts the value.
                if (!dismissBlocked) {
                    dismiss()
                }

            }
        }
        thirdView?.let { btn ->
            btn.setThrottledClickListener {
                viewClickListener?.onViewClick(this@BmCommonDialog, 4)
                onButtonClickListener?.invoke(this@BmCommonDialog, 4)
                if (!dismissBlocked) {
                    dismiss()
                }

            }
        }
        // The jump link never dismisses, so the dialog stays up after its callbacks run.
        jumpView?.let { btn ->
            btn.setThrottledClickListener {
                viewClickListener?.onViewClick(this@BmCommonDialog, 5)

                // 如果有链式调用设置的监听，也一并触发
                onButtonClickListener?.invoke(this@BmCommonDialog, 5)
            }
        }
    }

    fun getInputView(): AppCompatEditText? = inputView

    fun setTitleText(text: String?): BmCommonDialog {
        if (text == null) return this
        titleView?.text = text
        return this
    }
    fun setTitleText(textId: Int): BmCommonDialog {
        titleView?.setText(textId)
        return this
    }

    /**
     * The text is turned into a String first, so any spans already on it are dropped before the
     * HTML conversion.
     */
    fun setContentText2(text: CharSequence?): BmCommonDialog {
        if (text == null) return this
        contentView?.text = CommonUtils.htmlToSpanned(text.toString())
        return this
    }
    /**
     * A SpannableStringBuilder argument resolves to the more specific overload below, which also
     * enables link taps. The same value typed as CharSequence lands here instead, and its
     * clickable spans will not respond.
     */
    fun setContentText(text: CharSequence?): BmCommonDialog {
        if (text == null) return this
        contentView?.text = text
        return this
    }
    fun setDescribeText(text: CharSequence?): BmCommonDialog {
        if (text == null) return this
        describeView?.text = text
        describeView?.visibility = View.VISIBLE
        return this
    }

    fun setDescribeText(text: CharSequence?,color:Int): BmCommonDialog {
        if (text == null) return this
        describeView?.text = text
        describeView?.setTextColor(color)
        describeView?.visibility = View.VISIBLE
        return this
    }

    fun setContentText(builder: SpannableStringBuilder?): BmCommonDialog {
        if (builder == null) return this
        contentView?.text = builder
        contentView?.highlightColor = Color.TRANSPARENT // 去掉长按时的默认高亮色
        // LinkMovementMethod routes touches to the ClickableSpan objects in the builder. Without
        // it the spans render but do nothing.
        contentView?.movementMethod = LinkMovementMethod.getInstance() // 设置支持点击
        return this
    }

    fun setContentText(textId: Int): BmCommonDialog {
        contentView?.setText(textId)
        return this
    }

    fun setInputText(text: String?): BmCommonDialog {
        if (text == null) return this
        inputView?.setText(text)
        // This places the cursor after the last character; for example, "abc" gives position 3.
        inputView?.setSelection(text.length) // 设置光标位置到文本末尾
        return this
    }

    /**
     * The trim predicate removes every leading and trailing char whose code is at or below a
     * space, so tabs and newlines go too. For example, "  42\n" becomes "42".
     */
    fun getTrimmedInput(): String {
        return inputView?.text.toString().trim { it <= ' ' }
    }

    fun setInputHint(hint: String?): BmCommonDialog {
        if (hint == null) return this
        inputView?.hint = hint
        return this
    }

    /**
     * Null or empty text is ignored. Otherwise the checkbox label is cleared, so the jump view's
     * text is the only label shown next to the box.
     */
    fun setJumpText(text: CharSequence?): BmCommonDialog {
        if (TextUtils.isEmpty(text)) return this
        checkBox?.text = ""
        jumpView?.text = text
        return this

    }

    fun setCheckText(text: String?): BmCommonDialog {
        if (TextUtils.isEmpty(text)) return this
        checkBox?.text = text
        return this
    }

    /**
     * Reports false when the checkbox view was not found.
     */
    fun isNoMoreChecked(): Boolean {
        return checkBox?.isChecked ?: false
    }

    fun setCancelText(text: String?): BmCommonDialog {
        if (text == null) return this
        cancelView?.text = text
        return this
    }

    fun setCancelText(textId: Int): BmCommonDialog {
        cancelView?.setText(textId)
        return this
    }
    fun setCancelText(builder: SpannableStringBuilder?): BmCommonDialog {
        if (builder == null) return this
        cancelView?.text = builder
        return this
    }

    fun setConfirmText(text: String?): BmCommonDialog {
        if (text == null) return this
        confirmView?.text = text
        return this
    }
    fun setConfirmText(builder: SpannableStringBuilder?): BmCommonDialog {
        if (builder == null) return this
        confirmView?.text = builder
        return this
    }

    fun setConfirmText(textId: Int): BmCommonDialog {
        confirmView?.setText(textId)
        return this
    }


    fun setThirdText(text: String?): BmCommonDialog {
        if (text == null) return this
        thirdView?.text = text
        return this
    }

    fun hideCancel(): BmCommonDialog {
        cancelView?.visibility = View.GONE
        return this
    }

    /**
     * This replaces any earlier listener rather than adding one. Passing null stops the interface
     * callbacks, while the lambda still fires.
     */
    fun setViewClickListener(listener: ViewClickListener?): BmCommonDialog {
        this.viewClickListener = listener
        return this
    }

    /**
     * Same as setViewClickListener but returns nothing, for callers that do not chain.
     */
    fun assignViewClickListener(listener: ViewClickListener?) {
        this.viewClickListener = listener
    }

    fun getViewClickListener(): ViewClickListener? {
        return viewClickListener
    }

    fun interface ViewClickListener {
        fun onViewClick(dialog: BmCommonDialog?, viewId: Int)
    }

    /** The name most callers give [ViewClickListener]. */
    interface DialogListener : ViewClickListener

    companion object {
        const val TYPE_1: Int = 1
        const val TYPE_2: Int = 2
        const val TYPE_3: Int = 3
        const val TYPE_4: Int = 4
        const val TYPE_5: Int = 5

        /**
         * Both factories reach the private constructor. This one lets the caller choose whether an
         * outside touch cancels the dialog.
         */
        @JvmStatic
        fun create(context: Context, type: Int, canceledOnTouchOutside: Boolean): BmCommonDialog {
            return BmCommonDialog(context, type, canceledOnTouchOutside)
        }

        /**
         * This shorter form always lets an outside touch cancel the dialog.
         */
        @JvmStatic
        fun create(context: Context, type: Int): BmCommonDialog {
            return BmCommonDialog(context, type, true)
        }
    }

    override fun show() {
        rootView.requestLayout()
        super.show()
    }

    /**
     * 链式调用时，用于外部给 dialog 绑定“确认”／“取消”等点击回调：
     *
     * @param listener 第一个参数返回 Dialog 自身（this），第二个参数是
     *                 按钮编号（2 取消、3 确认、4 第三个按钮、5 跳转），供外部判断是哪一个按钮
     */
    fun setOnButtonClickListener2(listener: (dialog: BmCommonDialog, viewId: Int) -> Unit): BmCommonDialog {
        this.onButtonClickListener = listener
        return this
    }
    /**
     * Unlike setOnButtonClickListener2, this accepts null to clear the lambda and does not return
     * the dialog.
     */
    fun setOnButtonClickListener(
        listener: ((dialog: BmCommonDialog, viewId: Int) -> Unit)?
    ) {
        this.onButtonClickListener = listener
    }

    fun getOnButtonClickListener(): ((dialog: BmCommonDialog, viewId: Int) -> Unit)? {
        return this.onButtonClickListener
    }

    /** 设置checkbox和jump文本 */
    fun setCheckAndJumpText(text: CharSequence?, jump: CharSequence?): BmCommonDialog {
        // Only the jump text is checked. When it is non-empty, the checkbox text is set even if it
        // is null or empty.
        if (TextUtils.isEmpty(jump)) return this
        checkBox?.text = text
        jumpView?.text = jump
        return this

    }

    /**
     * Besides setting the label and the checked state, this hides the jump view, which undoes type
     * 10's jump link.
     */
    fun setCheckText(text: String?, checked: Boolean): BmCommonDialog {
        if (TextUtils.isEmpty(text)) return this
        checkBox?.text = text
        checkBox?.isChecked = checked
        jumpView?.visibility = View.GONE
        return this
    }

    /**
     * The flag is read at tap time, so it can be switched on or off while the dialog is showing.
     */
    fun setDismissBlocked(dismissBlocked: Boolean) {
        this.dismissBlocked = dismissBlocked
    }
}
