/*
 * Decides whether a recorded app is launched or a downloaded apk is installed, and how the install
 * happens. handleInstall launches an installed package after stamping its task record, or clears
 * the cached entry and posts hub events when the package has gone. installApp puts some games
 * through anti-addiction and real-name checks before calling installApk. installApk and
 * showInstallModeDialog then pick between two paths: serving the apk to a browser from a loopback
 * HTTP server, or running an InstallTask on a new thread. The preferences "install_mode_show" and
 * "installation_method", written by the mode dialog, steer later calls.
 */
package app.download.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import kotlin.Unit;

import app.config2.helper.AppDownloadHelper;
import app.core.base.config.AppConfig;
import app.download.DownloadCache;
import app.download.util.LocalFileServer;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.install.InstallTask;
import app.taskdb.TaskInfo;
import app.taskdb.TaskInfoDao;
import app.util.PreferenceHelper;
import app.util.RouterNavigator;
import app.util.ToastUtils;
import app.util2.PackageUtils;

import com.torvenix.pellanix.basecommons.utils.ApkDownLoadUtils;
import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog;
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downloadframework.R;

import java.io.IOException;

public class AppInstallLauncher {
    /**
     * Listens on loopback port 52100. openInBrowser builds its URL from LOCAL_HOST and LOCAL_PORT,
     * so those constants must keep matching these constructor arguments.
     */
    public LocalFileServer localServerClient = new LocalFileServer("127.0.0.1", 52100);
    /**
     * Kept so that a repeat call does not open a second mode dialog while one is still on screen.
     */
    public BmCommonDialog installDialog;
    public static AppInstallLauncher instance;
    public final static String LOCAL_HOST = "127.0.0.1";
    public final static int LOCAL_PORT = 52100;
    /**
     * Preference key that installApkDirect reads the user id from, in the "SYVIMEXCommon" file; a
     * missing value reads as 0.
     */
    public static final String APP_ID_KEY = "com.zhangkongapp.joke.pellanix.id";

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards.
     */
    public static AppInstallLauncher getInstance() {
        if (instance == null) {
            instance = new AppInstallLauncher();
        }
        return instance;
    }

    /**
     * If the package is installed, stamps the task record with type 0 and the current time,
     * launches it and posts message 6. If it is not installed, a pending download is handed to
     * AppDownloadHelper. Otherwise the status is reset to 0 and messages 1 and 7 are posted with a
     * reinstall toast.
     */
    public void handleInstall(Context context, AppInfo appInfo) {
        if (!PackageUtils.isPackageInstalled(context, appInfo.getApppackagename())) {
            if(AppDownloadHelper.Companion.isPending(appInfo.getApppackagename())){
                AppDownloadHelper.Companion.handleInstall(context,appInfo);
                return;
            }
            // When the cache has this app id, the cached copy is the one reset and also deleted
            // from the database. Otherwise only the caller's object is changed.
            AppInfo mAppInfo = DownloadCache.getAppInfo(appInfo.getAppid());
            if (mAppInfo == null) {
                appInfo.setAppstatus(0);
                appInfo.setToastMessage("发现您已经卸载该应用，请重新安装");
                // The hub gets the context before each post on every path in this class.
                DownloadEventHub.getInstance().setContext(context);
                DownloadEventHub.getInstance().postMessage(1, appInfo);
                DownloadEventHub.getInstance().postMessage(7, appInfo);
            } else {
                mAppInfo.setAppstatus(0);
                DownloadCache.deleteFromDatabase(mAppInfo);
                mAppInfo.setToastMessage("发现您已经卸载该应用，请重新安装");
                DownloadEventHub.getInstance().setContext(context);
                DownloadEventHub.getInstance().postMessage(1, mAppInfo);
                DownloadEventHub.getInstance().postMessage(7, mAppInfo);
            }

            return;
        }
       // Relies on a task record already existing for this app id; installApkDirect inserts one
       // for each install it starts.
       TaskInfo  taskInfo = TaskInfoDao.getInstance().findTaskInfo(appInfo.getAppid());
        taskInfo.setType(0);
        taskInfo.setLaunchTimes(System.currentTimeMillis());
        TaskInfoDao.getInstance().updateTaskInfo(taskInfo);

        PackageUtils.launchApp(context, appInfo.getApppackagename());
        DownloadEventHub.getInstance().setContext(context);
        DownloadEventHub.getInstance().postMessage(6, appInfo);
    }


