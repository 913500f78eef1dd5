/*
 * Shows the download tasks held in AppCache as a sectioned RecyclerView list and lets the user
 * open, start, redownload or delete them. refreshAdapterData rebuilds everything: initData reads
 * the cache, corrects stale statuses, sorts entries into three groups, orders each group, and
 * refills mAppItemLists with a header entry before each group. Progress and error callbacks update
 * one row in place, or rebuild the list when an entry may have changed group. EventBus
 * registration in onCreate and removal in onDestroy bracket the subscriber methods. The host must
 * be DownloadManagerActivity, because initData and delete cast to it.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.BmDownloadSection;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmDownloadManagerAdapter;
import com.torvenix.pellanix.mvp.ui.view.DownloadBar;
import app.util.JumpRouter;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.DeletTaskResumDownloadEvent;
import com.torvenix.downframework.data.entity.UnInstallAppEvent;
import com.torvenix.downframework.manage.DownManage;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BmSetting;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.DownUtil;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载管理器 fragment
 */
public class BmDownloadManagerFragment extends BaseObserverFragment {

    /**
     * Minimum gap in milliseconds between two accepted presses of a row's action button; it is
     * compared against mLastClickTime.
     */
    private static final int FAST_CLICK_DELAY_TIME = 2000;

    /**
     * Time of the last accepted action press; the starting value of 0 lets the first press
     * through.
     */
    private long mLastClickTime = 0;

