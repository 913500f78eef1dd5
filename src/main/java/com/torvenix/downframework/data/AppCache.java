/*
 * Keeps a process-wide in-memory map from app id to AppInfo, filled on first use from the download
 * manager's stored list. Deletes, restarts, resumes and download-state toggles all go through this
 * map. init must receive a Context before the first lookup, because the lazy load and each lazy
 * fetch of the download manager use that static context. Delete and restart remove the record
 * through the download manager first and stop if that throws DbException. Only after that do they
 * change state, touch the cache, delete the APK file and post a sticky NotifyAppDeleteEvent.
 */
package com.torvenix.downframework.data;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.callback.BMDownloadCallBack;
import com.torvenix.downframework.constants.Constants.AppStatus;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.manage.FileDownloadUICallback;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.FileUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 *  缓存下载
 */
public class AppCache {

	private   static  Context   context;
	/**
	 * Null until getCache first runs. After that, this one map instance is shared and changed by
	 * the methods here.
	 */
	private   static   ConcurrentHashMap<Long, AppInfo> appCache;
	/**
	 * Fetched from BMDownloadService with the static context by whichever method needs it first.
	 */
	private   static  BMDownloadManager   downloadManager;
	public    static   ConcurrentHashMap<String,Boolean> modInstall  = new ConcurrentHashMap<String, Boolean>();
	private AppCache() {
	}
	public static void init(Context appContext) {
		context = appContext;
	}
	/**
	 * Returns the cached object itself, or null when the id is absent. The first call triggers the
	 * lazy load in getCache.
	 */
	public static AppInfo getAppInfoById(long appid) {
		Map<Long,AppInfo> cache = getCache();
		AppInfo appInfo = null;
		if (cache.containsKey(appid)) {
			appInfo = cache.get(appid);
		}
		return appInfo;
	}
	public   static  boolean isContainId(long appId){
		return getCache().containsKey(appId);
	}
	/**
	 * Precondition: appid must already be cached, because the looked-up AppInfo is used without a
	 * null check.
	 */
	public   static void setDownStatus(long appid,int status) {

			getAppInfoById(appid).setState(status);
	}

	/**
	 * 获取缓存，首次调用时从下载管理器加载
	 */
	public static synchronized Map<Long,AppInfo> getCache() {
		// The cache is filled from the download manager only on first use. The method is
		// synchronized, so other threads wait until the first load has finished.
		if (appCache == null) {
		appCache = new ConcurrentHashMap<Long,AppInfo>();
		if (downloadManager == null) {
			downloadManager = BMDownloadService.getDownloadManager(context);
		}
		// Entries are keyed by getAppid, so if two stored entries share an id, only the last one
		// stays.
		List<AppInfo> infos = downloadManager.getDownloadInfoList();
		for (AppInfo info : infos) {
			BmLogUtils.d("tg", "缓存链接:" + info.getAppid()+":"+ info.getDownloadUrl()+":"+info.getAppname()+":"+info.getGameSize()+":"+info.getApppackagename()+":"+info.getAppstatus()+":"+info.getState());
			appCache.put(info.getAppid(), info);
		}
		}
		return appCache;
	}

