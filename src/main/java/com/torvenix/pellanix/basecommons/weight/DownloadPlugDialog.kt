package com.torvenix.pellanix.basecommons.weight

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * The sandbox's "install the plug-in" dialog: an icon, a title and a text, cancel and confirm
 * buttons; once the download starts (updateProgress) the buttons give way to its progress.
 */
class DownloadPlugDialog private constructor(context: Context) : Dialog(context) {

    private val icon = ImageView(context)
    private val title = TextView(context)
    private val content = TextView(context)
    private val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val cancel = Button(context)
    private val confirm = Button(context)
    private val buttons = LinearLayout(context)

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setPadding(48, 48, 48, 48)
        title.textSize = 17f
        content.textSize = 14f
        progress.max = 100
        progress.visibility = View.GONE
        confirm.text = "安装"
        buttons.addView(cancel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(confirm, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(icon)
        root.addView(title)
        root.addView(content)
        root.addView(progress, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(buttons, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        setContentView(root)
    }

    fun setTitleText(text: String?) = apply { title.text = text }

    fun setContentText(text: String?) = apply { content.text = text }

    fun setCancelText(text: String?) = apply { cancel.text = text }

    fun setIcon(@DrawableRes resId: Int) = apply { if (resId != 0) icon.setImageResource(resId) }

    fun setOnCancelClickListener(listener: View.OnClickListener) = apply { cancel.setOnClickListener(listener) }

    fun setOnConfirmClickListener(listener: View.OnClickListener) = apply { confirm.setOnClickListener(listener) }

    /** Shows the download's progress in percent in place of the buttons (state 2: downloading). */
    fun updateProgress(state: Int, percent: Int) {
        buttons.visibility = View.GONE
        progress.visibility = View.VISIBLE
        progress.progress = percent
    }

    companion object {
        /** A dialog with its icon type (0: the plug-in) and text. */
        fun newInstance(context: Context, typeIcon: Int, content: String?): DownloadPlugDialog =
            DownloadPlugDialog(context).setContentText(content)
    }
}
