/*
 * Shows a progress bar with a text label, inflated from a layout into this FrameLayout. Each
 * constructor runs initViews, which looks up both child views and then calls updateStatus(2, 0).
 * Callers then drive it through updateStatus or the single setters, which do nothing if a child
 * view was not found.
 */
package com.torvenix.pellanix.sandbox.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.util.BmLog
import com.torvenix.pellanix.sandbox.R

class Base64ProgressButton : FrameLayout {

    private var mContext: Context? = null

    private var button: TextView? = null

    private var progressBar: ProgressBar? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.view_base64_progress_button, this)
        button = findViewById(R.id.id_btn_progressButton_button)
        progressBar = findViewById(R.id.id_pb_progressButton_progressBar)
        mContext = context
        // Starts in the percentage state at zero, so the label reads "0%" and the bar is empty.
        updateStatus(2, 0)
    }

    private fun setStyle(text: String, progress: Int, textColor: Int) {
        setTextColor(textColor)
        setText(text)
        setProgress(progress)
    }

    fun setOnButtonListener(l: View.OnClickListener?) {

        // A null listener is ignored, so any listener set earlier stays on the label.
        l?.let {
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

    fun setTextSize(sp: Int) {
        button?.textSize = sp.toFloat()
    }

    /**
     * Status 2 shows the progress percentage; any other status shows the "continue" label.
     * @param status Int
     * @param progress Int
     */
    fun updateStatus(status: Int, progress: Int) {
        // For status 2 and progress 40 the label becomes "40%" and the bar moves to 40; other
        // statuses still set the bar but show a fixed label.
        if (status ==2){
            BmLog.logFatal("lxy",progress.toString())
            setStyle(
                "$progress%",
                progress,
                Color.parseColor("#ffffff"))
        }else{
            setStyle(
                "继续",
                progress,
                Color.parseColor("#ffffff"))
        }
        // The background is set again on every call, in either state.
        setBackgroundResource(R.drawable.bm_button_blue_white)
    }
}
