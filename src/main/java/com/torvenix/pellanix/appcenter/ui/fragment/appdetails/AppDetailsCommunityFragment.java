/*
 * Shows an app's community tab: a header with all/essence tabs, a sort switch and pinned posts,
 * above a paged list of topics fetched through a forum presenter. The fragment is the presenter's
 * view, so requests go out through loadTopicList and results come back in onTopicListLoaded or
 * onLoadTopicsFailed. Sort order, filter and topic type live in fields that each later page
 * request reuses, and dataLoaded gates load-more until a page has arrived. onViewCreated must
 * build the views and adapters before onResume creates the presenter and requests the first page.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.ui.adapter.CommunityAdapter;
import com.torvenix.pellanix.appcenter.ui.adapter.GameForumAdapter;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.base.BaseLoadMoreAdapter;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.vm.FootprintVm;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;
import com.torvenix.downframework.ui.activity.base.SyvimexFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.forum.mvp.contract.ForumView;
import forum.presenter3.ForumPresenter;

/**
 * @function 游戏详情-社区
 */
public class AppDetailsCommunityFragment extends SyvimexFragment implements ForumView {
    /**
     * Forum data passed in through the arguments; only its pinned-post list is read, by
     * fillTopPosts.
     */
    public ForumsInfo.ForumModel forumModel;
    public TextView sortText;
    public ImageView expandIcon;
    public TextView allTopicsTab, essenceTab;
    public PageRecyclerView topPostRecycler;
    public GameForumAdapter topPostAdapter;
    public RecyclerView communityRecycler;
    public String appId; //应用id
    /**
     * Kept in a field so the scroll listener can query visible rows through getLayoutManager.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Created in loadTopics, which onResume calls; the tab, sort and load-more handlers all call
     * it, so they rely on that having run.
     */
    public ForumPresenter topicPresenter;
    public CommunityAdapter communityAdapter;
    public List<TopicInfo> topicList;
    public String sortOrder = "1";// 排序顺序：回复时间 1，发布时间 0
    public String filterType = "0";// 话题筛选类型
    /**
     * Topic type sent with each request: empty at first, then set to "1" or "2" by the tab
     * handlers; the sort popup leaves it unchanged.
     */
    public String topicType = "";
    /**
     * Id of the active tab; a tap on the tab that is already active is ignored, and the sort popup
     * reads this id to choose the filter.
     */
    public int selectedTabId = R.id.tv_topic_all;
    /**
     * Page index last requested by the load-more adapter; onTopicListLoaded replaces the list for
     * indexes 0 to 9 and appends from 10 up.
     */
    public int currentPage = 0;
    /**
     * True once a page has arrived; load-more requests are only sent while it is true, and a tab
     * switch, a sort change or a failure clears it.
     */
    public boolean dataLoaded = false;
    /**
     * Callback handed over by the latest load-more request, used to report success, no data or end
     * of list.
     */
    public BaseLoadMoreAdapter.LoadCallback loadMoreListener;
    public BaseLoadMoreAdapter<TopicInfo> loadMoreAdapter;
    public Handler handler = new Handler();
    /**
     * Compared with the presenter's error text in onLoadTopicsFailed: this one means there are no
     * posts, endOfListMessage means there are no further pages.
     */
    public String emptyListMessage = "帖子数目为空";
    public String endOfListMessage = "我也是有底线的";
    public ArrayList<TopicInfo> moreTopics;
    public ArrayList<TopicInfo> pageTopics;
    public boolean viewInitialized = false;

