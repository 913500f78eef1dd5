package com.pellanix.forum.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.presenter.impl.ChooseBoradPresenterImpl;
import com.pellanix.forum.ui.view.ChooseBoradView;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.BForumInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import app.util.ToastUtils;

/**
 * 转版: moves the post under "postId" from its board ("forumId", "forumName") to the board picked
 * in the list; a moved post closes the screen with result 1005 and the new board.
 */
public class ChooseBoradActivity extends BaseAppCompatActivity implements ChooseBoradView {
    public static final int RESULT_MOVED = 1005;

    public String postId;
    public String forumId;
    public BForumInfo chosen;
    public ChooseBoradPresenterImpl presenter;
    public BoardAdapter adapter;
    public TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_choose_borad;
    }

    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            postId = extras.getString("postId");
            forumId = extras.getString("forumId");
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.tv_empty);
        PageRecyclerView recyclerView = findViewById(R.id.forum_recycle);
        adapter = new BoardAdapter(this);
        recyclerView.setupAdapter(new LinearLayoutManager(this), false, adapter);
        presenter = new ChooseBoradPresenterImpl(this, this);
        presenter.initialized();
    }

    public void choose(BForumInfo board) {
        if (TextUtils.equals(board.id, forumId)) {
            return;
        }
        chosen = board;
        presenter.setChangeForum(postId, board.id, "1");
    }

    @Override
    public String getClassName() {
        return "ChooseBoradActivity";
    }

    @Override
    public void showForumList(ChooseBorads borads) {
        adapter.getItems().clear();
        adapter.getItems().addAll(borads.data);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showChangeForum(MsgInfo msgInfo) {
        if (msgInfo != null && !TextUtils.isEmpty(msgInfo.msg)) {
            ToastUtils.showToast(this, msgInfo.msg);
        }
        if (msgInfo != null && msgInfo.state == 1 && chosen != null) {
            setResult(RESULT_MOVED, new Intent().putExtra("forumId", chosen.id).putExtra("forumName", chosen.forum_name));
            finish();
        }
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(String loadMsg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToast(this, errorMsg);
    }

    /** The boards to move to, by name. */
    public static class BoardAdapter extends PageRecyclerViewAdapter<BForumInfo, PageViewHolder> {
        public final ChooseBoradActivity activity;

        public BoardAdapter(ChooseBoradActivity activity) {
            super(R.layout.dz_item_topic_reply);
            this.activity = activity;
        }

        @Override
        public PageViewHolder createViewHolder(View itemView, int layoutId) {
            return new PageViewHolder(itemView);
        }

        @Override
        public void bindItem(PageViewHolder holder, BForumInfo item, int position, int viewType) {
            ((TextView) holder.findView(R.id.tv_reply_user)).setText(item.forum_name);
            ((TextView) holder.findView(R.id.tv_reply_content)).setText(item.forum_introduction);
        }

        @Override
        public void onItemClick(View itemView, BForumInfo item, int position) {
            activity.choose(item);
        }
    }
}
