package com.torvenix.pellanix.sandbox.bean.event

/**
 * 显示 存档 下载成功 filepath 存档下载成功之后的 本地 目录
 */
class CloudFileDownSuccessEvent(val filePath: String)
