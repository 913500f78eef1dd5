package com.fennonor.ipc.service

import com.fennonor.ipc.InstallResult
import com.fennonor.ipc.ModAppInfo
import com.fennonor.ipc.ModMessage
import com.fennonor.interfaces.OnCallbackListener
import joke.library.hermes.annotation.ClassId
import joke.library.hermes.annotation.MethodId

/**
 * <p>
 * The BM process and the 32-bit plug-in app (com.virtual.aibox), over Hermes: the same calls as ModBinderServiceUtils
 */
@ClassId("ModScriptBinderServiceUtils")
interface ModScriptBinderServiceUtils {

    /**
     * 获取已安装apk的图标
     */
    @MethodId("getModIcon")
    fun getModIcon(packageName: String?): String?

    /**
     * 请求权限
     */
    @MethodId("requestPermissions")
    fun requestPermissions()

    /**
     * 判断修改器是否有外部存储权限
     */
    @MethodId("hasPermissions")
    fun hasPermissions(): Boolean

    /**
     * 启动修改器游戏
     * @param packageName 包名或者安装包所在存储路径
     */
    @MethodId("startModApp")
    fun startModApp(noAds: Boolean, packageName: String?, modMessage: ModMessage?)

    /**
     * The ClassId and MethodId strings are the names the IPC layer matches across processes, so
     * renaming them breaks calls between the BM and magic processes.
     */
    @MethodId("magicCoverOldMod")
    fun magicCoverOldMod(installPackageName: String, callInstallNumbackListener: OnCallbackListener<String>?, callbackListener: OnCallbackListener<ModAppInfo>?)

    //游戏根据apk安装路径安安装游戏
    @MethodId("modBaseApkInstallLocal")
    fun modBaseApkInstallLocal(packageNameOrpath:String)

    /**
     * 增加mod 数据
     * @param packageName 包名
     * @param appPath apk路径
     * @param callbackListener 回调
     * @param notCopyApk 是否直接安装 true:为不拷贝安装
     */
    @MethodId("addModData")
    fun addModData(packageName: String?, appPath: String?, notCopyApk:Boolean, callbackListener: OnCallbackListener<ModAppInfo>?)

    /**
     * Takes no arguments and returns nothing, so callers get no result from it.
     */
    @MethodId("delPackageconf")
    fun delPackageconf()

    /**
     * 清理游戏数据
     */
    @MethodId("clearModApp")
    fun clearModApp(packageName: String, callbackListener: OnCallbackListener<InstallResult>?)

    //mod32数据恢复
    @MethodId("oldShahe32BmRecover")
    fun oldShahe32BmRecover(ismagic32: Boolean, installs: String,  callbackListener:OnCallbackListener<ModAppInfo>?,  hostCallback: OnCallbackListener<String>)

    //mod32,查询安装的包信息
    @MethodId("getInstallAppList")
    fun getInstallAppList(callbackListener: OnCallbackListener<String>?)

    /**
     * 是否启动了谷歌需要的三个应用
     */
    /** Whether the plug-in app may read and write external storage. */
    @MethodId("hasWRPermissions")
    fun hasWRPermissions(): Boolean

    @MethodId("isInstallGms")
    fun isInstallGms():Boolean

    /**
     * 安装谷歌三个应用
     */
    @MethodId("installGms")
    fun installGms()

    /**
     * 卸载谷歌三个应用
     */
    @MethodId("unInstallGms")
    fun unInstallGms()
}
