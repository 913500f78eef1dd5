/*
 * Shows one trade listing: game header with a download button, price, sale state, screenshots,
 * recommend count, and a list of related listings. initView builds the header views and click
 * handlers first. onResume then asks the presenter for data, which comes back through the View
 * callbacks: showShopDetails, goodsStatus, getRating, getRecommendState and cancelSuccess. The
 * loaded GoodsDetailsBean is held in detailsBean, and most click handlers do nothing while it is
 * still null. Download progress arrives through updateProgress and is applied only when its app id
 * matches the shown listing.
 */
package com.melvoto.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.adapter.AtHomeAdapter;
import com.melvoto.mvp.bean.ActivityCloseBus;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.CommodityBean;
import com.torvenix.accounttransaction.bean.GoodsDetailsBean;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.torvenix.pellanix.basecommons.eventbus.transaction.IntentMainBus;
import com.melvoto.mvp.bean.SearchBus;
import com.melvoto.mvp.contract.CommodityContract;
import com.melvoto.mvp.presenter.CommodityPersenter;
import com.melvoto.mvp.view.activity.base.BaseDownLoadFragmentActivity;
import com.melvoto.utils.DataFormatUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmPriceReminderDialog;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;
import com.pellanix.basecommonlib.interfaces.PatternEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.basecommonlib.widget.TextViewButtomLine;
import com.pellanix.basecommonlib.widget.viewbigimage.ViewBigImageActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.basecommonres.event.PlayingEvent;
import com.torvenix.basecommonres.view.BmProgressButton;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.resource.Provider;
import app.util.JumpRouter;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The route path lets ARouter open this screen by string. The intent extras read in initView are
 * "id", "is_clinch", "system" and "title".
 */
