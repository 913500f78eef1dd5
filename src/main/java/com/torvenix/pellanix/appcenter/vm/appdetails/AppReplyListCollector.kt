/*
 * Routes each reply-list result into the view model, clearing reachedEnd first on every emission.
 * On page 1 it posts the data, or a load-failure toast when the result is null. On later pages it
 * posts the data only when the list is longer than AppConfig.pageIndex. Otherwise it sets
 * reachedEnd and signals appReplyRefresh.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import app.core.base.config.AppConfig
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AppReplyListCollector(private val vm: CommentDetailsVM, private val scope: CoroutineScope) : FlowCollector<CommentReplyInfo?> {
    override suspend fun emit(value: CommentReplyInfo?) {
        if (vm.page == 1) {
            vm.reachedEnd = false
            if (value != null) {
                vm.replyInfo.postValue(value)
            } else {
                vm.toastMessage.postValue("数据加载失败，请稍后再试~")
            }
        } else {
            vm.reachedEnd = false
            // A missing reply list counts as the threshold itself, so it is treated as "no more data"
            if ((value?.replyList?.size ?: AppConfig.pageIndex) > AppConfig.pageIndex) {
                vm.replyInfo.postValue(value)
            } else {
                vm.reachedEnd = true
                vm.appReplyRefresh.postValue(Unit)
            }
        }

    }

}
