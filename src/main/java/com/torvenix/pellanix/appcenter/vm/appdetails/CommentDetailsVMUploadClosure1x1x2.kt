/*
 * Handles a failed upload by posting to the view model's loading state, then showing a fixed toast
 * through the application context.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication

class CommentDetailsVMUploadClosure1x1x2(
    private val vm: CommentDetailsVM
): Function0<Unit> {
    override fun invoke() {
        vm.loadingState.postValue(Unit)
        ToastUtils.showToast(BaseApplication.getBaseApplication(), "图片上传错误，请重新申请")
    }
}
