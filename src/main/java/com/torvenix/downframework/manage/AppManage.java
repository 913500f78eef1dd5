/*
 * Singleton that launches installed apps and starts APK installs, reporting through MessageManage.
 * launchApp checks whether the package is installed. If it is, launchApp updates the stored task
 * row and launches the app. Otherwise it sets app status 0 with a reinstall toast, using the
 * cached copy when there is one. installApk records a task row for the saved user id, then runs
 * AppInstallTask on a new thread. MessageManage.init is called before each group of sends.
 */
package com.torvenix.downframework.manage;

import android.content.Context;

import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.db.BmTaskInfoDao;
import com.torvenix.downframework.db.TaskInfo;
import com.torvenix.downframework.service.AppInstallTask;
import com.torvenix.downframework.utils.AppUtil;

/**
 * app管理类，负责app的安装，卸载，启动以及状态
 */
public class AppManage {

	private static AppManage appManage;
	/**
	 * 记录当前登录sp的key
	 */
	private static final String KEY_ID = "com.zhangkongapp.joke.pellanix.id";
	
	
	private AppManage() {
	}
	
	public static AppManage getInstance() {
		if(appManage == null) {
			appManage = new AppManage();
		}
		return appManage;
	}
	
	
	/**
	 * 启动app
	 * @param appInfo
	 */
	public void launchApp(Context context , AppInfo appInfo) {
		boolean isinstalled = AppUtil.isInstalled(context, appInfo.getApppackagename());
		if(isinstalled) {
			// The task row for this app id is updated only when one exists; the app is launched
			// either way.
			TaskInfo taskInfo = BmTaskInfoDao.getInstance().query(appInfo.getAppid());
			if(taskInfo != null) {
				taskInfo.setType(0);
				taskInfo.setLaunchTime(System.currentTimeMillis());
				BmTaskInfoDao.getInstance().update(taskInfo);
			}
			AppUtil.launchApp(context, appInfo.getApppackagename());
			MessageManage.getInstance().init(context);
			MessageManage.getInstance().sendMessage(6, appInfo);
		} else {
			// The cached copy is used first so its status change can be stored through
			// AppCache.updateAppStatus. When the cache has no entry, only the passed object is
			// changed and nothing is stored.
			AppInfo  newAppInfo = AppCache.getAppInfoById(appInfo.getAppid()) ;
			if(newAppInfo == null ) {
				appInfo.setAppstatus(0);
				appInfo.setToastMessage("发现您已经卸载该应用，请重新安装");
				MessageManage.getInstance().init(context);
				MessageManage.getInstance().sendMessage(1, appInfo) ;
				MessageManage.getInstance().sendMessage(7,appInfo);
				return ;
			}
			newAppInfo.setAppstatus(0);
			AppCache.updateAppStatus(newAppInfo);
			newAppInfo.setToastMessage("发现您已经卸载该应用，请重新安装");
			MessageManage.getInstance().init(context);
			MessageManage.getInstance().sendMessage(1, newAppInfo) ;
			MessageManage.getInstance().sendMessage(7,newAppInfo);
			
		}
		
	}
	
	
	/**
 	 *  应用安装
	 */
	public void  installApk (Context context ,String savedPath ,String packageName,String name ,long appId) {
		// The user id falls back to 0 when no login id has been saved under KEY_ID in this
		// preferences file.
		long user_id = context.getSharedPreferences("SYVIMEXCommon",Context.MODE_PRIVATE).getLong(KEY_ID, 0);
		TaskInfo tInfo = new TaskInfo(1, user_id,appId, System.currentTimeMillis());
		// The task row is inserted before the install thread is started.
		BmTaskInfoDao.getInstance().insert(tInfo);
		MessageManage.getInstance().init(context);
		AppInstallTask appInstallTask = new AppInstallTask(context,MessageManage.getInstance(),savedPath,packageName,appId);
		// The install runs on its own thread, so this method returns before the install has
		// finished.
		new Thread(appInstallTask).start();
	}
}
