/*
 * Shows the user's used-up ("flag 2") bean cards and cash vouchers as two lists inside a scroll
 * view that a LoadSir load service wraps with loading, empty, timeout and error pages. The
 * overriding initView finds the views, builds both adapters and registers the load service. The
 * first time the fragment becomes visible, initData asks the presenter for the first page, and the
 * answer comes back through cardVoucher. cardVoucher fills the lists, keeps the response for the
 * click handlers and picks the load-service page. The two header rows open full-list screens, and
 * a card row opens its use records.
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

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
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
import com.torvenix.pellanix.mvp.ui.activity.user.UseRecordsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.VoucherDetailsActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CashCouponAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.task.BmBeanCardAdapter;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.Map;

public class BmHaveExhaustedFragment extends BaseStateBarLazyFragment implements View.OnClickListener, OnItemChildClickListener, BmCanUsedContract.View {
    private BmCanUsedContract.Presenter presenter;
    TextView mBmCardwrapCount;
    RecyclerView mBmCardwrapRecyitem;
    TextView mBmCouponTxt;
    RecyclerView mBmCouponRecy;
    /**
     * Nothing shown here changes this, so every request asks for page 1 with a page size of 10.
     */
    private int page = 1;
    private BmBeanCardAdapter bmcardadapter;
    private CashCouponAdapter cashcouadapter;
    /**
     * Last accepted response. Both item click handlers index its card and voucher lists by adapter
     * position, so they rely on these being the same lists handed to the adapters.
     */
    private CardWrapBean results;
    LinearLayout linear_bmcard;
    LinearLayout linear_bmcoupon;
    NestedScrollView scrollView;
    private LoadService loadService;

    /**
     * Wraps scrollView in a LoadService whose retry shows the loading page and calls initData
     * again. It must run before initData, which dereferences loadService, and after scrollView is
     * found.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(scrollView, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            initData();
        });
    }

    @Override
    protected void initView(View mContentView) {
        // The presenter gets this fragment as its view, so its results arrive in cardVoucher.
        presenter = new BmCanUsedPresenter(this);
        mBmCardwrapCount = mContentView.findViewById(R.id.bm_cardwrap_count_two);
        mBmCardwrapRecyitem = mContentView.findViewById(R.id.bm_cardwrap_recyitem_two);
        mBmCouponTxt = mContentView.findViewById(R.id.bm_coupon_txt_two);
        mBmCouponRecy = mContentView.findViewById(R.id.bm_coupon_recycler_two);
        linear_bmcard = mContentView.findViewById(R.id.linear_bmcard_have);
        linear_bmcoupon = mContentView.findViewById(R.id.linear_bmcoupon_have);
        scrollView = mContentView.findViewById(R.id.nested_view);
        linear_bmcard.setOnClickListener(this);
        linear_bmcoupon.setOnClickListener(this);
        initView();
        onLoadOnClick();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The request waits until the fragment is first shown, when loadService has already been
        // registered by initView.
        initData();
    }

    @Override
    public int layoutId() {
        return R.layout.bm_fragment_haveexhausted;
    }

    public void initData() {
        loadService.showCallback(LoadingCallback.class);
        // Parameters are built from the activity, the cached user and the strings "pageNum=1",
        // "pageSize=10" and "flag=2".
        Map<String, String> map = MD5Util.getNewParameter(getActivity(), SystemUserCache.getSystemUserCache(), "pageNum=" + page, "pageSize=" + 10,"flag=" +2);
        // The response is accepted only if its status equals this same "2".
        presenter.cardVoucher(map, "2");
    }

    public void initView() {
        // Both adapters start with no data; cardVoucher supplies the lists and only then attaches
        // the adapters to their RecyclerViews.
        bmcardadapter = new BmBeanCardAdapter(null, 0,false);
        bmcardadapter.addChildClickViewIds(R.id.linear_card, R.id.check_box);
        cashcouadapter = new CashCouponAdapter(null, 0);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        // Each RecyclerView needs its own LayoutManager, because one instance cannot be attached
        // to two RecyclerViews.
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(RecyclerView.VERTICAL);
        mBmCardwrapRecyitem.setLayoutManager(manager);
        mBmCouponRecy.setLayoutManager(manager1);
        bmcardadapter.setOnItemChildClickListener(this);

        cashcouadapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes results.getVouchers(), the list given to cashcouadapter in
            // cardVoucher. Ids travel as strings, and the details screen gets flag "1".
            startActivity(new Intent(getContext(), VoucherDetailsActivity.class)
                    .putExtra("id", String.valueOf(results.getVouchers().get(position).getId()))
                    .putExtra("flag", "1")
                    .putExtra("relationId", String.valueOf(results.getVouchers().get(position).getRelationId())));
        });


    }


    /**
     * The generated binding class routes both rows here, and initView also registers this fragment
     * directly. Both full-list screens receive flag "2" and status false.
     */
    @OnClick({R.id.linear_bmcard_have, R.id.linear_bmcoupon_have})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_bmcard_have:
                startActivity(new Intent(getActivity(), AllBmBeanCardActivity.class).putExtra("flag", "2").putExtra("status", false));
                break;
            case R.id.linear_bmcoupon_have:
                startActivity(new Intent(getActivity(), AllCashCouponActivity.class).putExtra("flag", "2").putExtra("status", false));
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void cardVoucher(CardWrapBean results) {
        // A response counts only with status "2" and requestStatus true. Anything else falls
        // through to the timeout or error page.
        if (results.getStatus().equals("2") && results.isRequestStatus()) {
            loadService.showSuccess();
            this.results = results;
            mBmCardwrapCount.setText("查看全部(" + results.getBmbCardTotal() + ")");
            // A header row is hidden when its total is 0. For example, a card total of 3 shows
            // "查看全部(3)" and keeps the row visible.
            linear_bmcard.setVisibility(results.getBmbCardTotal() == 0 ? View.GONE : View.VISIBLE);
            bmcardadapter.setList(results.getBmbCards());
            mBmCardwrapRecyitem.setAdapter(bmcardadapter);
            mBmCardwrapRecyitem.setHasFixedSize(false);
            // Nested scrolling is turned off and the size is not fixed, so each list grows to its
            // full height and scrolls with the outer NestedScrollView.
            mBmCardwrapRecyitem.setNestedScrollingEnabled(false);
            mBmCouponTxt.setText("查看全部(" + results.getVoucherTotal() + ")");
            linear_bmcoupon.setVisibility(results.getVoucherTotal() == 0 ? View.GONE : View.VISIBLE);
            cashcouadapter.setList(results.getVouchers());
            mBmCouponRecy.setAdapter(cashcouadapter);
            mBmCouponRecy.setHasFixedSize(false);
            mBmCouponRecy.setNestedScrollingEnabled(false);
            // The empty page replaces the success page only when checkContext reports false for
            // the context and both returned lists are empty.
            if (!BmGlideUtils.checkContext(getContext())) {
                if (results.getBmbCards().size() == 0 && results.getVouchers().size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, getString(com.torvenix.forum.R.string.empty_record), com.torvenix.forum.R.drawable.no_data_page);
                }
            }
        } else {
            // With no network the timeout page is shown, otherwise the error page. Both offer the
            // retry registered in onLoadOnClick.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only linear_card is handled, even though the check_box clicks are also registered. Its
        // relationId comes from the stored response at the same position.
        if (view.getId() == R.id.linear_card) {
            startActivity(new Intent(getContext(), UseRecordsActivity.class).putExtra("relationId", results.getBmbCards().get(position).getRelationId()));
        }
    }
}
