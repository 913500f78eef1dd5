/*
 * Listener whose single method receives a nullable objectName string.
 */
package com.torvenix.pellanix.sandbox.interfaces

interface CloudFileDownDialogListener {
    /**
     * 更新文件成功
     */
    fun updataFileSuccess(objectName:String?)
}
