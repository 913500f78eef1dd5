/*
 * Sends a footprint record for a location through the forum repository; the request runs in
 * viewModelScope, failures go to handlerError, and emitted results are discarded.
 */
package com.torvenix.pellanix.forum.vm

import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.forum.repo.ForumRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 描述　:足迹
 */
class FootprintVm: BaseViewModel() {
    var forumRepo: ForumRepo = ForumRepo()

    fun loadFootprint(location: Int){
        val params = RequestParams.buildBasicParams(BaseApplication.baseApplication).apply {
            put("location",location)
            // Adds the device id from SystemUtil to the basic parameters.
            put("innerDeviceCod", SystemUtil.getOrCreateDeviceId(BaseApplication.baseApplication))
        }
        // The collection is cancelled when this view model is cleared.
        viewModelScope.launch {
            forumRepo.footprint(params)
                .catch {
                    handlerError(it)
                }
                .collect { }
        }
    }

}
