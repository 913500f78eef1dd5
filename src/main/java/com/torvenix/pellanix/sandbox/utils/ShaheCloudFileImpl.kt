/*
 * Handles cloud archive download and upload for one app, using the values that initData stores.
 * Call initData first, because every other method reads those fields. Each operation picks the 64-
 * or 32-bit path from modInstallApkType(packageName) combined with is64PhoneAbi(context). The
 * no-dialog downloads build a fresh CloudFileDownload on each call. The dialog download and the
 * upload build a CloudFileDownHandle, keep it in handle, and later calls to rePortDownSuccess use
 * it.
 */
package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import com.torvenix.pellanix.sandbox.interfaces.CloudFileDownDialogListener
import com.torvenix.pellanix.sandbox.interfaces.ICloudFile

class ShaheCloudFileImpl: ICloudFile {

    /**
     * Null until uploadCloudFile or downCloudFile runs, so rePortDownSuccess does nothing before
     * then. Each of those calls replaces the previous handle.
     */
    private var handle: CloudFileDownHandle? = null
    private var context: Context? = null
    private var packageName: String? = null

    private var strLocalArchivePath: String? = null
    private var strAppName: String? = null
    /**
     * Kept as a Long but narrowed with toInt when a handle is built, so values above the Int range
     * wrap. For example, 4294967301 becomes 5.
     */
    private var appId = 0L


    override fun initData(
        packageName: String?,
        context: Context,
        strLocalArchivePath: String?,
        strAppName: String?,
        appId: Long
    ) {
        this.context = context
        this.packageName = packageName
        this.strLocalArchivePath = strLocalArchivePath
        this.strAppName = strAppName
        this.appId = appId
    }

    override fun isLocalFileExit(): Boolean {
        // Both checks must be true. An app of the 64 type on a phone that fails is64PhoneAbi falls
        // through to the Mod64Utils check. The ABI check is skipped entirely when
        // modInstallApkType is false.
        val is64 = ModAloneUtils.instance.modInstallApkType(packageName) && Mod64Utils.getInstance().is64PhoneAbi(context)
        if (is64){
            if (ModAloneCloudUtils.instance.cloudFileExit(strLocalArchivePath)) {
                return true
            }
            return false
        }else{
            if (Mod64Utils.getInstance().checkCloudFileExit(context, strLocalArchivePath)) {
                return true
            }
            return false
        }
    }

    /**
     * The strLocalArchivePath parameter shadows the field set in initData, so the caller can
     * target a different local file here.
     */
    override fun downCloudFileNoDialog(strLocalArchivePath: String, cloudArchivePath: String) {
        val is64 = ModAloneUtils.instance.modInstallApkType(packageName) && Mod64Utils.getInstance().is64PhoneAbi(context)
        CloudFileDownload(context, strAppName, is64, strLocalArchivePath, cloudArchivePath).mod64Or32CloudDownload()
    }

    override fun downCloudFileNoDialogReport(
        id: Long,
        isReport: Boolean,
        reportType: Int,
        cloudArchiveUrl: String,
        archiveId: Int
    ) {
        // Sets the flag on CloudFileDownHandle itself, not on an instance, before the download
        // begins.
        CloudFileDownHandle.isReport=isReport
        val is64 = ModAloneUtils.instance.modInstallApkType(packageName) && Mod64Utils.getInstance().is64PhoneAbi(context)
        // Uses the stored local path here. The id is narrowed to Int and archiveId is widened to
        // Long. The last two arguments are fixed at false and 0L.
        CloudFileDownload(context, strAppName, is64, strLocalArchivePath, cloudArchiveUrl).mod64Or32CloudDownload(
            isReport,
            id.toInt(),
            reportType,
            archiveId.toLong(),
            false,
            0L
        )
    }

    override fun rePortDownSuccess() {
        handle?.rePortDownSuccess()

    }

    override fun uploadCloudFile(coverId: Long, coverName: String, listener: CloudFileDownDialogListener) {
        // An upload always passes false for the update flag.
        handle = CloudFileDownHandle(context, strLocalArchivePath , false, packageName, strAppName, appId.toInt(), listener)
        handle?.cloudFileUpload(coverId, coverName)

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
        handle =  CloudFileDownHandle(context, strLocalArchivePath , isCloudFileIsUpdata, packageName, strAppName, appId.toInt(), listener)
        handle?.downFileShowDialog(fileId,isReport,reportType,cloudArchiveUrl,shareCloudId)

    }


    override fun downCloudFile(
        fileId: Long,
        isReport: Boolean,
        reportType: Int,
        cloudArchiveUrl: String,
        isCloudFileIsUpdata: Boolean,
        listener: CloudFileDownDialogListener
    ) {

        // Supplies 0L as shareCloudId and reuses the full overload.
        downCloudFile(fileId,isReport,reportType,cloudArchiveUrl,isCloudFileIsUpdata,0L,listener)


    }

}
