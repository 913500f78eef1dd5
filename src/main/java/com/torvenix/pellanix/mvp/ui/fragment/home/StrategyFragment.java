/*
 * Shows a paged list of information items with catid 3 in a CourseAdapter, and opens each item as
 * an article page in WebViewActivity. onViewCreated sets up the list and sends the first request
 * through an InformationPresenter. onLoadMore advances page_start, and getInformationList replaces
 * or appends adapter data. Pull-to-refresh is switched off here, so after the first load the list
 * grows through load more.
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
 * 说明：游戏攻略
 */
public class StrategyFragment extends SyvimexFragment implements InformationContract.View, OnRefreshLoadMoreListener {

    //下拉刷新
    @BindView(com.torvenix.pellanix.help.R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    //RecyclerView
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created with data, which is null until a response arrives; pages are then set or appended
     * through the adapter.
     */
    private CourseAdapter mAdapter;
    private InformationContract.Presenter mPresenter;

    /**
     * Page index: onLoadMore turns it into an item offset of page_start * 10, and
     * getInformationList takes 0 to mean replace rather than append.
     */
    private int page_start = 0;
    private int page_max = 10;

    private List<InformationBean> data;

    /**
     * Returns a fragment with an empty argument Bundle; this class never reads its arguments.
     */
    public static StrategyFragment newInstance() {
        Bundle args = new Bundle();
        StrategyFragment fragment = new StrategyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.fragment_strategy;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /**
         * 设置列表布局
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);//解决RecyclerView和刷新控件滑动冲突

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(StrategyFragment.this);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // With refresh off, the layout offers no pull gesture, and onRefresh stays as part of the
        // listener interface.
        mSmartRefreshLayout.setEnableRefresh(false);

        mAdapter = new CourseAdapter(activity, data);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Position indexes the adapter's accumulated list, not the last response.
            InformationBean bean = (InformationBean) mAdapter.getData().get(position);
            // https://m.article-host.example/app_article.html?id=1&name=标题&title=资讯简介&time=时间戳
            StringBuffer buffer = new StringBuffer("https://m.article-host.example/app_article.html?")
                    .append("id=").append(bean.getId())
                    .append("&name=").append(Uri.encode(bean.getTitle()))
                    .append("&title=").append(Uri.encode(bean.getDescription()))
                    .append("&time=").append(bean.getUpdatetime());

            Intent detail = new Intent(activity, WebViewActivity.class);
            detail.putExtra("webUrl", buffer.toString());
            detail.putExtra("title", "八门神器");
            startActivity(detail);

        });

        getData(page_start, page_max);
    }

    private void getData(int page, int max) {
        // Builds a new presenter on each call, with the same request shape as the special list but
        // catid 3.
        mPresenter = new InformationPresenter(StrategyFragment.this);
        HashMap<String, String> map = new HashMap<>();
        map.put("catid", "3");
        map.put("page_start", String.valueOf(page));
        map.put("page_max", String.valueOf(max));
        mPresenter.getInformationList(map);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: the second page sets page_start to 1 and requests offset 10; the third requests
        // offset 20.
        page_start ++;
        int _page = (page_start * 10);
        getData(_page, page_max);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page_start = 0;
        int _page = page_start;
        getData(_page, page_max);
    }

    @Override
    public void getInformationList(List<InformationBean> data) {
        // The indicators are stopped before the null check, so a null response still ends the
        // loading animation.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();

        this.data = data;
        // A null response leaves the adapter and the load-more setting unchanged.
        if (this.data == null)
            return;

        if(page_start == 0){
            mAdapter.setNewData(this.data);
        }else{
            mAdapter.addData(this.data);
        }
        if (this.data != null) {
            // Fewer than 10 items, such as 4, ends paging by disabling load more.
            if (this.data.size() < 10) {
                mSmartRefreshLayout.setEnableLoadMore(false);
            }else{
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

}
