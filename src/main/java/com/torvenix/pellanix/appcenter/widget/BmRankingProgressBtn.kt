/*
 * Shows a download or launch label for an app in a ranking list by implementing DownloadView. The
 * styled status attribute is read first, then initView inflates the layout and colors the label
 * from that status. Later, updateStatus passes each AppInfo to setText, which chooses the label
 * from the app's install status or, failing that, its download state. The click listener goes on
 * the label view rather than on the frame.
 */
package com.torvenix.pellanix.appcenter.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.torvenix.pellanix.appcenter.R
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downloadframework.R as DownloadR

import app.download.callback.DownloadView

class BmRankingProgressBtn : FrameLayout, DownloadView {

    /**
     * Read from the BmProgressButton_status attribute, default 0. Only initView uses it, so
     * setStatus after construction does not recolor the label.
     */
    private var status = 0

    var buttonText: TextView? = null//下载按钮文字

    constructor(context: Context) : super(context) {
        loadStyledStatus(context, null)
        // loadStyledStatus must run before initView, because initView reads status to pick the
        // starting text color.
        initView(context)

    }

    /**
     * 初始化BmProgressButton属性值，默认为0
     *
     * @param context context
     * @param attrs   attrs
     */
    private fun loadStyledStatus(context: Context, attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton)
        status = attributes.getInteger(R.styleable.BmProgressButton_status, 0)
        attributes.recycle()
    }


    /**
     * 设置按钮的点击事件
     *
     * @param l l
     */
    override fun setOnButtonListener(l: View.OnClickListener?) {
        // A null listener is ignored, so it does not clear one set earlier.
        l?.let {
            buttonText?.setOnClickListener(it)
        }
    }


    /**
     * 设置按钮的状态
     *
     * @param status status
     */
    fun setStatus(status: Int) {
        this.status = status
    }

    /**
     * 单独设置文字
     *
     * @param text text
     */
    fun setText(text: CharSequence?) {
        buttonText?.let {
            it.text = text
        }
    }

    /**
     * 设置文字颜色
     *
     * @param color textColor
     */
    fun setTextColor(color: Int) {
        buttonText?.let {
            it.setTextColor(color)
        }
    }

    /**
     * Progress is not drawn as a bar here; it only appears in the label text for download state 2.
     */
    override fun setProgressBarVisibility(visibility: Int) {
    }

    override fun updateProgress(progress: Int) {
    }

    override fun updateStatus(info: AppInfo) {
        setText(info)
    }

    fun setText(appInfo: AppInfo?) {
        appInfo ?: return

        val progress: Int = appInfo.progress

        // appstatus 1, 2 or 4 wins over the download state; only other appstatus values fall
        // through to the state checks.
        when (appInfo.appstatus) {
            1 -> showLabel(resources.getString(DownloadR.string.string_download_success),
                progress,
                Color.parseColor("#ffffff"))
            2 -> showLabel("启动",
                progress,
                Color.parseColor("#ffffff"))
            4 -> showLabel("开始玩",
                progress,
                Color.parseColor("#ffffff"))
            else -> when (appInfo.state) {
                -1, 8 -> showLabel(if (appInfo.secondPlay == 1) "秒玩" else "下载",
                    progress,
                    Color.parseColor("#ffffff"))
                0 -> showLabel("等待",
                    progress,
                    Color.parseColor("#ffffff"))
                1 -> showLabel("暂停",
                    progress,
                    Color.parseColor("#ffffff"))
                // For state 2 with progress 45, the label reads 45%.
                2 -> showLabel("${appInfo.progress}%",
                    progress,
                    Color.parseColor("#ffffff"))
                3, 6 -> showLabel("重试",
                    progress,
                    Color.parseColor("#ffffff"))
                4 -> showLabel("继续",
                    progress,
                    Color.parseColor("#ffffff"))
                5 -> showLabel("安装",
                    progress,
                    Color.parseColor("#ffffff"))
                // A state outside the listed values falls to the empty branch and leaves the
                // label's text and color as they were.
                7 -> showLabel("更新",
                    progress,
                    Color.parseColor("#ffffff"))
                else -> {
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadStyledStatus(context, attrs)
        initView(context)
    }

    /**
     * 加载布局并按状态设置按钮文字颜色
     */
    private  fun initView(context: Context) {
        inflate(context, R.layout.bm_ranking_progress_button, this)
        buttonText = findViewById(R.id.id_btn_progressButton_button)
        // Statuses -1, 0 and 5 get white text; for other values the layout's own color stays.
        if (status == -1 || status == 0 || status == 5) {
            buttonText?.setTextColor(resources.getColor(R.color.color_white))
        }
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr) {
        loadStyledStatus(context, attrs)
        initView(context)
    }


    private fun showLabel(label: String, progress: Int, color: Int) {
        setTextColor(color)
        // Calls the CharSequence overload, not the AppInfo one, since label is a String.
        setText(label)
    }
}
