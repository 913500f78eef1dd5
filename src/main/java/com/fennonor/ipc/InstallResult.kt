package com.fennonor.ipc

/** The mod app's answer to clearModApp: the package it cleared. */
class InstallResult {
    var packageName: String? = null
    var isSuccess: Boolean = false
}