@Route(path = "/transaction/CommodityDetailsActivity")
public class CommodityDetailsActivity extends BaseDownLoadFragmentActivity implements CommodityContract.View {

    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.detail_recyclerview)
    RecyclerView detailRecyclerview;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Backing list handed to AtHomeAdapter for the related listings. showShopDetails later swaps
     * in the server's list through setNewData.
     */
    private List<AtHomeBean> mDatas;
    private AtHomeAdapter homeAdapter;
    /**
     * Wraps coordinatorLayout so the screen can switch between loading, success and retry states.
     * Its retry callback repeats the same fetch that onResume does.
     */
    public LoadService mLoadSir;
    /**
     * Created at the end of initView, after mLoadSir exists, because the presenter receives that
     * LoadService in its constructor.
     */
    private CommodityContract.Presenter mPresenter;
    private String shopId;
    private boolean isAppDetails;
    private RelativeLayout shopMoreLayout;
    private RelativeLayout appinfoLayout;
    /**
     * Stays null until showShopDetails receives goods details. Download, buy, more, price-reminder
     * and screenshot clicks all check it before doing anything.
     */
    private GoodsDetailsBean detailsBean;
    /**
     * Set only by setRecommendNum from the server's recommend status. A value of 1 makes the next
     * recommend tap send the cancelling request. The default 0 makes the first tap send the
     * recommending one.
     */
    private int mRecommendState;
    private TextView tvMore;
    private TextView expectPriceCount;
    private TextView tvExpectNoRemind;
    /**
     * Comes from the "is_clinch" extra and is passed to getShopDetails. goodsStatus overwrites it,
     * but the recommend button's visibility is set from it only once, in initRecyView.
     */
    private boolean isClinch;
    /**
     * When true, each load first asks goodsStatus for the listing's state. That decides isClinch
     * before the details are fetched.
     */
    private boolean isSystem;
    TextView recommendNum;
    TextView idTvDetailExceptionMsg;
    BmRoundCardImageView idIvHomepageDetailHeaderViewIcon;
    TextView idIvHomepageDetailHeaderViewAppName;
    BmProgressButton idIvHomepageDetailHeaderViewDown;
    TextView sellPrice;
    TextView online;
    TextView minNumber;
    TextView service;
    TextView playDay;
    TextView shopStatus;
    TextView shopTitle;
    private TextView twopwdHint;
    TextView shopTwopwd;
    TextViewButtomLine shopContent;
    TextView shopRelation;
    PatternListView transactionImgList;

    @Override
    public int layoutId() {
        return R.layout.commodity_details_activity;
    }

    @Override
    public void initView() {
        // Posts the activity instance itself on the default EventBus, so any subscriber for this
        // type receives it.
        EventBus.getDefault().post(this);
        isClinch = getIntent().getBooleanExtra("is_clinch", false);
        isSystem = getIntent().getBooleanExtra("system", false);
        // The order matters. initRecyView inflates the header that holds appinfoLayout, tvMore and
        // the price views, and onClick attaches listeners to them. Calling onClick first would
        // hand null views to RxView.clicks.
        initActionBar();
        initRecyView();
        onClick();
        // shopId is read after onClick. The listeners only read it when they fire, and by then it
        // is set.
        shopId = getIntent().getStringExtra("id");
        isAppDetails = getIntent().getBooleanExtra("title", false);
        // The retry lambda runs later, when the user taps the error or empty state. By then
        // mPresenter, assigned two lines below, is no longer null.
        mLoadSir = LoadSir.getDefault().register(coordinatorLayout, view -> {
            if (mLoadSir != null) mLoadSir.showCallback(LoadingCallback.class);
            if (isSystem) {
                if (!TextUtils.isEmpty(shopId)) {
                    Map<String, Object> map = MD5Util.getPublicParams(CommodityDetailsActivity.this);
                    map.put("id", shopId);
                    mPresenter.goodsStatus(map);
                }
            } else {
                http();
            }
        });
        mPresenter = new CommodityPersenter(CommodityDetailsActivity.this, this, mLoadSir);
    }

    /**
     * Sends two independent requests: one for the return-bean activity, identified by the fixed
     * activity code, and one for the listing details. The details request uses the current
     * isClinch and shopId. Results come back through the View callbacks, not as return values.
     */
    public void http() {
        Map<String, Object> stringObjectMap = MD5Util.getPublicParams(this);
        stringObjectMap.put("activityCode", "account-transaction-return-bmd");
        if (mPresenter != null) {
            mPresenter.getReturningBeans(stringObjectMap);
            mPresenter.getShopDetails(isClinch, shopId);
        }
    }

    /**
     * Fetches the recommend count and the user's own recommend status for this listing. The answer
     * arrives in getRecommendState.
     */
    private void httpRecommendState() {
        Map<String, Object> stringObjectMap = MD5Util.getPublicParams(this);
        stringObjectMap.put("id", shopId);
        if (mPresenter != null) {
            mPresenter.getRecommendState(stringObjectMap);
        }
    }

    /**
     * The header view is added to the adapter before setAdapter. initHeadView then assigns every
     * header field that onClick and bindData use.
     */
    private void initRecyView() {
        detailRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        detailRecyclerview.setHasFixedSize(true);
        mDatas = new ArrayList<>();
        homeAdapter = new AtHomeAdapter(mDatas);
        View inflate = View.inflate(this, R.layout.commodity_details_head, null);
        homeAdapter.addHeaderView(inflate);
        initHeadView(inflate);
        detailRecyclerview.setAdapter(homeAdapter);
        // 交易推荐按钮
        if (isClinch) {
            tvRecommend.setVisibility(View.GONE);
        } else {
            tvRecommend.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only looks views up in the inflated header. Any id missing from commodity_details_head
     * leaves its field null.
     */
    private void initHeadView(View inflate) {
        idIvHomepageDetailHeaderViewIcon = inflate.findViewById(R.id.id_iv_homepageDetail_headerView_icon);
        idIvHomepageDetailHeaderViewDown = inflate.findViewById(R.id.id_iv_homepageDetail_headerView_down);
        idIvHomepageDetailHeaderViewAppName = inflate.findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        idTvDetailExceptionMsg = inflate.findViewById(R.id.id_tv_detail_exceptionMsg);
        online = inflate.findViewById(R.id.online);
        minNumber = inflate.findViewById(R.id.minNumber);
        service = inflate.findViewById(R.id.service);
        recommendNum = inflate.findViewById(R.id.recommend_num);
        sellPrice = inflate.findViewById(R.id.sell_price);
        playDay = inflate.findViewById(R.id.play_day);
        shopStatus = inflate.findViewById(R.id.shop_status);
        shopTitle = inflate.findViewById(R.id.shop_title);
        shopContent = inflate.findViewById(R.id.shop_content);
        shopTwopwd = inflate.findViewById(R.id.shop_twopwd);
        twopwdHint = inflate.findViewById(R.id.twoHint);
        transactionImgList = inflate.findViewById(R.id.transaction_imgList);
        shopRelation = inflate.findViewById(R.id.shop_relation);
        shopMoreLayout = inflate.findViewById(R.id.shopMoreLayout);
        appinfoLayout = inflate.findViewById(R.id.appinfoLayout);
        tvMore = inflate.findViewById(R.id.tv_more);
        expectPriceCount = inflate.findViewById(R.id.tv_expect_price_count);
        tvExpectNoRemind = inflate.findViewById(R.id.tv_expect_no_remind);
        // The download button is hidden whenever the cached mjbSwitch flag is off. The
        // game-details click below checks the same flag.
        if (!SystemUserCache.getSystemUserCache().mjbSwitch) idIvHomepageDetailHeaderViewDown.setVisibility(View.GONE);
    }

    @SuppressLint("CheckResult")
    private void onClick() {
        //下载按钮点击
        RxView.clicks(idIvHomepageDetailHeaderViewDown)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (detailsBean != null) {
                        download();
                    }
                });
        //跳转游戏详情
        RxView.clicks(appinfoLayout)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // With isAppDetails true, this screen was opened from game details, so it
                    // finishes back to that screen. Otherwise an IntentMainBus carrying the app id
                    // asks the main screen to open it.
                    if (SystemUserCache.getSystemUserCache().mjbSwitch && detailsBean != null) {
                        if (isAppDetails) {
                            finish();
                        } else {
                            TCAgent.onEvent(CommodityDetailsActivity.this, "商品详情", "进游戏详情");
                            EventBus.getDefault().post(new IntentMainBus(String.valueOf(detailsBean.getAppId())));
                        }
                    }

                });

        RxView.clicks(btnSubmit)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (detailsBean != null) {
                        TCAgent.onEvent(CommodityDetailsActivity.this, "商品详情-立即购买", detailsBean.getGameName());
                        // BuyNowActivity gets the listing id, title, game name, the display price
                        // and, when any screenshots exist, the first screenshot's url as its icon.
                        Intent intent = new Intent(mContext, BuyNowActivity.class);
                        intent.putExtra("id", String.valueOf(shopId));
                        if (detailsBean.getGoodsScreenshotsList() != null &&
                                detailsBean.getGoodsScreenshotsList().size() != 0)
                            intent.putExtra("icon", detailsBean.getGoodsScreenshotsList().get(0).getUrl());
                        intent.putExtra("goodsTitle", detailsBean.getTradeTitle());
                        intent.putExtra("goodsName", detailsBean.getGameName());
                        // The price goes through Long.valueOf, so getPrice must hold a parseable
                        // number. The displayed value is in the unit produced by
                        // centToYuanRemoveDecimal.
                        intent.putExtra("goodsPrice", DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(detailsBean.getPrice())));
                        startActivity(intent);
                    }
                });

        RxView.clicks(tvMore)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (detailsBean != null) {
                        // A SearchBus with the game id and name is posted only when this screen
                        // was not opened from game details. The activity finishes in both cases.
                        if (!isAppDetails) {
                            TCAgent.onEvent(CommodityDetailsActivity.this, "商品详情", "更多商品");
                            EventBus.getDefault().post(new SearchBus(detailsBean.getGameId(), detailsBean.getGameName()));
                        }
                        finish();
                    }
                });

        RxView.clicks(expectPriceCount)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (detailsBean != null) {
                        TCAgent.onEvent(this, "商品详情", "降价提醒");

                        // The dialog shows the current price as text and uses the same converted
                        // price as its second argument.
                        BmPriceReminderDialog dialog = BMDialogUtils.getPriceReminderDialog(
                                CommodityDetailsActivity.this, "降价提醒设置"
                                , String.format(getString(R.string.current_price),
                                        DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(detailsBean.getPrice()))),
                                DataFormatUtils.centToYuanRemoveDecimal(detailsBean.getPrice()), (bmDialog, which) -> {
                                    // Only callback code 3 submits, and only when the input box is
                                    // not empty. Any other code just closes the dialog.
                                    if (which == 3) {

                                        if (!TextUtils.isEmpty(bmDialog.getEtInputText())) {
                                            Map<String, Object> map = MD5Util.getPublicParams(CommodityDetailsActivity.this);
                                            map.put("goodsId", CommonUtils.getStringToLong(shopId, 0));
                                            // The typed amount is multiplied by 100 before
                                            // sending. For example, an input of 25 is sent as
                                            // 2500, which matches the cent-to-yuan conversion used
                                            // for display. Non-numeric text gets the fallback 0,
                                            // which becomes 0.
                                            map.put("expectedPrice", CommonUtils.getStringToLong(bmDialog.getEtInputText(), 0) * 100);
                                            mPresenter.expectedPrice(map);
                                        }
                                    }
                                });

                        dialog.show();
                    }
                });

        RxView.clicks(tvExpectNoRemind)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Unlike the other handlers, this one does not check detailsBean, since it
                    // needs only shopId and the presenter. cancelSuccess hides the button when the
                    // request succeeds.
                    TCAgent.onEvent(this, "商品详情", "不再提醒");
                    Map<String, Object> map = MD5Util.getPublicParams(CommodityDetailsActivity.this);
                    map.put("id", CommonUtils.getStringToLong(shopId, 0));
                    mPresenter.cancelPriceRemind(map);
                });

        // The listener receives the tapped image's url and opens ViewBigImageActivity with every
        // screenshot url and the index of the tapped one.
        transactionImgList.setOnClickResultlistener(url -> {
            if (detailsBean == null)
                return;
            ArrayList<PatternEntity> mLists = new ArrayList<PatternEntity>(detailsBean.getGoodsScreenshotsList());
            if (mLists.size() > 0) {
                int size = mLists.size();
                ArrayList<String> lists = new ArrayList<>();
                for (int i = 0; i < mLists.size(); i++) {
                    lists.add(mLists.get(i).getImage_url());
                }
                // Picks the first screenshot whose image url is contained in the tapped url. If
                // none matches, nothing opens.
                for (int i = 0; i < size; i++) {
                    if (url.contains(mLists.get(i).getImage_url())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("selet", 2);
                        // indexOf returns the first equal entry, so duplicate urls always open at
                        // the first copy's position.
                        bundle.putInt("code", lists.indexOf(mLists.get(i).getImage_url()));
                        bundle.putStringArrayList("imageuri", lists);
                        Intent intent = new Intent(CommodityDetailsActivity.this, ViewBigImageActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return;
                    }
                }
            }
        });


        // Related listings route by the current user's role. Listings the user sells open
        // TransactionDetailsActivity with status "2", or "4" plus the order number once they have
        // a clinch time. Listings the user bought open it with status "1". Any other listing opens
        // a new CommodityDetailsActivity.
        homeAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            AtHomeBean datas = homeAdapter.getData().get(position);
            if (datas.getUserId() == SystemUserCache.getSystemUserCache().id) {
                Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
                intent.putExtra("id", String.valueOf(datas.getGoodsId()));
                if (TextUtils.isEmpty(datas.getClinchTime())) {
                    intent.putExtra("status", "2");
                } else {
                    intent.putExtra("orderNo", datas.getOrderNo());
                    intent.putExtra("status", "4");
                }
                intent.putExtra("transactionIn", true);
                startActivity(intent);
            } else if (datas.getBuyUserId() == SystemUserCache.getSystemUserCache().id) {
                Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
                intent.putExtra("id", String.valueOf(datas.getGoodsId()));
                intent.putExtra("orderNo", datas.getOrderNo());
                intent.putExtra("status", "1");
                intent.putExtra("transactionIn", true);
                startActivity(intent);
            } else {
                // Only "id" and "is_clinch" are passed, so the new screen runs the non-system path
                // and its "title" flag is false.
                Intent intent = new Intent(mContext, CommodityDetailsActivity.class);
                intent.putExtra("id", String.valueOf(datas.getGoodsId()));
                intent.putExtra("is_clinch", !TextUtils.isEmpty(datas.getClinchTime()));
                startActivity(intent);
            }
            // The current screen finishes on every branch, so the related listing replaces it
            // instead of stacking on top.
            finish();
        });

        tvRecommend.setOnClickListener(view -> {
            if (mPresenter != null){
                Map<String, Object> map = MD5Util.getPublicParams(this);
                map.put("goodsId",shopId);
                // Toggles the recommendation. With the status not 1, it sends star 5 and
                // recommendType 1; with status 1, it sends star 0 and type 0. getRating then
                // refreshes the state, which updates mRecommendState for the next tap.
                if (mRecommendState != 1) {
                    map.put("star", 5);
                    map.put("recommendType", 1);
                } else {
                    map.put("star", 0);
                    map.put("recommendType", 0);
                }
                mPresenter.requestRating(map);
            }
        });
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.commodity_details, "#000000");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setRightBtnResource(R.drawable.kefu_icon);
        actionBar.getBackBtn().setOnClickListener(view -> {

            finish();
        });

        // The customer-service button opens the shared web view route with the
        // AtConstants.CUSTOMER_SERVICE url.
        actionBar.getRightBtn().setOnClickListener(view -> {
            TCAgent.onEvent(CommodityDetailsActivity.this, "商品详情", "联系客服");

            Bundle bundle = new Bundle();
            bundle.putString("url", AtConstants.CUSTOMER_SERVICE);
            ARouter.getInstance().build("/webModule/WebViewActivity").with(bundle).navigation();
        });

    }


    /**
     * Presenter callback for getShopDetails. It fills the related list and the header, and
     * replaces the loading state with success.
     */
    @Override
    public void showShopDetails(CommodityBean commodityBean) {
        // When BmGlideUtils.checkContext reports true for this activity, the response is dropped
        // and no view is touched.
        if (BmGlideUtils.checkContext(this)) return;
        mLoadSir.showSuccess();
        // A null or empty related list hides the whole "more" block instead of showing an empty
        // list.
        if (commodityBean.getRelGoodsList() != null &&commodityBean.getRelGoodsList().size() != 0 ) {
            homeAdapter.setNewData(commodityBean.getRelGoodsList());
        } else {
            shopMoreLayout.setVisibility(View.GONE);
        }
        // setAppStatus runs before bindData. Both read detailsBean, which is assigned just above.
        if (commodityBean.getGoodsDetails() != null) {
            detailsBean = commodityBean.getGoodsDetails();
            setAppStatus();
            bindData();
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindData() {
        idIvHomepageDetailHeaderViewIcon.setIconImage(detailsBean.getIcon());
        // The server's corner-mark entities are copied field by field into basecommonlib's class
        // of the same name, which setTagImage expects.
        List<com.pellanix.basecommonlib.entity.AppCornerMarkEntity> cornerMarks = new ArrayList<>();
        if (detailsBean.getAppCornerMarks() != null) {
            for (com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity mark : detailsBean.getAppCornerMarks()) {
                com.pellanix.basecommonlib.entity.AppCornerMarkEntity tag = new com.pellanix.basecommonlib.entity.AppCornerMarkEntity();
                tag.setAppId(mark.getAppId());
                tag.setCornerMarkUrl(mark.getCornerMarkUrl());
                tag.setId(mark.getId());
                cornerMarks.add(tag);
            }
        }
        idIvHomepageDetailHeaderViewIcon.setTagImage(cornerMarks);
        idIvHomepageDetailHeaderViewAppName.setText(detailsBean.getGameName());
        // Counts of 10000 or more are shown in whole units of 10000 using integer division. For
        // example, 25300 becomes "2万", and 9999 stays "9999".
        String downnum = detailsBean.getDownloadCount() >= 10000 ?
                detailsBean.getDownloadCount() / 10000 + "万" : detailsBean.getDownloadCount() + "";
        idTvDetailExceptionMsg.setText(Html.fromHtml(String.format(getString(R.string.details_doawload_count),
                downnum, TextUtils.isEmpty(detailsBean.getSizeName()) ? "" : " | " + detailsBean.getSizeName())));
        // An empty clinch time means the listing is still for sale. That branch shows the asking
        // price, the shelving time and a price-reminder entry. Otherwise the buy button is
        // disabled and greyed, and the sold amount and clinch time are shown.
        if (TextUtils.isEmpty(detailsBean.getClinchTime())) {
            expectPriceCount.setVisibility(View.VISIBLE);
            sellPrice.setText(Html.fromHtml(String.format(getString(R.string.price_big),
                    DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(detailsBean.getPrice())))));
            shopStatus.setText("信息已审核");
            online.setText(Html.fromHtml(String.format(
                    getString(R.string.common_detail),
                    getString(R.string.shangjia) + "  :  " , detailsBean.getShelvesTime())));
            btnSubmit.setText(getString(R.string.to_buy) + " (" +
                    DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(detailsBean.getPrice())) + "八门币)");
        }else {
            btnSubmit.setEnabled(false);
            btnSubmit.setText("已出售");
            shopStatus.setText("已出售");
            expectPriceCount.setVisibility(View.GONE);
            btnSubmit.setTextColor(ContextCompat.getColor(this,R.color.color_505050));
            btnSubmit.setBackgroundColor(Color.parseColor("#99f2f2f2"));
            online.setText(Html.fromHtml(String.format(
                    getString(R.string.common_detail),
                    getString(R.string.chengjiao) +"  :  " , detailsBean.getClinchTime())));
            sellPrice.setText(Html.fromHtml(String.format(getString(R.string.price_big),
                    DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(detailsBean.getAmount())))));
        }
        // A missing child name falls back to a fixed placeholder, so this row is never hidden.
        minNumber.setText(Html.fromHtml(String.format(
                getString(R.string.common_detail),
                getString(R.string.xiaohao) +"  :  " , TextUtils.isEmpty(detailsBean.getChildName()) ? "小号*" : detailsBean.getChildName())));
        if (TextUtils.isEmpty(detailsBean.getGameServiceInfo())) {
            service.setVisibility(View.GONE);
        } else {
            service.setText(Html.fromHtml(String.format(
                    getString(R.string.common_detail),
                    getString(R.string.qufu) + "  :  " , detailsBean.getGameServiceInfo())));
        }
        // Shows the child account's age in days and its total recharge, converted with the same
        // cent-to-yuan helper as the prices.
        playDay.setText(Html.fromHtml(String.format(getString(R.string.details_color_main_color),
                String.valueOf(detailsBean.getChildUserCreateDays()), DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(detailsBean.getTotalRecharge())))));
        shopTitle.setText(detailsBean.getTradeTitle());
        if (TextUtils.isEmpty(detailsBean.getProductDesc())) {
            shopContent.setVisibility(View.GONE);
        } else {
            shopContent.setText(detailsBean.getProductDesc());
        }
        shopRelation.setText(detailsBean.getGameName() + " 的相关商品");
        // The shopTwopwd row and its hint appear only when getGameInfo has text. The text itself
        // is not set here.
        if (TextUtils.isEmpty(detailsBean.getGameInfo())) {
            shopTwopwd.setVisibility(View.GONE);
            twopwdHint.setVisibility(View.GONE);
        } else {
            shopTwopwd.setVisibility(View.VISIBLE);
            twopwdHint.setVisibility(View.VISIBLE);
        }
        // A null screenshot list still resets the grid with an empty list, so images from an
        // earlier bind do not remain.
        if (detailsBean.getGoodsScreenshotsList() != null) {
            transactionImgList.setImages(CommodityDetailsActivity.this,new ArrayList<PatternEntity>(detailsBean.getGoodsScreenshotsList()));
        } else {
            transactionImgList.setImages(CommodityDetailsActivity.this,new ArrayList<PatternEntity>());
        }
        // The cancel-reminder button appears only when getMarkDown equals AtConstants.COMMON_ONE.
        if (detailsBean.getMarkDown() == AtConstants.COMMON_ONE) {
            tvExpectNoRemind.setVisibility(View.VISIBLE);
        } else {
            tvExpectNoRemind.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one tag to the grid in the form "label(count)", for example "fast(3)". An empty label
     * adds nothing.
     */
    private void addChildScoreView(GridLayout gridLayout, final String s, int count) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        TextView child = (TextView) getLayoutInflater().inflate(R.layout.layout_item_goods_score_tag, null);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // A column weight of 1 makes tags in a row share the width equally. They are capped at
        // 104dp and two lines, with an ellipsis at the end.
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        child.setLayoutParams(params);
        child.setMaxWidth(DisplayUtils.dp2px(this, 104));
        child.setMaxLines(2);
        child.setEllipsize(TextUtils.TruncateAt.END);
        child.setText(s + "(" + count + ")");
        gridLayout.addView(child);
    }

    /**
     * Result of requestRating. Status 1 triggers a fresh recommend-state fetch, so the count and
     * icon come from the server instead of being guessed locally.
     */
    @Override
    public void getRating(AtMessage bean) {
        if (BmGlideUtils.checkContext(this))
            return;
        if (bean != null){
            if (bean.getStatus() == 1){
                httpRecommendState();
            }else {
                BMToast.showSingleToast(this,bean.getMsg());
            }
        }else {
            BMToast.showSingleToast(this,"连接出错，请稍后重试");
        }

    }

    @Override
    public void getRecommendState(GoodsRecommendBean bean) {
        // A null result leaves the previous count, text and mRecommendState unchanged.
        if (bean != null)
            setRecommendNum(bean.getRecommendDesc(),bean.getRecommendCount(),bean.getRecommendStatus());
    }

    @Override
    public void goodsStatus(TradingCommodityInfo info) {
        // Only status "4" counts as sold. The details fetch starts only after this answer, so
        // getShopDetails receives the updated isClinch.
        isClinch = TextUtils.equals("4",info.getStatus());
        http();
    }

    @Override
    public void cancelSuccess() {
        tvExpectNoRemind.setVisibility(View.GONE);
        BMToast.show(this,"设置成功~");
    }

    /**
     * Stores the status for the toggle and updates the count text, the button label and the on/off
     * icon.
     */
    private void setRecommendNum(String desc, int recommendCount, int recommendState) {
        // Returns without storing the status if the views are not bound yet.
        if (tvRecommend == null || recommendNum == null) return;
        mRecommendState = recommendState;
        // A count of 0 shows the not-recommended string instead of a formatted "0".
        if (recommendCount != 0){
            recommendNum.setText(Html.fromHtml(String.format(getString(R.string.recommend_num_hint),String.valueOf(recommendCount))));
        }else {
            recommendNum.setText(getString(R.string.goods_not_recommended));
        }
        if (!TextUtils.isEmpty(desc)){
            tvRecommend.setText(desc);
        }else {
            tvRecommend.setText("0人推荐");
        }

        if (mRecommendState == 1)
            tvRecommend.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recommend_on_big, 0, 0);
        else
            tvRecommend.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_recommend_off_big, 0, 0);

    }

    /**
     * The presenter's onDestroy runs before the EventBus unregister and the base class teardown.
     */
    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            ((CommodityPersenter) mPresenter).onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * 点击下载
     */
    private void download() {
        TCAgent.onEvent(this, "商品详情", "下载");
        // The native path needs a non-null AppInfo, which getAppInfo builds only when both the
        // package name and the download url are present. Otherwise, a non-empty H5 download url
        // opens a web page instead.
        if (!ObjectUtils.isEmpty(getAppInfo())) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AppInfo appInfo = getAppInfo();
                // Status 2 is what setAppStatus assigns when the package is installed. If that
                // status remains but the app is gone, the status is reset to 0 and a sticky
                // NotifyExceptionEvent is posted instead of starting a download.
                if (appInfo.getAppstatus() == 2 && !AppUtil.isInstalled(mContext, appInfo.getApppackagename())) {
                    BMToast.show(mContext, "发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                } else {
                    BuildAppInfoBiz.startDownload(mContext, appInfo, idIvHomepageDetailHeaderViewDown, null);
                }
            } else {
                // Without storage permission, an app-settings prompt with request code 125 is
                // shown. No download starts on this tap.
                new AppSettingsDialog.Builder(this).setTitle(getString(R.string.permission_requirements))
                        .setRationale(getString(R.string.permission_requirements_hint))
                        .setPositiveButton(mContext.getString(R.string.setting))
                        .setNegativeButton(mContext.getString(R.string.no))
                        .setRequestCode(125).build().show();
            }

        } else if (!ObjectUtils.isEmpty(detailsBean)
                && !ObjectUtils.isEmpty(detailsBean.getAppPackageH5())
                && !TextUtils.isEmpty(detailsBean.getAppPackageH5().getDownloadUrl())) {
            // The H5 url gets the platform parameters appended. A PlayingEvent with the app id is
            // then posted.
            Bundle bundle = new Bundle();
            bundle.putString("url", setParameterSplicing(this, detailsBean.getAppPackageH5().getDownloadUrl()));
            ARouter.getInstance().build("/webModule/WebViewActivity").with(bundle).navigation();
            EventBus.getDefault().post(new PlayingEvent(detailsBean.getAppId()));
        }
    }

    /**
     * 构建AppInfo实体bean数据
     */
    private AppInfo getAppInfo() {
        // Returns null when the listing lacks a package name or a download url. Callers treat null
        // as "no native download".
        if (ObjectUtils.isNotEmpty(detailsBean)) {
            if (!TextUtils.isEmpty(detailsBean.getPackageName()) &&
                    !TextUtils.isEmpty(detailsBean.getDownloadUrl())) {
                // The progress, the empty field and "0" are fixed start values. The listing
                // supplies the url, name, icon, app id, package and version code.
                return BuildAppInfoBiz.initAppInfo(0L,
                        detailsBean.getDownloadUrl(),
                        detailsBean.getGameName(),
                        detailsBean.getIcon(),
                        detailsBean.getAppId(),
                        detailsBean.getPackageName(),
                        detailsBean.getVersionCode(),
                        "",
                        "0");
            }
        }
        return null;
    }

    @Override
    public int updateProgress(Object o) {
        AppInfo mAppInfo = (AppInfo) o;
        // Progress events for other apps fall through to the base class without touching this
        // screen's button.
        if (detailsBean != null && mAppInfo.getAppid() == detailsBean.getAppId()) {
            updateDownloadStatus(mAppInfo);
        }
        return super.updateProgress(o);
    }

    /**
     * 更新下载按钮的状态和进度
     */
    public void updateDownloadStatus(AppInfo mAppInfo) {
        idIvHomepageDetailHeaderViewDown.updateProgress(mAppInfo.getProgress());
        idIvHomepageDetailHeaderViewDown.updateStatus(mAppInfo);
    }

    /**
     * 设置当前游戏按钮状态
     */
    private void setAppStatus() {
        // Gives the button its starting look. An installed package is marked status 2. An H5-only
        // listing gets an AppInfo carrying only status 4. A listing with neither leaves the button
        // unchanged.
        AppInfo appInfo = getAppInfo();
        if (!ObjectUtils.isEmpty(appInfo)) {
            if (AppUtil.isInstalled(this, appInfo.getApppackagename())) {
                appInfo.setAppstatus(2);
            }
            idIvHomepageDetailHeaderViewDown.updateStatus(appInfo);
            idIvHomepageDetailHeaderViewDown.updateProgress(appInfo.getProgress());
        } else if (!ObjectUtils.isEmpty(detailsBean)
                && !ObjectUtils.isEmpty(detailsBean.getAppPackageH5())
                && !TextUtils.isEmpty(detailsBean.getAppPackageH5().getDownloadUrl())) {
            AppInfo info = new AppInfo();
            info.setAppstatus(4);
            idIvHomepageDetailHeaderViewDown.updateStatus(info);
        }
    }

    /**
     * Any ActivityCloseBus on the bus closes this screen.
     */
    @Subscribe
    public void EventBusCloseActivity(ActivityCloseBus event) {
        finish();
    }

    /**
     * Appends query parameters to url, starting with "&" when it already contains "?" and with "?"
     * otherwise. For example, "page" becomes
     * "page?platformId=1&productId=4&statisticsNo=…&terminal=android". An empty or null url is
     * returned unchanged.
     */
    public static String setParameterSplicing(Context mContext, String url){
        if (!TextUtils.isEmpty(url)){
            StringBuilder sb = new StringBuilder(url);
            if(url.contains("?")){
                sb.append("&platformId=");
            }else{
                sb.append("?platformId=");
            }
           setParamsSplicing(mContext,sb);

            return sb.toString();
        }else {
            return url;
        }

    }

    /**
     * The platform and product values are fixed at 1 and 4. statisticsNo comes from
     * CheckVersionUtil.getTjId.
     */
    private static void setParamsSplicing(Context context ,StringBuilder sb) {
        sb.append(1);
        sb.append("&productId=");
        sb.append(4);
        sb.append("&statisticsNo=");
        sb.append(CheckVersionUtil.getTjId(context));
        sb.append("&terminal=");
        sb.append("android");
        // The token, access id and user id go only to the app's own servers.
        if (!JumpRouter.isAppHost(sb.toString())) {
            return;
        }
        sb.append("&AccessToken=");
        // BmConstants.ACCESSTOKEN is used when non-empty. Otherwise the cached user token is used,
        // or "" when that is null, so the text "null" is never appended.
        String token = TextUtils.isEmpty(BmConstants.ACCESSTOKEN) ?
                (SystemUserCache.getSystemUserCache().token == null ? "" : SystemUserCache.getSystemUserCache().token) : BmConstants.ACCESSTOKEN;
        sb.append(token);
        sb.append("&AccessId=");
        sb.append(Provider.getProperty("ACCESS_ID"));
        sb.append("&userId=");
        sb.append(SystemUserCache.getSystemUserCache().id);
    }

    /**
     * Runs after initView on first launch and on every return to the foreground. Each time it
     * shows the loading state and reloads the details and the recommend state, so the page
     * reflects changes made on other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mLoadSir != null) mLoadSir.showCallback(LoadingCallback.class);
        if (isSystem) {
            if (!TextUtils.isEmpty(shopId)) {
                Map<String, Object> map = MD5Util.getPublicParams(CommodityDetailsActivity.this);
                map.put("id", shopId);
                mPresenter.goodsStatus(map);
            }
        } else {
            http();
        }
        // The recommend state is fetched on every resume, separately from the details, whichever
        // path was taken above.
        httpRecommendState();
    }

    @Override
    public String getClassName() {
        // Returns the localized screen title string.
        return getString(R.string.commodity_details);
    }
}
