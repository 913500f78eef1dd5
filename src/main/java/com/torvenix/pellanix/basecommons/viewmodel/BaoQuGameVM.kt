/*
 * Asks the user auth API whether the signed-in user has passed real-name or anti-addiction checks
 * for a module, and publishes the answer through userAuthenLiveData. Callers observe that
 * LiveData, then call moduleUserAuthentication; the result arrives asynchronously.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.network.api.UserAuthApi
import app.util.PackageInfoHelper
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class BaoQuGameVM : BaseViewModel(){
    private val apiService = BmUserDomanRetrofit.instance.getApiService(UserAuthApi::class.java)
    /**
     * 是否实名或者防沉迷认证
     */
    val userAuthenLiveData = MutableLiveData<ModuleUserAuthenBean?>()

    /**
     * 查询用户是否实名认证通过或者达到防沉迷时长
     */
    fun moduleUserAuthentication(context: Context) {
        viewModelScope.launch {
            val likeMap = RequestParams.buildBasicParams(
                context
            )
            // With no cached user, the request is still sent, with an empty token.
            likeMap["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
            likeMap["packageName"] = PackageInfoHelper.getAppProcessName(context)
            likeMap["moduleCode"] = "common_real_name_type"

            // A null response or null data emits null, so observers cannot tell "no data" apart
            // from a failure caught below.
            flow {
                emit(apiService.checkModuleUser(likeMap)?.data())
            }
                .catch {
                    // Any exception from the call is swallowed here and reported only as null.
                    userAuthenLiveData.postValue(null)
                }
                .collect { it ->
                    userAuthenLiveData.postValue(it)
                }
        }
    }

}
