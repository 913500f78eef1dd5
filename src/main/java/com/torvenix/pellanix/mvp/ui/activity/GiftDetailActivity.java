/*
 * Shows one gift bag's details, fetched through the presenter with the appId and giftBagId read
 * from the intent, and lets a logged-in user claim it. A fetch runs on every onResume, on a retry
 * tap on the load overlay, after a login event and after a rebate claim succeeds. giftDetails
 * stores the bag's type and form, then setGiftData and setTypetGiftData decide which sections,
 * counts, button state and code row or record list appear. A receive tap goes through receiveGift,
 * which may prompt an install, request a code, open a rebate web page or claim through the
 * presenter. The claim results come back through getGiftCdk or receiveGift, which disable the
 * button and post a sticky ReceiveGiftEvent.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent;
import com.torvenix.pellanix.data.eventbus.UpdateDownloadEvent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.GiftDetailContract;
import com.torvenix.pellanix.mvp.presenter.GiftDetailPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.GiftDetailsAccountAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.GiftDetailsTrumpetAdapter;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.RomUtil;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 礼包详情
 */

public class GiftDetailActivity extends SyvimexActivity implements GiftDetailContract.View {
    /**
     * Set to the bare number in setGiftData, but to the left_num format after a code is claimed in
     * getGiftCdk.
     */
    @BindView(R.id.item_gift_count)
    TextView tvGiftCount;
    /**
     * Its background, text, colour and clickability are rewritten by setGiftData, setTypetGiftData
     * and both claim callbacks; the newest response decides its state.
     */
    @BindView(R.id.item_btn_gift_receive)
    Button btnReceive;
    @BindView(R.id.tv_app_gift_code)
    TextView tvCode;
    @BindView(R.id.tv_gift_desc_more)
    TextView tvGiftDescMore;
    @BindView(R.id.tv_gift_validate)
    TextView tvGiftValidate;
    /**
     * The action bar id is taken from a different library's R class than the other views.
     */
    @BindView(com.kwad.sdk.R.id.action_bar)
    SyvimexActionBar mActionBar;
    @BindView(R.id.tv_gift_must_see)
    TextView tvGiftMustSee;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * LoadSir wraps this layout, so the loading, error and timeout views cover it until
     * giftDetails calls showSuccess.
     */
    @BindView(R.id.linear_gift_details)
    LinearLayout giftDetails;
    @BindView(R.id.txt_introduce)
    TextView tvIntroduce;
    @BindView(R.id.linear_ordinary_gift)
    LinearLayout linearOrdinaryGift;
    @BindView(R.id.tv_app_gift_copy)
    TextView appGiftCopy;
    @BindView(R.id.linear_requirement)
    LinearLayout linearRequirement;
    @BindView(R.id.title_desc)
    TextView titleDesc;
    @BindView(R.id.title_count)
    TextView titleCount;
    @BindView(R.id.title_introduce)
    TextView titleIntroduce;
    @BindView(R.id.title_validate)
    TextView titleValidate;

    /**
     * Created in initView; it answers through giftDetails, getGiftCdk, receiveGift and fail.
     */
    private GiftDetailContract.Presenter presenter;
    /**
     * Parsed from string extras in initView, and sent with every details and claim request.
     */
    private int appId; //游戏ID
    private int giftBagId; //礼包ID
    /**
     * Besides the form shown on screen, 1 or 6 makes a receive tap ask for a code, and 1 alone
     * allows the install prompt.
     */
    private int bagForm; //1:普通礼包   其他:小号喇叭礼包
    private AppPackageEntity appPackage; //游戏包信息
    private ClipboardManager cm;
    /**
     * Read from the response's gift bag; types 1 and 3 hide the count, 3 is driven by the
     * application state, and only 1 or 2 can claim through presenter.receiveGift.
     */
    private int mType; //礼包类型
    /**
     * Reset from remainNum on each load and lowered by one locally after a code is claimed.
     */
    private int amount; // 剩余数量
    private AppEntity app;
    /**
     * Filled from the details response or a successful code claim; while it is empty, a copy tap
     * does nothing.
     */
    private String cdk;
    private LoadService loadService;
    private boolean mH5GameFlag;//H5游戏
    private GiftDetailsAccountAdapter accountAdapter;
    private GiftDetailsTrumpetAdapter mAdapter;
    /**
     * mType only becomes 3 in the same step that sets this field, so the type-3 branch of
     * receiveGift always finds it filled.
     */
    private GiftDetailsBean giftDetailsEntity;


