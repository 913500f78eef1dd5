/*
 * Handles two download buttons of a dialog: position 2 downloads from the entity's original URL,
 * and position 3 downloads from its speed URL when one is set. Both paths refuse while the AppInfo
 * state is 2 and show the download hint toast. They then check that an app with appstatus 2 is
 * still installed or pending. If it is neither, appstatus is reset to 0, posted as a sticky
 * ValueHolderE event, and the download stops. Otherwise the URL, MD5 and sign are written onto the
 * shared AppInfo before DownloadTaskHelper.openDetailsAndDownload runs with the activity's
 * getActInfo result.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.text.TextUtils
import app.model.ValueHolderE
import app.util.ToastUtils
import app.config2.helper.AppDownloadHelper
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus

class DownloadDialogListener(
    private val info: AppInfo,
    private val activity: BmAppDetailActivity,
    private val entity: AppPackageEntity
) : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
        // Positions other than 2 and 3 are ignored.
        if (position == 2) {
            if (info.getState() == 2) {
                ToastUtils.show(activity,
                    activity.getString(R.string.downloadhint)
                )
                return
            }
            if (info.appstatus == 2) {
                //如果本地未安装该应用 并且全局安装列表中也不存在
                val isInstall: Boolean = PackageUtils.isPackageInstalled(activity, info.apppackagename)
                val isHasInMapList = AppDownloadHelper.isPending(info.apppackagename)
                if (!isInstall && !isHasInMapList) {
                    ToastUtils.show(activity, "发现您已经卸载该应用，请重新安装")
                    //将该应用状态设置为未安装
                    info.appstatus = 0
                    // Posting it as a sticky event keeps the updated info available to subscribers
                    // that register after this point.
                    EventBus.getDefault().postSticky(ValueHolderE(info))
                    return
                }
            }
            // These writes change the captured AppInfo itself, so the caller's object carries the
            // original URL and MD5 afterwards.
            info.setDownloadUrl(entity.downloadUrl)
            info.fileMd5 = entity.downloadUrlMd5
            //下载的是原地址
            info.sign = "0"
            DownloadTaskHelper.openDetailsAndDownload(
                activity,
                info,
                activity.getActInfo(info),
                null
            )
        } else if (position == 3) {
            //下载加速包
            if (info.getState() == 2) {
                ToastUtils.show(activity,
                    activity.getString(R.string.downloadhint)
                )
                return
            }
            if (info.appstatus == 2) {
                //如果本地未安装该应用 并且全局安装列表中也不存在
                val isInstall: Boolean = PackageUtils.isPackageInstalled(activity, info.apppackagename)
                val isHasInMapList = AppDownloadHelper.isPending(info.apppackagename)
                if (!isInstall && !isHasInMapList) {
                    ToastUtils.show(activity, "发现您已经卸载该应用，请重新安装")
                    //将该应用状态设置为未安装
                    info.appstatus = 0
                    EventBus.getDefault().postSticky(ValueHolderE(info))
                    return
                }
            }
            // When speedUrl is null or empty, the AppInfo keeps whatever URL, MD5 and sign it
            // already had, and the download proceeds with those values.
            if (!TextUtils.isEmpty(entity.speedUrl)) {
                info.setDownloadUrl(entity.speedUrl)
                info.fileMd5 = entity.speedUrlMd5
                //加速下载
                info.sign = "1"
            }
            DownloadTaskHelper.openDetailsAndDownload(
                activity,
                info,
                activity.getActInfo(info),
                null
            )
        }
    }
}
