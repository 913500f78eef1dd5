/*
 * Lists time-limited tasks in a RecyclerView wrapped by a LoadSir LoadService, which switches
 * between the loading, error, timeout, empty and content views. initView registers the service,
 * shows the loading view and requests the list. The presenter answers through limitTask, which
 * picks the view from the result. Tapping a shown callback view shows loading again and repeats
 * the same request.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo;
import com.torvenix.pellanix.mvp.contract.TimeLimitTaskContract;
import com.torvenix.pellanix.mvp.presenter.TimeLimitTaskPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.task.TaskCenterAdapter;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.basecommonres.R;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;
import java.util.Map;

/**
 * 限时任务列表
 */
public class TimeLimitTaskActivity extends SyvimexActivity implements TimeLimitTaskContract.View {

    /**
     * Assigned in onLoadOnClick and null until then, so no showCallback may run before that call.
     */
    private LoadService loadService;

    private TaskCenterAdapter mAdapter;

    @BindView(R.id.actionBar)
    SyvimexActionBar mActionBar;

    @BindView(com.torvenix.pellanix.help.R.id.recycler_view)
    RecyclerView mRecyclerView;

    private TimeLimitTaskContract.Presenter mPresenter;

    private void onLoadOnClick() {
        // Registering wraps mRecyclerView in LoadSir's container; the lambda is the reload
        // listener, which runs when the user taps a callback view.
        loadService = LoadSir.getDefault().register(mRecyclerView, v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.time_limit_task_activity;
    }

    @Override
    public void initView() {
        initActionBar();
        mPresenter = new TimeLimitTaskPresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; rows arrive later through setNewData in limitTask.
        mAdapter = new TaskCenterAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // The order matters: onLoadOnClick assigns loadService, and the next line uses it.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        request();
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.pellanix.help.R.string.sending_tickets);
    }

    private void initActionBar() {
        mActionBar.setMiddleTitle(getString(com.torvenix.pellanix.help.R.string.sending_tickets), com.torvenix.braroria.R.color.black_000000);
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.setBackBtnResource(R.drawable.back_black);
        TimeLimitTaskActivity activity = this;
        mActionBar.getBackBtn().setOnClickListener(v -> activity.finish());
    }

    private void request() {
        Map<String, Object> commonParamsMap = MD5Util.getPublicParams(this);
        mPresenter.limitTask(commonParamsMap);
    }

    @Override
    public void limitTask(List<LimitTaskInfo> list) {
        // A null list counts as a failed request: the timeout view appears when there is no
        // network, and the generic error view otherwise. An empty list shows the empty page with
        // its own text and image. Only a non-empty list reveals the RecyclerView and replaces the
        // adapter's data.
        if (list == null) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        } else if (list.size() == 0) {
            LoadSirUtils.initEmptyView(loadService,"暂无限时任务",com.torvenix.forum.R.drawable.no_data_page);
        } else {
            loadService.showSuccess();
            mAdapter.setNewData(list);
        }
    }
}
