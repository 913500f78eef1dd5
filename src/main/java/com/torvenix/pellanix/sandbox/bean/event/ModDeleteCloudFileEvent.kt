/*
 * Holds a status code, zero by default, plus an optional message, both exposed as plain Java
 * fields.
 */
package com.torvenix.pellanix.sandbox.bean.event

import kotlin.jvm.JvmField

class ModDeleteCloudFileEvent {
    @JvmField
	var status = 0
    @JvmField
	var msg: String? = null//提示语
}