    /**
     * The arguments carry the forum model as a Serializable and the app id; onViewCreated reads
     * them back under the same keys.
     */
    public static AppDetailsCommunityFragment newInstance(String appId, ForumsInfo.ForumModel forumModel) {
        AppDetailsCommunityFragment fragment = new AppDetailsCommunityFragment();
        Bundle args = new Bundle();
        args.putSerializable("bForumInfo", forumModel);
        args.putString("appId", appId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_details_community;
    }

    /**
     * Replaces the pinned-post rows with forumModel's list; does nothing until initRecycler has
     * made the adapter, or when that list is null.
     */
    private void fillTopPosts() {
        if (topPostAdapter != null && forumModel.list_top_post != null) {
            topPostAdapter.getItems().clear();
            topPostAdapter.getItems().addAll(forumModel.list_top_post);
            topPostAdapter.notifyDataSetChanged();
        }
    }

    private void loadTopics() {
        // A null or empty app id is sent as an empty string, so the presenter is always built with
        // a string id.
        if (appId == null || TextUtils.isEmpty(appId)){
            topicPresenter = new ForumPresenter("", "", "", getContext(), this);
        }else {
            topicPresenter = new ForumPresenter(appId, "", "", getContext(), this);
        }
        // The adapter, built with the view before this presenter, acts through the one made here.
        communityAdapter.setPresenter(topicPresenter);
        // First request: page 0, ten items, using the current sort, filter and topic type fields.
        topicPresenter.loadTopicList(sortOrder, filterType, 0, 10, topicType);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, appId and forumModel stay null.
        if (getArguments() != null) {
            appId = getArguments().getString("appId");
            forumModel = (ForumsInfo.ForumModel) getArguments().getSerializable("bForumInfo");
        }
        communityRecycler = view.findViewById(R.id.rv_community);
        // The header is inflated without a parent because it is attached later as the load-more
        // adapter's header view.
        View communityView = getLayoutInflater().inflate(R.layout.item_community_fragment, null);
        // Order matters: bindViews finds the tab views and topPostRecycler, initRecycler then
        // needs topPostRecycler and makes both adapters, fillTopPosts needs topPostAdapter, and
        // bindListeners needs communityAdapter and the tab views.
        bindViews(communityView);
        initRecycler(communityView);
        fillTopPosts();
        bindListeners();

    }



    /**
     * Static accessor the scroll listener uses to read layoutManager.
     */
    public static LinearLayoutManager getLayoutManager(AppDetailsCommunityFragment footprintFragment) {
        return footprintFragment.layoutManager;
    }

    @SuppressLint("CheckResult")
    private void bindListeners() {

        // Tapping the all tab while another tab is active clears the list and reloads page 0 with
        // filter and topic type "1"; sortOrder becomes "1" or "0" depending on whether the sort
        // label reads reply time or post time. Taps within one second of the previous one are
        // dropped.
        RxView.clicks(allTopicsTab)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (selectedTabId != R.id.tv_topic_all) {
                        updateTabSelection(R.id.tv_topic_all);
                        communityAdapter.getDataList().clear();
                        dataLoaded = false;

                        // If the label matches neither string, the list is still cleared and the
                        // tab still switches, but no request is sent.
                        if (sortText.getText().equals(getString(R.string.reply_time_sort))) {
                            sortOrder = "1";
                            filterType = "1";
                            topicType = "1";
                            topicPresenter.loadTopicList("1", "1", 0, 10, "1");
                        } else if (sortText.getText().equals(getString(R.string.post_time_sort))) {
                            sortOrder = "0";
                            filterType = "1";
                            topicType = "1";
                            topicPresenter.loadTopicList("0", "1", 0, 10, "1");
                        }

                        selectedTabId = R.id.tv_topic_all;
                    }
                });

