/*
 * Shows a paged feed of recommended posts in a swipe-refresh list, with an optional notices header
 * row on the first page and offline, failed and empty panels as fallbacks. RecommendPresenter
 * fetches the data and answers through the RecommendView callbacks: notices arrive first through
 * showNotices or hideRecommend, which reset to page one and request posts, and showRecommendPosts
 * then merges header and posts into one page for PageListHelper. The shared page field records
 * which page the latest request was for, and every callback reads it to decide between filling
 * page one and finishing a later page. EventBus events and activity results remove a deleted post
 * or reload from the top, and a second presenter stores the user's permission map in AppConfig.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;
import com.pellanix.forum.ui.adapter.RecommendAdapter;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import forum.presenter2.RecommendPresenter;
import forum.view.RecommendView;
import app.forum.base.widget.list.paging.PageListHelper;
import app.forum.base.widget.list.paging.PageLoadCallback;
import app.util.ToastUtils;
import app.config3.AppConfig;
import forum.presenter3.UserPermissionPresenter;
import forum.view2.UserPermissionView;
import app.common.util.BaseObserver;

/**
 * Description :推荐页fragment
 */

public class RecommendFragment extends Fragment implements RecommendView, UserPermissionView {
    //推荐页条目的样式
    public static String recommendStyle = "recommend";

    /**
     * Created in setupList and also handed to listHelper; onDelMessage and onActivityResult edit
     * its item list directly and then notify it.
     */
    public RecommendAdapter adapter;

    /**
     * Read back from the "b_forum_id" argument in onCreateView; showRecommendEmpty uses it, with
     * postList, to choose between a toast and the offline panel.
     */
    public String forumId;

    public PageListHelper<ForumTempsInfo, PageViewHolder> listHelper = new PageListHelper<>();

    /**
     * One-based number of the page the latest request was for; onPageSelected, refreshes and
     * retries all set it before calling the presenter.
     */
    public int page = 1;

    /**
     * Set when scrollToItem jumped to a position that was not laid out yet; RecyclerViewListener
     * clears it once it has aligned that item to the top.
     */
    public boolean scrollPending = false;

    /**
     * Adapter position that a pending scroll should bring to the top edge of the list.
     */
    public int scrollTarget = 0;
    @BindView(R.id.swipeRefreshLayout)
    public PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    public PageRecyclerView forum_recycle;
    @BindView(R.id.csv)
    public ContentStatusView csv;
    @BindView(R.id.id_activity_offline)
    public LinearLayout offline;
    @BindView(R.id.id_activity_loadlose)
    public LinearLayout loadlose;
    @BindView(R.id.id_activity_emptyView)
    public LinearLayout emptyView;

    public LinearLayoutManager layoutManager;

    //帖子列表和公告
    public RecommendPostList postList;
    /**
     * Non-null means page one starts with a "topinfo" header row; showNotices sets it and
     * hideRecommend clears it.
     */
    public RecommendNotices notices;
    public RecommendPresenter presenter;//推荐帖

    public UserPermissionPresenter loader;//版块权限

    public View rootView;

    /**
     * onCreateView reads the id back from these arguments, so the fragment expects to be created
     * through this method.
     */
    public static RecommendFragment newInstance(String forumId) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("b_forum_id", forumId);
        fragment.setArguments(bundle);

