/*
 * Installs APK files into the VirtualCore sandbox through AppRepository, copies the parsed APK
 * version into AppCache, and puts the installed app on the home launcher while a pre-optimization
 * step runs. Each add method has two parts: a deferred block that checks and installs the APK, and
 * a follow-up callback that acquires the PackageAppData, adds it to the view in a loading state
 * and passes it to handleOptApp. handleOptApp later clears that loading state and refreshes the
 * item. A failure in the install block dismisses the shared dialog and sets a flag that makes the
 * callback stop early. deleteApp removes apps by their type, and dataChanged reloads the whole
 * list into the view.
 */
package com.fennonor.home;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvimex.bean.AppData;
import com.syvimex.bean.AppInfoLite;
import com.syvimex.bean.MultiplePackageAppData;
import com.syvimex.bean.PackageAppData;
import com.syvimex.interfaces.VUiKit;
import com.syvimex.utils.PackageAppDataStorage;
import com.pellanix.basecommonlib.dialog.DialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.util.GoogleAppsUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.shahe.GmsSupport;
import com.torvenix.shahe.c.InstallResult;
import com.torvenix.shahe.d.core.VirtualCore;
import com.fennonor.interfaces.AppRepository;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.widgets.CloudPhoneButton;
import com.fennonor.widgets.GoogleInstallButton;

import java.io.File;
import java.io.IOException;

import jonathanfinerty.once.Once;

import org.jdeferred.f;
import org.jdeferred.i;

/**
 * Presenter for the home launcher. It installs APKs into the VirtualCore sandbox, adds them to the
 * view and removes them. isAddError carries the result of a background install step in
 * addInstallUpdate to the follow-up callback that reads it.
 */
public class HomePresenterImpl implements HomeContract.HomePresenter {

    /**
     * Taken from the view; it is used for UI-thread toasts, APK parsing and PackageAppData lookup,
     * and the null checks below guard only the toasts and the parsing.
     */
    private Activity mActivity;
    private AppRepository mRepo;
    private HomeContract.HomeView mView;
    /**
     * A single field, so every addInstallUpdate call on this presenter writes and reads the same
     * flag.
     */
    private boolean isAddError;
    /**
     * The view must already return its activity here, because both mActivity and the repository
     * are built from it; the presenter then registers itself with the view.
     */
    public HomePresenterImpl(HomeContract.HomeView view) {
        this.mView = view;
        mActivity = view.getActivity();
        mRepo = new AppRepository(mActivity);
        mView.setPresenter(this);
    }
    @Override
    public void start() {

        // The GApps install step is handed to the deferred chain, and the lambda chained after it
        // calls dataChanged so the launcher list is reloaded once that step has run.
        VUiKit.defer().a(() -> GmsSupport.installGApps(0)).b(v -> {
            dataChanged();
        });
        if (!Once.c("Should show add app guide")) {
            Once.d("Should show add app guide");
        }
        //弹框提示安装后台谷歌框架
        if (!Once.c("va.extra.ASK_INSTALL_GMS") && GmsSupport.isOutsideGoogleFrameworkExist()) {
            // Reached only when isOutsideGoogleFrameworkExist also returns true.
            mView.askInstallGms();
            Once.d("va.extra.ASK_INSTALL_GMS");
        }
    }

    @Override
    public void dataChanged() {
        // The done lambda forwards the loaded list to loadFinish; the lambda typed as i<Throwable>
        // passes its Throwable to loadError.
        mRepo.getShaheApps()
                .b(packageAppData -> {
                    mView.loadFinish(packageAppData);
                }).a((i<Throwable>) r -> {
                    mView.loadError(r);
        });
    }

