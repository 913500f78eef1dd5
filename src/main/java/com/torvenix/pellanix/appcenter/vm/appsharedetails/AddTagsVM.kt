/*
 * Fetches the game tag list for the current mode and publishes it to observers through tags.
 * getGameTags builds the request parameters, then collects the repository flow in viewModelScope,
 * so the work is cancelled when the view model is cleared.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.config.AppConfig
import app.util.RequestParams
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AddTagsVM : BaseViewModel() {
    val tags = MutableLiveData<List<GameTagsInfo>>()

    val repo: AppRepo by lazy { AppRepo() }
    fun getGameTags() {
        val map = RequestParams.buildBasicParams(BaseApplication.getBaseApplication())
        map["id"] = AppConfig.mode
        viewModelScope.launch {
            repo.getGameTags(map)
                .catch {
                    // A failure posts null rather than an empty list, so observers of tags must
                    // treat null as the error case.
                    tags.postValue(null)
                }
                .collect {
                    tags.postValue(it)
                }
        }
    }
}
