/*
 * Shows a paged list of reward records for the foreign id, reward type and reward user id passed
 * in the intent extras. Each page is fetched by getData at an offset equal to the number of rows
 * already shown, and showShangMore appends it or switches to the timeout or empty view. Only
 * pull-up loading is enabled, and it turns off once a page comes back shorter than pageSize.
 * onPause and onResume report page end and begin to the analytics SDK under the title returned by
 * getClassName.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVShangMoreBean;
import com.torvenix.braroria.mvp.view.adapter.GVShangMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import app.util.ToastUtils;
import app.braroria.api2.ShangMoreContract;
import braroria.presenter.RewardPresenter;

public class GVShangMoreActivity extends AppCompatActivity implements ShangMoreContract.ShangMoreView {

    public GVShangMoreAdapter adapter;
    public RecyclerView recyclerView;
    public FrameLayout recordContainer;
    public View timeoutView;
    public View emptyView;
    public Toolbar toolbar;
    public SmartRefreshLayout refreshLayout;

    public ShangMoreContract.ShangMorePresenter presenter;
    public int pageSize = 10;

    public String foreignId;
    public String rewardType;
    public String rewardUserId;

    private String getClassName() {
        return getString(R.string.bm_short_video_reward_record_page);
    }

    private void getData() {
        // The offset is the current row count, e.g. after 20 rows this requests offset 20 with 10
        // items.
        presenter.loadShangMore(foreignId, rewardType, rewardUserId, adapter.getData().size(), pageSize);
    }


    @Override
    public void showShangMore(List<GVShangMoreBean> rewardUsers) {
        // The load-more spinner is finished first so it stops on every path below.
        refreshLayout.finishLoadMore();
        // A null page with no network shows a toast when rows are already on screen, and the full
        // timeout view only when the list is empty.
        if (rewardUsers == null && !BmNetWorkUtils.isNetworkAvailable()) {
            if (adapter.getData().size() > 0 || adapter.getData().size() > 0) {

                ToastUtils.show(this, getString(R.string.network_err));
            }else {
                timeoutView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            return;
        }
        // A null page while the network is available means no data: a toast over existing rows, or
        // the empty view when there are none.
        if (rewardUsers == null) {
            if (adapter.getData().size() > 0 || adapter.getData().size() > 0) {
                ToastUtils.show(this, getString(R.string.no_data));
            }else {
                timeoutView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            // A short page means the last one, e.g. 4 of 10 disables further loading, while
            // exactly 10 keeps it on.
            if (rewardUsers.size() < pageSize) {
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.addData(rewardUsers);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_gvshang_more);

        // The extras bundle must be present, since all three keys are read from it without a
        // check.
        Bundle b = getIntent().getExtras();
        foreignId = b.getString("foreign_id");
        rewardType = b.getString("reward_type");
        rewardUserId = b.getString("reward_user_id");
        timeoutView = findViewById(R.id.gv_shang_more_timeout);
        emptyView = findViewById(R.id.gv_shang_more_empty);
        refreshLayout = findViewById(R.id.gv_shang_more_refresh);
        // Pull-to-refresh is disabled, so rows only grow through load-more and are never replaced.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }
        });
        recyclerView = findViewById(R.id.gv_shangmore_rv);
        recordContainer = findViewById(R.id.gv_shangmore_record);
        toolbar = findViewById(R.id.common_toolbar);
        toolbar.setTitle("打赏记录");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GVShangMoreAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        presenter = new RewardPresenter(this,this);
        // The first request runs with an empty adapter, so it asks for offset 0.
        getData();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the page-begin call in onResume under the same page name, so each visible
        // period is reported as one page view.
        TalkingDataSDK.onPageEnd(this, getClassName());
    }

    @Override
    public void onResume() {
        super.onResume();
        TalkingDataSDK.onPageBegin(this, getClassName());
    }
}
