package com.pellanix.forum.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.presenter.impl.BoradDetailPresenterImpl;
import com.pellanix.forum.ui.view.BoradDetailView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.ForumRoundCardImageView;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import app.common.util.TimeUtils;
import app.util.ToastUtils;

/**
 * A board's details: its icon, name and introduction over its posts, newest first, a page at a
 * time as the list reaches its end. A post opens its topic page. Started with the board under
 * "forumId" and "forumName".
 */
@Route(path = "/forum/BoradDetailActivity")
public class BoradDetailActivity extends BaseAppCompatActivity implements BoradDetailView {
    public static final int PAGE_SIZE = 20;

    public String forumId;
    public String forumName;
    public BoradDetailPresenterImpl presenter;
    public TopicAdapter adapter;
    public PageSwipeRefreshLayout swipeRefreshLayout;
    public TextView titleView;
    public TextView introductionView;
    public TextView postNumberView;
    public ForumRoundCardImageView iconView;
    public LinearLayout emptyView;
    public TextView emptyText;
    public int pageStart;
    public boolean loading;
    public boolean lastPage;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_borad_detail;
    }

    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            forumId = extras.getString("forumId");
            forumName = extras.getString("forumName");
        }
        if (forumId == null) {
            forumId = "";
        }
        titleView = findViewById(R.id.tv_title);
        titleView.setText(forumName);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        iconView = findViewById(R.id.sv_boradlist_icon);
        introductionView = findViewById(R.id.tv_forum_introduction);
        postNumberView = findViewById(R.id.desc);
        emptyView = findViewById(R.id.id_activity_emptyView);
        emptyText = findViewById(R.id.tv_empty);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        PageRecyclerView recyclerView = findViewById(R.id.forum_recycle);
        adapter = new TopicAdapter();
        recyclerView.setupAdapter(new LinearLayoutManager(this), false, adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (!rv.canScrollVertically(1) && !loading && !lastPage && !adapter.getItems().isEmpty()) {
                    loadPage(pageStart + 1);
                }
            }
        });
        presenter = new BoradDetailPresenterImpl(forumId, "0", "0", this, this);
        swipeRefreshLayout.setListener(this::refresh);
        refresh();
    }

    public void refresh() {
        presenter.initialized(forumId);
        loadPage(0);
    }

    public void loadPage(int page) {
        loading = true;
        pageStart = page;
        presenter.loadThreadList("1", "0", page, PAGE_SIZE, "0");
    }

    @Override
    public String getClassName() {
        return "BoradDetailActivity";
    }

    @Override
    public void showBoradInfo(ForumsInfo bainfo) {
        if (bainfo.data == null || bainfo.data.b_forum == null) {
            return;
        }
        titleView.setText(bainfo.data.b_forum.forum_name);
        iconView.setIconImage(bainfo.data.b_forum.head_img_url);
        introductionView.setText(bainfo.data.b_forum.forum_introduction);
        postNumberView.setText(getString(R.string.borad_post_number, bainfo.data.b_forum.forum_all_speak_num));
    }

    @Override
    public void showTopicInfo(TopicListInfo topicInfo) {
        loading = false;
        if (pageStart == 0) {
            adapter.getItems().clear();
        }
        adapter.getItems().addAll(topicInfo.data);
        lastPage = topicInfo.data.size() < PAGE_SIZE;
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAuditNum(AuditBean tag) {
    }

    @Override
    public void showEmpty(String msg) {
        loading = false;
        swipeRefreshLayout.setRefreshState(false);
        if (pageStart == 0) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
            emptyText.setText(msg);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            lastPage = true;
        }
    }

    @Override
    public void showVideoBrowseSuccess(String msg) {
    }

    @Override
    public void showVideoBrowseFailed(String msg) {
    }

    @Override
    public void showUserSpeechState(MsgInfo tag) {
    }

    @Override
    public void showLoading(String loadMsg) {
        swipeRefreshLayout.setRefreshState(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshState(false);
    }

    @Override
    public void showError(String errorMsg) {
        loading = false;
        if (pageStart > 0) {
            pageStart--;
        }
        swipeRefreshLayout.setRefreshState(false);
        ToastUtils.show(this, errorMsg);
    }

    /**
     * The board's posts: title, author, publishing time, a line of the content and the reply count.
     */
    public static class TopicAdapter extends PageRecyclerViewAdapter<TopicInfo, PageViewHolder> {

        public TopicAdapter() {
            super(R.layout.dz_item_borad_topic);
        }

        @Override
        public PageViewHolder createViewHolder(View itemView, int layoutId) {
            return new PageViewHolder(itemView);
        }

        @Override
        public void bindItem(PageViewHolder holder, TopicInfo item, int position, int viewType) {
            ((TextView) holder.findView(R.id.tv_post_name)).setText(item.post_name);
            ((TextView) holder.findView(R.id.tv_user_nick)).setText(item.user_nick);
            ((TextView) holder.findView(R.id.tv_create_time)).setText(
                    TextUtils.isEmpty(item.create_time) ? "" : TimeUtils.formatRelativeTime(item.create_time));
            ((TextView) holder.findView(R.id.tv_post_content_introduction)).setText(
                    TextUtils.isEmpty(item.post_content_introduction) ? item.post_content : item.post_content_introduction);
            ((TextView) holder.findView(R.id.tv_post_comment_num)).setText(item.comment_num);
        }

        @Override
        public void onItemClick(View itemView, TopicInfo item, int position) {
            Bundle bundle = new Bundle();
            bundle.putString("topicId", item.id);
            ARouter.getInstance().build("/forum/TopicActivity").with(bundle).navigation(itemView.getContext());
        }
    }
}
