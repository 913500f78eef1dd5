/*
 * Shows a paged list of users matching a search keyword and lets the user open a profile or follow
 * and unfollow them from a row. A sticky EventBus keyword event stores searchContent and calls
 * refresh, which resets page to 1, shows a loading placeholder and sends request to the presenter.
 * The presenter answers through showData, showNoDataView, showErrorView, loadMoreEnd or
 * loadMoreFail. Each of these finishes the pull-to-refresh and sets the adapter's rows and
 * load-more state. Follow clicks go through presenter.alterAttention, and the result comes back to
 * alterAttention here, which updates the row's bean and, if the row is on screen, its button.
 */
package com.torvenix.forum.find.search.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.find.search.bean.KeyWordEvent;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.ui.adapter.SearchUserAdapter;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.util.ToastUtils;
import app.util.ImageLoader;
import app.util.RequestParams;
import app.loadmore.CustomLoadMoreView;
import app.download.util.CommonUtils;
import com.torvenix.forum.find.search.mvp.contract.SearchUserContract;
import com.torvenix.forum.find.search.mvp.presenter.SearchUserPresenter;
import com.torvenix.forum.find.search.mvp.model.SearchUserModel;
import core.forum.module.config.ForumConstants;
import forum.banner.Preconditions;

public class SearchUserFragment extends BaseStateBarLazyFragment implements SearchUserContract.View {

    public SearchUserAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public SearchUserContract.Presenter presenter;
    /**
     * One-based page number sent as page_start; refresh resets it to 1 and loadMore advances it.
     */
    public int page = 1;
    /**
     * Set only by loadMoreFail and cleared by every other result callback; while set, loadMore
     * asks for the same page again instead of the next one.
     */
    public boolean loadFailed;
    /**
     * Rows asked for per request as page_max; a refresh that returns fewer rows than this ends
     * load-more.
     */
    public static final int pageSize = 10;
    /**
     * Keyword from the latest KeyWordEvent; it stays null until an event arrives and is sent as
     * is.
     */
    public String searchContent;

    private void initAdapter() {
        adapter = new SearchUserAdapter(getActivity(), R.layout.search_user_item, null, presenter);
        // Only these two child views reach the child click listener below.
        adapter.addChildClickViewIds(R.id.ll_root_container,R.id.btn_follow);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemChildClickListener((adapter,view,position)->{
            SearchUserBean bean = (SearchUserBean) adapter.getData().get(position);
            int childId = view.getId();
            if (childId == R.id.ll_root_container){
                // 查看个人主页
                if (bean.getUser_id() != null) {
                    // The profile opens only when the row has a user id, which is passed as the
                    // byUserId extra.
                    startActivity(new Intent(getContext(), ForumUserActivity.class)
                            .putExtra("byUserId",  bean.getUser_id()));
                }
            }else if (childId == R.id.btn_follow){
                //关注
                Map<String, String> params = RequestParams.Companion.buildLoginParams(getActivity());
                params.put("by_user_id",  bean.getUser_id());
                // A state of "0" sends flag "1", and the success handler treats it as a follow.
                // States "1" and "2" send flag "2", handled as an unfollow. Any other state sends
                // no flag.
                if ("0".equals(bean.getFollow_state())) {
                    params.put("flag", "1");
                } else if ("1".equals(bean.getFollow_state()) || "2".equals(bean.getFollow_state())) {
                    params.put("flag", "2");
                }
                // The position goes along so the result callback can find the same bean and row.
                presenter.alterAttention(params,position);
            }
        });

    }

    public static SearchUserFragment newInstance() {
        return new SearchUserFragment();
    }

    public static void refreshFragment(SearchUserFragment fragment){
        fragment.refresh();
    }
    private void loadMore(){
        // Example: if loading page 3 fails, loadFailed is true and page stays 3, so the next
        // scroll to the end retries page 3.
        if (!loadFailed){
            page++;
        }
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }
    private void refresh() {
        showLoadingView();
        // Load-more is turned off after showLoadingView, because its setEmptyView turns it back
        // on; this keeps the list end from firing loadMore during the refresh.
        page = 1;
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
    }

    private void request(){
        Map<String, String> params = RequestParams.Companion.buildLoginParams(getContext());
        params.put("page_start", String.valueOf(page));
        params.put("page_max", String.valueOf(pageSize));
        params.put("search_content", searchContent);
        // The presenter may still be null when the sticky keyword event is delivered during
        // register in initView, before initView creates its own presenter.
        if (presenter == null){
            presenter = new SearchUserPresenter(this, new SearchUserModel());
        }
        presenter.searchUserList(params);
    }
    private void setEmptyView(View view) {
        if (adapter != null ) {
            // The rows are cleared first so the placeholder view replaces old results; loading,
            // no-data and error states all pass through here.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(view);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }
    @Override
    public int layoutId() {
        return R.layout.search_user_fragment;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisibility) {
        super.onFragmentVisibleChange(isVisibility);
    }

    @Subscribe(sticky = true)
    public void getKeyWord(KeyWordEvent event) {
        // Being sticky, this also receives a keyword posted before registration, and each keyword
        // restarts the list at page 1.
        searchContent = event.keyWord;
        refresh();
    }
    //-----------------------------子类覆写方法-------------------------------------//
    @Override
    public void showLoadingView() {
        if (recyclerView != null){
            // The placeholder is inflated against the list's parent for layout params but not
            // attached; the adapter shows it.
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(),false));
        }
    }

