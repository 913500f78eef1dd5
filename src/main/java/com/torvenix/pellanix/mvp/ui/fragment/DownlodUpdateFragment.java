/*
 * Shows the cached app entries that have a pending update and lets the user start, confirm or
 * ignore each update. getDownloadDataList builds the list from AppCache, filtering and normalising
 * the entries. refreshAdapter loads that list into the adapter, the activity's update badge and
 * the empty view, and runs after an ignore, an uninstall event from EventBus, or a progress
 * callback with appstatus 2. Update taps go to update, which needs the entry still in AppCache and
 * storage write permission, either directly or after a confirmation dialog. isUpdate blocks
 * further update taps once a dialog confirmation can start a download, until updateProgress or
 * handleExcption clears it.
 */
package com.torvenix.pellanix.mvp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.adapter.DownloadUpdateAdapter;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.UnInstallAppEvent;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.DownUtil;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class DownlodUpdateFragment extends BaseObserverFragment {

    /**
     * 显示的ListView列表
     */
    @BindView(R.id.listView)
    RecyclerView listview;

    /**
     * Null until onViewCreated, so refreshAdapter and updateProgress skip the adapter work before
     * the view exists.
     */
    private DownloadUpdateAdapter adapter;

    /**
     * The adapter is handed this list. refreshAdapter replaces it with a new list and passes that
     * through setNewData, so keep the field and the adapter data pointing at the same list.
     */
    List<AppInfo> mapValuesList;

    /**
     * Looked up in onViewCreated and shown only while the list is empty.
     */
    View emptyView;
    /**
     * Set to true when a confirmed dialog update can really start, meaning the entry is cached and
     * write permission is held. While true, update-button taps return early. Any updateProgress or
     * handleExcption callback resets it.
     */
    private boolean isUpdate = false;

    /**
     * 全部忽略
     */
    @BindView(R.id.all_ignore)
    Button mAllIgnore;


    public static DownlodUpdateFragment newInstance(Bundle bundle) {
        DownlodUpdateFragment fragment = new DownlodUpdateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_download_update;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onUnInstallApp receives events for the whole
        // fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.id_emptyView);
        if (emptyView != null) {
            TextView textView = (TextView) emptyView.findViewById(R.id.download_text);
            textView.setText("全部应用均为最新版本");
        }
        // Loading the list also sets the all-ignore button's visibility, so mAllIgnore must
        // already be bound at this point.
        mapValuesList = getDownloadDataList();
        if (mapValuesList == null) {
            mapValuesList = new ArrayList<>();
        }
        ((DownloadManagerActivity) getActivity()).setUpdateBadge(mapValuesList.size());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        listview.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        listview.addItemDecoration(dividerItemDecoration);
        adapter = new DownloadUpdateAdapter(mapValuesList);
        //设置一个增加点击事件的按钮
        adapter.addChildClickViewIds(R.id.item_download_list_action, R.id.item_download_opration);
        //设置条目动画
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        //添加adapter到列表中
        listview.setAdapter(adapter);
        //检查是否需要显示空布局
        if (mapValuesList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // Reads the adapter's own data and drops positions beyond its size or items that are not
        // AppInfo before switching on the clicked view.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                if (position >= baseQuickAdapter.getData().size()) {
                    return;
                }
                if (!(baseQuickAdapter.getData().get(position) instanceof AppInfo)) {
                    return;
                }
                AppInfo appInfo = (AppInfo) baseQuickAdapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.item_download_list_action://点击了更新按钮
                        // Taps are ignored while isUpdate is set or the state is 2. State 7 goes
                        // straight to update for mod list id 1, or for id 2 without auto-resume.
                        // Any other state-7 entry goes through initUpdateShow: for example state
                        // 7, id 3, auto-resume false calls initUpdateShow(appInfo, false). Every
                        // other state updates directly.
                        if (isUpdate) return;
                        if (appInfo.getState() == 2) return;
                        if (appInfo.getState() == 7) {
                            if (appInfo.getModListId() == 1L) {
                                update(appInfo);
                            } else {
                                if (!appInfo.isAutoResume() && appInfo.getModListId() == 2L) {
                                    update(appInfo);
                                } else {
                                    //弹窗确认后更新
                                    initUpdateShow(appInfo, appInfo.isAutoResume());
                                }
                            }
                        } else {
                            update(appInfo);
                        }
                        break;
                    case R.id.item_download_opration:
                        //点击了忽略更新
                        ignoreShow(appInfo, false);
                        break;
                }


            }

        });
        // Acts only on state-7 entries. It logs an analytics event, then flips both the row's
        // ignore button visibility and the entry's ignoreUpdate flag, so a second tap restores the
        // first look.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                if (mapValuesList == null || mapValuesList.size() == 0) {
                    return;
                }
                // This indexes mapValuesList, not the adapter data the child-click path reads. The
                // two agree only while refreshAdapter keeps them the same list.
                AppInfo appInfo = mapValuesList.get(position);
                if (appInfo.getState() == 7) {
                    TCAgent.onEvent(getActivity(), "下载管理器-被点击应用更新", mapValuesList.get(position).getAppname());
                    //点击了item
                    View action = view.findViewById(R.id.item_download_opration);
                    if (appInfo.isIgnoreUpdate()) {
                        action.setVisibility(View.GONE);
                        appInfo.setIgnoreUpdate(false);
                    } else {
                        action.setVisibility(View.VISIBLE);
                        appInfo.setIgnoreUpdate(true);
                    }
                }
            }
        });

        // The confirmation dialog opens only when the list has entries.
        mAllIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectUtils.isEmpty(mapValuesList)) {
                    return;
                }
                ignoreShow(null, true);
            }
        });
    }


    /**
     * 在更新列表中忽略列表
     */
    private void ignoreItem(AppInfo appInfo) {
        // Removes the entry from AppCache, resets its state to -1 and progress to 0, and stores a
        // true preference keyed by package name. The sticky NotifyProgressEvent lets other
        // subscribers see the reset. The visible list is not touched, so callers run
        // refreshAdapter afterwards.
        TCAgent.onEvent(getActivity(), "下载管理器-忽略更新", appInfo.getAppname());
        AppCache.deleteDownloadInfo(appInfo);
        appInfo.setState(-1);
        appInfo.setProgress(0);
        DataPreferencesUtil.putBoolean(appInfo.getApppackagename(), true);
        EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
    }


    /**
     * Downloads the AppInfo freshly fetched from AppCache by id, not the clicked instance, and
     * does nothing if the id is no longer cached. Without write-storage permission it opens the
     * app settings dialog with request code 125 instead, and nothing here retries the download
     * afterwards.
     */
    private void update(AppInfo appInfo) {

        // 开始下载更新
        AppInfo updateDate = AppCache.getAppInfoById(appInfo.getAppid());
        if (updateDate == null) {
            return;
        }
        if (EasyPermissions.hasPermissions((Context) getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            BuildAppInfoBiz.startDownload(getActivity(), updateDate);
        } else {
            new AppSettingsDialog.Builder(this).setTitle(getString(com.torvenix.basecommonres.R.string.permission_requirements))
                    .setRationale(getString(com.torvenix.basecommonres.R.string.permission_requirements_hint))
                    .setPositiveButton(getString(com.torvenix.basecommonres.R.string.setting))
                    .setNegativeButton(getString(com.torvenix.basecommonres.R.string.no)).setRequestCode(125)
                    .build().show();
        }
    }

    /**
     * 签名验证失败的更新弹窗逻辑
     */
    private void initUpdateShow(AppInfo appInfo, boolean isAutoResume) {
        // Without auto-resume, an app that is not installed updates at once with no dialog, while
        // an installed one gets the uninstall-and-reinstall prompt. With auto-resume the prompt
        // warns about possible save loss instead.
        String msg = "";
        if (!isAutoResume) {
            // 先判断是否安装 没安装则直接更新   安装了则提示卸载重装
            if (!AppUtil.isInstalled(getActivity(), appInfo.getApppackagename())) {
                update(appInfo);
                return;
            } else {
                msg = "<<" + appInfo.getAppname() + ">>签名验证失败,为保证游戏的正常运行,是否同意卸载游戏重新安装？";
            }
        } else {
            // 提示存档丢失
            msg = "<<" + appInfo.getAppname() + ">>签名验证失败，可能会出现存档丢失的情况，请谨慎选择！";
        }
        BMDialogUtils.getDialogTwoBtn(getActivity(), msg, "暂缓更新", "同意更新", (dialog, which) -> {
            switch (which) {
                // Only button code 3 acts; any other code leaves everything unchanged. isUpdate
                // repeats the two checks that update makes, so it turns true only when the
                // download will start.
                case 3:
                    isUpdate = AppCache.getAppInfoById(appInfo.getAppid()) != null
                            && EasyPermissions.hasPermissions((Context) getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    // 更新
                    if (isAutoResume) {
                        update(appInfo);
                    } else {
                        // The package is checked again at confirm time, so an uninstall is
                        // requested only if the app is still installed; update follows in both
                        // cases.
                        if (AppUtil.isInstalled(getActivity(), appInfo.getApppackagename())) {
                            AppUtil.uninstallApp(getActivity(), appInfo.getApppackagename());
                        }
                        update(appInfo);

                    }
                    break;
            }
        }).show();
    }

    /**
     * 忽略显示
     */
    private void ignoreShow(AppInfo appInfo, boolean isAll) {
        // appInfo may be null when isAll is true, because that path reads only mapValuesList.
        BMDialogUtils.getDialogTwoBtn(getActivity(), "忽略更新将删除本地更新数据，不在显示此更新数据", (dialog, which) -> {
            switch (which) {
                case 3:
                    // 忽略
                    if (isAll) {
                        // ignoreItem does not change mapValuesList, so the indices stay valid
                        // through the loop, and the single refresh afterwards rebuilds the list.
                        for (int i = 0; i < mapValuesList.size(); i++) {
                            ignoreItem(mapValuesList.get(i));
                        }
                        refreshAdapter();
                    } else {
                        ignoreItem(appInfo);
                        refreshAdapter();
                    }
                    break;
            }
        }).show();

    }

    /**
     * Copies the AppCache values, sorts them, and keeps only entries whose mod list id is 1, 2 or
     * 3 and whose package is installed on the device or according to MODInstalledAppUtils. The two
     * listed system packages are always skipped. Candidates have side effects: an update counted
     * as downloaded whose apk file is missing is reset to state 7, and an uninstalled candidate is
     * deleted from AppCache. For example, an id-2 entry whose package is absent is removed from
     * the cache and not returned.
     */
    private List<AppInfo> getDownloadDataList() {
        Map<Long, AppInfo> map = AppCache.getCache();
        List<AppInfo> list = new ArrayList<>(map.values());

        Collections.sort(list, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo o1, AppInfo o2) {
                // Ascending by state. Collections.sort is stable, so entries with equal states
                // keep their order from map.values().
                return o1.getState() - o2.getState();
            }
        });
        int size = list.size();
        List<AppInfo> downloadInfos = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            AppInfo app = list.get(i);
            if ("com.android.vending".equals(app.getApppackagename())
                    || "com.google.android.gms".equals(app.getApppackagename())) {
                continue;
            }
            long modLisId = app.getModListId();
            if (modLisId == 1 || modLisId == 2 || modLisId == 3) {
                if (DownUtil.isUpdateDownloaded(app.getState(), app.getAppstatus())
                        && !FileUtil.exists(app.getApksavedpath())) {
                    //如果更新包没下载成功，就默认为未下载
                    app.setState(7);
                }
                // Applied to every candidate, including those deleted just below for not being
                // installed.
                app.setAppstatus(3);
                if (AppUtil.isInstalled(getActivity(), app.getApppackagename())
                        || MODInstalledAppUtils.isAppInstalled(app.getApppackagename())) {
                    downloadInfos.add(app);
                } else {
                    //未安装则删除下载信息
                    AppCache.deleteDownloadInfo(app);
                }
            }
        }
        list.clear();
        // The all-ignore button appears only with two or more entries; a single entry is left to
        // its own ignore button.
        if (downloadInfos.size() >= 2) {
            mAllIgnore.setVisibility(View.VISIBLE);
        } else {
            mAllIgnore.setVisibility(View.GONE);
        }
        return downloadInfos;
    }

    /**
     * Public hook with no logic of its own beyond a full refresh.
     */
    public void onEvent() {
        refreshAdapter();
    }

    /**
     * Rebuilds the list, replaces mapValuesList and updates the badge. Once the adapter exists it
     * also hands over the new list and toggles the empty view. The cast means the host activity
     * must be a DownloadManagerActivity.
     */
    public void refreshAdapter() {
        mapValuesList = getDownloadDataList();
        ((DownloadManagerActivity) getActivity()).setUpdateBadge(mapValuesList.size());
        if (adapter != null) {
            adapter.setNewData(mapValuesList);
            if (mapValuesList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public int updateProgress(Object o) {
        isUpdate = false;
        AppInfo appInfo = (AppInfo) o;
        if (appInfo.getProgress() == 0 && appInfo.getState() == 2 && appInfo.getAppstatus() == 3) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (appInfo.getAppstatus() == 3 && appInfo.getProgress() == 100) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (appInfo.getAppstatus() == 2) {
            refreshAdapter();
        }
        return 0;
    }


    @Override
    public void handleExcption(Object o) {
        isUpdate = false;
    }

    @Subscribe
    public void onUnInstallApp(UnInstallAppEvent appEvent) {
        refreshAdapter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }




}
