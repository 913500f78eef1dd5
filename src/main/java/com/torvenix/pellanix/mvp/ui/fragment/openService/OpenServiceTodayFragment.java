/*
 * Shows a list of app entries that each carry an "HH:mm" open time, builds a horizontal row of
 * time tabs and keeps the highlighted tab in step with the list's scroll position, and toggles a
 * calendar reminder for an entry when its button is tapped. The presenter pushes results back
 * through getOpenServiceTodayDate (builds the tabs) and getOpenServiceTodayList (fills the list,
 * then highlights and scrolls). Tab highlighting relies on the shared index mOpenServiceDateIndex.
 * Reminder taps record mCurrAppPosition first, because calendar permission may have to be granted
 * before changeReminderState runs on that row.
 */
package com.torvenix.pellanix.mvp.ui.fragment.openService;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTimeEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.OpenServiceTodayContract;
import com.torvenix.pellanix.mvp.presenter.OpenServiceTodayPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.OpenServiceAdapter;
import com.torvenix.pellanix.util.CalendarReminderUtils;
import com.torvenix.pellanix.widget.StickyDecoration;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view for the presenter built in initView, and as the EasyPermissions callback target
 * for the calendar permission request made from the reminder button.
 */
public class OpenServiceTodayFragment extends BaseLazyFragment implements OpenServiceTodayContract.View, EasyPermissions.PermissionCallbacks {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HorizontalScrollView mHsvDateTab;
    private LinearLayout mllDateTab;
    private OpenServiceTodayContract.Presenter mPresenter;
    private OpenServiceAdapter mAdapter;
    /**
     * Parses both tab labels and each entry's getOpenServiceDate. The pattern needs two-digit
     * hours and minutes, so "09:05" parses but "9:05" throws.
     */
    private DateTimeFormatter mFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Adapter position of the row whose reminder button was tapped last. It is kept in a field so
     * that changeReminderState, which may run later from onPermissionsGranted, acts on that same
     * row.
     */
    private int mCurrAppPosition;
    /**
     * Child index in mllDateTab of the highlighted tab. Each highlight change first repaints the
     * child at this index grey and then moves the index, so every use is guarded by a check that
     * it is below the child count.
     */
    private int mOpenServiceDateIndex;
    /**
     * Request code passed to requestPermissions and compared in both permission callbacks; these
     * three places must agree for a grant to reach changeReminderState.
     */
    private static final int RC_CALENDAR_PERM = 124;

    public static OpenServiceTodayFragment newInstance() {
        return new OpenServiceTodayFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_open_service_today;
    }

