/*
 * Provides helpers around game processes and launch records. They query ActivityManager for a
 * running service or process by name, count how many ":p" worker processes of a package are alive,
 * and record a mod game's launch result. recordStartStatus appends the result to a JSON file on
 * external storage and, through modStartReport, also sends it to the task-center server, whose
 * reply is only logged.
 */
package com.fennonor.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.datacollect.bean.UBDataInfo;
import com.datacollect.bean.UBHDataInfo;
import com.datacollect.bean.UserDataInfo;
import com.datacollect.bean.VAGameInfo;
import com.datacollect.externalopen.UserBaseDatas;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torvenix.pellanix.http.BmTaskCenterModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskUtils {
    /**
     * Matches the fully qualified service class name exactly against every running service the
     * system reports; a shorter or partial name never matches.
     */
    public static boolean isServicesExisted(Context context, String serviceClass) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceClass)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRunningTaskExist(Context context, String processName) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // get running processes
        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
        // A null or empty process list means false.
        if (processList != null && processList.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo info : processList) {
                if (info.processName.equals(processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts running processes whose names are the package name followed by ":p" and at most two
     * more characters. For package "com.a", "com.a:p3" and "com.a:p12" count, "com.a:pushservice"
     * is skipped because its length 17 exceeds 5+4, and "com.a" alone never matches. packageName
     * must be non-null.
     */
    public static int getCurrentGameIndex(Context context, String packageName) {
        // get activity manager service
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // get running processes
        List<ActivityManager.RunningAppProcessInfo> processList = am != null ? am.getRunningAppProcesses() : null;
        int num = 0; // 此时进程数量为 0
        if (processList != null && processList.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo info : processList) {
                String matchProcess = info.processName;
                if (!TextUtils.isEmpty(matchProcess)) {
                    // Cutting the name to packageName plus two characters lets the equality below
                    // act as a prefix test for packageName + ":p"; names shorter than that are
                    // compared whole and fail.
                    if (matchProcess.length() >= packageName.length() + 2) {
                        matchProcess = matchProcess.substring(0, packageName.length() + 2);
                    }
                    if (matchProcess.equals(packageName+":p")) {
                      	  // 只统计 "包名:pN" 形式的短进程名，较长的（如 :pushservice）跳过
                      	  if(info.processName.length()>packageName.length()+4){
                      		 continue;
                      	  }
                        num++;
                    }
                }
            }
        }
        return num;
    }

    /**
     * Appends one VAGameInfo entry per call, so repeated launches accumulate entries in the file
     * instead of replacing earlier ones; appBit is passed through to the server unchanged.
     */
    public static void recordStartStatus(Context context, String appId, String gameName, String packageName,String status,String appBit){
        try {
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/ubhdata.txt");
            //文件已存在时追加记录
            if (file.exists()){
                // The whole file is parsed back into a UserDataInfo; a null result or missing
                // nested parts are replaced with fresh objects so the append below always has a
                // list to add to.
                String ubFile = UserBaseDatas.getInstance().readSDFile(file);
                UserDataInfo userDataInfo = new Gson().fromJson(ubFile, UserDataInfo.class);
                if(userDataInfo==null){
                    userDataInfo = new UserDataInfo();
                }
                if(userDataInfo.getUbhdata()==null){
                    userDataInfo.setUbhdata(new UBHDataInfo());
                }
                if(userDataInfo.getUbhdata().getGameStatus()==null){
                    userDataInfo.getUbhdata().setGameStatus(new ArrayList<VAGameInfo>());
                }
                List<VAGameInfo> gameStatus = userDataInfo.getUbhdata().getGameStatus();
                VAGameInfo vaGameInfo = new VAGameInfo();
                vaGameInfo.setGameName(gameName);
                vaGameInfo.setPackageName(packageName);
                vaGameInfo.setAppId(appId);
                vaGameInfo.setGameStatus(status);
                gameStatus.add(vaGameInfo);
                // The server report is started before the file is rewritten and runs
                // asynchronously, so it goes out even if the write below fails.
                modStartReport(context,appId,gameName,packageName,status, appBit);
                UserBaseDatas.getInstance().writeSDData(file,new Gson().toJson(userDataInfo));
            } else {
                // A new file is seeded with the device data from getUBData plus this single launch
                // entry.
                file.createNewFile();
                UBDataInfo ubdata = UserBaseDatas.getInstance().getUBData(context);
                UBHDataInfo ubhdata = new UBHDataInfo();
                List<VAGameInfo> gameStatus = ubhdata.getGameStatus();
                VAGameInfo vaGameInfo = new VAGameInfo();
                vaGameInfo.setGameName(gameName);
                vaGameInfo.setPackageName(packageName);
                vaGameInfo.setAppId(appId);
                vaGameInfo.setGameStatus(status);
                if (gameStatus==null){
                    gameStatus = new ArrayList<>();
                    ubhdata.setGameStatus(gameStatus);
                }
                gameStatus.add(vaGameInfo);
                ubhdata.setGameStatus(gameStatus);
                UserDataInfo userDataInfo = new UserDataInfo();
                userDataInfo.setUbdata(ubdata);
                userDataInfo.setUbhdata(ubhdata);
                Gson gson = new Gson();
                String jsonString = gson.toJson(userDataInfo);
                modStartReport(context,appId,gameName,packageName,status, appBit);
                UserBaseDatas.getInstance().writeSDData(file,jsonString);
            }
        }catch (JsonSyntaxException | IOException e){
            BmLogUtils.i("lxy",e.toString()+"-> mod启动状态记录失败");
        }
    }

    private static void modStartReport(Context context, String appId, String gameName, String packageName,String status, String appBit) {
        // Starts from the shared public parameters and adds the user, game and launch fields; the
        // network call runs on the io scheduler and its outcome is handled on the main thread.
        Map<String, Object> paramsMap = MD5Util.getPublicParams(context);
        paramsMap.put("userId", SystemUserCache.getSystemUserCache().id);
        paramsMap.put("gameId", appId);
        paramsMap.put("appBit", appBit);//"64"或"32"
        paramsMap.put("gameName", gameName);
        paramsMap.put("packageName", packageName);
        // The server's status code: "1" for a "success" status, "2" for anything else, including
        // null.
        paramsMap.put("status", "success".equals(status) ? "1" : "2");
        BmTaskCenterModule.getInstance().modInfoReport(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject o) {
                        super.onNext(o);
                        // A reply status of 1 counts as accepted; any other status, or a null
                        // reply, is logged with the server message.
                        if (o!=null && o.getStatus()==1){
                            BmLogUtils.i("lxy","mod启动上报成功");
                        }else {
                            BmLogUtils.i("lxy",o==null?"o==null -> mod启动上报失败":o.getMsg()+"-> mod启动上报失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e!=null){
                            BmLogUtils.i("lxy",e.toString()+"-> mod启动上报失败");
                        }
                    }
                });
    }
}
