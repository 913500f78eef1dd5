/*
 * Shows gift bags grouped under app headers, with pull-to-refresh and load-more that request 10
 * entries per page. onViewCreated registers with EventBus, builds the presenter and the sectioned
 * adapter, shows a loading placeholder and requests page 1. The presenter reports back through
 * getCanDrawList or through the no-data, error, network-error, load-more-fail and load-more-end
 * callbacks. pageNum and isLoadMoreFail are shared between loadMore and those callbacks, so a
 * failed page is requested again. Tapping the claim button either opens a web page or asks the
 * presenter to claim; success reloads page 1 and posts GiftSuccessEvent. A sticky ReceiveGiftEvent
 * also triggers a reload.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity;
import com.torvenix.pellanix.data.eventbus.GiftSuccessEvent;
import com.torvenix.pellanix.appcenter.data.bean.ReceiveEvent;
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent;
import com.torvenix.pellanix.data.model.gift.GiftReceiveSection;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.MyGiftContract;
import com.torvenix.pellanix.mvp.presenter.MyGiftPresenter;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.MyGiftCanReceiveAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGiftCanReceiveFragment extends SyvimexFragment implements OnItemChildClickListener, MyGiftContract.View, OnItemClickListener, OnRefreshListener {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private int pageNum = 1;
    private MyGiftCanReceiveAdapter mAdapter;
    private MyGiftContract.Presenter mPresenter;
    /**
     * Set only by loadMoreFail and cleared by the success, no-data and load-end callbacks; while
     * it is true, loadMore repeats the current page.
     */
    private boolean isLoadMoreFail;

    public static MyGiftCanReceiveFragment newInstance() {
        return new MyGiftCanReceiveFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_my_gift_can_receive;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroy; when the view is recreated the
        // subscriber is already registered and is not registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mPresenter = new MyGiftPresenter(this);




        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyGiftCanReceiveAdapter(R.layout.item_gift_content, R.layout.item_gift_head, null);
        // Registers the claim button so taps on it reach onItemChildClick instead of onItemClick.
        mAdapter.addChildClickViewIds(R.id.item_btn_gift_receive);
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(this);
        // The refresh layout handles only pull-to-refresh; paging is left to the adapter's
        // load-more module.
        mRefreshLayout.setEnableLoadMore(false);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // The placeholder stays until one of the presenter callbacks replaces it.
        showLoadingView();
        refresh();
    }


    public void refresh() {
        pageNum = 1;
        request();
    }

    private void loadMore() {
        // For example, if page 2 fails, the flag keeps pageNum at 2 for the next attempt; once
        // page 2 arrives the flag clears, and the following load-more asks for 3.
        if (!isLoadMoreFail) {
            pageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    public void request() {
        // Each request starts from the public parameter map and adds pageNum and a fixed page size
        // of 10, the same size getCanDrawList compares against.
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        mPresenter.getCanDrawList(params);
    }

    @Override
    public void myGiftRecord(boolean isRefresh, List<UserGiftBagInfo> jokePersistentUserGiftBagVOS) {

    }

    @Override
    public void recordCount(int gift, int voucher) {

    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // The view is inflated with the RecyclerView's parent for layout params only and not
            // attached; setEmptyView hands it to the adapter.
            View inflate = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(inflate);
        }
    }

    @Override
    public void showErrorView(String message) {
        mRefreshLayout.finishRefresh(false);
        // When BmGlideUtils.checkContext returns true, the method stops after finishing the
        // refresh indicator and inflates no view.
        if (BmGlideUtils.checkContext(getActivity())){return;}
        if (mRecyclerView != null) {
            View inflate = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(inflate);
            TextView tvReTry = inflate.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading placeholder and requests page 1 again.
            tvReTry.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())){return;}
        // Posts a ReceiveEvent with both values 0, the same event type a page-1 success posts with
        // the gift bag total.
        EventBus.getDefault().post(new ReceiveEvent(0, 0));
        if (mRecyclerView != null) {
            View inflate = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(inflate);
        }
    }

    @Override
    public void showNetWorkError() {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())){return;}
        if (mRecyclerView != null) {
            View inflate = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(inflate);
            TextView tvReTry = inflate.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            tvReTry.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void loadMoreFail() {
        // Marks the failure so the next loadMore repeats this page, and also stops any
        // pull-to-refresh that is still running.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Existing rows are cleared and the adapter is notified before the empty view is set, so the
     * placeholder is what is shown; load-more is re-enabled afterwards.
     */
    private void setEmptyView(View inflate) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(inflate);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void getCanDrawList(boolean isRefresh, List<AppGiftBagListEntity> data) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        // A refresh replaces the whole list and posts a ReceiveEvent carrying giftBagTotal from
        // the first entry's otherData, or 0 when that is empty. This path reads data.get(0), so it
        // needs at least one entry.
        if (isRefresh) {//是否刷新
            mAdapter.setList(transformData(data));

            EventBus.getDefault().post(new ReceiveEvent(0, ObjectUtils.isEmpty(data.get(0).getOtherData()) ? 0 : data.get(0).getOtherData().getGiftBagTotal()));
        } else {
            if (data.size() > 0) {
                mAdapter.addData(transformData(data));
            }
        }
        // totalPage counts app entries in this response, not the flattened sections. Only a
        // refresh with fewer than 10 entries ends paging here; for example, a first page of 7 apps
        // calls loadMoreEnd(true), while any later page calls loadMoreComplete.
        int totalPage = data.size();
        if (isRefresh && totalPage < 10) {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    /**
     * Each app becomes one header section with its name and icon, followed by one section per gift
     * bag, and the last gift of each app shows an underline. For example, apps with 2 and 1 gifts
     * give 5 sections: header, gift, underlined gift, header, underlined gift.
     */
    private List<GiftReceiveSection> transformData(List<AppGiftBagListEntity> appList) {
        List<GiftReceiveSection> mSections = new ArrayList<>();
        for (AppGiftBagListEntity appInfo : appList) {
            //把app转为section
            mSections.add(new GiftReceiveSection(true, appInfo.getAppInfo().getName(), appInfo.getAppInfo().getIcon()));
            //把gift转为section，最后一项显示下划线
            int size = appInfo.getGiftBagList().size();
            for (int i = 0; i < size; i++) {
                GiftReceiveSection sections = new GiftReceiveSection((GiftBagEntity) appInfo.getGiftBagList().get(i));
                if (i == size - 1) {
                    sections.setShowUnderLine(true);
                }
                mSections.add(sections);
            }
        }
        return mSections;
    }

    @Override
    public void receiveGiftSuccess() {
        dismissLoadingDialog();
        BMToast.show(getActivity(), "领取成功，可在已领取查看~");
        // Reloads from page 1 so the claimed gift's new state is fetched, then notifies other
        // EventBus subscribers.
        refresh();
        EventBus.getDefault().post(new GiftSuccessEvent());
    }


    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed at this fragment's ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        GiftReceiveSection section = (GiftReceiveSection) adapter.getData().get(i);
        // Only sections carrying a gift entity open the detail screen; appId and giftBagId are
        // passed as strings along with a fixed mH5GameFlag extra.
        if (!ObjectUtils.isEmpty(section.getGiftBagEntity())) {
            startActivity(new Intent(getActivity(), GiftDetailActivity.class)
                    .putExtra("appId", String.valueOf(section.getGiftBagEntity().getAppId()))
                    .putExtra("giftBagId", String.valueOf(section.getGiftBagEntity().getId())).putExtra("mH5GameFlag", "h5_game_page"));
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        GiftReceiveSection section = (GiftReceiveSection) adapter.getData().get(i);
        if (ObjectUtils.isEmpty(section.getGiftBagEntity())) {
            return;
        }
        if (view.getId() == R.id.item_btn_gift_receive) {
            //领取资格
            if (section.getGiftBagEntity().getType() == AtConstants.COMMON_THREE) {
                PageJumpUtil.applyRebateWebview(view.getContext(), 1, section.getGiftBagEntity().getId(), section.getGiftBagEntity().getAppId());

            } else {
                //领取礼包
                Map<String, Object> params = com.torvenix.pellanix.util.MD5Util.getPublicParams(getContext());
                params.put("appId", section.getGiftBagEntity().getAppId());
                params.put("giftBagId", section.getGiftBagEntity().getId());
                mPresenter.receiveGift(getContext(), params);
            }
        }
    }

    /**
     * Sticky 日常Event在注册前发送到EventBus的消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ReceiveGiftEvent event) {
        // The sticky event is removed at once so it is handled only once and not delivered again
        // on a later registration; only type 2 with received set triggers a reload.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getType() == 2 && event.isReceived()) {
            refresh();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }


}
