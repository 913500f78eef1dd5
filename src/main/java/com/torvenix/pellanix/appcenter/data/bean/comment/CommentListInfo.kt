/*
 * Holds one comment entry: what it targets, who wrote it, its score, content and time, and
 * optional nested data. The nested data covers the reward, author, counts, attached files, replies
 * and app corner marks. Every nested object and list is nullable and starts as null.
 */
package com.torvenix.pellanix.appcenter.data.bean.comment

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

class CommentListInfo {
    var id = 0
    var targetId = 0
    var targetName: String? = null
    var targetIcon: String? = null
    var targetType = 0
    var jumpUrl: String? = null
    var platformId = 0
    var score = 0f
    var content: String? = null
    var userId = 0
    var targetUserId = 0
    var praise = 0
    var tag  //是否置顶 0否 1是
    = 0
    var whetherBiu = 0 //是否拍了拍(0否,1是)
    var parentId = 0
    var level = 0
    var createTime: Long = 0
    var ipAddr: String? = null
    var commentReward: CommentRewardInfo? = null //评论奖励相关信息
    var userInfo: UserInfo? = null //用户信息
    var commentCount: CommentCountInfo? = null //评论数、点赞数信息
    var commentFileList: List<CommentFileListInfo>? = null //评论附带文件信息
    /**
     * Replies use ReplyListInfo, which holds only names, content and the top, VIP and official
     * flags, not full comment records.
     */
    var replyList: List<ReplyListInfo>? = null //回复列表
    var appCornerMarks : List<AppCornerMarkEntity>? = null // 应用角标

}
