/*
 * Mutable event with a status, a share list, a sum and a message; @JvmField exposes each field to
 * Java directly, without getters.
 */
package com.torvenix.pellanix.sandbox.bean.event

import com.gf.p.bean.CloudArchiveShareVosBean

import kotlin.jvm.JvmField

class ModPlayerCloudFileEvent {
    @JvmField
    var status: Int = 0
    @JvmField
    var list: List<CloudArchiveShareVosBean>? = null
    @JvmField
    var sum: Int = 0
    @JvmField
    var msg: String? = null
}
