/*
 * Shows the online-play recommended list in two paging stages: first template pages, then an
 * endless app list once the last template row reports an end module. A refresh resets both page
 * counters and the failure flags, then asks the presenter for template page 1. The presenter
 * answers through the View callbacks, which fill or extend the adapter and settle the
 * pull-to-refresh and load-more states. When the user scrolls to the bottom, loadMore looks at the
 * last row to choose which stream to page. Each failure flag stops its page counter from
 * advancing, so the next load-more asks for the same page again.
 */
package com.torvenix.pellanix.mvp.ui.fragment.playOnline;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.BmHomeH5Contract;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.presenter.BmHomeH5Presenter;
import com.torvenix.pellanix.mvp.ui.adapter.home.HomeMultipleItemRvAdapter;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

/**
 * 在线玩 - 推荐
 */
public class PlayOnlineRecommendFragment extends BaseStateBarLazyFragment implements BmHomeH5Contract.View {

    /**
     * Built in initView; requestH5Data builds a new one if it is still null.
     */
    private BmHomeH5Contract.Presenter mPresenter;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Template page to request, starting at 1. Refresh resets it, and loadMoreTemplates raises it
     * unless the last template load-more failed.
     */
    private int mPageNumTemplates = 1;

    /**
     * Starts at 0 because loadMoreAppList increments before requesting, so the first app-list
     * request sends pageNum 1.
     */
    private int mPageNumAppList = 0;

    //推荐标签提示下的全部APP列表的首个APP的dataId，为load more提供参数
    private int mAppListDataId = -1;

    private HomeMultipleItemRvAdapter mAdapter;

    /**
     * Set by loadMoreTemplatesFail so a retry keeps the failed page number; cleared by success,
     * end, no-data and refresh.
     */
    private boolean isLoadMoreTemplatesFail;

    /**
     * Same role as the template flag, for mPageNumAppList: set on app-list failure, cleared on
     * success, end, no-data and refresh.
     */
    private boolean isLoadMoreAppListFail;

    public static PlayOnlineRecommendFragment newInstance() {
        return new PlayOnlineRecommendFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_play_online_recommend;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Pull-to-refresh always restarts from template page 1.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());

        initAdapter();

        mPresenter = new BmHomeH5Presenter(getContext(), this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        showLoadingView();
        // The loading placeholder goes up before the first request so the list never sits blank.
        refresh();
    }

