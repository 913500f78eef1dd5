/*
 * Base splash screen that opens an app inside the virtual core, with a delay in between. The
 * static launch method packs the virtual launch intent, user id, skip time and position into an
 * intent for a subclass. onCreate registers on the default EventBus and calls init either at once
 * or after the skip time. init reads the app data, registers mUiCallback, and hands a task to
 * VUiKit.defer(). That task may pre-optimize the package, waits until at least 500 ms have passed,
 * starts the virtual activity and finishes. The screen can also close earlier, through onAppOpened
 * or a FinishInfo event, and onDestroy undoes the registration and the timer.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syvimex.FinishInfo;
import com.syvimex.bean.PackageAppData;
import com.syvimex.interfaces.VUiKit;
import com.syvimex.utils.PackageAppDataStorage;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.forum.R;
import com.torvenix.shahe.d.core.VirtualCore;
import com.torvenix.shahe.d.ipc.VActivityManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseAdvActivity extends SyvimexActivity {
    /**
     * Extra keys that launch writes; onCreate and init read back KEY_SKIPTIME, KEY_INTENT,
     * KEY_USER and the package-name key.
     */
    public static final String KEY_INTENT = "KEY_INTENT";
    public static final String KEY_USER = "KEY_USER";
    public static final String KEY_SKIPTIME = "KEY_SKIPTIME";
    public static final String KEY_POSITION = "KEY_POSITION";
    public static final String PKG_NAME_ARGUMENT = "MODEL_ARGUMENT";

    /**
     * Optional binding: the binder uses findOptionalViewAsType, so this stays null when a subclass
     * layout has no R.id.app_icon.
     */
    @Nullable
    @BindView(R.id.app_icon)
    CircleImageView appIcon;

    /**
     * Set in init before the deferred task runs; the task reads fastOpen and packageName from it.
     */
    private PackageAppData appModel;

    /**
     * Non-null only when a nonzero skip time was passed; onDestroy disposes it so a pending timer
     * cannot call init on a destroyed activity.
     */
    private Disposable skipTimer;

    /**
     * Starts nothing if the virtual core has no launch intent for pkg and user, and any exception
     * is caught and logged. NEW_TASK is added because context may not
     * be an activity. Extras from arguments are added last and so override any key of the same
     * name.
     */
    public static void launch(Context context, String pkg, int userId, int position, Class<?> activity, Bundle arguments, int skipTime) {
        Intent intent;
        try {
            Intent timeIntent = VirtualCore.get().getLaunchIntent(pkg, userId);
            if (timeIntent != null) {
                intent = new Intent(context, activity);
                intent.putExtra(PKG_NAME_ARGUMENT, pkg);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The virtual launch intent travels as a Parcelable extra; init gets it back with
                // getParcelableExtra and later starts it through VActivityManager.
                intent.putExtra(KEY_INTENT, timeIntent);
                intent.putExtra(KEY_USER, userId);
                intent.putExtra(KEY_SKIPTIME, skipTime);
                intent.putExtra(KEY_POSITION, position);
                if (arguments != null) {
                    intent.putExtras(arguments);
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("BaseAdvActivity", "launch failed", e);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // A missing extra reads as 0 and means no delay. For example, a skip time of 3 schedules
        // init on the main thread three seconds after creation.
        int skipTime = getIntent().getIntExtra(BaseAdvActivity.KEY_SKIPTIME, 0);
        if (skipTime == 0) {
            init();
        } else {
            // The timer emits a single value after skipTime seconds. observeOn moves init onto the
            // main thread, and the Disposable is kept so onDestroy can cancel it.
            skipTimer = Flowable.timer(skipTime, TimeUnit.SECONDS)
                    .onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> init());
        }

    }

    /**
     * Returns without finishing when KEY_INTENT is absent, so the screen stays open. A missing
     * KEY_USER reads as -1 and is passed on as is.
     */
    protected void init() {
        Intent intent = getIntent().getParcelableExtra(KEY_INTENT);
        if (intent == null) {
            return;
        }
        String pkgName = getIntent().getStringExtra(PKG_NAME_ARGUMENT);
        int userId = getIntent().getIntExtra(KEY_USER, -1);

        appModel = PackageAppDataStorage.get().acquire(pkgName, this);
        // Registering the callback against this intent lets onAppOpened close the splash as soon
        // as the virtual app reports that it has opened.
        VirtualCore.get().setUiCallback(intent, mUiCallback);

        VUiKit.defer().a(() -> {

            // Times preOpt, which is skipped when fastOpen is set, so the padding below can make
            // up the remainder.
            long time = System.currentTimeMillis();
            if (!appModel.fastOpen) {
                try {
                    VirtualCore.get().preOpt(appModel.packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Pads the task to about 500 ms. If preOpt took 120 ms, the thread sleeps 380 ms; if
            // it took 700 ms, there is no sleep.
            time = System.currentTimeMillis() - time;
            if (time < 500L) {
                try {
                    Thread.sleep(500L - time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Log.i("janus_test", "init: pkg " + getPackageName());
            // Tells the launched virtual activity which host package started it.
            intent.putExtra("bmPackageName", getPackageName());
            VActivityManager.get().startActivity(intent, userId);

            // Finishes after starting, whether or not onAppOpened has already finished the screen.
            finish();
        });
    }


    /**
     * Any FinishInfo posted on the default EventBus while this screen is registered shows the
     * start-failure toast and closes it.
     */
    @Subscribe
    public void finishEvent(FinishInfo finishInfo){
        BMToast.show(this,com.torvenix.shahe.R.string.appstartfail);
        finish();
    }

    private final VirtualCore.UiCallback mUiCallback = new VirtualCore.UiCallback() {
        public void onAppOpened(String packageName, int userId) throws RemoteException {
            finish();
        }

        // Only logs. On failure the screen is closed by the deferred task's finish or by a
        // FinishInfo event.
        public void onOpenFailed(String packageName, int userId) throws RemoteException {
            Log.i("janus_test", "onOpenFailed: packageName " + packageName);
        }
    };

    @Override
    protected void onDestroy() {
        // Mirrors the register call in onCreate; without it the bus would keep delivering events
        // to this destroyed activity.
        EventBus.getDefault().unregister(this);
        if (skipTimer != null) {
            skipTimer.dispose();
        }
        super.onDestroy();
    }
}
