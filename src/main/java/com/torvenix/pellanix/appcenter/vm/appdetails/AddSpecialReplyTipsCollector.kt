/*
 * Posts the tips text of each special-reply result as the view model's error message, or null when
 * absent.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.comment.CommentSuccessInfo
import kotlinx.coroutines.flow.FlowCollector

class AddSpecialReplyTipsCollector(private val vm: CommentDetailsVM) : FlowCollector<CommentSuccessInfo?> {
    override suspend fun emit(value: CommentSuccessInfo?) {
        vm.errorMessage.postValue(value?.tipsContent)

    }

}
