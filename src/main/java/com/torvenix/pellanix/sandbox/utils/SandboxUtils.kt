/*
 * Sets up the sandbox at process start and routes app installs into it. For an app with a package
 * name, both install entry points run the same 64-bit gate when phone and APK are both 64-bit: the
 * 64-bit MOD must be installed, then may prompt an update, then must be connected, then must have
 * read/write permission. The first step that applies handles the app itself, and the caller
 * returns. installToSandboxNoProgress then posts a -3000 Message on EventBus, while installToMod
 * opens the install-progress screen; addLocalAppToMod posts the same message kind directly, with
 * no gate.
 */
package com.torvenix.pellanix.sandbox.utils

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import app.startup.StartupHelper
import app.config2.helper.AppDownloadHelper
import app.util.RouterNavigator
import app.util.ToastUtils
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.ACache
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.sandbox.dialog.DescriptionCommonDialog
import com.torvenix.downframework.data.entity.AppInfo
import com.fennonor.ipc.service.ModAloneCallBmService
import com.solrotro.virtualbox_core.VirtualCore
import joke.library.hermes.Hermes
import org.greenrobot.eventbus.EventBus

object SandboxUtils {

    /**
     * notes 添加本地安装应用 更新MOD 免Root安装列表
     * @param icon
     * @param packageName
     * @param apkPath
     * @param name
     */
    fun addLocalAppToMod(icon: Drawable?, packageName: String?, apkPath: String?, name: String?) {
        //第一步  放入图标
        MODInstalledAppUtils.SANDBOXAPPICON.put(packageName, icon);
        // The package name goes into both packageName and apppackagename; the gated install paths
        // test only apppackagename.
        val appInfo = AppInfo().apply {
            this.packageName = packageName
            this.apppackagename = packageName
            this.apksavedpath = apkPath
            this.appname = name
        }
        //第二步 安装到通用免Root列表
        val msg = Message().apply {
            // arg1 is also -3000 here, whereas installToSandboxNoProgress leaves arg1 at its
            // default 0, so receivers can tell the two posts apart by arg1.
            this.what=-3000
            this.arg1 = -3000
            this.obj = appInfo
        }
        EventBus.getDefault().post(msg)
    }

    /**
     * 初始化沙盒环境
     */
    fun initOnCrateSandbox(context: Context) {
        VirtualCore.get().clearAll()
        // The cast throws ClassCastException unless an Application is passed; the core is cleared
        // before it is initialized again for this process.
        VirtualCore.get().initProcess(context as Application)
        StartupHelper.getInstance().init()
        Hermes.init(context)
        Hermes.register(ModAloneCallBmService::class.java)
    }

    /**
     * 沙盒环境初始化
     */
    fun initAttachSandbox(base: Context) {
        VirtualCore.get().initSandbox(base)
    }

    /**
     * 获取沙盒的数据
     */
    fun initModInstalled(context: Context) {
        MODInstalledAppUtils.getModApps(context)
    }

    fun initSandboxMethod() {
        AppDownloadHelper.initSandboxMethod(SandboxImpl())
    }

    /**
     * 目的  判断安装到那个MOD
     */
    fun installToSandboxNoProgress(context: Context, appInfo: AppInfo) {
        // An empty package name skips every check and only shows a toast.
        if (!TextUtils.isEmpty(appInfo.apppackagename)) {
            val is64Phone = Mod64Utils.getInstance().is64PhoneAbi(context)
            val is64Apk = VirtualCore.get().isIncompatibleAbi(appInfo.apksavedpath)
            val modNo = Mod64Utils.getInstance().checkNewMod(context)
            /**
             * notes 64位MOD没有安装
             */
            if (is64Phone && is64Apk) {
                if (!ModAloneUtils.instance.checkAppInstalled(context)) {
                    //弹出框==》安装MOD64
                    Mod64Utils.getInstance().showDown64Dialog(context)
                    return
                }
            }
            //判断MOD64位是否需要更新
            val mod64Info = Mod64Utils.getInstance().getMod64Info(context)
            // The update prompt appears only when update info exists and checkBMVirtualVersion is
            // true; showMod64Update then decides whether installing continues.
            if (mod64Info != null) {
                if (is64Phone && is64Apk && ModAloneUtils.instance.checkBMVirtualVersion(context)) {
                    showMod64Update(context, appInfo, mod64Info, modNo)
                    return
                }
            }
            /**
             * 当前为64位应用  64位MOD 未开启
             */
            if (is64Phone && is64Apk && !ModAloneUtils.instance.isConnect()) {
                ModAloneUtils.instance.start64OnePixelActivity(context)
                return
            }
            /**
             * 当前为64位应用  64位MOD 权限问题
             */
            if (is64Phone && is64Apk && !ModAloneUtils.instance.hasWRPermissions()) {
                ModAloneUtils.instance.start64OnePixelActivityPermissions(context)
                return
            }
            // Reached when no step above returned, for example on a 32-bit phone or with a 32-bit
            // APK, where every 64-bit check is skipped.
            appInfo.appstatus = 1
            val msg = Message().apply {
                this.what = -3000
                this.obj = appInfo
            }
            EventBus.getDefault().post(msg)
        } else {
            ToastUtils.show(context, "请安装至本地")
        }
    }

