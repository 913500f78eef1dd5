/*
 * Shows a paged list of open-service entries of one type, filtered by a row of date tabs, and lets
 * the user add or remove a calendar reminder for each entry. When the fragment first becomes
 * visible it asks the presenter for date tabs. getOpenServiceDate builds the tabs, selects the
 * first one and calls refresh, which sends the chosen date and page to the presenter. The
 * presenter then answers through getOpenServiceList, loadMoreEnd, loadMoreFail, showNoDataView or
 * showErrorView. mPageNum, mOpenServiceDate and isLoadMoreFail carry paging state between these
 * calls, and mCurrAppPosition carries the tapped row across the asynchronous calendar permission
 * request.
 */
package com.torvenix.pellanix.mvp.ui.fragment.openService;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTimeEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.OpenServiceListContract;
import com.torvenix.pellanix.mvp.presenter.OpenServiceListPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.OpenServiceAdapter;
import com.torvenix.pellanix.util.CalendarReminderUtils;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 开服表-类型页面
 */
public class OpenServiceListFragment extends BaseLazyFragment implements OpenServiceListContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Request code given to EasyPermissions and checked again in onPermissionsGranted and
     * onPermissionsDenied, so only this calendar request triggers the reminder toggle or the
     * settings dialog.
     */
    private static final int RC_CALENDAR_PERM = 125;
    /**
     * Sent to the server as pageSize and compared with the size of the first page: a first page
     * of, say, 7 entries is below 10, so paging ends at once.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private OpenServiceAdapter mAdapter;

    private OpenServiceListContract.Presenter mPresenter;
    /**
     * 1-based page number. refresh resets it to 1, and loadMore raises it by one unless the
     * previous page load failed.
     */
    private int mPageNum = 1;
    /**
     * The default 2 holds only when the fragment has no arguments. If arguments exist but lack the
     * key, initView falls back to 1 instead.
     */
    private int mOpenServiceType = 2;
    /**
     * Stored when a reminder button is tapped so changeReminderState can find the same row later,
     * including after the permission dialog returns.
     */
    private int mCurrAppPosition;

    /**
     * Text of the selected date tab, sent as the "date" parameter. It stays null until
     * getOpenServiceDate has built and selected a tab.
     */
    private String mOpenServiceDate;
    /**
     * Child index of the selected tab inside mllDataTab. It is used to restore the unselected
     * style of the old tab when another one is tapped.
     */
    private int mOpenServiceDateIndex;
    /**
     * Set by loadMoreFail so that the next loadMore retries the same page. For example, if page 3
     * fails, mPageNum stays 3 for the retry instead of skipping to 4. Every successful, ended or
     * empty response clears it.
     */
    private boolean isLoadMoreFail;

    private LinearLayout mllDataTab;

    /**
     * Stores the type under "open_service_type", which initView reads back.
     */
    public static OpenServiceListFragment newInstance(int type) {
        OpenServiceListFragment fragment = new OpenServiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("open_service_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_open_service_list;
    }

    @Override
    protected void initView(View view) {
        mllDataTab = view.findViewById(R.id.ll_date_tab);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        if (getArguments() != null) {
            mOpenServiceType = getArguments().getInt("open_service_type", 1);
        }

        // Type 1 gives the adapter the historical-servers title; any other type gives the
        // upcoming-servers title.
        String title = mOpenServiceType == 1 ? "历史开服" : "即将开服";
        mAdapter = new OpenServiceAdapter(getContext(), null, title);
        mAdapter.addChildClickViewIds(R.id.tv_reminder);
        // The adapter's load-more module calls loadMore when the list is scrolled to its footer.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_reminder) {
                    // Kept in a field because the permission path reaches changeReminderState
                    // without the position argument.
                    mCurrAppPosition = position;
                    AppInfoEntity appInfo = mAdapter.getData().get(position);
                    if (appInfo != null) {
                        // status 1: the server is already open, no reminder possible
                        if (appInfo.getOpenServiceStatus() == 1) {
                            return;
                        }
                        // With the permission already held, the toggle runs at once. Otherwise the
                        // result arrives through onRequestPermissionsResult and then
                        // onPermissionsGranted, which uses the saved mCurrAppPosition.
                        if (CalendarReminderUtils.hasCalendarPermission(getContext())) {
                            changeReminderState();
                        } else {
                            EasyPermissions.requestPermissions(OpenServiceListFragment.this, "提醒需要读写日历权限，否则无法提醒", RC_CALENDAR_PERM, CalendarReminderUtils.CALENDAR_PERM);
                        }
                    }
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reloads page 1 for the currently selected date.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        // The presenter receives this fragment as its view and answers through the
        // OpenServiceListContract.View methods below.
        mPresenter = new OpenServiceListPresenter(getContext(), this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Only the date tabs are requested here. The list itself loads once getOpenServiceDate has
        // picked a date.
        getOpenServiceDateTab();
    }

    private void getOpenServiceDateTab() {
        if (mPresenter != null) {
            // Shared parameters from MD5Util plus the type. This request carries no date or paging
            // values.
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            params.put("type", mOpenServiceType);
            mPresenter.getOpenServiceDateTab(params);
        }
    }

    private void refresh() {
        mPageNum = 1;
        if(null != mAdapter){
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);//防止下拉刷新的时候还可以上拉加载
        }
        requestData();
    }

    private void loadMore() {
        if (!isLoadMoreFail) {
            // After a failure the page number is left unchanged, so the failed page is requested
            // again.
            mPageNum += 1;
        }
        if(null != mAdapter){
            // Load more is turned back on here because refresh turns it off.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    private void requestData() {
        if (mPresenter != null) {
            // Each request builds a fresh parameter map holding the type, the selected date and
            // the current page. Paging values go as strings while type stays an int.
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            params.put("type", mOpenServiceType);
            params.put("date", mOpenServiceDate);
            params.put("pageNum", String.valueOf(mPageNum));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            mPresenter.getOpenServiceList(params);
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView == null) {
            return;
        }
        // The loading layout becomes the adapter's empty view. setEmptyView also clears the rows
        // currently shown.
        View view = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
        setEmptyView(view);
    }

    @Override
    public void showNoDataView() {
        // An empty result is not a failed page, so the retry flag is cleared and the refresh
        // indicator finishes as successful.
        this.isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRefreshLayout == null) {
            return;
        }
        // The no-data layout is inflated against the RecyclerView's parent for layout params but
        // not attached; the adapter shows it.
        View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
        setEmptyView(view);
    }

    @Override
    public void showErrorView(String msg) {
        // The refresh indicator finishes as failed before any error page is built.
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        View view;
        // With no network connection the network-error page is shown; otherwise the generic
        // load-failure page is shown. Both layouts are expected to contain the retry TextView
        // looked up below.
        if (!BmNetWorkUtils.isConnected()) {
            view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
        } else {
            view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
        }
        setEmptyView(view);
        TextView mTvReTry = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
        // Retry shows the loading page and reloads page 1 of the current date. The date tabs are
        // not requested again.
        mTvReTry.setOnClickListener(v -> {
            showLoadingView();
            refresh();
        });
    }

    @Override
    public void loadMoreFail() {
        // Marks the failure so loadMore repeats the same page, and lets the load-more footer show
        // its failed state.
        this.isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if(null != mAdapter){
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        // The end of paging clears the retry flag so a later load would advance normally.
        this.isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if(null != mAdapter){
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Shared by the loading, no-data and error pages. Rows are cleared so the adapter has no data
     * and shows the given view. Load more is enabled again for the next successful list.
     */
    private void setEmptyView(View view) {
        if(null != mAdapter) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void getOpenServiceList(boolean isFirstPage, List<AppInfoEntity> appInfoList) {
        this.isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        if (isFirstPage) {
            // A first page replaces all rows, including any empty view's state.
            mAdapter.setNewData(appInfoList);//添加第一页
        } else {
            // Later pages are appended only when they have entries, so a null or empty later page
            // leaves the list unchanged.
            if (appInfoList != null && appInfoList.size() > 0)
                mAdapter.addData(appInfoList);//后续分页数据
        }
        int size = appInfoList != null ? appInfoList.size() : 0;
        // Only a short first page ends paging. For example, 7 entries on page 1 calls
        // loadMoreEnd(true) and hides the footer. A full first page, or any later page, calls
        // loadMoreComplete so scrolling can request the next page.
        if(isFirstPage && size < PAGE_SIZE){
            mAdapter.getLoadMoreModule().loadMoreEnd(isFirstPage);//第一页数据小于分页条目 就不显示footer
        }else {
            mAdapter.getLoadMoreModule().loadMoreComplete();//可以展示footer
        }
    }

    @Override
    public void getOpenServiceDate(List<OpenServiceTimeEntity> openServiceDateList) {
        if (BmGlideUtils.checkContext(getContext())) {
            return;
        }
        if (openServiceDateList != null && openServiceDateList.size() > 0) {
            // 8dp serves both as each tab's right margin and its horizontal padding; 4dp is the
            // vertical padding.
            int rightMargin = DisplayUtils.dp2px(getContext(), 8);
            int padding = DisplayUtils.dp2px(getContext(), 4);
            for (int index = 0; index < openServiceDateList.size(); index++) {
                // Null entries get no tab, so a tab's child index can differ from its list index.
                // The click handler therefore reads the index with indexOfChild.
                if (openServiceDateList.get(index) == null) {
                    continue;
                }
                TextView tv = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = rightMargin;
                tv.setLayoutParams(layoutParams);
                tv.setPadding(rightMargin, padding, rightMargin, padding);
                tv.setTextSize(12);
                tv.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                tv.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_c4c4c4_r13));
                tv.setText(openServiceDateList.get(index).getOpenServiceDate());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mllDataTab != null) {
                            // The previously selected tab is restyled as unselected first. Tapping
                            // the already selected tab resets it, restyles it as selected and
                            // reloads it.
                            TextView lastTV = (TextView) mllDataTab.getChildAt(mOpenServiceDateIndex);
                            lastTV.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                            lastTV.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_c4c4c4_r13));

                            TextView textView = (TextView) v;
                            // The tab's index and text become the new selection used by
                            // requestData.
                            mOpenServiceDateIndex = mllDataTab.indexOfChild(textView);
                            mOpenServiceDate = textView.getText().toString();

                            textView.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                            textView.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_theme_r13));
                            // Each tap clears the list to the loading page and restarts from page
                            // 1 for the new date.
                            showLoadingView();
                            refresh();
                        }

                    }
                });

                if (mllDataTab != null) {
                    mllDataTab.addView(tv);
                }

            }
            // After building the tabs, the first one is selected and its list is loaded. If every
            // entry was null, no tab exists and nothing is requested.
            if (mllDataTab != null && mllDataTab.getChildCount() > 0) {
                TextView tv = (TextView) mllDataTab.getChildAt(0);
                tv.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                tv.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_theme_r13));
                mOpenServiceDateIndex = 0;
                mOpenServiceDate = tv.getText().toString();
                showLoadingView();
                refresh();
            }
        } else {
            // A null or empty date list shows the no-data page in place of the list.
            showNoDataView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which reports back through onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void changeReminderState() {
        // Only an on-screen row has a holder. If the row has scrolled away, reminderTv is null and
        // neither the status nor the calendar changes.
        BaseViewHolder viewHolder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(mCurrAppPosition);
        TextView reminderTv = viewHolder != null ? viewHolder.getViewOrNull(R.id.tv_reminder) : null;
        if (mAdapter != null && reminderTv != null) {
            AppInfoEntity appInfo = mAdapter.getData().get(mCurrAppPosition);
            if (appInfo != null) {
                // The status is checked again because this method can also be reached from
                // onPermissionsGranted.
                if (appInfo.getOpenServiceStatus() == 1) {
                    return;
                }

                // Empty defaults are used when the entry has no app or no start time. An empty
                // title also skips the analytics event below.
                String title = "";
                String description = "";
                if (appInfo.getApp() != null) {
                    title = appInfo.getApp().getName();
                }
                if (appInfo.getKaifu() != null) {
                    description = appInfo.getKaifu().getStartTime();
                }

                // The same tag is passed to TCAgent and, together with the title, to both
                // addCalendarReminder and removeCalendarReminder.
                String appTag = CalendarReminderUtils.generateAppDesc(appInfo);

                // status 3: reminder set, status 2: no reminder
                if (appInfo.getOpenServiceStatus() == 3) {
                    // Only the in-memory entity and this row's views change. The adapter is not
                    // notified, so the row is restyled directly.
                    appInfo.setOpenServiceStatus(2);
                    reminderTv.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_color_theme_r14);
                    reminderTv.setText("添加提醒");
                    if (!BmGlideUtils.checkContext(getContext()) && !TextUtils.isEmpty(title)) {

                        TCAgent.onEvent(getContext(), "开服表-删除提醒", appTag);
                    }

                    // The calendar entry is removed even when the title is empty.
                    CalendarReminderUtils.removeCalendarReminder(getContext(), title, appTag);

                    if (!BmGlideUtils.checkContext(getContext())) {
                        BMToast.showToast(getContext(), "已取消提醒");
                    }
                } else {
                    appInfo.setOpenServiceStatus(3);
                    reminderTv.setText("取消提醒");
                    reminderTv.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_c4c4c4_r14);
                    if (!BmGlideUtils.checkContext(getContext()) && !TextUtils.isEmpty(title)) {
                        TCAgent.onEvent(getContext(), "开服表-添加提醒", appTag);
                    }

                    // The value 5 is the lead time that the following toast describes as five
                    // minutes before opening.
                    CalendarReminderUtils.addCalendarReminder(getContext(), title, appTag, description, 5);

                    if (!BmGlideUtils.checkContext(getContext())) {
                        BMToast.showToast(getContext(), "添加成功，开服前5分钟会收到提醒");
                    }
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == RC_CALENDAR_PERM) {
            // Reuses the position saved at tap time, so the row tapped before the dialog is the
            // one toggled.
            changeReminderState();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The denial dialog is shown only for the calendar request code and only when the context
        // check passes.
        if (!BmGlideUtils.checkContext(getContext())) {
            if (requestCode == RC_CALENDAR_PERM) {
                BMDialogUtils.getDialogTwoBtn(getContext(), "权限拒绝提醒", "读写日历权限已被拒绝，无法进行游戏开服提醒。可前往应用权限设置页进行《读写日历权限》的授权后重试。", "取消授权", "前往授权", (dialog, which) -> {
                    // Only callback value 3 opens this app's system details settings page, where
                    // the calendar permission can be granted. Any other value just closes the
                    // dialog.
                    if (which == 3) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                        startActivity(intent);
                    }
                }).show();
            }
        }
    }
}
