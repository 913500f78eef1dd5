/*
 * Sends the "1##1##1" cloud-show reply used by handleCloudEntity's early returns and by
 * suportCloudError.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.fennonor.aidl.IResultListener
import core.lib.mod.config.ResponseKeys

internal fun FloatCommonStart.responseCloudShow(listener: IResultListener) {
    val cloudShowKey = ResponseKeys.getInstance().RESPONSE_CLOUD_SHOW
    aidlResultBack(cloudShowKey, "1##1##1", listener)
}
