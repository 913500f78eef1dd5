/*
 * Manages a separate accelerator app: it reads installed packages, compares stored version codes,
 * shows update and download prompts, downloads the APK with progress in a notification and an
 * AcceleratorDialog, and then hands the file to the system installer. Version codes, the
 * accelerator name and a download-in-progress flag live in PreferenceHelper under fixed keys, so
 * every instance sees the same state. checkAcceleratorDownload and installApk build the APK file
 * name from the stored new version code, so setNewVersionCode has to run before them.
 * checkGameStyle kills tracked non-accelerator processes and broadcasts a start or stop status,
 * and startGameAcceleratorActivity launches the accelerator with proxy settings.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.AcceleratorConfigEntity;
import com.torvenix.pellanix.sandbox.bean.StartedAppInfo;
import com.torvenix.pellanix.sandbox.dialog.AcceleratorDialog;
import com.torvenix.pellanix.sandbox.ui.activity.SandboxAppStartActivity;
import com.fennonor.aidl.PluginModifierService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.core.base.config.AppConfig;
import app.download.util.CommonUtils;
import app.util.ImageLoader;
import app.util.ImageLoader;
import app.util.PreferenceHelper;
import app.util.ToastUtils;
import app.dialog.DialogFactory;
import app.download.notification.NotificationHelper;
import app.util2.FileUtils;

/**
 * Instances hold no fields of their own; shared state is the static dialog plus the preference
 * keys read and written by the accessors near the end.
 */
public class AcceleratorUtils {

    /**
     * 已是最新版本
     */
    public static final String ACCELERATOR_UPDATE_NO = "0";
    /**
     * 强制更新
     */
    public static final String ACCELERATOR_FORCE_UPDATE = "1";
    /**
     * 选择更新 提示用户可不更新
     */
    public static final String ACCELERATOR_SELECT_UPDATE = "2";

    /**
     * Filled lazily by getInstance; instances carry no state, so any instance behaves the same as
     * this one.
     */
    public static AcceleratorUtils INSTANCE;
    /**
     * Joined with AppConfig.gameAcceleratorPackage to form the explicit component in
     * startGameAcceleratorActivity; it is public and non-final, so other code can reassign it.
     */
    public static String GA_CLASSNAME = "com.zhangkongapp.joke.gameaccelerator.MainActivity";
    /**
     * Replaced on every download call, and the download callbacks reach the dialog through this
     * field, so they act on whichever dialog was assigned last.
     */
    public static AcceleratorDialog acceleratorDialog;


