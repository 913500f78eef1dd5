/*
 * Binds a sectioned download-manager list. Section headers show a label, and the in-progress
 * section also shows a one-key button. Each entry row shows an icon, a title, a progress bar,
 * status and size text, an action button and circle/voucher markers. The full convert builds the
 * whole row, while the payload convert refreshes only the progress, the bar text and the button.
 * Both paths go through setDownloadProgress and updateBarInfo. updateBarInfo can write appstatus,
 * state and lastDownloadSize back into the AppInfo, so later binds of the same item see the
 * changed values.
 */
package com.torvenix.downframework.ui.adapter

import android.text.TextUtils
import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.download.DownloadItem
import app.download.task.AppChecks
import app.util.ImageLoader2
import app.util2.DownloadStateChecker
import app.util2.FileUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.download.view.BmProgressButton
import com.torvenix.pellanix.download.view.DownloadBar
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downloadframework.R

class BmDownloadManagerAdapter(sectionHeadResId: Int, layoutResId: Int, data: MutableList<DownloadItem>?) : BaseSectionQuickAdapter<DownloadItem, BaseViewHolder>(sectionHeadResId, layoutResId, data) {

    init {
        setNormalLayout(layoutResId)
    }

    override fun convert(helper: BaseViewHolder, item: DownloadItem) {
        val appInfo = item.appInfo
        // Everything is bound inside this block, so an item with a null appInfo leaves the
        // recycled row showing whatever it showed before.
        appInfo?.apply {
            val mIvicon: ImageView? = helper.getViewOrNull(R.id.item_download_list_icon)
            ImageLoader2.loadImage(context, icon, mIvicon)
            // 设置标题
            if (TextUtils.equals("1", sign)) { // 变速版
                if (TextUtils.isEmpty(masterName)) {
                    helper.setText(R.id.item_download_list_title, "(变速版)${appname}")
                } else {
                    helper.setText(R.id.item_download_list_title, "(变速版)${masterName}")
                }
            } else if (TextUtils.equals("3", sign)) { // 脚本版
                if (TextUtils.isEmpty(masterName)) {
                    helper.setText(R.id.item_download_list_title, "(脚本版)${appname}")
                } else {
                    helper.setText(R.id.item_download_list_title, "(脚本版)${masterName}")
                }
            } else {
                if (TextUtils.isEmpty(masterName)) {
                    helper.setText(R.id.item_download_list_title, appname)
                } else {
                    helper.setText(R.id.item_download_list_title, masterName)
                }
            }

            val mDownloadBar: DownloadBar? = helper.getViewOrNull(R.id.item_download_list_progressbar)

            //设置进度条
            if (appstatus == 2) { //已安装
                setDownloadProgress(mDownloadBar,100)
            } else {
                setDownloadProgress(mDownloadBar,progress)
            }

//            设置progressbar内容
            updateBarInfo(mDownloadBar,this)

//            设置操作状态(类似暂停,继续);
            val mBmProgressButon: BmProgressButton? = helper.getViewOrNull(R.id.item_download_list_action)
            mBmProgressButon?.setText(this)
            //            设置实线高度
            helper.setGone(R.id.view_height, getItemPosition(item) != data.size - 1 || data.size <= 5)
//            设置circle,及代金券icon
            val circleVoucherLayout: RelativeLayout? = helper.getViewOrNull(R.id.item_download_circle_voucher)
            // The container is reset to gone first because rows are recycled, and it becomes
            // visible again if either the circle check or the voucher check below passes. With a
            // null extInfo both child views keep their previous visibility while the container
            // stays gone.
            circleVoucherLayout?.visibility = View.GONE
            item.extInfo?.apply {
                if (AppChecks.isNotNull(toolAppCircle) && !TextUtils.isEmpty(toolAppCircle.jumpUrl)) {
                    helper.setVisible(R.id.item_download_circle, true)
                    circleVoucherLayout?.visibility = View.VISIBLE
                } else {
                    helper.setGone(R.id.item_download_circle, true)
                }
                // The voucher icon needs discount info whose faceAmountSum is above zero.
                if (AppChecks.isNotNull(discountAndAmountInfo) && discountAndAmountInfo.faceAmountSum > 0) {
                    helper.setVisible(R.id.item_download_voucher, true)
                    circleVoucherLayout?.visibility = View.VISIBLE
                } else {
                    helper.setGone(R.id.item_download_voucher, true)
                }
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: DownloadItem) {
        helper.setText(R.id.down_app_item_header_text, item.header);
        // Only the section whose header is exactly "进行中" shows the one-key button.
        if (TextUtils.equals("进行中", item.header)) {
            helper.setVisible(R.id.down_app_item_header_one_key, true)
        } else {
            helper.setVisible(R.id.down_app_item_header_one_key, false)
        }
    }

    /**
     * This is the partial refresh path. Only the first payload is read, and only a DownloadItem
     * payload changes the row; the icon, title, divider and circle/voucher views stay as the full
     * bind left them. Unlike convert, this path does not force an installed app to 100.
     */
    override fun convert(holder: BaseViewHolder, item: DownloadItem, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val mDownloadBar: DownloadBar? = holder.getViewOrNull(R.id.item_download_list_progressbar)
        val data = payloads[0]
        if (data is DownloadItem) {
            val appInfo2 = data.appInfo
            appInfo2?.apply {
                setDownloadProgress(mDownloadBar,progress)
                updateBarInfo(mDownloadBar,this)
                val mBmProgressButon: BmProgressButton? = holder.getViewOrNull(R.id.item_download_list_action)
                mBmProgressButon?.setText(this)
            }
        }
    }

    /*
     *  设置进度条进度
     */
    fun setDownloadProgress(mDownloadBar:DownloadBar?,progress:Int){
        // A null bar is ignored. Exactly 100 hides the bar, and any other value shows it and is
        // passed to setProgressBar as it is.
        if(mDownloadBar ==null)return
        if(progress ==100){
            mDownloadBar.setmProgressBarVisibility(false);
        }else{
            mDownloadBar.setmProgressBarVisibility(true);
            mDownloadBar.setProgressBar(progress);
        }
    }

    /*
     *  设置进度条下面的标题;
     */
    fun updateBarInfo(mDownloadBar:DownloadBar?,appInfo: AppInfo){
        if(mDownloadBar == null)return;
        mDownloadBar.setAppLabel(appInfo.nameSuffix);
        var versionInfo ="";
        var packageSize:String? =""
        // Status and size are blanked first so that text from a recycled row never survives. A
        // branch that sets nothing leaves them empty, which happens at progress 100 when the state
        // matches none of the branches below.
        mDownloadBar.setStatus(versionInfo);
        mDownloadBar.setSize(versionInfo);
        val progress: Int = appInfo.progress
        val appStatus: Int = appInfo.appstatus
        val downloadState = appInfo.state
        if (progress == 100) {
            if (DownloadStateChecker.isCompleted(downloadState, appStatus)) {
                // A completed download whose apk path no longer exists is downgraded in place to
                // appstatus 0 and state 8, so the next bind goes straight to the state 8 branch
                // below.
                if (FileUtils.isPathExists(appInfo.apksavedpath)) {
                    versionInfo = "<font color='#323232'>已下载完成,期待您的安装!</font>"
                } else {
                    appInfo.appstatus = 0
                    appInfo.state = 8
                    versionInfo = "<font color='#E63946'>安装包已删除，请重新下载!</font>"
                }
            } else if (downloadState == 8 && appStatus == 0) {
                versionInfo = "<font color='#E63946'>安装包已删除，请重新下载!</font>"
            } else if (appStatus == 2 || downloadState == 5) { //启动
                packageSize = FileUtils.formatSize(appInfo.gameSize) //设置进度条后面的内容

                versionInfo = ("<font color='#323232'>${(if (TextUtils.isEmpty(appInfo.version) || appInfo.version == "null") "" else appInfo.version) ?: ""} </font>" + "<font color='#9E9E9E'>" + (if (!TextUtils.isEmpty(packageSize) && !TextUtils.equals("0M", packageSize)) packageSize else "") + "</font>")
            } else if (downloadState == 3 || downloadState == 4) {
                val fakeDownload = FileUtils.formatSize(appInfo.fakeDownload.toDouble())
                versionInfo = "<font color='#323232'>$fakeDownload/</font><font color='#9E9E9E'>${FileUtils.formatSize(appInfo.gameSize)}"+"</font>"
                mDownloadBar.setStatus("下载失败")
            }
            mDownloadBar.setSize(versionInfo)
        } else if (appStatus != 2) {
            versionInfo = "<font color='#323232'>${FileUtils.formatSize(appInfo.fakeDownload.toDouble())}/</font><font color='#9E9E9E'>${FileUtils.formatSize(appInfo.gameSize)}"+"</font>"
            mDownloadBar.setSize(versionInfo)
            //下面的progress
            if (downloadState == 2) {
                val text: String = computeSpeedText(appInfo)
                mDownloadBar.setStatus(text)
            } else {
                mDownloadBar.setStatus("已暂停")
            }
        } else {
            // 已安装但未下载完成时显示版本与已下载大小
            val version = (if (TextUtils.isEmpty(appInfo.version) || appInfo.version == "null") "" else appInfo.version) ?: ""
            packageSize = FileUtils.formatSize(appInfo.fakeDownload.toDouble())
            versionInfo = "<font color='#323232'>$version </font><font color='#9E9E9E'>" + (if (!TextUtils.isEmpty(packageSize) && !TextUtils.equals("0M", packageSize)) packageSize else "") + "</font>"
            mDownloadBar.setSize(versionInfo)
        }
    }

    /**
     * The speed is how much fakeDownload has grown since the previous call for the same AppInfo;
     * the current value is then stored in lastDownloadSize, so each call uses up that delta. It is
     * clamped to 0..104,857,600 bytes. Going from 1,000,000 to 1,512,000 gives 512,000 bytes, and
     * a counter that went backwards gives 0. Formatter.formatFileSize renders the figure and "/s"
     * is appended.
     */
    private fun computeSpeedText(appInfo: AppInfo): String {
        val currentSize: Long = appInfo.fakeDownload
        var sizeSec: Long = currentSize - appInfo.lastDownloadSize
        appInfo.lastDownloadSize = currentSize
        if (sizeSec > 1024L * 100 * 1024) {
            sizeSec = 1024L * 100 * 1024
        }
        if (sizeSec < 0) {
            sizeSec = 0
        }
        return Formatter.formatFileSize(context, sizeSec).toString() + "/" + "s"
    }

}
