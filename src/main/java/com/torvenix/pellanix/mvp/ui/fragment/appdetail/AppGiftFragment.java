/*
 * Shows an app's gift bags in a list and lets the user claim codes for them. Arguments from
 * getInstance are read in onViewCreated, which builds the presenter and adapter, shows a loading
 * page and asks the presenter for the list. The presenter answers through the
 * GiftDetailContract.View callbacks, chiefly getAppGiftList and getGiftCdk. Tapping a row opens
 * that gift's detail screen, while tapping its claim button either offers to install the app first
 * or requests a code for that row. A sticky event posted elsewhere marks a successful claim, so
 * the list reloads on the next resume.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftBagRedDotEntity;
import com.torvenix.pellanix.data.appdetails.GiftBagVoListEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.data.eventbus.GiftCountEvent;
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.GiftDetailContract;
import com.torvenix.pellanix.mvp.presenter.GiftDetailPresenter;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppGiftAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.util.RomUtil;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.fennonor.utils.MODInstalledAppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppGiftFragment extends SyvimexFragment implements OnItemChildClickListener, OnItemClickListener, GiftDetailContract.View {
    /**
     * 礼包类型 1为普通礼包，2为独家兑换礼包，3为无码礼包
     */
    public static final int TYPE_ORDINARY_GIFT = 1;
    public static final int TYPE_EXCLUSIVE_GIFT = 2;
    public static final int TYPE_NO_CODE_GIFT = 3;
    private AppEntity app;
    @BindView(R.id.gift_recycler_view)
    RecyclerView mRecyclerView;
    private AppGiftAdapter mAdapter;
    /**
     * 应用礼包列表，待领取
     */
    private List<GiftBagVoListEntity> appGiftContentList;

    private AppInfo info;
    private AppPackageEntity appPackage;
    /**
     * Index of the row whose code request is in flight. getGiftCdk writes its result back into
     * this row, so it must be set before presenter.getGiftCdk is called.
     */
    public int giftPosition;
    private GiftDetailContract.Presenter presenter;
    int giftCount = 0;
    private boolean mH5GameFlag;
    /**
     * Set by onEvent when a claim succeeds. onResume consumes it, reloading the list once and then
     * clearing it.
     */
    private boolean successfulClaim;

    @Override
    public int layoutId() {
        return R.layout.fragment_appdetail_gift;
    }

    /**
     * Packs the app, package and H5 flag into the fragment arguments. onViewCreated reads them
     * back under the same keys and expects all of them to be present.
     */
    public static AppGiftFragment getInstance(AppEntity app, AppPackageEntity appPackage, boolean mH5GameFlag) {
        AppGiftFragment gift = new AppGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("app", app);
        bundle.putSerializable("appPackage", appPackage);
        bundle.putBoolean("mH5GameFlag", mH5GameFlag);
        gift.setArguments(bundle);
        return gift;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registration is guarded because onViewCreated can run again for the same fragment
        // instance, and EventBus throws when a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new GiftDetailPresenter(getContext(), this);
        // The list must exist before requestData, since the presenter callbacks clear it and fill
        // it.
        appGiftContentList = new ArrayList<>();

        app = (AppEntity) getArguments().getSerializable("app");
        appPackage = (AppPackageEntity) getArguments().getSerializable("appPackage");
        mH5GameFlag = getArguments().getBoolean("mH5GameFlag", false);
        initView();
        showLoadingView();
        requestData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with no data; rows arrive through setList in getAppGiftList.
        mAdapter = new AppGiftAdapter(null);
        // 给礼包领取按钮添加点击事件
        mAdapter.addChildClickViewIds(R.id.item_btn_gift_receive);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }


    /**
     * 请求网络数据
     */
    private void requestData() {
        // Common signed request parameters plus the app id. app comes from the arguments, so this
        // must run after onViewCreated has read them.
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("appId", app.getId());
        presenter.getAppGiftList(params);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onEvent(ReceiveGiftEvent receiveGiftEvent) {
        // The event is sticky, so it is removed here to stop it being delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(receiveGiftEvent);
        int type = receiveGiftEvent.getType();
        boolean received = receiveGiftEvent.isReceived();
        // Only type 1 with the received flag set triggers a reload; any other event is ignored.
        if (type == 1 && received) {
            successfulClaim = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload waits for resume rather than running in onEvent, so it happens once this
        // screen is showing again. The flag is cleared so that later resumes do not refetch.
        if (successfulClaim){
            requestData();
            successfulClaim = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void receiveGift(RechargeGiftDetailsEntity detailsEntity) {
    }

    @Override
    public void rechargeBagList(List<RechargeGiftListBean> rechargeGiftListBeans) {
    }

    @Override
    public void getGiftCdk(AppGiftCdk cdkp) {
        // Status 1 means a code was issued: the code is stored on the row at giftPosition and its
        // remaining count drops by one, for example from 5 to 4. Otherwise the server's message is
        // shown, or a generic network error when there is no response or no message.
        if (cdkp != null && cdkp.getStatus() == 1) {
            appGiftContentList.get(giftPosition).setCdk(cdkp.getCdk());
            appGiftContentList.get(giftPosition).getGiftBag()
                    .setRemainNum(appGiftContentList.get(giftPosition).getGiftBag().getRemainNum() - 1);
        } else if (null != cdkp && !TextUtils.isEmpty(cdkp.getMsg())) {
            BMToast.show(activity, cdkp.getMsg());
        } else {
            BMToast.show(activity, com.torvenix.basecommonres.R.string.network_err);
        }
        // Refreshes all rows, even in the failure branches where nothing changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void giftDetails(GiftDetailsBean giftDetailsBean) {
    }

    @Override
    public void getAppGiftList(GameGiftEntity rs) {
        // Old rows are dropped before each result is applied, so a reload replaces the list rather
        // than appending to it.
        appGiftContentList.clear();
        // An empty result is treated as a failed load. A count event carrying giftCount is posted,
        // and then a network-error page or a generic error page is shown depending on
        // connectivity.
        if(!ObjectUtils.isEmpty(rs)) {
            //是否有红点
            GiftBagRedDotEntity giftBagRedDotEntity = rs.getGiftBagRedDot();

            if (rs.getGiftBagVoList() != null && rs.getGiftBagVoList().size() > 0) {
                appGiftContentList.addAll(rs.getGiftBagVoList());

                mAdapter.setList(appGiftContentList);
                mAdapter.removeAllFooterView();
                // The footer text is taken from the first gift only and shown under the whole
                // list. Footers are removed first, so repeated loads do not stack them.
                String remark = appGiftContentList.get(0).getGiftBag().getRemark();
                if (!TextUtils.isEmpty(remark) && !BmGlideUtils.checkContext(getActivity())) {
                    mAdapter.addFooterView(addTextView(remark));
                }
            } else {
                showNoDataView();
            }
            // Listeners get the number of gifts. When the red-dot state equals
            // AtConstants.COMMON_ZERO they also get its code and a true flag; otherwise they get
            // an empty code and false. With no gifts the posted count is 0.
            if(!ObjectUtils.isEmpty(giftBagRedDotEntity) && giftBagRedDotEntity.getState() == AtConstants.COMMON_ZERO){
                EventBus.getDefault().post(new GiftCountEvent(appGiftContentList.size(), giftBagRedDotEntity.getCode(),true));
            } else {
                EventBus.getDefault().post(new GiftCountEvent(appGiftContentList.size(), "",false));
            }
        }else {
            EventBus.getDefault().post(new GiftCountEvent(giftCount, "",false));
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                showNetWorkError();
            } else {
                showErrorView();
            }
        }
    }

    /**
     * Builds download info from the package and the app. When either of them is missing, a blank
     * AppInfo is returned instead.
     */
    private AppInfo getAppInfo() {
        if (appPackage != null && app != null) {
            return BuildAppInfoBiz.initAppInfo(appPackage, app.getName(), app.getIcon(), app.getStartMode());
        } else {
            return new AppInfo();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen receives the same app data this fragment was given, plus the tapped
        // gift's id as a String.
        Intent intent = new Intent(activity, GiftDetailActivity.class);
        intent.putExtra("appId", String.valueOf(app.getId()));
        intent.putExtra("app", app);
        intent.putExtra("appPackage", appPackage);
        intent.putExtra("mH5GameFlag", mH5GameFlag);
        intent.putExtra("giftBagId", String.valueOf(appGiftContentList.get(position).getGiftBag().getId()));
        activity.startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_btn_gift_receive:
                GiftBagVoListEntity bagVoListEntity = (GiftBagVoListEntity) adapter.getData().get(position);
                // Defaults to form 1 when the row is empty, which keeps the install check below in
                // force.
                int form = 1;
                if (!ObjectUtils.isEmpty(bagVoListEntity)){
                    form = bagVoListEntity.getGiftBag().getBagForm();
                }
                // For non-H5 games with form-1 gifts, the app must be installed as seen by both
                // RomUtil and MODInstalledAppUtils. If it is not, the user is offered a download
                // instead and no code is requested.
                if (!mH5GameFlag && form == 1 && !RomUtil.isAppInstalled(activity, appPackage.getPackageName())
                        && !MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName())) {
                    BMDialogUtils
                            .getDialogTwoBtn(activity, "领取礼包需要安装该应用，是否立即安装?", "取消", "好的", (dialog, which) -> {
                                // 3 为确认按钮
                                if (which == 3) {
                                    info = getAppInfo();
                                    // Sign "1" opens a second choice. Button 3 downloads with info
                                    // as built; button 2 first swaps in the package's own download
                                    // URL and sets sign to "0". Any other button does nothing.
                                    if (TextUtils.equals("1", info.getSign())) {
                                        BMDialogUtils.getDialogTwoBtn(activity, "请选择版本", "官方版", "加速版",
                                                (versionDialog, versionWhich) -> {
                                            if (versionWhich == 3) {
                                                appDownload();
                                                // The cast requires the host activity to be
                                                // BmAppDetailActivity, whose detailBottomDown view
                                                // is handed to the download.
                                                BuildAppInfoBiz.startDownload(activity, info, ((BmAppDetailActivity) activity).detailBottomDown, null);
                                            } else if (versionWhich == 2) {
                                                appDownload();
                                                info.setDownloadUrl(appPackage.getDownloadUrl());
                                                info.setSign("0");
                                                BuildAppInfoBiz.startDownload(activity, info, ((BmAppDetailActivity) activity).detailBottomDown, null);
                                            }
                                        }).show();
                                    } else {
                                        appDownload();
                                        BuildAppInfoBiz.startDownload(activity, info, ((BmAppDetailActivity) activity).detailBottomDown, null);
                                    }
                                }
                            }).show();
                    return;
                }
                // Recorded so getGiftCdk can update the right row when the answer arrives.
                giftPosition = position;
                GiftBagVoListEntity entity = appGiftContentList.get(position);
                Map<String, Object> cdkParams = MD5Util.getPublicParams(getContext());
                // The ids come from the tapped gift bag itself rather than from the fragment's
                // app.
                cdkParams.put("appId", entity.getGiftBag().getAppId());
                cdkParams.put("giftBagId", entity.getGiftBag().getId());
                presenter.getGiftCdk(cdkParams);
                break;
        }
    }

    /**
     * Runs before each download starts. Download state 2 only shows a hint toast. App status 2,
     * with the package found by neither installed check, shows a toast, resets the status to 0 and
     * posts a sticky NotifyExceptionEvent carrying info.
     */
    public void appDownload() {
        if (info.getState() == 2) {
            BMToast.show(activity, activity.getString(R.string.downloadhint));
        } else if (info.getAppstatus() == 2) {
            boolean appInstalled = AppUtil.isInstalled(activity, info.getApppackagename());
            boolean appInstalled2 = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
            if (!appInstalled && !appInstalled2) {
                BMToast.show(activity, "发现您已经卸载该应用，请重新安装");
                info.setAppstatus(0);
                EventBus.getDefault().postSticky(new NotifyExceptionEvent(info));
            }
        }
    }

    /**
     * Inflates the instructions layout with the given text; getAppGiftList uses it as the list
     * footer.
     */
    public View addTextView(String msg) {
        View view = View.inflate(getContext(), R.layout.gift_instructions_text, null);
        TextView textView = view.findViewById(R.id.tv_instructions);
        textView.setText(msg);
        return view;
    }

    public void showLoadingView() {
        if (null != mRecyclerView) {
            setEmptyView(getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    public void showErrorView() {
        // When BmGlideUtils.checkContext reports true for the activity, no page is shown.
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }

        if (null != mRecyclerView) {
            View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            TextView reTryTv = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading page again and repeats the same request.
            reTryTv.setOnClickListener(v -> {
                showLoadingView();
                requestData();
            });
        }
    }

    public void showNoDataView() {
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }

        if (null != mRecyclerView) {
            View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    public void showNetWorkError() {
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }

        if (null != mRecyclerView) {
            View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            TextView reTryTv = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            reTryTv.setOnClickListener(v -> {
                showLoadingView();
                requestData();
            });
        }
    }

    /**
     * Every state page goes through here. The adapter's rows are cleared before the empty view is
     * set, so any shown gifts disappear while loading or on error. Nothing happens before initView
     * has created the adapter.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }
}
