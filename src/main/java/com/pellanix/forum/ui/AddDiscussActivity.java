package com.pellanix.forum.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

import app.util.ToastUtils;
import forum.presenter2.PostPresenter;
import forum.view.GifCheckView;

/**
 * 发帖: a new post (title and content) in the board given under "forumId" / "forumName"; the
 * presenter checks the title, the content and the board before it sends the post. A published post
 * closes the screen with RESULT_OK.
 */
@Route(path = "/forum/AddDiscussActivity")
public class AddDiscussActivity extends BaseAppCompatActivity implements GifCheckView {

    /** A video page parsed off the main thread (VideoUrlResolver.resolveAsync): key, result, source. */
    public interface VideoParseCallback {
        void onParsed(String key, String result, String url);
    }

    /** The same report from AppUtils.DouYinJsoup. */
    public interface DialogCallback {
        void callback(String name, String result, String url);
    }

    public String forumId;
    public String forumName;
    public boolean isLoadDraft;
    public EditText titleEdit;
    public EditText contentEdit;
    public TextView publishButton;
    public PostPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_add_discuss;
    }

    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            forumId = extras.getString("forumId");
            forumName = extras.getString("forumName");
            isLoadDraft = extras.getBoolean("isLoadDraft");
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView boardView = findViewById(R.id.tv_board_name);
        boardView.setText(TextUtils.isEmpty(forumName) ? getString(R.string.forum_choose_board) : forumName);
        titleEdit = findViewById(R.id.et_post_title);
        contentEdit = findViewById(R.id.et_post_content);
        publishButton = findViewById(R.id.tv_publish);
        presenter = new PostPresenter(this, this);
        publishButton.setOnClickListener(v -> presenter.publishTopic("", forumId,
                titleEdit.getText().toString().trim(), contentEdit.getText().toString(), "", "", null));
    }

    @Override
    public String getClassName() {
        return "AddDiscussActivity";
    }

    @Override
    public void showLoading(String message) {
        publishButton.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        publishButton.setEnabled(true);
    }

    @Override
    public void showError(String error) {
        hideLoading();
        ToastUtils.showToast(this, error);
    }

    /** Called once the post is published. */
    @Override
    public void clearGifs() {
        setResult(RESULT_OK);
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
