package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

/**
 * 礼包cdk领取结果
 */
class AppGiftCdkEntity : Serializable {
    var cdk: String? = null
    /**
     * Callers must branch on every listed value; 0 is also the default when status is absent.
     */
    var status //cdk获取状态 0:成功获取 1:gift包中多个cdk，每个cdk都需要用户点击领取 2:已经领取完,其中appId为null时只需要展示返回的提示消息       3:no 正在领取中 4:令牌失效、重新请求  5:object null需要重新领取 6.与用户一预约的游戏不同
            = 0
    var msg: String? = null
}