    public static AcceleratorUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AcceleratorUtils();
        }
        return INSTANCE;
    }

    /**
     * 获取本机已安装的应用程序
     *
     * @return
     */
    public static HashMap<String, PackageInfo> getLocalAppMap() {
        List<PackageInfo> appList = null; //用来存储获取的应用信息数据
        // Keyed by package name, so each package appears at most once.
        HashMap<String, PackageInfo> appMap = new HashMap<>();

        appList = BaseApplication.baseApplication.getBaseContext().getPackageManager()
                .getInstalledPackages(0);
        // An empty installed list returns the empty map without looping.
        if (appList.size() <= 0) {
            return appMap;
        } else {
            for (PackageInfo pkg : appList) {
                // System-flagged apps are dropped, except the two names isGmsFamilyPackage
                // accepts, which are kept.
                if (!isSystemApplication(pkg)) {
                    appMap.put(pkg.packageName, pkg);
                }
            }
        }
        return appMap;
    }

    /**
     * 拼接保时的AppInfo中的packageName
     */
    public static String getPackageNameString(List<String> list) {
        // Joins with commas and no trailing separator: ["a","b","c"] gives "a,b,c"; an empty list
        // gives "" and so does null.
        String packageName = "";
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (i < list.size() - 1) {
                packageName += list.get(i) + ",";
            } else {
                packageName += list.get(i);
            }
        }
        return packageName;
    }

    /**
     * 判断某个包名是否是系统中已经安装的一些和 谷歌相关联的包名
     *
     * @param packageName
     * @return
     */
    public static boolean isGmsFamilyPackage(String packageName) {
        // Exact, case-sensitive match on two fixed names; a null argument throws
        // NullPointerException.
        return packageName.equals("com.android.vending") || packageName.equals("com.google.android.gms");
    }

    /**
     * 判读该App是否是系统应用
     *
     * @param pkg
     * @return 是系统应用则返回true  否则为false
     */
    public static boolean isSystemApplication(PackageInfo pkg) {
        // True only when FLAG_SYSTEM is set and the name is not exempt; a system-flagged package
        // with an exempt name returns false, so getLocalAppMap keeps it.
        return (pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && !isGmsFamilyPackage(pkg.packageName);
    }

    /**
     * 判断当前应用是否在前台运行
     *
     * @param context
     * @return true:后台；false:前台
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the topmost task is requested, since just its top activity is compared.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            // True only when the top activity belongs to another package; a null or empty task
            // list or a null top activity counts as foreground and returns false.
            if (topActivity != null && topActivity.getPackageName() != null && !topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加速器版本检测更新
     *
     * @param context
     * @param url
     * @param content
     */
    public void bmAcceleratorUpdate(Context context, String url, String content, String forcedUpdate, boolean isOverseas) {

        // An update type outside the three constants matches no case, so nothing is shown.
        String updateType = (forcedUpdate == null) ? AcceleratorUtils.ACCELERATOR_SELECT_UPDATE : forcedUpdate;  //未指定更新类型时按选择更新处理
        // In overseas mode the accelerator_update_text string is put in front of the
        // server-supplied content.
        String contentTips = (isOverseas) ? context.getString(R.string.accelerator_update_text) + content : content;
        switch (updateType) {
            case ACCELERATOR_UPDATE_NO:
                break;
            case ACCELERATOR_FORCE_UPDATE:
                // Forced update: click index 3 always starts a fresh download without checking for
                // an existing file; index 2 finishes the host Activity if it is still alive, so
                // the user cannot stay on it without updating.
                DialogFactory.showCharSequenceCustomDialog(context, "", contentTips, context.getString(R.string.cancel), context.getString(R.string.update_accelerator),
                        (dialog, clickIndex) -> {
                            if (clickIndex == 3) {
                                download(context, url);
                            } else if (clickIndex == 2 && (context instanceof Activity) && !ImageLoader.INSTANCE.isContextDestroyed(context)) {
                                ((Activity) context).finish();
                            }
                        },
                        false
                ).show();
                break;
            case ACCELERATOR_SELECT_UPDATE: //选择更新
                // Optional update: index 2 opens a second confirmation and index 3 installs or
                // downloads.
                DialogFactory.INSTANCE.buildInfoDialog(context, "", contentTips, context.getString(R.string.cancel), context.getString(R.string.update_accelerator),
                        (dialog, clickIndex) -> {
                            if (clickIndex == 2) { //提示取消
                                DialogFactory.showTypedDialog(context, context.getString(R.string.tips), context.getString(R.string.accelerate_prompt_again), "", checkAcceleratorDownload() ? "" : "",
                                        (dialog1, clickIndex1) -> {
                                            // In the second confirmation, index 2 goes on to the
                                            // start activity's permission check, so the user
                                            // continues without the update.
                                            if (clickIndex1 == 2) {
                                                if (context instanceof SandboxAppStartActivity) {
                                                    ((SandboxAppStartActivity) context).checkXuanFuPermissions();
                                                }
                                            } else if (clickIndex1 == 3) {
                                                // If the APK for the stored new version is already
                                                // on disk it is installed directly instead of being
                                                // downloaded again.
                                                if (checkAcceleratorDownload()) {
                                                    installApk(context, url);
                                                } else {
                                                    download(context, url);
                                                }
                                            }
                                        }
                                ).show();
                            }

                            if (clickIndex == 3) { //提示更新
                                if (checkAcceleratorDownload()) {
                                    installApk(context, url);
                                } else {
                                    download(context, url);
                                }
                            }
                        }
                ).show();

                break;

        }
    }

    /**
     * 检查加速器内安装包是否下载完成
     *
     * @return
     */
    public boolean checkAcceleratorDownload() {
        String dirs = FileUtils.getDownloadDir();
        // The name comes from the stored new version code: a stored "15" looks for
        // accelerator_15.apk in the download directory.
        File file = new File(dirs, "accelerator_" + getNewVersionCode() + ".apk");
        return file.exists();
    }

    /**
     * 检查加速器是否要更新
     * newAcCode:getNewVersionCode
     * acCode:getVersionCode
     *
     * @param forcedUpdate
     * @return
     */
    public boolean checkAcceleratorVersion(String forcedUpdate) {
        try {
            // An empty stored new code is replaced by "0", and 0 is also the fallback passed to
            // the parser.
            int newAcCode = CommonUtils.parseIntOrDefault((TextUtils.isEmpty(getNewVersionCode())) ? String.valueOf(0) : getNewVersionCode(), 0);
            int acCode = CommonUtils.parseIntOrDefault(getVersionCode(), 0);
            // A zero on either side (no new version known, or the accelerator not installed)
            // returns false. With new 12, installed 10 and forcedUpdate "1" this returns true;
            // with forcedUpdate "0" it returns false.
            if (newAcCode != 0 && acCode != 0) {
                if (forcedUpdate != null && forcedUpdate.equals(ACCELERATOR_UPDATE_NO)) {
                    return false;
                } else if (newAcCode > acCode) {
                    return true;
                }
            }
        } catch (NumberFormatException e) {
        }
        return false;
    }

    /**
     * 加速器是否安装
     *
     * @param context
     * @return
     */
    public boolean checkAppInstalled(Context context) {
        PackageInfo pinfo = null;
        try {
            // A missing package throws NameNotFoundException, which leaves pinfo null.
            pinfo = context.getPackageManager().getPackageInfo(AppConfig.gameAcceleratorPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pinfo == null) {
            // Resets the stored installed code to "0" so a later checkAcceleratorVersion returns
            // false rather than comparing against a stale code; nothing is written when the
            // package exists.
            setVersionCode(String.valueOf(0));
        }
        return pinfo != null;
    }

    /**
     * 通过游戏信息判断游戏是内置还是海外
     *
     * @param edition
     * @param country
     */
    public void checkGameStyle(int edition, String country, boolean isGaModel) {
        // Only edition 1 takes the kill-and-start path; every other value just broadcasts a stop
        // status.
        if (edition == 1) {
            //如果是海外模式就顶掉国内的
            //在启动游戏之前,清掉非加速器的进程
            Set<String> keySet = PluginModifierService.get().procMaps.keySet();
            // The keys are copied into a list first because entries are removed from procMaps
            // inside the loop.
            List<String> keyList = new ArrayList<String>(keySet);
            for (int i = 0; i < keyList.size(); i++) {
                String key = keyList.get(i);
                StartedAppInfo appInfo = PluginModifierService.get().procMaps.get(key);
                // Entries whose isAccelerator() is 1 are kept; every other tracked process is
                // killed by pid and removed from the map.
                if (appInfo.isAccelerator() != 1) {
                    Log.i("", appInfo.getProcessName() + "::" + key);
                    android.os.Process.killProcess(appInfo.getPid());
                    PluginModifierService.get().procMaps.remove(key);
                }
            }
            Log.i("", country + "::");

            //广播通知游戏启动，启动加速器
            Intent intent = new Intent("com.accelerator.start.status");
            intent.putExtra("status", "start");
            // The country argument is sent under the packageName extra.
            intent.putExtra("packageName", country);
            intent.putExtra("", isGaModel);
            BaseApplication.baseApplication.sendBroadcast(intent);
        } else {
            Log.i("", "packageName:" + country);
            // The stop broadcast carries only the status extra.
            Intent intent = new Intent("com.accelerator.start.status");
            intent.putExtra("status", "stop");
            BaseApplication.baseApplication.sendBroadcast(intent);
        }
    }

    /**
     * 海外模式使用固定包名，内置模式使用自己的包名进行启动
     *
     * @param context
     * @param isOverseas true:海外                     false:内置
     * @return
     */
    public String getPackageName(Context context, boolean isOverseas) {
        // Overseas mode returns the fixed package name; otherwise the host app's own package name.
        return isOverseas ? "com.pellanix.virtual" : context.getPackageName();
    }

    /**
     * 下载海外模式加速器
     *
     * @param context
     * @param downloadUrl
     */
    public void showDownloadDialog(final Context context, String downloadUrl) {

        // The message is filled with getAcceleratorName() at %1$s. Click handling mirrors the
        // optional update path: index 2 opens a second confirmation, and index 3 installs an
        // existing APK or downloads one.
        DialogFactory.INSTANCE.buildInfoDialog(context, "\u52a0\u901f\u5668\u4e0b\u8f7d\u63d0\u793a", String.format("\u8be5\u6e38\u620f\u4e3a\u6d77\u5916\u7248\uff0c\u9700\u542f\u7528\u7f51\u7edc\u52a0\u901f\u529f\u80fd\u624d\u53ef\u6b63\u5e38\u6e38\u620f\u3002%1$s\u63d0\u4f9b\u514d\u8d39\u52a0\u901f\u529f\u80fd\uff0c\u4e0b\u8f7d\u540e\uff0cMOD\u542f\u52a8\u6e38\u620f\u5c06\u5f15\u5bfc\u5f00\u542f\u52a0\u901f\u540e\u4f7f\u7528\u3002", getAcceleratorName()), "", checkAcceleratorDownload() ? "" : "",
                (dialog, clickIndex) -> {
                    if (clickIndex == 2) {
                        DialogFactory.showTypedDialog(context, context.getString(R.string.warm_prompt), context.getString(R.string.accelerate_prompt_again), "", checkAcceleratorDownload() ? "" : "",
                                (dialog1, clickIndex1) -> {
                                    if (clickIndex1 == 2) {
                                        if (context instanceof SandboxAppStartActivity) {
                                            ((SandboxAppStartActivity) context).checkXuanFuPermissions();
                                        }
                                    } else if (clickIndex1 == 3) {
                                        if (checkAcceleratorDownload()) {
                                            installApk(context, downloadUrl);
                                        } else {
                                            download(context, downloadUrl);
                                        }
                                    }
                                }
                        ).show();
                    } else if (clickIndex == 3) {
                        if (checkAcceleratorDownload()) {
                            installApk(context, downloadUrl);
                        } else {
                            download(context, downloadUrl);
                        }
                    }

                }
        ).show();
    }

    /**
     * 加速器下载
     *
     * @param context
     * @param downloadUrl
     */
    public void download(Context context, String downloadUrl) {
        // A null or empty URL shows a toast and returns before any notification or dialog is
        // created.
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtils.show(context, context.getString(R.string.download_link_error));
            return;
        }

        NotificationHelper notificationHelper = new NotificationHelper(context);
        Notification.Builder notificationBuilder =
                notificationHelper.createNotification(getAcceleratorName() + "", context.getString(R.string.start_download));

        AcceleratorDownHandle downHandle = AcceleratorDownHandle.getInstance();
        // A new dialog is fetched and stored before the isDowning check, so a repeated call during
        // a download just shows it again and returns without starting a second download.
        acceleratorDialog = downHandle.getNewDialog(context);
        acceleratorDialog.setContent("加速器下载中...");
        if (downHandle.isDowning()) {
            ToastUtils.show(context, context.getString(R.string.downloading_and_later));
            if (!acceleratorDialog.isShowing()) {
                acceleratorDialog.show();
            }
            return;
        }

        // arg1 selects the status the dialog's handler displays: 2 here, 4 later in onParse.
        acceleratorDialog.getHandler().obtainMessage(AcceleratorDialog.REFRESH_STATUS, 2, 0).sendToTarget();
        if (!acceleratorDialog.isShowing()) {
            acceleratorDialog.show();
        }

        downHandle.downAccelerator(downloadUrl, new AcceleratorDownHandle.acceleratorDownloadCallback() {
            // Time of the last UI refresh; it starts at 0, so the first progress callback always
            // refreshes.
            public long time;

            @Override
            public void onProgress(long progress, long max, int percent) {
                // The flag is set on every progress callback, so installApk calls made during the
                // download go back to download and only show the dialog again.
                setDownloadStatus(true);
                // Throttles refreshes to at most one per 300 ms: after a refresh at t=1000, a
                // callback at 1200 is skipped and one at 1350 refreshes.
                if (System.currentTimeMillis() - time > 300) {
                    Message message = Message.obtain();
                    message.what = 10004;
                    message.obj = percent;
                    notificationBuilder.setProgress((int) max, (int) progress, false);
                    notificationHelper.showNotification(2, notificationBuilder);
                    // The percent travels as arg2 of the REFRESH_STATUS_PROGRESS message.
                    acceleratorDialog.getHandler().obtainMessage(AcceleratorDialog.REFRESH_STATUS_PROGRESS, 2, percent).sendToTarget();
                    time = System.currentTimeMillis();
                }
            }


            @Override
            public void onComplete(File file) {
                // The flag is cleared first so later installApk calls take the install path.
                setDownloadStatus(false);

                // The toast only appears for an Activity context and is posted through
                // runOnUiThread so it reaches the main thread from whichever thread runs the
                // callback.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(() -> ToastUtils.show(context, "\u4e0b\u8f7d\u5b8c\u6210\uff0c\u540c\u65f6\u81ea\u52a8\u62c9\u8d77\u5b89\u88c5\u7a0b\u5e8f"));
                }
                notificationHelper.cancelNotification(2);
                String chmod = "chmod";
                String value = "644";
                String absolutePath = file.getAbsolutePath();
                // chmod 644 makes the file world-readable for the installer; a failure is only
                // printed and installation goes on.
                String[] commands = {chmod, value, absolutePath};
                ProcessBuilder processBuilder = new ProcessBuilder(commands);
                try {
                    Process process = processBuilder.start();
                    process.waitFor();
                    process.destroy();
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                //FLAG_GRANT_READ_URI_PERMISSION
                //FLAG_GRANT_WRITE_URI_PERMISSION
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
                // The progress dialog closes only after the installer has been launched.
                acceleratorDialog.dismiss();
            }

            @Override
            public void onFail(String t) {
                setDownloadStatus(false);
                notificationHelper.cancelNotification(2);
                acceleratorDialog.dismiss();
                // The failure dialog is skipped when the download handle reports a user cancel.
                if (!downHandle.isCancel()) {
                    showUpdateFailureDialog(context, downloadUrl);
                }
            }

            @Override
            public void onParse() {
                // The download stays flagged as running while the notification is removed and the
                // dialog switches to status 4.
                setDownloadStatus(true);
                notificationHelper.cancelNotification(2);
                acceleratorDialog.getHandler().obtainMessage(AcceleratorDialog.REFRESH_STATUS, 4, 0).sendToTarget();
            }
        });
    }

    /**
     * 安装加速器
     *
     * @param context
     * @param downloadUrl
     */
    public void installApk(Context context, String downloadUrl) {

        // While the flag is set, download is called again so it shows the progress dialog instead
        // of opening a partial file.
        if (getDownloadStatus()) {
            download(context, downloadUrl);
            return;
        }

        String dirs = FileUtils.getDownloadDir();

        // Same naming rule as checkAcceleratorDownload; existence is not checked here, and callers
        // check it before calling.
        File file = new File(dirs, "accelerator_" + getNewVersionCode() + ".apk");

        String chmod = "chmod";
        String value = "644";
        String absolutePath = file.getAbsolutePath();
        String[] commands = {chmod, value, absolutePath};
        // Same permission and installer-intent sequence as onComplete, but no dialog is dismissed.
        ProcessBuilder processBuilder = new ProcessBuilder(commands);
        try {
            Process process = processBuilder.start();
            process.waitFor();
            process.destroy();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //FLAG_GRANT_READ_URI_PERMISSION
        //FLAG_GRANT_WRITE_URI_PERMISSION
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 下载失败弹窗提醒
     */
    private void showUpdateFailureDialog(Context context, String downloadUrl) {
        // Returns silently for a destroyed context; a context that is not an Activity also shows
        // nothing.
        if (ImageLoader.isContextDestroyed(context)) {
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.tips));
                builder.setMessage(context.getString(R.string.down_fail_hint));
                // Confirm retries the same URL through download; cancel only closes the dialog.
                builder.setPositiveButton(context.getString(R.string.confirm), (dialog, which) -> download(context, downloadUrl));
                builder.setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> {
                });
                builder.show();
            });
        }
    }

    public void setNewVersionCode(String code) {
        // The latest version reported for the accelerator; it names the APK file and is compared
        // in checkAcceleratorVersion.
        PreferenceHelper.INSTANCE.putString("new_accelerator_versionCode", code);
    }

    public String getNewVersionCode() {
        return PreferenceHelper.getString("new_accelerator_versionCode");
    }

    public void setAcceleratorName(String name) {
        PreferenceHelper.INSTANCE.putString("accelerator_name", name);
    }

    public String getAcceleratorName() {
        return PreferenceHelper.getString("accelerator_name");
    }

    public void setVersionCode(String code) {
        // The installed accelerator's version code; checkAppInstalled writes "0" here when the
        // package is missing.
        PreferenceHelper.INSTANCE.putString("accelerator_versionCode", code);
    }

    public String getVersionCode() {
        return PreferenceHelper.getString("accelerator_versionCode");
    }

    public void setDownloadStatus(boolean downloadStatus) {
        // Set to true during progress and parsing, and to false on completion or failure.
        PreferenceHelper.putBoolean("accelerator_download_status", downloadStatus);
    }

    public boolean getDownloadStatus() {
        return PreferenceHelper.getBoolean2("accelerator_download_status");
    }

    /**
     * 加速器启动实现
     */
    public void startGameAcceleratorActivity(Context context, AcceleratorConfigEntity configInfo, int ssMaxRequest, String packageName) {
        // A null context returns without launching anything.
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(AppConfig.gameAcceleratorPackage, GA_CLASSNAME));
            // NEW_TASK lets the launch work from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", packageName);
            // Proxy settings from configInfo go out as ss_-prefixed extras alongside ssMaxRequest;
            // any exception, such as ActivityNotFoundException when the accelerator is missing,
            // ends the call without a launch.
            intent.putExtra("ss_host", configInfo.getHost());
            intent.putExtra("ss_remotePort", configInfo.getRemotePort());
            intent.putExtra("ss_password", configInfo.getPassword());
            intent.putExtra("ss_method", configInfo.getMethod());
            intent.putExtra("ss_maxRequest", ssMaxRequest);
            context.startActivity(intent);
        } catch (Exception localException) {

        }
    }


}
