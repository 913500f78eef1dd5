/*
 * Summarizes a target's ratings: the average score, the number of raters, and a ratio for each
 * star level from one to five.
 */
package com.torvenix.pellanix.appcenter.data.bean.comment

/**
 * 平均分和各分数占比
 */
class CommentScoreInfo {
    /**
     * The average and all the star ratios are nullable strings, so callers must parse them before
     * doing any arithmetic.
     */
    var averageScore //评分
            : String? = null
    var commentCount //评论总人数
            = 0
    var fiveStarRatio //五星占比
            : String? = null
    var fourStarRatio //星级占比
            : String? = null
    var oneStarRatio //星级占比
            : String? = null
    var threeStarRatio //星级占比
            : String? = null
    var twoStarRatio   //星级占比
            : String? = null
}
