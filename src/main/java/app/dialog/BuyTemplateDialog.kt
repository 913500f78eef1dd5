/*
 * Builds a fixed-layout confirmation dialog whose integer type, fixed at construction, decides
 * which of the input field, no-more checkbox, left, cancel and confirm buttons stay visible, and
 * whether the button row gets a top margin. Callers get it from create and then chain the setters,
 * each of which returns the same dialog, to fill the title, body, second body line, input and
 * button labels. A click on the left, cancel or confirm button reports code 1, 2 or 3 to the
 * listener and then dismisses the dialog. The listener is therefore the place to read
 * isNoMoreChecked or getTrimmedInput.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.torvenix.pellanix.basecommons.R

import app.util.DisplayUtils

/**
 * type is read by initViews during init to pick visible views; cancelOnTouchOutside is applied
 * there as well.
 */
class BuyTemplateDialog constructor(context: Context, private var type: Int, private val cancelOnTouchOutside: Boolean) :
    Dialog(context) {
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var contentTwoView: TextView? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    private var leftView: TextView? = null
    private var inputView: EditText? = null
    private var clickLayout: RelativeLayout? = null
    var listener: BuyTemplateListener? = null
    private var noMoreCheckBox: CheckBox? = null
    private val rootView: View

    init {
        // requestWindowFeature must run before setContentView, because the platform rejects window
        // features once content is set. The views are looked up before bindClicks so that the
        // listeners attach to real views.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        rootView = View.inflate(context, R.layout.dialog_buy_template, null)
        setContentView(rootView)
        initViews()
        bindClicks()
    }

    private fun initViews() {
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        contentTwoView = findViewById(R.id.tv_content_two)
        inputView = findViewById(R.id.et_input)
        cancelView = findViewById(R.id.tv_cancel)
        confirmView = findViewById(R.id.tv_confirm)
        leftView = findViewById(R.id.tv_left)
        noMoreCheckBox = findViewById(R.id.cb_nomore)
        clickLayout = findViewById(R.id.rl_click)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
        // What stays visible for each type: 2 shows left, cancel and confirm; 3 shows only
        // confirm; 4 shows the checkbox with cancel and confirm; 5 shows no input, checkbox or
        // button, so no button can close it; 6 shows the input with cancel and confirm; any other
        // value, TYPE_ONE included, shows cancel and confirm.
        when (type) {
            TYPE_TWO -> {
                inputView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
                // Only types 2 and 3 and the default branch add the top margin; types 4, 5 and 6
                // keep the margin set in the layout.
                setButtonMargin(14)
            }
            TYPE_THREE -> {
                inputView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
                leftView?.visibility = View.GONE
                cancelView?.visibility = View.GONE
                setButtonMargin(14)
            }
            4 -> {
                inputView?.visibility = View.GONE
                leftView?.visibility = View.GONE
            }
            5 -> {
                inputView?.visibility = View.GONE
                leftView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
                cancelView?.visibility = View.GONE
                confirmView?.visibility = View.GONE
            }
            6 -> {
                leftView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
            }
            else -> {
                inputView?.visibility = View.GONE
                leftView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
                setButtonMargin(14)
            }
        }
    }

    /**
     * Returns false when the layout has no checkbox. The box is only visible for type 4, but its
     * state can still be read for the other types.
     */
    fun isNoMoreChecked(): Boolean {
        return noMoreCheckBox?.isChecked ?: false
    }

    interface BuyTemplateListener {
        fun onButtonClick(dialog: BuyTemplateDialog?, button: Int)
    }

    /**
     * Holds a single listener, so a later call replaces it. With null, clicks still dismiss the
     * dialog but report nothing.
     */
    fun withListener(listener: BuyTemplateListener?): BuyTemplateDialog {
        this.listener = listener
        return this
    }

    /**
     * Sets the confirm button label, and null leaves the current text. The Int overloads take a
     * string resource id and have no null check.
     */
    fun setRightText(content: String?): BuyTemplateDialog {
        if (content == null) return this
        confirmView?.text = content
        return this
    }

    fun setRightText(content: SpannableStringBuilder?): BuyTemplateDialog {
        if (content == null) return this
        confirmView?.text = content
        return this
    }

    fun setRightText(contentRes: Int): BuyTemplateDialog {
        confirmView?.setText(contentRes)
        return this
    }

    /**
     * The left-text setters write to cancelView, not leftView; no setter in this class changes
     * leftView's text.
     */
    fun setLeftText(content: String?): BuyTemplateDialog {
        if (content == null) return this
        cancelView?.text = content
        return this
    }

    fun setLeftText(content: SpannableStringBuilder?): BuyTemplateDialog {
        if (content == null) return this
        cancelView?.text = content
        return this
    }

    fun setLeftText(contentRes: Int): BuyTemplateDialog {
        cancelView?.setText(contentRes)
        return this
    }

    /**
     * Kotlin picks this more specific overload for a SpannableStringBuilder argument. It enables
     * LinkMovementMethod so that clickable spans respond, and sets highlight color 0 to hide the
     * tap highlight. The CharSequence overload only sets the text.
     */
    fun setContent(content: SpannableStringBuilder?): BuyTemplateDialog {
        if (content == null) return this
        contentView?.text = content
        contentView?.setHighlightColor(0)
        contentView?.setMovementMethod(LinkMovementMethod.getInstance())
        return this
    }

    fun setContent(content: CharSequence?): BuyTemplateDialog {
        if (content == null) return this
        contentView?.text = content
        return this
    }

    fun setContent(contentRes: Int): BuyTemplateDialog {
        contentView?.setText(contentRes)
        return this
    }

    fun setContentTwo(content: CharSequence?): BuyTemplateDialog {
        if (content == null) return this
        contentTwoView?.text = content
        return this
    }

    fun setTitle(title: String?): BuyTemplateDialog {
        if (title == null) return this
        titleView?.text = title
        return this
    }

    fun setTitleRes(titleRes: Int): BuyTemplateDialog {
        titleView?.setText(titleRes)
        return this
    }

    /**
     * Moves the cursor to the end of the text; for example, "abc" puts the selection at 3.
     */
    fun setInputText(text: String?): BuyTemplateDialog {
        if (text == null) return this
        inputView?.setText(text)
        inputView?.setSelection(text.length)
        return this
    }

    fun getType(): Int {
        return type
    }

    /**
     * Only stores the value. The visibility and margin chosen in initViews during construction are
     * not recomputed.
     */
    fun setType(type: Int) {
        this.type = type
    }

    // 去掉输入内容首尾的空白字符
    fun getTrimmedInput(): String {
        // Any character with a code up to that of a space counts as blank. For "  ab " (length 5),
        // index stops at 2, endInclusive walks back from 4 to 3, and subSequence(2, 4) gives "ab".
        val input = inputView?.text.toString()
        var index = 0

        var startFound = false
        var endInclusive = input.length - 1

        // First index walks forward to the first non-blank character. After that, endInclusive
        // walks back from the last character. endInclusive is the last kept index, which is why
        // the substring below uses endInclusive + 1.
        while (index <= endInclusive) {
            val match =
                if (!startFound) input[index] <= ' ' else input[endInclusive] <= ' '
            if (!startFound) {
                if (!match) {
                    startFound = true
                } else {
                    ++index
                }
            } else {
                if (!match) break
                --endInclusive
            }
        }
        // For an empty or all-blank input, index ends past endInclusive, so the result is "".
        return input.subSequence(index, endInclusive + 1).toString()
    }

    /**
     * Requires rl_click to sit in a LinearLayout, because the cast fails otherwise; a missing view
     * or missing params throws. Only the top margin is set, after passing the value through
     * DisplayUtils.dpToPxGlobal. The params are reassigned so that the view applies the change.
     */
    private fun setButtonMargin(margin: Int) {
        val layoutParams = (clickLayout?.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.widget.LinearLayout.LayoutParams"))
            as LinearLayout.LayoutParams

        layoutParams.setMargins(0, DisplayUtils.dpToPxGlobal(margin.toFloat()), 0, 0)
        clickLayout?.layoutParams = layoutParams
    }

    private fun bindClicks() {
        // Each lambda passes this dialog to a companion handler. The button codes are 1 for left,
        // 2 for cancel and 3 for confirm.
        leftView?.setOnClickListener({ leftClick(this, it) })
        cancelView?.setOnClickListener({ cancelClick(this, it) })
        confirmView?.setOnClickListener({ confirmClick(this, it) })
    }

    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3


        /**
         * JvmStatic lets Java callers use BuyTemplateDialog.create(...) directly. This overload defaults
         * cancelOnTouchOutside to true, unlike PasswordDialog.create, which defaults to false.
         */
        @JvmStatic
        fun create(context: Context, type: Int): BuyTemplateDialog {
            return BuyTemplateDialog(context, type, true)
        }

        /**
         * This overload lacks JvmStatic, so Java callers reach it through
         * BuyTemplateDialog.Companion.
         */
        fun create(
            context: Context, type: Int, cancelOnTouchOutside: Boolean
        ): BuyTemplateDialog {
            return BuyTemplateDialog(context, type, cancelOnTouchOutside)
        }


        /**
         * The listener runs before dismiss, so it sees the input and checkbox state while the
         * dialog is still showing. The dialog is dismissed even when no listener is set.
         */
        private fun leftClick(dialog: BuyTemplateDialog, v: View?) {
            val listener = dialog.listener
            listener?.onButtonClick(dialog, 1)
            dialog.dismiss()
        }

        private fun cancelClick(dialog: BuyTemplateDialog, v: View?) {
            val listener = dialog.listener
            listener?.onButtonClick(dialog, 2)
            dialog.dismiss()
        }

        private fun confirmClick(dialog: BuyTemplateDialog, v: View?) {
            val listener = dialog.listener
            listener?.onButtonClick(dialog, 3)
            dialog.dismiss()
        }
    }
}