        return fragment;
    }

    public Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onViewCreated and unregistered in onDestroyView, so registration and
        // removal follow the same view lifecycle.

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dz_layout_recommend, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views and click
        // listeners.
        unbinder = ButterKnife.bind(this, rootView);
        forumId = getArguments().getString("b_forum_id");
        return rootView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both presenters are created before setupList, because the adapter and the page callback
        // use presenter and setupList calls loader.load.
        presenter = new RecommendPresenter(getContext(), this);
        loader = new UserPermissionPresenter(getContext(), this);
        setupList();
        // Registration comes after setupList, so event handlers that touch adapter never run
        // before it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which is why the callbacks below check each
        // panel for null before using it.
        unbinder.unbind();
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化显示列表
     */
    private void setupList() {
        adapter = new RecommendAdapter(getContext());
        adapter.init(getContext(), presenter);

        layoutManager = new LinearLayoutManager(getActivity());
        // Finishes the second half of a scrollToItem jump once the target row has been laid out.
        forum_recycle.addOnScrollListener(new RecyclerViewListener());//监听
        forum_recycle.setupAdapter(layoutManager, false, adapter);

        listHelper.setup(adapter, csv, swipeRefreshLayout,
                new FooterStatusView(getActivity()),
                new PageLoadCallback<Integer>() {
                    // A null page or page one runs the full presenter.load, which fetches notices
                    // before posts; later pages request posts directly with ten per page at offset
                    // (page - 1) * 10, so page 3 asks for loadRecommendPosts(20, 10).
                    @Override
                    public void onPageSelected(Integer pageType) {
                        if (pageType == null) {
                            page = 1;
                            presenter.load();
                        } else {
                            page = pageType;
                            if (page == 1) {
                                presenter.load();
                            } else {
                                int num = page - 1;
                                presenter.loadRecommendPosts(num * 10, 10);
                            }
                        }
                    }
                });
        listHelper.setStatusTexts(1, "数据加载中...", "正在获取下一页数据", "", "我也是有底线的");
        // Fetches the user's permissions in parallel with the list; the result arrives in
        // showPermission or showPermissionError.
        loader.load();
        forum_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int childCount = layoutManager.getChildCount();//加载的item的数量
                int first = layoutManager.findFirstVisibleItemPosition();//当前屏幕显示的第一个item对应的位置

            }
        });

    }

    /**
     * Builds one page of rows: on page one with notices, a "topinfo" header row comes first, then
     * one "listitem" row per selected post, all styled as recommendStyle; for example page one
     * with notices and ten posts gives eleven rows. A successful load hides all three placeholder
     * panels before the rows go to listHelper under the current page number.
     */
    @Override
    public void showRecommendPosts(RecommendPostList posts) {
        this.postList = posts;
        List<ForumTempsInfo> listItems = new ArrayList<>();

        if (page == 1 && notices != null) {
            ForumTempsInfo<RecommendNotices> hgMatchTop = new ForumTempsInfo();
            hgMatchTop.setModelStyle(recommendStyle);
            hgMatchTop.setModelTitle("topinfo");
            hgMatchTop.setModelData(notices);
            listItems.add(hgMatchTop);
        }
        for (int j = 0; j < posts.data.selected_post_list.size(); j++) {
            ForumTempsInfo recommend = new ForumTempsInfo();
            recommend.setModelStyle(recommendStyle);
            recommend.setModelTitle("listitem");
            recommend.setModelData(posts.data.selected_post_list.get(j));
            listItems.add(recommend);
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        listHelper.setPageData(page, listItems);

    }

    @Override
    public void showRecommendNotice(String title) {
        if (page > 1) {
            //不是第一页 不需要刷新上部的公告内容
            listHelper.finishLoading(page);
        } else {//第一页
            if (notices != null) {
                List<ForumTempsInfo> listItems = new ArrayList<>();
                ForumTempsInfo<RecommendNotices> hgMatchTop = new ForumTempsInfo();

                hgMatchTop.setModelStyle(recommendStyle);
                hgMatchTop.setModelTitle("topinfo");
                hgMatchTop.setModelData(notices);
                listItems.add(hgMatchTop);
                if (offline != null) {
                    offline.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
                listHelper.setPageData(page, listItems);
            } else {//没有公告内容则显示空页面
                if (offline != null) {
                    offline.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
                listHelper.finishLoading(page);
            }
        }

    }

    @Override
    public void showError(String error) {
        if (page > 1) {
            listHelper.markLoading(page);
            listHelper.showErrorText(error);
            listHelper.finishLoading(page);
        } else {
            listHelper.finishLoading(page);
        }
    }

    /**
     * Stopping any running fling first keeps the visible positions that scrollToItem reads from
     * changing underneath it.
     */
    public void scrollTo(int offset) {
        scrollTarget = offset;
        if (forum_recycle != null) {
            forum_recycle.stopScroll();

        }
        scrollToItem(offset);
    }

    /**
     * Handles three cases: a target at or above the first visible row is simply scrolled into
     * view, a visible target is moved to the top edge by its child's top offset, and a target
     * below the last visible row is jumped to with scrollPending set so the listener can align it
     * after layout. For example, with rows 4 to 9 visible and target 6, child 2 is used and the
     * list scrolls by its top.
     */
    private void scrollToItem(int offset) {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        if (offset <= firstVisible && forum_recycle != null) {
            forum_recycle.scrollToPosition(offset);
            return;
        }

        if (offset <= lastVisible && null != forum_recycle) {
            View view = forum_recycle.getChildAt(offset - firstVisible);
            int top = view.getTop();
            forum_recycle.scrollBy(0, top);
        } else if (null != forum_recycle) {
            forum_recycle.scrollToPosition(offset);
            scrollPending = true;
        }
    }

    /**
     * 回到顶部重新加载第一页，稍后刷新第一个条目
     */
    @Subscribe
    public void onRefreshList(MsgInfo msgInfo) {
        scrollTo(0);
        page = 1;
        presenter.loadRecommendPosts(0, 10);
        Flowable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        adapter.notifyItemChanged(0);
                    }
                });
    }


    /**
     * 帖子页即时点击删除后，数据列表需要去除此帖子
     */
    @Subscribe
    public void onDelMessage(ForumTempsInfo<TopicInfo> topicInfo) {
        List<ForumTempsInfo> itemList = adapter.getItems();
        for (int i = 0; i < itemList.size(); i++) {
            ForumTempsInfo info = itemList.get(i);
            Object object = info.getModelData();
            if (object instanceof TopicInfo) {
                TopicInfo topicData = (TopicInfo) object;
                if (topicInfo != null && topicData.id.equals(topicInfo.getModelData().id)) {
                    itemList.remove(i);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 帖子详情activity返回的结果：删除帖子或刷新列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1001:
                ForumTempsInfo topicInfo = (ForumTempsInfo) data.getBundleExtra("topicBud").getSerializable("topic");
                List<ForumTempsInfo> itemList = adapter.getItems();
                if (itemList.contains(topicInfo)) {
                    itemList.remove(topicInfo);
                }
                adapter.notifyDataSetChanged();
                break;
            case 1002:
                scrollTo(0);
                page = 1;
                presenter.loadRecommendPosts(0, 10);
                adapter.notifyItemChanged(0);
                break;
        }
    }

    /**
     * 断网重新加载数据
     */
    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        page = 1;
        presenter.load();
    }

    /**
     * 失败重新加载数据
     */
    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        page = 1;
        presenter.load();
    }

    /**
     * 重新加载数据，空页面
     */
    @OnClick(R.id.id_activity_emptyView)
    public void onRetryforEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        page = 1;
        presenter.load();
    }

    @Override
    public void showRecommendError(String msg) {
        // Both statistics callbacks only write a line to standard output and leave the list
        // untouched.
        System.out.println("精选页的视频点击的统计-失败了");
    }

    @Override
    public void showRecommendWarning(String msg) {
        System.out.println("精选页的视频点击的统计-成功了");
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Requests the first page's posts with the same offset formula as onPageSelected, here (1 - 1)
     * * 10 = 0; showRecommendPosts then puts these notices in front of them.
     */
    @Override
    public void showNotices(RecommendNotices notices) {
        this.notices = notices;
        page = 1;
        presenter.loadRecommendPosts((1 - 1) * 10, 10);
    }

    @Override
    public void hideRecommend() {
        // Clearing notices before the request means the reloaded page one gets no header row.
        notices = null;
        page = 1;
        presenter.loadRecommendPosts((1 - 1) * 10, 10);
    }

    @Override
    public void showRecommendEmpty() {
        boolean netWorkStatus = BmNetWorkUtils.isConnected();
        if (!netWorkStatus) {   //检查是否有网
            if (null != postList && forumId != null) {
                ToastUtils.show(getContext(), "请检查网络连接，然后重试！");
                listHelper.reset();
                return;
            } else {
                if (offline != null) {
                    offline.setVisibility(View.VISIBLE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }

            }

        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }

        }

        listHelper.finishLoading(page);

    }

    @Override
    public void showPermission(UserPermissionInfo userPermissionInfo) {
        // A null result or state "0" leaves the stored permissions unchanged.
        if (userPermissionInfo == null || (userPermissionInfo.state != null && userPermissionInfo.state.equals("0"))) {
            return;
        }
        // msg is serialized to JSON and parsed back as Map<String, String>, whatever type it had;
        // enableComplexMapKeySerialization keeps object-valued map keys as structured JSON rather
        // than their toString form.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String mapStr = gson.toJson(userPermissionInfo.msg);
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> user_permission = gson.fromJson(mapStr, type);
        // Gson 返回的 Map 不一定是 HashMap，复制一份
        AppConfig.setParamMap(user_permission == null ? null : new HashMap<>(user_permission));
    }

    @Override
    public void showPermissionError(String msg) {

    }

    /**
     * Completes a pending scroll after a jump. Either callback computes the target's child index
     * as scrollTarget minus the first visible position, for example 30 - 28 = 2, and scrolls by
     * that child's top when the index is within the laid-out children. Whichever callback runs
     * first clears scrollPending, so the alignment happens once: instantly from onScrolled,
     * smoothly from the idle state.
     */
    public class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollPending = false;
                int offset = scrollTarget - layoutManager.findFirstVisibleItemPosition();
                if (offset >= 0 && null != forum_recycle && offset < forum_recycle.getChildCount()) {
                    View view = forum_recycle.getChildAt(offset);
                    int top = view.getTop();
                    forum_recycle.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (scrollPending) {
                scrollPending = false;
                int offset = scrollTarget - layoutManager.findFirstVisibleItemPosition();
                if (offset >= 0 && null != forum_recycle && offset < forum_recycle.getChildCount()) {
                    View view = forum_recycle.getChildAt(offset);
                    int top = view.getTop();
                    forum_recycle.scrollBy(0, top);
                }
            }
        }
    }
}
