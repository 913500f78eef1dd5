/*
 * Shows a paged, pull-to-refresh list of comments, optionally limited to one user whose id comes
 * from the fragment arguments. initView finds the views. initData wires the LoadSir status
 * overlay, the adapter and the presenter, then starts the first load. Every load goes through
 * loadComments, which either asks the presenter or, when offline, ends the refresh spinners
 * itself. showComments takes each returned page and decides between an error, empty or success
 * screen. Whether it replaces or appends the list depends on the shared page offset.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVCommentBean;
import com.torvenix.braroria.mvp.view.adapter.GVCommentRvAdapter;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.ToastUtils;
import app.util.StatisticsUtils;
import app.util.RouterNavigator;
import app.braroria.api2.CommentListContract;
import braroria.presenter.CommentPresenter;
import app.braroria.feed.RequestParams;

public class GVCommentFragment extends BaseBraroRiaFragment implements OnRefreshLoadMoreListener, CommentListContract.CommentListView {

    public GVCommentRvAdapter adapter;
    public RecyclerView recyclerView;
    public LoadService loadService;
    public CommentListContract.CommentListPresenter presenter;
    public List<GVCommentBean> commentList;
    public int page = 0;
    public int pageSize = 10;
    public SmartRefreshLayout refreshLayout;
    public GVCommentBean selectedBean;
    public GVCommentRvAdapter.MyHolder selectedHolder;
    public String userId;

    /**
     * Builds the request from the host activity's auth parameters plus the current offset and a
     * fixed page size of 10; user_id is sent only when an id was passed in.
     */
    private void loadComments() {
        Map<String, String> params = RequestParams.authParams(getHostActivity());
        params.put("page_start", String.valueOf(page));
        params.put("page_max", "10");
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }

        if (BmNetWorkUtils.isNetworkAvailable()) {
            presenter.requestComments(params);
        } else {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
            if (page == 0) {
                loadService.showCallback(TimeoutCallback.class);
            }
            ToastUtils.show(getHostActivity(), "请检查网络");
        }
    }

    private void initAdapter() {
        commentList = new ArrayList<>();
        adapter = new GVCommentRvAdapter(getHostActivity(), commentList);
        // A click remembers the bean and holder and opens the video detail screen, passing the
        // comment's video id under the "id" key.
        adapter.setListener(new MyBaseQuickAdapter.ItemListener<GVCommentBean, GVCommentRvAdapter.MyHolder>() {
            @Override
            public void onViewClick(GVCommentBean bean, GVCommentRvAdapter.MyHolder myHolder, int i) {
                StatisticsUtils.onEvent(getHostActivity(), "我的短视频主页", "评论-进视频详情");
                if (bean != null && myHolder != null) {
                    selectedBean = bean;
                    selectedHolder = myHolder;
                    Bundle bundle = new Bundle();
                    bundle.putString("id", selectedBean.getVideo_id());
                    RouterNavigator.navigateWithBundle(bundle, "/braroRia/VideoFromCommentActivity");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_fragment_comment;
    }

    @Override
    public void initData() {
        // Registering on refreshLayout needs that view from initView. Reload shows the loading
        // screen and retries with whatever offset is current.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadComments();
            }
        });
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The presenter must exist before loadComments runs, since the online path calls it
        // directly.
        presenter = new CommentPresenter(this);
        loadComments();
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(getHostActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initView() {
        // Without arguments or a "userId" entry, userId stays null and the request is not filtered
        // by user.
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }

        recyclerView = (RecyclerView) findView(R.id.rv_comments);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_gv_comment);
    }

    @Override
    public void showResult(GVDataObject data) {
    }

    @Override
    public void showComments(List<GVCommentBean> comments) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list is treated as a failed request. On later pages it is ignored apart from
        // stopping the spinners, so the loaded list is kept.
        if (comments == null) {
            if (page == 0) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        }

        // An empty first page shows the empty screen. An empty later page falls through and just
        // turns load-more off.
        if (comments.size() == 0 && page == 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }

        if (page == 0) {
            commentList.clear();
        }
        // A short page means the end has been reached. For example, 7 items returned turns
        // load-more off, while exactly 10 keeps it on, which may cost one more empty request.
        if (comments.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        loadService.showSuccess();
        commentList.addAll(comments);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page_start is the offset of already loaded items
        page = commentList.size();
        loadComments();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 0 makes showComments clear the list before adding, so a refresh replaces
        // rather than appends.
        page = 0;
        loadComments();
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }
}