    @Override
    public void addApp(AppInfo appInfo, AppInfoLite info, int pos) {
        // A one-element array because lambdas may only capture effectively final locals; the
        // install block writes it and the follow-up callback reads it.
        final boolean[] failed = {false};
        VUiKit.defer().a(() -> {
            Object app = null;
            // If VirtualCore.get() is null, app stays null, the installed check is skipped and the
            // install is still attempted.
            if (VirtualCore.get() != null) {
                app = VirtualCore.get().getInstalledAppInfo(info.packageName, 0);
            }
            // The package is already in the sandbox for user 0: flag failure, dismiss the dialog
            // and show a toast without installing; unlike addGMSApp, this path does not call
            // SendDownFail.
            if (app != null) {
                failed[0] = true;
                DialogUtils.onDismiss();
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        Toast.makeText(mActivity.getApplication(), "该游戏已经安装到MOD", Toast.LENGTH_SHORT).show();
                    });
                }
                return;
            }
            // Needs a non-empty package name and an existing APK file; info.path must not be null,
            // since new File(null) throws NullPointerException.
            if (!TextUtils.isEmpty(info.packageName) && new File(info.path).exists()) {
                InstallResult res = mRepo.addShaheApp(info);
                // 解析版本号
                if (res.isSuccess){
                    // The version is copied only when the activity exists, the APK parses and the
                    // caller passed an appInfo; otherwise the install still counts as a success
                    // but AppCache is not updated.
                    if (mActivity != null){
                        AppInfo appInfo1 = AppUtil.parserAppByApkPath(mActivity,info.path);
                        if (appInfo1 != null && appInfo != null){
                            appInfo.setVersion(appInfo1.getVersion());
                            appInfo.setVersioncode(appInfo1.getVersioncode());
                            AppCache.updateAppStatus(appInfo);
                        }
                    }
                }
                if (!res.isSuccess) {
                    // failed makes the follow-up callback below stop before it touches the
                    // launcher.
                    failed[0] = true;
                    DialogUtils.onDismiss();
                    // errorInstallApp is called directly from this block, while the toast is
                    // posted to the UI thread.
                    mView.errorInstallApp(info.packageName);
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                            // pos == -1 selects the first message; any other pos selects the
                            // second message.
                            if (pos == -1) {
                                Toast.makeText(mActivity.getApplication(), "该游戏不支持安装到MOD", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(mActivity.getApplication(), "该游戏不支持从本地添加，可前往MOD游戏列表下载", Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
                    GoogleAppsUtils.SendDownFail();
                    return;
                } else {
                    failed[0] = false;
                }
            } else {
                // Missing package name or APK file: same failure handling as a failed install, but
                // errorInstallApp is not called.
                failed[0] = true;
                DialogUtils.onDismiss();
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        if (pos == -1) {
                            Toast.makeText(mActivity.getApplication(), "该游戏数据出错,不支持安装到MOD", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(mActivity.getApplication(), "该游戏不支持从本地添加，可前往MOD游戏列表下载", Toast.LENGTH_SHORT).show();

                        }
                    });
                }
                GoogleAppsUtils.SendDownFail();
                return;
            }
        }).a((f<Void>) v -> {
            // Every failure path above ends here; on success the dialog is not dismissed in this
            // callback.
            if (failed[0]) {
                return;
            }
            // If acquire returns null for the package, only the dialog is dismissed and nothing is
            // added to the launcher.
            PackageAppData data = PackageAppDataStorage.get().acquire(info.packageName, mActivity);
            if (data != null) {
                // Set before adding so the item appears in its loading state until handleOptApp
                // clears it.
                data.isLoading = true;

                mView.addAppToLauncher(data);
                handleOptApp(data, info.packageName, true, pos);
            } else {
                DialogUtils.onDismiss();
            }
        });

    }

    /**
     * Same install flow as addApp but with no toasts. The already-installed case also calls
     * SendDownFail, and errorInstallApp is reached only when addShaheApp fails.
     */
    @Override
    public void addGMSApp(AppInfo appInfo, AppInfoLite info, int pos) {
        final boolean[] failed = {false};
        VUiKit.defer().a(new Runnable() {
            @Override
            public void run() {
                Object app = null;
                if (VirtualCore.get() != null) {
                    app = VirtualCore.get().getInstalledAppInfo(info.packageName, 0);
                }
                if (app != null) {
                    failed[0] = true;
                    DialogUtils.onDismiss();
                    GoogleAppsUtils.SendDownFail();
                    return;
                }
                if (!TextUtils.isEmpty(info.packageName) && new File(info.path).exists()) {
                    InstallResult res = mRepo.addShaheApp(info);
                    // 解析版本号
                    if (res.isSuccess){
                        if (mActivity != null){
                            AppInfo appInfo1 = AppUtil.parserAppByApkPath(mActivity,info.path);
                            if (appInfo1 != null && appInfo != null){
                                appInfo.setVersion(appInfo1.getVersion());
                                appInfo.setVersioncode(appInfo1.getVersioncode());
                                AppCache.updateAppStatus(appInfo);
                            }
                        }
                    }
                    if (!res.isSuccess) {
                        failed[0] = true;
                        DialogUtils.onDismiss();
                        mView.errorInstallApp(info.packageName);
                        GoogleAppsUtils.SendDownFail();
                        return;
                    } else {
                        failed[0] = false;
                    }
                } else {
                    failed[0] = true;
                    DialogUtils.onDismiss();
                    GoogleAppsUtils.SendDownFail();
                    return;
                }
            }
        }).a(new f<Void>() {
            @Override
            public void onDone(Void v) {
                if (failed[0]) {
                    return;
                }
                PackageAppData data = PackageAppDataStorage.get().acquire(info.packageName, mActivity);
                if (data != null) {
                    data.isLoading = true;
                    mView.addAppToLauncher(data);
                    handleOptApp(data, info.packageName, true, pos);

                } else {
                    DialogUtils.onDismiss();
                }
            }
        });
    }

    /**
     * Update flow: there is no already-installed check, so an installed package goes straight to
     * addShaheApp. The outcome travels to the callback through the isAddError field, not through a
     * local array. appInfo must be non-null whenever both the install and the parse succeed,
     * because it is used here without a null check.
     */
    @Override
    public void addInstallUpdate(AppInfo appInfo, AppInfoLite info, int pos) {
        VUiKit.defer().a(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(info.packageName) && new File(info.path).exists()) {
                    InstallResult res = mRepo.addShaheApp(info);
                    // 解析版本号
                    if (res.isSuccess){
                        if (mActivity != null){
                            AppInfo appInfo1 = AppUtil.parserAppByApkPath(mActivity,info.path);
                            if (appInfo1 != null){
                                appInfo.setVersion(appInfo1.getVersion());
                                appInfo.setVersioncode(appInfo1.getVersioncode());
                                AppCache.updateAppStatus(appInfo);
                            }
                        }
                    }
                    if (!res.isSuccess) {
                        // The callback below reads this value and stops before touching the
                        // launcher.
                        isAddError = true;
                        DialogUtils.onDismiss();
                        mView.errorInstallApp(info.packageName);
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pos == -1) {
                                        Toast.makeText(mActivity.getApplication(), "该游戏不支持更新到mod,请卸载后重新下载", Toast.LENGTH_SHORT).show();

                                    } else {
                                        Toast.makeText(mActivity.getApplication(), "该游戏不支持从本地添加，可前往MOD游戏列表下载", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            });
                        }
                        return;
                    } else {
                        isAddError = false;
                    }
                } else {
                    // Invalid input: the callback is stopped, but neither errorInstallApp nor
                    // SendDownFail is called.
                    isAddError = true;
                    DialogUtils.onDismiss();
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (pos == -1) {
                                    Toast.makeText(mActivity.getApplication(), "该游戏数据出错,不支持安装到MOD", Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(mActivity.getApplication(), "该游戏不支持从本地添加，可前往MOD游戏列表下载", Toast.LENGTH_SHORT).show();

                                }

                            }
                        });
                    }
                }
            }
        }).a(new f<Void>() {
            @Override
            public void onDone(Void v) {
                if (isAddError) {
                    return;
                }
                PackageAppData data = PackageAppDataStorage.get().acquire(info.packageName, mActivity);
                if (data != null) {
                    data.isLoading = true;
                    mView.addAppToLauncher(data);
                    handleOptApp(data, info.packageName, true, pos);
                } else {
                    DialogUtils.onDismiss();
                }
            }
        });
    }

    /**
     * Runs preOpt for pkg only when first is true; every caller in this class passes true. An
     * IOException from preOpt is printed and ignored, so the follow-up callback still runs.
     */
    private void handleOptApp(AppData data, String pkg, boolean first, int pos) {
        VUiKit.defer().a(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                if (first) {
                    try {
                        VirtualCore.get().preOpt(pkg);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                long cost = System.currentTimeMillis() - start;

                // Pads the step to at least 1500 ms. If preOpt took 400 ms, the thread sleeps 1100
                // ms; if it took 2000 ms, there is no sleep.
                if (cost < 1500) {
                    try {
                        Thread.sleep(1500 - cost);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).b(new f<Void>() {
            @Override
            public void onDone(Void v) {
                // Only PackageAppData items have their loading flag cleared and are marked for
                // first open; other AppData is refreshed as it is.
                if (data instanceof PackageAppData) {
                    ((PackageAppData) data).isLoading = false;
                    ((PackageAppData) data).isFirstOpen = true;
                }
                mView.refreshLauncherItem(data, pkg, pos);
            }
        });

    }

    /**
     * Picks the removal call by the runtime type: PackageAppData, GoogleInstallButton and
     * CloudPhoneButton remove their package for user 0, and MultiplePackageAppData removes its own
     * package for its own userId.
     */
    @Override
    public void deleteApp(AppData mData) {
        try {
            boolean res;
            if (mData instanceof PackageAppData) {
                res = mRepo.removeShaheApp(((PackageAppData) mData).packageName, 0);
            }else if (mData instanceof GoogleInstallButton){
                // For the Google button, both its package and com.android.vending are removed, and
                // res is true only if both removals succeed.
                res = mRepo.removeShaheApp(((GoogleInstallButton) mData).packageName, 0);
                res = mRepo.removeShaheApp("com.android.vending",0) && res;
            }else if (mData instanceof CloudPhoneButton){
                res = mRepo.removeShaheApp(((CloudPhoneButton) mData).packageName, 0);
            }
            else {
                // Any other AppData type throws ClassCastException here, which the catch below
                // absorbs; in that case neither the launcher removal nor the toast happens.
                MultiplePackageAppData multipleData = (MultiplePackageAppData) mData;
                res = mRepo.removeShaheApp(multipleData.appInfo.packageName, multipleData.userId);
            }
            // Called after every completed removal attempt, whether it succeeded or failed.
            MODInstalledAppUtils.getModApps(mActivity);
            // The else branch runs whenever res is false or mView is null, and it shows the
            // failure toast on the UI thread.
            if (mView != null && res) {
                mView.removeAppToLauncher(mData);
            }else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BMToast.show(mActivity,"沙盒数据删除失败");
                    }
                });
            }
        } catch (Throwable e) {
            // Any Throwable from removal or casting is only printed, so the caller receives no
            // error.
            e.printStackTrace();
        }
    }
}
