/*
 * Presents the home screen's list of sandboxed apps: it loads the list from an AppRepository into
 * the view, installs APKs into the sandbox, places them on the launcher and removes them again.
 * Each install method runs its checks and the install in a VUiKit deferred task. Its done callback
 * then acquires the package's PackageAppData, shows it as loading and hands it to handleOptApp,
 * which optimizes the package and clears the loading flag. A failed step dismisses the
 * LoadingHelper and sets a flag that makes the done callback do nothing.
 */
package com.torvenix.pellanix.sandbox.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.syvimex.bean.AppData;
import com.syvimex.bean.MultiplePackageAppData;
import com.syvimex.bean.PackageAppData;
import com.syvimex.interfaces.VUiKit;
import com.syvimex.utils.PackageAppDataStorage;
import com.torvenix.pellanix.sandbox.bean.AppInfoLite;
import com.torvenix.pellanix.sandbox.modifier.AppRepository;
import com.torvenix.pellanix.sandbox.utils.GoogleAppsUtils;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.torvenix.pellanix.sandbox.widget.CloudPhoneButton;
import com.torvenix.pellanix.sandbox.widget.GoogleInstallButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.sandbox.joke.client.core.SandBoxCore;
import com.sandbox.joke.remote.InstallResult;

import lib.common.base.utils.ui.LoadingHelper;
import lib.common.base.utils.ui.ToastUtils;
import lib.common.download.data.RequestingCodeListener;
import lib.common.download.utils.ApkInfoParser;
import lib.gms.support.GmsSupport;

import java.io.File;
import java.io.IOException;

import jonathanfinerty.once.Once;

import org.jdeferred.DoneCallback;

public class HomePresenterImpl implements HomeContract.HomePresenter {

    /**
     * The view this presenter drives; the constructor also registers the presenter on it.
     */
    public HomeContract.HomeView mView;
    /**
     * Taken from the view at construction; the install tasks check it for null before showing
     * toasts or parsing an APK.
     */
    public Activity mActivity;
    public AppRepository mRepo;
    /**
     * Read by the done callback of addInstallUpdate, which skips adding the launcher entry when it
     * is true. It is set true on a failed check or install and false after a success.
     */
    public boolean isAddError;

    /**
     * Order matters: the Activity is read from the view before the repository is built with it,
     * and setPresenter runs last so the view only receives a presenter that is fully set up.
     */
    public HomePresenterImpl(HomeContract.HomeView view) {
        mView = view;
        mActivity = view.getActivity();
        mRepo = new AppRepository(mActivity);
        mView.setPresenter(this);
    }

    /**
     * Loads the app list, then uses Once flags so the GMS install prompt is shown at most once,
     * and only when GmsSupport reports support; the add-app-guide flag is only marked done here.
     */
    @Override
    public void start() {
        dataChanged();
        if (!Once.beenDone("Should show add app guide"))
            Once.markDone("Should show add app guide");
        if (!Once.beenDone("va.extra.ASK_INSTALL_GMS") && GmsSupport.isSupported()) {
            mView.askInstallGms();
            Once.markDone("va.extra.ASK_INSTALL_GMS");
        }
    }

    /**
     * Fetches the sandboxed apps from the repository: the callback given to b passes the list to
     * loadFinish, and fail passes any Throwable to loadError.
     */
    @Override
    public void dataChanged() {
        mRepo.getShaheApps()
                .b(apps -> {
                    mView.loadFinish(apps);
                })
                .fail((Throwable e) -> {
                    mView.loadError(e);
                });

    }

