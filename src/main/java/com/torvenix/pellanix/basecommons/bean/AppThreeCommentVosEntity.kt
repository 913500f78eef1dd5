/*
 * Serializable comment list with a separately stored count that need not match the list's size.
 */
package com.torvenix.pellanix.basecommons.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AppThreeCommentVosEntity : Serializable {
    var commentVos: List<CommentVosEntity?>? = null
    var commentNum = 0
}
