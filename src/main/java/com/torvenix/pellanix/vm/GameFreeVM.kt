/*
 * Turns MainRepo flows into LiveData. Each call makes a fresh MutableLiveData and returns it at
 * once, and a viewModelScope coroutine fills it later. Callers must observe the returned object,
 * because there is no shared field.
 */
package com.torvenix.pellanix.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.bean.GiftInfoEntity
import com.torvenix.pellanix.repo.MainRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class GameFreeVM : BaseViewModel() {

    /**
     * Created on the first call to either method.
     */
    private val repo: MainRepo by lazy { MainRepo() }


    fun receiveGiftBag(map: Map<String, String>) =
        MutableLiveData<GiftInfoEntity>().also {
            viewModelScope.launch {
                // On failure only handlerError runs, and nothing is posted.
                repo.receiveGiftBag(map)
                    .catch { throwable: Throwable -> handlerError(throwable) }
                    .collect { folData: GiftInfoEntity? -> it.postValue(folData) }
            }
        }


    fun getAppColumnList(map: Map<String, String>) =
        MutableLiveData<List<AppInfoEntity>?>().also {

            viewModelScope.launch {
                // As above, an error leaves the returned LiveData without a value.
                repo.getAppColumnList(map)
                    .catch { throwable: Throwable -> handlerError(throwable) }
                    .collect { info: List<AppInfoEntity>? ->
                        it.postValue(info)
                    }

            }

        }


}