    /**
     * Installs the APK at info.path into the sandbox and, on success, puts it on the launcher.
     * isFreshVersion is forwarded to addShaheApp. A position of -1 chooses which failure toast
     * appears, and position is passed on to refreshLauncherItem.
     */
    @Override
    public void addApp(AppInfo appInfo, AppInfoLite info, int position,boolean isFreshVersion) {
        // A one-element array lets the task lambda set a flag that the separate done lambda reads,
        // since a plain local cannot be assigned from inside a lambda.
        final boolean[] failed = {false};
        VUiKit.defer().a(() -> {
            // Stops early if the sandbox already reports this package as installed; a null
            // SandBoxCore counts as not installed.
            if ((SandBoxCore.get() == null ? null : SandBoxCore.get().getInstalledAppInfo(info.packageName, 0)) != null) {
                failed[0] = true;
                LoadingHelper.dismiss();
                if (mActivity!=null){
                    mActivity.runOnUiThread(() -> {
                        Toast.makeText(mActivity.getApplication(), "该游戏已经安装到MOD", Toast.LENGTH_SHORT).show();
                    });
                }
                return;
            }
            // Needs a non-empty package name and an existing file at info.path; otherwise it shows
            // a toast chosen by position and reports the failure through SendDownFail.
            if (TextUtils.isEmpty(info.packageName) || !new File(info.path).exists()) {
                failed[0] = true;
                LoadingHelper.dismiss();

                if (mActivity!=null){
                    mActivity.runOnUiThread(() -> {
                        if (position == -1) {
                            Toast.makeText(mActivity.getApplication(), "该游戏数据出错,不支持安装到MOD", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mActivity.getApplication(), "该游戏不支持从本地添加，可前往MOD游戏列表下载", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                Log.i("devlog", "SendDownFail:2");
                GoogleAppsUtils.SendDownFail();
                return;
            }
            InstallResult res = mRepo.addShaheApp(info,isFreshVersion);
            // After a successful install the APK is parsed again so appInfo gets the version name
            // and code of the installed file, and RequestingCodeListener is told. A null appInfo
            // or an unparsable APK skips this.
            if (res.isSuccess) {
                if (mActivity!=null){
                    AppInfo modInfo = ApkInfoParser.parse(mActivity, info.path);
                    if (modInfo != null) {
                        if (appInfo != null) {
                            appInfo.setVersion(modInfo.getVersion());
                            appInfo.setVersioncode(modInfo.getVersioncode());
                            RequestingCodeListener.updateAppInfo(appInfo);
                        }
                    }
                }
            }
            // A failed install dismisses loading, calls errorInstallApp on the view, shows a toast
            // chosen by position and reports SendDownFail.
            if (!res.isSuccess) {
                failed[0] = true;
                LoadingHelper.dismiss();
                mView.errorInstallApp(info.packageName);
                if (mActivity!=null){
                    mActivity.runOnUiThread(() -> {
                        if (position == -1) {
                            Toast.makeText(mActivity.getApplication(), "该游戏不支持安装到MOD", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mActivity.getApplication(), "该游戏不支持从本地添加，可前往MOD游戏列表下载", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                Log.i("devlog", "SendDownFail:1");
                GoogleAppsUtils.SendDownFail();
                return;
            }
            // Cleared only once every check has passed, so the done callback goes on to add the
            // launcher entry.
            failed[0] = false;
        }).a((DoneCallback<Void>) v -> {
            // Each early return above set the flag, so no launcher entry is added in those cases.
            if (failed[0]) {
                return;
            }
            PackageAppData data =
                    PackageAppDataStorage.get().acquire(info.packageName,mActivity);
            // The entry is shown with isLoading set before optimization starts, and handleOptApp
            // clears it later. If storage yields no data for the package, only the loading dialog
            // is dismissed.
            if (data != null) {
                data.isLoading = true;
                mView.addAppToLauncher(data);
                handleOptApp(data, info.packageName, true, position);
            } else {
                LoadingHelper.dismiss();
            }
        });
    }

    /**
     * Same flow as addApp, but with no toasts and false passed to addShaheApp. An already
     * installed package ends silently after dismissing loading, without SendDownFail.
     */
    @Override
    public void addGMSApp(AppInfo appinfo, AppInfoLite info, int position) {
        final boolean[] failed = {false};
        VUiKit.defer().a(new Runnable() {
            @Override
            public void run() {
                if ((SandBoxCore.get() == null ? null : SandBoxCore.get().getInstalledAppInfo(info.packageName, 0)) != null) {
                    failed[0] = true;
                    LoadingHelper.dismiss();
                    return;
                }
                if (TextUtils.isEmpty(info.packageName) || !new File(info.path).exists()) {
                    failed[0] = true;
                    LoadingHelper.dismiss();
                    Log.i("devlog", "SendDownFail:5");
                    GoogleAppsUtils.SendDownFail();
                    return;
                }
                InstallResult res = mRepo.addShaheApp(info,false);
                if (res.isSuccess) {
                    if (mActivity != null) {
                        AppInfo modInfo = ApkInfoParser.parse(mActivity, info.path);
                        if (modInfo != null) {
                            if (appinfo != null) {
                                appinfo.setVersion(modInfo.getVersion());
                                appinfo.setVersioncode(modInfo.getVersioncode());
                                RequestingCodeListener.updateAppInfo(appinfo);
                            }
                        }
                    }
                }
                if (!res.isSuccess) {
                    failed[0] = true;
                    LoadingHelper.dismiss();
                    mView.errorInstallApp(info.packageName);
                    Log.i("devlog", "SendDownFail:4");
                    GoogleAppsUtils.SendDownFail();
                    return;
                }
                failed[0] = false;
            }
        }).a(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                if (failed[0])
                    return;
                PackageAppData data =
                        PackageAppDataStorage.get().acquire(info.packageName,mActivity);
                if (data != null) {
                    data.isLoading = true;
                    mView.addAppToLauncher(data);
                    handleOptApp(data, info.packageName, true, position);
                } else {
                    LoadingHelper.dismiss();
                }
            }
        });
    }

    /**
     * Update flow: unlike addApp it has no already-installed check, sends nothing to SendDownFail,
     * and keeps its failure state in the isAddError field rather than a local array.
     */
    @Override
    public void addInstallUpdate(AppInfo appInfo,AppInfoLite info, int position) {
        VUiKit.defer().a(new Runnable() {
            @Override
            public void run() {
                // A missing package name or file sets isAddError, dismisses loading and shows a
                // toast chosen by position.
                if (TextUtils.isEmpty(info.packageName) || !new File(info.path).exists()) {
                    isAddError = true;
                    LoadingHelper.dismiss();
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (position == -1) {
                                    Toast.makeText(mActivity.getApplication(), "该游戏数据出错,不支持安装到MOD", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mActivity.getApplication(), "该游戏不支持从本地添加，可前往MOD游戏列表下载", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }

                    return;
                }
                InstallResult res = mRepo.addShaheApp(info,false);
                if (res.isSuccess) {
                    if (mActivity!=null){
                        AppInfo modInfo = ApkInfoParser.parse(mActivity, info.path);
                        if (modInfo != null) {
                            appInfo.setVersion(modInfo.getVersion());
                            appInfo.setVersioncode(modInfo.getVersioncode());
                            RequestingCodeListener.updateAppInfo(appInfo);
                        }
                    }

                }
                // A failed install sets isAddError, calls errorInstallApp and shows a toast that,
                // when position is -1, differs from addApp's.
                if (!res.isSuccess) {
                    isAddError = true;
                    LoadingHelper.dismiss();
                    mView.errorInstallApp(info.packageName);
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                            if (position == -1) {
                                Toast.makeText(mActivity.getApplication(), "该游戏不支持更新到mod,请卸载后重新下载", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mActivity.getApplication(), "该游戏不支持从本地添加，可前往MOD游戏列表下载", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    return;
                }
                // Reset on success so that an earlier failure does not block this call's launcher
                // entry.
                isAddError = false;
            }
        }).a(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                // Read when the task finishes, so it holds whatever the task last wrote.
                if (isAddError)
                    return;
                PackageAppData data =
                        PackageAppDataStorage.get().acquire(info.packageName,mActivity);
                if (data != null) {
                    data.isLoading = true;
                    mView.addAppToLauncher(data);
                    handleOptApp(data, info.packageName, true, position);
                } else {
                    LoadingHelper.dismiss();
                }
            }
        });
    }

    /**
     * Removes the sandboxed package or packages behind a launcher item, then removes the item from
     * the view or shows a failure toast. Any Throwable, including a ClassCastException for an
     * AppData type not listed, is caught and only printed.
     */
    @Override
    public void deleteApp(AppData info) {
        try {
            boolean succ;
            if (info instanceof PackageAppData) {
                succ = mRepo.removeShaheApp(((PackageAppData) info).packageName, 0);
            } else if (info instanceof GoogleInstallButton) {
                succ = mRepo.removeShaheApp(((GoogleInstallButton) info).packageName, 0);
                succ = mRepo.removeShaheApp("com.android.vending", 0) && succ;
            } else if (info instanceof CloudPhoneButton) {
                succ = mRepo.removeShaheApp(((CloudPhoneButton) info).packageName, 0);
            } else {
                // Multi-user entries are removed for their own userId rather than 0.
                MultiplePackageAppData multipleInfo = (MultiplePackageAppData) info;
                succ = mRepo.removeShaheApp(multipleInfo.appInfo.packageName, multipleInfo.userId);
            }
            // Refreshes the installed-app list before the result is checked, so it runs whether or
            // not removal succeeded.
            MODInstalledAppUtils.getModApps(mActivity);
            // A null view also falls through to the failure toast.
            if (null != mView && succ) {
                mView.removeAppToLauncher(info);
            } else {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(mActivity, "沙盒数据删除失败");
                    }
                });

            }


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Optimizes the package in a deferred task when mustOpt is set, then clears the loading state
     * and asks the view to refresh the item at position. An IOException from optimizeApp is only
     * printed, and the refresh still happens.
     */
    private void handleOptApp(AppData data, String packageName, boolean mustOpt, int position) {
        VUiKit.defer().a(() -> {
            long time = System.currentTimeMillis();
            if (mustOpt) {
                try {
                    SandBoxCore.get().optimizeApp(packageName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // keep the loading state visible for at least 1.5 seconds
            long spend = System.currentTimeMillis() - time;
            // Example: optimizing in 400 ms sleeps 1100 ms more, while 2000 ms sleeps not at all.
            // An interrupt cuts the wait short and is only printed.
            if (spend < 1500L) {
                try {
                    Thread.sleep(1500L - spend);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).b(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                // isFirstOpen is set alongside clearing isLoading; other AppData types keep their
                // fields and are only refreshed.
                if (data instanceof PackageAppData) {
                    ((PackageAppData) data).isLoading = false;
                    ((PackageAppData) data).isFirstOpen = true;
                }
                mView.refreshLauncherItem(data, packageName, position);
            }
        });
    }
}
