/*
 * Bound service that returns its AIDL binder only to Intents carrying a set action, and relays
 * callbacks from another process to EventBus, preferences and task records. The remote side should
 * call setOnePixelRemoteService before connectSuccess so the app list can be requested.
 * connectSuccess saves the version, asks for the list and starts a one-second poller. keepAlive
 * refreshes a timestamp; when it is more than 2000 ms old the poller relaunches the one-pixel
 * activity, at most 10 times per connection. remoteService, compositeDisposable and connectCount
 * are static, so all instances share them.
 */
package com.fennonor.aidl.service64;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.syvimex.bean.PackageAppData;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.shahe.a.utils.FileUtils;
import com.fennonor.aidl.App64AddFail;
import com.fennonor.aidl.App64AddSuccess;
import com.fennonor.aidl.Del64AddSuccess;
import com.fennonor.aidl.IOnePixelRemoteService;
import com.fennonor.aidl.IOnePixelService;
import com.fennonor.aidl.Mod64AppDatasEventBus;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.fennonor.utils.TaskUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BmOnePixelService extends Service {

    public static final String TAG = "SyvimexVirtualLog";

    public static final String BMVIRTUAL_VERSIONCODE = "bmVirtual_versionCode";
    public static final String BMVIRTUAL_VERSIONNAME = "bmVirtual_versionName";

    //  服务心跳
    long keepAliveTime;

    /**
     * Action that a binding Intent must carry for onBind to return the binder.
     */
    private String  serviceInterFilter = "com.torvenix.motifier.onepixel.service64";
    /**
     * Null until setOnePixelRemoteService runs; while null, connectSuccess skips the app-list
     * request.
     */
    public static IOnePixelRemoteService remoteService;

    @SuppressLint("CheckResult")
    private void checkSyvimexVirtual(){
        // Ticks every second and is observed on the main thread, so the activity launch runs
        // there. Example: the last keepAlive was 10000 and a tick comes at 12500, so the gap is
        // 2500 > 2000; connectCount goes from 0 to 1 and the activity starts. Once the count
        // reaches 10 the poller only logs, until connectSuccess resets it.
        compositeDisposable.add(Flowable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            long time = System.currentTimeMillis();
            if ((time - keepAliveTime) > 2000) {
                Log.i(TAG, "checkSyvimexVirtual: time " + (time - keepAliveTime) + " connectCount " + connectCount);
            }
            if ((time - keepAliveTime) > 2000 && connectCount < 10) {
                connectCount++;
                Mod64Utils.start64OnePixelActivity(BmOnePixelService.this);

            }
        }));
    }


    /**
     * Static and shared across service instances, and cleared in onDestroy; clear() drops any
     * earlier poller before a new one starts.
     */
    static CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Relaunch attempts since the last connectSuccess, capped at 10 by the poller.
     */
    static int connectCount;

    /**
     * Each method is called by the remote process through the AIDL stub, so it runs on a binder
     * thread, not the main thread.
     */
    private final IBinder mIBinder_CACULATE_ADD = new IOnePixelService.Stub() {

        @Override
        public void connectSuccess(int versionCode,String versionName) throws RemoteException {

            Log.i(TAG, "connectSuccess: ");

            //保存版本信息
            DataPreferencesUtil.putInt(BMVIRTUAL_VERSIONCODE, versionCode);
            DataPreferencesUtil.putString(BMVIRTUAL_VERSIONNAME, versionName);

            if (remoteService != null) {
                remoteService.getAppList();
            }

            Log.i(TAG, "connectSuccess: " + compositeDisposable.size());
            if (compositeDisposable != null) {
                compositeDisposable.clear();
            }
            // The counter is reset before the new poller starts, so every connection gets its own
            // 10 relaunch attempts.
            connectCount = 0;
            checkSyvimexVirtual();
        }

        @Override
        public void appListResult(String rs) throws RemoteException {

            Type listType = new TypeToken<List<PackageAppData>>() {}.getType();
            List<PackageAppData> appDatas = new Gson().fromJson(rs, listType);
            // The copy into an ArrayList is what both the shared list and the event receive.
            ArrayList<PackageAppData> arrayList = new ArrayList<>(appDatas);

            // Appends without checking for duplicates, so repeated results pile up in the shared
            // list.
            MODInstalledAppUtils.mLists.addAll(arrayList);

            Mod64AppDatasEventBus event = new Mod64AppDatasEventBus(arrayList);
            EventBus.getDefault().post(event);

        }

        @Override
        public void setOnePixelRemoteService(IOnePixelRemoteService service) throws RemoteException {
            remoteService = service;
        }

        @Override
        public void addSuccess(String pkg, String userId) throws RemoteException {
            Log.i(TAG, "addSuccess: " + pkg);
            App64AddSuccess add64Success = new App64AddSuccess(pkg);
            EventBus.getDefault().post(add64Success);

        }

        @Override
        public void addFialed(String pkg, String userId) throws RemoteException {
            Log.i(TAG, "addFialed: " + pkg);
            App64AddFail add64Failed = new App64AddFail(pkg);
            EventBus.getDefault().post(add64Failed);
        }

        @Override
        public void delSuccess(String pkg) throws RemoteException {

            Log.i(TAG, "delSuccess: " + pkg);

            Del64AddSuccess del64Add = new Del64AddSuccess(pkg);
            EventBus.getDefault().post(del64Add);

            //删除缓存图标
            File iconDir = new File(getApplicationInfo().dataDir + File.separator + "shahe" + File.separator + "icons");
            File iconFile = new File(iconDir, pkg + ".png");
            String iconPath = iconFile.getPath();
            // For pkg "../x" the canonical path ends in shahe/x.png, which is not under icons/, so
            // nothing is deleted. The log line is written only when the deletion returns true.
            if (isInsideDir(iconDir, iconFile) && FileUtils.deleteDir(iconPath)) {
                Log.i(TAG, "delSuccess: " + iconPath);
            }

        }

        @Override
        public void delFialed(String pkg) throws RemoteException {

        }

        @Override
        public void startAppSuccess(String pkg,String userId,String tag) throws RemoteException {
            TaskUtils.recordStartStatus(getApplicationContext(),pkg,userId,tag, "success" ,"64");
        }

        @Override
        public void startAppFialed(String pkg,String userId,String tag) throws RemoteException {
            TaskUtils.recordStartStatus(getApplicationContext(),pkg,userId,tag, "fail","64");
        }

        @Override
        public void keepAlive(long keepAliveTime) throws RemoteException {
            // Stored as sent; the poller compares it with System.currentTimeMillis, so the remote
            // side must use the same clock.
            BmOnePixelService.this.keepAliveTime = keepAliveTime;
        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        // getAction() may be null, so equals is called on the filter string instead.
        if (serviceInterFilter.equals(intent.getAction())) {
            return mIBinder_CACULATE_ADD;
        }

        // Any other action gets no binder, so that bind yields no interface.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Because the disposable is static, this also stops a poller that another instance
        // started.
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * Canonical paths resolve ".." and links before the prefix check. The separator appended to
     * base stops a sibling folder such as "icons2" from matching "icons". An IOException counts as
     * outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
