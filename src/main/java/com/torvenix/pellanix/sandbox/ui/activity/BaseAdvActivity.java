/*
 * Splash screen base that, after an optional delay, starts a sandboxed app and then closes itself.
 * launch packs the package, user, delay and app details into an intent for the target activity;
 * onCreate reads the delay and calls init at once or after that many seconds on the main thread.
 * init reads the package name and, depending on the install type ModAloneUtils reports, either
 * hands off to start64ShaheDefaultActivity and finishes two seconds later, or checks the package
 * with VirtualCore on a new thread and finishes when a result arrives. onResume loads the loading
 * GIF into adv_gif when the layout has one.
 */
package com.torvenix.pellanix.sandbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils;
import com.solrotro.virtualbox_core.VirtualCore;

import app.util.ImageLoader;
import app.util.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 广告页面
 */
public abstract class BaseAdvActivity extends BaseSandBoxActivity {
    /**
     * 模块启动参数
     */
    public static final String PKG_NAME_ARGUMENT = "MODEL_ARGUMENT";

    /**
     * 模块启动界面图标名称
     */
    public static final String PKG_NAME_APPNAME = "MODEL_APPNAME";
    /**
     * Intent extra keys written by launch and read back in onCreate and init, so both sides must
     * use the same strings.
     */
    public static final String KEY_INTENT = "KEY_INTENT";
    public static final String KEY_USER = "KEY_USER";
    public static final String KEY_SKIPTIME = "KEY_SKIPTIME";
    public static final String KEY_POSITION = "KEY_POSITION";
    public static final String KEY_APPID = "key_appId";
    public static final String KEY_NETWORK = "key_network";
    public static final String KEY_FOREIGNACCELERATOR = "key_foreignAccelerator";
    public ImageView adv_gif;
    /**
     * Delay subscription created in onCreate only when a skip time is set; it stays null when init
     * runs immediately.
     */
    private Disposable skipTimer;

    /**
     * skipTime is in seconds, and 0 makes onCreate call init at once. The bundle's extras are
     * copied first, so any key in it that matches one of the keys below is overwritten by the
     * explicit argument.
     */
    public static void launch(Context context,
                                 String appPkg,
                                 int userId,
                                 Class<?> target,
                                 int skipTime,
                                 Bundle bundle,
                                 String pkgName,
                                 String appId, int foreignAccelerator, String network) {
        // Every extra is written onto intent0; the empty KEY_INTENT intent is attached as is. Any
        // exception from building or starting the activity is caught and logged.
        try {
            Intent intent = new Intent();
            Intent intent0 = new Intent(context, target);
            if (bundle != null) {
                intent0.putExtras(bundle);
            }
            // Needed because context may not be an Activity; starting an activity from a
            // non-activity context without this flag throws, and the catch below would only log
            // it.
            intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent0.putExtra(PKG_NAME_ARGUMENT, appPkg);
            intent0.putExtra(PKG_NAME_APPNAME, pkgName);
            intent0.putExtra(KEY_INTENT, intent);
            intent0.putExtra(KEY_USER, userId);
            intent0.putExtra(KEY_SKIPTIME, skipTime);
            intent0.putExtra(KEY_APPID, appId);
            intent0.putExtra(KEY_NETWORK, network);
            intent0.putExtra(KEY_FOREIGNACCELERATOR, foreignAccelerator);
            context.startActivity(intent0);

        } catch (Exception e) {
            Log.e("BaseAdvActivity", "launch failed", e);
        }
    }

    /**
     * 根据安装包的安装类型选择启动方式
     */
    @SuppressLint("CheckResult")
    public void init() {
        // With no package name init returns without finishing, so the screen stays open with
        // nothing started.
        String packageName = getIntent().getStringExtra(PKG_NAME_ARGUMENT);


        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        String appName = "";
        String appId = "";
        String network = "";
        int foreignAccelerator = 0;
        // modInstallApkType picks the branch; the true case reads back the extras launch wrote,
        // with 0 as the default accelerator value.
        if (ModAloneUtils.Companion.getInstance().modInstallApkType(packageName)) {
            appName = getIntent().getStringExtra(PKG_NAME_APPNAME);
            appId = getIntent().getStringExtra(KEY_APPID);
            network = getIntent().getStringExtra(KEY_NETWORK);
            foreignAccelerator = getIntent().getIntExtra(KEY_FOREIGNACCELERATOR, 0);

            ModAloneUtils.Companion.getInstance().start64ShaheDefaultActivity(this, appName, packageName, appId, foreignAccelerator, network);
            // 2秒后关闭界面
            Flowable.timer(2, TimeUnit.SECONDS).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(l -> finish());
        } else {
            // finish is tied to the live data instead of being called here, so the activity stays
            // open until a value arrives; any value, true or false, closes it. checkInstalled is
            // handed this live data on a background thread.
            MutableLiveData<Boolean> liveData = new MutableLiveData<>();
            liveData.observeForever((Observer<Boolean>) b -> finish());
            if (VirtualCore.Companion.getInstance().isPackageInstalled(packageName, 0)) {
                new Thread(() -> VirtualCore.Companion.getInstance().checkInstalled(liveData, packageName, 0)).start();
            } else {
                // Package not installed in the virtual core: warn the user and close at once.
                ToastUtils.show(this, "游戏已不存在，请重新删除游戏下载安装");
                finish();
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example a skip time of 3 delays init by three seconds, while the default 0 runs it
        // inside onCreate.
        int skipTime = getIntent().getIntExtra(KEY_SKIPTIME, 0);
        if (skipTime == 0) {
            init();
        } else {
            // The timer is disposed on destroy, so init does not run after the activity is gone.
            skipTimer = Flowable.timer(skipTime, TimeUnit.SECONDS).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> init());
        }

    }

    @Override
    public void onDestroy() {
        // Null when skipTime was 0, since no timer was made then.
        if (skipTimer != null) {
            skipTimer.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looked up here with a null check, so a subclass layout without adv_gif is tolerated; the
        // GIF is loaded again on each resume.
        adv_gif = findViewById(R.id.adv_gif);
        if (adv_gif != null) {
            ImageLoader.INSTANCE.loadGifResource(this, R.drawable.icon_virtual_adv_loding, adv_gif);
        }
    }
}
