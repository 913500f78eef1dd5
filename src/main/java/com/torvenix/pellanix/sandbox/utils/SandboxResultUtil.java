/*
 * Receives callbacks from another process through the ISandboxResultListener binder stub. It turns
 * them into EventBus events, preference writes, start-status records and icon deletions. A lazily
 * created singleton holds the stub, the last keep-alive time and a relaunch counter. After
 * connectSuccess, a one-second timer relaunches the one-pixel activity while keep-alive is stale,
 * up to ten times. clearComposite stops that timer and also clears OnePixelService's
 * subscriptions.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.annotation.SuppressLint;
import android.os.RemoteException;

import com.syvimex.bean.PackageAppData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.sandbox.bean.event.Mod32To64;
import com.fennonor.aidl.App64AddFail;
import com.fennonor.aidl.App64AddSuccess;
import com.fennonor.aidl.Del64AddSuccess;
import com.fennonor.aidl.ISandboxResultListener;
import com.fennonor.aidl.Mod64AppDatasEventBus;
import com.fennonor.aidl.OnePixelService;

import lib.common.base.storage.prefs.PreferenceHelper;
import lib.sandbox.core.helper.utils.FileHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SandboxResultUtil {

    /**
     * Holds the keep-alive polling subscription; connectSuccess clears it before adding a new
     * timer.
     */
    public CompositeDisposable compositeDisposable2 = new CompositeDisposable();

    /**
     * Milliseconds timestamp from the remote side, compared against System.currentTimeMillis by
     * the polling timer.
     */
    public long keepAliveTime;
    /**
     * Relaunch attempts since the last connectSuccess; polling stops relaunching at 10.
     */
    public int connectCount;
    public static final String BMVIRTUAL_VERSIONCODE = "bmVirtual_versionCode";
    public static final String BMVIRTUAL_VERSIONNAME = "bmVirtual_versionName";
    public static SandboxResultUtil sandboxResultUtil = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static SandboxResultUtil getInstance(){
        if(sandboxResultUtil == null){
            sandboxResultUtil = new SandboxResultUtil();
        }
        return sandboxResultUtil;
    }


    public void clearComposite(){
        if(compositeDisposable2!=null){
            compositeDisposable2.clear();
        }
        if(OnePixelService.compositeDisposable1!=null){
            OnePixelService.compositeDisposable1.clear();
        }
    }


    public ISandboxResultListener.Stub getSandboxResultListener() {
        return sandboxResultListener;
    }

    public void setSandboxResultListener(ISandboxResultListener.Stub sandboxResultListener) {
        this.sandboxResultListener = sandboxResultListener;
    }

    public ISandboxResultListener.Stub sandboxResultListener = new ISandboxResultListener.Stub() {
        @Override
        public void addSuccess(String mAppPkg,String sourceDir) throws RemoteException {
            App64AddSuccess addSuccess = new App64AddSuccess(mAppPkg);
            EventBus.getDefault().post(addSuccess);
        }

        @Override
        public void addFialed(String mAppPkg,String sourceDir) throws RemoteException {
            App64AddFail addFail = new App64AddFail(mAppPkg);
            EventBus.getDefault().post(addFail);
        }

        @Override
        public void delSuccess(String mAppPkg) throws RemoteException {
            Del64AddSuccess delSuccess = new Del64AddSuccess(mAppPkg);
            EventBus.getDefault().post(delSuccess);
            // Removes the uninstalled app's cached icon at <dataDir>/shahe/icons/<package>.png.
            String imgDir = BaseApplication.instance.getApplicationInfo().dataDir+ File.separator+ "shahe"+File.separator+ "icons"+File.separator + mAppPkg + ".png" ;
            FileHelper.deleteFile(imgDir);
        }

        @Override
        public void delFialed(String mAppPkg) throws RemoteException {

        }

        @Override
        public void keepAlive(long keepAliveTime) throws RemoteException {
            SandboxResultUtil.this.keepAliveTime = keepAliveTime;
        }

        @Override
        public void startAppSuccess(String dataDir,String packageName,String sand_id) throws RemoteException {
            TaskUtils.recordStartStatus(BaseApplication.instance.getApplicationContext(),
                    dataDir,
                    packageName,
                    sand_id,
                    "success",
                    "64");
        }

        @Override
        public void startAppFialed(String dataDir,String packageName,String sand_id) throws RemoteException {
            TaskUtils.recordStartStatus(BaseApplication.instance.getApplicationContext(),
                    dataDir,
                    packageName,
                    sand_id,
                    "fail",
                    "64");
        }

        @Override
        public void connectSuccess(int versionCode,String versionName) throws RemoteException {
            // Stores the remote version, then restarts polling with a zeroed counter, so each
            // connection gets a fresh ten attempts.
            PreferenceHelper.instance.putInt(BMVIRTUAL_VERSIONCODE,versionCode);
            PreferenceHelper.instance.putString(BMVIRTUAL_VERSIONNAME,versionName);

            if(compositeDisposable2!=null){
                compositeDisposable2.clear();
            }
            connectCount = 0;
            checkSyvimexVirtual();

        }

        @Override
        public void mod64ToMod32Data(int outResult) throws RemoteException {
            // Only result 0 posts Mod32To64; any other value is ignored.
            if(outResult==0){
                EventBus.getDefault().post(new Mod32To64());
            }
        }

        @Override
        public void appListResult(String inJson) throws RemoteException {
            // The anonymous TypeToken subclass keeps the generic List<PackageAppData> type for
            // Gson.
            Type listType = new TypeToken<List<PackageAppData>>() {
            }.getType();
            List<PackageAppData> datas = new Gson().fromJson(inJson, listType);
            ArrayList<PackageAppData> packageAppDatas = new ArrayList<>(datas);
            // Results are appended to the shared mLists rather than replacing it, so repeated
            // calls accumulate entries.
            MODInstalledAppUtils.mLists.addAll(packageAppDatas);
            //EventBus通知更新列表
            Mod64AppDatasEventBus appEvent = new Mod64AppDatasEventBus(packageAppDatas);
            EventBus.getDefault().post(appEvent);
        }
    };

    @SuppressLint("CheckResult")
    private void checkSyvimexVirtual(){
        // Ticks first after one second and then every second on the main thread. Example: with
        // keep-alive last set at time t, a tick at t+3000 ms sees a 3000 ms gap, above 2000, and
        // relaunches with the counter at 1. After ten relaunches it only ticks until the next
        // connectSuccess.
        Disposable disposable = Flowable.interval(1, 1,
                TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    long now = System.currentTimeMillis();
                    if(now-keepAliveTime>1000L*2
                            && now-keepAliveTime>1000L*2
                            && connectCount<10) {
                        connectCount++;
                        Mod64Utils.getInstance().start64OnePixelActivity(BaseApplication.instance);
                    }
                });
        compositeDisposable2.add(disposable);
    }

}
