package com.torvenix.pellanix.basecommons.eventbus.app

/**
 * 签到成功后要发送的EventBus
 */
class SignSuccessEvent
(val isFlag: Boolean)
