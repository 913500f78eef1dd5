/*
 * Routes archive download and upload requests through a dialog that chooses between two ICloudFile
 * implementations, then runs the requested action on the chosen one. initData must run first,
 * because it creates the CloudDialogHandle; before that, every dialog-driven call silently does
 * nothing. Each public down or upload method wraps its ICloudFile call in a lambda that runs only
 * once the dialog invokes a choice callback. The chosen implementation stays in iCloudFile, so
 * later calls such as rePortDownSuccess reuse it.
 */
package com.torvenix.pellanix.sandbox.utils

import android.app.Activity
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.interfaces.CloudFileDownDialogListener
import com.torvenix.pellanix.sandbox.interfaces.ICloudFile

class CloudFileStrategy{

    private  var iCloudFile: ICloudFile? = null
    private var cloudDialogHandle: CloudDialogHandle? = null

    private var packageName :String?="" //游戏包名
    private  var appName :String ? = ""
    private lateinit var activity : Activity
    companion object{
        /**
         * Lives in the companion, so it is shared by all instances, and the latest initData call
         * on any instance overwrites it.
         */
        var APPID : Long = 0
    }

    fun initData(packageName : String?, activity : Activity, appId:Long, appName:String?){
        this.packageName = packageName
        this.activity = activity
        APPID = appId
        this.appName = appName
        cloudDialogHandle = CloudDialogHandle(packageName,activity)
    }

    /**
     * The first callback selects shaheImpl and the second selects localImpl. If the dialog invokes
     * neither, downOrUpload never runs.
     */
    fun downOrUploadCloudFile(isDown:Boolean,strLocalArchivePath:String?,downOrUpload: () -> Unit){
        cloudDialogHandle?.showDialog(isDown,{
            shaheImpl(strLocalArchivePath, downOrUpload)
        },{
            localImpl(strLocalArchivePath,downOrUpload)
        })
    }

    private fun localImpl(strLocalArchivePath:String?, downOrUpload: () -> Unit) {
        // The implementation is created when missing or of the other kind, then reused while the
        // same choice is made. Each dialog choice re-runs initData on it.
        if (iCloudFile !is LocalCloudFileImpl){
            iCloudFile = LocalCloudFileImpl()
        }
        iCloudFile!!.initData(packageName,activity,strLocalArchivePath,appName, APPID)
        downOrUpload()

    }

    /**
     * initData runs before check64, so the implementation is installed and prepared even when
     * check64 then blocks the action.
     */
    private fun shaheImpl(strLocalArchivePath:String?, downOrUpload: () -> Unit) {
        if (iCloudFile !is ShaheCloudFileImpl) iCloudFile = ShaheCloudFileImpl()

        iCloudFile!!.initData(packageName,activity,strLocalArchivePath,appName, APPID)
        // A true result means a toast was shown or a forced update was started, and the action is
        // skipped.
        if(check64()){
            return
        }
        downOrUpload()
    }

    fun uploadCloudFile(coverId:Long,coverName:String,strLocalArchivePath:String,
                        listener: CloudFileDownDialogListener ){
        // The lambda reads iCloudFile when it runs, so it targets whichever implementation the
        // dialog choice installed.
        downOrUploadCloudFile(false,strLocalArchivePath){ iCloudFile?.uploadCloudFile(coverId, coverName, listener) }
    }

    fun downCloudFileNoDialogReport(reportType: Int,strLocalArchivePath:String,
                                    cloudArchivePath:String,archiveId:Int
    ){
        downOrUploadCloudFile(true,strLocalArchivePath){ iCloudFile?.downCloudFileNoDialogReport(APPID, true, reportType, cloudArchivePath, archiveId)}
    }

    fun downCloudFileNoDialog(strLocalArchivePath:String,cloudArchivePath:String) {
        downOrUploadCloudFile(true,strLocalArchivePath){ iCloudFile?.downCloudFileNoDialog(strLocalArchivePath, cloudArchivePath) }
    }

    /**
     * Acts on the implementation from the last dialog choice, and does nothing if no choice has
     * been made yet.
     */
    fun rePortDownSuccess() {
        iCloudFile?.rePortDownSuccess()
    }

    /**
     * Forwards the values to the dialog handle, and is ignored before initData has created it.
     */
    fun setCloudAvailable(installPosition: Int, decompilationStatus: Int){
        cloudDialogHandle?.setCloudAvailable(installPosition,decompilationStatus)
    }

    fun isLocalFileExit(strLocalArchivePath: String) : Boolean{
        downOrUploadCloudFile(true,strLocalArchivePath){iCloudFile?.isLocalFileExit()}
        // Reads iCloudFile right away. If the dialog has not yet run a callback, this reflects the
        // previous choice, or false when there is none.
        return iCloudFile?.isLocalFileExit()?:false
    }

    fun downCloudFile(fileId: Long, isReport: Boolean, reportType: Int, cloudArchiveUrl: String, isCloudFileIsUpdata:Boolean, strLocalArchivePath: String?, listener: CloudFileDownDialogListener
    ) {
        downOrUploadCloudFile(true,strLocalArchivePath){iCloudFile?.downCloudFile(fileId, isReport, reportType, cloudArchiveUrl, isCloudFileIsUpdata,listener)}
    }

    fun downCloudFile(fileId: Long, isReport: Boolean, reportType: Int, cloudArchiveUrl: String, isCloudFileIsUpdata:Boolean, strLocalArchivePath: String, shareCloudId:Long, listener: CloudFileDownDialogListener
    ) {
        downOrUploadCloudFile(true,strLocalArchivePath){iCloudFile?.downCloudFile(fileId, isReport, reportType, cloudArchiveUrl, isCloudFileIsUpdata,shareCloudId,listener) }
    }

    // Returns true when the mod manager or sandbox is missing or has to be updated first
    private fun check64() : Boolean{
        // Only packages for which modInstallApkType is true are checked. Any other package falls
        // through to the final false, so the action proceeds.
        if (ModAloneUtils.instance.modInstallApkType(packageName)) {
            if(!ModAloneUtils.instance.checkAppInstalled(BaseApplication.getBaseApplication())){
                ToastUtils.show(BaseApplication.getBaseApplication(), "抱歉，您还未安装MOD32位管理器，无法下载存档")
            }else if(!ModAloneUtils.instance.modInstallApkType(packageName)){
                ToastUtils.show(BaseApplication.getBaseApplication(), "抱歉，您还未安装游戏至变速沙箱，无法下载存档")
            }else if(Mod64Utils.getInstance().isUpdateForce(BaseApplication.getBaseApplication())){
                Mod64Utils.getInstance().bmVirtualUpdate(BaseApplication.getBaseApplication(), null, true)
            }else{
                return false
            }
            return true
        }
        return false
    }

}