    /**
     * Does setup only: extras, load overlay and throttled click handlers. The first fetch comes
     * from onResume, which runs after this.
     */
    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        // Matched by unregister in onDestroy; onEvent(LoginComplete) needs it.
        EventBus.getDefault().register(this);
        presenter = new GiftDetailPresenter(this, this);
        mActionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.getBackBtn().setOnClickListener(v -> finish());
        // Either extra may be absent; receiveGift then skips the install prompt and goes straight
        // to the request.
        app = (AppEntity) getIntent().getSerializableExtra("app");
        appPackage = (AppPackageEntity) getIntent().getSerializableExtra("appPackage");
        mH5GameFlag = getIntent().getBooleanExtra("mH5GameFlag", false);
        mActionBar.setMiddleTitle(getString(R.string.gift_detail), com.torvenix.braroria.R.color.black_000000);

        // A missing or non-numeric extra throws NumberFormatException, and then both ids drop to
        // 0, even one that parsed.
        try {
            appId = Integer.parseInt(getIntent().getStringExtra("appId"));
            giftBagId = Integer.parseInt(getIntent().getStringExtra("giftBagId"));
        } catch (NumberFormatException e) {
            appId = 0;
            giftBagId = 0;
            e.printStackTrace();
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Must come before the next line, which uses the loadService this call assigns.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        // throttleFirst keeps the first tap and drops others within one second.
        RxView.clicks(appGiftCopy)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                    // The clipboard gets the trimmed text of tvCode, while the dialog shows the
                    // cdk field; both come from the same value in giftDetails and getGiftCdk.
                    if (!TextUtils.isEmpty(cdk)) {
                        //普通礼包复制礼包码到粘贴板
                        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("text", tvCode.getText().toString().trim()));
                        BMDialogUtils.getDialogOneBtn(this, getString(R.string.gift_code_copy_success), cdk, getString(R.string.confirm), null).show();
                    }
                });
        // Taps within two seconds of one that passed are dropped; a logged-out user's tap does
        // nothing here, and logging in later triggers a refetch through onEvent.
        RxView.clicks(btnReceive)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                    if (SystemUserCache.getSystemUserCache().loginStatus) {
                        receiveGift();
                    }
                });
    }


    /**
     * Refetching on each resume updates the button after coming back from the rebate page, a
     * download or a login.
     */
    @Override
    protected void onResume() {
        super.onResume();
        request();
    }

    @Override
    public String getClassName() {
        return getString(R.string.gift_detail);
    }


    /**
     * Tapping the error or timeout view shows loading again and refetches; the result arrives in
     * giftDetails.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(giftDetails, v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }

    /**
     * Adds both ids to the common parameters; the reply arrives in giftDetails or fail.
     */
    private void request() {
        Map<String, Object> publicParams = MD5Util.getPublicParams(this);
        publicParams.put("appId", appId);
        publicParams.put("giftBagId", giftBagId);
        presenter.giftDetails(publicParams);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a completed login refetches, so the receive state matches the new user.
     */
    @Subscribe
    public void onEvent(LoginComplete loginComplete) {
        if (loginComplete.complete) {
            request();
        }
    }

    @Override
    public void rechargeBagList(List<RechargeGiftListBean> giftList) {

    }


    @Override
    public void getAppGiftList(GameGiftEntity dto) {

    }

    /**
     * Status 1 is the only success path; any other status or a null result shows the server
     * message or a network error and leaves the button as it was.
     */
    @Override
    public void getGiftCdk(AppGiftCdk cdk) {
        dismissProgressDialog();
        if (cdk != null && cdk.getStatus() == 1) {
            // The parameter shadows the field, hence this.cdk.
            this.cdk = cdk.getCdk();
            linearOrdinaryGift.setVisibility(View.VISIBLE);
            tvCode.setText(cdk.getCdk());
            btnReceive.setBackgroundResource(R.drawable.shape_bg_gift_received);
            btnReceive.setText(getString(R.string.received_gift));
            btnReceive.setClickable(false);
            // With amount 5 the label shows 4; with amount 0 the field becomes -1 but Math.max
            // shows 0.
            amount -= 1;
            tvGiftCount.setText(String.format(getString(R.string.left_num), Math.max(amount, 0)));
            //粘性事件
            ReceiveGiftEvent event = new ReceiveGiftEvent(1);
            event.setReceived(true);
            // Sticky, so a subscriber that registers after this post still receives the event with
            // type 1 and received set.
            EventBus.getDefault().postSticky(event);
            // An empty code gives the receive_success toast; a code gives received_gift.
            if (TextUtils.isEmpty(cdk.getCdk())) {
                BMToast.show(this, getString(R.string.receive_success));
            } else {
                BMToast.show(this, getString(R.string.received_gift));
            }
        } else {
            if (cdk != null && !TextUtils.isEmpty(cdk.getMsg())) {
                BMToast.show(this, cdk.getMsg());
            } else {
                BMToast.show(this, com.torvenix.basecommonres.R.string.network_err);
            }
        }
    }

    /**
     * For a non-empty result, it disables the button, refetches details and posts a sticky
     * ReceiveGiftEvent of type 2. An empty result only closes the progress dialog, with no toast.
     */
    @Override
    public void receiveGift(RechargeGiftDetailsEntity dto) {
        dismissProgressDialog();
        if (!ObjectUtils.isEmpty(dto)) {
            btnReceive.setBackgroundResource(R.drawable.shape_bg_gift_received);
            btnReceive.setText(getString(R.string.received_gift));
            btnReceive.setClickable(false);
            // 重新刷新一下数据
            request();
            //粘性事件
            ReceiveGiftEvent event = new ReceiveGiftEvent(2);//领取返利
            event.setReceived(true);
            EventBus.getDefault().postSticky(event);
        }
    }

    /**
     * A new adapter replaces the current one each call; des is the gift bag's remark, passed to
     * the adapter.
     */
    private void setTrumpetAdapter(String des, List<GiftDetailsBean.ChildUserCdkListBean> childUserCdkList) {
        mAdapter = new GiftDetailsTrumpetAdapter(null, this, des);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setList(childUserCdkList);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter gets the current mType and the bag's appId, and lists the application records.
     */
    private void setAccountAdapter(GiftDetailsBean giftDetailsBean) {
        accountAdapter = new GiftDetailsAccountAdapter(null, mType, giftDetailsBean.getGiftBag().getAppId());
        recyclerView.setAdapter(accountAdapter);
        accountAdapter.setList(giftDetailsBean.getApplicationRecordList());
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Only closes the progress dialog and toasts a non-empty message; the load overlay is left in
     * its current state.
     */
    @Override
    public void fail(String msg) {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            BMToast.showSingleToast(this, msg);
        }
    }

    /**
     * Success needs both the response and its gift bag. mType and bagForm are stored before
     * setGiftData, because setTypetGiftData and later receiveGift read them.
     */
    @Override
    public void giftDetails(GiftDetailsBean dto) {
        if (!ObjectUtils.isEmpty(dto) && !ObjectUtils.isEmpty(dto.getGiftBag())) {
            this.giftDetailsEntity = dto;
            mType = dto.getGiftBag().getType();
            bagForm = dto.getGiftBag().getBagForm();
            loadService.showSuccess();
            setGiftData(dto);
        } else {
            // Without a network the timeout view is shown; otherwise the error view. Both retry
            // through onLoadOnClick.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }

    /**
     * 设置礼包详情 如下逻辑会影响到 领取按钮 的显示
     * 如果 !ObjectUtils.isEmpty(dto.getGiftBag())  成立，会根据礼包类型设置领取按钮（在 setTypetGiftData 方法中实现）
     *
     * @param dto
     */
    private void setGiftData(GiftDetailsBean dto) {
        //======================须知开始===================
        if (!TextUtils.isEmpty(dto.getRequireStr())) {
            // The notice, intro, claim note and validity sections each show or hide their title
            // along with their text, depending on whether the string is empty.
            linearRequirement.setVisibility(View.VISIBLE);
            tvGiftMustSee.setVisibility(View.VISIBLE);
            tvGiftMustSee.setText(dto.getRequireStr());
        } else {
            linearRequirement.setVisibility(View.GONE);
            tvGiftMustSee.setVisibility(View.GONE);
        }
        //======================须知结束===================

        //======================礼包简介开始===================
        if (!ObjectUtils.isEmpty(dto.getGiftBag())) {
            GiftDetailsBean.GiftBagBean giftBag = dto.getGiftBag();
            if (!TextUtils.isEmpty(giftBag.getIntroduction())) {
                titleDesc.setVisibility(View.VISIBLE);
                tvGiftDescMore.setVisibility(View.VISIBLE);
                tvGiftDescMore.setText(giftBag.getIntroduction());
            } else {
                titleDesc.setVisibility(View.GONE);
                tvGiftDescMore.setVisibility(View.GONE);
            }

            //======================简介结束===================

            //======================领取说明开始===================
            if (!TextUtils.isEmpty(giftBag.getRemark())) {
                titleIntroduce.setVisibility(View.VISIBLE);
                tvIntroduce.setVisibility(View.VISIBLE);
                tvIntroduce.setText(giftBag.getRemark());
            } else {
                titleIntroduce.setVisibility(View.GONE);
                tvIntroduce.setVisibility(View.GONE);
            }
            //======================领取说明结束===================
            amount = giftBag.getRemainNum();

            // For types other than 1 and 3, the count is shown and the stock gates the button. For
            // example, type 2 with remainNum 0 gets the no-stock button, and setTypetGiftData is
            // skipped.
            if (1 != mType && 3 != mType) { //显示剩余数量的礼包类型

                titleCount.setVisibility(View.VISIBLE);
                tvGiftCount.setVisibility(View.VISIBLE);
                tvGiftCount.setText(String.valueOf(amount));

                if (amount > 0) { //剩余数量大于0
                    setTypetGiftData(dto);
                } else { //剩余数量小于等于0
                    // Grey text is set only here; setTypetGiftData sets white, so a later load
                    // with stock restores it.
                    btnReceive.setClickable(false);
                    btnReceive.setBackgroundResource(R.drawable.no_stock_gift_bg);
                    btnReceive.setText(getString(R.string.no_stock_gift));
                    btnReceive.setTextColor(getResources().getColor(com.torvenix.braroria.R.color.color_C4C4C4));
                }
            } else { //不显示剩余数量的礼包类型
                //需要刷新按钮状态 和领取按钮点击效果
                setTypetGiftData(dto);
                // Types 1 and 3 always go through setTypetGiftData, whatever the stock.
                titleCount.setVisibility(View.GONE);
                tvGiftCount.setVisibility(View.GONE);
            }

            // Form 1 shows the code row and hides the list only when the response carries a code;
            // with no code, neither view is touched. Other forms build the list only when it is
            // non-empty.
            if (1 == bagForm) { // 普通礼包
                if (!TextUtils.isEmpty(dto.getCdk())) { //有礼包码时
                    cdk = dto.getCdk();
                    tvCode.setText(dto.getCdk());
                    linearOrdinaryGift.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else { //小号喇叭礼包
                if (!ObjectUtils.isEmpty(dto.getChildUserCdkList()) && dto.getChildUserCdkList().size() > 0) {
                    setTrumpetAdapter(ObjectUtils.isEmpty(dto.getGiftBag()) ? "" : dto.getGiftBag().getRemark(), dto.getChildUserCdkList());
                    linearOrdinaryGift.setVisibility(View.GONE);
                }
            }
        }
        //======================有效期开始===================
        if (!TextUtils.isEmpty(dto.getValidityStr())) {
            // Handled outside the gift-bag check, so it runs for every response passed in.
            titleValidate.setVisibility(View.VISIBLE);
            tvGiftValidate.setVisibility(View.VISIBLE);
            tvGiftValidate.setText(dto.getValidityStr());
        } else {
            titleValidate.setVisibility(View.GONE);
            tvGiftValidate.setVisibility(View.GONE);
        }
        //======================有效期结束===================
    }

    /* 领取礼包 */
    public void receiveGift() {
        // The prompt appears only for a non-H5 game, form 1, both extras present, and a package
        // that is not installed. Only a callback value of 3 acts: if initAppInfo reports state 2
        // it toasts and stays; otherwise it posts UpdateDownloadEvent and closes the screen.
        if (!mH5GameFlag && 1 == bagForm && appPackage != null && app != null && !RomUtil.isAppInstalled(this, appPackage.getPackageName())) {
            BMDialogUtils.getDialogTwoBtn(this, getString(R.string.gift_message), getString(com.torvenix.forum.R.string.cancel), getString(R.string.fine), (dialog1, which) -> {
                if (which == 3) {
                    if (BuildAppInfoBiz.initAppInfo(0, appPackage.getDownloadUrl(), app.getName(), app.getIcon(), appId, appPackage.getPackageName(), appPackage.getVersionCode(), "", "0").getState() == 2) {
                        BMToast.show(GiftDetailActivity.this, getString(R.string.downloadhint));
                        return;
                    }
                    EventBus.getDefault().post(new UpdateDownloadEvent());
                    finish();
                }
            }).show();
        } else {
            // Uses the basecommonlib MD5Util, not the one used in request().
            Map<String, Object> publicParams = com.pellanix.basecommonlib.utils.MD5Util.getPublicParams(this);
            publicParams.put("appId", appId);
            publicParams.put("giftBagId", giftBagId);
            // Forms 1 and 6 ask for a code, answered in getGiftCdk; every other form takes the
            // rebate branch below.
            if (1 == bagForm || 6 == bagForm) { //领取的是礼包码
                showProgressDialog(getString(com.torvenix.forum.R.string.requesting));
                presenter.getGiftCdk(publicParams);
            } else {//现在领取的是返利
                // Type 3 does not call the presenter: state 1 opens the rebate web page, state 2
                // toasts, and any other state does nothing.
                if (3 == mType) {
                    if (giftDetailsEntity.getApplicationAvailableState() == 1) {//可以领取
                        PageJumpUtil.applyRebateWebview(this, 1, giftDetailsEntity.getGiftBag().getId(), giftDetailsEntity.getGiftBag().getAppId());
                    } else if (giftDetailsEntity.getApplicationAvailableState() == 2) {//不能领取
                        BMToast.show(this, getString(R.string.no_receive_qualifications));
                    }
                } else {
                    // Types 1 and 2 claim through the presenter, answered in receiveGift; any
                    // other type only toasts.
                    if (1 == mType || 2 == mType) {
                        showProgressDialog(getString(com.torvenix.forum.R.string.requesting));
                        presenter.receiveGift(publicParams);
                    } else {
                        BMToast.show(this, getString(R.string.no_receive_qualifications));
                    }
                }
            }
        }
    }

    /**
     * 设置礼包按钮显示
     * 类型3按申请状态设置，其余类型按领取状态设置
     * 注：application_available_state  申请状态(1:可以申请 2:申请已结束 3:已领取
     *
     * @param dto
     */
    public void setTypetGiftData(GiftDetailsBean dto) {
        // Type 3 sets the look from the application state and hides the code row, but does not
        // change clickability, so taps still reach receiveGift, which checks the state again.
        if (3 == mType) {
            if (dto.getApplicationAvailableState() == 1) {//可以领取
                btnReceive.setBackgroundResource(R.drawable.gift_shape_new_bg);
                btnReceive.setText(getString(R.string.receive_gift_kefu));
            } else if (dto.getApplicationAvailableState() == 3) {
                btnReceive.setBackgroundResource(R.drawable.new_bg_gift_received);
                btnReceive.setText(getString(R.string.received_gift_kefu));
            } else {//不能领取
                btnReceive.setBackgroundResource(R.drawable.new_bg_gift_received);
                btnReceive.setText(getString(R.string.receive_gift_kefu));
            }
            linearOrdinaryGift.setVisibility(View.GONE);
            if (dto.getApplicationRecordList() != null && dto.getApplicationRecordList().size() > 0) {
                setAccountAdapter(dto);
            }
        } else {
            // Receive state 1 enables the button and 3 disables it; any other state changes only
            // the look and keeps the earlier clickability.
            if (dto.getReceiveState() == 1) { //未领取
                btnReceive.setClickable(true);
                btnReceive.setBackgroundResource(R.drawable.gift_shape_receive_bg);
                btnReceive.setText(getString(R.string.detail_receive_gift));
            } else if (dto.getReceiveState() == 3) {
                btnReceive.setBackgroundResource(R.drawable.new_bg_gift_received);
                btnReceive.setClickable(false);
                btnReceive.setText(getString(R.string.received_gift));
            } else {
                btnReceive.setBackgroundResource(R.drawable.new_bg_gift_received);
                btnReceive.setText(getString(R.string.receive_gift));
            }
        }
        // Every branch above ends with white text, which overrides the grey that the no-stock
        // branch sets.
        btnReceive.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
    }

    /**
     * This layout must contain every id bound by the binder, or binding fails.
     */
    @Override
    public int layoutId() {
        return R.layout.activity_gift_detail;
    }
}
