/*
 * Carries a status code, an optional message and a nullable list whose MyCloudFileEntity entries
 * may themselves be null.
 */
package com.torvenix.pellanix.sandbox.bean.event

import com.gf.p.bean.MyCloudFileEntity
import kotlin.jvm.JvmField

class ModMyCloudFileEvent {
    @JvmField
	var status = 0
    @JvmField
	var msg: String? = null//提示语
    @JvmField
	var list: List<MyCloudFileEntity?>? = null
}
