/*
 * Wraps two app-config API calls in cold flows and collects them in viewModelScope, so both stop
 * when the ViewModel is cleared. The version check returns its LiveData at once and fills it
 * later: the collector posts the result, or the catch block posts UpdateVersion(false). The update
 * report returns nothing and only logs its outcome.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.text.TextUtils
import android.util.Log
import app.network.api.AppConfigApi
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class UpdateVersionVM : BaseViewModel() {

    /**
     * 检查新版本
     * @param packageName 包名
     * @param channel 渠道标识
     * @param versionNo 软件版本号
     */
    fun checkAppVersion(
        packageName: String,
        channel: String,
        versionNo: Int,
        map: Map<String, String>
    ): MutableLiveData<UpdateVersion> {
        // The network call runs only when the flow is collected inside launch, so no request is
        // sent before that point.
        val updateVersionFlow = flow {
            // 获取升级信息
            val updateVersion = ApiDomainRetrofit.getInstance()
                .getApiService(AppConfigApi::class.java)
                .getPackageVersion(packageName, channel, versionNo, map)
            emit(updateVersion)
        }
        val data = MutableLiveData<UpdateVersion>()
        viewModelScope.launch {
            updateVersionFlow
                .catch {
                    handlerError(it)
                    // A failure still posts UpdateVersion(false) after handlerError, so an
                    // observer receives a value whether or not the request succeeds.
                    data.postValue(UpdateVersion(false))
                }
                .collect(VersionUpdateCollector(data))
        }
        return data
    }


    fun versionUpdateReport(map: Map<String, String>) {
        val reportVersionUpdateFlow = flow {
            val reqResult = ApiDomainRetrofit.getInstance()
                .getApiService(AppConfigApi::class.java)
                .reportVersionUpdate(map)
            emit(reqResult)
        }
        viewModelScope.launch {
            reportVersionUpdateFlow
                .catch { it ->
                    it.printStackTrace()
                    // Only an ApiException with a non-empty errorMsg is logged; any other failure
                    // only prints its stack trace.
                    if(it is ApiException){
                        if(!TextUtils.isEmpty(it.errorMsg)){
                            Log.i("App.Report","上报失败:"+ it.errorMsg)
                        }
                    }
                }
                .collect(ReportSuccessLogger)
        }
    }
}
