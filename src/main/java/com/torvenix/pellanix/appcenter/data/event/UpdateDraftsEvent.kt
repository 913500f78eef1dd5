package com.torvenix.pellanix.appcenter.data.event

/**
 * @description :更新草稿箱
 */
class UpdateDraftsEvent
