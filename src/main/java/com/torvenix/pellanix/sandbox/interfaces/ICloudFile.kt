/*
 * Declares cloud archive operations: setup, downloads with or without a dialog listener, upload,
 * download reporting and a local file check.
 */
package com.torvenix.pellanix.sandbox.interfaces

import android.content.Context

interface ICloudFile {

    fun initData(packageName: String?, context: Context, strLocalArchivePath: String?, strAppName: String?, appId: Long)
    fun downCloudFile(fileId: Long, isReport: Boolean, reportType: Int, cloudArchiveUrl: String, isCloudFileIsUpdata: Boolean, listener: CloudFileDownDialogListener)
    /**
     * Same download, with an extra shareCloudId argument.
     */
    fun downCloudFile(fileId: Long, isReport: Boolean, reportType: Int, cloudArchiveUrl: String, isCloudFileIsUpdata: Boolean, shareCloudId: Long, listener: CloudFileDownDialogListener)
    /**
     * Takes a local and a cloud path directly, with no listener.
     */
    fun downCloudFileNoDialog(strLocalArchivePath: String, cloudArchivePath: String)
    fun downCloudFileNoDialogReport(id: Long, isReport: Boolean, reportType: Int, cloudArchiveUrl: String, archiveId: Int)
    fun uploadCloudFile(coverId: Long, coverName: String, listener: CloudFileDownDialogListener)
    fun rePortDownSuccess()
    /**
     * The only method here that returns a value; all the others return Unit.
     */
    fun isLocalFileExit(): Boolean

}
