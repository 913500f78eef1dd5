/*
 * Lists the recharge gifts of one app and lets the user claim a gift or open its details. Requests
 * go from requestData through GiftDetailPresenter, which answers through the
 * GiftDetailContract.View methods rechargeBagList, receiveGift and fail. The first load waits
 * until the fragment first becomes visible. Later reloads come from a successful claim, a retry
 * button, a Message event with what -1005, or a sticky ReceiveGiftEvent that is recorded here and
 * acted on in onResume. While no list is shown, the adapter's empty view holds a loading, failure,
 * no-data or network-error page.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsBean;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftListBean;
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.GiftDetailContract;
import com.torvenix.pellanix.mvp.presenter.GiftDetailPresenter;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppRechargeGiftAdapter;
import com.torvenix.pellanix.util.CommonDataRefreshUtil;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.basecommonres.base.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:充值礼包fragment
 */
public class AppRechargeGiftFragment extends BaseLazyFragment implements
        OnItemChildClickListener, OnItemClickListener, GiftDetailContract.View {
    public static final int TYPE_HIGHLIGHT_APPLICATION = 1;  //高亮申请
    public static final int TYPE_GREY_APPLICATION = 2;  //不可点击申请
    public static final int TYPE_GREY_APPLIED = 3;  //灰色已申请
    private AppEntity app;  //被点击的游戏
    private AppPackageEntity appPackage;
    private RecyclerView mRecyclerView;
    /**
     * Click handlers index this list with adapter positions, so it must hold the same items in the
     * same order as the adapter.
     */
    private List<RechargeGiftListBean> mGiftListEntity;   //礼包列表集合
    private GiftDetailContract.Presenter presenter;
    private AppRechargeGiftAdapter mAdapter;
    private boolean mH5GameFlag;

    /**
     * Set by a sticky ReceiveGiftEvent and cleared in onResume after the list is reloaded.
     */
    private boolean successfulClaim;

    /**
     * Uses the same bundle pattern as the tab fragment, so initView can read the values back under
     * these keys.
     */
    public static AppRechargeGiftFragment getInstance(AppEntity app, AppPackageEntity appPackage, boolean mH5GameFlag) {
        AppRechargeGiftFragment mFragment = new AppRechargeGiftFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("app", app);
        mBundle.putSerializable("appPackage", appPackage);
        mBundle.putBoolean("mH5GameFlag", mH5GameFlag);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    protected void initView(View view) {
        // The guard stops a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter and app must both be set before requestData can run, because requestData
        // reads the app's id.
        presenter = new GiftDetailPresenter(getContext(), this);
        app = (AppEntity) getArguments().getSerializable("app");
        appPackage = (AppPackageEntity) getArguments().getSerializable("appPackage");
        mH5GameFlag = getArguments().getBoolean("mH5GameFlag", false);
        mRecyclerView = view.findViewById(R.id.gift_recycler_view);
        mGiftListEntity = new ArrayList<>();
        // Calls the private no-argument overload below, which sets up the list before initData
        // runs.
        initView();
        initData();
    }

    @Subscribe
    public void onEvent(Message messageEvent) {
        // Any other what value is ignored.
        switch (messageEvent.what) {
            // 刷新礼包列表
            case -1005:
                requestData();
                break;
            default:
                break;
        }
    }

    private void initData() {
        // 得客服后台提供的qq号
        if (TextUtils.isEmpty(BmConstants.CustomerServiceQQ)) {
            // Runs on each view creation, but only while BmConstants.CustomerServiceQQ is still
            // empty.
            CommonDataRefreshUtil.refreshCustomerServiceQQ();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The loading page stays until rechargeBagList replaces it; fail only closes the dialog
        // and shows a toast, so it leaves this page in place.
        showLoadingView();
        requestData();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // 充值礼包列表适配器
        mAdapter = new AppRechargeGiftAdapter(null);
        // Only this child view id reaches onItemChildClick; taps elsewhere in a row go to
        // onItemClick.
        mAdapter.addChildClickViewIds(R.id.item_btn_gift_receive);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }


    @Override
    public int layoutId() {
        return R.layout.recharge_gift_fragment;
    }

    //充值礼包列表
    private void requestData() {
        Map<String, Object> publicParams = MD5Util.getPublicParams(getContext());
        // Throws if app is null; initView sets it from the arguments.
        publicParams.put("appId", app.getId());
        presenter.rechargeBagList(publicParams);
    }

    @Override
    public void rechargeBagList(List<RechargeGiftListBean> giftList) {
        // There are three outcomes. A null list means the request failed, and the page shown
        // depends on network state. An empty list shows the no-data page. Otherwise the given list
        // replaces mGiftListEntity and fills the adapter.
        mGiftListEntity.clear();
        if (giftList != null) {
            if (giftList.size() == 0) {
                showNoDataView();
            } else {
                mGiftListEntity = giftList;
                mAdapter.setList(giftList);
                // Old footers are removed first, so repeated loads keep only one remark footer.
                mAdapter.removeAllFooterView();
                // The footer text comes from the first gift only. addTextView returns null when
                // BmGlideUtils.checkContext(getActivity()) is true, and then no footer is added.
                String remark = giftList.get(0).getGiftBag().getRemark();               //备注信息
                if (addTextView(remark) != null) {
                    mAdapter.addFooterView(addTextView(remark));                        //新加备注信息
                }
            }
        } else {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                showNetWorkError();
            } else {
                showErrorView();
            }
        }
    }

    @Override
    public void getAppGiftList(GameGiftEntity entity) {

    }
    @Override
    public void receiveGift(RechargeGiftDetailsEntity entity) {
        dismissProgressDialog();
        // A non-empty entity reloads the list so the claimed state shows; an empty one shows the
        // network error string instead.
        if (!ObjectUtils.isEmpty(entity)) {
            requestData();
            BMToast.show(getContext(), "领取成功");
        } else {
            BMToast.show(getContext(), com.torvenix.basecommonres.R.string.network_err);
        }
    }

    @Override
    public void fail(String msg) {
        dismissProgressDialog();
        // The toast needs a non-empty message and checkContext returning false; the progress
        // dialog is closed in every case.
        if (!BmGlideUtils.checkContext(getActivity()) && !TextUtils.isEmpty(msg)) {
            BMToast.showSingleToast(getActivity(), msg);
        }
    }

    @Override
    public void giftDetails(GiftDetailsBean giftDetailsBean) {

    }

    @Override
    public void getGiftCdk(AppGiftCdk appGiftCdk) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Skipped when the fragment is detached, since getContext is then null. Both ids are
        // passed as strings.
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), GiftDetailActivity.class);
            intent.putExtra("appId", String.valueOf(app.getId()));
            intent.putExtra("app", app);
            intent.putExtra("appPackage", appPackage);
            intent.putExtra("mH5GameFlag", mH5GameFlag);
            intent.putExtra("giftBagId", String.valueOf(mGiftListEntity.get(position).getGiftBag().getId()));
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.item_btn_gift_receive) {
            RechargeGiftListBean.GiftBagBean giftBagBean = mGiftListEntity.get(position).getGiftBag();
            // Type 3 gifts are never claimed directly. Any state other than 1 or 2 does nothing
            // and sends no request.
            if (giftBagBean.getType() == 3) {
                // 申请状态1时跳转申请返利页面，2时提示无领取资格
                if (mGiftListEntity.get(position).getApplicationAvailableState() == 1) {
                    PageJumpUtil.applyRebateWebview(view.getContext(), 1, giftBagBean.getId(), giftBagBean.getAppId());
                } else if (mGiftListEntity.get(position).getApplicationAvailableState() == 2) {
                    BMToast.show(getContext(), getString(R.string.no_receive_qualifications));
                }
            } else {
                // Other types are claimed at once; receiveGift or fail closes the dialog shown
                // here.
                showProgressDialog(getString(com.torvenix.forum.R.string.requesting));
                Map<String, Object> publicParams = MD5Util.getPublicParams(getContext());
                publicParams.put("appId", giftBagBean.getAppId());
                publicParams.put("giftBagId", giftBagBean.getId());
                presenter.receiveGift(publicParams);
            }
        }
    }

    /**
     * 在adapter上加view
     * String str  备注信息
     */
    public View addTextView(String str) {
        // Returns null instead of inflating when checkContext is true, so callers must check the
        // result.
        if (BmGlideUtils.checkContext(getActivity())) return null;
        // Inflated with no parent, so it can be attached to the adapter as a footer.
        View layout = View.inflate(getContext(), R.layout.gift_instructions_text, null);
        TextView text = layout.findViewById(R.id.tv_instructions);
        text.setText(str);
        return layout;
    }

    /**
     * 接收领取礼包的粘性事件，领取成功后在onResume中刷新列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onEvent(ReceiveGiftEvent event) {
        // Removing the sticky event stops it from being delivered again on a later register, so
        // each posted event leads to at most one reload here.
        EventBus.getDefault().removeStickyEvent(event);   //移除接收的事件
        // Only type 2 events that report a claim set the flag; the reload itself waits for
        // onResume.
        if (event.getType() == 2 && event.isReceived()) {
            successfulClaim = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads once after a claim made elsewhere, then clears the flag so later resumes do not
        // reload.
        if (successfulClaim) {
            requestData();
            successfulClaim = false;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; registration lasts until the fragment itself
        // is destroyed, not just until its view is.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 默认加载页
     */
    public void showLoadingView() {
        // Does nothing until initView has set mRecyclerView.
        if (mRecyclerView != null) {
            // The RecyclerView's parent only supplies layout params; with attachToRoot false, the
            // page is handed to the adapter as its empty view.
            View loadingView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    /**
     * 加载失败
     */
    public void showErrorView() {
        // Unlike the loading page, the failure, no-data and network-error pages also return early
        // when checkContext is true.
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            // Retry puts the loading page back and repeats the request.
            view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(v -> {
                showLoadingView();
                requestData();
            });
        }
    }

    /**
     * 没有数据
     */
    public void showNoDataView() {
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            View noDataView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(noDataView);
        }
    }

    /**
     * 网络错误
     */
    public void showNetWorkError() {
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            View netWorkErrorView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(netWorkErrorView);
            netWorkErrorView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(v -> {
                showLoadingView();
                requestData();
            });
        }
    }

    /**
     * Clears the adapter's data and notifies it so the empty view is what shows, then enables load
     * more on the adapter's load-more module.
     */
    private void setEmptyView(View view) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }


}
