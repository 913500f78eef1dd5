/*
 * Builds a reward dialog from an inflated layout. A Builder collects texts, an icon resource and
 * click listeners, and create() applies them. The setters only store values, so their order does
 * not matter; create() reads the stored state once and shows each view whose data was supplied.
 * Icon, title and bean counts appear when their setter was called, while each button appears only
 * when its listener is non-null. Clicks are passed to the supplied listeners with the dialog and a
 * button code, and the close icon dismisses without calling any of them.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.pellanix.basecommons.R

/**
 * 观看奖励广告弹框
 *
 */
class RewardVideoDialog : Dialog {
    /**
     * These constructors hand their arguments straight to Dialog; the Builder always uses the
     * themed one.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)

    /**
     * Every setter returns this same instance for chaining, and calling a setter again replaces
     * the earlier value and listener.
     */
    class Builder(private val mContext: Context) {
        private var title: String? = null//标题
        private var beanNum: String? = null//青豆数量
        private var doubleTakeText: String? = null//翻倍领取按钮文字
        private var takeText: String? = null//领取按钮文字
        private var getBeanNum: String? = null//今日青豆领完数量
        private var knowText: String? = null//知道文字
        private var cancelText: String? = null//取消按钮文字
        private var continueText: String? = null//继续任务按钮文字

        // Stays 0 until setIconRes is called; hasIcon, not this value, decides whether the icon is
        // shown.
        private var iconRes = 0//图标

        private var doubleTakeListener: DialogInterface.OnClickListener? = null//翻倍领取监听器
        private var takeListener: DialogInterface.OnClickListener? = null//领取监听器
        private var knowListener: DialogInterface.OnClickListener? = null//知道监听器
        private var cancelListener: DialogInterface.OnClickListener? = null//取消监听器
        private var continueListener: DialogInterface.OnClickListener? = null//继续任务监听器
        private var hasButtonRow: Boolean = false//是否有按钮行
        private var hasIcon: Boolean = false//是否有图标
        private var hasTitle: Boolean = false//是否有标题
        private var hasBeanNum: Boolean = false//是否有青豆数量
        private var hasCancelRow: Boolean = false//是否有取消行
        private var hasKnow: Boolean = false//是否有知道
        private var hasGetBeanNum: Boolean = false//是否有今日领完数量

        fun setIconRes(iconRes: Int): RewardVideoDialog.Builder {
            this.iconRes = iconRes
            hasIcon = true
            return this
        }

        fun setGetBeanNum(getBeanNum: String?): RewardVideoDialog.Builder {
            this.getBeanNum = getBeanNum
            hasGetBeanNum = true
            return this
        }

        fun setTitle(title: String?): RewardVideoDialog.Builder {
            this.title = title
            hasTitle = true
            return this
        }

        // The text is shown only if knowListener is non-null, because create() checks the listener
        // to decide visibility.
        fun setKnow(knowText: String?, knowListener: DialogInterface.OnClickListener?): RewardVideoDialog.Builder {
            this.knowText = knowText
            hasKnow = true
            this.knowListener = knowListener
            return this
        }

        fun setTake(takeText: String?, takeListener: DialogInterface.OnClickListener?): RewardVideoDialog.Builder {
            this.takeText = takeText
            this.takeListener = takeListener
            hasButtonRow = true
            return this
        }

        fun setBeanNum(beanNum: String?): RewardVideoDialog.Builder {
            this.beanNum = beanNum
            hasBeanNum = true
            return this
        }

        fun setContinue(continueText: String?, continueListener: DialogInterface.OnClickListener?): RewardVideoDialog.Builder {
            hasCancelRow = true
            this.continueText = continueText
            this.continueListener = continueListener
            return this
        }


        // Shares one button container with setTake and setKnow; any of them given a listener makes
        // that container visible.
        fun setDoubleTake(doubleTakeText: String?, doubleTakeListener: DialogInterface.OnClickListener?): RewardVideoDialog.Builder {
            this.doubleTakeText = doubleTakeText
            this.doubleTakeListener = doubleTakeListener
            hasButtonRow = true
            return this
        }

        // Cancel and continue sit in the same lower container, which becomes visible if either has
        // a listener.
        fun setCancel(cancelText: String?, cancelListener: DialogInterface.OnClickListener?): RewardVideoDialog.Builder {
            this.cancelText = cancelText
            hasCancelRow = true
            this.cancelListener = cancelListener
            return this
        }

