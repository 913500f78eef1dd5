/*
 * Holds one comment reply as mutable properties with no logic: integers default to 0, score to 0f,
 * and the strings, file list and nested info objects to null.
 */
package com.torvenix.pellanix.appcenter.data.bean.comment

class CommentReplyListInfo {
    var id: Int = 0
    var targetId: Int = 0
    var targetType: Int = 0
    var userId: Int = 0
    var content: String? = null
    var ipAddr: String? = null
    var tag: Int = 0
    var commentFileList: List<CommentFileListInfo>? = null
    var commentReward: CommentRewardInfo? = null
    var replayUserName: String? = null
    var createTime: Long = 0
    var parentId: Int = 0
    var level: Int = 0
    var score: Float = 0f
    var commentCount: CommentCountInfo? = null
    var userInfo: UserInfo? = null
    var targetUserId: Int = 0
    var platformId: Int = 0
    var praise: Int = 0
}
