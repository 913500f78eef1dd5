/*
 * Builds a download dialog from R.layout.down_base64_dialog, with a title, two text lines, a close
 * icon and a Base64ProgressButton. Progress reaches it through handler. Callers send
 * REFRESH_STATUS_PROGRESS with the status in arg1 and the progress in arg2, or REFRESH_STATUS with
 * the status alone. The handler passes these to the button and may switch the second text line
 * between its installing and paused wording. The fluent setters return the dialog for chaining,
 * and most of them ignore null content. Back presses and outside touches never close the dialog;
 * the close icon does by default.
 */
package com.torvenix.pellanix.sandbox.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.util.BmLog
import app.util.ToastUtils
import com.torvenix.pellanix.sandbox.R

class Base64DownDialog(private val mContext: Context, private val isLocalGame: Boolean) :
    Dialog(mContext) {

    companion object {

        //标识刷新 进度条
        const val REFRESH_STATUS_PROGRESS = 0x01

        //标识刷新 状态
        const val REFRESH_STATUS = 0x02

        /**
         * Uses false for isLocalGame, so tv_content starts with mod64_redown_content.
         */
        fun createNewDialog(context: Context): Base64DownDialog {
            return Base64DownDialog(context, false)
        }

        fun createNewDialog(context: Context, isLocalGame: Boolean): Base64DownDialog {
            return Base64DownDialog(context, isLocalGame)
        }
    }

    private var tv_title: TextView? = null
    private var tv_content: TextView? = null
    private var tv_content2: TextView? = null
    private var iv_dialog_close: ImageView? = null
    /**
     * Exposed so callers can drive the button directly; it is assigned only in initView.
     */
    var base64Down: Base64ProgressButton? = null
        private set

    /**
     * Holds the last status received through handler and is written only by setDownContent.
     */
    var status = 0
        private set
    /**
     * REFRESH_STATUS messages reuse this value, so a status-only update redraws the button with
     * the last progress sent.
     */
    private var progress = 0

    private val contentView: View

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so
     * messages run on that thread, which must have a Looper.
     */
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                REFRESH_STATUS_PROGRESS -> {
                    BmLog.logFatal("sandbox", "msg.arg1->" + msg.arg1 + "::" + msg.arg2)
                    setDownContent(msg.arg1, msg.arg2)
                }
                REFRESH_STATUS -> {
                    BmLog.logFatal("sandbox", "msg.arg1111->" + msg.arg1)
                    setDownContent(msg.arg1)
                }
            }
        }
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (window != null) {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        contentView = View.inflate(mContext, R.layout.down_base64_dialog, null)
        setContentView(contentView)
        initView()
    }

    private fun initView() {
        tv_title = findViewById(R.id.tv_title)
        tv_content = findViewById(R.id.tv_content)
        tv_content2 = findViewById(R.id.tv_content2)
        iv_dialog_close = findViewById(R.id.iv_dialog_close)
        base64Down = findViewById(R.id.base64_down)
        // Dismisses only the dialog. The toast tells the user the download continues in the
        // background.
        iv_dialog_close?.setOnClickListener {
            dismiss()
            ToastUtils.show(context, "已为您在后台继续下载中")
        }

        if (isLocalGame) {
            tv_content?.setText(R.string.mod64_redown_content2)
        } else {
            tv_content?.setText(R.string.mod64_redown_content)
        }
        setCanceledOnTouchOutside(false)
    }


    /**
     * Replaces the dismiss-and-toast listener from initView, so the caller's listener must dismiss
     * the dialog itself if that is wanted.
     */
    fun setCloseListener(listener: View.OnClickListener?) {
        iv_dialog_close?.setOnClickListener(listener)
    }

    /**
     * An argument typed as SpannableStringBuilder resolves to the overload further down, which
     * also makes links tappable; other CharSequences land here.
     */
    fun setContent(content: CharSequence?): Base64DownDialog {
        if (content == null) return this
        tv_content?.setText(content)
        return this
    }

    fun setContent2(content: String?): Base64DownDialog {
        if (content == null) return this
        tv_content2?.text = content
        return this
    }

    fun setContent2Gone(gone: Boolean): Base64DownDialog {
        if (tv_content2 == null) return this
        if (gone) {
            tv_content2?.visibility = View.GONE
        } else {
            tv_content2?.visibility = View.VISIBLE
        }

        return this
    }

    /**
     * No movement method is set here, so links in the converted HTML are not made tappable.
     */
    fun setContentHtml(content: CharSequence?): Base64DownDialog {
        if (content == null) return this
        tv_content?.setText(Html.fromHtml(content.toString()))
        return this
    }


    fun setOnClickListener(listener: View.OnClickListener?): Base64DownDialog {
        if (listener != null) base64Down?.setOnClickListener(listener)
        return this
    }

    fun setTitleText(title: String?): Base64DownDialog {
        if (title == null) return this
        tv_title?.text = title
        return this
    }

    override fun show() {
        contentView.requestLayout()
        super.show()
    }

    /**
     * LinkMovementMethod makes clickable spans respond to taps, and the transparent highlight
     * stops tapped text from being tinted.
     */
    fun setContent(content: SpannableStringBuilder?): Base64DownDialog {
        if (content == null) return this
        tv_content?.text = content
        tv_content?.highlightColor = Color.TRANSPARENT
        tv_content?.movementMethod = LinkMovementMethod.getInstance();
        return this
    }

    /**
     * The Int overloads take string resource ids and have no null guard.
     */
    fun setTitleText(titleId: Int): Base64DownDialog {
        tv_title?.setText(titleId)
        return this
    }

    fun setContent(content: Int): Base64DownDialog {
        tv_content?.setText(content)
        return this
    }

    /**
     * Left empty so the back key cannot close the dialog.
     */
    override fun onBackPressed() {

    }

    // 状态4为暂停，切换安装提示文字
    private fun resetTvContent(status: Int) {
        // Switches only between the two known wordings, so any other text in tv_content2 stays as
        // it is. For example, installing text with status 4 becomes the paused text, and a later
        // status 2 restores the installing text.
        if (tv_content2 == null) return
        if ("32位变速沙箱安装中..." == tv_content2?.text.toString() && 4 == status) {
            tv_content2?.text = "32位变速沙箱已暂停安装，您可选择继续"
        } else if ("32位变速沙箱已暂停安装，您可选择继续" == tv_content2?.text.toString() && 4 != status) {
            tv_content2?.text = "32位变速沙箱安装中..."
        }
    }

    private fun setDownContent(status: Int, progress: Int) {
        this.status = status
        this.progress = progress
        base64Down?.updateStatus(status, progress)
        resetTvContent(status)
    }

    private fun setDownContent(status: Int) {
        this.status = status
        base64Down?.updateStatus(status, progress)
        resetTvContent(status)
    }

}
