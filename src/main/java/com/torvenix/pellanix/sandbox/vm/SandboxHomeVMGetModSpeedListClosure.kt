/*
 * Asks the repo which packages can be sped up. It builds time-signed request params, merges the
 * installed-package keys with the 32-bit and 64-bit mod package names without duplicates, and
 * sends them as one packageNames value. The result, or null on a flow error, is posted to
 * mCanSpeedLD.
 */
package com.torvenix.pellanix.sandbox.vm

import android.content.pm.PackageInfo

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.torvenix.pellanix.sandbox.utils.AcceleratorUtils
import com.solrotro.virtualbox_core.bean.PackageAppData

import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/**
 * 查询包列表是否支持加速
 */
class SandboxHomeVMGetModSpeedListClosure(
    private val packageMap: Map<String, PackageInfo>?,
    private val mod32List: List<PackageAppData>?,
    private val mod64List: List<PackageAppData>?,
    private val vm: SandboxHomeVM
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params: MutableMap<String, Any> = RequestParams.buildTimeSignedParams(BaseApplication.baseApplication).toMutableMap()
        // If packageMap is null, the list stays null, neither mod list is merged, and
        // getPackageNameString receives null.
        val packageNameList: MutableList<String>? = packageMap?.keys?.toMutableList()
        // Example: keys [a, b], 32-bit names [b, c] and 64-bit names [c, d] give [a, b, c, d].
        mod32List?.forEach {
            // Package names already in the list are left out.
            if (packageNameList != null && !packageNameList.contains(it.packageName)) {
                packageNameList.add(it.packageName)
            }
        }
        mod64List?.forEach {
            if (packageNameList != null && !packageNameList.contains(it.packageName)) {
                packageNameList.add(it.packageName)
            }
        }
        //游戏加速app列表
        params.put("packageNames", AcceleratorUtils.getPackageNameString(packageNameList))
        // Flow errors are not passed to handlerError here; observers only see null.
        SandboxRepo.getModSpeedList(params).catch { vm.mCanSpeedLD.postValue(null) }.collect { vm.mCanSpeedLD.postValue(it) }
    }

}
