/*
 * Fetches the user's real-name verification info and publishes it to observers, and opens an FAQ
 * web page. The request runs on the IO dispatcher inside viewModelScope, and both success and
 * failure end in a postValue on userInfoLiveData.
 */
package com.torvenix.pellanix.usercenter.vm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.config.AppConfig
import app.network.api.UserAuthApi
import app.util.RouterNavigator
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class RealNameAntiAddictionVM : BaseViewModel() {
    private val apiService = BmUserDomanRetrofit.getInstance().getApiService(UserAuthApi::class.java)
    val userInfoLiveData = MutableLiveData<BmUserIDInfo?>()

    fun getUserRealNameInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            flow {
                // A null response emits null, so observers see the same value as on failure.
                emit(apiService.getEncryptedRealName(map)?.data())
            }.flowOn(Dispatchers.IO)
                .catch {
                    handlerError(it)
                    // Posting null after handlerError lets observers treat any failure as missing
                    // info.
                    userInfoLiveData.postValue(null)
                }
                .collect {
                    userInfoLiveData.postValue(it)
                }

        }
    }

    fun openFaq(view: View) {
        val bundle = Bundle()
        bundle.putString("url", AppConfig.kefuSmrzHfcmH5Url)
        bundle.putString("title", "常见问题")
        // The route reads the "url" and "title" keys from this bundle.
        RouterNavigator.navigateWithBundle(
            bundle,
            "/webModule/WebViewActivity"
        )
    }
}
