/*
 * Lists the user's cards ten per page through the presenter, with pull-to-refresh, paged loading,
 * and LoadSir loading, empty and error states. When the status extra is true, a merge mode lets
 * the user tick cards to combine. Ticks go through getCardType, which keeps the shared selection
 * state (map, ids and the running balance total bigDecimal) in step and shows the total in
 * cardMoney. The submit button sends the ticked ids joined by commas. A successful merge leaves
 * merge mode, remembers the returned card id and calls refresh, which resets paging and the
 * selection; cardList then flags the card with that id as new.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.AllBmBeanCardContract;
import com.torvenix.pellanix.mvp.presenter.AllBmBeanCardPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.task.BmBeanCardAdapter;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AllBmBeanCardActivity extends SyvimexActivity implements OnItemChildClickListener, AllBmBeanCardContract.View, OnRefreshListener {

    /**
     * Maps each ticked card's relationId to its sourceGroupType; getCardType reads the values to
     * keep type-4 cards from mixing with other types.
     */
    Map<String, Integer> map = new HashMap<>();
    /**
     * Ticked relationIds in tick order. They are joined into the merge request, which needs at
     * least two entries.
     */
    List<String> ids = new ArrayList<>();
    /**
     * Exact sum of the ticked cards' balances, shown by cardMoney and reset to zero by refresh.
     */
    BigDecimal bigDecimal = new BigDecimal("0");

    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.hexagram_description)
    TextView hexagramDescription;
    @BindView(R.id.linear_submit)
    LinearLayout linearSubmit;
    @BindView(R.id.card_money)
    TextView cardMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private LoadService loadService;//网络错误loadsir
    private AllBmBeanCardContract.Presenter presenter;
    private BmBeanCardAdapter adapter;
    /**
     * Id returned by the last successful merge. Nothing clears it, so every later list load marks
     * the matching card as new.
     */
    private String cardId;
    /**
     * One-based page index sent as pageNum. In cardList, page 1 replaces the list and any other
     * page appends to it.
     */
    private int pageNum = 1;
    /**
     * cardList sets this when a response is unusable, so loadMore asks for the same page again
     * instead of skipping it.
     */
    private boolean isError;

    /**
     * This must run before loadService is used. Tapping the retry area of a LoadSir state view
     * shows loading and reloads from the first page.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_beancard);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_allbmbeancard;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        initActionBar();
        presenter = new AllBmBeanCardPresenter(this);
        // The status extra defaults to true; initActionBar reads it again to choose between merge
        // mode and the explanation link.
        adapter = new BmBeanCardAdapter(null, 1, getIntent().getBooleanExtra("status", true));

        // Only these two child views report taps to onItemChildClick.
        adapter.addChildClickViewIds(R.id.linear_card, R.id.check_box);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // loadService is created here, so this call must come before the loading state is shown on
        // the next line.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        refresh();

        // Paging is driven by the adapter's load-more module below, not by the refresh layout.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);

        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // throttleFirst ignores further taps within one second of the first, so a quick double tap
        // opens one dialog or sends one merge request.
        RxView.clicks(hexagramDescription).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            BMDialogUtils.getDialogOneBtn(AllBmBeanCardActivity.this, "合卡说明", getString(R.string.hexagram_description_content), "我知道了", null).show();
        });

        RxView.clicks(btnSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Merging needs two or more cards. This check also guarantees the builder below is
            // non-empty when its last character is cut.
            if (ids.size() < 2) {
                BMToast.show(this, "合卡不能小于2张");
                return;
            }
            StringBuilder builder = new StringBuilder();
            for (String ke : ids) {
                builder.append(ke).append(",");
            }
            // Drops the trailing comma: for example, ids a, b, c build "a,b,c," and send "a,b,c".
            String substring = builder.toString().substring(0, builder.length() - 1);
            Map<String, Object> publicParameter = MD5Util.getPublicParams(this);
            publicParameter.put("ids", substring);
            presenter.mergeCard(publicParameter);
        });
    }

    public void refresh() {
        // A full reload also clears the selection and its total. The total text then shows 0.0元,
        // because doubleValue of zero prints as 0.0.
        pageNum = 1;
        ids.clear();
        map.clear();
        bigDecimal = new BigDecimal("0");
        cardMoney.setText(Html.fromHtml(String.format(getString(R.string.card_money), bigDecimal.doubleValue() + "元")));
        // Page size is fixed at 10 here and in loadMore; cardList compares against that number to
        // detect the last page.
        Map<String, String> newParameter = com.pellanix.basecommonlib.utils.MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache(),
                "pageNum=" + pageNum, "pageSize=10", "flag=" + getIntent().getStringExtra("flag"));
        presenter.bmbCardList(newParameter);
    }

    public void loadMore() {
        // After a failed page isError is still true, so pageNum stays put and the same page is
        // requested again. For example, if page 3 fails, the next call asks for page 3 once more.
        if (!isError) {
            pageNum++;
        }
        Map<String, String> newParameter = com.pellanix.basecommonlib.utils.MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache(),
                "pageNum=" + pageNum, "pageSize=10", "flag=" + getIntent().getStringExtra("flag"));
        presenter.bmbCardList(newParameter);
    }


    private void initActionBar() {

        actionBar.setMiddleTitle(R.string.bm_beancard, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());

        // True enables the merge-mode toggle; false hides the description link and offers the
        // explanation page instead.
        boolean status = getIntent().getBooleanExtra("status", true);
        if (status) {
            hexagramDescription.setVisibility(View.VISIBLE);
            actionBar.setRightTitle(R.string.combination_card, "#000000");
            actionBar.getRightTitle().setOnClickListener(v -> {
                // The right title toggles merge mode. Turning it on shows the submit bar and
                // reserves a dp_75 bottom margin on the list; turning it off hides the bar and
                // removes the margin. The cast requires the list's parent to be a LinearLayout.
                if (adapter.getIsEdit()) {
                    adapter.setIsEdit(false);
                    actionBar.setRightTitle(R.string.combination_card, "#000000");
                    linearSubmit.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    recyclerView.setLayoutParams(layoutParams);
                } else {
                    adapter.setIsEdit(true);
                    actionBar.setRightTitle(R.string.collect_cancel, "#000000");
                    linearSubmit.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_75));
                    recyclerView.setLayoutParams(layoutParams);
                }
            });
        } else {
            hexagramDescription.setVisibility(View.GONE);
            actionBar.setRightTitle(R.string.explain, "#000000");
            actionBar.getRightTitle().setOnClickListener(v -> {
                Intent intent = new Intent(this, BmWebViewActivity.class);
                intent.putExtra("url", BmConstants.CARDINTR_URL);
                intent.putExtra("title", "卡券说明");
                startActivity(intent);
            });
        }
    }

    @Override
    public void cardList(ModelPageInfo<BmCardBean> modelPageInfo) {
        // Both spinners are stopped before the response is examined, so neither is left running
        // after a failure.
        refreshLayout.finishRefresh();
        adapter.getLoadMoreModule().loadMoreComplete();
        // A null response or null content counts as a failure.
        if (modelPageInfo != null && modelPageInfo.getContent() != null) {
            isError = false;
            if (pageNum == 1) {
                if (modelPageInfo.getContent().size() != 0) {
                    loadService.showSuccess();
                    adapter.setNewData(modelPageInfo.getContent());
                } else {
                    LoadSirUtils.initEmptyView(loadService, "暂无卡券", com.torvenix.forum.R.drawable.no_data_page);
                }
            } else {
                if (modelPageInfo.getContent().size() != 0) {
                    adapter.addData(modelPageInfo.getContent());
                }
            }

            // Scans the whole adapter list, not just the new page, and redraws once on the first
            // match.
            if (!TextUtils.isEmpty(cardId)) {
                List<BmCardBean> beanList = adapter.getData();
                for (BmCardBean bean : beanList) {
                    if (TextUtils.equals(cardId, bean.getRelationId())) {
                        bean.setNewCard(true);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else {
            isError = true;
            if (pageNum == 1) {
                // A first-page failure replaces the whole view: the timeout state when offline,
                // the error state otherwise. A failure on a later page only marks the footer as
                // failed, so earlier items stay.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }
        if (modelPageInfo != null && modelPageInfo.getContent() != null) {

            // A page shorter than 10 ends paging. loadMoreEnd(true) hides the end footer when
            // fewer than six items are loaded in total, as with a first page of 4; with 23 items
            // the footer is shown. A full page of 10 keeps paging on and sets the preload
            // threshold to six items.
            if (modelPageInfo.getContent().size() < 10) {
                if (adapter.getData().size() < 6) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);

                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (modelPageInfo.getContent().size() == 10) {
                adapter.getLoadMoreModule().setPreLoadNumber(6);
            }

        }
    }

    @Override
    public void cherList(ModelPageInfo<CashCouponBean> cashCouponBeanModelPageInfo) {

    }

    @Override
    public void mergeCard(DataObject object) {
        if (object != null) {
            // Status 1 is the only success. Any other status shows the server message and leaves
            // merge mode and the selection unchanged; a null object does nothing.
            if (object.getStatus() == 1) {
                BMToast.show(this, "合卡成功，已自动为您选择合并卡，可查看红点指引~");
                adapter.setIsEdit(false);
                actionBar.setRightTitle(R.string.combination_card, "#000000");
                linearSubmit.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(layoutParams);
                // The content is cast to String. refresh then reloads, and cardList flags the card
                // with this id.
                cardId = (String) object.getContent();
                refresh();
            } else {
                BMToast.show(this, object.getMsg());
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        BmCardBean bean = (BmCardBean) this.adapter.getData().get(position);
        if (viewId == R.id.linear_card) {
            startActivity(new Intent(this, BmbeanCardDetailsActivity.class).putExtra("relationId", ((BmCardBean) this.adapter.getData().get(position)).getRelationId()));
        } else if (viewId == R.id.check_box) {
            // By the time the click arrives the box has already toggled, so isChecked is the new
            // state; getCardType may set it back.
            CheckBox checkBox = (CheckBox) view;
            getCardType(bean, checkBox.isChecked(), checkBox);
        }
    }

    /**
     * Type-4 cards combine only with other type-4 cards. Ticking a type-4 card succeeds when
     * nothing is ticked or a type-4 card already is; ticking any other card fails once a type-4
     * card is ticked. For example, with a type-2 card ticked, a type-4 tick is unchecked and
     * warned about, while a second type-4 card reaches the final branch and is added. Balances are
     * summed as BigDecimal, so "10.50" plus "2.25" gives 12.75. A non-numeric balance string
     * throws NumberFormatException.
     */
    public void getCardType(BmCardBean bean, boolean isChecked, CheckBox checkBox) {
        if (isChecked) {
            if (bean.getSourceGroupType() == 4 && !map.containsValue(4)) {
                if (map.size() == 0) {
                    map.put(bean.getRelationId(), bean.getSourceGroupType());
                    ids.add(bean.getRelationId());
                    bean.setCheck(true);
                    bigDecimal = bigDecimal.add(new BigDecimal(bean.getBalanceStr()));
                } else {
                    checkBox.setChecked(false);
                    BMDialogUtils.getDialogOneBtn(AllBmBeanCardActivity.this, getString(com.torvenix.forum.R.string.warm_prompt), "抱歉，回收返还发放的八门币卡不支持与其他卡合并~", "我知道了", null).show();
                }
            } else if (bean.getSourceGroupType() != 4 && map.containsValue(4)) {
                checkBox.setChecked(false);
                BMDialogUtils.getDialogOneBtn(AllBmBeanCardActivity.this, getString(com.torvenix.forum.R.string.warm_prompt), "抱歉，回收返还发放的八门币卡不支持与其他卡合并~", "我知道了", null).show();
            } else {
                map.put(bean.getRelationId(), bean.getSourceGroupType());
                ids.add(bean.getRelationId());
                bean.setCheck(true);
                bigDecimal = bigDecimal.add(new BigDecimal(bean.getBalanceStr()));
            }
        } else {
            // Unticking a card that is absent from map changes neither the selection nor the
            // total.
            if (map.containsKey(bean.getRelationId())) {
                map.remove(bean.getRelationId());
                ids.remove(bean.getRelationId());
                bean.setCheck(false);
                bigDecimal = bigDecimal.subtract(new BigDecimal(bean.getBalanceStr()));
            }
        }
        // The total text is refreshed after every branch, including refusals.
        cardMoney.setText(Html.fromHtml(String.format(getString(R.string.card_money), bigDecimal.doubleValue() + "元")));
    }
}
