/*
 * Pairs an integer audit state, defaulting to zero, with optional audit tip text.
 */
package com.torvenix.pellanix.appcenter.data.bean.comment

class CommentSuccessInfo {
    /**
    审核状态
     */
    var auditState = 0
    /**
     *   审核提示语
     */
    var tipsContent: String? = null
}
