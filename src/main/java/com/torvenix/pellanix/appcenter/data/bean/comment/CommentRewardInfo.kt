/*
 * Pairs a reward status code with an integer reward amount, both defaulting to zero.
 */
package com.torvenix.pellanix.appcenter.data.bean.comment

/**
 * 评论奖励信息
 */
class CommentRewardInfo {
    /** 奖励状态 */
    var status: Int = 0
    var amount: Int = 0   //评论奖励金额
}
