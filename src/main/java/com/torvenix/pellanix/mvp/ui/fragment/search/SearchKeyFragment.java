/*
 * Shows the keyword panel under a search box in one of two modes picked by the arguments given to
 * newInstance: a list of past searches read from the local SearchEntity table, or suggestions
 * fetched through SearchPresenter for the typed keyword, along with a two-column grid of hot
 * words. onViewCreated reads the arguments, builds the lists and may request hot words, then
 * initByType wires the adapter for the mode. The presenter answers through the
 * getFuzzySearchList(List) and hotWords callbacks. Tapping a history entry, suggestion or hot word
 * posts a ReplaceFragment event on EventBus carrying that word, and suggestion and hot-word taps
 * also store the word in the history table.
 */
package com.torvenix.pellanix.mvp.ui.fragment.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.constant.AtConstants;
import com.pellanix.greendaolib.bean.SearchEntity;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.pellanix.greendaolib.db.SearchEntityDao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.eventbus.ReplaceFragment;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.SearchContract;
import com.torvenix.pellanix.mvp.presenter.SearchPresenter;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.torvenix.pellanix.mvp.ui.adapter.searchpage.FuzzySearchAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.searchpage.LocalHistoryAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.searchpage.PopularSearchAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SearchKeyFragment extends SyvimexFragment implements OnItemClickListener, SearchContract.View, PullToRefreshListener {
    /**记录搜索类型的key和搜索词key*/
    private static String keyType = "show_type", keySearchKey = "search_key";
    /**
     * Modes 1 and 3 show local history and modes 2 and 4 show suggestions. Mode 3 never requests
     * hot words, and mode 4 adds terminal=h5 to the suggestion request.
     */
    public static int sLocalHistory = 1, sAutoTips = 2, sH5LocalHistory = 3, sAutoTipsH5 = 4;
    @BindView(R.id.id_fragment_searchKey_recycle)
    PullToRefreshRecyclerView searchKeyContainer;
    @BindView(R.id.id_ll_fragment_searchKey_clearLocalHistoryContainer)
    LinearLayout clearLocalHistoryContainer;
    @BindView(R.id.linear_popular_search)
    LinearLayout linearPopularSearch;
    @BindView(R.id.grid_view)
    RecyclerView gridView;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;

    /**
     * page is sent as pageNum; while it is 1, each suggestion response replaces the list instead
     * of being appended to it.
     */
    private int type, page = 1;
    private LocalHistoryAdapter localHistoryAdapter;
    private List<String> localSearchEntities;
    private FuzzySearchAdapter fuzzySearchAdapter;
    private List<FuzzySearchInfo> fuzzySearchList;

    private String searchParams;
    private SearchContract.Presenter presenter;
    private PopularSearchAdapter adapter;
    private List<HotWordsInfo> hotWords;
    private SearchEntityDao searchEntityDao;
    /**
     * Set to false when a suggestion is tapped; it is checked only in initByType, so it blocks a
     * fetch only if initByType runs again on this instance.
     */
    private boolean canFuzzySearch = true;// 是否可以搜索词汇联想

    /**
     * searchKey is read back only when showType is 2 or 4; in the history modes it is ignored.
     */
    public static SearchKeyFragment newInstance(int showType, String searchKey) {
        Bundle args = new Bundle();
        args.putInt(keyType, showType);
        args.putString(keySearchKey, searchKey);
        SearchKeyFragment fragment = new SearchKeyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SearchPresenter(this);
        // Must be assigned before getLocalSearchHistory below, which calls loadAll on this DAO.
        searchEntityDao = SyvimexDBManager.getInstance().getDaoSession().getSearchEntityDao();
        hotWords = new ArrayList<>();

        // 设置grid view
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridView.setLayoutManager(layoutManager);
        gridView.setHasFixedSize(false);
        gridView.setNestedScrollingEnabled(false);

        adapter = new PopularSearchAdapter(hotWords);
        gridView.setAdapter(adapter);

        // The cast picks the BaseQuickAdapter listener interface, so hot-word taps reach this
        // fragment's onItemClick(BaseQuickAdapter, View, int).
        adapter.setOnItemClickListener((OnItemClickListener)this);

        // 本地搜索历史记录
        localSearchEntities = getLocalSearchHistory();
        fuzzySearchList = new ArrayList<>();// 搜索相关api返回的结果

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        searchKeyContainer.setLayoutManager(manager);
        // Both pull-to-refresh and load-more are switched off, and the empty onRefresh and
        // onLoadMore serve as the listener.
        searchKeyContainer.setPullRefreshEnabled(false);
        searchKeyContainer.setPullToRefreshListener(this);
        searchKeyContainer.setLoadingMoreEnabled(false);

        // Without arguments, type stays 0 and matches no mode, so initByType only wires the
        // show-all button. searchParams is filled only in modes 2 and 4 and is null otherwise.
        if (getArguments() != null) {
            type = getArguments().getInt(keyType);
            if (type == sAutoTips || type == sAutoTipsH5) {
                searchParams = getArguments().getString(keySearchKey);
            }
        }

        // 获取热词
        if (type != sH5LocalHistory && TextUtils.isEmpty(searchParams)) {
            Map<String, Object> hotWordsMaps = MD5Util.getPublicParams(getContext());
            presenter.hotWords(hotWordsMaps);
        }

        initByType();
    }

    @SuppressLint("CheckResult")
    private void initByType() {
        // The clear-history bar is shown only when at least one saved word exists.
        if (type == sLocalHistory || type == sH5LocalHistory) {
            if (localSearchEntities == null || localSearchEntities.size() == 0) {
                clearLocalHistoryContainer.setVisibility(View.GONE);
            }else {
                clearLocalHistoryContainer.setVisibility(View.VISIBLE);
            }

            localHistoryAdapter = new LocalHistoryAdapter(activity);
            localHistoryAdapter.setSearchEntities(localSearchEntities);// set local search data
            localHistoryAdapter.setOnItemClickListener(new com.torvenix.pellanix.mvp.ui.interfaces.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Acts only on a non-null entry and only when hosted by BmSearchActivity;
                    // otherwise the tap is ignored.
                    if (localSearchEntities != null
                            && localSearchEntities.get(position) != null
                            && (activity instanceof BmSearchActivity)) {
                        // History taps post COMMON_FOUR, suggestion taps COMMON_ONE and hot-word
                        // taps COMMON_TWO, so each list sends its own constant with the word.
                        EventBus.getDefault().post(new ReplaceFragment(true, localSearchEntities.get(position), AtConstants.COMMON_FOUR));

                        if (getActivity() != null) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                            }
                        }
                        // 把该词调整到第一条
                        moveToFirst(localSearchEntities.get(position));
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
            searchKeyContainer.setAdapter(localHistoryAdapter);
        } else if (type == sAutoTips || type == sAutoTipsH5) {// 自动联想
            clearLocalHistoryContainer.setVisibility(View.GONE);
            linearPopularSearch.setVisibility(View.GONE);

            // 自动获取联想数据
            if (canFuzzySearch) {
                // The response handler calls setDatas on fuzzySearchAdapter, which is assigned
                // just below, so this relies on the presenter answering after initByType returns.
                getFuzzySearchList();
            }

            fuzzySearchAdapter = new FuzzySearchAdapter(activity);
            fuzzySearchAdapter.setOnItemClickListener(new com.torvenix.pellanix.mvp.ui.interfaces.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (fuzzySearchList != null
                            && (activity instanceof BmSearchActivity)
                            && fuzzySearchList.get(position) != null) {
                        // Stops initByType from fetching suggestions again once the user has
                        // picked one.
                        canFuzzySearch = false;
                        EventBus.getDefault().post(new ReplaceFragment(true, fuzzySearchList.get(position).getName(), AtConstants.COMMON_ONE));
                        if (!TextUtils.isEmpty(fuzzySearchList.get(position).getName())) {
                            // The event has already been posted, so a failed insert only loses the
                            // history entry and the tap still goes through.
                            try {
                                SyvimexDBManager.getInstance().getDaoSession().getSearchEntityDao()
                                        .insertOrReplace(new SearchEntity(fuzzySearchList.get(position).getName()));// 插入搜索记录
                            }catch (SQLiteException se) {}
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
            searchKeyContainer.setAdapter(fuzzySearchAdapter);

        }

        // throttleFirst drops further clicks within one second of the first. A click swaps in the
        // full hotWords list kept by the hotWords callback.
        RxView.clicks(tvShowAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    tvShowAll.setVisibility(View.GONE);
                    adapter.setNewData(hotWords);
                });
    }

    /**
     * 把搜索词移到搜索记录顶部
     *
     * @param key 搜索词
     */
    private void moveToFirst(String key) {
        // Does nothing when the DAO is not set yet or the key is empty.
        if (searchEntityDao == null || TextUtils.isEmpty(key)) {
            return;
        }

        searchEntityDao.insertOrReplace(new SearchEntity(key));

    }

    private List<String> getLocalSearchHistory() {
        List<SearchEntity> searchEntityList = searchEntityDao.loadAll();
        // The loaded rows are reversed so that the last ones loaded come first.
        Collections.reverse(searchEntityList);// 反向输出

        List<String> searchEntities = new ArrayList<>();
        if (searchEntityList != null && searchEntityList.size() > 0) {

            for (SearchEntity searchEntity : searchEntityList) {
                // Keeps only the first copy of each key after the reversal: loaded [a, b, c, b]
                // becomes [b, c, b, a] and then [b, c, a].
                if (!searchEntities.contains(searchEntity.getKey())) {
                    searchEntities.add(searchEntity.getKey());
                }
            }
        }
        return searchEntities;
    }

    private void getFuzzySearchList() {
        // Skipped while the fragment has no activity, since the common request parameters are
        // built from it.
        if (getActivity() != null) {
            Map<String, Object> fuzzySearchMap = MD5Util.getPublicParams(getActivity());
            fuzzySearchMap.put("keyword", searchParams);
            fuzzySearchMap.put("pageNum", page);

            if (type == sAutoTipsH5) {
                fuzzySearchMap.put("terminal", "h5");
            }

            presenter.getFuzzySearchList(fuzzySearchMap);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_search_key;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @OnClick({R.id.id_tv_fragment_searchKey_clearHistory})
    public void onClick(View view) {
        // Deletes every stored row, empties the list and hides the bar. localHistoryAdapter exists
        // only in the history modes; in the suggestion modes initByType hides this bar.
        if (view.getId() == R.id.id_tv_fragment_searchKey_clearHistory) {// 清空历史搜索记录
            SyvimexDBManager.getInstance().getDaoSession().getSearchEntityDao().deleteAll();
            localHistoryAdapter.setSearchEntities(null);
            clearLocalHistoryContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void getFuzzySearchList(List<FuzzySearchInfo> fuzzySearchInfoList) {
        // A null response returns before the refresh state is reset. An empty list still resets it
        // and hides the hot words, but the old suggestions stay on screen.
        if (fuzzySearchInfoList == null) {
            return;
        }
        linearPopularSearch.setVisibility(View.GONE);

        if (null != searchKeyContainer) {
            if (page == 1) {// 页面首次加载和上拉加载的不同
                searchKeyContainer.setRefreshComplete();
            } else {
                searchKeyContainer.setLoadMoreComplete();
            }
        }


        // The early return on an empty list is placed after the refresh state is reset, so an
        // empty answer still ends the loading indicator.
        if (fuzzySearchList == null || fuzzySearchInfoList.isEmpty()) {
            return;
        }
        if (page == 1) {
            fuzzySearchList.clear();
        }
        fuzzySearchList.addAll(fuzzySearchInfoList);

        // The keyword is passed along with the list so the adapter receives both.
        fuzzySearchAdapter.setDatas(fuzzySearchList, searchParams);
    }

    @Override
    public void getSearchAppList(BmHomeTabListData list) {

    }

    @Override
    public void hotWords(List<HotWordsInfo> hotWordsList) {
        if (hotWordsList != null && hotWordsList.size() > 0) {
            // The full list is kept so the show-all click can display every word later. A null or
            // empty response leaves the section as it was.
            hotWords = hotWordsList;
            // At most 4 words are shown at first, and "show all" appears only when more remain.
            // A list of exactly 4 is shown whole, without the button.
            if (hotWordsList.size() > 4) {
                adapter.setNewData(hotWordsList.subList(0, 4));
                tvShowAll.setVisibility(View.VISIBLE);
            } else {
                adapter.setNewData(hotWordsList);
                tvShowAll.setVisibility(View.GONE);
            }

            linearPopularSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // this.adapter is the hot-word adapter field, not the parameter of the same name. The word
        // is logged to TCAgent, posted with COMMON_TWO and saved to history when it is non-empty.
        // Unlike the history and suggestion taps, this one has no BmSearchActivity check.
        TCAgent.onEvent(getActivity(), "搜索-搜索内容", this.adapter.getData().get(position).getWord());// 统计
        EventBus.getDefault().post(new ReplaceFragment(true, this.adapter.getData().get(position).getWord(), AtConstants.COMMON_TWO));
        if (!TextUtils.isEmpty(this.adapter.getData().get(position).getWord())) {
            SyvimexDBManager.getInstance().getDaoSession().getSearchEntityDao()
                    .insertOrReplace(new SearchEntity(this.adapter.getData().get(position).getWord()));// 插入搜索记录
        }

        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }
}
