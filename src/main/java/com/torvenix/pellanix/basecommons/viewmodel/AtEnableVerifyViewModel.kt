/*
 * Holds the state behind the account-transaction-verify switch, starting from a stored boolean and
 * refreshing it from the server. fetchSystemConfig loads the config, saves the switch flag locally
 * and posts both the flag and the bean. enableAtVerify sends a new switch value to the server and
 * stores it when a response arrives. switchGoodsConfig sends a goods switch and reports the value
 * that was requested. All three launch in viewModelScope and share one repo, and the first two
 * also share one preference key.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.PreferenceHelper
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AccountTransactionVerifyBean
import com.torvenix.pellanix.basecommons.repo.AtCommonRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AtEnableVerifyViewModel : BaseViewModel() {
    /**
     * Starts from the locally stored flag, so the UI has a value before fetchSystemConfig returns.
     */
    val enableStatus = MutableLiveData(
        PreferenceHelper.getBoolean2("account_transaction_verify_enable_status")
    )

    val switchResult = MutableLiveData<Boolean>()
    val verifyBean = MutableLiveData<AccountTransactionVerifyBean>()

    private val repo = AtCommonRepo.getInstanceLazy()
    private val application: Application = BaseApplication.getInstance()

    fun fetchSystemConfig() {
        viewModelScope.launch{
            val map = RequestParams.buildBasicParams(application)
            // Errors are swallowed here, so a failed fetch leaves the stored flag and the LiveData
            // values unchanged.
            repo.getSystemConfig(map).catch {}.collect {
                it?.let {
                    PreferenceHelper.putBoolean(
                        "account_transaction_verify_enable_status",
                        it.recycleSwitch == 1
                    )
                    // recycleSwitch counts as enabled only when it equals 1, so 0 and 2 both post
                    // false.
                    enableStatus.postValue(it.recycleSwitch == 1)
                    verifyBean.postValue(it)
                }
            }
        }
    }


    fun enableAtVerify(isEnable: Boolean) {
        viewModelScope.launch {
            val map = RequestParams.buildBasicParams(application)
            map["recycleSwitch"] = if (isEnable) 1 else 0
            // A failed request leaves the stored flag unchanged; its error is shown and the state
            // before it is posted, so the switch keeps it and the progress dialog closes.
            repo.enableAccountTransactionVerify(map).catch { handlerError(it); enableStatus.postValue(!isEnable) }.collect {
                // 修改本地值

                it?.let {
                    // The flag is stored only for a non-null response, while the post below runs
                    // either way.
                    PreferenceHelper.putBoolean(
                        "account_transaction_verify_enable_status",
                        isEnable
                    )
                }

                enableStatus.postValue(isEnable)

            }
        }
    }

    fun switchGoodsConfig(isEnable: Boolean, type: Int) {
        val map = RequestParams.buildBasicParams(application)
        // switchType is 1 to enable and 0 to disable, and type is passed through as given.
        map["switchType"] = if (isEnable) 1 else 0
        map["type"] = type
        viewModelScope.launch {
            repo.switchGoodsConfig(map).catch {
                handlerError(it)
            }.collect {
                // Posts the requested value rather than anything from the response, and on failure
                // nothing is posted.
                switchResult.postValue(isEnable)
            }
        }

    }
}
