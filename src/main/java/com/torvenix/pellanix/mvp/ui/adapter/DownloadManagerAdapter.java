/*
 * Backs the download manager list. It shows one row per AppInfo from a LinkedList and caches one
 * BmDownloadItem per app id instead of reusing convertView. It wires each row's delete,
 * redownload, uninstall, icon and section-header actions. Every action that changes AppCache ends
 * by calling the RefreshCallback, so setCallback must run before any row is clicked or progress is
 * pushed. setLists must supply the header positions and titles before the first getView.
 * Redownload checks connectivity and Wi-Fi, and on mobile data it asks through a dialog before
 * restarting.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.view.item.BmDownloadItem;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.DownManage;
import com.torvenix.downframework.utils.BmSetting;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DownloadManagerAdapter extends BaseAdapter {

    private LinkedList<AppInfo> lists;
    private Context context;
    /**
     * Row cache keyed by app id. getView hands back the same view for an app on every call, and
     * updateProgress and showException reach rows only through this map.
     */
    private Map<Long, BmDownloadItem> views = new HashMap<>();

    /**
     * Positions that carry a section header. The title for position p is
     * strings[integers.indexOf(p)], so the two must line up index by index.
     */
    private List<Integer> integers;
    private String[] strings;

    RefreshCallback callback;

    public DownloadManagerAdapter(Context context) {
        this(context, null);
    }

    public DownloadManagerAdapter(Context context, LinkedList<AppInfo> lists) {
        this.context = context;
        this.lists = lists;
    }

    public List<AppInfo> getLists() {
        return lists;
    }

    /**
     * Clearing the cache makes rows from the previous data set get rebuilt. integers must not be
     * null, since getView calls contains on it.
     */
    public void setLists(LinkedList<AppInfo> lists, List<Integer> integers, String[] strings) {
        views.clear();
        this.lists = lists;
        this.integers = integers;
        this.strings = strings;
    }

    @Override
    public int getCount() {
        return lists != null ? lists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lists != null ? lists.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AppInfo info = lists.get(position);
        final BmDownloadItem item;
        // Reuses the cached row for this app id or creates and caches one. Because convertView is
        // never used, each app keeps a single view across scrolls.
        if(views.get(info.getAppid()) == null) {
            item = new BmDownloadItem(context);
            views.put(info.getAppid(), item);
        } else {
            item = views.get(info.getAppid());
        }
        item.setIcon(info.getIcon());
        // A sign of "1" prefixes the title with a fixed label.
        if (TextUtils.equals("1",info.getSign())){
            item.setTitle("(加速版)" + info.getAppname());
        }else {
            item.setTitle(info.getAppname());
        }
        item.setRate(info);
        // A header click deletes entries from the last index back down to this header's position.
        // For example, with 8 entries and a header at 3, clean removes indices 7, 6, 5, 4 and 3.
        if (integers.contains(position)) {
            item.setHead(strings[integers.indexOf(position)], v -> clean(lists.size() - 1, position));
        }

        item.setButtonListener(info);

        item.setButtonDeleteListener(v -> delete(info));

        item.setIconListener(v -> {
            String mUrl = SPUtils.getJumpUrl(info.getApppackagename(),"");
            Bundle bundle = new Bundle();
            // Only a finished item (state 5) with a non-zero mod list id and a non-zero mod
            // details id opens the mod details id; every other case opens the app id. The target
            // URL is read from SPUtils by package name.
            if (info.getState() == 5 && info.getModListId()!=0L){
                if (info.getModDetailsId()!=0){
                    bundle.putString("appId",String.valueOf(info.getModDetailsId()));
                    PageJumpUtil.jumpToPage(context,mUrl,bundle);
                }else {
                    bundle.putString("appId",String.valueOf(info.getAppid()));
                    PageJumpUtil.jumpToPage(context,mUrl,bundle);
                }

            }else {
                bundle.putString("appId",String.valueOf(info.getAppid()));
                PageJumpUtil.jumpToPage(context,mUrl,bundle);
            }
        });

        item.setRedownloadListener(v -> redownload(info));
        // An appstatus of 2 shows a full bar whatever progress is stored.
        if(info.getAppstatus() == 2){
            item.setProgressBar(100);
        }else{
            item.setProgressBar(info.getProgress());
        }

        item.setUninstallListener( v -> {
            // The cache entry is removed only if AppCache still holds this id, but the list is
            // refreshed either way.
            if (AppCache.isContainId(info.getAppid())) {
                AppCache.deleteDownloadInfo(info);
            }
            callback.refreshCallAdapgter();
        });

        // The bottom spacer shows only on the last row, and only when the list has more than five
        // entries; indexOf matches by equals.
        if(lists.indexOf(info) == lists.size() - 1 && lists.size() > 5) {
            item.getViewHeight().setVisibility(View.VISIBLE);
        } else {
            item.getViewHeight().setVisibility(View.GONE);
        }
        return item;
    }

    private void delete(AppInfo info) {
        BMDialogUtils.getDialogTwoBtn(context, "删除任务将同时删除已下载的本地文件,确定删除？", (dialog, which) -> {
            // A which value of 3 is treated as confirmation here and in restartShow, where 2 is
            // the other choice.
            if (which == 3) {
                TCAgent.onEvent(context,"下载管理器-删除",info.getAppname());
                AppCache.deleteDownloadInfo(info);
                callback.refreshCallAdapgter();

                // After the cache entry is removed, the AppInfo is reset to state -1 with zero
                // progress and posted as a sticky event, so subscribers that register later still
                // receive it.
                info.setState(-1);
                info.setProgress(0);
                EventBus.getDefault().postSticky(new NotifyProgressEvent(info));

                // The context is cast to DownloadManagerActivity, so this adapter must be built
                // with that activity as its context.
                if (context != null){
                    ((DownloadManagerActivity)context).downloadUpdate();
                }
            }
        }).show();
    }

    private void redownload(AppInfo info) {
        restart(info);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * A cached row is updated in place. An app with no cached row triggers a full refresh so that
     * its row gets built.
     */
    public void updateProgress(AppInfo info) {
        BmDownloadItem item = views.get(info.getAppid());
        if (item != null){
            item.updateProgress(info);
        } else {
            callback.refreshCallAdapgter();
        }
    }


    /**
     * Apps without a cached row are ignored.
     */
    public void showException(AppInfo info) {
        BmDownloadItem item = views.get(info.getAppid());

        if (item != null) {
            item.showException(info);
        }
    }

    /**
     * Walks i down from the end index to start, both inclusive, deleting each entry from AppCache;
     * one refresh follows the loop.
     */
    private void clean(int i, int start) {
        while(i >= start) {
            AppCache.deleteDownloadInfo(lists.get(i));
            i--;
        }
        callback.refreshCallAdapgter();
    }

    /**
     * The instance returned by AppCache.updateAppInfoDownStatus is the one used afterwards. Its
     * appstatus is reset to 0 before DownManage starts the download.
     */
    public void restartDownload(AppInfo appInfo) {
        appInfo = AppCache.updateAppInfoDownStatus(appInfo);
        appInfo.setAppstatus(0);
        DownManage.getInstance().down(context, appInfo);
        callback.refreshCallAdapgter();
    }

    /**
     * Without a network only a toast shows. On Wi-Fi, states 5, 4, 3, -1 and 8 are restarted
     * through restartDownload. Any other state is only marked delSucceed and passed to
     * AppCache.restartDownloadInfo, without calling DownManage. Mobile data goes to restartShow.
     */
    private void restart(AppInfo info) {
        TCAgent.onEvent(context,"下载管理器-重新下载",info.getAppname());
        if (BmNetWorkUtils.isNetworkAvailable()){
            if (isWifi(context)){
                if(info.getState() == 5 || info.getState() == 4 ||
                        info.getState() == 3 ||info.getState() == -1 || info.getState() == 8) {
                    AppCache.restartDownloadInfo(info);
                    restartDownload(info);
                } else {
                    info.setDelSucceed(true);
                    AppCache.restartDownloadInfo(info);
                }
            }else {
                restartShow(info);
            }
        }else {
            BMToast.show(context, "网络还没准备好，请先连接网络");
        }
    }

    /**
     * With the Wi-Fi-only setting on, confirming switches that setting off and then takes the same
     * state branch as restart, also flagging is4GDownload. Without that setting, a plain
     * mobile-data warning gives the same restart on confirm. In both dialogs, choice 2 clears the
     * restart and 4G flags.
     */
    private void restartShow(AppInfo info){
        if (BmSetting.getIsOnlyWifiDown(context)){
            BMDialogUtils.getDialogTwoBtn(context, "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?", (dialog, which) -> {
                if (which == 3) {
                    TCAgent.onEvent(context,"下载管理器-4G网络重新下载",info.getAppname());
                    BmSetting.setIsOnlyWifiDown(context,false);
                    info.setRestartDownload(true);
                    if(info.getState() == 5 || info.getState() == 4 ||
                            info.getState() == 3 ||info.getState() == -1 ||info.getState() == 8) {
                        AppCache.restartDownloadInfo(info);
                        info.setIs4GDownload(true);
                        restartDownload(info);
                    } else {
                        info.setDelSucceed(true);
                        AppCache.restartDownloadInfo(info);
                    }
                } else if(which == 2){
                    info.setRestartDownload(false);
                    info.setIs4GDownload(false);
                }
            }).show();
        }else {
            BMDialogUtils.getDialogTwoBtn(context, "检测到当前处于移动网络,继续下载将消耗流量,是否继续?", "等待WLAN", "继续", (dialog, which) -> {
                if (which == 3) {
                    TCAgent.onEvent(context,"下载管理器-4G网络重新下载",info.getAppname());
                    info.setRestartDownload(true);
                    if(info.getState() == 5 || info.getState() == 4 ||
                            info.getState() == 3 ||info.getState() == -1 ||info.getState() == 8) {
                        AppCache.restartDownloadInfo(info);
                        info.setIs4GDownload(true);
                        restartDownload(info);
                    } else {
                        info.setDelSucceed(true);
                        AppCache.restartDownloadInfo(info);
                    }
                } else if(which == 2){
                    info.setRestartDownload(false);
                    info.setIs4GDownload(false);
                }
            }).show();
        }
    }


    /**
     * 判断当前网络是否是Wifi状态
     *
     * @param context
     * @return true:是，false:否
     */
    private static boolean isWifi(Context context) {
        // Returns true only when an active network exists and its type is Wi-Fi. No active network
        // counts as not Wi-Fi.
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connectMgr.getActiveNetworkInfo();
        if (mWifi != null
                && mWifi.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public RefreshCallback getCallback() {
        return callback;
    }

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    /**
     * Called after each change the adapter makes to AppCache, and when updateProgress finds no
     * cached row.
     */
    public interface RefreshCallback {
        void refreshCallAdapgter();
    }
}
