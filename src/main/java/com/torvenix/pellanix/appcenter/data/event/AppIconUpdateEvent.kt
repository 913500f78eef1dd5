package com.torvenix.pellanix.appcenter.data.event

/**
 *@Description 更改App图标
 */
class AppIconUpdateEvent(var uploadImgIcon: String)
