package com.torvenix.pellanix.sandbox.bean.event

/**
 * 存储 上传到云端后 弹窗的 里边的内容
 */
class CloudFileDialogEvent(val status: Int, val msg: String)