        // Works like the all tab, but with filter and topic type "2".
        RxView.clicks(essenceTab)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (selectedTabId != R.id.tv_essence) {
                        updateTabSelection(R.id.tv_essence);
                        communityAdapter.getDataList().clear();
                        dataLoaded = false;

                        if (sortText.getText().equals(getString(R.string.reply_time_sort))) {
                            sortOrder = "1";
                            filterType = "2";
                            topicType = "2";
                            topicPresenter.loadTopicList("1", "2", 0, 10, "2");
                        } else if (sortText.getText().equals(getString(R.string.post_time_sort))) {
                            sortOrder = "0";
                            filterType = "2";
                            topicType = "2";
                            topicPresenter.loadTopicList("0", "2", 0, 10, "2");
                        }

                        selectedTabId = R.id.tv_essence;
                    }
                });

        RxView.clicks(sortText)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(unit -> showSortPopup(expandIcon));

        // callOnClick runs the listener RxView set on sortText, so taps on the icon pass through
        // that one-second throttle and open the same popup.
        RxView.clicks(expandIcon)
                .throttleFirst(0, TimeUnit.SECONDS)
                .subscribe(unit -> sortText.callOnClick());

        // Takes a reference to the adapter's data list once here; the click handler checks the
        // position against its size before reading the topic id.
        topicList = communityAdapter.getDataList();
        communityAdapter.setOnItemClickListener((view, position) -> {
            if (topicList != null && topicList.size() > position) {
                Bundle args = new Bundle();
                args.putString("topicId", topicList.get(position).id);
                // Opens the topic screen by route path, with the topic id as an extra.
                ARouter.getInstance().build("/forum/TopicActivity").with(args).navigation();
            }
        });

        communityRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int childCount = getLayoutManager(AppDetailsCommunityFragment.this).getChildCount();
                int firstVisibleItemPosition = getLayoutManager(AppDetailsCommunityFragment.this).findFirstVisibleItemPosition();
            }
        });
    }


    @SuppressLint("CheckResult")
    private PopupWindow showSortPopup(View anchorView) {
        LayoutInflater inflater = LayoutInflater.from(anchorView.getContext());
        View menuView = inflater.inflate(R.layout.dz_popwindow_sort, null);
        // measure(0, 0) passes an unspecified spec in both directions, so the menu is sized to its
        // content's natural width and height.
        menuView.measure(0, 0);
        // The window takes exactly the measured size; with a menu 200 px wide, offsetX is 80 - 200
        // = -120, so the drop-down shifts 120 px left of the anchor's left edge.
        PopupWindow popupWindow = new PopupWindow(menuView, menuView.getMeasuredWidth(), menuView.getMeasuredHeight(), false);

        View windowBackground = popupWindow.getContentView();
        // 计算弹出窗口的位置
        int offsetX = 80 - menuView.getMeasuredWidth();
        // A back key press reaching the content view dismisses a showing popup and is consumed;
        // other keys pass through.
        windowBackground.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;
                }
            }
            return false;
        });

        TextView replyTimeSort = menuView.findViewById(R.id.reply);
        // The option shows the opposite of the current label: a reply-time label gives a post-time
        // option, and a post-time label gives a reply-time option.
        if (sortText.getText().equals(getString(R.string.reply_time_sort))) {
            replyTimeSort.setText(getString(R.string.post_time_sort));
        } else if (sortText.getText().equals(getString(R.string.post_time_sort))) {
            replyTimeSort.setText(getString(R.string.reply_time_sort));
        }

        // A three-second throttle drops repeated taps on the option.
        RxView.clicks(replyTimeSort)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    popupWindow.dismiss();

                    // Under the all tab the filter becomes "0", under the essence tab "1";
                    // topicType is kept from the last tab switch, and the list is cleared and
                    // reloaded from page 0.
                    if (selectedTabId == R.id.tv_topic_all) {
                        communityAdapter.getDataList().clear();
                        dataLoaded = false;

                        if (replyTimeSort.getText().equals(getString(R.string.reply_time_sort))) {
                            sortText.setText(getString(R.string.reply_time_sort));
                            sortOrder = "1";
                            filterType = "0";
                            topicPresenter.loadTopicList("1", "0", 0, 10, topicType);
                        } else if (replyTimeSort.getText().equals(getString(R.string.post_time_sort))) {
                            sortText.setText(getString(R.string.post_time_sort));
                            sortOrder = "0";
                            filterType = "0";
                            topicPresenter.loadTopicList("0", "0", 0, 10, topicType);
                        }
                    } else if (selectedTabId == R.id.tv_essence) {
                        communityAdapter.getDataList().clear();
                        dataLoaded = false;

                        if (replyTimeSort.getText().equals(getString(R.string.reply_time_sort))) {
                            sortText.setText(getString(R.string.reply_time_sort));
                            sortOrder = "1";
                            filterType = "1";
                            topicPresenter.loadTopicList("1", "1", 0, 10, topicType);
                        } else if (replyTimeSort.getText().equals(getString(R.string.post_time_sort))) {
                            sortText.setText(getString(R.string.post_time_sort));
                            sortOrder = "0";
                            filterType = "1";
                            topicPresenter.loadTopicList("0", "1", 0, 10, topicType);
                        }
                    }
                });

        // An empty ColorDrawable background together with outside touch enabled lets a tap outside
        // the window dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // The interceptor returns false, so touches go on to the window's normal handling.
        popupWindow.setTouchInterceptor((v, event) -> false);
        popupWindow.showAsDropDown(anchorView, offsetX, 0);
        return popupWindow;
    }


    private void initRecycler(View communityView) {
        new FootprintVm().loadFootprint(2);
        // Top post recycler
        topPostAdapter = new GameForumAdapter();
        topPostRecycler.setupAdapter(new LinearLayoutManager(getContext()), false, topPostAdapter);
        // Nested scrolling is off, so the pinned posts move with the outer list instead of
        // scrolling on their own.
        topPostRecycler.setNestedScrollingEnabled(false);

        // Community recycler
        layoutManager = new LinearLayoutManager(getContext());
        communityRecycler.setLayoutManager(layoutManager);

        RecyclerView.ItemAnimator itemAnimator = communityRecycler.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        communityAdapter = new CommunityAdapter(getActivity());
        communityAdapter.setPresenter(topicPresenter);

        // The load-more adapter wraps communityAdapter and is what the recycler actually shows.
        loadMoreAdapter = new BaseLoadMoreAdapter<>(communityAdapter, "sign");
        // Each load-more call stores its callback and page index, then posts the request to the
        // handler; the request is only sent if a page has already loaded, otherwise nothing is
        // requested.
        loadMoreAdapter.setOnLoadMoreListener((pageIndex, pageSize, callback) -> {
            loadMoreListener = callback;
            currentPage = pageIndex;
            handler.post(() -> {
                if (dataLoaded) {
                    topicPresenter.loadTopicList(sortOrder, filterType, currentPage, pageSize, topicType);
                }
            });
        });
        communityRecycler.setAdapter(loadMoreAdapter);
        // The header holds the tabs, the sort control and the pinned posts, so they scroll
        // together with the topics.
        loadMoreAdapter.setHeaderView(communityView);
    }


    private void bindViews(View view) {
        allTopicsTab = view.findViewById(R.id.tv_topic_all);
        // The all tab starts selected, matching the initial value of selectedTabId.
        allTopicsTab.setSelected(true);
        essenceTab = view.findViewById(R.id.tv_essence);
        sortText = view.findViewById(R.id.reverse_order);
        expandIcon = view.findViewById(R.id.tv_expand);
        topPostRecycler = view.findViewById(R.id.rv_top_post_recycler);
    }

    public BaseLoadMoreAdapter getLoadMoreAdapter() {
        return loadMoreAdapter;
    }


    @Override
    public void onLoadTopicsFailed(String error) {
        // Before any load-more request there is no callback, so failures are ignored until one has
        // arrived.
        if (communityAdapter == null || loadMoreListener == null || loadMoreAdapter == null) {
            return;
        }
        dataLoaded = false;
        // Error texts other than the two known messages leave the list as it is; only dataLoaded
        // is cleared.
        if (error.equals(emptyListMessage)) {
            communityAdapter.getDataList().clear();
            loadMoreListener.onNoData();
            loadMoreAdapter.notifyDataSetChanged();
        } else if (error.equals(endOfListMessage)) {
            // End of list keeps the loaded topics and only tells the load-more adapter that
            // nothing further exists.
            loadMoreListener.onEmpty();
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onForumInfoLoaded(ForumsInfo infoTemp) {

    }

    @Override
    public void onForumInfoError(String msg) {
        System.out.println("");

    }

    @Override
    public void onMessageError(String msg) {
        System.out.println("");
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onAuditResult(AuditBean auditBean) {

    }

    @Override
    public void onTopicListLoaded(TopicListInfo infoTemp) {
        if (communityAdapter == null) {
            return;
        }
        // dataLoaded is set first so the next load-more request can go out.
        dataLoaded = true;
        // currentPage only changes in the load-more callback: page 3, for example, replaces the
        // list with this result, while page 12 appends to it.
        if (currentPage >= 0 && currentPage < 10) {
            pageTopics = infoTemp.data;
            communityAdapter.setData(pageTopics);
        } else {
            moreTopics = infoTemp.data;
            communityAdapter.addData(moreTopics);
        }
        // The first request does not go through load-more, so there may be no callback yet.
        if (loadMoreListener != null) {
            loadMoreListener.onSuccess();
        }
    }

    @Override
    public void onMessageResult(MsgInfo listener) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 当 Fragment 销毁视图时重新设置 viewInitialized 标志，
     * 在 onResume() 方法中，
     * 如果 viewInitialized 为 false 并且 Fragment 没有隐藏，则加载话题列表，
     * 并将 viewInitialized 标志设置为 true，以避免重复加载数据。
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewInitialized = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!viewInitialized && !isHidden()) {
            loadTopics();
            viewInitialized = true;
        }
    }

    /**
     * Clears both tabs, then selects the one that matches; an id matching neither leaves both
     * unselected.
     */
    private void updateTabSelection(int selectedId) {
        allTopicsTab.setSelected(false);
        essenceTab.setSelected(false);

        if (selectedId == R.id.tv_topic_all) {
            allTopicsTab.setSelected(true);
        } else if (selectedId == R.id.tv_essence) {
            essenceTab.setSelected(true);
        }
    }
}
