/*
 * Sends an app-share request and reports the result through two LiveData fields. shareDone
 * receives Unit for each value the repository flow emits, and shareMessage receives text only when
 * the flow fails.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppListVM : BaseViewModel() {
    val shareMessage = MutableLiveData<String>()
    val shareDone = MutableLiveData<Unit>()

    val repo: AppRepo by lazy { AppRepo() }
    fun shareableApp(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.shareableApp(map)
                .catch {
                    it.printStackTrace()
                    // The server's message is forwarded only for an ApiException with a non-empty
                    // errorMsg.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        shareMessage.postValue(it.errorMsg)
                    } else {
                        // Any other error posts an empty string, so observers still learn that the
                        // share failed.
                        shareMessage.postValue("")
                    }
                }
                .collect {
                    shareDone.postValue(Unit)
                }
        }
    }
}
