package com.pellanix.forum.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

import app.util.ToastUtils;
import forum.presenter2.PostPresenter;
import forum.view.GifCheckView;

/**
 * 回帖: a reply to the post under "fid", or an edit of the reply passed as "comment". The presenter
 * checks the text; a published reply closes the screen with result 1001, on which the post page
 * reloads its replies.
 */
public class AddPostActivity extends BaseAppCompatActivity implements GifCheckView {
    public static final int RESULT_REPLY_PUBLISHED = 1001;

    public String fid;
    public Comment comment;
    public EditText contentEdit;
    public TextView sendButton;
    public PostPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_add_post;
    }

    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fid = extras.getString("fid");
            comment = (Comment) extras.getSerializable("comment");
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        contentEdit = findViewById(R.id.et_reply_content);
        sendButton = findViewById(R.id.tv_reply_send);
        if (comment != null && !TextUtils.isEmpty(comment.comment_user_content)) {
            contentEdit.setText(comment.comment_user_content);
        }
        presenter = new PostPresenter(this, this);
        sendButton.setOnClickListener(v -> presenter.publishReply(comment == null ? "" : comment.id, fid,
                contentEdit.getText().toString()));
    }

    @Override
    public String getClassName() {
        return "AddPostActivity";
    }

    @Override
    public void showLoading(String message) {
        sendButton.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        sendButton.setEnabled(true);
    }

    @Override
    public void showError(String error) {
        hideLoading();
        ToastUtils.showToast(this, error);
    }

    /** Called once the reply is published. */
    @Override
    public void clearGifs() {
        setResult(RESULT_REPLY_PUBLISHED);
        finish();
    }

    @Override
    public void showGifCheck(CheckGifInfo checkGifInfo) {
    }

    @Override
    public void showGifTopics(TopicListInfo listInfo) {
    }

    @Override
    public void showGifMessage(String msg) {
    }

    @Override
    public void showGifError(String str) {
    }
}
