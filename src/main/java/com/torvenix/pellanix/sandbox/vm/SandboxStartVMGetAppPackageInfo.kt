/*
 * Asks SandboxRepo for package info on one app, identified by its package name and MD5, then turns
 * the response body into a map of AppListInfo lists for vm.getUpdateList. A missing or empty body,
 * a flow error or a parse exception posts null to vm.mModUpdateInfoData instead.
 */
package com.torvenix.pellanix.sandbox.vm

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.BaseApplication
import app.util.RequestParams
import com.torvenix.pellanix.download.bean.AppListInfo
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import okhttp3.ResponseBody

//  Description: 获取app包信息
class SandboxStartVMGetAppPackageInfo(private val pkg:String,private val md5:String,val vm: SandboxStartVM) {
    suspend operator fun invoke() {
        val params = RequestParams.buildBasicStringParams(BaseApplication.getBaseApplication())
        // Only index 0 is filled, so one package is queried.
        params["appPackageNameDtoList[0].packageName"] = pkg
        params["appPackageNameDtoList[0].appMD5"] = md5
        val flow = SandboxRepo.listAppPackageInfo(params)
        flow.catch {
            vm.mModUpdateInfoData.postValue(null)
        }.collect {
            //取到检测更新信息列表
            if (it == null) {
                vm.mModUpdateInfoData.postValue(null)
                return@collect
            }
            try {
                // string() reads and closes the OkHttp body, so it can be read only once.
                val string: String = it.string()
                if (TextUtils.isEmpty(string)) {
                    vm.mModUpdateInfoData.postValue(null)
                } else {
                    // && binds before ||, so a body holding both "msg" and "status" keys, or
                    // exactly {} or [], gives an empty map.
                    if(string.contains("\"msg\":") && string.contains("\"status\":") || string == "{}" || string == "[]"){
                        vm.getUpdateList( HashMap<String, List<AppListInfo>>())
                    }else{
                        vm.getUpdateList(Gson().fromJson(string, object : TypeToken<HashMap<String, List<AppListInfo>>>() {}.type))
                    }

                }
            } catch (e: java.lang.Exception) {
                vm.mModUpdateInfoData.postValue(null)
                e.printStackTrace()
            }
        }
    }
}
