/*
 * Serializable statistics pair holding the average score as a string and the comment count as a
 * Long.
 */
package com.torvenix.pellanix.basecommons.bean

import java.io.Serializable

/**
 *  获取评论目标评论统计信息
 */
class TargetStatisticsEntity : Serializable {
    var averageScore: String? = null // 平均综合评分
    var commentCount: Long = 0  //总评论数
}
