/*
 * Shows a paged list of upcoming game entries under sticky date headers, and lets the user book or
 * cancel each entry, with a calendar reminder added or removed to match. Two presenters report
 * back to this view. The list presenter answers through getNewTourBookingList, loadMoreFail,
 * loadMoreEnd and the empty and error views. The appointment presenter answers through
 * getNewGameAppointment and cancelNewGameAppointment, and both feed changeAppointState. The tapped
 * row's position, id, name and end time are cached in fields before each request, because the
 * callback receives only a Message. Booking needs calendar permission; without it the request
 * waits for onPermissionsGranted, which reuses the cached id.
 */
package com.torvenix.pellanix.mvp.ui.fragment.newGame;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.NewGameAppointmentContract;
import com.torvenix.pellanix.mvp.contract.NewTourBookingContract;
import com.torvenix.pellanix.mvp.presenter.NewGameAppointmentPresenter;
import com.torvenix.pellanix.mvp.presenter.NewTourBookingPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.NewGameAppointmentAdapter;
import com.torvenix.pellanix.util.CalendarReminderUtils;
import com.torvenix.pellanix.widget.StickyDecoration;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 类描述： 游戏预约列表
 */
public class NewGameAppointmentFragment
        extends BaseLazyFragment
        implements NewGameAppointmentContract.View,
        NewTourBookingContract.View,
        EasyPermissions.PermissionCallbacks {
    // 日历权限
    private static final String[] CALENDAR_PERM = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};
    /**
     * Request code that ties the permission callbacks to the calendar request;
     * onPermissionsGranted and onPermissionsDenied act only when the incoming code matches it.
     */
    private static final int RC_CALENDAR_PERM = 123;
    private static final String DATA_ID = "data_id";
    /**
     * When getHotSubscription returns this value, the entry is placed under the hot-appointments
     * header instead of a date header.
     */
    public static final int TAG_HOT_APPOINTMENTS = 2;       // 热门预约标签
    private static final int PAGE_SIZE = 10;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private NewGameAppointmentAdapter mAdapter;
    private String mDataId;
    /**
     * One-based page index sent as pageNum; refresh resets it to 1 and loadMore advances it.
     */
    private int mPageNum = 1;
    private NewTourBookingContract.Presenter mPresenter;                    // 获取数据列表
    private NewGameAppointmentContract.Presenter mAppointmentPresenter;     // 预约和取消
    /**
     * Lets loadMore retry a failed page instead of skipping it: if page 3 fails, this becomes true
     * and the next loadMore requests page 3 again.
     */
    private boolean isLoadMoreFail;
    /**
     * The current-row fields are written by the item-child click handler and read later by the
     * permission and appointment callbacks. A second tap before the first response arrives
     * overwrites them.
     */
    private int mCurrAppointId;       // appId
    private String mCurrAppName;
    /**
     * End time of the subscription, later passed to addCalendarReminder as the reminder's date.
     */
    private String mCurrAppDate;
    /**
     * Adapter position of the tapped row; changeAppointState checks it against the data size
     * before reading the entity.
     */
    private int mCurrAppPosition;         // appPosition


    /**
     * Stores dataId in the arguments bundle; initView reads it back and requestData sends it with
     * every page request.
     */
    public static NewGameAppointmentFragment newInstance(String dataId) {
        NewGameAppointmentFragment fragment = new NewGameAppointmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DATA_ID, dataId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_new_game_appointment;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // Both presenters receive this fragment, which implements both of their View contracts.
        mPresenter = new NewTourBookingPresenter(getContext(), this);
        mAppointmentPresenter = new NewGameAppointmentPresenter(getContext(), this);
        if (getArguments() != null) {
            mDataId = getArguments().getString(DATA_ID);
        }
        // The adapter starts empty; rows arrive only through getNewTourBookingList.
        mAdapter = new NewGameAppointmentAdapter(getContext(), null);
        // Registers the booking button so that taps on it reach onItemChildClick below.
        mAdapter.addChildClickViewIds(R.id.tv_appointment);
        // Reaching the end of the list calls loadMore, which requests the next page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_appointment) {
                    mCurrAppPosition = position;
                    AppInfoEntity entity = mAdapter.getData().get(position);
                    if (entity != null) {
                        if (entity.getApp() != null) {
                            mCurrAppointId = entity.getApp().getId();
                            mCurrAppName = entity.getApp().getName();
                        }
                        // A null subscription means booking has closed, so only a toast is shown
                        // and no request is sent.
                        if (entity.getNewAppSubscription() != null) {
                            mCurrAppDate = entity.getNewAppSubscription().getSubscriptionEndTime();
                            int state = entity.getNewAppSubscription().getState();          // 预约状态
                            if (mAppointmentPresenter != null) {
                                // State 1 is treated as already booked, so the tap cancels the
                                // booking; any other state books it with subscriptionType 1.
                                if (state == 1) {
                                    // 取消预约
                                    Map<String, Object> map = MD5Util.getPublicParams(getContext());
                                    map.put("appId", mCurrAppointId);
                                    mAppointmentPresenter.cancelNewGameAppointment(map);
                                } else {
                                    // Booking also writes a calendar reminder, so permission is
                                    // checked first. Without it nothing is sent now, and the
                                    // cached id is used later by onPermissionsGranted.
                                    if (CalendarReminderUtils.hasCalendarPermission(getContext())) {
                                        // 有权限
                                        Map<String, Object> map = MD5Util.getPublicParams(getContext());
                                        map.put("appId", mCurrAppointId);
                                        map.put("subscriptionType", 1);
                                        mAppointmentPresenter.getNewGameAppointment(map);
                                    } else {
                                        // 没有权限去申请权限
                                        EasyPermissions.a(
                                                NewGameAppointmentFragment.this,
                                                "预约需要读写日历权限，否则无法预约",
                                                RC_CALENDAR_PERM,
                                                CALENDAR_PERM
                                        );
                                    }
                                }
                            }
                        } else {
                            // 预约已结束
                            BMToast.show(getContext(), "该游戏已结束预约");
                        }
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reloads from page 1 and keeps the current rows until the response
        // arrives.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());// 刷新

        // Supplies the sticky header text for each position; rows with equal text presumably share
        // one header.
        mRecyclerView.addItemDecoration(new StickyDecoration(getContext()) {
            @Override
            public String getStickyHeaderName(int currNum) {
                String sticky = "";
                // Positions outside the data, or rows matching no rule below, get an empty header
                // string.
                if (null != mAdapter && currNum < mAdapter.getData().size()) {
                    AppInfoEntity entity = mAdapter.getData().get(currNum);
                    String subscriptionDate = entity.getSubscriptionDate();
                    if (entity.getHotSubscription() == TAG_HOT_APPOINTMENTS) {
                        sticky = "热门预约";
                    } else {
                        // A fixed placeholder date marks entries without a real release date, and
                        // those get the coming-soon label instead of a date.
                        if ("2099-01-01".equals(subscriptionDate)) {
                            sticky = "敬请期待";
                        } else if (!TextUtils.isEmpty(subscriptionDate)) {
                            // Otherwise only the last five characters are kept, so a yyyy-MM-dd
                            // value shows as MM-dd; values shorter than five characters are shown
                            // whole.
                            sticky = subscriptionDate.length() >= 5
                                    ? subscriptionDate.substring(subscriptionDate.length() - 5) : subscriptionDate;
                        }
                    }
                }
                return sticky;
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first request happens only when the fragment first becomes visible; the loading
        // placeholder replaces the list until a callback arrives.
        showLoadingView();
        refresh();
    }

    /**
     * 刷新
     */
    private void refresh() {
        mPageNum = 1;
        if (mAdapter != null) {
            // Disables load-more while page 1 is in flight, so a scroll to the bottom cannot also
            // request page 2.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    private void loadMore() {
        // After a failure the page number stays put, so the same page is requested again.
        if (!isLoadMoreFail) {
            mPageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    private void requestData() {
        if (mPresenter != null) {
            // Common request parameters plus dataId and the page number, with the page number sent
            // as a string.
            Map<String, Object> commonParams = MD5Util.getPublicParams(getContext());
            commonParams.put("dataId", this.mDataId);
            commonParams.put("pageNum", String.valueOf(this.mPageNum));
            mPresenter.getNewTourBookingList(commonParams);
        }
    }

    @Override
    public void showLoadingView() {
        // Goes through setEmptyView, which also clears any existing rows.
        if (mRecyclerView != null) {
            setEmptyView(getLayoutInflater()
                    .inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    @Override
    public void showNoDataView() {
        // Ends the refresh as successful and clears the retry flag before the empty layout is
        // shown; when checkContext reports true, it returns before any layout is inflated.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRefreshLayout != null) {
            setEmptyView(LayoutInflater.from(getActivity())
                    .inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    @Override
    public void showErrorView(String errorMessage) {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            View view;
            // Shows the network-error layout when there is no connection and the generic failure
            // layout otherwise; both must contain the retry view looked up below.
            if (!BmNetWorkUtils.isConnected()) {
                view = LayoutInflater.from(getActivity())
                        .inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                view = LayoutInflater.from(getActivity())
                        .inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(view);
            //重试
            TextView id_tv_defaultPage_loadFailure_reTry = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading view and restarts from page 1.
            id_tv_defaultPage_loadFailure_reTry.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void loadMoreFail() {
        // Marks the failure so that the next loadMore repeats the same page number.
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
     * Clears the data first, because the adapter displays the empty view only when it has no rows,
     * then re-enables load-more for the next attempt.
     */
    private void setEmptyView(View view) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void getNewTourBookingList(boolean isUpdata, List<AppInfoEntity> list) {
        // Each successful page clears the retry flag and ends any running refresh.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        int count = 0;
        // isUpdata true replaces all rows, as for page 1 or a refresh; otherwise a non-empty page
        // is appended.
        if (isUpdata) {
            mAdapter.setNewInstance(list);
        } else {
            if (list.size() > 0) {
                mAdapter.addData(list);
            }
        }
        count = list != null ? list.size() : count;
        // A first page with fewer than six entries ends paging at once: 4 items trigger
        // loadMoreEnd, while 10 items trigger loadMoreComplete and the next scroll asks for page
        // 2. Appended pages always complete here; their end is signalled through loadMoreEnd.
        if (isUpdata && count < 6) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isUpdata);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * 以下为日历权限相关代码
     */

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the raw result on together with this fragment, which implements the
        // PermissionCallbacks methods below.
        EasyPermissions.a(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Returns without acting when checkContext reports true for the current context.
        if (BmGlideUtils.checkContext(getContext())) return;
        if (requestCode == RC_CALENDAR_PERM) {
            // 权限申请成功
            Map<String, Object> map = MD5Util.getPublicParams(getContext());
            map.put("appId", mCurrAppointId);
            map.put("subscriptionType", 1);
            if (mAppointmentPresenter != null) {
                mAppointmentPresenter.getNewGameAppointment(map);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (BmGlideUtils.checkContext(getContext())) return;
        if (requestCode == RC_CALENDAR_PERM) {
            // On denial, shows a two-button dialog explaining that booking reminders need calendar
            // access.
            BMDialogUtils.getDialogTwoBtn(getContext(),
                    "权限拒绝提醒", "读写日历权限已被拒绝，无法进行游戏首发上线提醒。" +
                            "可前往应用权限设置页进行《读写日历权限》的授权后重新预约。",
                    "取消", "前往授权",
                    (dialog, which) -> {
                        // 3 为右侧“前往授权”按钮
                        if (which == 3) {
                            // Opens this app's details page in system settings, addressed by its
                            // package: URI, so the user can grant calendar access by hand.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                            startActivity(intent);
                        }
                    }).show();
        }
    }

    /**
     * 预约/取消预约回调
     */
    @Override
    public void getNewGameAppointment(Message message) {
        // Booking and cancelling share one handler, which picks the direction from the row's
        // stored state, not from which callback fired.
        changeAppointState(message);
    }

    @Override
    public void cancelNewGameAppointment(Message message) {
        changeAppointState(message);
    }

    /**
     * Applies a finished book or cancel request to the cached row: it flips the entity state,
     * updates the button when visible, and adds or removes the reminder.
     */
    private void changeAppointState(Message message) {
        if (message != null) {
            if (message.getStatus() == 1) {
                /*
                 * 预约或取消预约成功，改变按钮状态
                 * 修改按钮的状态
                 */
                BaseViewHolder viewHolder = (BaseViewHolder) mRecyclerView
                        .findViewHolderForAdapterPosition(mCurrAppPosition);
                TextView textView = viewHolder != null ? viewHolder.getViewOrNull(R.id.tv_appointment) : null;
                if (null != mAdapter && mCurrAppPosition < mAdapter.getData().size()) {
                    AppInfoEntity entity = mAdapter.getData().get(mCurrAppPosition);
                    if (entity.getNewAppSubscription() != null) {
                        // A stored state of 1 means the finished request was a cancel, so the
                        // state becomes 2 and the button goes back to its bookable look.
                        if (entity.getNewAppSubscription().getState() == 1) {
                            // 取消预约
                            if (textView != null) {
                                textView.setText("预约");
                                textView.setBackgroundResource(com.torvenix.forum.R.drawable.bm_gradient_ff7f2c_r14);
                            }
                            entity.getNewAppSubscription().setState(2);
                            // 取消日历提醒
                            CalendarReminderUtils.removeCalendarReminder(getContext(), mCurrAppName, mCurrAppName +
                                    mCurrAppointId + " - 30分钟后即将首发上线");
                            if (!BmGlideUtils.checkContext(getContext())) {
                                BMToast.showToast(getContext(), "已取消预约");
                            }
                        } else {
                            // 预约
                            if (textView != null) {
                                textView.setText("已预约");
                                textView.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_c4c4c4_r14);
                            }
                            // Any other state means the finished request was a booking, so the
                            // state becomes 1, matching the check in the click handler.
                            entity.getNewAppSubscription().setState(1);
                            // 添加日历提醒
                            CalendarReminderUtils.addCalendarReminder(getContext(), mCurrAppName, mCurrAppName +
                                    mCurrAppointId + " - 30分钟后即将首发上线", mCurrAppDate, 30);
                            if (!BmGlideUtils.checkContext(getContext())) {
                                BMToast.showToast(getContext(), "预约成功");
                            }
                        }
                    }
                }
            } else {
                // 预约或取消预约失败
                if (!BmGlideUtils.checkContext(getContext())) {
                    BMToast.show(getContext(), message.getMsg());
                }
            }
        } else {
            // 预约或取消预约失败
            if (!BmGlideUtils.checkContext(getContext())) {
                BMToast.show(getContext(), "系统繁忙，请稍后重试");
            }
        }
    }
}
