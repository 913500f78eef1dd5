package com.torvenix.accounttransaction.bean

/**
 * @description: 不上传开关
 */
data class SwitchBean(val insteadOfUpload: Int, var accountRecycle: Int)