    /**
     * Attaches the given bundle, which may be null, as the fragment's arguments.
     */
    public static BmDownloadManagerFragment newInstance(@Nullable Bundle bundle) {
        BmDownloadManagerFragment fragment = new BmDownloadManagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private RecyclerView mRecyclerView;
    private BmDownloadManagerAdapter mAdapter;
    // 列表数据
    private List<BmDownloadSection> mAppItemLists;

    @Override
    public int layoutId() {
        return R.layout.bm_fragment_download_manager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before the view exists. onUnInstallApp still works then, because
        // refreshAdapterData returns while mAdapter is null, and onDeletResumDownloadEvent checks
        // mAdapter itself; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // initData clears and refills this same list object on every rebuild, and
        // refreshAdapterData then hands it to the adapter.
        mAppItemLists = new ArrayList<>();
        mAdapter = new BmDownloadManagerAdapter(
                R.layout.bm_item_download_manager_head,
                R.layout.bm_item_download_manager,
                mAppItemLists);
        // Must follow the adapter assignment, since initAdapter attaches its listeners to
        // mAdapter.
        initAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // First fill; shows the empty page when no entry survives the filtering in initData.
        refreshAdapterData();
    }

    private void initAdapter() {
        // adapter添加监听
        mAdapter.addChildClickViewIds(
                R.id.down_app_item_header_button,
                R.id.item_download_list_action,
                R.id.item_download_list_icon,
                R.id.item_download_redownload,
                R.id.item_download_delete
        );
        // A row tap toggles that row's bottom action area and swaps the arrow icons; it changes
        // view visibility only, not the data.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // In BaseQuickAdapter the view passed here is the row's item view, so the lookups
                // below search only inside the tapped row.
                BmDownloadSection item = (BmDownloadSection) adapter.getData().get(position);
                // Entries without an AppInfo are ignored.
                if (item != null && item.getAppInfo() != null) {
                    TCAgent.onEvent(getContext(), "下载管理器-被点击应用", item.getAppInfo().getAppname());
                    //优化点击事件，展示删除，重新下载icon
                    LinearLayout bottom_container = view.findViewById(R.id.item_download_bottom_container);
                    ImageView arrow_up = view.findViewById(R.id.item_arrow_up);
                    ImageView arrow_down = view.findViewById(R.id.item_arrow_down);
                    TextView redownload = view.findViewById(R.id.item_download_redownload);
                    TextView delete = view.findViewById(R.id.item_download_delete);
                    if (bottom_container.getVisibility() == View.VISIBLE) {//收
                        bottom_container.setVisibility(View.GONE);
                        arrow_down.setVisibility(View.VISIBLE);
                        arrow_up.setVisibility(View.GONE);
                    } else {//展开
                        bottom_container.setVisibility(View.VISIBLE);
                        arrow_down.setVisibility(View.GONE);
                        arrow_up.setVisibility(View.VISIBLE);
                    }
                    int status = item.getAppInfo().getAppstatus();
                    // Delete is always shown once the row is opened; redownload is hidden when
                    // DownUtil.isStartable returns true for the state and appstatus pair.
                    boolean isStar = DownUtil.isStartable(item.getAppInfo().getState(), status);
                    delete.setVisibility(View.VISIBLE);
                    if (isStar) {
                        redownload.setVisibility(View.GONE);
                    } else {
                        redownload.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                BmDownloadSection item = (BmDownloadSection) adapter.getData().get(position);
                if (item != null) {
                    if (id == R.id.item_download_list_icon) {
                        if (item.getAppInfo() != null) {
                            // The jump target comes from SPUtils.getJumpUrl, keyed by package name
                            // with "" as the second argument, and is routed together with the
                            // appId bundle.
                            String apppackagename = SPUtils.getJumpUrl(item.getAppInfo().getApppackagename(), "");
                            Bundle bundle = new Bundle();
                            // For state 5 with a nonzero mod list id, the mod details id is sent
                            // when it is nonzero; every other case sends the plain app id.
                            // Example: state 5, modListId 2, modDetailsId 0 gives appId =
                            // getAppid().
                            if (item.getAppInfo().getState() == 5 && item.getAppInfo().getModListId() != 0) {
                                if (item.getAppInfo().getModDetailsId() != 0) {
                                    bundle.putString("appId", String.valueOf(item.getAppInfo().getModDetailsId()));
                                } else {
                                    bundle.putString("appId", String.valueOf(item.getAppInfo().getAppid()));
                                }
                            } else {
                                bundle.putString("appId", String.valueOf(item.getAppInfo().getAppid()));
                            }
                            JumpRouter.openJumpUrl(getContext(), apppackagename, bundle);
                        }
                    } else if (id == R.id.item_download_list_action) {
                        // Debounce: a press within 2000 ms of the last accepted one is dropped,
                        // and the timestamp is updated only on acceptance. Example: accepted at
                        // t=10000, a press at 11500 is ignored and one at 12000 passes.
                        if (System.currentTimeMillis() - mLastClickTime >= FAST_CLICK_DELAY_TIME) {
                            mLastClickTime = System.currentTimeMillis();

                            // When offline, the row's progress bar status and size text are
                            // cleared, but startDownload below still runs.
                            // findViewHolderForAdapterPosition returns null for a row that is not
                            // laid out, hence the null checks.
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                BaseViewHolder holer = (BaseViewHolder) mRecyclerView.findViewHolderForAdapterPosition( position);
                                if (null != holer) {
                                    DownloadBar updateProgress = holer.getViewOrNull(R.id.item_download_list_progressbar);
                                    if (null != updateProgress) {
                                        updateProgress.setStatus("");
                                        updateProgress.setSize("");
                                    }
                                }
                            }
                            if (item.getAppInfo() != null) {
                                BuildAppInfoBiz.startDownload(getContext(), item.getAppInfo());
                            }
                        }
                    } else if (id == R.id.item_download_redownload) {
                        //重新下载ui展示
                        if (item.getAppInfo() != null) {
                            redownload(item.getAppInfo());
                        }
                    } else if (id == R.id.item_download_delete) {
                        if (item.getAppInfo() != null) {
                            delete(item.getAppInfo());
                        }
                    } else if (id == R.id.down_app_item_header_button) {
                        //一键删除
                        for (int i = position; i < adapter.getData().size(); i++) {
                            BmDownloadSection section = (BmDownloadSection) adapter.getData().get(i);
                            if (section.getAppInfo() != null) {
                                AppCache.deleteDownloadInfo(section.getAppInfo());
                            }
                        }
                        // Rebuilds because the cache entries behind the rows were removed.
                        refreshAdapterData();
                    }
                }
            }
        });
    }

    private void delete(AppInfo item) {
        // If DownUtil.isStartable holds, the cache entry is removed without a prompt. Otherwise
        // the user must confirm. Confirming with button id 3 deletes the entry, rebuilds the list,
        // resets the passed AppInfo to state -1 and progress 0, and posts that reset. Last, it
        // asks the host activity to refresh its update page.
        int status = item.getAppstatus();
        boolean isStarted = DownUtil.isStartable(item.getState(), status);
        if (isStarted){
            if (AppCache.isContainId(item.getAppid())) {
                AppCache.deleteDownloadInfo(item);
            }
            refreshAdapterData();
        }else {
            // Alias used inside the dialog callback, which runs later after the user answers.
            BmDownloadManagerFragment thisFragment = this;
            BMDialogUtils.getDialogTwoBtn(getContext(), "删除任务将同时删除已下载的本地文件,确定删除？", (dialog, id) -> {
                if (id == 3){
                    TCAgent.onEvent(thisFragment.getContext(), "下载管理器-删除", item.getAppname());
                    //删除数据库数据
                    AppCache.deleteDownloadInfo(item);
                    thisFragment.refreshAdapterData();
                    item.setState(-1);
                    item.setProgress(0);
                    // Posted as sticky, so an EventBus subscriber that registers later still
                    // receives this reset.
                    EventBus.getDefault().postSticky(new NotifyProgressEvent(item));
                    // getContext returns null once the fragment is detached, so the activity call
                    // is skipped then; otherwise the context must be a DownloadManagerActivity.
                    if (null != thisFragment.getContext()){
                        ((DownloadManagerActivity)thisFragment.getContext()).refreshUpdateFragment();
                    }
                }
            }).show();
        }
    }

    private void redownload(AppInfo item) {
        // Offline shows a toast, Wi-Fi restarts directly, and any other connected network goes
        // through the confirmation in restartShow. For states 5, 4, 3, -1 and 8 the cache entry is
        // restarted and a download starts through restartDownload. Any other state only gets
        // setDelSucceed(true) and restartDownloadInfo, with no DownManage call here. Example:
        // state 2 on Wi-Fi sets the flag and updates the cache, but starts no download.
        TCAgent.onEvent(getContext(), "下载管理器-重新下载", item.getAppname());
        if (BmNetWorkUtils.isNetworkAvailable()) {
            if (isWifi(getContext())) {
                if (item.getState() == 5 ||
                        item.getState() == 4 ||
                        item.getState() == 3 ||
                        item.getState() == -1 ||
                        item.getState() == 8) {
                    AppCache.restartDownloadInfo(item);
                    restartDownload(item);
                } else {
                    item.setDelSucceed(true);
                    AppCache.restartDownloadInfo(item);
                }
            } else {
                //如果是非wifi提示用户
                restartShow(item);
            }
        } else {
            BMToast.show(getContext(), "网络还没准备好，请先连接网络");
        }
    }

    // 重新下载
    public void restartDownload(AppInfo item) {
        // 先更新数据库中的数据下载状态
        AppInfo appInfo = AppCache.updateAppInfoDownStatus(item);
        // Works on the AppInfo returned by AppCache.updateAppInfoDownStatus and forces its
        // appstatus to 0 before DownManage.down starts it. The list is rebuilt afterwards so the
        // row shows its new group.
        appInfo.setAppstatus(0);
        DownManage.getInstance().down(getContext(), appInfo);
        refreshAdapterData();
    }

    private void refreshAdapterData(){
        // Does nothing before onViewCreated creates the adapter. A non-empty result replaces the
        // adapter data. An empty one clears the adapter and shows the empty page, inflated against
        // the RecyclerView's parent with attachToRoot false.
        if (null != mAdapter){
            initData();
            if (null != mAppItemLists && mAppItemLists.size() > 0) {
                mAdapter.setList(mAppItemLists);
            } else {
                setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_default_page_downloadlist_empty, (ViewGroup) mRecyclerView.getParent(), false));
            }
        }
    }

    /**
     * 获取list数据 同时分类
     */
    private void initData() {
        //添加app分类
        ConcurrentHashMap<Long, AppInfo> mHashMap = (ConcurrentHashMap<Long, AppInfo>) AppCache.getCache();
        List<AppInfo> mList = new ArrayList<>(mHashMap.values());
        // Ascending by state; this order only drives the loop, because each group is sorted again
        // after it.
        Collections.sort(mList, (o1, o2) -> o1.getState() - o2.getState());
        List<BmDownloadSection> downloadList = null;
        List<BmDownloadSection> waitinstallList = null;
        List<BmDownloadSection> footList = null;

        for (int i = 0; i < mList.size(); i++) {
            AppInfo mAppInfo = mList.get(i);
            //去除谷歌市场支持和谷歌服务框架的下载管理
            final String apppackagename = mAppInfo.getApppackagename();
            // Entries for these two package names are skipped before any status correction or
            // grouping.
            if ("com.android.vending".equals(apppackagename)||"com.google.android.gms".equals(apppackagename)){
                continue;
            }
            //这一段判断非常重要，判断下载的app是否被用户卸载掉，只要是卸载掉的，那么就要手动重新下载
            if (mAppInfo.getAppstatus() == 2 && getActivity() != null && !TextUtils.isEmpty(mAppInfo.getApppackagename())) {
                if (!(AppUtil.isInstalled(getActivity(), mAppInfo.getApppackagename()) || MODInstalledAppUtils.isAppInstalled(mAppInfo.getApppackagename()))) {
                    mAppInfo.setAppstatus(0);
                }
            }
            //已下载但本地文件不存在时重置状态
            if (DownUtil.isDownloaded(mAppInfo.getState(), mAppInfo.getAppstatus())) {
                if (!FileUtil.exists(mAppInfo.getApksavedpath())) {
                    mAppInfo.setAppstatus(0);
                    mAppInfo.setState(8);
                    AppCache.updateAppStatus(mAppInfo);
                }
            }
            // 重置状态并更新缓存
            if (mAppInfo.getAppstatus() == 1) {
                mAppInfo.setAppstatus(0);
                AppCache.updateAppStatus(mAppInfo);
            }

            int status = mAppInfo.getAppstatus();
            int state = mAppInfo.getState();
            // Grouping is checked in order. Appstatus 2 goes to footList, unless modListId is 1, 2
            // or 3, which drops the entry. Otherwise state 5 goes to waitinstallList, and the rest
            // go to downloadList, except appstatus 3 with state 7, which is dropped. Example:
            // appstatus 2, state 5, modListId 0 goes to footList; appstatus 0, state 5 goes to
            // waitinstallList.
            if (status == 2) {
                long modListId = mList.get(i).getModListId();
                if (modListId != 1
                        && modListId != 2
                        && modListId != 3) {
                    if (null == footList) {
                        footList = new ArrayList<>();
                    }
                    footList.add(new BmDownloadSection(mList.get(i)));
                }
            } else if (state == 5) {//已下载
                if (null == waitinstallList) {
                    waitinstallList = new ArrayList<>();
                }
                waitinstallList.add(new BmDownloadSection(mList.get(i)));
            } else {//非安装
                // Created before the appstatus-3/state-7 filter, so this list can exist yet stay
                // empty; later checks test both null and size.
                if (null == downloadList) {
                    downloadList = new ArrayList<>();
                }
                if (status != 3 || state != 7) {
                    downloadList.add(new BmDownloadSection(mList.get(i)));
                }
            }
        }
        //排序
        originalSort(downloadList);
        installSort(waitinstallList);
        startSort(footList);

        // The badge shows the in-progress group size, or 0 when none was created. A null or
        // non-DownloadManagerActivity host breaks this cast.
        if (null != downloadList) {
            ((DownloadManagerActivity)getActivity()).setDownloadBadge(downloadList.size());
        }else {
            ((DownloadManagerActivity)getActivity()).setDownloadBadge(0);
        }

        // Cleared in place on every rebuild, so entries removed from the cache disappear from the
        // list.
        mAppItemLists.clear();
        // Each group condition in this chain means non-null and non-empty. The first branch that
        // matches decides which groups appear. Groups always come in the fixed order 待安装, 进行中,
        // 已安装, each preceded by a header entry, and only the 已安装 header gets true as its third
        // argument. Example: an empty in-progress group with the other two filled reaches the
        // fourth branch. When all three are empty, nothing is added and the empty page is shown.
        if (null != downloadList && (null == downloadList || downloadList.size() != 0)
                && (null != waitinstallList && waitinstallList.size() != 0) && (null != footList && footList.size() != 0)) {
            //三个模块同时展示
            mAppItemLists.add(new BmDownloadSection(true, "待安装", false));
            mAppItemLists.addAll(waitinstallList);
            mAppItemLists.add(new BmDownloadSection(true, "进行中", false));
            mAppItemLists.addAll(downloadList);
            mAppItemLists.add(new BmDownloadSection(true, "已安装", true));
            mAppItemLists.addAll(footList);
        } else if ((null != downloadList && (null == downloadList || downloadList.size() != 0))
                && (null != waitinstallList && waitinstallList.size() != 0)) {// 展示两个模块
            mAppItemLists.add(new BmDownloadSection(true, "待安装", false));
            mAppItemLists.addAll(waitinstallList);
            mAppItemLists.add(new BmDownloadSection(true, "进行中", false));
            mAppItemLists.addAll(downloadList);
        } else if ((null != downloadList && (null == downloadList || downloadList.size() != 0))
                && (null != footList && footList.size() != 0)) {
            mAppItemLists.add(new BmDownloadSection(true, "进行中", false));
            mAppItemLists.addAll(downloadList);
            mAppItemLists.add(new BmDownloadSection(true, "已安装", true));
            mAppItemLists.addAll(footList);
        } else if ((null != waitinstallList && waitinstallList.size() != 0)
                && (null != footList && footList.size() != 0)) {
            mAppItemLists.add(new BmDownloadSection(true, "待安装", false));
            mAppItemLists.addAll(waitinstallList);
            mAppItemLists.add(new BmDownloadSection(true, "已安装", true));
            mAppItemLists.addAll(footList);
        } else if (null != downloadList && (null == downloadList || downloadList.size() != 0)) {//只展示进行中一个模块
            mAppItemLists.add(new BmDownloadSection(true, "进行中", false));
            mAppItemLists.addAll(downloadList);
        } else if (null != waitinstallList && waitinstallList.size() != 0) {
            mAppItemLists.add(new BmDownloadSection(true, "待安装", false));
            mAppItemLists.addAll(waitinstallList);
        } else if (null != footList && footList.size() != 0) {
            mAppItemLists.add(new BmDownloadSection(true, "已安装", true));
            mAppItemLists.addAll(footList);
        }
    }

    /**
     * 原始排序显示
     */
    private void originalSort(List<BmDownloadSection> mList) {
        if (null == mList) {
            return;
        }
        // Orders the in-progress group by gameId converted with CommonUtils.getStringToLong
        // (second argument 0), largest first; a null entry or null AppInfo counts as 0. Example:
        // "12" and "30" put 30 first. The comparator returns a sign instead of the long
        // difference, which avoids any overflow from narrowing to int.
        Collections.sort(mList, (o1, o2) -> {
            long d1 = o1 == null || o1.getAppInfo() == null ? 0 : CommonUtils.getStringToLong(o1.getAppInfo().getGameId(), 0);
            long d2 = o2 == null || o2.getAppInfo() == null ? 0 : CommonUtils.getStringToLong(o2.getAppInfo().getGameId(), 0);
            long gap = d1 - d2;
            if (gap > 0) {
                return -1;
            } else if (gap == 0) {
                return 0;
            } else {
                return 1;
            }
        });
    }

    /**
     * 待安装排序显示
     */
    private void installSort(List<BmDownloadSection> mList) {
        if (null == mList) {
            return;
        }
        // Same comparator shape, keyed on getGameName converted to long and ordered descending.
        // Equal keys keep the earlier state order, since Collections.sort is stable.
        Collections.sort(mList, (o1, o2) -> {
            long d1 = o1 == null || o1.getAppInfo() == null ? 0 : CommonUtils.getStringToLong(o1.getAppInfo().getGameName(), 0);
            long d2 = o2 == null || o2.getAppInfo() == null ? 0 : CommonUtils.getStringToLong(o2.getAppInfo().getGameName(), 0);
            long gap = d1 - d2;
            if (gap > 0) {
                return -1;
            } else if (gap == 0) {
                return 0;
            } else {
                return 1;
            }
        });
    }

    /**
     * 启动运行排序显示
     */
    private void startSort(List<BmDownloadSection> mList) {
        if (null == mList) {
            return;
        }
        // Same comparator shape, keyed on getIconUrl converted to long and ordered descending.
        Collections.sort(mList, (o1, o2) -> {
            long d1 = o1 == null || o1.getAppInfo() == null ? 0 : CommonUtils.getStringToLong(o1.getAppInfo().getIconUrl(), 0);
            long d2 = o2 == null || o2.getAppInfo() == null ? 0 : CommonUtils.getStringToLong(o2.getAppInfo().getIconUrl(), 0);
            long gap = d1 - d2;
            if (gap > 0) {
                return -1;
            } else if (gap == 0) {
                return 0;
            } else {
                return 1;
            }
        });
    }

    private void setEmptyView(View view) {
        if (null != mAdapter){
            // The adapter's own data is cleared and the adapter notified before the empty view is
            // set, so no old rows stay visible.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
        }
    }

    @Override
    public int updateProgress(Object object) {
        // The object must be an AppInfo, and updates for app ids not in AppCache are ignored.
        // Progress 100 or state 5, or progress 0 with appstatus 3 and a nonzero modListId, causes
        // a full rebuild because the entry may move to another group. Any other update finds the
        // first row with the same app id, stores the new AppInfo and calls notifyItemChanged with
        // a payload, so only that row rebinds. Rows filtered out of the list stay untouched, and
        // the return value is always 0.
        AppInfo mAppInfo = (AppInfo) object;
        if (mAppInfo == null || !AppCache.isContainId(mAppInfo.getAppid())) {
            return 0;
        }
        if (mAppInfo.getProgress() == 100 || mAppInfo.getState() == 5) {
            refreshAdapterData();
        } else if (mAppInfo.getProgress() == 0 && mAppInfo.getAppstatus() == 3 && mAppInfo.getModListId() != 0) {
            refreshAdapterData();
        } else {
            int index = -1;
            List<BmDownloadSection> mAppItemLists = mAdapter.getData();
            for (int i = 0; i < mAppItemLists.size(); i++) {
                if (mAppItemLists.get(i).getAppInfo() != null) {
                    if (mAppInfo.getAppid() == mAppItemLists.get(i).getAppInfo().getAppid()) {
                        index = i;
                        break;
                    }
                }
            }
            if (index != -1) {
                BmDownloadSection item = (BmDownloadSection) mAdapter.getData().get(index);
                item.setAppInfo(mAppInfo);
                mAdapter.notifyItemChanged(index, item);
            }
        }
        return 0;
    }

    @Override
    public void handleExcption(Object object) {
        // Same row lookup and in-place rebind as updateProgress, without ever rebuilding the list.
        AppInfo appInfo = (AppInfo) object;
        if (appInfo == null || !AppCache.isContainId(appInfo.getAppid())) {
            return;
        }
        int index = -1;
        List<BmDownloadSection> mAppItemLists = mAdapter.getData();
        for (int i = 0; i < mAppItemLists.size(); i++) {
            if (mAppItemLists.get(i).getAppInfo() != null) {
                if (appInfo.getAppid() == mAppItemLists.get(i).getAppInfo().getAppid()) {
                    index = i;
                    break;
                }
            }
        }
        if (index != -1) {
            BmDownloadSection item = (BmDownloadSection) mAdapter.getData().get(index);
            item.setAppInfo(appInfo);
            mAdapter.notifyItemChanged(index, item);
        }
    }

    /**
     * 卸载应用后刷新列表
     */
    @Subscribe
    public void onUnInstallApp(UnInstallAppEvent unInstallAppEvent) {
        // Any uninstall event causes a rebuild, so the installed check for appstatus-2 entries in
        // initData runs again. No thread mode is given, so EventBus runs this on the posting
        // thread.
        refreshAdapterData();
    }

    /**
     * 到了流量使用用户要点击继续下载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletResumDownloadEvent(DeletTaskResumDownloadEvent allowResumDownload) {
        // Clears the delete flag and sets state -1, then marks the download as mobile-data when
        // BmNetWorkUtils.isMobileData holds, and restarts it through restartDownload. It is
        // skipped until the adapter exists.
        if (allowResumDownload != null && allowResumDownload.object != null) {
            AppInfo appInfo = (AppInfo) allowResumDownload.object;
            if (null != mAdapter) {
                appInfo.setDelSucceed(false);
                appInfo.setState(-1);
                if (BmNetWorkUtils.isMobileData()) {
                    appInfo.setIs4GDownload(true);
                }
                restartDownload(appInfo);
            }
        }
    }

    private void restartShow(AppInfo item) {
        // There are two dialog variants, chosen by BmSetting's only-Wi-Fi switch, and the first
        // also turns that switch off on confirm. In both, button 3 marks the item for restart. For
        // states 5, 4, 3, -1 and 8 it also restarts the cache entry, sets the 4G flag and starts
        // the download; other states only get delSucceed and restartDownloadInfo. Button 2 clears
        // both flags.
        if (BmSetting.getIsOnlyWifiDown(getContext())) {
            //wifi/4g对话框提示用户
            BmDownloadManagerFragment thisFragment = this;
            BMDialogUtils.getDialogTwoBtn(getContext(), "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?", (dialog, id) -> {
                if (id == 3) {//继续
                    TCAgent.onEvent(thisFragment.getContext(), "下载管理器-4G网络重新下载", item.getAppname());
                    BmSetting.setIsOnlyWifiDown(thisFragment.getContext(), false);
                    item.setRestartDownload(true);
                    if (item.getState() == 5 ||
                            item.getState() == 4 ||
                            item.getState() == 3 ||
                            item.getState() == -1 ||
                            item.getState() == 8) {
                        AppCache.restartDownloadInfo(item);
                        item.setIs4GDownload(true);
                        thisFragment.restartDownload(item);
                    } else {
                        item.setDelSucceed(true);
                        AppCache.restartDownloadInfo(item);
                    }
                } else if (id == 2) {//取消
                    item.setRestartDownload(false);
                    item.setIs4GDownload(false);
                }
            }).show();
        } else {
            //wifi/4g对话框提示用户
            BmDownloadManagerFragment thisFragment = this;
            // This variant passes custom button labels; its callback ids are handled the same way
            // as above, apart from the switch.
            BMDialogUtils.getDialogTwoBtn(getContext(), "检测到当前处于移动网络,继续下载将消耗流量,是否继续?", "等待WLAN", "继续", (dialog, id) -> {
                if (id == 3) {//继续
                    TCAgent.onEvent(thisFragment.getContext(), "下载管理器-4G网络重新下载", item.getAppname());
                    item.setRestartDownload(true);
                    if (item.getState() == 5 ||
                            item.getState() == 4 ||
                            item.getState() == 3 ||
                            item.getState() == -1 ||
                            item.getState() == 8) {
                        AppCache.restartDownloadInfo(item);
                        item.setIs4GDownload(true);
                        thisFragment.restartDownload(item);
                    } else {
                        item.setDelSucceed(true);
                        AppCache.restartDownloadInfo(item);
                    }
                } else if (id == 2) {//取消
                    item.setRestartDownload(false);
                    item.setIs4GDownload(false);
                }
            }).show();
        }
    }

    /**
     * Returns true only when an active network exists and its type is TYPE_WIFI, and false when
     * there is no active network. mContext must be non-null, because getSystemService is called on
     * it directly.
     */
    private static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering events to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
