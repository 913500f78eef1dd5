package com.torvenix.pellanix.basecommons.bean

class PayResultBean {
    //支付结果：0:待支付 1:支付成功' 2:支付失败 3:支付取消（已由定时任务修改支付状态，最近2天创建的流水有效）
    var payStatus: Int = 0
    /**
     * PayStatus 0 means pending and 1 means paid, so only 1 means success; 2 is failure and 3 is
     * cancel.
     */
    var payTime: String? = null
}
