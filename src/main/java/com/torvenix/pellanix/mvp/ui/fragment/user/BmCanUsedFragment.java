/*
 * Shows the first page of the user's usable cards and vouchers in two lists inside one scrolling
 * view, with a loading, error or empty page laid over it. onViewCreated creates the presenter,
 * sets up the adapters, registers the scroll view with LoadSir and then sends the request. The
 * presenter answers through cardVoucher, which stores the reply in results and fills both lists.
 * Taps on list items then read ids from that stored reply, and taps on the two header rows open
 * the full lists.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.BmCanUsedContract;
import com.torvenix.pellanix.mvp.presenter.BmCanUsedPresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.AllBmBeanCardActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.AllCashCouponActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmbeanCardDetailsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.VoucherDetailsActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CashCouponAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.task.BmBeanCardAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * Shows the first page of usable Syvimex-bean cards and vouchers; requests are sent with flag 1 and
 * only replies whose status is "1" are rendered.
 */
public class BmCanUsedFragment extends SyvimexFragment implements OnItemChildClickListener, BmCanUsedContract.View {


    @BindView(R.id.bm_cardwrap_count)
    TextView mBmCardwrapCount;
    @BindView(R.id.bm_cardwrap_recyitem)
    RecyclerView mBmCardwrapRecyitem;
    @BindView(R.id.bm_coupon_txt)
    TextView mBmCouponTxt;
    @BindView(R.id.bm_coupon_recycler)
    RecyclerView mBmCouponRecy;
    @BindView(R.id.linear_bmcard)
    LinearLayout linear_bmcard;
    @BindView(R.id.linear_bmcoupon)
    LinearLayout linear_bmcoupon;
    @BindView(R.id.nested_view)
    NestedScrollView scrollView;
    /**
     * Nothing in this class changes the page number, so every request asks for page 1.
     */
    private int page = 1;
    private BmBeanCardAdapter bmcardadapter;
    private CashCouponAdapter cashcouadapter;
    /**
     * Item-click handlers index into this reply's lists by adapter position, so positions match
     * only while the adapters hold these same lists.
     */
    private CardWrapBean results;
    private BmCanUsedContract.Presenter presenter;
    private LoadService loadService;
    /**
     * LoadSir wraps scrollView in a status layout; tapping the retry area of an error or timeout
     * page shows loading again and reissues the same request.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(scrollView, view -> {
            loadService.showCallback(LoadingCallback.class);
            initData();
        });
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new BmCanUsedPresenter(this);
        initView();
        // This must run before initData, because initData calls showCallback on loadService, which
        // is still null until it is registered here.
        onLoadOnClick();
        initData();
    }
    public void initData() {
        loadService.showCallback(LoadingCallback.class);
        // MD5Util builds and signs the parameters with the cached user, here pageNum=1,
        // pageSize=10 and flag=1; the presenter also gets "1" as a separate argument.
        Map<String, String> map = MD5Util.getNewParameter(getActivity(), SystemUserCache.getSystemUserCache(),
                "pageNum=" + page, "pageSize=" + 10, "flag=" + 1);
        presenter.cardVoucher(map,"1");
    }
    public void initView() {
        // The adapter starts with no data; cardVoucher fills it and attaches it to the list.
        bmcardadapter = new BmBeanCardAdapter(null,0,true);
        // Both child views are registered for clicks, but onItemChildClick acts only on
        // linear_card.
        bmcardadapter.addChildClickViewIds(R.id.linear_card,R.id.check_box);
        cashcouadapter = new CashCouponAdapter(null,0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        mBmCardwrapRecyitem.setLayoutManager(linearLayoutManager);
        mBmCouponRecy.setLayoutManager(linearLayoutManager2);
        bmcardadapter.setOnItemChildClickListener(this);
        // Opens voucher details for the tapped row, using that row's id and relationId from
        // results, with flag "1".
        cashcouadapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(BmCanUsedFragment.this.getContext(), VoucherDetailsActivity.class)
                    .putExtra("id", String.valueOf(results.getVouchers().get(position).getId()))
                    .putExtra("flag", "1")
                    .putExtra("relationId", String.valueOf(results.getVouchers().get(position).getRelationId())));
        });
    }

    @OnClick({R.id.linear_bmcard, R.id.linear_bmcoupon})
    public void onClick(View view) {
        // Each header row logs an analytics event and then opens its full list with flag "1" and
        // status true.
        switch (view.getId()) {
            case R.id.linear_bmcard:
                TCAgent.onEvent(activity, "我的-卡券包","八门币卡可使用全部");
                startActivity(new Intent(getActivity(), AllBmBeanCardActivity.class).putExtra("flag", "1").putExtra("status", true));
                break;
            case R.id.linear_bmcoupon:
                TCAgent.onEvent(activity, "我的-卡券包","代金券可使用全部");
                startActivity(new Intent(getActivity(), AllCashCouponActivity.class).putExtra("flag", "1").putExtra("status", true));
                break;
        }
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void cardVoucher(CardWrapBean results) {
        // Any failed request, or a reply with a status other than "1", falls through to the else
        // branch and shows a status page instead of the lists.
        if (results.isRequestStatus() && results.getStatus().equals("1")) {
            loadService.showSuccess();
            this.results = results;
            mBmCardwrapCount.setText("查看全部(" + results.getBmbCardTotal() + ")");
            // The header row is hidden when the total is 0; for example, a total of 5 shows the
            // row with 5 in parentheses.
            linear_bmcard.setVisibility(results.getBmbCardTotal() == 0 ? View.GONE : View.VISIBLE);
            bmcardadapter.setList(results.getBmbCards());
            mBmCardwrapRecyitem.setAdapter(bmcardadapter);
            // With nested scrolling turned off, this list scrolls as part of the surrounding
            // NestedScrollView rather than on its own.
            mBmCardwrapRecyitem.setHasFixedSize(false);
            mBmCardwrapRecyitem.setNestedScrollingEnabled(false);

            mBmCouponTxt.setText("查看全部(" + results.getVoucherTotal() + ")");
            linear_bmcoupon.setVisibility(results.getVoucherTotal() == 0 ? View.GONE : View.VISIBLE);
            cashcouadapter.setList(results.getVouchers());
            mBmCouponRecy.setAdapter(cashcouadapter);
            mBmCouponRecy.setHasFixedSize(false);
            mBmCouponRecy.setNestedScrollingEnabled(false);
            // The empty page appears only when both lists are empty, and it replaces the success
            // state shown above.
            if (results.getBmbCards().size() == 0 && results.getVouchers().size() == 0) {
                LoadSirUtils.initEmptyView(loadService, getString(com.torvenix.forum.R.string.empty_record), com.torvenix.forum.R.drawable.no_data_page);
            }
        } else {
            // Offline, the timeout page appears; online, the error page appears. Both offer the
            // retry set up in onLoadOnClick.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
       // Clicks on check_box reach this method too, but they do nothing here.
       if(view.getId() == R.id.linear_card){
           startActivity(new Intent(BmCanUsedFragment.this.getContext(), BmbeanCardDetailsActivity.class)
                   .putExtra("relationId",results.getBmbCards().get(position).getRelationId()));
       }
    }

    @Override
    public int layoutId() {
        return R.layout.bm_fragment_canused;
    }
}