    /**
     * Returns silently when there is no context or the activity is finishing, because the dialogs
     * and activity starts below need a live window. Only games whose anti-addiction flag equals
     * AppConfig.pageIndex, whose mod name is not "mod", and whose category is 2 or 8 are checked.
     */
    public void installApp(final Context mContext, final AppInfo appInfo) {
        if (mContext == null)
            return;
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing())
            return;

        if (appInfo.getAntiAddictionGameFlag() == AppConfig.pageIndex &&
                !"mod".equals(appInfo.getModName()) &&
                (appInfo.getCategoryId() == 2 || appInfo.getCategoryId() == 8)) {
            // When offline and the adult status is not 1, only the real-name dialog is shown and
            // nothing is installed.
            if (!BmNetWorkUtils.isNetworkAvailable() && SystemUserCache.getAdultStatus().intValue() != 1) {
                showRealNameDialog(mContext);
            } else {
                ApkDownLoadUtils.INSTANCE.antiAddictionSwitch(mContext, isOpen -> {
                    // Installs at once only when the remote switch reports closed and the local
                    // standalone-game switch preference is not true. Otherwise installation waits
                    // for the module user-authentication callback.
                    if (!isOpen && !PreferenceHelper.getBoolean2("stand_alone_game_anti_addiction_switch")) {
                        installApk(mContext, appInfo.getApksavedpath(),
                                appInfo.getPackageName(),
                                appInfo.getAppid(),
                                appInfo.getGameSize());
                    } else {
                        ApkDownLoadUtils.INSTANCE.getModuleUserAuthentication(mContext, appInfo.getAppid(), 1, () -> {
                            installApk(mContext, appInfo.getApksavedpath(),
                                    appInfo.getPackageName(),
                                    appInfo.getAppid(),
                                    appInfo.getGameSize());
                            // The Kotlin function types used here expect Unit back, so each lambda
                            // returns Unit.INSTANCE.
                            return Unit.INSTANCE;
                        });
                    }
                    return Unit.INSTANCE;
                });
            }
        } else {
            installApk(mContext, appInfo.getApksavedpath(),
                    appInfo.getPackageName(),
                    appInfo.getAppid(),
                    appInfo.getGameSize());
        }
    }

    /**
     * 419430400 is 400 × 1024 × 1024 bytes. On a matched device, a 300 MiB game with
     * "installation_method" not true goes to openInBrowser, while a 500 MiB game always installs
     * directly. Unlike showInstallModeDialog, this never asks the user.
     */
    public void installApk(final Context mContext, final String mApkSavedPath, final String packageName, final long appid, final long gameSize) {
        // Upper-casing the manufacturer makes the match ignore case; any other manufacturer
        // installs directly.
        if (Build.MANUFACTURER.toUpperCase().contains("OPPO") || Build.MANUFACTURER.toUpperCase().contains("VIVO")) {
            if (gameSize < 419430400L) {
                if (PreferenceHelper.getBoolean2("installation_method"))
                    installApkDirect(mContext, mApkSavedPath, packageName, appid);
                else
                    openInBrowser(mContext, mApkSavedPath);
            } else {
                installApkDirect(mContext, mApkSavedPath, packageName, appid);
            }
        } else {
            installApkDirect(mContext, mApkSavedPath, packageName, appid);
        }
    }

    /**
     * Starts the local server only if it is not already running. The URL is host, port and saved
     * path joined together, so the saved path must begin with "/". Only an IOException from the
     * server is caught, and it shows a toast suggesting the assistant install instead.
     */
    public void openInBrowser(final Context mContext, final String mApkSavedPath) {
        try {
            if (!localServerClient.isRunning()) {
                localServerClient.start();
            }
            ToastUtils.showToast(mContext, "正在唤起浏览器");
            Uri localUri = Uri.parse("http://" + LOCAL_HOST + ":" + LOCAL_PORT + mApkSavedPath);
            // ACTION_VIEW on an http URL hands the apk link to whatever browser handles it.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, localUri));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast(mContext, "浏览器安装启动失败，请改用助手安装");
        }
    }

    /** Installs the downloaded apk the way the user chose (see showInstallModeDialog). */
    public void launchInstall(Context mContext, String mApkSavedPath, String packageName, long gameSize, long appid) {
        showInstallModeDialog(mContext, mApkSavedPath, packageName, gameSize, appid);
    }

    /**
     * Repeats installApk's manufacturer and 400 MiB rules. The difference is that, until the user
     * ticks "stop prompt", it asks which method to use instead of reading the stored choice.
     */
    public void showInstallModeDialog(final Context mContext, final String mApkSavedPath, final String packageName, final long gameSize, final long appid) {
        if (mContext == null)
            return;
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing())
            return;
        //1、 判断是否为OPPO, VIVO 设备， 如果不是， 直接绕过，走直接安装
        //2、 判断游戏是否小于 400MB， 如果小于，按用户选择的方式安装， 否则直接安装
        if (Build.MANUFACTURER.toUpperCase().contains("OPPO") || Build.MANUFACTURER.toUpperCase().contains("VIVO")) {
            if (gameSize < 419430400L) {
                boolean hasShowDialog = PreferenceHelper.getBoolean2("install_mode_show");
                //3、判断键值install_mode_show， 如果为false，展示弹窗， 否则根据键值 installation_method 判断对应走浏览器还是直接安装
                if (!hasShowDialog) {

                    // A dialog that is already visible means this call does nothing.
                    if (installDialog != null && installDialog.isShowing())
                        return;
                    installDialog = BmCommonDialog.create(mContext, 10)
                            .setTitleText(mContext.getString(R.string.warm_prompt))
                            .setContentText(mContext.getString(R.string.app_installation_mode))
                            .setConfirmText(mContext.getString(R.string.browser_security_free_installation))
                            .setCancelText(mContext.getString(R.string.assistant_installation))
                            .setCheckText(mContext.getString(R.string.stop_prompt), true)
                            .setOnButtonClickListener2((dialog, which) -> {
                                // The checkbox state is saved whichever button is pressed. Once it
                                // is true, later calls skip the dialog and reuse
                                // "installation_method".
                                PreferenceHelper.putBoolean("install_mode_show", dialog != null && dialog.isNoMoreChecked());
                                // Value 3 takes the browser path and stores false; value 2
                                // installs directly and stores true. Any other value only saves
                                // the checkbox.
                                if (which == 3) {
                                    openInBrowser(mContext, mApkSavedPath);
                                    PreferenceHelper.putBoolean("installation_method", false);
                                } else if (which == 2) {
                                    installApkDirect(mContext, mApkSavedPath, packageName, appid);
                                    PreferenceHelper.putBoolean("installation_method", true);
                                }
                                return Unit.INSTANCE;
                            });
                    if (installDialog.isShowing())
                        return;
                    installDialog.show();
                } else {
                    boolean installationMethod = PreferenceHelper.getBoolean2("installation_method");
                    if (installationMethod)
                        installApkDirect(mContext, mApkSavedPath, packageName, appid);
                    else
                        openInBrowser(mContext, mApkSavedPath);
                }
            } else {
                installApkDirect(mContext, mApkSavedPath, packageName, appid);
            }

        } else {
            installApkDirect(mContext, mApkSavedPath, packageName, appid);
        }
    }

    /**
     * 记录安装任务，并在后台线程中安装apk文件
     */
    public void installApkDirect(final Context mContext, final String mApkSavedPath, final String packageName, final long appid) {

        // The user id falls back to 0 when the preference is missing. The record is inserted with
        // type 1 and the current time; handleInstall later sets type 0 on launch.
        long userid = mContext.getSharedPreferences("SYVIMEXCommon",
                Context.MODE_PRIVATE).getLong(APP_ID_KEY, 0);
        TaskInfo taskInfo = new TaskInfo(1, userid, appid, System.currentTimeMillis());
        TaskInfoDao.getInstance().insertTaskInfo(taskInfo);
        DownloadEventHub.getInstance().setContext(mContext);
        InstallTask task = new InstallTask(mContext, DownloadEventHub.getInstance(), mApkSavedPath, packageName, appid);
        // Each call starts a new thread; InstallTask reports progress through the shared
        // DownloadEventHub.
        new Thread(task).start();

    }

    /**
     * Static, so it uses no instance state. Confirming opens the real-name route with a bundle
     * marking this as a standalone-game check and carrying the common real-name type.
     */
    public static void showRealNameDialog(final Context mContext) {
        AntiAddictionDialog
                .create(mContext, 1)
                .setTitleText(mContext.getString(R.string.apk_real_name_prompt))
                .setContentText(mContext.getString(R.string.apk_small_purchase_real_content))
                .setDescribeText(PreferenceHelper.getString("anti_addiction_copywriting"))
                .setConfirmText(mContext.getString(R.string.apk_go_real_name_authentication))
                .setOnConfirmClickListener(view1 -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("moduleCode", "common_real_name_type");
                    bundle.putInt("authentication_type", SystemUserCache.getCommonRealNameType());
                    bundle.putBoolean("stand_alone_game_real_name", true);
                    RouterNavigator.navigateWithBundle(bundle, "/userCenter/RealNameActivity");
                    return Unit.INSTANCE;
                }).show();
    }
}
