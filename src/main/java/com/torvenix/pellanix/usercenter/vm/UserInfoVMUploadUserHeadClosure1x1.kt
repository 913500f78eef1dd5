/*
 * Upload callback: uses the first returned string as the new avatar, or shows a failure toast when
 * empty.
 */
package com.torvenix.pellanix.usercenter.vm

import app.util.ToastUtils

class UserInfoVMUploadUserHeadClosure1x1(private val vm: UserInfoVM) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        if (it.isNotEmpty()) {
            vm.modifyAvatar(true, it[0])
        } else {
            ToastUtils.show("头像上传失败，请重新上传")
        }
    }
}
