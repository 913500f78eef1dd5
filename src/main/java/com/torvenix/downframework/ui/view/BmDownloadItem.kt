/*
 * Binds one row of the download list: the row layout is inflated once, and callers then push an
 * AppInfo through updateItem, setRate or updateProgress to refresh the progress bar, size text,
 * status text and action button. Each child view is looked up on first use by whichever setter
 * needs it and cached in a nullable field, so any setter can run first. The delete, redownload and
 * uninstall views are cached only by their listener setters, so setOprationViewVisibility affects
 * them only after those setters have run. Download speed is the change in fakeDownload between
 * successive setRate calls, tracked in lastFakeDownload.
 */
package com.torvenix.downframework.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.util.ImageLoader2
import app.download.DownloadCache
import app.download.control.DownloadStarter
import app.util2.DownloadStateChecker
import app.util2.DownloadTaskHelper
import app.util2.FileUtils

import com.torvenix.pellanix.basecommons.utils.debounceClick
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.view.BmProgressButton
import com.torvenix.pellanix.download.view.DownloadBar
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downloadframework.R

import java.text.DecimalFormat

/**
 * 下载工作项的封装类
 */
class BmDownloadItem : LinearLayout {
    /**
     * Set by initView and used by formatSpeed, setIcon and handleAction; it stays null when the
     * nullable constructor receives a null context.
     */
    var selfContext: Context? = null
    private var iconView: ImageView? = null
    private var arrowUpView: ImageView? = null
    private var arrowDownView: ImageView? = null
    private var actionButton: BmProgressButton? = null
    private var titleView: TextView? = null
    private var progressBar: DownloadBar? = null
    /**
     * Readable from outside but assigned only inside setOprationViewVisibility, so it is null
     * until that method has run once.
     */
    var oprationView: FrameLayout? = null
        private set
    private var redownloadView: TextView? = null
    private var deleteView: TextView? = null
    private var uninstallView: TextView? = null
    private var headLayout: RelativeLayout? = null
    private var headButton: TextView? = null
    private var headText: TextView? = null
    /**
     * The only child view found eagerly; initView looks it up right after inflation.
     */
    var viewHeight: View? = null
        private set

    /**
     * 上一次的下载数据
     */
    private var lastFakeDownload: Long = 0L

    private var pendingSize: Long = 0L

    var format = DecimalFormat("0.0")

