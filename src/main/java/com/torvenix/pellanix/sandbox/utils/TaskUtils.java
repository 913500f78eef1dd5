/*
 * Checks running processes and services through ActivityManager, and records and reports when a
 * sandboxed game starts or ends a session. recordStartStatus loads a JSON record from the root of
 * external storage and appends a game status entry. It then sends a start report through
 * modStartReport and writes the record back. modOnlineTime and modStartReport each add fields to
 * the basic request parameters and hand the map to modHttp. modHttp starts the report on the
 * shared SandboxServiceVM.INSTANCE and can wait for a single result.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.datacollect.bean.UBDataInfo;
import com.datacollect.bean.UBHDataInfo;
import com.datacollect.bean.UserDataInfo;
import com.datacollect.bean.VAGameInfo;
import com.gf.p.bean.GameOnlineBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.torvenix.pellanix.sandbox.vm.SandboxServiceVM;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.Observer;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.download.callback.ResultCallback;
import app.util.ChannelUtils;
import app.util.RequestParams;
import app.data.files.FileDataHelper;

public class TaskUtils {

    /**
     * Counts running processes whose name is baseProcessName plus ":p" and at most two more
     * characters, excluding the push service process. Returns 0 when there is no ActivityManager
     * or the process list is null or empty.
     */
    public static int getCurrentGameIndex(Context context, String baseProcessName){
        int processIndex = 0;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am != null ? am.getRunningAppProcesses() : null;
        if (processInfos != null && processInfos.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
                String pName = appProcess.processName;
                if (TextUtils.isEmpty(pName)){
                    continue;
                }
                // Cuts the name down to the base plus two characters so the ":p" prefix can be
                // compared. Names shorter than that stay whole and match only if they are exactly
                // base + ":p".
                if (pName.length() >= baseProcessName.length() + 2) {//多进程模式中 子进程进程名与前缀比较
                    pName = pName.substring(0, baseProcessName.length() + 2);
                }
                // With base "com.x", "com.x:p1" (base+3) and "com.x:p12" (base+4) count, but
                // "com.x:p123" (base+5) does not. "com.x:pushservice" is excluded both by its
                // length and by the explicit check.
                if (pName.equals(baseProcessName + ":p") && appProcess.processName.length() <= baseProcessName.length() + 4 && !appProcess.processName.equals(baseProcessName + ":pushservice")) {
                    processIndex ++;
                }
            }
        }
        return processIndex;
    }

    /**
     * Needs an exact, case-sensitive match of the full process name. Returns false when the list
     * is null or empty.
     */
    public static boolean isRunningTaskExist(Context context, String processName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        if (appProcessList==null||appProcessList.size()<=0){
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            if (appProcess.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares each running service's class name with serviceName. Passing Integer.MAX_VALUE asks
     * for every running service instead of a capped number.
     */
    public static boolean isServicesExisted(Context context, String serviceName) {
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the report first, then attaches an observer that removes itself after the first
     * result it receives, and the callback always receives true whatever the result holds.
     */
    public static void modHttp(Map<String,Object> params,ResultCallback<Boolean> callback){
        SandboxServiceVM.INSTANCE.modInfoReport(params);
        if (callback != null){
            SandboxServiceVM.INSTANCE.getModInfoReportData().observeForever(new Observer<Object>() {
                @Override
                public void onChanged(Object result) {
                    // Removing the observer inside onChanged makes it fire once. Otherwise every
                    // later report result would call this callback again and keep it referenced.
                    SandboxServiceVM.INSTANCE.getModInfoReportData().removeObserver(this);
                    if (callback != null){
                        callback.onResult(true);
                    }
                }
            });
        }
    }
    /**
     * mod单次在线时长上报
     */
    public static void modOnlineTime(Context context, GameOnlineBean gameOnline, ResultCallback<Boolean> callback){
        // Copies the session fields of gameOnline into the request, including its total time as
        // usageTime. The callback is passed on, so the caller hears when a result arrives.
        Map<String,Object> params = RequestParams.ParamsBuilder.buildBasicParams(context);
        params.put("userId",gameOnline.userId);
        params.put("gameId",gameOnline.appId);
        params.put("appBit",gameOnline.appBit);
        params.put("gameName",gameOnline.appName);
        params.put("packageName",gameOnline.packageName);
        params.put("onlySign",gameOnline.identification);
        params.put("usageTime",gameOnline.totalTime);
        params.put("status","1");
        params.put("appVersion",ChannelUtils.getVersionCode(BaseApplication.baseApplication));
        params.put("equipmentModel",SystemUtil.getSystemModel());
        params.put("equipmentVersion",SystemUtil.getSystemVersion());

        modHttp(params,callback);
    }

    public static void modStartReport(Context context, String gameId, String gameName,String packageName,String error,String appBit){
        Map<String,Object> params = RequestParams.ParamsBuilder.buildBasicParams(context);
        params.put("userId", SystemUserCache.loadUserCache().userId);
        params.put("gameId",gameId);
        params.put("appBit",appBit);
        params.put("gameName",gameName);
        params.put("packageName",packageName);
        params.put("appVersion",ChannelUtils.getVersionCode(BaseApplication.baseApplication));
        // Only the exact string "success" gives status "1". Any other value, including null, gives
        // "2".
        params.put("status","success".equals(error)?"1":"2");
        params.put("appVersion",ChannelUtils.getVersionCode(BaseApplication.baseApplication));
        params.put("equipmentModel",SystemUtil.getSystemModel());
        params.put("equipmentVersion",SystemUtil.getSystemVersion());

        // Passes no callback, so no observer is attached and the report goes out without waiting
        // for a result.
        modHttp(params, null);
    }

    public static void recordStartStatus(Context context, String gameId, String gameName, String packageName, String error,String appBit){
        FileDataHelper fileDataHelper = FileDataHelper.getInstance();
        UserDataInfo userDataInfo = null;

        // The record lives directly under the external storage root, so reading and writing depend
        // on storage access. Failures surface as the IOException caught below.
        File ubdata = new File(Environment.getExternalStorageDirectory().getPath()+"/ubhdata.txt");
        try {
            if(ubdata.exists()){
                String data = fileDataHelper.readFile(ubdata);
                // Gson returns null for an empty file, so the fallback below starts a fresh record
                // instead of failing on the next line.
                userDataInfo = new Gson().fromJson(data, UserDataInfo.class);
                if(userDataInfo==null){
                    userDataInfo = new UserDataInfo();
                }
                // Fills in any missing nested object or list so the add below never dereferences
                // null.
                if(userDataInfo.getUbhdata()==null){
                    userDataInfo.setUbhdata(new UBHDataInfo());
                }
                if(userDataInfo.getUbhdata().getGameStatus()==null){
                    userDataInfo.getUbhdata().setGameStatus(new ArrayList<VAGameInfo>());
                }
                List<VAGameInfo> vaGameInfoList = userDataInfo.getUbhdata().getGameStatus();
                VAGameInfo vaGameInfo = new VAGameInfo();
                vaGameInfo.setGameName(gameName);
                vaGameInfo.setPackageName(packageName);
                vaGameInfo.setAppId(gameId);
                vaGameInfo.setGameStatus(error);
                vaGameInfoList.add(vaGameInfo);
                // The report is sent before the file is written. If writing throws, the server has
                // the event but the local record does not.
                modStartReport(context,gameId,gameName,packageName,error,appBit);
                data = new Gson().toJson(userDataInfo);
                fileDataHelper.writeFile(ubdata, data);
            }else{
                // A new file gets freshly built ubdata from buildUbData, while the existing-file
                // branch keeps whatever ubdata was read.
                ubdata.createNewFile();
                UBDataInfo ubDataInfo = fileDataHelper.buildUbData(context);
                UBHDataInfo ubhDataInfo = new UBHDataInfo();
                List<VAGameInfo> vaGameInfoList = ubhDataInfo.getGameStatus();
                VAGameInfo vaGameInfo = new VAGameInfo();
                vaGameInfo.setGameName(gameName);
                vaGameInfo.setPackageName(packageName);
                vaGameInfo.setAppId(gameId);
                vaGameInfo.setGameStatus(error);

                if(vaGameInfoList==null){
                    vaGameInfoList = new ArrayList<>();
                    ubhDataInfo.setGameStatus(vaGameInfoList);
                }
                vaGameInfoList.add(vaGameInfo);
                ubhDataInfo.setGameStatus(vaGameInfoList);

                userDataInfo = new UserDataInfo();
                userDataInfo.setUbdata(ubDataInfo);
                userDataInfo.setUbhdata(ubhDataInfo);
                String data = new Gson().toJson(userDataInfo);

                modStartReport(context,gameId,gameName,packageName,error,appBit);
                fileDataHelper.writeFile(ubdata, data);
            }
        } catch (JsonSyntaxException | IOException je){
            BmLogUtils.i("lxy",je.toString()+"-> mod启动状态记录失败");
        }
    }

}