        fun create(): RewardVideoDialog {
            // instantiate the dialog with the custom Theme

            val inflater = LayoutInflater.from(mContext)
            // The dialog uses the BMDialog style. Inflating with a null parent means the root's
            // XML layout parameters are not applied, so explicit width and height are passed when
            // the view is added.
            val dialog = RewardVideoDialog(mContext, R.style.BMDialog)
            val layout = inflater.inflate(R.layout.dialog_task_reward_video, null)
            dialog.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            // Each optional block only sets views to VISIBLE and never hides them. A view whose
            // setter was not called keeps the visibility defined in the layout.
            if (hasIcon) {
                val ivBean = layout.findViewById<ImageView>(R.id.iv_dialog_reward_bean)
                ivBean.visibility = View.VISIBLE
                ivBean.setImageResource(iconRes)
            }
            if (hasTitle) {
                val tvTitle = layout.findViewById<TextView>(R.id.tv_dialog_reward_title)
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = title
            }
            if (hasBeanNum) {
                val tvBeanNum = layout.findViewById<TextView>(R.id.tv_dialog_reward_bean_num)
                val lBeanNum = layout.findViewById<LinearLayout>(R.id.ll_dialog_reward_bean)
                lBeanNum.visibility = View.VISIBLE
                tvBeanNum.visibility = View.VISIBLE
                tvBeanNum.text = beanNum
            }

            if (hasGetBeanNum) {
                val tvGetBeanNum = layout.findViewById<TextView>(R.id.tv_dialog_reward_get_bean_num)
                val lToday = layout.findViewById<LinearLayout>(R.id.ll_dialog_reward_get_bean_num)
                lToday.visibility = View.VISIBLE

                tvGetBeanNum.visibility = View.VISIBLE
                tvGetBeanNum.text = getBeanNum
            }

            val flDoubleTake = layout.findViewById<FrameLayout>(R.id.fl_dialog_reward_double_take)
            // One container holds the three upper buttons. For example, setDoubleTake with a
            // listener plus setTake with a null listener makes the container and the double-take
            // view visible, while the take view keeps its layout visibility.
            if (knowListener != null) {

                val tvKnow = layout.findViewById<TextView>(R.id.tv_dialog_reward_know)

                flDoubleTake.visibility = View.VISIBLE
                tvKnow.visibility = View.VISIBLE
                tvKnow.text = knowText
                // All three upper buttons report BUTTON_NEUTRAL, so a listener shared between them
                // cannot tell from the code which one was pressed. The lambda reads the builder's
                // property when the click happens.
                tvKnow.setOnClickListener { knowListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL) }
            }
            if (doubleTakeListener != null) {

                val tvDoubleTake = layout.findViewById<TextView>(R.id.tv_dialog_reward_double_take)

                flDoubleTake.visibility = View.VISIBLE
                tvDoubleTake.visibility = View.VISIBLE
                tvDoubleTake.text = doubleTakeText
                tvDoubleTake.setOnClickListener { doubleTakeListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL) }
            }
            if (takeListener != null) {
                val tvTake = layout.findViewById<TextView>(R.id.tv_dialog_reward_take)

                flDoubleTake.visibility = View.VISIBLE
                tvTake.visibility = View.VISIBLE
                tvTake.text = takeText
                tvTake.setOnClickListener { takeListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL) }
            }
            val lCancel = layout.findViewById<LinearLayout>(R.id.ll_dialog_reward_cancel_container)
            if (cancelListener != null) {
                val tvCancel = layout.findViewById<TextView>(R.id.tv_dialog_reward_cancel)
                tvCancel.visibility = View.VISIBLE
                tvCancel.text = cancelText
                lCancel.visibility = View.VISIBLE
                // Cancel reports BUTTON_NEGATIVE and continue reports BUTTON_POSITIVE. Neither
                // click dismisses the dialog by itself, so the listener must do that if it is
                // wanted.
                tvCancel.setOnClickListener({ cancelListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE) })

            }
            if (continueListener != null) {
                val tvContinue = layout.findViewById<TextView>(R.id.tv_dialog_reward_continue)
                tvContinue.visibility = View.VISIBLE
                tvContinue.text = continueText
                lCancel.visibility = View.VISIBLE
                tvContinue.setOnClickListener({ continueListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE) })
            }
            // The close icon always dismisses directly and notifies none of the builder's
            // listeners.
            val ivClose = layout.findViewById<ImageView>(R.id.iv_dialog_reward_close)
            //关闭
            ivClose.setOnClickListener { dialog.dismiss() }
            // Installs the configured layout as the content and returns without showing the
            // dialog; the caller must call show().
            dialog.setContentView(layout)
            return dialog
        }


    }
}