    private void initAdapter() {
        mAdapter = new HomeMultipleItemRvAdapter(400, null);
        // Every bottom-of-list event goes through loadMore, which picks the template or the
        // app-list stream.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        mPageNumTemplates = 1;
        mPageNumAppList = 0;
        isLoadMoreTemplatesFail = false;
        isLoadMoreAppListFail = false;
        mAppListDataId = -1;

        if (mAdapter != null) {
            // Load-more stays off during a refresh; loadMoreTemplates, loadMoreAppList and
            // setEmptyView turn it back on.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }

        requestH5Data();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // If the list is empty or its last row is null, nothing is requested.
        List<HomeMultipleTypeModel> data = mAdapter.getData();

        if (data.size() > 0) {
            HomeMultipleTypeModel endLastData = data.get(data.size() - 1);
            if (endLastData != null) {
                // A last row with hasEndModule 1 switches paging to the app list. Example: its
                // first app has dataId 57, so mAppListDataId becomes 57 and the request sends
                // dataId 57 with pageNum 1. If that row has no apps, the stored dataId is reused.
                // If the stored id is still -1, nothing is requested.
                if (1 == endLastData.getHasEndModule()) {
                    if (endLastData.getHomeAppInfoDatas() != null
                            && endLastData.getHomeAppInfoDatas().size() > 0) {
                        mAppListDataId = endLastData.getHomeAppInfoDatas().get(0).getDataId();
                        loadMoreAppList(mAppListDataId);
                    } else if (mAppListDataId != -1) {
                        loadMoreAppList(mAppListDataId);
                    }
                } else {
                    loadMoreTemplates();
                }
            }
        }
    }

    private void loadMoreTemplates() {
        if (!isLoadMoreTemplatesFail) {
            // Example: page 2 fails, so the flag is true and the next call requests page 2 again
            // instead of 3.
            mPageNumTemplates++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestH5Data();
    }

    private void loadMoreAppList(int dataId) {
        if (!isLoadMoreAppListFail) {
            mPageNumAppList++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestAppListData(dataId);
    }

    /**
     * 网络请求入口
     */
    private void requestH5Data() {
        if (mPresenter == null) {
            mPresenter = new BmHomeH5Presenter(getContext(), this);
        }
        // Shared public parameters, with the terminal type and the current template page added.
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("terminal", "h5");
        params.put("pageNum", mPageNumTemplates);
        mPresenter.getHomeH5Data(params);
    }

    /**
     * 请求全部数据列表
     */
    private void requestAppListData(int dataId) {
        // Every app-list page asks for at most 10 entries.
        int pageSize = 10;
        // Unlike requestH5Data, this does not build a missing presenter, so with a null presenter
        // the request is skipped.
        if (mPresenter != null) {
            Map<String, Object> param = MD5Util.getPublicParams(getContext());
            param.put("pageNum", mPageNumAppList);
            param.put("pageSize", pageSize);
            param.put("dataId", dataId);
            mPresenter.getInfiniteAppList(param);
        }
    }

    @Override
    public void getHomeH5Data(boolean isRefresh, int pageNum, List<BmHomeNewTemplates> bmHomeDatas) {
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mAdapter != null) {
            if (isRefresh) {
                // A refresh replaces the whole list, even when the result is empty.
                List<HomeMultipleTypeModel> list = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), bmHomeDatas);
                mAdapter.setNewInstance(list);
            } else {
                // An empty load-more page adds nothing, but load-more is still marked complete
                // below so scrolling can trigger it again.
                if (bmHomeDatas.size() > 0) {
                    List<HomeMultipleTypeModel> list = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), bmHomeDatas);
                    mAdapter.addData(list);
                }
            }
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getInfiniteAppList(List<AppInfoEntity> appInfoEntityList) {
        isLoadMoreAppListFail = false;
        // With a null or empty result, nothing is added and loadMoreComplete is not called here.
        if (mAdapter != null && appInfoEntityList != null && appInfoEntityList.size() > 0) {
            List<HomeMultipleTypeModel> bmHomeH5AppInfoDatas = HomeMultipleTypeModel.transformH5AppInfoDatas(getContext(), appInfoEntityList);
            mAdapter.addData(bmHomeH5AppInfoDatas);
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // Inflated against the list's parent for layout parameters but not attached;
            // setEmptyView installs it.
            View loadingView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    @Override
    public void showErrorView(String msg) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
        // Nothing is shown when BmGlideUtils.checkContext reports true for this context.
        if (BmGlideUtils.checkContext(getContext())) return;
        if (mRecyclerView != null) {
            View loadFailView;

            // With no connection the network-error page is used. Otherwise the message is toasted
            // if it is not empty and the generic failure page is used. Both retry buttons show the
            // loading page and refresh from page 1.
            if (!BmNetWorkUtils.isConnected()) {
                loadFailView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                TextView textView = loadFailView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                if (textView != null) {
                    textView.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    BMToast.show(getContext(), msg);
                }
                loadFailView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                TextView textView = loadFailView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                if (textView != null) {
                    textView.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }
            }
            setEmptyView(loadFailView);
        }
    }

    @Override
    public void showNoDataView() {
        // No data ends both streams, so neither failure flag should carry over into the next
        // request.
        isLoadMoreTemplatesFail = false;
        isLoadMoreAppListFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mRecyclerView != null) {
            View noDataView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(noDataView);
        }
    }

    @Override
    public void loadMoreTemplatesFail() {
        // Flag set before loadMoreFail so the retry reuses mPageNumTemplates.
        isLoadMoreTemplatesFail = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreTemplatesEnd() {
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mAdapter != null) {
            // loadMoreEnd marks the template stream as finished in the adapter's load-more module.
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreAppListFail() {
        // Flag set so the retry reuses mPageNumAppList for the same dataId.
        isLoadMoreAppListFail = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreAppListEnd() {
        isLoadMoreAppListFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Clears the adapter's list in place and notifies it, so the given view appears as the empty
     * view. It also turns load-more back on, undoing refresh.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
