/*
 * Builds the download manager list from the cached AppInfo map: refreshAdapgter snapshots the
 * cache, and initList normalizes stale install and file states, splits entries into
 * pending-install, in-progress and installed groups, and sorts each group. The adapter then gets
 * one flat list plus section start offsets and titles. Refreshes come from onViewCreated, adapter
 * callbacks, progress updates that move an item between groups, and EventBus events, which is why
 * the fragment registers in onCreate and unregisters in onDestroy. Progress and error callbacks
 * for items that stay in their group update rows in place through the adapter.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.adapter.DownloadManagerAdapter;
import com.torvenix.pellanix.mvp.ui.view.item.BmDownloadItem;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.DeletTaskResumDownloadEvent;
import com.torvenix.downframework.data.entity.UnInstallAppEvent;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.DownUtil;
import com.torvenix.downframework.utils.FileUtil;
import com.fennonor.utils.MODInstalledAppUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownlodManagerFragment extends BaseObserverFragment  implements DownloadManagerAdapter.RefreshCallback {
    @BindView(R.id.listView)
    ListView listview;
    LinearLayout emptyView;
    /**
     * Snapshot of the cache values, ordered by state, that initList reads; it is replaced on every
     * refresh.
     */
    List<AppInfo> mapValuesList;
    /**
     * Flat list shown by the adapter: the non-empty groups concatenated in display order.
     */
    LinkedList<AppInfo> appInfos;
    private DownloadManagerAdapter adapter;
    /**
     * Start index of each section within appInfos, parallel to strings; e.g., 2 pending, 3 in
     * progress and 4 installed give 0, 2 and 5.
     */
    private List<Integer> integers;
    /**
     * Section titles in the same order as integers.
     */
    private String[] strings;


    public static DownlodManagerFragment newInstance(Bundle bundle){
        DownlodManagerFragment fragment = new DownlodManagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_download_manager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by the unregister in onDestroy; the subscriber methods below need this
        // registration to receive uninstall and resume events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tapping a row shows or hides its operation view depending on whether DownUtil says the
        // item's state and app status allow starting; the tapped view is cast to BmDownloadItem.
        listview.setOnItemClickListener((adapterView, view1, i, l) -> {
            if (appInfos != null&& appInfos.size()!=0){
                TCAgent.onEvent(getActivity(),"下载管理器-被点击应用",appInfos.get(i).getAppname());
                BmDownloadItem bmDownloadItem = (BmDownloadItem) view1;
                AppInfo appInfo = (AppInfo) adapterView.getAdapter().getItem(i);
                int appstatus = appInfo.getAppstatus();
                int state = appInfo.getState();
                bmDownloadItem.setOprationViewVisibility(DownUtil.isStartable(state, appstatus));
            }

            });
        adapter = new DownloadManagerAdapter(getActivity());
        adapter.setCallback(this);
        listview.setAdapter(adapter);
        View emptyView = view.findViewById(R.id.id_emptyView);
        listview.setEmptyView(emptyView);
        // The first fill happens here because refreshAdapgter does nothing until the adapter
        // exists.
        refreshAdapgter();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("setUserVisibleHint2",isVisibleToUser+"");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 刷新adapter
     */
    public void refreshAdapgter() {
        // Calls arriving before onViewCreated, such as early events, are dropped instead of
        // failing on a null adapter.
        if (adapter != null) {
            mapValuesList = getDownloadDataList();
            // initList must run after mapValuesList is reloaded, since it reads that list and
            // rebuilds appInfos, integers and strings.
            initList();
            adapter.setLists(appInfos,integers,strings);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public int updateProgress(Object msg) {
        AppInfo appLite = (AppInfo) msg;
        if (AppCache.isContainId(appLite.getAppid())) {
            // A finished item changes group, so the whole list is regrouped instead of one row
            // being updated.
            if (appLite.getProgress() == 100 || appLite.getState() == 5) {//下载完成
                refreshAdapgter();
            } else if (appLite.getProgress() == 0 && appLite.getAppstatus() == 3 && appLite.getState() == 7 && appLite.getModListId() != 0) {
                refreshAdapgter();
            } else {
                // Any other progress update keeps the item in place and only redraws it through
                // the adapter.
                adapter.updateProgress(appLite);
            }
        }
        // The return value is always 0.
        return 0;
    }



    @Override
    public void handleExcption(Object msg) {
        AppInfo appLite = (AppInfo) msg;

        // Errors for ids no longer in the cache are ignored.
        if (AppCache.isContainId(appLite.getAppid())) {
            adapter.showException(appLite);
        }
    }

    private List<AppInfo> getDownloadDataList() {
        // The cache is cast to a ConcurrentHashMap; its values are copied into a new list, so
        // sorting does not reorder the cache itself.
        ConcurrentHashMap<?, AppInfo> map = (ConcurrentHashMap<?, AppInfo>) AppCache.getCache();
        List<AppInfo> list = new ArrayList<>(map.values());
        Collections.sort(list, (appInfo, appInfo1) -> appInfo.getState() - appInfo1.getState()); //按照状态码从小到大排序
        return list;

    }


    private void originalSort(LinkedList<AppInfo> list ) {
        if(list == null){
            return;
        }
        // Orders by getGameId parsed as a number, largest first, with 0 passed as the fallback for
        // text that does not parse; e.g., "12" and "7" give 5, so "12" comes first.
        Collections.sort(list, (t1, t2) -> {
            long value = CommonUtils.getStringToLong(t1.getGameId(), 0) - CommonUtils.getStringToLong(t2.getGameId(),0);
            if(value > 0){
                return -1;
            } else if(value == 0){
                return 0;
            } else{
                return 1;
            }

        });


    }

    private void installSort(LinkedList<AppInfo> list) {
        if(list == null){
            return;
        }
        // Same descending numeric order, but keyed on getGameName.
        Collections.sort(list, (t1, t2) -> {
            long value = CommonUtils.getStringToLong(t1.getGameName(), 0) - CommonUtils.getStringToLong(t2.getGameName(),0);
            if(value > 0){
                return -1;
            } else if(value == 0){
                return 0;
            } else{
                return 1;
            }

        });
    }

    private void startSort(LinkedList<AppInfo> list) {

        if(list == null){
            return;
        }
        // Same descending numeric order, keyed on getIconUrl.
        Collections.sort(list, (t1, t2) -> {
            long value = CommonUtils.getStringToLong(t1.getIconUrl(), 0) - CommonUtils.getStringToLong(t2.getIconUrl(),0);
            if(value > 0){
                return -1;
            } else if(value == 0){
                return 0;
            } else{
                return 1;
            }

        });

    }


    /**
     * @desc   数据按类别分组排序
     * @return void
     */
    private void initList() {
        // Fresh collections are made on each call, so a refresh never appends to the previous
        // result.
        integers = new ArrayList<>();
        appInfos = new LinkedList<>();
        LinkedList<AppInfo> installedList = null;//已安装列表
        LinkedList<AppInfo> installList = null;  //待安装列表
        LinkedList<AppInfo> startList = null;    //进行中列表


        for (int j = 0; j < mapValuesList.size(); j++) {
            AppInfo appInfo = mapValuesList.get(j);
            //过滤掉两个系统包
            if ("com.android.vending".equals(appInfo.getApppackagename()) || "com.google.android.gms"
                    .equals(appInfo.getApppackagename())) {
                continue;
            }
            //应用已不在设备上时重置安装状态
            if (appInfo.getAppstatus() == 2) {
                // Both the system install check and the MOD check must report the package missing
                // before the status is cleared; this change is made on the object only and is not
                // written back to the cache here.
                if(getActivity()!=null&& !TextUtils.isEmpty(appInfo.getApppackagename()) &&!AppUtil.isInstalled(getActivity(),appInfo.getApppackagename()) &&
                        !MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename())){
                    appInfo.setAppstatus(0);
                }
            }
            // Written back so the cache also drops the download whose file is gone; with status 0
            // and state 8 the entry falls into the in-progress group below.
            if (DownUtil.isDownloaded(appInfo.getState(),appInfo.getAppstatus()) && !FileUtil.exists(appInfo.getApksavedpath())) {//文件找不到时
                appInfo.setAppstatus(0);
                appInfo.setState(8);
                AppCache.updateAppStatus(appInfo);
            }

            // Status 1 is always reset to 0 and saved, so no entry reaches the grouping with
            // status 1.
            if (appInfo.getAppstatus() == 1) {
                appInfo.setAppstatus(0);
                AppCache.updateAppStatus(appInfo);
            }

            int appStatus = appInfo.getAppstatus();
            int state = appInfo.getState();

            // Status is checked before state, so an installed entry goes to the installed group
            // even when its state is 5.
            if (appStatus == 2) {
                long modListId = mapValuesList.get(j).getModListId();
                // Installed entries with these mod list ids are kept out of every group.
                if (modListId == 1 ||
                        modListId == 2 ||
                        modListId == 3) {//不显示到已安装列表
                    continue;
                }
                if (installedList == null){
                    installedList = new LinkedList<>();
                }
                installedList.add(mapValuesList.get(j));
            } else if (state == 5) {
                if (installList == null){
                    installList = new LinkedList<>();
                }
                installList.add(mapValuesList.get(j));
            } else {
                if (startList == null){
                    startList = new LinkedList<>();
                }
                // The list is created before this skip, so startList can be non-null yet empty;
                // the size checks below cover that case.
                if (appStatus == 3 && state == 7) {//不显示在进行中列表
                    continue;
                }
                startList.add(mapValuesList.get(j));
            }
        }

        originalSort(startList);
        installSort(installList);
        startSort(installedList);

        // The host must be a DownloadManagerActivity; it receives the in-progress count, or 0 when
        // there is no in-progress list.
        if(startList != null){
            ((DownloadManagerActivity)getActivity()).notifyNum(startList.size());
        }else{
            ((DownloadManagerActivity)getActivity()).notifyNum(0);
        }

        // Branches go from three groups down to one; display order is always pending, then in
        // progress, then installed, and each offset is the sum of the sizes of the groups before
        // it.
        if (startList != null && startList.size() != 0 && installList != null && installList.size() != 0 && installedList != null && installedList.size() != 0) { //进行中，待安装，已安装都有

            int s = 0;
            integers.add(s);

            int k  = installList.size();
            integers.add(k);

            // Example: 2 pending and 3 in progress put the installed section at index 5.
            int l = startList.size() + installList.size();
            integers.add(l);

            strings = new String[]{"待安装", "进行中", "已安装"};
            appInfos.addAll(installList);
            appInfos.addAll(startList);
            appInfos.addAll(installedList);
        } else if (startList != null && startList.size() != 0 && installList != null && installList.size() != 0) {  //进行中，待安装
            int s = 0;
            integers.add(s);
            int k  = installList.size();
            integers.add(k);
            strings = new String[]{"待安装", "进行中"};
            appInfos.addAll(installList);
            appInfos.addAll(startList);
        } else if (startList != null && startList.size() != 0 && installedList != null && installedList.size() != 0) {//进行中，已安装
            int s = 0;
            integers.add(s);
            // Without a pending section, in-progress starts at 0 and installed starts at its size.
            int k  = startList.size();
            integers.add(k);
            strings = new String[]{"进行中", "已安装"};
            appInfos.addAll(startList);
            appInfos.addAll(installedList);
        }else if (installList != null && installList.size() != 0 && installedList != null && installedList.size() != 0) {//待安装，已安装
            int s = 0;
            integers.add(s);
            int k  = installList.size();
            integers.add(k);
            strings = new String[]{"待安装", "已安装"};
            appInfos.addAll(installList);
            appInfos.addAll(installedList);
        } else if (startList != null && startList.size() != 0){
            int s = 0;
            integers.add(s);
            strings = new String[]{"进行中"};
            appInfos.addAll(startList);
        }else if (installList != null && installList.size() != 0){
            int s = 0;
            integers.add(s);
            strings = new String[]{"待安装"};
            appInfos.addAll(installList);
        }else if (installedList != null && installedList.size() != 0){
            int s = 0;
            integers.add(s);
            strings = new String[]{"已安装"};
            appInfos.addAll(installedList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the fragment stops receiving events once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refreshCallAdapgter() {  //回调刷新adapter
        refreshAdapgter();

    }


    public void onEvent() {
        refreshAdapgter();
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onUnInstallApp(UnInstallAppEvent event) {
        refreshAdapgter();
    }


    /**
     * Runs on the main thread, so the adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletResumDownloadEvent(DeletTaskResumDownloadEvent event) {
        if (event == null || event.object == null) {
            return;
        }
        AppInfo appLite = (AppInfo) event.object;
        if (adapter != null) {
            // Before restarting, the item's delete flag is cleared and its state is set to -1, and
            // it is flagged for mobile-data download when the device is on mobile data.
            appLite.setDelSucceed(false);
            appLite.setState(-1);
            if (BmNetWorkUtils.isMobileData()) {
                appLite.setIs4GDownload(true);
            }
            adapter.restartDownload(appLite);
        }
    }

}
