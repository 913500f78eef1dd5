/*
 * Rating summary: comment count as an integer, average score and each star level's share kept as
 * nullable strings.
 */
package com.torvenix.pellanix.appcenter.data.bean.thematic

class CommentScore {
    var commentCount: Int = 0  //评论总数
    var averageScore: String? = null //平均分数
    var fiveStarRatio: String? = null  //5星占比
    var fourStarRatio: String? = null  //4星占比
    var threeStarRatio: String? = null //3星占比
    var twoStarRatio: String? = null //2星占比
    var oneStarRatio: String? = null //1星占比
}
