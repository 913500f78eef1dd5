/*
 * Shows a paged list of account transaction listings. The fragment drives a BmTransactionPresenter
 * and renders what it calls back. Requests go through refresh() or loadMore() into http(), which
 * passes the shared query state (type, page, gameId, keySort, valuesSort) to the presenter. The
 * result returns in getTransactionList, which picks the LoadSir state, replaces or appends adapter
 * rows and decides whether more pages remain. The game filter arrives as a SearchBus event and
 * clearing it restarts from page 1. onViewCreated must run first, because it creates the presenter
 * and the adapter that onNetWorkData, the click handlers and the callbacks use.
 */
package com.torvenix.accounttransaction.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.AtApplication;
import com.melvoto.constant.AtConstants;
import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.adapter.AtHomeAdapter;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.melvoto.mvp.bean.CopyWriteBean;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.mvp.bean.SearchBus;
import com.melvoto.mvp.contract.BmTransactionContract;
import com.melvoto.mvp.presenter.BmTransactionPresenter;
import com.melvoto.mvp.view.activity.CommodityDetailsActivity;
import com.melvoto.mvp.view.activity.GameSearchActivity;
import com.melvoto.mvp.view.activity.IWantSellActivity;
import com.melvoto.mvp.view.activity.MyTrumpetActivity;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.melvoto.mvp.view.activity.TransactionRecordActivity;
import com.melvoto.mvp.view.activity.TrumpetRecoveryActivity;
import com.melvoto.mvp.view.fragment.SortDialogFragment;
import com.melvoto.mvp.view.fragment.base.AtBaseFragment;
import com.melvoto.utils.AtDialogUtils;
import com.melvoto.utils.AtUserCache;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.basecommons.eventbus.transaction.IntentMainBus;
import core.lib.common.base.event.MenuEvent;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BmTransactionFragment extends AtBaseFragment implements BmTransactionContract.View{

    @BindView(R.id.tv_new_sell)
    TextView tvNewSell;
    //***********************************搜索********************************//
    @BindView(R.id.choice_game_img)
    ImageView choiceGameClose;
    @BindView(R.id.tv_choice)
    TextView tvChoice;
    /**
     * Labels for the popup opened from tvNewSell, loaded in initView from a string array;
     * choiceSelect is the index handed to that popup as its current selection and starts at the
     * first entry.
     */
    String[] strChoices;
    int choiceSelect = 0;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;//排序
    private int priceStatus = 0;

    @BindView(R.id.lineLayout)
    LinearLayout lineLayout;
    @BindView(R.id.trumpet_recovery)
    TextView tvTrumpetRecovery;//小号回收
    @BindView(R.id.my_minaccout)
    TextView tvMyMinaccout;//我的小号
    @BindView(R.id.my_sellaccout)
    TextView tvMySellaccout;//我要卖号
    @BindView(R.id.transaction_record)
    TextView tvTransactionRecord;//交易记录

    @BindView(R.id.recoveryLayout)
    FrameLayout recoveryLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.at_fragment_redPoint)
    ImageView fragmentRedPoint;

    @BindView(R.id.contact_customer)
    TextView tvContactCustomer;
    @BindView(R.id.at_transaction_details)
    TextView atTransactionDetails;
    @BindView(R.id.at_user_icon)
    CircleImageView userIcon;

    private AtHomeAdapter mAdapter;
    private LoadService loadService;
    private BmTransactionContract.Presenter mPresenter;
    /**
     * Set by the presenter through initparameter(); while it stays false, onNetWorkData asks the
     * presenter for its parameters again before the first list request.
     */
    private boolean isInitParameter;

    /**
     * One-based page index sent with every request. refresh() resets it to 1 and loadMore()
     * increments it. getTransactionList treats page 1 as a full replacement of the list and any
     * later page as rows to append.
     */
    private int page =1;
    /**
     * True after a later page failed to load, so the next loadMore() asks for the same page again
     * instead of skipping it; any non-null response clears it.
     */
    private boolean fail;
    /**
     * List kind sent to the presenter; getTransactionList compares it only with "sale" to pick the
     * empty-view message, and any other value gets the second message.
     */
    String type ="sale";
    private List<AtHomeBean> mDatas;
    /**
     * Becomes true once onNetWorkData has run past its guard; after that, onNetWorkData never
     * issues the list request again and updateData starts reacting to EditPriceBus events.
     */
    private boolean isFirstHttp;

    /**
     * Sort field and direction sent with every request, both null until they are assigned, in
     * which case the sort dialog opens on its first position.
     */
    String keySort,valuesSort;

    /**
     * Game filter sent with every request; 0 means no filter, a SearchBus event sets it and the
     * clear icon resets it.
     */
    private int gameId = 0;

    @Override
    public int layoutId() {
        return com.melvoto.R.layout.bm_fragment_transaction;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unregistered only in onDestroy, so a view recreated within the same fragment instance
        // is already registered and is not registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be created before initView, which calls mPresenter.initparameter() right away.
        mPresenter = new BmTransactionPresenter(getActivity(), this);
        setUserIcon();
        // Starts with the header pinned; it is allowed to scroll away only after a first page with
        // rows arrives.
        initAppBarLayout(false);
        initView();
        // Relies on mAdapter from initView, since it attaches the load-more and item-click
        // listeners to it.
        onClick();
    }

    /**
     * Wraps the RecyclerView in a LoadSir container. Callers check loadService for null first, so
     * the wrap happens once. Tapping the error or timeout view shows loading, asks the presenter
     * for parameters again and reloads from page 1.
     */
    private void onLoadOnClick() {
        if(recyclerView==null){
            return;
        }
        loadService = LoadSir.getDefault().register(recyclerView, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            mPresenter.initparameter();
            refresh();
        });
    }

    /**
     * false clears all scroll flags, so the first AppBarLayout child stays pinned. true lets it
     * scroll off until it reaches its collapsed height. getTransactionList passes true only when
     * page 1 has rows, so an empty or failed list never leaves a collapsible header.
     */
    private void initAppBarLayout(boolean elevation) {
        View bar = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams barParams = (AppBarLayout.LayoutParams) bar.getLayoutParams();
        if (!elevation) {
            barParams.setScrollFlags(0);
        } else {
            barParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        // Reassigning the params is what makes the changed flags take effect.
        bar.setLayoutParams(barParams);
    }

    /**
     * Builds an empty adapter over mDatas and disables load-more on the refresh layout, because
     * paging runs through the adapter's load-more module instead.
     */
    private void initView() {
        appBarLayout.setEnabled(false);
        strChoices = resources.getStringArray(com.melvoto.R.array.str_choice);
        mDatas = new ArrayList<>();
        // Without an attached activity the list is not wired up and mAdapter stays null.
        if(getActivity()==null){
            return ;
        }
        mAdapter = new AtHomeAdapter(mDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setEnablePureScrollMode(false);//是否启用纯滚动模式
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableLoadMore(false);
        mPresenter.initparameter();
        // Initial visibility comes from the cached accountRecycle flag; initparameter() may
        // overwrite it once the presenter reports back.
        if (SystemUserCache.getSystemUserCache().accountRecycle==0){
            recoveryLayout.setVisibility(View.GONE);
        }else {
            recoveryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called when the tab's data is needed. The list request runs only on the first call, which is
     * guarded by isFirstHttp. Later calls only refresh the copy-write and the notice dialog check.
     */
    public void onNetWorkData() {
        // Passed no listener, so only the caching side effect of copyWrite matters here.
        copyWrite(null);
        if (loadService == null) {
            // Creates the LoadSir wrapper before the loading or timeout state below is shown on
            // it.
            onLoadOnClick();
        }
        //第一次才请求数据 以后不再请求
        if(isFirstHttp){
            return;
        }
        // The request is skipped when the adapter already holds rows. Even so, isFirstHttp is set
        // below, so an empty first visit without network is not retried here. The retry is left to
        // the LoadSir reload.
        if(mAdapter==null||mAdapter.getData().size()==0){
            if(BmNetWorkUtils.isNetworkAvailable()){
              if(loadService!=null){
                  loadService.showCallback(LoadingCallback.class);
              }
                if(mPresenter!=null&&!isInitParameter){
                    mPresenter.initparameter();
                }
                refresh();
            }else{
                if(getActivity()!=null){
                    BMToast.showNetworkErrToastWithImage(getActivity(), getString(com.melvoto.R.string.network_err));
                    loadService.showCallback(TimeoutCallback.class);
                }
            }
        }
        isFirstHttp = true;
        // The notice dialog needs three things: the user has not ticked its checkbox before, a
        // JSON map is stored under this key, and that map has a non-empty popup_content.
        // BmGlideUtils.checkContext must also return false for the activity. This block runs on
        // every call, not only the first.
        if(!SystemUserCache.getSystemUserCache().isShowDialog&&!TextUtils.isEmpty(DataPreferencesUtil.getString("account_transaction_return_bmd"))){
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            Map<String, String> map = new Gson().fromJson(DataPreferencesUtil.getString("account_transaction_return_bmd"), type);
            if (!TextUtils.isEmpty(map.get("popup_content"))&&!BmGlideUtils.checkContext(getActivity())) {
                BMDialogUtils.getDialogOneBtnCheck(getActivity(), getString(com.melvoto.R.string.warm_prompt), map.get("popup_content"), "我已知晓，前往购买", (dialog, which) -> {
                    // Only a ticked checkbox stores isShowDialog, so closing the dialog without it
                    // lets the dialog appear again on the next onNetWorkData call.
                    if (dialog.isChecked()){
                        SystemUserCache.putIsShowDialog(true);
                    }
                }).show();
            }
        }
    }

    /**
     * Every handler uses throttleFirst, so only the first click inside the throttle window acts
     * and quick repeat taps are dropped.
     */
    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    public void onClick() {
        RxView.clicks(userIcon).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(s -> {
            EventBus.getDefault().post(new MenuEvent());
        });
        RxView.clicks(tvTrumpetRecovery).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(s -> {
            TCAgent.onEvent(getActivity(),"交易页","小号回收");
            startActivity(new Intent(getActivity(),TrumpetRecoveryActivity.class));
        });
        RxView.clicks(tvMySellaccout).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(s -> {
            TCAgent.onEvent(getActivity(),"交易页","我要卖号");
            // Selling needs a bound phone number. With none cached, a two-button dialog replaces
            // the sell screen, and an IntentMainBus is posted only when the callback's which
            // equals 3.
            if(TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)){
                BMDialogUtils.getDialogTwoBtn(getActivity(), "出售小号需要绑定手机号，以便在交易出现问题时核实角色信息。", "取消", "立即绑定", (dialog, which) -> {
                    if (which==3){
                        EventBus.getDefault().post(new IntentMainBus(AtConstants.COMMON_ONE));
                    }
                }).show();
                return;
            }
            startActivity(new Intent(getActivity(),IWantSellActivity.class));
        });
        RxView.clicks(tvMyMinaccout).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(s -> {
            TCAgent.onEvent(getActivity(),"交易页","我的小号");
            startActivity(new Intent(getActivity(),MyTrumpetActivity.class));
        });
        RxView.clicks(tvTransactionRecord).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(s -> {
            TCAgent.onEvent(getActivity(),"交易页","交易记录");
            startActivity(new Intent(getActivity(),TransactionRecordActivity.class));
        });
        // The customer-service link uses a COMMON_TWO-second window, unlike the COMMON_ONE window
        // of the other buttons.
        RxView.clicks(tvContactCustomer).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(s -> {
            TCAgent.onEvent(getActivity(),"交易页","联系客服");
            Bundle mBundle = new Bundle();
            mBundle.putString("url", AtConstants.CUSTOMER_SERVICE);
            ARouter.getInstance().build("/webModule/WebViewActivity").with(mBundle).navigation();
        });
        RxView.clicks(atTransactionDetails).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(s -> {
            TCAgent.onEvent(getActivity(),"交易页","交易须知");
            Bundle mBundle = new Bundle();
            mBundle.putString("url", BmConstants.TRADING_INSTRUCTIONS);
            ARouter.getInstance().build("/webModule/WebViewActivity").with(mBundle).navigation();
        });

        RxView.clicks(tvChoice).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(s -> {
            TCAgent.onEvent(getActivity(),"交易页","游戏筛选");
            startActivity(new Intent(getActivity(), GameSearchActivity.class));
        });

        // Clearing the game filter resets gameId to 0, which means all games, and reloads from
        // page 1 through refresh().
        RxView.clicks(choiceGameClose).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(s -> {
            gameId = 0;
            tvChoice.setText(resources.getString(com.melvoto.R.string.game_choice));
            choiceGameClose.setVisibility(View.GONE);
            refresh();
        });

        RxView.clicks(tvNewSell).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(s -> {
            // The popup gets the labels and the current index; the chosen item is handled by
            // BmTransactionFragmentClosure2.
            AtDialogUtils.showpopup(tvNewSell, getActivity(), strChoices, choiceSelect, new BmTransactionFragmentClosure2(this));
        });
        RxView.clicks(tvPrice).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(s -> {
            TCAgent.onEvent(getActivity(), "交易页", "排序");
            // Maps the current sort to the dialog position. Null or unknown gives 1,
            // "tgus.recommendCount" gives 2, and "price" gives 3 with "asc" or 4 with any other
            // direction. For example, keySort "price" with valuesSort "desc" opens the dialog on
            // 4.
            int position = 1;
            if ("tgus.recommendCount".equals(keySort)) {
                position = 2;
            } else if ("price".equals(keySort)) {
                position = "asc".equals(valuesSort) ? 3 : 4;
            }
            SortDialogFragment fragment = SortDialogFragment.newInstance(position);
            fragment.setOnItemClickListener(new BmTransactionFragmentClosure3(this));
            fragment.show(getChildFragmentManager(), "sortFragment");
        });

        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.initparameter();
                refresh();
            }
        });

        // Paging is driven here: when the adapter's load-more footer is reached, loadMore()
        // requests the next page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Routes a row by ownership against the cached user id. Example: with id 7, a row
            // whose userId is 7 and whose clinchTime is empty opens TransactionDetailsActivity
            // with status "2". A buyUserId of 7 opens it with status "1". Any other row opens
            // CommodityDetailsActivity.
            AtHomeBean bean = mAdapter.getData().get(position);
            /**我卖出的商品被卖出*/
            if(bean.getUserId()==SystemUserCache.getSystemUserCache().id){
                Intent intent = new Intent(getActivity(),TransactionDetailsActivity.class);
                /**订单id*/
                intent.putExtra("id",String.valueOf(bean.getId()));
                /**订单类型 0:待支付,1:待释放(小号)，2：待出售（小号），3：撤销，4：已完成*/
                if(TextUtils.isEmpty(bean.getClinchTime())){
                    intent.putExtra("status","2");
                }else {
                    /**订单编号*/
                    intent.putExtra("orderNo",bean.getOrderNo());
                    intent.putExtra("status","4");
                }
                /**点击交易界面的详情*/
                intent.putExtra("transactionIn",true);

                startActivity(intent);
            }else if(bean.getBuyUserId()==SystemUserCache.getSystemUserCache().id){
              //我买的
                Intent intent = new Intent(getActivity(),TransactionDetailsActivity.class);
                /**订单id*/
                intent.putExtra("id",String.valueOf(bean.getId()));
                /**订单编号*/
                intent.putExtra("orderNo",bean.getOrderNo());
                /**订单类型 0:待支付,1:待释放(小号)，2：待出售（小号），3：撤销，4：已完成*/
                intent.putExtra("status","1");
                /**点击交易界面的详情*/
                intent.putExtra("transactionIn",true);
                startActivity(intent);
            }else {
                /**商品id*/
                Intent intent = new Intent(getActivity(),CommodityDetailsActivity.class);
                intent.putExtra("id",String.valueOf(bean.getGoodsId()));
                intent.putExtra("is_clinch",!TextUtils.isEmpty(bean.getClinchTime()));
                startActivity(intent);
            }
        });
    }

    /**
     * Example: page 3 fails, so fail becomes true, and the next loadMore() sends page 3 again
     * rather than 4. After a success, page is incremented as usual.
     */
    private void loadMore() {
        if(!fail) {
            page++;
        }
        http();
    }

    /**
     * 刷新，从首页重新请求
     */
    final void refresh() {
        // Reset before http() so both the request and the response handling see page 1.
        page = 1;
        if(mAdapter!=null){
            mAdapter.getLoadMoreModule().setEnableLoadMore(false); //Loading 过程中不允许加载更多
        }
        http();
    }

    /**
     * Sends the current filter and sort state without waiting; the result arrives later through
     * getTransactionList.
     */
    private void http() {
        if(mPresenter!=null){
            mPresenter.getTransactionList(type, page,gameId,keySort,valuesSort);
        }
    }

    /***
     * 状态栏高度
     */
    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusCompatUtils.getStateBarHeight(getActivity()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭app取消本地缓存
        EventBus.getDefault().unregister(this);
        // Removes the game_name entry from the ACache store together with the EventBus
        // unregistration.
        ACache.get(getActivity()).remove("game_name");
    }

    /**
     * Sticky, so a LoginComplete posted before this fragment registered is still delivered when it
     * registers, updating the avatar and the red dot.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete loginCompleteEvent) {
        setUserIcon();
        refreshWindow();
    }

    @Subscribe
    public void onEvent(SearchBus bus) {
        // Applies the chosen game from the search screen, shows the clear icon and reloads from
        // page 1 under the new gameId.
        tvChoice.setText(bus.name);
        gameId = bus.id;
        choiceGameClose.setVisibility(View.VISIBLE);
        refresh();
    }

    @Subscribe
    public void updateUserInfo(UpdateInfo event) {
        setMyIcon(SystemUserCache.getSystemUserCache().headPortrait);
    }

    /**
     * trim is parsed as a head image index; empty or "0" falls back to 1, and a non-numeric value
     * makes Integer.parseInt throw. A non-empty headUrl in SystemUserCache takes priority over the
     * index. setUserIcon reads AtUserCache instead.
     */
    public void setMyIcon(String trim) {
        int i=1;
        if(!TextUtils.isEmpty(trim)&&!TextUtils.equals(trim, "0")){
            i = Integer.parseInt(trim);
        }
        if(!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().headUrl)){
            BmImageLoader.displayImage(this, SystemUserCache.getSystemUserCache().headUrl, userIcon, com.melvoto.R.drawable.weidenglu_touxiang);
        }else {
            userIcon.setImageResource(BmImageLoader.getHeadImgId(i));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshWindow();
    }

    public void setUserIcon() {
        if(!TextUtils.isEmpty(AtUserCache.getSystemUserCache().headUrl)){
            BmImageLoader.displayImage(getContext(), AtUserCache.getSystemUserCache().headUrl, userIcon, com.melvoto.R.drawable.weidenglu_touxiang);
        }else {
            userIcon.setImageResource(com.melvoto.R.drawable.weidenglu_touxiang);
        }
    }

    public void refreshWindow() {
        //登录绑定手机状态显示小红点
        if(AtUserCache.getSystemUserCache().loginStatus&&TextUtils.isEmpty(AtUserCache.getSystemUserCache().tel)){
            fragmentRedPoint.setVisibility(View.VISIBLE);
        }else {
            fragmentRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTransactionList(List<AtHomeBean> list) {
        // Creates the LoadSir wrapper if a response arrives before onNetWorkData has done so.
        if(loadService==null){
            onLoadOnClick();
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true); //Loading 开始加载更多
        mAdapter.getLoadMoreModule().loadMoreComplete(); //结束Loading
        // A null list means the request failed. On page 1 it shows the timeout view without
        // network and the error view otherwise. On a later page it sets fail and shows the
        // load-more failure footer, keeping the rows already loaded.
        if(list==null){
            refreshLayout.finishRefresh(false);
            if(page==1){
                initAppBarLayout(false);
                if(!BmNetWorkUtils.isNetworkAvailable()){
                    loadService.showCallback(TimeoutCallback.class);
                }else{
                    loadService.showCallback(ErrorCallback.class);
                }
            }else {
                fail = true;/**数据详情请求失败*/
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }else {
            fail = false;
            refreshLayout.finishRefresh(true);
            if(page==1){
                initAppBarLayout(false);
                if(list==null||list.size()==0){
                    if(type.equals("sale")){
                        LoadSirUtils.initEmptyView(loadService,"抱歉,暂无相关出售数据",0);
                    }else{
                        LoadSirUtils.initEmptyView(loadService,"抱歉,暂无相关成交数据",0);
                    }
                }else {
                    initAppBarLayout(true);
                    loadService.showSuccess();
                    mAdapter.setList(list);
                }
            }else if(list.size()!=0){
                mAdapter.addData(list);
            }
        }
        // Pages hold 10 rows, so fewer than 10 means the last page. With under 6 rows in total,
        // the end footer is hidden. Example: page 1 returns 4 rows, giving loadMoreEnd(true); page
        // 3 returns 7 rows with 27 in total, giving loadMoreEnd(false). Exactly 10 keeps paging
        // with a preload of 6; more than 10 changes nothing.
        if(list!=null){
            if(list.size()<10){
                if(mAdapter.getData().size()<6){
                    mAdapter.getLoadMoreModule().loadMoreEnd(true); //true: 数据全部加载完毕后或者是页面数据小于6的时候, 隐藏List尾页的“所有数据加载完成”提示
                }else{
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            }else if(list.size()==10){
                mAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    /**
     * The visibility is applied only when the presenter reports true; on false the flag stays
     * false, so onNetWorkData asks for parameters again.
     */
    @Override
    public void initparameter(boolean isInitParameter,int accountRecycle) {
        this.isInitParameter = isInitParameter;
        if(this.isInitParameter){
            if (accountRecycle==0){
                recoveryLayout.setVisibility(View.GONE);
            }else {
                recoveryLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Fetches copy-write at most once per cache window. After a non-null response, atIsCopyHttp is
     * stored as "true" for 24*3600 = 86400 seconds and the bean is cached as JSON under copyWrite.
     * While the flag holds, no request is made and the listener is not called. The listener also
     * receives a null bean.
     */
    public static void copyWrite(OnClickResultlistener<CopyWriteBean> onClickResultlistener){
        if(!"true".equals(ACache.get(AtApplication.context).getAsString("atIsCopyHttp"))){
            BmAccountTransactionModule.getInstance().getCopyWrite().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber<CopyWriteBean>() {

                        @Override
                        public void onNext(CopyWriteBean copyWriteBean) {
                            if(onClickResultlistener!=null){
                                onClickResultlistener.onResult(copyWriteBean);
                            }
                            if(copyWriteBean!=null){
                                Gson gson = new Gson();
                                //个人文案
                                ACache.get(AtApplication.context).put("atIsCopyHttp","true",24*3600);
                                String myCopyWriteStr = gson.toJson(copyWriteBean);
                                ACache.get(AtApplication.context).put("copyWrite",myCopyWriteStr);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }


    /**
     * Does nothing before the first list request. A restart-login event resets to page 1 and
     * reloads. Otherwise it reloads only while still on page 1, so appended later pages are kept.
     * It calls http() directly, so load-more stays enabled during the request.
     */
    @Subscribe
    public void updateData(EditPriceBus event) {
        if(isFirstHttp){
            if(event.isRestartLogin()){
                page = 1;
                http();
            }else if(page==1){
                http();
            }
        }
    }
}
