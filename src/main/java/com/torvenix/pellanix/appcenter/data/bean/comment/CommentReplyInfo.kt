package com.torvenix.pellanix.appcenter.data.bean.comment

/**
 * Same shape as CommentListInfo plus the official reply text, but replies are typed
 * CommentReplyListInfo.
 */
class CommentReplyInfo {

    /**
     * 官方回复内容
     */
    var officeReplyContent
            : String? = null
    var id
            = 0
    var targetId //评论类型对应的id
            = 0
    var targetType // 评论类型
            = 0
    var platformId // 评论平台
            = 0
    var score // 评分
            = 0f
    var content // 评论内容
            : String? = null
    var userId  //评论用户
            = 0
    var targetUserId  //评论对象用户id
            = 0
    var praise //点赞
            = 0
    var tag  //是否置顶 0否 1是
            = 0
    var whetherBiu // 是否拍了拍(0否,1是)
            = 0
    var commentCount // 评论回复的点赞与回复
            : CommentCountInfo? = null
    /**
     * A parentId of 0 marks a root comment; any other value points to its parent.
     */
    var parentId  //父级楼盖id,0代表根节点
            = 0
    /**
     * Level 0 is the main floor, 1 a sub-floor, per the existing flag meaning.
     */
    var level //0代表著 楼，1代表子楼
            = 0
    var createTime // 创建时间
            : Long = 0
    var ipAddr // ip
            : String? = null
    var commentReward // 评论奖励相关信息
            : CommentRewardInfo? = null
    var userInfo // 用户信息
            : UserInfo? = null
    var commentFileList // 评论附带文件信息
            : List<CommentFileListInfo>? = null
    var replyList // 回复列表
            : List<CommentReplyListInfo>? = null
}
