/*
 * Decides whether cloud archiving applies to a started mod and answers the listener with a
 * cloud-show reply either way.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.torvenix.pellanix.sandbox.bean.CloudEntity
import com.torvenix.pellanix.sandbox.bean.ModStartEntity
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.fennonor.aidl.IResultListener
import core.lib.base.helper.utils.SpUtils
import core.lib.mod.config.ResponseKeys

internal fun FloatCommonStart.handleCloudEntity(
    it: ModStartEntity?,
    listener: IResultListener,
    appId: String,
    packageName: String,
) {
    // A null start entity gets the "1##1##1" reply, and no entity is built.
    if (it == null) {
        responseCloudShow(listener)
        return
    }

    // Both backupStatus and cloudArchiveFlag must equal 1; any other value, such as backupStatus
    // 0, gets the same fallback reply.
    if (!(it.cloudArchive.backupStatus == 1 && it.cloudArchive.cloudArchiveFlag == 1)) {
        responseCloudShow(listener)
        return
    }

    // Only this path replaces the receiver's cloudEntity; the early returns leave it as it was.
    cloudEntity = CloudEntity().apply {
        this.appId = appId
        cloudArchiveFlag = it.cloudArchive.cloudArchiveFlag
        cloudArchivePath = it.cloudArchive.cloudArchivePath
        localArchivePath = it.cloudArchive.localArchivePath
        shareSwitch = it.cloudArchive.shareSwitch
        strAppName = SpUtils.getString("sh_appName")
        packagName = packageName
        apk64 = ModAloneUtils.instance.modInstallApkType(packageName)
    }

    val cloudShowKey = ResponseKeys.getInstance().RESPONSE_CLOUD_SHOW
    // This reply differs from responseCloudShow's only in its first field: 0 here, 1 there.
    aidlResultBack(cloudShowKey, "0##1##1", listener)
}