    fun installToMod(context: Context, appInfo: AppInfo) {
        //判断本地MOD是否更新
        if (!TextUtils.isEmpty(appInfo.apppackagename)) {
            val is64Phone = Mod64Utils.getInstance().is64PhoneAbi(context)
            val is64Apk = VirtualCore.get().isIncompatibleAbi(appInfo.apksavedpath)
            val modNo = Mod64Utils.getInstance().checkNewMod(context)
            /**
             * notes 64位MOD没有安装
             */
            if (is64Phone && is64Apk) {
                if (!ModAloneUtils.instance.checkAppInstalled(context)) {
                    //弹出框==》安装MOD64
                    Mod64Utils.getInstance().showDown64Dialog(context)
                    return
                }
            }
            //判断MOD64位是否需要更新
            val mod64Info = ModAloneUtils.instance.getMod64Info(context)
            if (mod64Info != null) {
                if (is64Phone && is64Apk && ModAloneUtils.instance.checkBMVirtualVersion(context)) {
                    showMod64Update(context, appInfo, mod64Info, modNo)
                    return
                }
            }
            //不更新的时候 跳转到安装
            goToModInstallActivity(context, appInfo, is64Phone, is64Apk, modNo)
        } else {
            ToastUtils.show(context, "请安装至本地")
        }
    }

    /**
     * 跳转到MOD安装页面,64位MOD未开启或缺少权限时先拉起64位MOD
     * @param is64Phone 是否64位手机
     * @param is64Apk 是否64位应用
     * @param modNo int
     */
    private fun goToModInstallActivity(
        context: Context, appinfo: AppInfo,
        is64Phone: Boolean, is64Apk: Boolean, modNo: Int
    ) {

        /**
         * 当前为64位应用  64位MOD 未开启
         */
        if (is64Phone && is64Apk && !ModAloneUtils.instance.isConnect()) {
            ModAloneUtils.instance.start64OnePixelActivity(context)
            return
        }
        /**
         * 当前为64位应用  64位MOD 权限问题
         */
        if (is64Phone && is64Apk && !ModAloneUtils.instance.hasWRPermissions()) {
            ModAloneUtils.instance.start64OnePixelActivityPermissions(context)
            return
        }
        // Reached only when both 64-bit checks pass or do not apply; the AppInfo and 64-bit flag
        // travel under these keys to the install-progress route.
        val bundle = Bundle()
        bundle.putSerializable("apk_info", appinfo)
        bundle.putBoolean("is_64apk", is64Apk)
        RouterNavigator.navigateWithBundle(bundle, "/modManager/InstallModAppProgressActivity")
    }

    /**
     * Type 3 shows a dialog whose callback continues to goToModInstallActivity, and type 1 shows a
     * dialog whose callback does nothing. Any other type does nothing, so in those last two cases
     * the install stops, because the caller has already returned.
     */
    private fun showMod64Update(
        context: Context,
        appinfo: AppInfo,
        mod64Info: ModUpdateVersion,
        modNo: Int
    ) {
        if (mod64Info.updateType == 3) {
            // When remindOpportunity equals the current app mode, the dialog shows on every
            // install; otherwise it is throttled below.
            if (mod64Info.remindOpportunity == AppConfig.appMode) {
                DescriptionCommonDialog.createNewDialog(context, mod64Info, true,
                    1003) {
                    // Passes true for both flags because this prompt is reached only for a 64-bit
                    // APK on a 64-bit phone.
                    goToModInstallActivity(context, appinfo, true, true, modNo)
                }.show()
            } else {
                // 一天内只提示一次
                if (!TextUtils.equals("true", ACache.get(context).getAsString("isShow64ModUpdate"))) {
                    DescriptionCommonDialog.createNewDialog(context, mod64Info, true,
                        1003) {
                        goToModInstallActivity(context, appinfo, true, true, modNo)
                    }.show()
                    // The flag expires after 86400 seconds: a first install shows the dialog and
                    // stores it, and a second install within that window skips the dialog and goes
                    // straight to goToModInstallActivity.
                    ACache.get(context).put("isShow64ModUpdate", "true", 86400)
                } else {
                    goToModInstallActivity(context, appinfo, true, true, modNo)
                }
            }
        } else if (mod64Info.updateType == 1) {
            DescriptionCommonDialog.createNewDialog(context, mod64Info, true,
                1003) {
                //do nothing
            }.show()
        }
    }

}
