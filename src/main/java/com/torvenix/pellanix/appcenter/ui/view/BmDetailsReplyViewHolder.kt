package com.torvenix.pellanix.appcenter.ui.view

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.ReplyListInfo

/**
 * One reply under a comment row: "name: content", or "name reply name: content" when the reply
 * answers another user than the comment's author, or the customer service's reply.
 */
class BmDetailsReplyViewHolder(context: Context) : AppCompatTextView(context) {

    init {
        textSize = 13f
        setTextColor(ContextCompat.getColor(context, R.color.color_909090))
        setPadding(0, 4, 0, 4)
    }

    fun setCustomerReply(content: String?) {
        text = context.getString(R.string.app_details_customer_reply, content ?: "")
    }

    fun setReplyInfo(commentUserId: Int, reply: ReplyListInfo) {
        text = if (reply.userId == commentUserId || TextUtils.isEmpty(reply.replayUserName)) {
            context.getString(R.string.app_details_reply, reply.userName, reply.content)
        } else {
            context.getString(R.string.app_details_reply_to, reply.userName, reply.replayUserName, reply.content)
        }
    }
}
