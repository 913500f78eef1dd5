/*
 * Shows a full-width dialog with a title, body text, an optional reward count and two buttons, all
 * bound from one inflated layout during init. Callers get it from createDialog, chain the setters,
 * which each return the same dialog, attach a ButtonClickListener and then show it. Either button
 * reports its constant to the listener and then dismisses the dialog. Every setter relies on the
 * view fields that bindViews fills, and does nothing for a view the layout lacks.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.pellanix.basecommons.R

class AuthRewardDialog(context: Context, private val canceledOnTouchOutside: Boolean) : Dialog(context) {

    private val rootView = View.inflate(context, R.layout.dialog_real_authentication_reward, null)

    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var leftButton: TextView? = null
    private var rightButton: TextView? = null
    private var buttonLayout: LinearLayout? = null
    private var rewardBeanLayout: LinearLayout? = null
    private var rewardNumView: TextView? = null
    private var splitView: View? = null

    private var extraText: String? = null

    init {
        // The window is configured before setContentView because requestFeature must come before
        // any content is added. The transparent background lets the layout draw its own shape, and
        // MATCH_PARENT stretches the dialog across the screen width.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        setContentView(rootView)
        // bindViews must run before bindClickListeners, since the listeners are attached through
        // the fields it fills.
        bindViews()
        bindClickListeners()
    }

    private fun bindViews() {
        titleView = findViewById<TextView>(R.id.tv_title)
        contentView = findViewById<TextView>(R.id.tv_content)
        leftButton = findViewById<TextView>(R.id.tv_left)
        rightButton = findViewById<TextView>(R.id.tv_right)
        buttonLayout = findViewById<LinearLayout>(R.id.ll_two_btn)
        rewardBeanLayout = findViewById<LinearLayout>(R.id.ll_reward_bean)
        rewardNumView = findViewById<TextView>(R.id.tv_real_reward_num)
        splitView = findViewById<View>(R.id.view_split)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    private fun bindClickListeners() {
        leftButton?.setOnClickListener { onLeftClicked(it) }
        rightButton?.setOnClickListener { onRightClicked(it) }
    }

    private fun onLeftClicked(v: View) {
        // The listener runs while the dialog is still showing, and dismiss follows even when no
        // listener is set.
        clickListener?.onButtonClick(this, LEFT_BUTTON)
        dismiss()
    }

    private fun onRightClicked(v: View) {
        clickListener?.onButtonClick(this, RIGHT_BUTTON)
        dismiss()
    }

    fun setTitleText(titleText: String?): AuthRewardDialog {
        // A null argument keeps the text the layout already shows instead of clearing it, and
        // every text setter here follows the same rule.
        if (titleText == null) {
            return this
        }
        titleView?.text = titleText
        return this
    }

    fun setContentText(contentText: CharSequence?): AuthRewardDialog {
        if (contentText == null) {
            return this
        }
        contentView?.text = contentText
        return this
    }

    fun setContentSpannable(spannable: SpannableStringBuilder?): AuthRewardDialog {
        if (spannable == null) {
            return this
        }
        contentView?.text = spannable
        // LinkMovementMethod makes ClickableSpans in the text respond to taps, and the transparent
        // highlight keeps a tapped span from being tinted.
        contentView?.highlightColor = Color.TRANSPARENT
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setRewardBean(rewardBeanNum: String?): AuthRewardDialog {
        // The reward row is hidden for null, empty or exactly "0". Any other string is shown as
        // is, so "00" or " " still appears.
        if (TextUtils.isEmpty(rewardBeanNum) || TextUtils.equals("0", rewardBeanNum)) {
            rewardBeanLayout?.visibility = View.GONE
        } else {
            rewardBeanLayout?.visibility = View.VISIBLE
            rewardNumView?.text = rewardBeanNum
        }
        return this
    }

    fun setLeftText(leftText: String?): AuthRewardDialog {
        if (leftText == null) {
            return this
        }
        leftButton?.text = leftText
        return this
    }

    fun setLeftSpannable(spannable: SpannableStringBuilder?): AuthRewardDialog {
        if (spannable == null) {
            return this
        }
        leftButton?.text = spannable
        return this
    }

    fun setRightText(rightText: String?): AuthRewardDialog {
        if (rightText == null) {
            return this
        }
        rightButton?.text = rightText
        return this
    }

    fun setRightSpannable(spannable: SpannableStringBuilder?): AuthRewardDialog {
        if (spannable == null) {
            return this
        }
        rightButton?.text = spannable
        return this
    }

    var clickListener: ButtonClickListener? = null

    fun withClickListener(listener: ButtonClickListener?): AuthRewardDialog {
        this.clickListener = listener
        return this
    }

    interface ButtonClickListener {
        fun onButtonClick(dialog: AuthRewardDialog?, buttonType: Int)
    }

    companion object {

        /**
         * A listener tells the buttons apart only by comparing buttonType with these values.
         */
        const val LEFT_BUTTON = 1
        const val RIGHT_BUTTON = 3

        fun createDialog(context: Context, canceledOnTouchOutside: Boolean) = AuthRewardDialog(context, canceledOnTouchOutside)

        /**
         * With this overload, touching outside the dialog does not cancel it.
         */
        fun createDialog(context: Context) = AuthRewardDialog(context, false)
    }
}
