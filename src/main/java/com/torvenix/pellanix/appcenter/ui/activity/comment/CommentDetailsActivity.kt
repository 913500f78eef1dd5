package com.torvenix.pellanix.appcenter.ui.activity.comment

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.util.RequestParams
import app.util.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.ReplyListInfo
import com.torvenix.pellanix.appcenter.data.event.RefreshCommentEvent
import com.torvenix.pellanix.appcenter.ui.view.BmDetailsReplyViewHolder
import com.torvenix.pellanix.appcenter.vm.appdetails.CommentDetailsVM
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import org.greenrobot.eventbus.EventBus

/**
 * A comment's details: the comment with its replies (CommentDetailsVM, first page), and the reply
 * box under them. Its callers hand it "commentId" (an int), "position" (the comment's row in the
 * list that opened it) and "isThematic" (a topic's comment, answered through the special replies).
 * A reply sent refreshes the replies and tells the list (RefreshCommentEvent, sticky) to count it.
 */
@Route(path = "/appCenter/CommentDetailsActivity")
class CommentDetailsActivity : AppCompatActivity() {

    private val viewModel: CommentDetailsVM by viewModels()
    private var position = 0
    private var commentUserId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_details)
        val extras = intent.extras
        viewModel.commentId = extras?.getInt("commentId", 0) ?: 0
        viewModel.special = extras?.getBoolean("isThematic", false) ?: false
        position = extras?.getInt("position", 0) ?: 0
        findViewById<SyvimexActionBar>(R.id.action_bar).backBtn?.setOnClickListener { finish() }
        findViewById<Button>(R.id.commit_button).setOnClickListener { sendReply() }
        viewModel.replyInfo.observe(this) { showComment(it) }
        viewModel.toastMessage.observe(this) { ToastUtils.show(this, it) }
        viewModel.toast.observe(this) { ToastUtils.show(this, it) }
        viewModel.errorMessage.observe(this) { tips ->
            // The reply was kept: the tips (if any) are shown, the box cleared, the list told.
            if (!TextUtils.isEmpty(tips)) ToastUtils.show(this, tips)
            findViewById<EditText>(R.id.content_edit).setText("")
            val event = RefreshCommentEvent()
            event.addCommentSize = 1
            event.position = position
            EventBus.getDefault().postSticky(event)
            viewModel.refresh()
        }
        viewModel.refresh()
    }

    private fun showComment(info: CommentReplyInfo) {
        commentUserId = info.userId
        findViewById<TextView>(R.id.tv_user_name).text = info.userInfo?.userName
        findViewById<TextView>(R.id.tv_comment_content).text = info.content
        findViewById<TextView>(R.id.tv_reply_count).text =
            getString(R.string.app_details_reply_count, info.commentCount?.replyCount ?: 0)
        val replies = findViewById<LinearLayout>(R.id.linear_comment_reply)
        replies.removeAllViews()
        info.replyList?.forEach { reply ->
            val view = BmDetailsReplyViewHolder(this)
            val item = ReplyListInfo(reply.userInfo?.userName ?: "", reply.content ?: "", reply.replayUserName ?: "")
            item.userId = reply.userId
            view.setReplyInfo(commentUserId, item)
            replies.addView(view)
        }
    }

    private fun sendReply() {
        val content = findViewById<EditText>(R.id.content_edit).text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, getString(R.string.app_details_reply_empty))
            return
        }
        val params = RequestParams.buildBasicParams(this)
        params["commentId"] = viewModel.commentId
        params["targetUserId"] = commentUserId
        params["content"] = content
        viewModel.uploadAndReply(null, params)
    }
}
