package com.torvenix.pellanix.sandbox.utils

import android.app.Activity
import app.core.base.config.AppConfig
import app.dialog.DialogFactory
import app.util2.PackageUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.R

class CloudDialogHandle(val packageName: String?, val activity: Activity) {

    var decompilationStatus = 0 // 反编译状态
    var installPosition = 0 // 展示模式
    var isNewGame = false

    private fun checkDecompile(): Boolean {
        // Returns true only if startEmptyActivity throws nothing. A null package name or any
        // exception gives false, and the exception is printed rather than passed on.
        return packageName?.let {
            try {
                LocalCloudFileHandle.startEmptyActivity(it)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } ?: false
    }

    private fun showOneDialog(id: Int) {
        val title = BaseApplication.baseApplication.getString(R.string.warm_prompt)
        val content = BaseApplication.baseApplication.getString(id) // 展示内容
        val cancel = BaseApplication.baseApplication.getString(R.string.button_ok)
        DialogFactory.showTitledDialog(activity, title, content, cancel, null).show()
    }

    internal fun localPrivate(local: () -> Unit) {
        if (checkDecompile()) {
            local()
        } else {
            showOneDialog(R.string.install_un_decompile)
        }
    }

    @JvmOverloads
    fun setCloudAvailable(installPosition: Int, decompilationStatus: Int, isNewGame: Boolean = false) {
        this.installPosition = installPosition
        this.decompilationStatus = decompilationStatus
        this.isNewGame = isNewGame
    }

    fun showDialog(isDown: Boolean, shaheImpl: () -> Unit, localImpl: () -> Unit) {
        val isInstallMod = MODInstalledAppUtils.isAppInstalled(packageName) // mod是否安装
        val isInstallLocal = PackageUtils.isPackageInstalled(BaseApplication.baseApplication, packageName) // 本地版是否安装
        when (installPosition) {
            AppConfig.pageIndex -> { // 独立模式+渠道不带app
                when {
                    isInstallMod -> { // mod 可用 ，shahe云存档
                        shaheImpl()
                    }
                    !isInstallMod -> { // mod 不可用
                        // Without the mod, this mode offers no fallback to the local build, only a
                        // notice worded for either download or upload.
                        showOneDialog(if (isDown) R.string.install_mod_down else R.string.install_mod_updata)
                    }
                }
            }
            AppConfig.appMode -> { // 独立模式+渠道带app
                when {
                    isInstallLocal -> { //本地版可用   已安装判断是否反编译过
                        when (decompilationStatus) {
                            AppConfig.appMode -> { // 反编译过 local云存档
                                localPrivate(localImpl)
                            }
                            else -> { //  未反编译  shahe云存档
                                shaheImpl()
                            }
                        }
                    }

                    !isInstallLocal -> {
                        showOneDialog(if (isDown) R.string.install_local_down else R.string.install_local_updata) // 游戏未安装提示

                    }
                }
            }
            AppConfig.mode -> { // 共生配置
                when {
                    // The order of cases matters: both builds are tested first, so the mod-only
                    // case below is reached only when the local build is missing.
                    isInstallMod && isInstallLocal -> { //  MOD与本地版都可用
                        when (decompilationStatus) { //  反编译过
                            AppConfig.appMode -> { // 反编译过
                                // 本地反编译过与MOD都支持云存档  弹窗判断
                                val title = if (isDown) BaseApplication.baseApplication.getString(R.string.download_tip) else BaseApplication.baseApplication.getString(R.string.updata_tip)
                                val content = if (isDown) BaseApplication.baseApplication.getString(R.string.download_cloud_content) else BaseApplication.baseApplication.getString(R.string.updata_cloud_content)// 展示内容
                                val oneMsg = if (isDown) BaseApplication.baseApplication.getString(R.string.download_mod) else BaseApplication.baseApplication.getString(R.string.updata_mod)
                                val twoMsg = if (isDown) BaseApplication.baseApplication.getString(R.string.download_local) else BaseApplication.baseApplication.getString(R.string.updata_local)
                                // The choice dialog reports 2 for the local route, which still
                                // passes through localPrivate, and 3 for shaheImpl. Any other
                                // value does nothing.
                                DialogFactory.showTypedDialog(activity, title, content, oneMsg, twoMsg) { dialog, sum ->
                                    when (sum) {
                                        2 -> localPrivate(localImpl)
                                        3 -> shaheImpl()
                                    }
                                }.show()
                            }
                            else -> { // 用户MOD支持云存档
                                shaheImpl()
                            }
                        }
                    }
                    isInstallMod -> shaheImpl()
                    isInstallLocal -> {
                        when (decompilationStatus) {
                            AppConfig.appMode -> { //  反编译过
                                localPrivate(localImpl)
                            }
                            else -> { //  shahe
                                shaheImpl()
                            }
                        }
                    }
                    !isInstallMod && !isInstallLocal -> { //  MOD与本地版都不可用
                        showOneDialog(if (isDown) R.string.install_local_or_mod_down else R.string.install_local_or_mod_updata)
                    }

                }
            }

        }
    }


}
