/*
 * Tells the user that an image upload failed and clears the view model's status by posting null.
 */
package com.torvenix.accounttransaction.viewModel

import app.util.ToastUtils

/**
 * 图片上传失败回调，提示后将状态设置为 null
 */
class IWantSellViewModelUploadClosure1x2(
    private val viewModel: IWantSellViewModel,
) : () -> Unit {
    override fun invoke() {
        ToastUtils.show(viewModel.getContext(), "图片上传错误，请重新申请")
        viewModel.getStatus().postValue(null)
    }
}
