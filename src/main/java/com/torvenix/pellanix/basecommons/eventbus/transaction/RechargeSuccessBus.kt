package com.torvenix.pellanix.basecommons.eventbus.transaction

//充值成功
class  RechargeSuccessBus