	/**
	 * 删除下载，移出缓存并删除安装文件
	 * @param appInfo
	 */
	public static void deleteDownloadInfo(AppInfo appInfo) {
		// A null argument or an uncached id is ignored, with no side effects.
		if (appInfo == null) {
			return;
		}
		if (isContainId(appInfo.getAppid())) {
			long startTime = System.currentTimeMillis();
			BmLogUtils.d(AppCache.class,"删除前  ：  "+startTime+appInfo.getAppname()+":"+appInfo.getState());
			try {
				if(downloadManager == null){
					downloadManager = BMDownloadService.getDownloadManager(context);
				}
				// Removal goes first. On DbException the method returns before the state, cache,
				// file or event are touched.
				downloadManager.removeDownloadOkhttp(appInfo);
			} catch (DbException e) {
				BmLogUtils.d("tg", "数据库删除失败:" + e.toString());
				e.printStackTrace();
				return;
			}
			// The state is set through a cache lookup, so this must come before the remove below.
			// -1 equals DownloadStatus.STATEGAME. It changes the cached instance, which may not be
			// the appInfo that was passed in.
			setDownStatus(appInfo.getAppid(), -1);
			getCache().remove(appInfo.getAppid());

			FileUtil.deleteFile(appInfo.getApksavedpath());
			// A sticky post keeps the event available to subscribers that register later.
			EventBus.getDefault().postSticky(new NotifyAppDeleteEvent(appInfo));
			long endTime = System.currentTimeMillis();
			BmLogUtils.d(AppCache.class,"删除耗时 ：  "+(endTime-startTime)+appInfo.getAppname()+":"+appInfo.getState());
		}
		
		}
    /**
     * 删除下载并重置进度，以便重新下载
     * @param appInfo
     */
    public static void restartDownloadInfo(AppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        if (isContainId(appInfo.getAppid())) {
            long startTime = System.currentTimeMillis();
            BmLogUtils.d(AppCache.class, "删除前  ：  " + startTime);
            try {
                if (downloadManager == null) {
                    downloadManager = BMDownloadService.getDownloadManager(context);
                }
                // Returns early on DbException, as deleteDownloadInfo does. Unlike delete, the
                // entry stays in the cache afterwards.
                downloadManager.removeDownloadOkhttp(appInfo);
            } catch (DbException e) {
                BmLogUtils.d("tg", "数据库删除失败:" + e.toString());
                e.printStackTrace();
                return;
            }
            // Progress and fake-download counters are reset on the passed object, while the state
            // is set on the cached one. They are the same instance only when appInfo came from the
            // cache.
            appInfo.setProgress(0);
            appInfo.setFakeDownload(0);
            setDownStatus(appInfo.getAppid(), -1);
            FileUtil.deleteFile(appInfo.getApksavedpath());
            EventBus.getDefault().postSticky(new NotifyAppDeleteEvent(appInfo));
        }

    }
		/**
	 * 加入缓存
	 * 
	 * @param appInfo
	 * @return cache.put(appInfo.getAppid(), appInfo);
	 */
	public static AppInfo pushAppInfo(AppInfo appInfo) {
		if (appInfo == null) {
			return null;
		}
		if (appInfo == null) {
			BmLogUtils.e(AppCache.class, "appInfo == null || appInfo.getUrl()==null");
			return  null;
		}
		
		Map<Long,AppInfo> cache = getCache();
		// Replaces any existing entry for this id and returns the entry it replaced, or null if
		// there was none.
		return cache.put(appInfo.getAppid(), appInfo);
	}
	public static AppInfo resetCache(AppInfo appinfo){
		try {
			if(downloadManager == null){
				downloadManager = BMDownloadService.getDownloadManager(context);
			}
			// All four callback methods are empty, so nothing here reacts to resume progress or
			// completion. A DbException is printed, and appinfo is still returned as passed.
			downloadManager.resumeDownloadOkhttp(appinfo, new FileDownloadUICallback(
new BMDownloadCallBack() {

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
},appinfo));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return appinfo;
	}
	private  static ACache aCache;
	/**
	 * Built once at class load from the external storage root plus a fixed subpath.
	 * updateAppInfoDownStatus creates this directory if it is missing.
	 */
	public static String strACachePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/bmsq/download/"+"saveapp";
    /**
     * 更新下载状态
     */
    public  static   AppInfo updateAppInfoDownStatus(AppInfo appInfo){
		// A null argument is replaced by a blank AppInfo, and the rest of the method runs on that.
		if(appInfo==null){
			appInfo = new AppInfo();
		}
        // The first call creates the directory and opens the ACache there; later calls reuse it.
        // On both paths the package name is stored mapped to the app id as text, but only when the
        // package name is not empty. A RuntimeException from ACache.get leaves aCache null, so the
        // next call tries again.
        if(aCache==null){
            File appsaveFile=new File(strACachePath);
            if(!appsaveFile.exists()){
                BmLogUtils.i("lxy","创建文件"+strACachePath+",");
                appsaveFile.mkdirs();
            }
            BmLogUtils.i("lxy","packageName:"+appInfo.getApppackagename()+",");
            try {
                aCache=ACache.get(appsaveFile);
                if(!TextUtils.isEmpty(appInfo.getApppackagename())){
                    BmLogUtils.i("lxy","加入数据");
                    aCache.put(appInfo.getApppackagename(), String.valueOf(appInfo.getAppid()));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            }else{
			BmLogUtils.i("lxy","packageName:"+appInfo.getApppackagename()+",");
			if(!TextUtils.isEmpty(appInfo.getApppackagename())){
				BmLogUtils.i("lxy","加入数据111");
				aCache.put(appInfo.getApppackagename(), String.valueOf(appInfo.getAppid()));
			}
        }

		// Apps whose appstatus is START are returned as passed. Their package mapping has already
		// been stored, but they are not added to the cache and their state is not changed.
		if(appInfo.getAppstatus()==AppStatus.START){//已启动
			return appInfo;
		}

		// An uncached app is added first, so the lookup below returns the argument itself. For an
		// id already in the cache, the cached object is used and the argument's state is ignored.
		if(!isContainId(appInfo.getAppid())){
			pushAppInfo(appInfo);
		}
		boolean isWaiting=false;
		//在队列中
		AppInfo oldInfo=getAppInfoById(appInfo.getAppid());
	    // This fallback object is not put into the cache, so changing its state affects only the
	    // returned value.
	    if(oldInfo==null){
	    	oldInfo=new AppInfo();
		}
		// Toggle: state 2 (LOADING) becomes 4 (CANCEL), and 4 or 3 (FAILURE) becomes 2. Any other
		// state, such as 0 or 5, is left unchanged. Example: a cached state of 2 returns 4, and a
		// second call on the same id returns 2.
		isWaiting=oldInfo.getState()== 2;
		if(isWaiting){//正在下载
			BmLogUtils.d("gg","正在下载，转停止状态:");
			oldInfo.setState(4);
			BmLogUtils.d(AppCache.class, appInfo.getDownloadUrl()+ " status = "+oldInfo.getState());
	    }else if(oldInfo.getState() == 4 || oldInfo.getState() == 3){
			BmLogUtils.d("gg","已经停止，转下载状态 :"+oldInfo.getState());
			oldInfo.setState(2);
            BmLogUtils.d(AppCache.class, appInfo.getDownloadUrl()+" status ="+oldInfo.getState());
            }
        // Only the in-memory object changes here. Nothing in this method writes the new state to
        // the database; updateAppStatus does that when it is called.
        return oldInfo;
	 }
	/**
	 * 更新数据库中的应用信息
	 */
	public static  void  updateAppStatus(AppInfo appInfo){
        // Saves appInfo to the download manager's database with saveOrUpdate. Failures are only
        // logged, and the in-memory cache is not changed.
        DbUtils db = BMDownloadManager.getDb();//获取数据库
        try {
            db.saveOrUpdate(appInfo);
            BmLogUtils.d("tg", "缓存中更新的下载链接:"+appInfo.getDownloadUrl()+"id:"+appInfo.getAppid()+",versioncode:"+appInfo.getVersioncode()+",appstatus:"+appInfo.getAppstatus()+",state:"+appInfo.getState());
        } catch (DbException e1) {
            BmLogUtils.d("tg", "缓存中更新的下载链接失败:"+appInfo.getDownloadUrl()+":" + e1.toString());
            e1.printStackTrace();
        }
    }

}
