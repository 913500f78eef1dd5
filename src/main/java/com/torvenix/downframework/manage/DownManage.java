/*
 * Singleton that decides whether and how to start a download for an AppInfo. down returns early
 * with a message when the app status is 2 or 1. Download states 4, 3, 0 and 1 go straight to run;
 * other states on mobile data show a confirmation dialog unless a restart is requested. run checks
 * free disk space, then picks a BMDownloadManager action by state. States 2 and 7 resume, states 3
 * and 4 stop, states 0 and 1 do nothing, and any other state adds a new download.
 */
package com.torvenix.downframework.manage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.callback.BMDownloadCallBack;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.BmSetting;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downloadframework.R;
import com.lidroid.xutils.exception.DbException;

import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

/**
 * 负責下载app的管理类
 */
public class DownManage {


	private ExecutorService  downThreadPool;

	private static DownManage downManage;

	
	private DownManage() {}
	
	public static DownManage getInstance() {
		if(downManage == null) {
			downManage = new DownManage();
		}
		return downManage;
	}
	
	
	/**
	 * 為某一個APP創建下載任務
	 * @param appInfo
	 */
	public void  down(final Context context ,final AppInfo appInfo) {
		// App status is checked before download state, so status 2 or 1 returns before any network
		// check.
		if(appInfo.getAppstatus() == 2) {
			MessageManage.getInstance().init(context);
			MessageManage.getInstance().sendMessage(3, appInfo);
			return ;
		}
		if (appInfo.getAppstatus() == 1){
			appInfo.setToastMessage("正在安装，请稍后");
			MessageManage.getInstance().init(context);
			MessageManage.getInstance().sendMessage(7, appInfo) ;
			return;
		}
		// Lost network only shows a toast; the method still goes on and may call run.
		if(!BmNetWorkUtils.isNetwork()){
			Toast.makeText(context, "网络已断开，请检查网络", Toast.LENGTH_SHORT).show();
		}
		Log.i("LJW", "down:" + appInfo.getState());
		if (appInfo.getState() == 4
				|| appInfo.getState() == 3
				|| appInfo.getState() == 0
				|| appInfo.getState() == 1) {
			run(context, appInfo);
		} else {
			if (BmNetWorkUtils.isMobileData()) {
				// A requested restart on mobile data proceeds without asking.
				if (appInfo.isRestartDownload()){
					run(context, appInfo);
				}else{
					if (BmSetting.getIsOnlyWifiDown(context)) {
						BMDialogUtils.getDialogTwoBtn(context, "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?", (dialog, which) -> {
							// Button 3 turns the WIFI-only setting off, marks the entry for mobile
							// download and runs it. Button 2 only resets states 1 or 2 to 4,
							// publishing and caching that change. Any other value does nothing.
							if (which == 3) {
								BmSetting.setIsOnlyWifiDown(context, false);
								appInfo.setIs4GDownload(true);
								run(context, appInfo);
							} else if (which == 2) {
								if (appInfo.getState() == 1
										|| appInfo.getState() == 2) {
									appInfo.setIs4GDownload(false);
									appInfo.setState(4);
									EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
									AppCache.updateAppStatus(appInfo);
								}
							}
						}).show();
					} else {
						BMDialogUtils.getDialogTwoBtn(context, "检测到当前处于移动网络,继续下载将消耗流量,是否继续?", "等待WLAN", "继续", (dialog, which) -> {
							// Button 3 runs with mobile download allowed and leaves the WIFI-only
							// setting unchanged. Button 2 behaves as in the WIFI-only dialog.
							if (which == 3) {
								appInfo.setIs4GDownload(true);
								run(context, appInfo);
							} else if (which == 2) {
								if (appInfo.getState() == 1
										|| appInfo.getState() == 2) {
									appInfo.setIs4GDownload(false);
									appInfo.setState(4);
									EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
									AppCache.updateAppStatus(appInfo);
								}
							}
						}).show();
					}
				}
			} else {
				run(context, appInfo);
			}
		}
	}

	/**
	 * 正式执行下载任务
	 * @param context
	 * @param appInfo
	 */
	public void run(Context context, AppInfo appInfo) {
		// State -1 sets the fake download amount to 0, so the space check below needs the full
		// game size.
		if (appInfo.getState() == -1){
			appInfo.setFakeDownload(0);		//重新下载：之前的虚拟下载量置为0
		}

		// Example: with gameSize 100 and fakeDownload 30, at least 70 of free space is needed to
		// continue.
		if (FileUtil.getFreeDiskSpace() < appInfo.getGameSize()-appInfo.getFakeDownload()){//所需空间为app包大小减去虚拟下载量

			// With a task handler, the manager's stop path sets state 4 and saves it to the
			// database. Without one, state 4 is set here and stored through AppCache instead.
			if (appInfo.getTaskHandler() != null) {
				try {
					BMDownloadService.getDownloadManager(context).stopDownloadOkHttp(appInfo);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}else{
				appInfo.setState(4);
				EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
				AppCache.updateAppStatus(appInfo);
			}
			Toast.makeText(context, R.string.kongjianbuzu, Toast.LENGTH_LONG).show();
			return;
		}

		try {
			// Every callback method is empty. The callback is wrapped with the entry in
			// FileDownloadUICallback, and that wrapper is what gets passed to the manager.
			BMDownloadCallBack callBack = new BMDownloadCallBack() {

				@Override
				public void downProgress(int progress) {

				}

				@Override
				public void downloadComplete() {

				}

				@Override
				public void loading(int progress) {

				}

				@Override
				public void onStart() {

				}
			};
			FileDownloadUICallback mockCallback = new FileDownloadUICallback(callBack, appInfo);
			BMDownloadManager downloadManager = BMDownloadService.getDownloadManager(context);
			switch (appInfo.getState()) {
				case 0:
				case 1:
					break;
				case 2:
					appInfo.setAutoRename(false);
					downloadManager.resumeDownloadOkhttp(appInfo, mockCallback);
					break;
				case 3:
				// States 3 and 4 call the manager's stop path, which sets state 4 and saves it.
				// They do not start a download.
				case 4:
					appInfo.setAutoRename(true);
					downloadManager.stopDownloadOkHttp(appInfo);
					break;


				case 7:// 重新设置保存路径或删除旧文件后重新下载
					// An empty saved path gets a new one built from the app name and getId().
					// Otherwise the old file is deleted before the download resumes.
					if (TextUtils.isEmpty(appInfo.getApksavedpath())) {
						String downloadFileName = BuildAppInfoBiz.getSaveApkName(appInfo.getAppname(), appInfo.getId());
						appInfo.setApksavedpath(FileUtil.SAVED_PATH + downloadFileName + ".apk");
					} else {
						FileUtil.deleteFile(appInfo.getApksavedpath());
					}
					appInfo.setAutoRename(false);
					downloadManager.resumeDownloadOkhttp(appInfo, mockCallback);
					break;
				// Any other state, including -1, adds a new download.
				default:
					Log.i("LJW", "addnew");
					appInfo.setAutoRename(false);
					downloadManager.addNewDownloadForGameOkhttp(appInfo, mockCallback);
					break;
			}
		} catch (Exception e) {
			// Any exception from the manager, including a DbException, is only printed, and the
			// entry's state is left as the failed call left it.
			e.printStackTrace();
		}

	}

	
}
