/*
 * Shows the first page of the user's expired vouchers in one list, with a loading, error or empty
 * page laid over it. It is a lazy fragment: initView(View) finds the views and prepares the list
 * and LoadSir, and the request is sent only in onFragmentFirstVisible. The reply comes back
 * through cardVoucher, which fills the list and keeps the reply so that row taps can read voucher
 * ids from it.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.BmCanUsedContract;
import com.torvenix.pellanix.mvp.presenter.BmCanUsedPresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.AllCashCouponActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.VoucherDetailsActivity;
import com.torvenix.pellanix.mvp.ui.adapter.task.BmYiGuoQiAdapter;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.Map;

public class BmExpiredFragment extends BaseStateBarLazyFragment implements View.OnClickListener, BmCanUsedContract.View {

    /**
     * These views are looked up with findViewById in initView(View); the generated binding does
     * not assign them.
     */
    LinearLayout linear_bmcoupon;
    RecyclerView recyclerView;
    TextView bm_expired_txt_two;
    NestedScrollView scrollView;
    private int page = 1;
    private BmYiGuoQiAdapter cashcouadapter;
    private CardWrapBean results;
    private BmCanUsedContract.Presenter presenter;
    private LoadService loadService;
    /**
     * Tapping the retry area of an error or timeout page reloads the same request.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(scrollView, view -> {
            loadService.showCallback(LoadingCallback.class);
            initData();
        });
    }

    @Override
    protected void initView(View view) {
        // This uses the same presenter and contract as the usable tab; the flag alone selects
        // expired items.
        presenter = new BmCanUsedPresenter(this);
        linear_bmcoupon = view.findViewById(R.id.linear_bmcoupon_expired);
        recyclerView = view.findViewById(R.id.id_bab_activity_card_recyclerView);
        bm_expired_txt_two = view.findViewById(R.id.bm_expired_txt_two);
        scrollView = view.findViewById(R.id.nested_view);
        linear_bmcoupon.setOnClickListener(this);
        // The views must be found first, because initView() and onLoadOnClick use recyclerView and
        // scrollView.
        initView();
        onLoadOnClick();

    }
    @Override
    protected void onFragmentFirstVisible() {
        // Sending the request here rather than in initView means nothing loads until the tab is
        // first shown.
        super.onFragmentFirstVisible();
        initData();
    }
    public void initData() {
        loadService.showCallback(LoadingCallback.class);
        // The request is the same as on the usable tab except that flag=3, and "3" is passed to
        // the presenter.
        Map<String, String> map = MD5Util.getNewParameter(getActivity(), SystemUserCache.getSystemUserCache(),
                "pageNum=" + page, "pageSize=" + 10, "flag=" + 3);
        presenter.cardVoucher(map,"3");
    }
    public void initView() {
        cashcouadapter = new BmYiGuoQiAdapter(getActivity(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is attached once here, so cardVoucher only replaces its data.
        recyclerView.setAdapter(cashcouadapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Reads the id and relationId for the tapped row from the stored reply at the same
        // position.
        cashcouadapter.setOnItemClickListener((view, position) -> {
            startActivity(new Intent(BmExpiredFragment.this.getContext(), VoucherDetailsActivity.class)
                    .putExtra("id", String.valueOf(results.getVouchers().get(position).getId()))
                    .putExtra("flag", "1")
                    .putExtra("relationId", String.valueOf(results.getVouchers().get(position).getRelationId())));
        });
    }

    @Override
    @OnClick({R.id.linear_bmcoupon_expired})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_bmcoupon_expired:
                // Opens the full voucher list with flag "3" and status false.
                startActivity(new Intent(getActivity(), AllCashCouponActivity.class).putExtra("flag", "3").putExtra("status", false));
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void cardVoucher(CardWrapBean results) {
        // Only a successful request whose status is "3" is rendered; anything else shows a timeout
        // or error page.
        if (results.isRequestStatus() && results.getStatus().equals("3")) {
            loadService.showSuccess();
            this.results = results;
            linear_bmcoupon.setVisibility(results.getVoucherTotal() == 0 ? View.GONE : View.VISIBLE);
            cashcouadapter.setData(results.getVouchers());
            bm_expired_txt_two.setText("查看全部(" + results.getVoucherTotal() + ")");

            // The empty check also needs bmbCards to be empty, even though this fragment displays
            // only vouchers.
            if (results.getBmbCards().size() == 0 && results.getVouchers().size() == 0) {
                LoadSirUtils.initEmptyView(loadService, getString(com.torvenix.forum.R.string.empty_record), com.torvenix.forum.R.drawable.no_data_page);
            }
        } else {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.bm_fragment_expired;
    }
}
