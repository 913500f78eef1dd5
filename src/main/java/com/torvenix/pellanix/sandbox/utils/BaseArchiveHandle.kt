/*
 * Runs the download flow for cloud save archives. Subclasses say whether a cloud file exists, has
 * an update or is base64 data, give the local archive path and report type, and carry out upload
 * and download. downFileShowDialog decides on an IO coroutine whether to ask the user first, then
 * shows the choice dialog on the main thread. A same-day "don't remind" timestamp kept in
 * preferences under clouddownload skips every dialog and downloads at once. Static helpers post
 * CloudFileDialogEvent messages on the default EventBus.
 */
package com.torvenix.pellanix.sandbox.utils

import android.content.Context

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDialogEvent

import app.common.util.TimeUtils
import app.dialog.DialogFactory
import app.util.PreferenceHelper
import app.util.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import java.util.Date

/**
 * downloadFile runs on the IO thread in the same-day case and on the main thread otherwise.
 * isBase64, getStrLocalArchivePath and isCloudFileIsExit run on IO, while isCloudFileIsUpdata,
 * getReportType and cloudFileUpload run on main, so each implementation must suit the thread it is
 * called on.
 */
abstract class BaseArchiveHandle {
    /**
     * 是否存在云文件
     */
    abstract fun isCloudFileIsExit(): Boolean

    /**
     * 是否云文件有更新
     */
    abstract fun isCloudFileIsUpdata(): Boolean

    /**
     * 云文件是否为64数据
     */
    abstract fun isBase64(): Boolean

    /**
     * 获取本地压缩包文件路径
     */
    abstract fun getStrLocalArchivePath(): String

    /**
     * 获取用户操作行为
     */
    abstract fun getReportType(): Int

    /**
     * 文件上传
     */
    abstract fun cloudFileUpload(coverId: Long?,coverName: String?)

    /**
     * 文件下载
     */
    abstract fun downloadFile()

    /**
     * 下载提示
     * @param context Context
     */
    fun downFileShowDialog(context: Context, coverId: Long?, coverName: String?) {
        try {
            // The preference read and the existence check run off the main thread. The dialogs are
            // built in a nested Main coroutine because views must be created there.
            GlobalScope.launch (Dispatchers.IO){
                val cacheLastTime = PreferenceHelper.getLong("clouddownload")
                val defLastTime = -1L
                // A missing value becomes -1, which never counts as today, so a first run always
                // goes on to the checks.
                val lastTime = cacheLastTime ?: defLastTime
                val currentTime = Date().time
                // 判断当天是否已选择不再提示
                val isDayReminder = if (lastTime != -1L) TimeUtils.isSameDay(
                    lastTime,
                    currentTime
                ) else false
                if (isDayReminder) {
                    downloadFile()
                    return@launch
                }
                var isLocalExit = false
                // 判断云文件
                if (isBase64()) {
                    try {
                        isLocalExit = ModAloneCloudUtils.instance.cloudFileExit(getStrLocalArchivePath())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    isLocalExit = isCloudFileIsExit()
                }

                GlobalScope.launch (Dispatchers.Main){
                    if (isLocalExit) {
                        if (isCloudFileIsUpdata()) {
                            // 存在备份且有更新
                            DialogFactory.buildActionDialog(context, context.getString(R.string.archive_download_reminder),
                                    context.getString(R.string.archive_download_reminder_info_hint),
                                    context.getString(R.string.continue_download),
                                    context.getString(R.string.not_reminder_today),
                                    context.getString(R.string.cancel_download),
                                    object : BmCommonDialog.DialogListener {
                                        override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                                            // 不再提示，存储不再提示时间
                                            if (dialog != null && dialog.isNoMoreChecked()) {
                                                PreferenceHelper.INSTANCE.putLong("clouddownload", Date().time)
                                            }
                                            // Only sum 3 starts a download; any other value does
                                            // nothing more.
                                            if (sum == 3) {
                                                downloadFile()
                                            }
                                        }
                                    })
                                    .show()
                        } else {
                            // 存在备份且无更新，可选择上传存档
                            DialogFactory.buildActionDialog(context, context.getString(R.string.archive_download_reminder), context.getString(R.string.archive_download_reminder_upload_hint),
                                    context.getString(R.string.continue_download),
                                    context.getString(R.string.not_reminder_today),
                                    context.getString(R.string.upload_archive),
                                    object : BmCommonDialog.DialogListener {
                                        override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                                            // 不再提示，存储不再提示时间
                                            if (dialog != null && dialog.isNoMoreChecked()) {
                                                PreferenceHelper.INSTANCE.putLong("clouddownload", Date().time)
                                            }
                                            // Here sum 2 uploads and sum 3 downloads. A null
                                            // coverId is sent as 0 and a null coverName as an
                                            // empty string.
                                            if (sum == 2) {
                                                cloudFileUpload(coverId?: 0,coverName ?: "")
                                            } else if (sum == 3) {
                                                downloadFile()
                                            }
                                        }
                                    })
                                    .show()
                        }
                    } else {
                        // 判断操作行为
                        if (getReportType() == 2 && !isCloudFileIsUpdata()) {
                            // 无需提示，直接下载
                            downloadFile()
                        } else {
                            // 提示后再下载
                            DialogFactory.buildActionDialog(context, context.getString(R.string.archive_download_reminder),
                                    context.getString(R.string.archive_download_reminder_info_hint),
                                    context.getString(R.string.continue_download),
                                    context.getString(R.string.not_reminder_today),
                                    context.getString(R.string.cancel_download),
                                    object : BmCommonDialog.DialogListener {
                                        override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                                            // 不再提示，存储不再提示时间
                                            if (dialog != null && dialog.isNoMoreChecked()) {
                                                PreferenceHelper.INSTANCE.putLong("clouddownload", Date().time)
                                            }
                                            if (sum == 3) {
                                                downloadFile()
                                            }
                                        }
                                    })
                                    .show()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(e.message)
        }
    }

    companion object {
        /**
         * Each helper only posts an event with its own fixed code. Nothing appears unless a
         * subscriber on the default EventBus handles CloudFileDialogEvent.
         */
        fun showProgressDialog(str: String) {
            EventBus.getDefault()
                    .post(CloudFileDialogEvent(1004, str))
        }

        fun dismissProgressDialog() {
            EventBus.getDefault()
                    .post(CloudFileDialogEvent(1005, ""))
        }

        fun showToast(str: String) {
            EventBus.getDefault()
                    .post(CloudFileDialogEvent(1006, str))
        }
    }
}
