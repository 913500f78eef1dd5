/*
 * Collects an achievement value, a rate text and an optional click listener in a Builder. create
 * then inflates dialog_receive_achievements into a new dialog styled BMDialog and fills its two
 * text views and button.
 */
package app.usercenter.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.torvenix.pellanix.usercenter.R

class ReceiveAchievementsDialog(context: Context, theme: Int) : Dialog(context, theme) {

    class Builder(private val context: Context) {
        private var rate: String? = null
        private var value: String? = null
        private var clickListener: DialogInterface.OnClickListener? = null

        fun setValue(value: String?): Builder {
            this.value = value
            return this
        }

        fun setRate(rate: String?): Builder {
            this.rate = rate
            return this
        }

        fun setClickListener(clickListener: DialogInterface.OnClickListener?): Builder {
            this.clickListener = clickListener
            return this
        }


        /**
         * Each call builds a fresh dialog, so one Builder can produce several; unset strings leave
         * the text views empty.
         */
        fun create(): ReceiveAchievementsDialog {
            val inflater = LayoutInflater.from(this.context)
            val dialog = ReceiveAchievementsDialog(this.context, R.style.BMDialog)
            val layout = inflater.inflate(R.layout.dialog_receive_achievements, null)
            dialog.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            layout.findViewById<TextView>(R.id.tv_achievement_value).text = this.value
            layout.findViewById<TextView>(R.id.tv_critical_hit_rate).text = this.rate
            val button = layout.findViewById<Button>(R.id.btn_well)
            // Without a listener the button gets no handler. Even with one, the dialog is not
            // dismissed here: the listener receives this dialog and BUTTON_NEUTRAL and must call
            // dismiss itself.
            if (this.clickListener != null) {
                button.setOnClickListener {
                    this.clickListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
                }
            }
            dialog.setContentView(layout)
            return dialog
        }


    }


}
