/*
 * Handles cloud archive upload and download for one app. initData stores the app's context,
 * archive path and identifiers. Each upload or download call builds a new LocalCloudFileHandle
 * from those values and keeps it in handle. initData must run first: while context is null, every
 * call that builds a handle from it is skipped. rePortDownSuccess acts on whichever handle the
 * latest call stored, and does nothing before any such call.
 */
package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import com.torvenix.pellanix.sandbox.interfaces.CloudFileDownDialogListener
import com.torvenix.pellanix.sandbox.interfaces.ICloudFile

class LocalCloudFileImpl : ICloudFile {
    var context: Context? = null
    var strLocalArchivePath: String? = null
    var packageName: String? = null
    var strAppName: String? = null
    var appId : Long= 0
    /**
     * Every upload, download-with-handle and isLocalFileExit call replaces this; only
     * rePortDownSuccess reads it back.
     */
    private var handle : LocalCloudFileHandle ?= null

    override fun initData(
        packageName : String?,
        context: Context,
        strLocalArchivePath: String?,
        strAppName : String?,
        appId : Long
    ) {
        this.packageName = packageName
        this.context = context;
        this.strLocalArchivePath = strLocalArchivePath;
        this.strAppName = strAppName;
        this.appId = appId
    }


    override fun uploadCloudFile(
        coverId: Long,
        coverName: String,
        listener: CloudFileDownDialogListener
    ) {
        context?.let {
            // Uploads pass false for the third constructor flag, whereas dialog downloads pass
            // isCloudFileIsUpdata there.
            handle = LocalCloudFileHandle(
                it,
                strLocalArchivePath,
                false,
                packageName,
                strAppName,
                appId,
                listener
            )
            handle?.cloudFileUpload(coverId,coverName);
        }
    }

    override fun downCloudFile(
        fileId: Long,
        isReport: Boolean,
        reportType: Int,
        cloudArchiveUrl: String,
        isCloudFileIsUpdata: Boolean,
        listener: CloudFileDownDialogListener
    ) {
        // Delegates to the overload below with shareCloudId 0.
        downCloudFile(fileId,isReport,reportType,cloudArchiveUrl,isCloudFileIsUpdata,0,listener)
    }

    override fun downCloudFile(
        fileId: Long,
        isReport: Boolean,
        reportType: Int,
        cloudArchiveUrl: String,
        isCloudFileIsUpdata: Boolean,
        shareCloudId: Long,
        listener: CloudFileDownDialogListener
    ) {
        context?.let {
            handle = LocalCloudFileHandle(
                it, strLocalArchivePath,
                isCloudFileIsUpdata, packageName, strAppName, appId, listener
            )
            handle?.downFileShowDialog(fileId,isReport,reportType,cloudArchiveUrl,shareCloudId);
        }
    }

    override fun isLocalFileExit(): Boolean {
        // Builds the handle from only the path (empty when null) and package, and overwrites any
        // handle left by an earlier upload or download.
        handle = LocalCloudFileHandle(strLocalArchivePath ?: "", packageName)
        return handle?.isCloudFileIsExit() ?: false
    }

    override fun rePortDownSuccess() {
        handle?.rePortDownSuccess()
    }

    override fun downCloudFileNoDialog(strLocalArchivePath: String, cloudArchivePath: String) {
        // Uses the passed path rather than the field of the same name, and neither builds nor
        // stores a handle; context is passed even if still null.
        LocalCloudFileDownload(
            context, strAppName, strLocalArchivePath,
            packageName, cloudArchivePath
        ).localCloudDownload();
    }

    override fun downCloudFileNoDialogReport(
        id: Long,
        isReport: Boolean,
        reportType: Int,
        cloudArchiveUrl: String,
        archiveId: Int
    ) {
        context?.let {
            // Passes true for the update flag and no listener.
            handle = LocalCloudFileHandle(
                it,
                strLocalArchivePath,
                true,
                packageName,
                strAppName,
                appId,
                null)
            handle?.downFileNoDialog(archiveId.toLong(), isReport, reportType,
                cloudArchiveUrl, archiveId.toLong())
        }
    }
}