    /**
     * The layout is inflated only for a non-null context, so without one every later findViewById
     * lookup returns null and the null-checked setters do nothing.
     */
    constructor(context: Context?) : super(context) {
        if (context != null) {
            initView(context)
        }
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    /**
     * Inflating with this as the root makes the row's children descendants of this view, which
     * every lazy findViewById call below relies on.
     */
    private fun initView(context: Context) {
        selfContext = context
        inflate(context, R.layout.item_download_manager, this)
        viewHeight = findViewById<View>(R.id.view_height)
    }

    /**
     * Speed is the change in fakeDownload since the last call, with the '/s' suffix treating each
     * call interval as one second; e.g. going from 2,097,152 to 3,145,728 gives 1,048,576 bytes,
     * formatted as about 1 MB/s.
     */
    private fun formatSpeed(info: AppInfo): String {
        var s = info.fakeDownload - lastFakeDownload
        // The baseline is stored before clamping, so the next delta is measured from the real
        // counter and not from a clamped value.
        lastFakeDownload = info.fakeDownload
        // Caps the delta at 104,857,600 bytes (100 MiB), so a large jump, such as the first call
        // after a long pause, cannot show a huge speed.
        if (s > 100 * 1024 * 1024L) {
            s = 100 * 1024 * 1024L
        }
        // A counter that went backwards, for example after a restart from zero, gives a negative
        // delta, which is shown as 0.
        if (s < 0) s = 0
        return Formatter.formatFileSize(selfContext, s) + "/s"
    }



    /**
     * The cached app record is removed first, so restartDownload prepares a fresh download entry.
     */
    private fun updateAppInfo(info: AppInfo) {
        DownloadCache.deleteApp(info)
        restartDownload(info)
    }


    /**
     * prepareDownload may return null; the safe call on appstatus then skips the reset, and the
     * null is passed on to startDownload.
     */
    private fun restartDownload(info: AppInfo) {
        val downInfo = DownloadCache.prepareDownload(info)
        // The button text is taken from downInfo before appstatus is reset to 0.
        if (actionButton != null) actionButton!!.setText(downInfo)
        downInfo?.appstatus = 0
        DownloadStarter.getInstance().startDownload(context, downInfo, true)
    }


    /**
     * When Wi-Fi is off, the status and size texts are cleared before the helper is called; on
     * Wi-Fi they keep their old values until the next setRate.
     */
    fun handleAction(info: AppInfo?) {
        if (!BmNetWorkUtils.isWifiConnected()) {
            if (progressBar == null) {
                progressBar = findViewById<View>(R.id.item_download_list_progressbar) as DownloadBar?
            }
            progressBar?.setStatus("")
            progressBar?.setSize("")
        }
        DownloadTaskHelper.startDownloadAndCheck(selfContext, info, true)
    }

    /**
     * setRate runs before the button text is set because setRate can reset appstatus and state
     * when the package file is missing, and the button should reflect that reset.
     */
    fun updateItem(info: AppInfo) {
        setProgressBar(info.progress)
        setRate(info)
        if (actionButton != null) {
            actionButton!!.setText(info)
        }
    }

    fun setRedownloadListener(listener: View.OnClickListener?) {
        if (redownloadView == null) {
            redownloadView = findViewById<View>(R.id.item_download_redownload) as TextView?
        }
        if (redownloadView != null) {
            redownloadView!!.setOnClickListener(listener)
        }
    }

    fun setButtonDeleteListener(listener: View.OnClickListener?) {
        if (deleteView == null) {
            deleteView = findViewById<View>(R.id.item_download_delete) as TextView?
        }
        if (deleteView != null) {
            deleteView!!.setOnClickListener(listener)
        }
    }

    /**
     * The appInfo captured here is the one handleAction receives on click, so the row has to be
     * rebound to act on newer data.
     */
    @SuppressLint("CheckResult")
    fun setButtonListener(appInfo: AppInfo?) {
        if (actionButton == null) {
            actionButton = findViewById<View>(R.id.item_download_list_action) as BmProgressButton?
        }
        if (actionButton != null) {
            actionButton!!.setText(appInfo)
        }
        if (actionButton != null) {
            // Clicks reach handleAction through debounceClick with a 2000 ms interval, unlike
            // setActionButton, which attaches a plain listener.
            actionButton?.debounceClick(intervalMs = 2000) {
                handleAction(appInfo)
            }
        }
    }

    fun setIcon(url: String?) {
        if (iconView == null) {
            iconView = findViewById<View>(R.id.item_download_list_icon) as ImageView?
        }
        // The image loader is called even when iconView was not found, so it receives null in that
        // case.
        ImageLoader2.loadImage(selfContext, url, iconView)
    }

    fun setIconListener(listener: OnClickListener?) {
        if (iconView == null) {
            iconView = findViewById<View>(R.id.item_download_list_icon) as ImageView?
        }
        if (iconView != null) {
            iconView!!.setOnClickListener(listener)
        }
    }

    /**
     * boolean isUninstall 是否处于卸载状态
     *
     * @param isUninstall
     */
    fun setOprationViewVisibility(isUninstall: Boolean) {
        // The panel and both arrows are looked up together, only on the first call.
        if (oprationView == null) {
            oprationView = findViewById<View>(R.id.item_download_opration) as FrameLayout?
            arrowUpView = findViewById<View>(R.id.item_arrow_up) as ImageView?
            arrowDownView = findViewById<View>(R.id.item_arrow_down) as ImageView?
        }
        // Each call toggles the panel: visible becomes gone with the down arrow shown; anything
        // else, including a missing panel, becomes visible with the up arrow shown.
        if (oprationView != null && oprationView!!.visibility == View.VISIBLE) {
            oprationView!!.visibility = View.GONE
            if (arrowDownView != null) {
                arrowDownView!!.visibility = View.VISIBLE
            }
            if (arrowUpView != null) {
                arrowUpView!!.visibility = View.GONE
            }
        } else {
            if (oprationView != null) {
                oprationView!!.visibility = View.VISIBLE
            }
            if (arrowDownView != null) {
                arrowDownView!!.visibility = View.GONE
            }
            if (arrowUpView != null) {
                arrowUpView!!.visibility = View.VISIBLE
            }
        }
        // Chooses between the uninstall action and the delete/redownload pair; views that their
        // listener setters have not yet cached are still null and are left as they are.
        if (isUninstall) {
            if (deleteView != null) {
                deleteView!!.visibility = View.GONE
            }
            if (redownloadView != null) {
                redownloadView!!.visibility = View.GONE
            }
            if (uninstallView != null) {
                uninstallView!!.visibility = View.VISIBLE
            }
        } else {
            if (deleteView != null) {
                deleteView!!.visibility = View.VISIBLE
            }
            if (redownloadView != null) {
                redownloadView!!.visibility = View.VISIBLE
            }
            if (uninstallView != null) {
                uninstallView!!.visibility = View.GONE
            }
        }
    }

    fun setProgressBar(progress: Int) {
        if (progressBar == null) {
            progressBar = findViewById<View>(R.id.item_download_list_progressbar) as DownloadBar?
        }
        // At 100 the bar is hidden and no value is written; any other value, even one outside 0 to
        // 100, is shown as is.
        if (progress == 100) {
            if (progressBar != null) {
                progressBar!!.setmProgressBarVisibility(false)
            }
        } else {
            if (progressBar != null) {
                progressBar!!.setmProgressBarVisibility(true)
            }
            if (progressBar != null) {
                progressBar!!.setProgressBar(progress)
            }
        }
    }

    /**
     * Writes the status slot of the bar, which setRate(AppInfo) also uses for speed and for paused
     * or failed text.
     */
    fun setRate(text: String?) {
        if (progressBar == null) {
            progressBar = findViewById<View>(R.id.item_download_list_progressbar) as DownloadBar?
        }
        if (progressBar != null) {
            progressBar!!.setStatus(text)
        }
    }

    /**
     * Writes the size slot of the bar, which setRate(AppInfo) fills with its colored HTML text.
     */
    fun setSize(text: String?) {
        if (progressBar == null) {
            progressBar = findViewById<View>(R.id.item_download_list_progressbar) as DownloadBar?
        }
        if (progressBar != null) {
            progressBar!!.setSize(text)
        }
    }

    fun setTitle(text: String?) {
        if (titleView == null) {
            titleView = findViewById<View>(R.id.item_download_list_title) as TextView?
        }
        if (titleView != null) {
            titleView!!.text = text
        }
    }



    fun setUninstallListener(listener: OnClickListener?) {
        if (uninstallView == null) {
            uninstallView = findViewById<View>(R.id.item_download_uninstall) as TextView?
        }
        if (uninstallView != null) {
            uninstallView!!.setOnClickListener(listener)
        }
    }

    /**
     * 设置 header
     *
     * @param head     文字
     * @param listener 头部按钮点击
     */
    fun setHeader(head: String, listener: OnClickListener?) {
        if (headLayout == null) {
            headLayout = findViewById<View>(R.id.down_app_item_head_layout) as RelativeLayout?
            headButton = findViewById<View>(R.id.down_app_item_header_button) as TextView?
            headText = findViewById<View>(R.id.down_app_item_header_text) as TextView?
        }
        if (headLayout != null) {
            headLayout!!.visibility = View.VISIBLE
        }
        // Only the "已安装" header shows the button and attaches the listener; for any other header
        // the button is hidden, and a listener attached earlier stays on it.
        if ("已安装" == head) {
            if (headButton != null) {
                headButton!!.visibility = View.VISIBLE
            }
            if (headButton != null) {
                headButton!!.setOnClickListener(listener)
            }
        } else {
            if (headButton != null) {
                headButton!!.visibility = View.GONE
            }
        }
        if (headText != null) {
            headText?.text = head
        }
    }

    /**
     * 通过appInfo 设置速率，状态
     *
     * @param appInfo
     */
    fun setRate(appInfo: AppInfo) {
        // s collects font-tagged text for the size slot; if no branch below assigns it, the empty
        // string is written and the size text is cleared.
        var s = ""
        val progress = appInfo.progress
        val appstatus = appInfo.appstatus
        val state = appInfo.state
        if (progress == 100) {
            if (progressBar == null) {
                progressBar = findViewById<View>(R.id.item_download_list_progressbar) as DownloadBar?
            }
            val status = appInfo.appstatus
            val state1 = appInfo.state
            // A completed task whose file is gone has appstatus set to 0 and state set to 8 on the
            // AppInfo itself, so later calls take the state 8 / status 0 branch and show the same
            // message.
            if (DownloadStateChecker.isCompleted(state1, status)) {
                if (FileUtils.isPathExists(appInfo.apksavedpath)) {
                    s = "<font color='#323232'>已下载完成,期待您的安装!</font>"
                } else {
                    appInfo.appstatus = 0
                    appInfo.setState(8)
                    s = "<font color='#E63946'>安装包已删除，请重新下载!</font>"
                }
            } else if (state1 == 8 && status == 0) {
                s = "<font color='#E63946'>安装包已删除，请重新下载!</font>"
            } else if (status == 2 || state1 == 5) {
                val gamSize =
                    FileUtils.formatSize(appInfo.getGameSize().toDouble())
                var version = appInfo.version
                if (TextUtils.isEmpty(version) || "null" == version) {
                    version = ""
                }
                var fszie = gamSize
                if (TextUtils.isEmpty(fszie) || TextUtils.equals("0M", fszie)) {
                    fszie = ""
                }
                s = "<font color='#323232'>$version </font><font color='#9E9E9E'>$fszie</font>"
            } else if (state1 == 3 || state1 == 4) {
                s =
                    "<font color='#323232'>" + FileUtils.formatSize(appInfo.fakeDownload
                        .toDouble()) + "/</font><font color='#9E9E9E'>" + FileUtils.formatSize(
                        appInfo.getGameSize()
                            .toDouble()
                    ) + "</font>"
                if (progressBar != null) {
                    progressBar!!.setStatus("下载失败")
                }
            }
            if (progressBar != null) {
                progressBar!!.setSize(s)
            }
        } else {
            // Below 100 with appstatus 2 shows the version and the downloaded amount; an empty or
            // "0M" amount falls back to s, which is still "" at this point.
            if (appstatus == 2) {
                if (progressBar == null) {
                    progressBar =
                        findViewById<View>(R.id.item_download_list_progressbar) as DownloadBar?
                }
                var version = appInfo.version
                if (TextUtils.isEmpty(version) || "null" == version) {
                    version = ""
                }
                val fszie =
                    FileUtils.formatSize(appInfo.fakeDownload.toDouble())
                s = "<font color='#323232'>$version </font><font color='#9E9E9E'>" + (if (!TextUtils.isEmpty(
                        fszie
                    ) && !TextUtils.equals("0M", fszie)
                ) fszie else s) + "</font>"
                if (progressBar != null) {
                    progressBar!!.setSize(s)
                }
            } else {
                // Below 100 otherwise shows downloaded over total; formatSpeed runs only in state
                // 2, so after a pause the first speed covers the whole pause gap, limited by the
                // clamp.
                if (progressBar == null) {
                    progressBar =
                        findViewById<View>(R.id.item_download_list_progressbar) as DownloadBar?
                }
                s =
                    "<font color='#323232'>" + FileUtils.formatSize(appInfo.fakeDownload
                        .toDouble()) + "/</font><font color='#9E9E9E'>" + FileUtils.formatSize(
                        appInfo.getGameSize()
                            .toDouble()
                    ) + "</font>"
                if (progressBar != null) {
                    progressBar!!.setSize(s)
                }
                if (state == 2) {
                    s = formatSpeed(appInfo)
                    if (progressBar != null) {
                        progressBar!!.setStatus(s)
                    }
                } else {
                    if (progressBar != null) {
                        progressBar!!.setStatus("已暂停")
                    }
                }
            }
        }
    }

    /**
     * Attaches the listener directly, with no debounce, and sets the button text from the same
     * info.
     */
    fun setActionButton(listener: OnClickListener?, info: AppInfo?) {
        if (actionButton == null) {
            actionButton = findViewById<View>(R.id.item_download_list_action) as BmProgressButton?
        }
        if (actionButton != null) {
            actionButton?.setText(info)
        }
        if (actionButton != null) {
            actionButton?.setOnClickListener(listener)
        }
    }

    /**
     * A lighter refresh than updateItem: it skips setRate, so the size and status texts and the
     * speed baseline in lastFakeDownload stay unchanged.
     */
    fun updateProgress(info: AppInfo) {
        setProgressBar(info.progress)
        if (actionButton != null) {
            actionButton?.setText(info)
        }
    }
}
