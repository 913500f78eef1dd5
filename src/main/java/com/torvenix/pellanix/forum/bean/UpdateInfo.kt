package com.torvenix.pellanix.forum.bean

/**
 * 更新对象
 */
class UpdateInfo
