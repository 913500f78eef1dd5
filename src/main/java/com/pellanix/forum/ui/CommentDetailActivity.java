package com.pellanix.forum.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.ui.adapter.TopicAdapter;
import com.pellanix.forum.ui.presenter.impl.CommentDetailPresenter;
import com.pellanix.forum.ui.view.CommentDetailView;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import app.util.ToastUtils;

/**
 * A floor's details (评论详情): the reply under "b_comment_id" and the replies to it, with a box to
 * reply to the floor.
 */
@Route(path = "/forum/CommentDetailActivity")
public class CommentDetailActivity extends BaseAppCompatActivity implements CommentDetailView {
    public static final int PAGE_SIZE = 20;

    public String commentId;
    public com.torvenix.pellanix.forum.bean.Comment comment;
    public CommentDetailPresenter presenter;
    public ReplyAdapter adapter;
    public TextView contentView;
    public TextView emptyView;
    public EditText replyEdit;
    public TextView replySubmit;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_comment_detail;
    }

    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        commentId = extras == null ? "" : extras.getString("b_comment_id", "");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        contentView = findViewById(R.id.tv_post_content);
        emptyView = findViewById(R.id.tv_comment_empty_hint);
        replyEdit = findViewById(R.id.reply_to_content);
        replySubmit = findViewById(R.id.reply_submit);
        PageRecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new ReplyAdapter();
        recyclerView.setupAdapter(new LinearLayoutManager(this), false, adapter);
        presenter = new CommentDetailPresenter("", this, this);
        replySubmit.setOnClickListener(v -> {
            if (comment != null) {
                // no reply of the floor answered (""), the floor's id, state 1: a reply to the floor itself
                presenter.addReplyComment("", commentId, replyEdit.getText().toString(), "1", "");
            }
        });
        presenter.getCommentDetail(commentId);
    }

    public void loadReplies() {
        presenter.getReplyCommentList("", commentId, "asc", 0, PAGE_SIZE);
    }

    @Override
    public String getClassName() {
        return "CommentDetailActivity";
    }

    @Override
    public void showComment(CommentInfo info) {
        comment = info.data;
        contentView.setText(TopicAdapter.html(comment.comment_user_content));
        loadReplies();
    }

    @Override
    public void showCommentFailure(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showReplyCommentList(ReplyCommentInfo info) {
        adapter.getItems().clear();
        adapter.getItems().addAll(info.data);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(info.data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeleteResult(ReplyComment tag, MsgInfo msg) {
        showMsgInfo(msg);
    }

    @Override
    public void showDeleteReply(MsgInfo msg, Comment comment) {
        showMsgInfo(msg);
    }

    @Override
    public void showEmpty(String msg) {
        if (comment == null) {
            contentView.setText(msg);
        } else if (adapter.getItems().isEmpty()) {
            emptyView.setText(msg);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUserSpeechState(MsgInfo tag) {
    }

    @Override
    public void showHotAuditReply(MsgInfo msg) {
        showMsgInfo(msg);
    }

    @Override
    public void showMsgInfo(MsgInfo msg) {
        if (msg != null && !TextUtils.isEmpty(msg.msg)) {
            ToastUtils.showToast(this, msg.msg);
        }
    }

    @Override
    public void showAuditNum(AuditBean auditInfos) {
    }

    @Override
    public void showCheckContent(MsgInfo msgInfo) {
        showMsgInfo(msgInfo);
    }

    @Override
    public void activityFinish() {
        finish();
    }

    @Override
    public void upvoteComment(String type, String rid) {
    }

    /** A reply to the floor was published: the box empties and the replies reload. */
    @Override
    public void postSuccess() {
        replyEdit.setText("");
        loadReplies();
    }

    @Override
    public void showLoading(String loadMsg) {
        replySubmit.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        replySubmit.setEnabled(true);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToast(this, errorMsg);
    }

    /** The floor's replies: who wrote each and what. */
    public static class ReplyAdapter extends PageRecyclerViewAdapter<com.torvenix.pellanix.forum.bean.ReplyComment, PageViewHolder> {

        public ReplyAdapter() {
            super(R.layout.dz_item_topic_reply);
        }

        @Override
        public PageViewHolder createViewHolder(View itemView, int layoutId) {
            return new PageViewHolder(itemView);
        }

        @Override
        public void bindItem(PageViewHolder holder, com.torvenix.pellanix.forum.bean.ReplyComment item, int position, int viewType) {
            ((TextView) holder.findView(R.id.tv_reply_user)).setText(TextUtils.isEmpty(item.by_user_nick)
                    ? item.user_nick : item.user_nick + " @" + item.by_user_nick);
            ((TextView) holder.findView(R.id.tv_reply_floor)).setText("");
            ((TextView) holder.findView(R.id.tv_reply_content)).setText(TopicAdapter.html(item.reply_comments_content));
            ((TextView) holder.findView(R.id.tv_reply_time)).setText(item.create_time);
        }
    }
}