    @Override
    protected void initView(View rootView) {
        mHsvDateTab = rootView.findViewById(R.id.hsv_date_tab_container);
        mllDateTab = rootView.findViewById(R.id.ll_date_tab);
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mPresenter = new OpenServiceTodayPresenter(getContext(), this);
        // The adapter starts with no data; rows arrive only through setNewData in
        // getOpenServiceTodayList.
        mAdapter = new OpenServiceAdapter(getContext(), null, "今日开服");
        // Registers the reminder view for child clicks; without this the listener below never
        // receives taps on it.
        mAdapter.addChildClickViewIds(R.id.tv_reminder);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh and load-more are both switched off, so the list is loaded once on first
        // visibility and again only through the retry button on the error page.
        mRefreshLayout.setEnableRefresh(false);
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_reminder) {
                    AppInfoEntity appInfo = mAdapter.getData().get(position);
                    // Stored before the permission check because a grant arrives asynchronously
                    // and changeReminderState reads this field instead of a parameter.
                    mCurrAppPosition = position;
                    // Entries with status 1 get no reminder toggle at all, and changeReminderState
                    // repeats this check.
                    if (appInfo != null && appInfo.getOpenServiceStatus() != 1) {
                        if(CalendarReminderUtils.hasCalendarPermission(getContext())){
                            changeReminderState();
                        }else {
                            // The outcome comes back through onRequestPermissionsResult, which
                            // EasyPermissions routes to onPermissionsGranted or
                            // onPermissionsDenied.
                            EasyPermissions.requestPermissions(OpenServiceTodayFragment.this, "提醒需要读写日历权限，否则无法提醒", RC_CALENDAR_PERM,
                                    CalendarReminderUtils.CALENDAR_PERM);
                        }
                    }
                }
            }
        });
        // Each row's sticky header is its open time, so consecutive rows with the same time share
        // one header.
        mRecyclerView.addItemDecoration(new StickyDecoration(getContext()) {
            @Override
            public String getStickyHeaderName(int position) {
                String headerName = "";
                // Returns an empty name for a position beyond the data or an entry with a blank
                // time.
                if (mAdapter != null && position < mAdapter.getData().size()) {
                    AppInfoEntity appInfo = mAdapter.getData().get(position);
                    if (!TextUtils.isEmpty(appInfo.getOpenServiceDate())) {
                        headerName = appInfo.getOpenServiceDate();
                    }
                }
                return headerName;
            }
        });
        // Keeps the tab row in step with manual scrolling: the open time of the first visible row
        // chooses the tab to highlight.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rvList, int dx, int dy) {
                super.onScrolled(rvList, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) rvList.getLayoutManager();
                if (manager != null) {
                    int firstPosition = manager.findFirstVisibleItemPosition();
                    if (mAdapter.getData().size() > 0) {
                        // Entries are assumed to hold an "HH:mm" open time; a first row whose
                        // time is empty or in any other form leaves the tabs as they are.
                        LocalTime firstViewTime;
                        try {
                            firstViewTime = LocalTime.parse(mAdapter.getData().get(firstPosition).getOpenServiceDate(), mFormatter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // Skips repainting when no tabs exist yet or the stored index is out of
                        // range, for example while the tab row is being rebuilt.
                        if (mllDateTab != null && mOpenServiceDateIndex < mllDateTab.getChildCount()) {
                            if (mHsvDateTab != null) {
                                // The repaint and tab scroll are posted to the scroll view's queue
                                // instead of running inside the scroll callback. The time is
                                // parsed beforehand, so the posted code only works with tab views.
                                mHsvDateTab.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        TextView prevTimeTV = (TextView) mllDateTab.getChildAt(mOpenServiceDateIndex);
                                        prevTimeTV.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                                        prevTimeTV.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_c4c4c4_r13));
                                        // With tabs "10:00", "12:00" and "14:00", a first visible
                                        // row at "11:30" picks index 1. A row at "15:00" matches
                                        // nothing and falls back to index 0.
                                        mOpenServiceDateIndex = scrollToDatePosition(firstViewTime, mFormatter);
                                        TextView firstViewTimeTV = (TextView) mllDateTab.getChildAt(mOpenServiceDateIndex);
                                        firstViewTimeTV.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                                        firstViewTimeTV.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_theme_r13));
                                        // Scrolling to the tab's left edge brings the highlighted
                                        // tab to the start of the visible strip.
                                        mHsvDateTab.scrollTo(firstViewTimeTV.getLeft(), 0);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The loading page is installed as the adapter's empty view before the request, so it
        // shows until data or an error view replaces it.
        showLoadingView();
        refresh();
    }

    private void refresh() {
        if (mPresenter != null) {
            // The request parameters come from MD5Util.getPublicParams and nothing else is added
            // before they are passed to the presenter.
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            mPresenter.getOpenServiceTodayList(params);
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // The view is inflated with the recycler's parent for layout params but not attached;
            // the adapter takes ownership through setEmptyView.
            View loadingView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    @Override
    public void showNoDataView() {
        mRefreshLayout.finishRefresh(true);
        // Returns before inflating anything whenever BmGlideUtils.checkContext reports true for
        // the activity.
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRefreshLayout != null) {
            View noDataView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(noDataView);
        }
    }

    @Override
    public void showErrorView(String error) {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View noDataView;
            // With no connection a network-error page is shown; otherwise a generic load-failure
            // page is shown. Both layouts carry the retry view used below.
            if (!BmNetWorkUtils.isConnected()) {
                noDataView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                noDataView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(noDataView);
            ((TextView) noDataView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry)).setOnClickListener(view -> {
                showLoadingView();
                refresh();
            });
        }
    }

    /**
     * Clears the current rows and notifies before installing the view, so every loading, empty or
     * error page drops the previous entries.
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
    public void getOpenServiceTodayList(List<AppInfoEntity> appInfoEntities) {
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.setNewData(appInfoEntities);
        }
        // Tab highlighting here only happens if the tabs were already built by
        // getOpenServiceTodayDate. If no tabs exist yet, the list is filled but no tab is selected
        // and the list is not scrolled.
        if (mllDateTab != null && mOpenServiceDateIndex < mllDateTab.getChildCount()) {
            TextView prevTimeTV = (TextView) mllDateTab.getChildAt(mOpenServiceDateIndex);
            prevTimeTV.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
            prevTimeTV.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_c4c4c4_r13));
            // The tab nearest the current clock time is chosen: at 11:30 with tabs "10:00" and
            // "12:00" the index becomes 1. At 23:00 with no tab that late it falls back to 0.
            mOpenServiceDateIndex = scrollToDatePosition(LocalTime.now(), mFormatter);
            TextView currTimeTV = (TextView) mllDateTab.getChildAt(mOpenServiceDateIndex);
            currTimeTV.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
            currTimeTV.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_theme_r13));
            if (mHsvDateTab != null) {
                // Only the horizontal scroll is deferred to the scroll view's queue; the colour
                // change and the list scroll below run immediately.
                mHsvDateTab.post(new Runnable() {
                    @Override
                    public void run() {
                        mHsvDateTab.scrollTo(currTimeTV.getLeft(), 0);
                    }
                });
            }
            // The list is scrolled to the chosen tab's time, not to the clock time, so it lands on
            // the first entry opening at or after that tab.
            scrollToListPosition(LocalTime.parse(currTimeTV.getText(), mFormatter), mFormatter);
        }
    }

    @Override
    public void getOpenServiceTodayDate(List<OpenServiceTimeEntity> openServiceTimes) {
        // Returns without touching the tabs whenever BmGlideUtils.checkContext reports true.
        if (BmGlideUtils.checkContext(getContext())) {
            return;
        }
        // A non-empty response replaces all tabs. A null or empty one clears them and shows the
        // no-data page instead.
        if (openServiceTimes != null && openServiceTimes.size() > 0) {
            if (mllDateTab != null) {
                mllDateTab.removeAllViews();
            }
            // 8dp is used both as the gap to the next tab and as horizontal padding; 4dp is the
            // vertical padding.
            int margin = DisplayUtils.dp2px(getContext(), 8);
            int verticalPadding = DisplayUtils.dp2px(getContext(), 4);
            for (int i = 0; i < openServiceTimes.size(); i++) {
                // Null time entries are skipped, so a tab's child index can differ from its
                // position in openServiceTimes.
                if (openServiceTimes.get(i) != null) {
                    TextView tvOpenServiceDate = new TextView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = margin;
                    tvOpenServiceDate.setLayoutParams(layoutParams);
                    tvOpenServiceDate.setPadding(margin, verticalPadding, margin, verticalPadding);
                    tvOpenServiceDate.setTextSize(12);
                    tvOpenServiceDate.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                    tvOpenServiceDate.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_c4c4c4_r13));
                    tvOpenServiceDate.setText(openServiceTimes.get(i).getOpenServiceDate());
                    tvOpenServiceDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clicking a tab moves the highlight to it and scrolls the list to the
                            // first entry at or after the tab's time.
                            if (mllDateTab != null && mOpenServiceDateIndex < mllDateTab.getChildCount()) {
                                TextView prevTimeTV = (TextView) mllDateTab.getChildAt(mOpenServiceDateIndex);
                                prevTimeTV.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                                prevTimeTV.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_c4c4c4_r13));
                                TextView currTimeTV = (TextView) view;
                                // The new index is taken from the tab's own position among the
                                // children, which stays correct even when null entries were
                                // skipped.
                                mOpenServiceDateIndex = mllDateTab.indexOfChild(currTimeTV);
                                currTimeTV.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                                currTimeTV.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_theme_r13));
                                if (mHsvDateTab != null) {
                                    mHsvDateTab.scrollTo(currTimeTV.getLeft(), 0);
                                }
                                // The tab text must be in "HH:mm" form. Unlike the two helper
                                // methods, this parse has no catch around it.
                                LocalTime currTime = LocalTime.parse(currTimeTV.getText(), mFormatter);
                                scrollToListPosition(currTime, mFormatter);
                            }
                        }
                    });
                    if (mllDateTab != null) {
                        mllDateTab.addView(tvOpenServiceDate);
                    }
                }
            }
            // After a rebuild the first tab is highlighted and the index is reset to 0, without
            // scrolling the list. Any later list result or scroll then recomputes the highlight.
            if (mllDateTab != null && mllDateTab.getChildCount() > 0) {
                TextView currTimeTV = (TextView) mllDateTab.getChildAt(0);
                currTimeTV.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                currTimeTV.setBackground(getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_stroke_theme_r13));
                mOpenServiceDateIndex = 0;
            }
        } else {
            if (mllDateTab != null) {
                mllDateTab.removeAllViews();
            }
            // The no-data page also clears the list rows, so an empty tab response empties the
            // whole screen.
            showNoDataView();
        }
    }

    // Scrolls the list to the first entry opening at or after the given time.
    private void scrollToListPosition(LocalTime currTime, DateTimeFormatter formatter) {
        // A parse failure on any entry ends the search at that row and leaves the list where it
        // is. With entries "09:00", "10:30", "10:30", "13:00" and time "10:00", the loop stops at
        // index 1.
        try {
            if (mAdapter != null && mRecyclerView != null) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    LocalTime listOpenServiceTime = LocalTime.parse(mAdapter.getData().get(i).getOpenServiceDate(), formatter);
                    if (currTime.isBefore(listOpenServiceTime) || currTime.equals(listOpenServiceTime)) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        if (linearLayoutManager != null && !BmGlideUtils.checkContext(getContext())) {
                            // The negative 8dp offset shifts the target row slightly above the top
                            // edge rather than leaving a gap.
                            linearLayoutManager.scrollToPositionWithOffset(i, -DisplayUtils.dp2px(getContext(), 8));
                            // Halts any fling still in progress so it does not carry the list past
                            // the target row.
                            mRecyclerView.stopScroll();
                        }
                        // Only the first matching entry matters, so the loop ends as soon as one
                        // is found.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns the index of the first date tab at or after the given time, or 0 if none matches.
    private int scrollToDatePosition(LocalTime currTime, DateTimeFormatter formatter) {
        // A parse failure on any tab, a missing scroll view or an empty tab row all give 0, the
        // same result as no match.
        try {
            if (mHsvDateTab != null && mllDateTab != null && mllDateTab.getChildCount() > 0) {
                for (int i = 0; i < mllDateTab.getChildCount(); i++) {
                    LocalTime tabOpenServiceTime = LocalTime.parse(((TextView) mllDateTab.getChildAt(i)).getText(), formatter);
                    if (currTime.isBefore(tabOpenServiceTime) || currTime.equals(tabOpenServiceTime)) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what turns the raw result into the onPermissionsGranted
        // or onPermissionsDenied calls below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A grant for any other request code is ignored.
        if (requestCode == RC_CALENDAR_PERM) {
            changeReminderState();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Returns before building the dialog whenever BmGlideUtils.checkContext reports true.
        if (BmGlideUtils.checkContext(getContext())) {
            return;
        }
        if(requestCode == RC_CALENDAR_PERM){
            // A two-button dialog explains the denial. Only a callback with which equal to 3 opens
            // the app's system settings page; any other value just closes the dialog.
            BMDialogUtils.getDialogTwoBtn(getContext(), "权限拒绝提醒", "读写日历权限已被拒绝，无法进行游戏开服提醒。可前往应用权限设置页进行《读写日历权限》的授权后重试。", "取消授权", "前往授权",((dialog, which) ->{
                if(which == 3){
                    Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package:" URI points the details screen at this app's own entry.
                    localIntent.setData(Uri.parse("package:" + getContext().getPackageName()));
                    startActivity(localIntent);
                }
            }) ).show();
        }
    }

    private void changeReminderState() {
        // A view holder exists only for a row that is currently laid out. If the row has scrolled
        // off screen, tvReminder is null and nothing changes.
        BaseViewHolder baseViewHolder = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition(mCurrAppPosition);
        TextView tvReminder = baseViewHolder != null ? baseViewHolder.getViewOrNull(R.id.tv_reminder) : null;
        if (mAdapter != null && tvReminder != null) {
            // The entry is read again from the adapter because the data may have been replaced
            // between the tap and a delayed permission grant.
            AppInfoEntity appInfo = mAdapter.getData().get(mCurrAppPosition);
            if (appInfo != null && appInfo.getOpenServiceStatus() != 1) {
                String appName = "";
                String appStartTime = "";
                if (appInfo.getApp() != null) {
                    appName = appInfo.getApp().getName();
                }
                if (appInfo.getKaifu() != null) {
                    appStartTime = appInfo.getKaifu().getStartTime();
                }
                // The same description string is passed to the analytics event and to the calendar
                // add or remove call for this entry.
                String eventPlace = CalendarReminderUtils.generateAppDesc(appInfo);
                // Status 3 switches back to 2 and removes the calendar event. Any other status
                // except 1 switches to 3 and adds one, so repeated taps alternate between the two
                // states.
                if (appInfo.getOpenServiceStatus() == 3) {
                    appInfo.setOpenServiceStatus(2);
                    tvReminder.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_color_theme_r14);
                    tvReminder.setText("添加提醒");
                    if (!BmGlideUtils.checkContext(getContext()) && !TextUtils.isEmpty(appName)) {
                        TCAgent.onEvent(getContext(), "开服表-删除提醒", eventPlace);
                    }
                    // The status and button are updated before the calendar call, and nothing here
                    // rolls them back if that call has no effect.
                    CalendarReminderUtils.removeCalendarReminder(getContext(), appName, eventPlace);
                    if (!BmGlideUtils.checkContext(getContext())) {
                        BMToast.showToast(getContext(), "已取消提醒");
                    }
                } else {
                    appInfo.setOpenServiceStatus(3);
                    tvReminder.setText("取消提醒");
                    tvReminder.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_c4c4c4_r14);
                    if (!BmGlideUtils.checkContext(getContext()) && !TextUtils.isEmpty(appName)) {
                        TCAgent.onEvent(getContext(), "开服表-添加提醒", eventPlace);
                    }
                    // The start time comes from getKaifu and is empty when that object is null.
                    // The value 5 is passed to addCalendarReminder along with it.
                    CalendarReminderUtils.addCalendarReminder(getContext(), appName, eventPlace, appStartTime, 5);
                    if (!BmGlideUtils.checkContext(getContext())) {
                        BMToast.showToast(getContext(), "添加成功，开服前5分钟会收到提醒");
                    }
                }
            }
        }
    }
}
