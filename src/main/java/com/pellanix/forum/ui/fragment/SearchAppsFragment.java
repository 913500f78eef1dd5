/*
 * Shows fuzzy app-search results for a keyword passed in the arguments and, inside AddAppActivity,
 * returns the tapped app's id and name as the activity result. onViewCreated creates the presenter
 * and the result list, turns off pull refresh and load more, and reads the type and keyword.
 * setupAdapter then starts the first request and creates the adapter, but only for the search
 * type. The presenter answers through showFuzzyResults, which merges results into searchResults
 * and passes that list with the keyword to the adapter, and item clicks read the same list by
 * position.
 */
package com.pellanix.forum.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.forum.ui.AddAppActivity;
import com.pellanix.forum.ui.adapter.AppsSearchAdapter;
import com.pellanix.forum.ui.base.SyvimexFragment;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.forum.bean.HotWordsInfo;
import com.torvenix.pellanix.forum.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.torvenix.forum.bean.BmHomeTabListData;

import forum.contract.SearchContract;
import forum.presenter.SearchPresenter;
import app.util.ToastUtils;
import app.callback3.ItemClickListener;
import app.ui.refresh.LoadMoreRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchAppsFragment extends SyvimexFragment implements LoadMoreRefreshListener, SearchContract.SearchView {

    /**
     * Bundle keys written by newInstance and read in onViewCreated.
     */
    public static String SHOW_TYPE_KEY = "show_type";
    public static String SEARCH_KEY_ARG = "search_key";

    /**
     * Only TYPE_SEARCH gets a request and an adapter; TYPE_HOME, or the 0 read when the argument
     * is absent, leaves adapter null.
     */
    public static int TYPE_HOME = 1;
    public static int TYPE_SEARCH = 2;

    /**
     * 展示类型
     */
    public int fragmentType;
    /**
     * 接收的搜索key
     */
    public String keyword;

    /**
     * 上下拉刷新RecyclerView控件
     */
    @BindView(R.id.id_ptrr_fragment_searchKey_searchKeyContainer)
    public PullToRefreshRecyclerView searchKeyContainer;
    
    public AppsSearchAdapter adapter;

    /**
     * Nothing in this class changes it, so each request sent here asks for page 1 and each result
     * takes the page-1 path.
     */
    public int pageNum = 1; //请求页号，注意请求页号是从1开始的
    public SearchContract.SearchPresenterContract presenter;
    
    public List<FuzzySearchInfo> searchResults;

    /**
     * Cleared once an app is picked, so a later setupAdapter call skips the request.
     */
    public boolean shouldLoad = true;
    public String selectedAppId;
    public String selectedAppName;

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_search_apps;
    }

    public AppsSearchAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SearchPresenter(this);
        searchResults = new ArrayList<>();
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        searchKeyContainer.setLayoutManager(layoutManager);
        searchKeyContainer.setPullRefreshEnabled(false); //不需要下拉刷新了
        searchKeyContainer.setPullToRefreshListener(this); //刷新监听器
        searchKeyContainer.setLoadingMoreEnabled(false); //不需要加载更多了

        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, which matches neither type.
            fragmentType = getArguments().getInt(SHOW_TYPE_KEY);
            //来自于搜索
            if (fragmentType == TYPE_SEARCH) {
                keyword = getArguments().getString(SEARCH_KEY_ARG);
            }
        }
        setupAdapter();
    }

    private void setupAdapter() {
        // Runs only when fragmentType equals TYPE_SEARCH.
        if (fragmentType != TYPE_HOME && fragmentType == TYPE_SEARCH) {
            //首次进行刷新
            if (shouldLoad) {
                loadSearchPage();
            }
            //适配器的创建
            adapter = new AppsSearchAdapter(activity);
            adapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (searchResults == null)
                        return;
                    // A tap acts only when the host is AddAppActivity; in any other activity it
                    // does nothing.
                    if (activity instanceof AddAppActivity) {
                        if (searchResults.get(position) == null)
                            return;
                        shouldLoad = false;
                        // String concatenation turns the id into text for the extra.
                        selectedAppId = "" + searchResults.get(position).getId();
                        selectedAppName = searchResults.get(position).getName();
                        //在AddAppActivity中关闭并回传数据
                        Intent data = new Intent();
                        data.putExtra("app_id", selectedAppId);
                        data.putExtra("app_name", selectedAppName);
                        // Sets RESULT_OK with the app_id and app_name extras on the host activity
                        // and then finishes it, which hands them to its caller.
                        getActivity().setResult(Activity.RESULT_OK, data);
                        getActivity().finish();
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            searchKeyContainer.setAdapter(adapter);
        }
    }

    /**
     * 加载搜索页面初次加载的时候
     */
    private void loadSearchPage() {
        //加载应用列表
        if (getActivity() == null)
            return;
        // Common request parameters from MD5Util, extended with the keyword and page number.
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("keyword", keyword);
        params.put("pageNum", pageNum);
        presenter.loadFuzzySearch(params);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        //no refresh
    }

    @Override
    public void showApps(BmHomeTabListData data) {
        //nothing
    }

    @Override
    public void showHotWords(List<HotWordsInfo> words) {
        //nothing
    }

    @Override
    public void showFuzzyResults(List<FuzzySearchInfo> results) {
        // A null list is ignored entirely, so the list indicators are not stopped.
        if (results == null) { return; }
        //网络是否可用
        if (BmNetWorkUtils.isConnected()) {
            // pageNum picks which indicator to stop: page 1 ends a refresh, later pages end a
            // load-more.
            if (pageNum == 1) {
                searchKeyContainer.refreshComplete();
            } else {
                searchKeyContainer.loadMoreComplete();
            }
            // An empty page leaves the earlier results on screen, and on page 1 the list is
            // cleared only when new results arrived.
            if (searchResults == null || results.isEmpty())
                return;
            if (pageNum == 1)
                searchResults.clear();
            searchResults.addAll(results);
            // The adapter receives the whole accumulated list together with the keyword.
            adapter.setDatas(searchResults, keyword);
        } else {
            // When offline the results are dropped and the indicators are not stopped.
            ToastUtils.show(getContext(), "网络已断开");
        }
    }


    /**
     * The keyword is stored for any type but is read back only for TYPE_SEARCH.
     */
    public static SearchAppsFragment newInstance(int showType, String keyword) {
        Bundle args = new Bundle();
        args.putInt(SHOW_TYPE_KEY, showType);
        args.putString(SEARCH_KEY_ARG, keyword);
        SearchAppsFragment fragment = new SearchAppsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
