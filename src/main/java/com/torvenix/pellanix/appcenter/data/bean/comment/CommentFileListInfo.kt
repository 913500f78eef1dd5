/*
 * Describes one file attached to a comment as an integer type plus its URL.
 */
package com.torvenix.pellanix.appcenter.data.bean.comment

class CommentFileListInfo(var type: Int, var url: String)
