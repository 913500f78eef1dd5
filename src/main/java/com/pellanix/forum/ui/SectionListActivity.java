package com.pellanix.forum.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.ui.adapter.SectionListAdapter;
import com.pellanix.forum.ui.presenter.impl.SectionListPresenter;
import com.pellanix.forum.ui.view.SectionListView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import app.util.ToastUtils;

/**
 * All boards of one board section ("more" under a section of the community list), two a row; a
 * board opens its details.
 */
public class SectionListActivity extends BaseAppCompatActivity implements SectionListView {
    public String b_forum_aggregate_id;
    public String b_forum_aggregate_name;
    public SectionListPresenter presenter;
    public SectionListAdapter adapter;
    public PageSwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout emptyView;
    public LinearLayout loadlose;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_section_list;
    }

    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            b_forum_aggregate_id = extras.getString("b_forum_aggregate_id");
            b_forum_aggregate_name = extras.getString("b_forum_aggregate_name");
        }
        TextView title = findViewById(R.id.tv_title);
        title.setText(b_forum_aggregate_name);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        emptyView = findViewById(R.id.id_activity_emptyView);
        loadlose = findViewById(R.id.id_activity_loadlose);
        PageRecyclerView recyclerView = findViewById(R.id.forum_recycle);
        adapter = new SectionListAdapter(this);
        recyclerView.setupAdapter(new GridLayoutManager(this, 2), true, adapter);
        presenter = new SectionListPresenter(this, this, b_forum_aggregate_id);
        swipeRefreshLayout.setListener(() -> presenter.initialized());
        loadlose.setOnClickListener(v -> presenter.initialized());
        presenter.initialized();
    }

    @Override
    public String getClassName() {
        return "SectionListActivity";
    }

    @Override
    public void showSectionList(ForumList fromList) {
        adapter.getItems().clear();
        adapter.getItems().addAll(fromList.data);
        adapter.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    public void showEmpty() {
        swipeRefreshLayout.setRefreshState(false);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(String loadMsg) {
        swipeRefreshLayout.setRefreshState(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshState(false);
        emptyView.setVisibility(View.GONE);
        loadlose.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {
        swipeRefreshLayout.setRefreshState(false);
        loadlose.setVisibility(View.VISIBLE);
        ToastUtils.show(this, errorMsg);
    }
}
