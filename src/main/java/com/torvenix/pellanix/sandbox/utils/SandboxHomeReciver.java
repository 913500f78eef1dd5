/*
 * Sets up broadcast handling for apps running inside the sandbox. init copies an asset file into
 * app storage and registers three SandBoxCore receivers: a logging one, an alarm one, and one for
 * badges and wallpaper. It starts media observation when storage write permission is held, then
 * starts the sandbox core and enables third-party installs. Each receiver gets the intent together
 * with the sandbox user id. onDestroy unregisters the same three receiver objects through the
 * given Context.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.ly.shahe.stub.OutsideProxyContentProvider;

import com.bmsq.monitor.MediaObserver;
import com.bmsq.zs.VAppPermissionManager;
import com.torvenix.pellanix.sandbox.R;
import com.sandbox.joke.engine.core.SandBoxCore;
import com.sandbox.joke.engine.ipc.SActivityManager;

import lib.sandbox.core.helper.utils.FileHelper;
import lib.sandbox.core.remote.constants.RequestingCodeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class SandboxHomeReciver {

    //处理沙盒内应用的角标与壁纸广播
    public SandBoxCore.Receiver mReceiver = new SandBoxCore.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent, int sandboxUserId) {

            if(RequestingCodeListener.ACTION_BADGER_CHANGE.equals(intent.getAction())){
                Log.d("kk-test","onReceive:"+intent);
                Log.d("kk-test","userId:"+intent.getIntExtra("userId",-1));
                Log.d("kk-test","packageName:"+intent.getStringExtra("packageName"));
                Log.d("kk-test","badgerCount:"+intent.getIntExtra("badgerCount",-1));
            }else if("virtual.android.intent.action.WALLPAPER_CHANGED".equals(intent.getAction())){
                String path = intent.getStringExtra("android.intent.extra.STREAM");
                // The existence check runs before getParentFile, so a missing or absent path does
                // nothing.
                if(FileHelper.isFileExists(path)){
                    Log.e("MethodInvocationStub","setBackground:"+path);
                    File pictureFile = new File(path);
                    // listFiles returns null when the folder cannot be listed, hence the null
                    // guard.
                    File[] files = pictureFile.getParentFile().listFiles();
                    if(files!=null){
                        for(File file : files){
                            if(file.isFile() && !TextUtils.equals(file.getPath(),pictureFile.getPath())){
                                file.delete();
                            }
                        }
                    }
                }
            }

        }
    };

    //针对沙盒内的闹钟作独立处理
    public SandBoxCore.Receiver alarmReceiver = new SandBoxCore.Receiver() {
        @SuppressLint("DefaultLocale")
        @Override
        public void onReceive(Context context, Intent intent, int sandboxUserId) {
            long now = System.currentTimeMillis();
            if( "com.android.deskclock.ALARM_ALERT".equals(intent.getAction())){

                if(!intent.hasExtra("showUI")){
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(now);

                    new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_Alert)
                            .setMessage(String.format("闹钟：%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)))
                            .setNegativeButton("继续睡会", (dialog, which) -> {
                                SActivityManager.get().sendBroadcast(new Intent("com.android.deskclock.ALARM_SNOOZE").setPackage("com.bmsq.deskclock"), 0);
                            })
                            .setPositiveButton("取消", (dialog, which) -> {
                                SActivityManager.get().sendBroadcast(new Intent("com.android.deskclock.ALARM_DISMISS").setPackage("com.bmsq.deskclock"), 0);
                            })
                            .show();
                }else{
                    Intent varIntent = intent.getParcelableExtra("showUI");
                    // NEW_TASK is added because the launch does not come from an activity's own
                    // task.
                    varIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SActivityManager.get().startActivity(varIntent,0);
                }
            }


        }
    };


    /**
     * Only logs the intent and its sandbox user id. init registers it for both a custom action and
     * PACKAGE_ADDED.
     */
    public SandBoxCore.Receiver receiver = new SandBoxCore.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent, int sandboxUserId) {
            Log.i("kk", "intent=" + intent + ",userId=" + sandboxUserId +",test="+intent.getStringExtra("test"));
        }
    };

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is granted; init uses it to decide between
     * starting MediaObserver and asking for the permission.
     */
    private boolean checkPermission(Context context) {
        int readExternalStorageCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (readExternalStorageCheck == PackageManager.PERMISSION_GRANTED);

    }

    /**
     * Streams the asset to the given path in 1024-byte chunks, stopping when read returns -1 at
     * end of stream.
     */
    private void copyBigDataToSD(Context context,String strOutFileName) throws IOException
    {
        InputStream myInput;
        OutputStream myOutput = new FileOutputStream(strOutFileName);
        myInput = context.getAssets().open("magic.mgc");
        byte[] buffer = new byte[1024];
        int length = myInput.read(buffer);
        while(length > 0) {
            myOutput.write(buffer, 0, length);
            length = myInput.read(buffer);
        }

        myOutput.flush();
        myInput.close();
        myOutput.close();

    }

    /**
     * Copies only when the target file is absent, so later calls reuse the existing copy. It
     * creates the files folder first and waits 500 ms before copying. Failures are logged and not
     * rethrown, so init carries on.
     */
    private  void initMagic(Context context){
        try {
            String filesDir = context.getApplicationContext().getFilesDir().getAbsolutePath();
            String filePath = filesDir + "/magic.mgc";
            if(!new File(filePath).exists()){
                new File(filesDir).mkdirs();
                new Thread();
                Thread.sleep(500);
                copyBigDataToSD(context,filePath);
            }
        } catch (IOException e) {
            Log.e("initMagic","copy magicto sdcard is failed!");
            e.printStackTrace();

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is cast to Activity, so it must be one. When a rationale should be shown, only a
     * toast appears and no request is made. Otherwise the request uses code 6, and the answer goes
     * to that activity's permission-result callback.
     */
    private void requestPermission(Context context) {
        Activity activity = (Activity) context;
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(context,
                    "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.",
                    Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
        }
    }

    public void init(Context context){
        initMagic(context);
        SandBoxCore.get().registerReceiver(context,receiver,new IntentFilter("com.bmsq.dialer.removecall"));
        IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        // PACKAGE_ADDED broadcasts carry a package: data URI, and a filter without this scheme
        // would not match them.
        filter.addDataScheme("package");
        SandBoxCore.get().registerReceiver(context,receiver,filter);
        // Below Android M, storage permission is granted at install time, so observation starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission(context)) {
                MediaObserver.observe(context);
            } else {
                requestPermission(context);
            }
        } else{
            MediaObserver.observe(context);
        }

        IntentFilter alarmFilter = new IntentFilter("com.android.deskclock.ALARM_ALERT");
        SandBoxCore.get().registerReceiver(context,alarmReceiver,alarmFilter);

        IntentFilter importFilter = new IntentFilter(RequestingCodeListener.ACTION_BADGER_CHANGE);
        importFilter.addAction("virtual.android.intent.action.WALLPAPER_CHANGED");
        SandBoxCore.get().registerReceiver(context,mReceiver,importFilter);


        // Round-trips a sample URI through wrapUri and unwrapUri and logs all three forms, so u3
        // can be compared with u1.
        Uri u1 = Uri.parse("content://123456/1/2/3" + "?a=1&b=2");
        Uri u2 = OutsideProxyContentProvider.wrapUri(u1);
        Uri u3 = OutsideProxyContentProvider.unwrapUri(u2);
        Log.e("V++", "u1=" + u1);
        Log.e("V++", "u2=" + u2);
        Log.e("V++", "u3=" + u3);

        // Startup runs after all receivers are registered.
        SandBoxCore.get().startup();

        VAppPermissionManager.get().setThirdAppInstallationEnable(true);

    }

    public void onDestroy(Context context){
        context.unregisterReceiver(alarmReceiver);
        context.unregisterReceiver(receiver);
        context.unregisterReceiver(mReceiver);
    }

}
