/*
 * Flow collector that ignores each emitted value and, on every emission, posts the platform's name
 * to the view model's platformName.
 */
package com.torvenix.pellanix.usercenter.vm

import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.flow.FlowCollector

class NameCollector<T>(
    private val viewModel: BindThirdAccountVM,
    private val platform: SHARE_MEDIA
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel.platformName.postValue(platform.getName())
    }
}
