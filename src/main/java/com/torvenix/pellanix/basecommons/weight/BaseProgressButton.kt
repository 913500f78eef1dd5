/*
 * A simpler progress button. It inflates view_base_progress_button into this FrameLayout, keeps
 * its text view and progress bar, and maps a numeric state to a label and progress through
 * setState. Construction ends with setState(-1, 0), so a new button shows "立即安装" with a full bar.
 * Every setState call also resets the background to bm_button_blue_white.
 */
package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torvenix.pellanix.basecommons.R

/**
 * 自定义按钮
 * 功能：可以显示下载进度
 */
class BaseProgressButton : FrameLayout {
    /**
     * A separate nullable copy of the constructor's context, stored by initView; View's own
     * context is not affected.
     */
    private var context: Context? = null
    private var progressBar: ProgressBar? = null
    var button: TextView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.view_base_progress_button, this)
        button = findViewById<TextView>(R.id.id_btn_progressButton_button)
        progressBar = findViewById<ProgressBar>(R.id.id_pb_progressButton_progressBar)
        this.context = context
        setState(-1, 0)
    }

    /**
     * A null listener is ignored, so an existing listener is not cleared.
     */
    fun setOnButtonListener(l: OnClickListener?) {
        if (l != null) {
            button?.setOnClickListener(l)
        }
    }

    fun setProgress(progress: Int) {
        progressBar?.progress = progress
    }

    fun setText(text: CharSequence?) {
        button?.text = text
    }

    fun setTextColor(color: Int) {
        button?.setTextColor(color)
    }

    fun setTextSize(textSize: Int) {
        button?.textSize = textSize.toFloat()
    }

    private fun applyState(label: String, progress: Int, color: Int) {
        setTextColor(color)
        setText(label)
        setProgress(progress)
    }


    /**
     * Only -1 and 2 have their own handling. -1 ignores progress and fills the bar to 100. 2 shows
     * the value as a percent, for example 45 shows "45%". Every other value shows "继续" with the
     * given progress.
     */
    fun setState(int: Int, progress: Int) {
        when(int){
            -1 -> applyState("立即安装",100,Color.parseColor("#ffffff"))
            2 -> {
                Log.i("BaseProgressButton","$progress")
                applyState("$progress%",progress,Color.parseColor("#ffffff"))
            }
            else -> applyState("继续",progress,Color.parseColor("#ffffff"))
        }
        setBackgroundResource(R.drawable.bm_button_blue_white)
    }


}
