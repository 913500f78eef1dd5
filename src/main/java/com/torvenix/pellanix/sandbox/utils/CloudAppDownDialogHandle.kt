/*
 * Decides what happens when a cloud save download is requested, based on the display mode in
 * installPosition and on whether the mod build and the local build of the package are installed.
 * setCloudAvailable stores the mode and the appointment flag, which showDialog then reads.
 * showDialog either calls downCloud directly or shows a prompt whose confirm button runs
 * installApp or pullToSandBox. When installPosition matches none of AppConfig.pageIndex, appMode
 * or mode, showDialog does nothing.
 */
package com.torvenix.pellanix.sandbox.utils

import android.app.Activity
import app.core.base.config.AppConfig
import app.dialog.DialogFactory
import app.util2.PackageUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.R

class CloudAppDownDialogHandle(val packageName: String?, val activity: Activity) {

    var installPosition = 0 // 展示模式
    var isAppointment = false // 能否预约

    private fun showOneDialog(id: Int) {
        val title = BaseApplication.baseApplication.getString(R.string.warm_prompt)
        val content = BaseApplication.baseApplication.getString(id) // 展示内容
        val cancel = BaseApplication.baseApplication.getString(R.string.button_ok)
        DialogFactory.showTitledDialog(activity, title, content, cancel, null).show()
    }

    /**
     * The click callback acts only when the dialog reports 3, so any other reported value leaves
     * installApp uncalled.
     */
    private fun showInstallDialog(messageId: Int, installApp: () -> Unit, confirmId: Int = R.string.install) {
        val title = BaseApplication.baseApplication.getString(R.string.warm_prompt)
        val content = BaseApplication.baseApplication.getString(messageId) // 展示内容
        val leftButton = BaseApplication.baseApplication.getString(R.string.cancel)
        val rightButton = BaseApplication.baseApplication.getString(confirmId)
        DialogFactory.buildInfoDialog(activity, title, content, leftButton, rightButton) { _, sum ->
            when (sum) {
                3 -> installApp()
            }
        }.show()
    }

    fun setCloudAvailable(installPosition: Int, isAppointment: Boolean) {
        this.installPosition = installPosition
        this.isAppointment = isAppointment
    }

    fun showDialog(installApp: () -> Unit, downCloud: () -> Unit, pullToSandBox: () -> Unit) {
        // Both checks run on every call, so the choice follows the current install state rather
        // than a stored one.
        val isInstallMod = MODInstalledAppUtils.isAppInstalled(packageName) // mod是否安装
        val isInstallLocal = PackageUtils.isPackageInstalled(BaseApplication.baseApplication, packageName) // 本地版是否安装
        when (installPosition) {
            AppConfig.pageIndex -> { // 独立模式+渠道不带app
                when {

                    isInstallMod -> { // mod 可用 ，下载云文件
                        downCloud()
                    }
                    !isInstallMod -> { // mod 不可用 提示下载mod
                        when {
                            // Here the confirm button runs pullToSandBox instead of installApp and
                            // is labelled with install_to_mod.
                            isInstallLocal && isAppointment -> { //  安装绑定游戏 本地版可用
                                showInstallDialog(R.string.install_mod_down, pullToSandBox, R.string.install_to_mod)
                            }
                            // When isAppointment is set but the local build is missing, the user
                            // only gets an OK notice and no action is offered.
                            isAppointment -> { // 安装不绑定游戏
                                showOneDialog(R.string.install_mod_down)
                            }
                            else -> showInstallDialog(R.string.install_mod_down, installApp = installApp)
                        }
                    }
                }
            }

            AppConfig.appMode -> { // 独立模式+渠道带app
                when {
                    isInstallLocal -> { //  本地版可用  下载云文件
                        downCloud()
                    }

                    !isInstallLocal -> {
                        if (isAppointment) { // 安装游戏不可用云存档 ,游戏未安装提示
                            showOneDialog(R.string.install_local_down)
                        } else {
                            showInstallDialog(R.string.install_local_down, installApp = installApp)
                        }
                    }


                }
            }
            AppConfig.mode -> { // 共生配置
                when {
                    // In this mode either build is enough to download, and the prompt appears only
                    // when neither is installed.
                    isInstallMod || isInstallLocal -> { // MOD或本地版可用 下载云文件
                        downCloud()
                    }
                    !isInstallMod && !isInstallLocal -> { //  MOD与本地版都不可用
                        if (isAppointment) {  // 安装游戏不可用云存档 ,游戏未安装提示
                            showOneDialog(R.string.install_local_or_mod_down)
                        } else { // 非指定游戏下载提示
                            showInstallDialog(R.string.install_local_or_mod_down, installApp = installApp)
                        }
                    }

                }
            }

        }
    }


}
