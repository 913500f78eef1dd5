/*
 * Passes each H5 URL result a flow emits to the view model's h5Url LiveData.
 */
package com.torvenix.pellanix.webmodule.vm

import com.torvenix.pellanix.webmodule.bean.H5UrlInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取H5地址回调
 */
class H5UrlCollector(val vm: WebViewVM) : FlowCollector<H5UrlInfo?> {
    override suspend fun emit(value: H5UrlInfo?) {
        // postValue allows this to run on any dispatcher.
        vm.h5Url.postValue(value)
    }

}
