/*
 * Fetches circle info entities for an ids string through DownloadManagerRepo and publishes them on
 * the extInfos LiveData. Each call to getExtInfos launches its own coroutine in viewModelScope, so
 * the request is cancelled when the ViewModel is cleared.
 */
package com.torvenix.downframework.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.downframework.data.entity.AppCircleInfoEntity
import com.torvenix.downframework.repo.DownloadManagerRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DownloadManagerVm : ViewModel() {

    private val repo by lazy { DownloadManagerRepo() }

    val extInfos = MutableLiveData<List<AppCircleInfoEntity>>()

    fun getExtInfos(ids: String) {
        val params = RequestParams.buildBasicStringParams(BaseApplication.baseApplication).apply {
            put("ids", ids)
        }
        viewModelScope.launch {
            repo.getExtByIds(params)
                .catch {
                    Log.i("Better.Tan", "getExtInfos failed")
                    it.printStackTrace()
                }.collect {
                    Log.i("Better.Tan", "getExtInfos finished")
                    extInfos.postValue(it)
                }
        }
    }
}
