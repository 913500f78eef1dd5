package com.torvenix.pellanix.usercenter.bean

/**
 * Only isRequestSuccess is passed in; every other field stays 0 or null until set.
 */
class SyvimexPeas(
    /**
     * true : 请求发送绝对成功
     * false : 接口解析出现问题，需要请求成功接口
     */
    var isRequestSuccess: Boolean
) {
    var id = 0
    var freeze: String? = null//冻结 for VIP1
    var money = 0//八门币
    var points = 0//豆子
    var vipName: String? = null //vip2+
    var vipLevel = 0
    var continuedSign // 今日是否签到 vipLevel>=2 才展示
            = 0
    var bmbCardNum: String? = null//八门卡券数量：跳转
    var voucherNum: String? = null//点券数量  跳转
    var bmbAmountStr: String? = null//剩余八门币数量
    var bmbAmount: String? = null// 保留以前的
    var totalRecharge: String? = null
    //累计充值
    var totalRechargeStr: String? = null

   /**
    * As an inner class, a SwitchVo can only be made from a SyvimexPeas instance.
    */
   inner class SwitchVo{
        var bmbCard:String?=null
    }
}
