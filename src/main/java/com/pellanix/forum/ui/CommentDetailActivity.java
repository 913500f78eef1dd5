package com.pellanix.forum.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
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
    // bound by CommentDetailActivity_ViewBinding
    public PageSwipeRefreshLayout swipeRefreshLayout;
    public PageRecyclerView forum_recycle;
    public ContentStatusView csv;
    public TextView reply_submit;
    public TextView reply_to_content;
    public TextView tv_post_content;
    public SyvimexActionBar actionBar;
    public LinearLayout offline;
    public LinearLayout loadlose;
    public LinearLayout emptyView;
    public TextView mTvCommentEmptyHint;
    public FrameLayout bottomOptRoot;
    public RelativeLayout rl_see_post;
    public View mViewReplyDown;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_comment_detail;
    }

    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        commentId = extras == null ? "" : extras.getString("b_comment_id", "");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        adapter = new ReplyAdapter();
        forum_recycle.setupAdapter(new LinearLayoutManager(this), false, adapter);
        presenter = new CommentDetailPresenter("", this, this);
        reply_submit.setOnClickListener(v -> {
            if (comment != null) {
                // no reply of the floor answered (""), the floor's id, state 1: a reply to the floor itself
                presenter.addReplyComment("", commentId, reply_to_content.getText().toString(), "1", "");
            }
        });
        presenter.getCommentDetail(commentId);
    }

    public void onRetryforOnffile() {
        offline.setVisibility(View.GONE);
        presenter.getCommentDetail(commentId);
    }

    public void onRetryforLoadLose() {
        loadlose.setVisibility(View.GONE);
        presenter.getCommentDetail(commentId);
    }

    public void onRetryforEmpty() {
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
        tv_post_content.setText(TopicAdapter.html(comment.comment_user_content));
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
        mTvCommentEmptyHint.setVisibility(info.data.isEmpty() ? View.VISIBLE : View.GONE);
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
            tv_post_content.setText(msg);
        } else if (adapter.getItems().isEmpty()) {
            mTvCommentEmptyHint.setText(msg);
            mTvCommentEmptyHint.setVisibility(View.VISIBLE);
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
        reply_to_content.setText("");
        loadReplies();
    }

    @Override
    public void showLoading(String loadMsg) {
        reply_submit.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        reply_submit.setEnabled(true);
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
