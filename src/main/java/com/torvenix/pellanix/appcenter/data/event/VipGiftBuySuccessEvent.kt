package com.torvenix.pellanix.appcenter.data.event

/**
 * 功能: 购买Vip 特权礼包成功 事件
 */
class VipGiftBuySuccessEvent(var bmbOrderNo:String? =null)
