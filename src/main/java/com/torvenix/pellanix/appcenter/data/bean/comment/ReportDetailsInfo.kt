/*
 * Describes a reported comment: the reported user's avatar and nickname, the comment id, and the
 * comment's text and attached files.
 */
package com.torvenix.pellanix.appcenter.data.bean.comment

class ReportDetailsInfo {
    /**
     * 被举报人头像
     */
    var avatar: String? = null
    var nickname: String? = null
    /**
     * 被举报的内容
     */
    var content: String? = null
    var commentId = 0
    /**
     * 被举报的内容文件
     */
    var commentFiles: List<CommentFileListInfo>? = null
}
