/*
 * Shows a vertical list of information entries with category id 2, fetched through an
 * InformationPresenter ten at a time, and adds a page each time the user pulls up to load more.
 * The presenter answers through getInformationList, which replaces or appends adapter data
 * depending on the page counter. Tapping an entry opens WebViewActivity on an article page whose
 * query carries the entry's id, title, description and update time.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.data.information.InformationBean;
import com.torvenix.pellanix.mvp.contract.InformationContract;
import com.torvenix.pellanix.mvp.presenter.InformationPresenter;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CourseAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.forum.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

/**
 * AppraisalFragment
 * 测评
 */

public class AppraisalFragment extends SyvimexFragment
        implements AppBarLayout.OnOffsetChangedListener,
        InformationContract.View, OnRefreshLoadMoreListener {

    @BindView(com.torvenix.pellanix.help.R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private InformationContract.Presenter mPresenter;
    private CourseAdapter mAdapter;
    private List<InformationBean> data;

    /**
     * Page counter, not an item offset: onLoadMore turns it into an offset by multiplying by 10,
     * and getInformationList treats 0 as a fresh list.
     */
    private int page_start = 0;
    /**
     * Items requested per call; getInformationList compares the returned size with the literal 10,
     * which matches this value.
     */
    private int page_max = 10;

    public static AppraisalFragment newInstance() {
        Bundle args = new Bundle();
        AppraisalFragment fragment = new AppraisalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.fragment_appraisal;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is disabled, leaving load more as the only gesture that triggers a
        // request.
        mSmartRefreshLayout.setEnableRefresh(false);
        // data is still null here; entries reach the adapter later through setNewData or addData.
        mAdapter = new CourseAdapter(activity, data);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            InformationBean courseBean = mAdapter.getData().get(position);
            // Title, description and update time are URL encoded before they are appended, so
            // values containing '&', '=' or spaces keep their meaning in the query string.
            StringBuffer serviceUrl = new StringBuffer("https://m.articles.example/app_article.html?");
            serviceUrl.append("id=")
                    .append(courseBean.getId())
                    .append("&name=")
                    .append(Uri.encode(courseBean.getTitle()))
                    .append("&title=")
                    .append(Uri.encode(courseBean.getDescription()))
                    .append("&time=").append(Uri.encode(courseBean.getUpdatetime()));
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("webUrl", serviceUrl.toString());
            intent.putExtra("title", "八门神器");
            startActivity(intent);
        });

        // First request: offset 0, 10 items.
        getData(page_start, page_max);
    }

    private void getData(int page_start, int page_max) {
        // Each request builds a new presenter and keeps it in mPresenter.
        mPresenter = new InformationPresenter(AppraisalFragment.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("catid", "2");//教程
        // The parameters shadow the fields, so the value sent is whatever the caller passes (20
        // from the second load more), not the page counter.
        params.put("page_start", String.valueOf(page_start));
        params.put("page_max", String.valueOf(page_max));
        mPresenter.getInformationList(params);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter rises before the offset is computed: the first load more sends 10, the
        // second 20.
        page_start++;
        getData(page_start * 10, page_max);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page_start = 0;
        getData(page_start, page_max);
    }

    @Override
    public void getInformationList(List<InformationBean> topics) {
        data = topics;
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // A counter of 0 means the first page, whose result replaces the list; later pages are
        // appended.
        if (page_start == 0) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
        // A page shorter than 10 ends paging: 7 items turn load more off, while 10 keep it on. A
        // null result leaves the setting as it was.
        if (data != null) {
            if (data.size() < 10) {
                mSmartRefreshLayout.setEnableLoadMore(false);
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

}
