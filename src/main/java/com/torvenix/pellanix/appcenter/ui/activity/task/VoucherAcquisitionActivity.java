/*
 * Shows the vouchers for one app, whose id comes from the launching intent, and lets the user
 * claim one voucher or every unclaimed one through the presenter. Each list fetch goes through
 * request(), and the presenter answers in exclusiveList, which switches the LoadSir state view
 * around the list between loading, empty, error, timeout and content. After a claim, success()
 * shows a toast and fetches the list again, so statuses and the claim-all button are recomputed.
 */
package com.torvenix.pellanix.appcenter.ui.activity.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.cashflow.GameVouchersBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.VoucherAcquisitionContract;
import com.torvenix.pellanix.mvp.presenter.VoucherAcquisitionPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.mvp.ui.adapter.VoucherAcquisitionAdapter;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/appCenter/VoucherAcquisitionActivity")
public class VoucherAcquisitionActivity extends SyvimexActivity implements OnItemChildClickListener, VoucherAcquisitionContract.View {


    @BindView(R.id.id_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.one_key_collection)
    Button oneKeyCollection;

    private VoucherAcquisitionAdapter mAdapter;
    private VoucherAcquisitionContract.Presenter presenter;
    private int taurusGameId; // 获取应用的ID

    /**
     * Wraps recyclerView. It is created in onLoadOnClick and used by every later state change, so
     * it has to be registered before the first showCallback.
     */
    private LoadService loadService;

    @Override
    public int layoutId() {
        return R.layout.voucher_acquisition_activity;
    }

    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Tapping the error or timeout page retries: it switches back to the loading view,
                // then fetches the list again.
                loadService.showCallback(LoadingCallback.class);
                request();
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        initActionBar();
        // The callers put the id as a string; -1 means none was passed ("null"); it is still sent to the presenter.
        String gameId = getIntent().getStringExtra("taurusGameId");
        // Only plain digit strings are parsed, so "", "abc" or "-5" give -1. A digit string beyond
        // int range still matches and makes parseInt throw.
        taurusGameId = gameId != null && gameId.matches("\\d+") ? Integer.parseInt(gameId) : -1;
        presenter = new VoucherAcquisitionPresenter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; exclusiveList fills it later with setNewData.
        mAdapter = new VoucherAcquisitionAdapter(null);
        // Without this registration, taps on btn_receive would not reach onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.btn_receive);
        recyclerView.setAdapter(mAdapter);
        // loadService is created here and used on the next line, so these two calls cannot swap.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        mAdapter.setOnItemChildClickListener(this);
        request();
        // 领取全部代金券
        RxView.clicks(oneKeyCollection).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> presenter.receiveWhole(taurusGameId));
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.voucher_acquisition, "#000000");
        actionBar.setRightTitle(R.string.card_wrap_title, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
        actionBar.getRightTitle().setOnClickListener(view -> startActivity(new Intent(VoucherAcquisitionActivity.this, CouponPackageActivity.class)));
    }

    @Override
    public String getClassName() {
        return getString(R.string.voucher_acquisition);
    }

    private void request() {
        presenter.exclusiveList(taurusGameId);
    }

    @Override
    public void exclusiveList(List<GameVouchersBean> list) {
        // Null and empty take different branches: an empty list shows the empty page, and null
        // falls to the failure pages below.
        if (list != null) {
            if (list.size() == 0) {
                LoadSirUtils.initEmptyView(loadService, "暂无代金券", com.torvenix.forum.R.drawable.no_data_page);
            } else {
                loadService.showSuccess();
                mAdapter.setNewData(list);
                // Leaves the claim-all button visible if any voucher has status 0 and hidden
                // otherwise. Statuses 1,1,0 set GONE, GONE, then VISIBLE and stop; statuses 1,1
                // end GONE.
                for (GameVouchersBean bean : list) {
                    if (bean.getReceiveStatus() == 0) {
                        oneKeyCollection.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        oneKeyCollection.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Offline picks the timeout page; with a network available, the error page.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }

    @Override
    public void success(boolean success) {
        // The button is hidden only on true, but the toast and the reload run either way. The
        // reload recomputes the button's visibility from fresh statuses.
        if (success) {
            oneKeyCollection.setVisibility(View.GONE);
        }
        BMToast.show(this,"领取成功，可在“卡券包”中查看~");
        request();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btn_receive) {
            // position indexes the adapter's current data; the claim is sent by voucher id, not by
            // position.
            int voucherId = ((GameVouchersBean) mAdapter.getData().get(position)).getId();
            presenter.receiveVouchers(voucherId);
        }
    }

}
