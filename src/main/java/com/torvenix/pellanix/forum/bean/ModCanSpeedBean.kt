package com.torvenix.pellanix.forum.bean

/**
 * 支持加速的应用: one package name of the mod list that the server can accelerate.
 */
class ModCanSpeedBean {
    var packageName: String? = null
}
