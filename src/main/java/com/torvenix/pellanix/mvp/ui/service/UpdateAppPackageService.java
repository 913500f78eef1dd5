/*
 * Checks installed apps against the server for newer or replacement builds and marks those apps in
 * the shared app cache as ready to update. onStartCommand refreshes GetAppListUtils.packageMd5
 * when needed and sends each eligible package name and MD5 as indexed request parameters. The
 * response is parsed on an io thread into a map from package name to a list of server entries. Any
 * failure or empty answer becomes an empty map. getUpdateList compares each entry's version code
 * with the installed record and picks an update type. setInfo writes that into AppCache, in one of
 * three ways, and queues sticky EventBus events through the static handler. The isSend field
 * limits the start-download event to one per pass.
 */
package com.torvenix.pellanix.mvp.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torvenix.pellanix.download.bean.AppListInfo;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class UpdateAppPackageService extends Service {
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that
     * initializes the class. setInfo, which runs on an io thread, only posts messages here. what 1
     * posts a NotifyAppStartDownEvent, and what 0 posts a NotifyProgressEvent. Both are sticky, so
     * subscribers that register later still receive the last one.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 1:
                    EventBus.getDefault().postSticky(new NotifyAppStartDownEvent(msg.obj));
                    break;
                case 0:
                    EventBus.getDefault().postSticky(new NotifyProgressEvent(msg.obj));
                    break;
            }
        }
    };
    /**
     * Set by the first setInfo call that sends the start-download event. It is reset only at the
     * end of a non-empty getUpdateList pass, so each pass sends that event at most once.
     */
    private boolean isSend = false;
    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * 接口判断并更新内存中的应用的版本信息
     * @param result
     */
    private synchronized void getUpdateList(HashMap<String,List<AppListInfo>> result){
        // Every failure path in onStartCommand passes an empty map. Nothing is updated then, and
        // isSend is not reset.
        if(result.size()==0){

        }else{
            for (Map.Entry<String, List<AppListInfo>> entry : result.entrySet()) {
                //只处理前两个版本信息(第一个为新版本,第二个为修改版本)
                List<AppListInfo> dataList = entry.getValue();
                //内存中的包名信息
                AppInfo mineData = GetAppListUtils.packageMd5.get(entry.getKey());
                // Server entries for packages that are not in the in-memory installed list are
                // ignored.
                if (mineData == null) continue;
                // Once an entry sets a nonzero type, the check below skips all later entries. A
                // newer build at index 0 therefore suppresses the index 1 check. Entries past
                // index 1 match no case.
                int versionType = 0;
                for (int i = 0, m = dataList.size(); i < m; i++) {
                    if (versionType == 0) {
                        AppListInfo info = dataList.get(i);
                        switch (i) {
                            case 0://新版本
                                if (info == null || TextUtils.isEmpty(info.getPackageName())) {
                                } else {
                                    // For example, server code "120" against installed 110 gives
                                    // type 1. getStringToInt is called with 0 as its second
                                    // argument.
                                    if (CommonUtils.getStringToInt(info.getVersionCode(),0) > mineData.getVersioncode()) {
                                        versionType = 1;
                                        setInfo(mineData, info, versionType);
                                    }
                                }
                                break;
                            // At index 1, a higher server code gives type 2 in three cases: the
                            // installed app has no MD5, the server entry has no MD5, or the
                            // installed app is auto-resume. With both MD5s present and no
                            // auto-resume, the result is type 3.
                            case 1://内置更新 修改版本
                                if(info == null || TextUtils.isEmpty(info.getPackageName())){
                                }else{
                                    int infoCode = CommonUtils.getStringToInt(info.getVersionCode(),0);
                                    String mineMD5 = mineData.getAppMd5();
                                    int mineVersionCode = mineData.getVersioncode();
                                    if(TextUtils.isEmpty(mineMD5)){
                                        //内包或没有接入交互宝重新下载
                                        if(infoCode>mineVersionCode){
                                            versionType=2;
                                            setInfo(mineData,info,versionType);
                                        }
                                    }else{
                                        if(TextUtils.isEmpty(info.getAppMd5())){
                                            //原有sdk下载的重新下载
                                            if(infoCode>mineVersionCode){
                                                versionType=2;
                                                setInfo(mineData,info,versionType);
                                            }
                                        }else{
                                            //交互宝内包重新下载
                                            if (mineData.isAutoResume()){
                                                if(infoCode>mineVersionCode){
                                                    versionType=2;
                                                    setInfo(mineData,info,versionType);
                                                }
                                            }else{

                                                //手动
                                                if(infoCode>mineVersionCode){
                                                    //升级包
                                                    versionType=3;
                                                    setInfo(mineData,info,versionType);
                                                }else{
                                                    //相同版本时, 新版本信息缺失或更低则按升级包处理
                                                    AppListInfo newInfo = dataList.get(0);
                                                    // An equal version code still counts as type 3 when
                                                    // the index 0 entry is null or has a lower code. For
                                                    // example, installed 110, index 1 at 110 and index 0
                                                    // at 105 give type 3. Index 0 always exists here
                                                    // because the loop has reached index 1.
                                                    if(infoCode == mineVersionCode){
                                                        if(newInfo==null){
                                                            //升级包
                                                            versionType=3;
                                                            setInfo(mineData,info,versionType);
                                                        }else{
                                                            int infoCode2 = CommonUtils.getStringToInt(newInfo.getVersionCode(),0);
                                                            if(infoCode2<infoCode){
                                                                //升级包
                                                                versionType=3;
                                                                setInfo(mineData,info,versionType);
                                                            }
                                                        }
                                                    }
                                                }

                                            }

                                        }

                                    }
                                }
                                break;
                        }
                    }
                }
            }
            // Reset after every package has been examined, so the next pass can send a
            // start-download event again.
            isSend = false;
        }
    }

    /**
     * 设置内存信息
     * @param mineData
     * @param info
     * @param versionType
     */
    private void setInfo(AppInfo mineData,AppListInfo info, int versionType) {
        // Three paths, tried in order. If the cache already holds the server entry's id, that
        // cached record is updated. Otherwise the first cached record with the same package name
        // is updated. Otherwise the installed record mineData is turned into a new download entry
        // and registered. Each path sets status 3, state 7, progress 0 and stores versionType as
        // modListId. Path two resets status, state and progress only when the status was not
        // already 3.
        boolean flag;
        if(AppCache.isContainId(info.getId())){
            AppInfo mineAppInfo = AppCache.getAppInfoById(info.getId());
            mineAppInfo.setAutoResume(mineData.isAutoResume());

            // The version label is written once. For example, installed "1.0" and server "1.2"
            // give "版本:1.0->1.2". A label that already contains "版本:" is left alone, so the
            // starting version is not lost on later passes.
            if(!TextUtils.isEmpty(mineAppInfo.getVersion())){
                if(!mineAppInfo.getVersion().contains("版本:")){
                    mineAppInfo.setVersion("版本:"+mineData.getVersion()+"->"+info.getVersion());
                }
            }else{
                mineAppInfo.setVersion("版本:"+mineData.getVersion()+"->"+info.getVersion());
            }
            mineAppInfo.setAppMd5(info.getAppMd5());
            // flag marks a change of status to 3. Entries already at 3 keep their state and
            // progress, and no progress event is sent for them.
            if(mineAppInfo.getAppstatus()!=3){
                flag = true;
                mineAppInfo.setAppstatus(3);
                mineAppInfo.setState(7);
                mineAppInfo.setProgress(0);
            }else{
                flag = false;
            }

            // The size is replaced by the server size only when the cached value is exactly 1.
            if(mineAppInfo.getGameSize() == 1){
                mineAppInfo.setGameSize(info.getSize());
            }

            mineAppInfo.setModListId(versionType);
            mineAppInfo.setVersioncode(CommonUtils.getStringToInt(info.getVersionCode(),0));
            mineAppInfo.setModDetailsId(info.getId());
            mineAppInfo.setDownloadUrl(info.getDownloadUrl());
            AppCache.updateAppStatus(mineAppInfo);
            if(flag) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = mineAppInfo;
                handler.sendMessage(msg);
            }
            // Only the first updated app of a pass triggers the start-download event.
            if(!isSend){
                isSend = true;
                Message msg = new Message();
                msg.what = 1;
                msg.obj = mineAppInfo;
                handler.sendMessage(msg);
            }
        }else{
            //判断包名重复
            Map<Long, AppInfo> cache = AppCache.getCache();
            // The cache values are copied into a list before scanning by package name.
            ArrayList<AppInfo> appList= new ArrayList<>(cache.values());
            boolean isSamePackageName = false;
            Iterator<AppInfo> iterator = appList.iterator();
            while (iterator.hasNext()){
                // Stops after the first record whose package name matches, so at most one cached
                // record is updated on this path.
                if(isSamePackageName)break;
                AppInfo info2 = iterator.next();
                if(TextUtils.equals(info.getPackageName(),info2.getApppackagename())){
                    isSamePackageName = true;
                    AppInfo mineAppInfo = AppCache.getAppInfoById(info2.getAppid());
                    if(mineAppInfo!=null){
                        mineAppInfo.setAutoResume(mineData.isAutoResume());
                        if(!TextUtils.isEmpty(mineAppInfo.getVersion())){
                            if(!mineAppInfo.getVersion().contains("版本:")){
                                mineAppInfo.setVersion("版本:"+mineData.getVersion()+"->"+info.getVersion());
                            }
                        }else{
                            mineAppInfo.setVersion("版本:"+mineData.getVersion()+"->"+info.getVersion());
                        }
                        mineAppInfo.setAppMd5(info.getAppMd5());
                        if(mineAppInfo.getGameSize() == 1){
                            mineAppInfo.setGameSize(info.getSize());
                        }
                        // The saved path is filled in only when missing. It is built from
                        // FileUtil.SAVED_PATH, the cached name and id, and ".apk".
                        if(TextUtils.isEmpty(mineAppInfo.getApksavedpath())){
                            mineAppInfo.setApksavedpath(FileUtil.SAVED_PATH + BuildAppInfoBiz.getSaveApkName(mineAppInfo.getAppname(), mineAppInfo.getAppid()) + ".apk");
                        }
                        mineAppInfo.setVersioncode(CommonUtils.getStringToInt(info.getVersionCode(),0));
                        mineAppInfo.setModDetailsId(info.getId());
                        // Unlike the id path, this path also takes the server's package name and
                        // icon.
                        mineAppInfo.setApppackagename(info.getPackageName());
                        mineAppInfo.setIcon(info.getIcon());
                        mineAppInfo.setDownloadUrl(info.getDownloadUrl());
                        mineAppInfo.setModListId(versionType);
                        if(mineAppInfo.getAppstatus()!=3){
                            flag = true;
                            mineAppInfo.setAppstatus(3);
                            mineAppInfo.setState(7);
                            mineAppInfo.setProgress(0);
                        }else{
                            flag = false;
                        }
                        AppCache.updateAppStatus(mineAppInfo);
                        if(flag){
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = mineAppInfo;
                            handler.sendMessage(msg);
                        }
                        if(!isSend){
                            isSend = true;
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = mineAppInfo;
                            handler.sendMessage(msg);
                        }

                    }
                }
            }
            // With no cache entry matching by id or package name, mineData itself is repurposed.
            // It takes the server's id, name, package, icon, URL and size, and a fresh saved path.
            if(!isSamePackageName){
                if(!TextUtils.isEmpty(mineData.getVersion())){
                    if(!mineData.getVersion().contains("版本:")){
                        mineData.setVersion("版本:"+mineData.getVersion()+"->"+info.getVersion());
                    }
                }else{
                    mineData.setVersion("版本:"+mineData.getVersion()+"->"+info.getVersion());
                }
                mineData.setAppMd5(info.getAppMd5());
                mineData.setAppstatus(3);
                mineData.setVersioncode(CommonUtils.getStringToInt(info.getVersionCode(),0));
                mineData.setState(7);
                mineData.setProgress(0);
                mineData.setAppid(info.getId());
                mineData.setApksavedpath(FileUtil.SAVED_PATH + BuildAppInfoBiz.getSaveApkName(info.getName(), info.getId()) + ".apk");
                mineData.setAppname(info.getName());
                mineData.setApppackagename(info.getPackageName());
                mineData.setIcon(info.getIcon());
                mineData.setDownloadUrl(info.getDownloadUrl());
                mineData.setModListId(versionType);
                mineData.setGameSize(info.getSize());
                mineData.setModDetailsId(info.getId());
                BuildAppInfoBiz.isAppMOD(info, mineData);
//          没有aid,丢到内存中
                BMDownloadManager downloader = BMDownloadService.getDownloadManager(getApplicationContext());
                // Added to the download manager's list only if no entry there has the same appid,
                // so repeated passes do not add duplicates.
                if (downloader != null) {
                    boolean isContain = false;
                    List<AppInfo> downloadInfos = downloader.getDownloadInfoList();
                    for(int i=0,j=downloadInfos.size();i<j;i++){
                        AppInfo data = downloadInfos.get(i);
                        if(data.getAppid()==mineData.getAppid()){
                            isContain = true;
                            break;
                        }
                    }
                    if(!isContain){
                        downloader.getDownloadInfoList().add(mineData);
                    }
                }
                // Registered in AppCache before its status is updated. This path sends no progress
                // event, only the once-per-pass start event.
                AppCache.pushAppInfo(mineData);
                AppCache.updateAppStatus(mineData);
                if(!isSend){
                    isSend = true;
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = mineData;
                    handler.sendMessage(msg);
                }
            }
        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The installed-app map is rebuilt in two cases: mLists is null and the map is empty, or
        // mLists exists and the map has no more entries than mLists. For example, 5 and 5 rebuild,
        // while a map of 6 against a list of 5 is reused.
        if(MODInstalledAppUtils.mLists==null&&GetAppListUtils.packageMd5 .size()==0){
            GetAppListUtils.convertPackageInfoToAppDataDown(UpdateAppPackageService.this);
        }else{
            if(MODInstalledAppUtils.mLists!=null&&GetAppListUtils.packageMd5 .size()<= MODInstalledAppUtils.mLists.size()){
                GetAppListUtils.convertPackageInfoToAppDataDown(UpdateAppPackageService.this);
            }
        }
        // Works on a snapshot of the map's values.
        List<AppInfo> appList= new ArrayList<AppInfo>(GetAppListUtils.packageMd5.values());
        int appListSize  = appList.size();
        Map<String,Object> map= MD5Util.getPublicParams(UpdateAppPackageService.this);
        int count = 0;
        for(int i=0;i<appListSize;i++){
            // Packages whose boolean in DataPreferencesUtil is true are left out. count advances
            // only for included packages, so indices stay contiguous. If A is skipped and B and C
            // are kept, they are sent as [0] and [1].
            boolean isInteract = DataPreferencesUtil.getBoolean(appList.get(i).getApppackagename());
            if(!isInteract){
                map.put("appPackageNameDtoList["+count+"].packageName",appList.get(i).getApppackagename());
                //接口判断是否需要更新
                map.put("appPackageNameDtoList["+count+"].appMD5",TextUtils.isEmpty(appList.get(i).getAppMd5()) ? "":appList.get(i).getAppMd5());
                BmLogUtils.e(appList.get(i).getApppackagename() + ":" + appList.get(i).getAppMd5()+"*****");
                count++;
            }
        }
        // Both subscription and callbacks run on io threads, so getUpdateList runs off the main
        // thread. Its synchronized modifier serializes overlapping passes from repeated starts.
        BmTaskCenterModule.getInstance().listAppPackageInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseBody>(){
                    @Override public void onNext(ResponseBody s) {
                        if(s==null){
                            getUpdateList(new HashMap<String,List<AppListInfo>>());
                            return;
                        }
                        try {
                            String result = s.string();
                            if(TextUtils.isEmpty(result)){
                                getUpdateList(new HashMap<String,List<AppListInfo>>());
                            }else {
                                BmLogUtils.e("TAGTAG", result);
                                //返回错误信息或空数据
                                if((result.contains("\"msg\":") && result.contains("\"status\":")) || result.equals("{}") || result.equals("[]")) {
                                    getUpdateList(new HashMap<String,List<AppListInfo>>());
                                }else{
                                    HashMap<String,List<AppListInfo>> mapResult = new Gson().fromJson(result,new TypeToken<HashMap<String,List<AppListInfo>>>(){}.getType());
                                    getUpdateList(mapResult);
                                }
                            }
                        } catch (Exception e) {
                            // Read or parse errors also end in an empty pass.
                            getUpdateList(new HashMap<String,List<AppListInfo>>());
                            e.printStackTrace();
                        }
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        getUpdateList(new HashMap<String,List<AppListInfo>>());
                    }
                });
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to it, so it is used only through start
        // requests.
        return null;
    }
}
