/*
 * Routes each loaded reply page to CommentDetailsVM: the first page posts its data or an error
 * toast, while later pages either post data or mark the end and request a refresh.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import app.core.base.config.AppConfig
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SpecialReplyCollector(
    private val vm: CommentDetailsVM,
    private val scope: CoroutineScope
) : FlowCollector<CommentReplyInfo?> {
    override suspend fun emit(value: CommentReplyInfo?) {
        handleReplyInfo(value)
    }
    private fun handleReplyInfo(info: CommentReplyInfo?) {
        // On page 1 a null result posts a fixed toast message instead of data.
        if (vm.page == 1) {
            vm.reachedEnd = false
            if (info != null) {
                vm.replyInfo.postValue(info)
            } else {
                vm.toastMessage.postValue("数据加载失败，请稍后再试~")
            }
        } else {
            vm.reachedEnd = false
            // Later pages only post data when replies came back, otherwise signal a refresh
            val dataListSize = info?.replyList?.size
            // A missing list falls back to AppConfig.pageIndex, which cannot exceed itself, so a
            // null result counts as the end.
            if ((dataListSize?:AppConfig.pageIndex) > AppConfig.pageIndex) {
                vm.replyInfo.postValue(info)
            } else {
                vm.reachedEnd = true
                vm.specialReplyRefresh.postValue(Unit)
            }
        }
    }
}
