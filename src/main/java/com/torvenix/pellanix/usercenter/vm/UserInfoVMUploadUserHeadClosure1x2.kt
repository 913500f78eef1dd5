/*
 * Avatar upload failure callback that only shows a retry toast.
 */
package com.torvenix.pellanix.usercenter.vm

import app.util.ToastUtils

object UserInfoVMUploadUserHeadClosure1x2 : () -> Unit {
    override fun invoke() {
        ToastUtils.show("头像上传失败，请重新上传")
    }
}
