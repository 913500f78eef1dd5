/*
 * Keeps the in-memory list of download entries and drives FileDownloadService through its binder.
 * Each change is mirrored to an xUtils database and announced as a sticky NotifyProgressEvent on
 * EventBus. The constructor binds the service, loads all stored AppInfo rows, keeps one row per
 * appid and resets entries in state 0, 1 or 2 to 4. Add, resume, stop and remove calls then work
 * on that list. Service calls are skipped while the binder is still null, because binding finishes
 * later in onServiceConnected.
 */
package com.torvenix.downframework.manage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.http.okhttp.callback.Callback;
import com.torvenix.downframework.service.FileDownloadService;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.FileUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 处理下载逻辑的管理类
 */
public class BMDownloadManager {

	/**
	 * The context and database are static and are overwritten by each new instance; getDb depends
	 * on the context set here.
	 */
	public static Context mContext;
	protected static DbUtils db;
	/**
	 * 文件下载服务
	 */
	private FileDownloadService.DownloadBinder mBinder;

	private List<AppInfo> downloadInfoList;

	public BMDownloadManager(Context context) {
		mContext = context;
		
		//创建数据库
		db = DbUtils.create(mContext);
		//开启下载服务
		Intent service = new Intent(context, FileDownloadService.class);
		// bindService returns before the connection exists, so mBinder stays null until
		// onServiceConnected runs. Requests made before then only update the list, the database
		// and the events.
		context.bindService(service, connection, Context.BIND_AUTO_CREATE);
		try {
			List<AppInfo> appInfos = db.findAll(Selector.from(AppInfo.class));
			// This map is keyed by appid. After the loop it holds one entry per appid, the one
			// with the largest id.
			ConcurrentHashMap<Long, AppInfo> dataMap = new ConcurrentHashMap<>();
			ConcurrentHashMap<Long, AppInfo> duplicates = new ConcurrentHashMap<>();
			if(appInfos != null && appInfos.size() != 0) {
				for (int i = 0; i < appInfos.size(); i++) {
					// Rows sharing an appid are duplicates; of each pair the one with the smaller
					// id is deleted at once, so any number of copies comes down to one.
					if (dataMap.containsKey(appInfos.get(i).getAppid())) {
						//已存在重複資料,刪除id較小的一筆
						AppInfo kept = dataMap.get(appInfos.get(i).getAppid());
						// Example: rows with ids 3, 7 and 5 for one appid. Row 7 replaces 3 and
						// row 3 is deleted; then 5 is smaller than 7, so row 5 is deleted and only
						// 7 remains.
						if (appInfos.get(i).getId() > kept.getId()) {
							dataMap.put(appInfos.get(i).getAppid(), appInfos.get(i));
							db.delete(kept);
						} else {
							db.delete(appInfos.get(i));
						}
					}else{
						//沒有重複的資料
						dataMap.put(appInfos.get(i).getAppid(), appInfos.get(i));
					}
				}
				if (duplicates.size() != 0){
					//將重複的資料轉換為List集合
					List<AppInfo> delInfos = new ArrayList(duplicates.values());
					//重複的資料中保留id較大的一筆，刪除另一筆
					for (int j = 0; j < delInfos.size(); j++) {
						AppInfo info = delInfos.get(j);
						AppInfo stored = dataMap.get(info.getAppid());
						if (stored != null){
							if (info.getId() > stored.getId()){
								dataMap.put(info.getAppid(), info);
								db.delete(stored);
							}else{
								db.delete(info);
							}
						}
					}
				}
				//資料處理完成後將剩餘的資料，全部轉換為集合賦予全域變數
				downloadInfoList = new ArrayList<>(dataMap.values());
			}
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		// With no rows or a database error the list starts empty. Otherwise entries in state 0, 1
		// or 2 are set to 4, so no entry looks active after loading. Only the in-memory objects
		// change here; the stored rows are not updated.
		if (downloadInfoList == null) {
			downloadInfoList = new ArrayList<>();
		} else {
			for (AppInfo info : downloadInfoList) {
				if (info.getState() == 2 ||
						info.getState() == 0 ||
						info.getState() == 1) {
					info.setState(4);
				}
			}
		}
	}

	/**
	 * 获取Db
	 * @return
	 */
	public static DbUtils getDb() {
		// Falls back to the static mContext, so a BMDownloadManager must have been constructed
		// before this is called.
		if(db == null) {
			db = DbUtils.create(mContext);
		}
		return db ;

	}

	// 领取服务通信对象
	private ServiceConnection connection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		//服务连接成功回调
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast to the service's own binder class, which only works for a service
			// running in the same process.
			mBinder = (FileDownloadService.DownloadBinder) service;
		}
	};

	/**
	 * 通过应用的ID得到应用
	 * 
	 * @param id
	 * @return
	 */
	public AppInfo getDownloadInfo(long id) {
		// Linear search by appid that returns the first match, or null when there is none.
		for (int i = 0; i < downloadInfoList.size(); i++) {
			if (downloadInfoList.get(i).getAppid() == id) {
				return downloadInfoList.get(i);
			}
		}
		return null;

	}

	/**
	 * 获取下载任务列表
	 * 
	 * @return
	 */
	public List<AppInfo> getDownloadInfoList() {
		// Returns the live list rather than a copy, so changes made by callers change the
		// manager's own state.
		return downloadInfoList;
	}

	/**
	 * 停止下载(OkHttp)
	 * @param appInfo
	 * @throws DbException
	 */
	public void stopDownloadOkHttp(final AppInfo appInfo) throws DbException {
		if(mBinder != null){
			mBinder.getService().stopDownload(appInfo);
		}
		// State 4 is set, published and saved even when the binder is not yet connected.
		appInfo.setState(4);
		EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
		db.saveOrUpdate(appInfo);
	}

	/**
	 * 下载全部游戏(OkHttp)
	 * 
	 * @param appInfo
	 * @param calBack
	 * @throws DbException
	 */
	public AppInfo addNewDownloadForGameOkhttp(AppInfo appInfo, final Callback calBack) throws DbException {
		String saveFileName ;
		AppInfo info = null;
		// First pass: if the entry is already listed and its package is installed or present in
		// AppCache.modInstall, the passed object is returned and no download starts.
		for (int i = 0; i < downloadInfoList.size(); i++) {
			if ((downloadInfoList.get(i).getAppid() == appInfo.getAppid())) {
				boolean isInstalled = isAppInstalled(mContext, appInfo.getApppackagename());
				boolean isContainsKey = AppCache.modInstall.containsKey(appInfo.getApppackagename());
				if (isInstalled || isContainsKey){
					return appInfo;
				}
			}
		}
		// The file name is built from the app name and appid; resumeDownloadOkhttp builds it the
		// same way, so both write to the same file.
		saveFileName = BuildAppInfoBiz.getSaveApkName(appInfo.getAppname(), appInfo.getAppid()) + ".apk";
		String downloadUrl = appInfo.getDownloadUrl().trim();
		// The previous file is deleted only when a download (re)starts, so a matching entry
		// restarts with no partial data.
		for (int i = 0; i < downloadInfoList.size(); i++) {
			AppInfo adInfo = downloadInfoList.get(i);
			if (appInfo.getAppid() == adInfo.getAppid()) {
				// Task status 0, 1 or 2 of the listed entry is treated as already running, so no
				// second download is started.
				if (adInfo.getTaskEntity() != null && (adInfo.getTaskEntity().getTaskStatus() == 2
						|| adInfo.getTaskEntity().getTaskStatus() == 1
						|| adInfo.getTaskEntity().getTaskStatus() == 0)) {
					return appInfo;
				}
				// This deletes the path stored on the passed object, not on the listed entry
				// adInfo.
				FileUtil.deleteFile(appInfo.getApksavedpath());
				if(mBinder != null){
					mBinder.getService().startDownload(appInfo,FileUtil.SAVED_PATH,saveFileName);
				}
				EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
				// Returns the passed object; the entry already in the list stays there unchanged.
				return appInfo;
			}
		}
		// New-entry path: no listed entry has this appid.
		FileUtil.deleteFile(appInfo.getApksavedpath());
		info = appInfo;
		// Added to the list before the database save; a failed save takes it out again and is
		// thrown, so no unsaved download starts.
		downloadInfoList.add(info);
		info.setDownloadUrl(downloadUrl);
		try {
			db.saveBindingId(info);// 这里应该判断是否存在该数据库
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
			downloadInfoList.remove(info);
			throw e;
		}
		if(mBinder != null){
			mBinder.getService().startDownload(appInfo,FileUtil.SAVED_PATH,saveFileName);
		}
		EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
		return info;

	}

	/**
	 * 重新下载(OkHttp)
	 * @param appInfo
	 * @param calBack
	 */
	public void resumeDownloadOkhttp(AppInfo appInfo, final Callback calBack) throws DbException {
		Log.i("DownloadFramework","resumeDownload");
		// Unlike addNewDownloadForGameOkhttp, this neither checks the list nor deletes the old
		// file. It saves with saveOrUpdate even when the binder is null.
		String saveFileName = BuildAppInfoBiz.getSaveApkName(appInfo.getAppname(), appInfo.getAppid())+".apk";
		if(mBinder != null){
			mBinder.getService().startDownload(appInfo,FileUtil.SAVED_PATH,saveFileName);
		}
		db.saveOrUpdate(appInfo);
		EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
	}

	/**
	 * 暂停全部下载(OkHttp)
	 * @throws DbException
	 */
	public void stopAllDownloadOkhttp() throws DbException {
		// Only entries with a task handler are stopped, but every listed entry is saved
		// afterwards.
		for (AppInfo appInfo : downloadInfoList) {
			if (appInfo.getTaskHandler() != null) {
				if(mBinder != null){
					mBinder.getService().stopDownload(appInfo);
				}
			}
		}
		db.saveOrUpdateAll(downloadInfoList);
	}
	/**
	 * 删除(OkHttp)
	 * @param appInfoT
	 * @throws DbException 
	 */
	public void removeDownloadOkhttp(AppInfo appInfoT) throws DbException {
		// The iterator's own remove is used so the list can shrink while it is walked. Every entry
		// with a matching appid is removed.
		Iterator<AppInfo> iterator = downloadInfoList.iterator();
		while (iterator.hasNext()) {
			AppInfo appInfo = iterator.next();
			if (appInfo.getAppid() == appInfoT.getAppid()) {
				if(mBinder != null){
					mBinder.getService().stopDownload(appInfo);
				}
				appInfo.setTaskHandler(null);
				iterator.remove();// 从总的集合中移除
				try {
					// A failed database delete is only printed; the entry is already out of the
					// list either way.
					db.delete(appInfo);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
		for (int i = 0; i < downloadInfoList.size(); i++) {
			Log.i("LIU",downloadInfoList.get(i).getAppname()+"--->"+downloadInfoList.get(i).getAppid());
		}
	}



	/**
	 * 判断是否安装了app
	 * 
	 * @param packageName
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		// An unknown package throws NameNotFoundException, which is swallowed, so packageInfo
		// stays null and the method returns false.
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return packageInfo != null;
	}


	
}
