/*
 * Loads sandbox data through SandboxRepo flows in viewModelScope and posts each result to a
 * LiveData for observers. On any flow error it calls handlerError and posts null, so observers
 * must treat null as failure.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.sandbox.bean.AccelerateOrCloudEntity
import com.torvenix.pellanix.sandbox.bean.BmShareInfoBean
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SandboxInstallVM : BaseViewModel() {

    val mShareData = MutableLiveData<BmShareInfoBean>()
    val mShowAccelerateOrCloudData = MutableLiveData<AccelerateOrCloudEntity>()

    fun checkArchive(appId: String) {
        viewModelScope.launch {
            // Starts from the basic request params for the application; setting appId afterwards
            // replaces any appId already in the map.
            val map: MutableMap<String, String> = RequestParams.buildBasicStringParams(BaseApplication.getApplication())
            map["appId"] = appId
            SandboxRepo.checkArchive(map)
                    .catch {
                        handlerError(it)
                        // Posting null tells observers the check ended without data.
                        mShowAccelerateOrCloudData.postValue(null)
                    }.collect {
                        mShowAccelerateOrCloudData.postValue(it)
                    }
        }
    }

    fun getShareInfo(params: Map<String, String>){
        viewModelScope.launch {
            // The caller's params are sent as given, without the basic params that checkArchive
            // adds.
            SandboxRepo.getShareInfo(params)
                    .catch {
                        handlerError(it)
                        mShareData.postValue(null)
                    }
                    .collect {
                        mShareData.postValue(it)
                    }
        }
    }
}
