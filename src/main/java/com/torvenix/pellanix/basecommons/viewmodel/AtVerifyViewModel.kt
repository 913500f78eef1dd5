/*
 * Reads and changes the account transaction verification switch through AtCommonRepo, caches it in
 * preferences and publishes it on atVerifyEnableLiveData. Both calls launch in viewModelScope,
 * start from basic request params, and treat recycleSwitch 1 as on and 0 as off.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.repo.AtCommonRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.util.RequestParams
import app.util.PreferenceHelper

class AtVerifyViewModel : BaseViewModel() {
    val atVerifyEnableLiveData = MutableLiveData<Boolean>()
    private val repo = AtCommonRepo.getInstance()
    private val application: Application = BaseApplication.getInstance()

    fun getAtVerifyEnableStatus() {
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(application)
            // Failures of the config request are caught and dropped, so on error neither the cache
            // nor atVerifyEnableLiveData changes.
            repo
                .getSystemConfig(params)
                .catch { }
                .collect {
                    if (it != null) {
                        //缓存
                        PreferenceHelper.putBoolean("account_transaction_verify_enable_status", it.recycleSwitch == 1)
                        atVerifyEnableLiveData.postValue(it.recycleSwitch == 1)
                    }
                }
        }
    }

    fun enableAtVerify(isEnable: Boolean) {
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(application)
            params.put("recycleSwitch", if (isEnable) 1 else 0)
            repo
                .enableAccountTransactionVerify(params)
                // A failed request shows its error and posts the state before it.
                .catch { handlerError(it); atVerifyEnableLiveData.postValue(!isEnable) }
                .collect {
                    if (it != null) {
                        //缓存
                        PreferenceHelper.putBoolean("account_transaction_verify_enable_status", isEnable)
                    }
                    // Posted for every emitted result, even a null one, so observers see the
                    // requested state although the cache is written only for non-null responses.
                    atVerifyEnableLiveData.postValue(isEnable)
                }
        }
    }
}
