/*
 * Shows a success toast for an upload and ignores the value it is given.
 */
package com.torvenix.pellanix.sandbox.newcommon

import core.lib.base.helper.utils.ToastUtils

internal fun saveCloudInfoSuccess(it: String?) {
    ToastUtils.show("云存档上传成功")
}