    @Override
    public void showNoDataView() {
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (recyclerView != null){
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(),false));
        }
    }

    @Override
    public void setPresenter(SearchUserContract.Presenter presenter) {
        // A null presenter is rejected here rather than failing later in request.
        this.presenter = Preconditions.requireNonNull(presenter);
    }

    @Override
    public void loadMoreEnd() {
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter!=null){
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onDestroyView() {
        // This pairs with the register in initView; the isRegistered check there prevents
        // registering twice when the view is recreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void initView(View rootView) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.rlv_fragment_search_user);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter = new SearchUserPresenter(this, new SearchUserModel());
        initAdapter();
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh reloads page 1 with the current keyword.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshFragment(SearchUserFragment.this);
            }
        });
    }

    @Override
    public void showErrorView(String error) {
        // The spinner is stopped before the context check, so it ends even if the activity is
        // already destroyed.
        refreshLayout.finishRefresh(false);
        if (ImageLoader.isContextDestroyed(getActivity())) {
            return;
        }
        //默认页面处理
        if (recyclerView != null) {
            View view;
            // The keyword-length message from the server gets a warning toast and the no-data
            // page, with no retry button.
            if (!TextUtils.isEmpty(error) && error.contains("搜索内容不能小于2个字符或者大于15个字符")) {
                ToastUtils.showWarningToast(getActivity(), error);
                view = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
            } else {
                // Other errors show the network error page when offline, or a toast plus the
                // load-failure page; both set a retry view that restarts from page 1.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    view = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);
                } else {
                    ToastUtils.showToast(getActivity(), error);
                    view = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
                }
                TextView retry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                retry.setOnClickListener(v -> refresh());
            }
            setEmptyView(view);
        }
    }

    @Override
    public void showData(boolean isRefresh, List<SearchUserBean> users) {
        //重置
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter == null) return;
        if (isRefresh) {
            // A refresh replaces all rows, while a later page is appended only when it has rows.
            adapter.setNewData(users);
        } else {
            if (users.size() > 0) {
                adapter.addData(users);
            }
        }
        int size = users != null ? users.size() : 0;
        // Example: a refresh with 7 rows is under 10, so load-more ends and its footer is hidden.
        // A refresh with 10 rows completes normally, so scrolling further calls loadMore. A later
        // page never ends load-more here, whatever its size.
        if (isRefresh && size < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFail() {
        // Marking the failure makes the next loadMore request this page again.
        loadFailed = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void alterAttention(GVDataObject obj, int position) {
        // The holder is null when the row has scrolled off screen; then only the bean's follow
        // state is updated, and the row shows it when it is rebound.
        BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        SearchUserBean  bean = (SearchUserBean) adapter.getData().get(position);
        Button btn = holder == null ? null : holder.getViewOrNull(R.id.btn_follow);
        // Only a success state changes the bean or button; any other response leaves the row as it
        // was.
        if (obj != null && TextUtils.equals(ForumConstants.STATE_SUCCESS, obj.getState())) {
            //关注
            if ("0".equals(bean.getFollow_state())) {
                ToastUtils.showToast(getActivity(), "关注成功");
                if (btn != null) btn.setBackground(getResources().getDrawable(R.drawable.follow_btn_gray_bg));
                // The response data is parsed as an int, with 0 as the default. A value of 1 means
                // followed and 2 means mutual follow. For any other value, the toast and gray
                // background still apply, but the state stays "0".
                if (CommonUtils.parseIntOrDefault(String.valueOf(obj.getData()), 0) == 1) {
                    if (btn != null) btn.setText("已关注");
                    bean.setFollow_state("1");
                }else if (CommonUtils.parseIntOrDefault(String.valueOf(obj.getData()), 0) == 2) {
                    if (btn != null) btn.setText("相互关注");
                    bean.setFollow_state("2");
                }
            } else if ("1".equals(bean.getFollow_state()) || "2".equals(bean.getFollow_state())) {
                ToastUtils.showToast(getActivity(), "取消关注");
                if (btn != null) {
                    btn.setBackground(getResources().getDrawable(R.drawable.follow_btn_bg));
                    btn.setText("+ 关注");
                }
                // Resetting the state to "0" means the next click on this row sends a follow
                // request.
                bean.setFollow_state("0");
            }

        }
    }
}
