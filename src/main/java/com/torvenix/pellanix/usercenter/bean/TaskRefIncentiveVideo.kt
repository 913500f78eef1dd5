/*
 * Incentive-video reward settings: a rule text, a base number and a reward count.
 */
package com.torvenix.pellanix.usercenter.bean

class TaskRefIncentiveVideo {
    //奖励规则
    var videoRewardRule : String? = null
    //基数
    var ruleCardinalNumber : Double = 0.0
    //视频奖励个数
    var videoReward  = 0
}
