/*
 * Turns an AppInfo's install and download state into a download or launch button: a status text
 * over a progress bar, from an inflated data-binding layout, plus a background drawable. The
 * download framework drives it through DownloadView, calling updateStatus, which goes to
 * setText(AppInfo), and updateProgress. setText(AppInfo) branches first on appstatus and only
 * otherwise on the download state, choosing label, bar visibility, progress drawable and
 * background. Each branch sets text colour, label and progress through applyState. When autoSize
 * is on, each label change also resizes this view's width to fit the text.
 */
package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.download.callback.DownloadView
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.databinding.ButtonAppDetailsProgressBinding
import com.torvenix.downframework.data.entity.AppInfo
import me.jessyan.autosize.utils.AutoSizeUtils

class AppDetailProgressButton : FrameLayout, DownloadView {
    /**
     * Holds the idle download label, "下载" from initView unless a caller sets its own; signs "1",
     * "2" and "4" pick their own label for one update without changing it.
     */
    lateinit var downString: String
    /**
     * Set by initView in every constructor; members still null-check it before use.
     */
    var binding: ButtonAppDetailsProgressBinding? = null
    /**
     * Off by default; when true, setText(CharSequence) resizes this view to the text width plus
     * 40dp.
     */
    private var autoSize = false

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
        // The default idle label is set before inflation, so callers may overwrite downString
        // afterwards; the download-state branch of setText(AppInfo) reads it on every update.
        downString = "下载"
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // attachToRoot true puts the inflated layout inside this FrameLayout, so tvAppStatus and
        // appProgressBar become children of this view.
        binding = DataBindingUtil.inflate<ButtonAppDetailsProgressBinding>(inflater, R.layout.button_app_details_progress, this, true)
    }

    fun setAutoSize(autoSize: Boolean) {
        this.autoSize = autoSize
    }

    /**
     * The listener goes on the status text view rather than on this layout; without a binding the
     * call does nothing.
     */
    override fun setOnButtonListener(l: OnClickListener) {
        if (binding !== null) {
            binding!!.tvAppStatus.setOnClickListener(l)
        }
    }

    fun setProgress(progress: Int) {
        if (binding !== null) {
            binding!!.appProgressBar.setProgress(progress)
        }
    }

    //设置进度条显示和隐藏
    override fun setProgressBarVisibility(visibility: Int) {
        if (binding !== null) {
            binding!!.appProgressBar.setVisibility(visibility)
        }
    }

    /**
     * This overload takes plain text, while setText(AppInfo) works out a label and then calls back
     * into it through applyState.
     */
    fun setText(text: CharSequence?) {
        binding?.let {
            it.tvAppStatus.text = text
            //如果要根据文字，重置自己的大小，需要加上这段代码
            if (isAutoSize()) {
                // Example: a label measuring 120px, with 40dp being 80px on a screen where 1dp is
                // 2px, gives a width of 200px; the float is truncated to Int.
                val length = measureTextWidth(it.tvAppStatus)
                // getLayoutParams() is null until this view has a parent, so autoSize resizing
                // needs the button to already be in a layout.
                val layoutParams = getLayoutParams()
                val newWidth = length + AutoSizeUtils.dp2px(getContext(), 40f)
                layoutParams.width = newWidth.toInt()
                setLayoutParams(layoutParams)
            }
        }
    }

    fun setTextColor(color: Int) {
        binding?.tvAppStatus?.setTextColor(color)
    }

    fun setTextSize(textSize: Int) {
        binding?.tvAppStatus?.textSize = textSize.toFloat()
    }

    /**
     * Same effect as setProgress; this is the DownloadView callback used by the download
     * framework.
     */
    override fun updateProgress(progress: Int) {
        binding?.appProgressBar?.progress = progress
    }

    override fun updateStatus(info: AppInfo) {
        setText(info)
    }

    fun setText(appInfo: AppInfo?) {
        // A null info leaves the button as it was.
        if (appInfo == null) {
            return
        }
        binding?.let {
            val currentProgress = appInfo.progress
            val appstatus = appInfo.appstatus
            // appstatus is checked before the download state, so an appstatus of 1, 2 or 4 means
            // appInfo.state is never looked at.
            when {
                appstatus == 1 -> {//1.更新安装中
                    // Installing does not change the bar's visibility; it only sets the bar's
                    // progress.
                    applyState("安装中", currentProgress, Color.parseColor("#ffffff"))
                    setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                }
                appstatus == 2 -> {//2.更新直接开启
                    it.appProgressBar.visibility = GONE
                    // Label rule: for signs 1, 2 and 4, secondPlay 1 gives "启动", otherwise modName
                    // "mod" with speedMode off gives mod_start, otherwise "启动变速版". Sign 3 gives
                    // "启动脚本版". Sign 0 with hasSpeedEdition gives "启动绿色版". Anything else gives
                    // "启动". Example: sign "4", secondPlay 0, modName "mod", speedMode true gives
                    // "启动变速版".
                    applyState(
                        if ((appInfo.sign == "2")
                                || appInfo.sign == "1"
                                || appInfo.sign == "4") {
                            if (appInfo.secondPlay == 1) {
                                "启动"
                            } else {
                                if ("mod" == appInfo.modName && !appInfo.speedMode) {
                                    context.getString(R.string.mod_start)
                                } else {
                                    "启动变速版"
                                }
                            }
                        } else if (appInfo.sign == "3") {
                            "启动脚本版"
                        } else if (appInfo.hasSpeedEdition && appInfo.sign == "0") {
                            "启动绿色版"
                        } else {
                            "启动"
                        }, currentProgress, Color.parseColor("#ffffff")
                    )
                    // Only sign 4 sets the icon here; for other signs the compound drawable from
                    // an earlier update stays.
                    if (appInfo.sign == "4") updateIcon(true, appInfo.secondPlay)
                    setBackgroundResource(R.drawable.bm_shape_bg_color_8bcc00_r22)
                }
                appstatus == 4 -> {//4.直接启动
                    it.appProgressBar.visibility = GONE
                    applyState("开始玩", currentProgress, Color.parseColor("#ffffff"))
                    setBackgroundResource(R.drawable.bm_shape_bg_color_8bcc00_r22)
                }
                else -> {//其他：按下载状态显示
                    // This local copy shadows the field, so the per-sign overrides below last for
                    // this update only and the field keeps the caller's label.
                    var downString = this.downString
                    // Signs 1 and 2 always take "下载变速版". Sign 4 takes import_mod_speed when
                    // speedMode is on, else mod_start when modName is "mod", else keeps the
                    // field's label.
                    if (appInfo.sign == "2" || appInfo.sign == "1") {//提前确定变速模式的下载文案
                        downString = "下载变速版"
                    } else if (appInfo.sign == "4") {
                        if (appInfo.speedMode) {
                            downString = context.getString(R.string.import_mod_speed)
                        } else if ("mod" == appInfo.modName) {
                            downString = context.getString(R.string.mod_start)
                        }
                        // For sign 4 the icon is set for every state below, including ones that
                        // replace the label, such as "等待" or a percentage.
                        updateIcon(true, appInfo.secondPlay)
                    }
                    // States not listed fall to an empty branch, which leaves the previous label,
                    // bar and background in place.
                    when (appInfo.state) {
                        -1 -> { //  未下载
                            it.appProgressBar.visibility = GONE
                            // secondPlay 1 replaces the computed download label with "秒玩".
                            applyState(
                                if (appInfo.secondPlay == 1) "秒玩" else downString,
                                currentProgress,
                                Color.parseColor("#ffffff")
                            )
                            // The same background rule is used for states 5 and 8: signs 1 and 4
                            // get the 8bcc00 drawable when secondPlay is 1 and app_button_red
                            // otherwise; all other signs get the theme drawable.
                            if (appInfo.sign == "1" || appInfo.sign == "4") {
                                if (appInfo.secondPlay == 1) {
                                    setBackgroundResource(R.drawable.bm_shape_bg_color_8bcc00_r22)
                                } else {
                                    setBackgroundResource(R.drawable.app_button_red)
                                }
                            } else {
                                setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                            }
                        }
                        0 -> { //  等待，灰色
                            it.appProgressBar.visibility = GONE
                            applyState("等待", currentProgress, Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        1 -> { //  暂停，灰色
                            it.appProgressBar.visibility = GONE
                            applyState("暂停", currentProgress, Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        2 -> { //  下载中
                            it.appProgressBar.visibility = VISIBLE
                            // Example: progress 37 shows "37%" and fills the bar to 37.
                            applyState("${appInfo.progress}%", currentProgress, Color.parseColor("#ffffff"))
                            // Signs 1 and 3 use the sign-specific progress drawable, and all
                            // others use the plain one. The drawable is set again on every update
                            // in this state.
                            if (appInfo.sign == "1"|| appInfo.sign == "3"){
                                it.appProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.app_shape_sign_progress_new)
                            } else {
                                it.appProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.app_shape_progress_new)
                            }
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        // States 3 and 6 show the same retry look.
                        3, 6 -> { //  失败，重试
                            it.appProgressBar.visibility = GONE
                            applyState("重试", currentProgress, Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        4 -> { //  继续
                            // Unlike the paused state 1, this state keeps the bar visible so the
                            // partial progress stays on screen, and it picks the drawable the same
                            // way as state 2.
                            it.appProgressBar.visibility = VISIBLE
                            applyState("继续", currentProgress, Color.parseColor("#ffffff"))
                            if (appInfo.sign == "1"|| appInfo.sign == "3"){
                                it.appProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.app_shape_sign_progress_new)
                            } else {
                                it.appProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.app_shape_progress_new)
                            }
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        5 -> { //  下载完成
                            it.appProgressBar.visibility = GONE
                            applyState("安装", currentProgress, Color.parseColor("#ffffff"))
                            if (appInfo.sign == "1" || appInfo.sign == "4") {
                                if (appInfo.secondPlay == 1) {
                                    setBackgroundResource(R.drawable.bm_shape_bg_color_8bcc00_r22)
                                } else {
                                    setBackgroundResource(R.drawable.app_button_red)
                                }
                            } else {
                                setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                            }
                        }
                        7 -> { //  更新游戏
                            it.appProgressBar.visibility = GONE
                            applyState("更新游戏", currentProgress, Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_18c2d0_r22)
                        }
                        8 -> {
                            it.appProgressBar.visibility = GONE
                            // Unlike state -1, secondPlay does not change the label here; only the
                            // background choice reads it.
                            applyState(downString, currentProgress, Color.parseColor("#ffffff"))
                            if (appInfo.sign == "1" || appInfo.sign == "4") {
                                if (appInfo.secondPlay == 1) {
                                    setBackgroundResource(R.drawable.bm_shape_bg_color_8bcc00_r22)
                                } else {
                                    setBackgroundResource(R.drawable.app_button_red)
                                }
                            } else {
                                setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                            }
                        }
                        9 -> { //  检验中
                            it.appProgressBar.visibility = GONE
                            applyState("检验中", currentProgress, Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                        }
                        else -> {
                        }
                    }
                }
            }
        }


    }

    /**
     * isIcon false clears all four compound drawables. isIcon true puts one drawable on the left:
     * ic_seconds when secondPlay is 1, else icon_mod_flag.
     */
    fun updateIcon(isIcon: Boolean, secondPlay: Int) {
        if (isIcon) {
            this.binding?.tvAppStatus?.setCompoundDrawablesWithIntrinsicBounds(
                if (secondPlay == 1) R.drawable.ic_seconds else R.drawable.icon_mod_flag, 0, 0, 0
            )
        } else {
            this.binding?.tvAppStatus?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * Measures with the view's own Paint, so the result follows the current text size and typeface
     * and leaves out padding and compound drawables.
     */
    private fun measureTextWidth(mTextView: TextView): Float {
        val textString = mTextView.text.toString()
        val paint = mTextView.paint
        return paint.measureText(textString)
    }

    /**
     * setText here resolves to the CharSequence overload, so autoSize resizing applies to every
     * state label chosen by setText(AppInfo).
     */
    private fun applyState(label: String, progress: Int, color: Int) {
        setTextColor(color)
        setText(label)
        setProgress(progress)
    }

    fun isAutoSize(): Boolean {
        return autoSize
    }

}
