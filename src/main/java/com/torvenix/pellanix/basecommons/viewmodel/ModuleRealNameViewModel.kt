/*
 * Runs the real-name authentication requests and publishes their results through LiveData. Each
 * public method launches a coroutine in viewModelScope and builds or receives request parameters.
 * It wraps the API call in a flow, routes failures through a catch, and posts the result to the
 * matching LiveData for observers.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.network.api.UserAuthApi
import app.util.PackageInfoHelper
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ModuleRealNameViewModel : BaseViewModel() {

    /**
     * Context used to build the device and basic request parameters and to read the package name.
     */
    private val application: Application = BaseApplication.getBaseApplication()

    val apiService = BmUserDomanRetrofit.getInstance().getApiService(UserAuthApi::class.java)

    val messageLiveData = MutableLiveData<String>()
    val moduleUserAuthenLiveData = MutableLiveData<ModuleUserAuthenBean>()
    val userIdInfoLiveData = MutableLiveData<BmUserIDInfo>()
    val configurationInfoLiveData = MutableLiveData<ConfigurationInformationInfo>()
    val completionLiveData = MutableLiveData<Unit>()

    /**
     * 获取实名配置
     */
    fun configuration(identityType: String) {
        viewModelScope.launch {
            val deviceParams =
                RequestParams.buildDeviceParams(application)
            // The package name is added on top of the device parameters that the configuration
            // request needs.
            deviceParams["packageName"] = PackageInfoHelper.getPackageName(application)
            flow {
                // The safe call means a null response emits null, so observers of
                // configurationInfoLiveData can receive null.
                val data = apiService.getThirdPartyConfiguration(identityType, deviceParams)?.data()
                emit(data)
            }.catch { handlerError(it) }.collect {
                configurationInfoLiveData.postValue(it)
            }
        }
    }


    fun moduleUserAuthentication(mModuleCode: String) {
        viewModelScope.launch {
            val params =
                RequestParams.buildBasicParams(application);

            val userInfo = SystemUserCache.getSystemUserCache()
            // The token key is always set; without a cached user it falls back to an empty string.
            params["token"] = userInfo?.token ?: ""


            val packagename = PackageInfoHelper.getPackageName(application)

            params["packageName"] = packagename    //应用包名

            // TextUtils.isEmpty is true for a zero-length code, so moduleCode is only sent when a
            // code was given.
            if (!TextUtils.isEmpty(mModuleCode)) {
                params["moduleCode"] = mModuleCode
            }
            // The same pattern as the other requests: the flow builder issues the call with
            // params, the catch handles failures and the collector consumes the result.
            flow(ModuleRealNameViewModelModuleUserAuthenticationClosure1x1(this@ModuleRealNameViewModel, params))
                .catch(ModuleRealNameViewModelModuleUserAuthenticationClosure1x2(this@ModuleRealNameViewModel))
                .collect(ModuleUserAuthenticationCollector(this@ModuleRealNameViewModel))
        }
    }

    /**
     * 获取实名信息
     */
    fun getUserRealNameInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            flow<BmUserIDInfo?> {
                val data: BmUserIDInfo? = apiService.getEncryptedRealName(map)?.data()
                emit(data)
            }.flowOn(Dispatchers.IO)
                .catch {
                    handlerError(it)
                    // Posting null on failure still notifies observers, so they are not left
                    // waiting for a result.
                    userIdInfoLiveData.postValue(null)
                }.collect {
                    userIdInfoLiveData.postValue(it)
                }
        }
    }

    fun userAuthentication(map: Map<String, String>) {
        viewModelScope.launch {
            // The caller's map is passed through as is, with no token or package name added here.
            flow(ModuleRealNameViewModelUserAuthenticationClosure1x1(this@ModuleRealNameViewModel, map))
                .catch(ModuleRealNameViewModelUserAuthenticationClosure1x2(this@ModuleRealNameViewModel))
                .collect(UserAuthenticationCollector(this@ModuleRealNameViewModel))
        }
    }


}
