/*
 * Manages the separate virtual-engine APK that games run in: it detects whether and which engine
 * build is installed, compares that with a server update record cached in preferences, and prompts
 * for, downloads and hands the new APK to the system installer. The update record flows from the
 * "mod_64_download_info" preference through getMod64Info into the version checks
 * (checkBMVirtualVersion, isUpdateForce) and the dialogs (bmVirtualUpdate, showDown64DialogOne,
 * downloadNewMod), which end in one of two download paths: download() via Base64DownHandle or
 * downloadNewMod via DownloadManager. Shared state is the lazily created singleton, the static
 * ISUPDATAFORCE flag, the cached modApkExist result and the isDownloading32 guard. A separate
 * helper checks that cloud archive files exist on disk.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion;
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog;
import com.torvenix.pellanix.basecommons.weight.DownloadPlugDialog;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.event.ModDownload;
import com.torvenix.pellanix.sandbox.interfaces.Callback;
import com.torvenix.pellanix.sandbox.interfaces.OnCallbackListener;
import com.torvenix.pellanix.sandbox.widget.Base64DownDialog;
import com.torvenix.pellanix.sandbox.widget.PermissionDialog;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import app.util.ImageLoader;
import com.fennonor.utils.Phone64Utils;
import app.util.AppBrand;
import app.util.DialogUtils;
import app.util.PreferenceHelper;
import app.util.ToastUtils;
import app.dialog.DialogFactory;
import app.core.base.config.AppConfig;
import app.config5.prefs.PrefHelper;
import app.download.util.CommonUtils;
import app.download.util.DownloadManager;
import app.download.notification.NotificationHelper;
import app.util2.PackageUtils;

public class Mod64Utils {
    /**
     * Preference key that getModApkVersionCode writes the installed engine's version code to and
     * checkBMVirtualVersion reads back as the local version.
     */
    public static final String BMVIRTUAL_VERSIONCODE = "bmVirtual_versionCode";
    public static Mod64Utils mod64Utils;
    /**
     * Set by bmVirtualUpdate (true for type "1", false for "2") and passed to
     * Base64DownHandle.getNewDialog when download() builds its dialog, so it reflects the last
     * update prompt shown.
     */
    public static boolean ISUPDATAFORCE;
    /**
     * Progress dialog of the most recent download() call; it is replaced on every call, even when
     * that call then returns early because a download is already running.
     */
    public Base64DownDialog base64DownDialog;
    /**
     * Guards the confirm button in downloadNewMod so a second tap during a running download starts
     * nothing; it is cleared on failure and, for Activity contexts only, on completion.
     */
    public boolean isDownloading32 = false;

    /**
     * The first three are updateType values compared with the record's getUpdateType() text; "0"
     * (MOD64_UPDATE_NO) makes checkBMVirtualVersion report no update. The result codes below reuse
     * the same strings (MOD64_UPDATE_FAIL equals MOD64_FORCE_UPDATE), so the two groups must not
     * be compared against the same value.
     */
    public static final String MOD64_FORCE_UPDATE = "1";
    public static final String MOD64_SELECT_UPDATE = "2";
    public static final String MOD64_UPDATE_CANCEL = "3";
    public static final String MOD64_UPDATE_NO = "0";
    public static final String MOD64_UPDATE_FAIL = "1";
    public static final String MOD64_UPDATE_SUCCESS = "2";
    public static final String MOD64_UPDATE_IGNORE = "4";

    /** Whether the package is installed in the sandbox as a 64-bit app (as SandboxImpl.checkAppInfo64). */
    public static boolean checkAppInfo64(String packageName) {
        // A null package short-circuits to false without touching the engine helper.
        return packageName != null && ModAloneUtils.Companion.getInstance().modInstallApkType(packageName);
    }

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static Mod64Utils getInstance() {
        if (mod64Utils == null) {
            mod64Utils = new Mod64Utils();
        }

        return mod64Utils;
    }

    /**
     * Maps an archive path to a local file path. A path containing "shahe/" is resolved against
     * the parent of the cache dir (the app data dir), e.g. "shahe/x.zip" gives "<data
     * dir>/shahe/x.zip". Any other path is turned into its full external-storage path and that
     * whole string is appended to the app's external "shahe" files dir, e.g. "a/b" gives "<ext
     * files>/shahe" + "<sd root>/a/b".
     */
    public static String getNewFilePath(String str, Context context) {
        String externalCacheDir;
        if (str.contains("shahe/")) {
            externalCacheDir = context.getCacheDir().getParent() + File.separator + str;
        } else {
            String externalDir = context.getExternalFilesDir("shahe").getAbsolutePath();
            String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + str;
            externalCacheDir = externalDir + sdDir;
        }
        return externalCacheDir;
    }

    /**
     * 检测云文件是否存在
     */
    public boolean checkCloudFileExit(Context context, String gameArchiveUrl) {
        File currentArchiveFile;
        if (gameArchiveUrl.contains("&&&&")) {
            String[] gameUrl = gameArchiveUrl.split("&&&&");
            if (gameUrl != null) {
                String moreZipDirPath = context.getCacheDir().getAbsolutePath() + "/moreZipFile";
                File moreZipDirFile = new File(moreZipDirPath);
                if (!moreZipDirFile.exists()) {
                    moreZipDirFile.mkdirs();
                }
                for (String path : gameUrl) {
                    if (TextUtils.isEmpty(path)) {
                        ToastUtils.showToast(context, context.getResources().getString(R.string.archive_path_empty_hint));
                        return false;
                    }
                    String filePath = getNewFilePath(path, context);
                    currentArchiveFile = new File(filePath);
                    if (!currentArchiveFile.exists()) {
                        ToastUtils.showToast(context, context.getResources().getString(R.string.no_archive_upload_hint));
                        return false;
                    }
                }
            }
        } else {
            String filePath = getNewFilePath(gameArchiveUrl, context);
            currentArchiveFile = new File(filePath);
            if (!currentArchiveFile.exists()) {
                ToastUtils.showToast(context, context.getResources().getString(R.string.no_archive_upload_hint));
                return false;
            }
        }
        return true;
    }

    /**
     * checkNewMod的缓存结果，-1表示尚未检测
     */

    public int modApkExist = -1;

    /**
     * Classifies the installed engine and caches the answer in modApkExist, so later calls skip
     * the package lookup until setModApkExist resets it. Not installed gives AppConfig.sizeIndex,
     * versionCode below 3808000 gives modeCode, a native library dir containing "/arm64" gives
     * versionTwo, and anything else gives threeVersion. The version test runs first, so an old
     * arm64 build still returns modeCode.
     */
    public int checkNewMod(Context context) {
        if (modApkExist != -1) {
            return modApkExist;
        }
        PackageInfo packageInfo = PackageUtils.getPackageInfo2(context, "com.pellanix.virtual");
        if (packageInfo != null) {
            Log.w("Mod64Utils", "packageInfo:" + packageInfo.packageName + " ," + packageInfo.versionName + " ," + packageInfo.versionCode);
            String path = packageInfo.applicationInfo.nativeLibraryDir;
            Log.w("Mod64Utils", "nativeLibraryDir:" + path);
            boolean is64VirtualEngine = path.contains("/arm64");
            if (packageInfo.versionCode < 3808000) {
                //当前安装的是旧版的虚拟引擎,需要更新
                return modApkExist = AppConfig.modeCode;
            } else if (is64VirtualEngine) {
                //当前安装的是64位虚拟引擎
                return modApkExist = AppConfig.versionTwo;
            } else {
                //当前安装的是新版的虚拟引擎
                return modApkExist = AppConfig.threeVersion;
            }

        } else {
            //未安装虚拟引擎
            return modApkExist = AppConfig.sizeIndex;
        }
    }

    /**
     * Passing -1 makes the next checkNewMod query the package manager again instead of returning
     * the cached value.
     */
    public void setModApkExist(int modApkExist) {
        this.modApkExist = modApkExist;
    }

    /**
     * Shows the storage-permission prompt for the 32-bit sandbox. Both buttons report "" to the
     * listener before dismissing, so the caller cannot tell cancel from confirm; only confirm also
     * launches the engine's one-pixel permission activity.
     */
    public void showDialogRequestPermissions(Context context, OnCallbackListener callbackListener) {
        if (context == null) return;

        final PermissionDialog permissionDialog = new PermissionDialog(context, true, "此游戏为32位游戏，需在32位变速沙箱中启动，需开启32位变速沙箱的文件读取权限");

        permissionDialog.show();
        permissionDialog.getBtnCancel().setOnClickListener(view -> {
            if (callbackListener != null) {
                callbackListener.onResult("");
            }
            permissionDialog.dismiss();
        });

        permissionDialog.getBtnConfirm().setOnClickListener(view -> {

            if (callbackListener != null) {
                callbackListener.onResult("");
            }
            ModAloneUtils.Companion.getInstance().start64OnePixelActivityPermissions(context);
            permissionDialog.dismiss();
        });
    }
    
    /**
     * Uses default flags: not started from a game click and not a local game.
     */
    public void downloadMod64(Context context) {
        downloadMod64(context, false, false);
    }

    private void download(Context context, String url) {
        download(context, url, false, false);
    }

    /**
     * Starts the engine APK download with a notification (id 2) and a Base64DownDialog. If the
     * handle is already downloading, it only toasts and re-shows the dialog, so one download runs
     * at a time. With isClickGame false the dialog gains a second "installing" line, and
     * isLocalGame and ISUPDATAFORCE go to the dialog factory.
     */
    private void download(Context context, String downloadUrl, boolean isClickGame, boolean isLocalGame) {
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtils.showToast(context, context.getString(R.string.download_link_error));
            return;
        }

        NotificationHelper notificationHelper = new NotificationHelper(context);
        String appName = AppBrand.getAppName(context);
        Notification.Builder builder = notificationHelper.createNotification(appName + "64", context.getString(R.string.start_download));
        Base64DownHandle downHandle = Base64DownHandle.getInstance(context);
        base64DownDialog = downHandle.getNewDialog(context, isLocalGame, Mod64Utils.ISUPDATAFORCE);

        base64DownDialog.setContent(context.getString(R.string.install_mod64_hint));

        if (!isClickGame) {
            base64DownDialog.setContent2("32位变速沙箱安装中...");
        }
        if (downHandle.isDowning()) {
            ToastUtils.showToast(context, context.getString(R.string.downloading_and_later));
            if (!base64DownDialog.isShowing()) base64DownDialog.show();
            return;
        }

        // Sends the dialog's initial state (what 2, arg1 2) through its handler; onParse later
        // sends what 2 with arg1 4 on the same handler.
        base64DownDialog.getHandler().obtainMessage(2, 2, 0).sendToTarget();
        if (!base64DownDialog.isShowing()) base64DownDialog.show();

        downHandle.downBase64(downloadUrl, new Base64DownHandle.Base64DownloadCallback() {
            public long time;

            @Override
            public void onProgress(long total, long current, int progress) {
                // time starts at 0, so the first callback always passes. Later callbacks are
                // throttled to one per 300 ms: callbacks at 100 ms and 250 ms after the last
                // update are dropped, and one at 350 ms updates the notification and dialog and
                // resets time.
                if (System.currentTimeMillis() - time > 300) {
                    Message msg = Message.obtain();
                    msg.what = 10004;
                    msg.obj = progress;
                    builder.setProgress((int) current, (int) total, false);
                    notificationHelper.showNotification(2, builder);
                    base64DownDialog.getHandler().obtainMessage(1, 2, progress).sendToTarget();
                    time = System.currentTimeMillis();
                }
            }

            @Override
            public void onComplete(final File file) {
                // The toast is posted to the UI thread and is skipped entirely when context is not
                // an Activity.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(() -> ToastUtils.showToast(context, "下载完成，同时自动拉起安装程序"));
                }
                notificationHelper.cancelNotification(2);

                // chmod 644 gives the owner read/write and everyone else read access before the
                // file goes to the installer; any failure is only logged and installation
                // proceeds.
                String command[] = new String[]{"chmod", "644", file.getAbsolutePath()};
                ProcessBuilder builder1 = new ProcessBuilder(command);
                try {
                    Process process = builder1.start();
                    process.waitFor();
                    process.destroy();
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String authority = context.getPackageName() + ".FileProvider";
                    uri = FileProvider.getUriForFile(context, authority, file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");

                context.startActivity(intent);
                base64DownDialog.dismiss();
                // Tells EventBus subscribers that the engine download finished and the installer
                // was launched.
                EventBus.getDefault().post(new ModDownload());
            }

            @Override
            public void onFail(String str) {
                notificationHelper.cancelNotification(2);
                base64DownDialog.dismiss();
                // A download the user cancelled closes silently; any other failure offers a retry
                // dialog that calls download() again with the same URL and flags.
                if (!downHandle.isCancel())
                    showUpdateFailureDialog(context, downloadUrl, isClickGame, isLocalGame);
            }

            @Override
            public void onParse() {
                notificationHelper.cancelNotification(2);
                // Parsing has started, so the progress notification is removed and the dialog is
                // switched to its next state.
                base64DownDialog.getHandler().obtainMessage(2, 4, 0).sendToTarget();
            }
        });
    }

    /**
     * Does nothing when the context is destroyed or is not an Activity. Confirm retries through
     * download(), so failures from downloadNewMod's DownloadManager path are also retried through
     * the Base64DownHandle path. Cancel only closes the dialog.
     */
    final void showUpdateFailureDialog(Context context, String downloadUrl, boolean isClickGame, boolean isLocalGame) {
        if (ImageLoader.isContextDestroyed(context)) return;
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> {
                AlertDialog.Builder abd = new AlertDialog.Builder(context);
                abd.setTitle(context.getString(R.string.tips));
                abd.setMessage(context.getString(R.string.down_fail_hint));
                abd.setPositiveButton(context.getString(R.string.confirm),
                        (arg0, arg1) -> download(context, downloadUrl, isClickGame, isLocalGame));
                abd.setNegativeButton(context.getString(R.string.cancel), (arg0, arg1) -> {

                });
                abd.show();
            });
        }
    }

    /**
     * The dialog cannot be cancelled or dismissed by tapping outside it, so the only action it
     * offers is confirm, which starts downloadMod64.
     */
    public void showDown64DialogOne(Context context) {
        DialogUtils.dismissDialog();
        BmCommonDialog dialog = DialogFactory.showConfirmDialog(
                context,
                "32位MOD升级提醒",
                "由于MOD版本优化，需要您更新到最新的版本，避免影响体验",
                (dialog1, which) -> {
                    // 3：确认按钮
                    if (which == 3) {
                        downloadMod64(context);
                    }
                }
        ).setConfirmText("立即更新");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Closes whatever dialog DialogUtils tracks, then opens the plugin download dialog without a
     * result listener.
     */
    public void showDown64Dialog(Context context) {
        DialogUtils.dismissDialog();
        downloadNewMod(context, null);
    }

    /**
     * Returns null when no record is cached or its package URL is empty, so a non-null result
     * always carries a non-empty URL.
     */
    public ModUpdateVersion getMod64Info(Context context) {
        ModUpdateVersion modUpdateVersion = (ModUpdateVersion) PrefHelper.getInstance(context).getObject("mod_64_download_info");
        if (modUpdateVersion == null || TextUtils.isEmpty(modUpdateVersion.getPackageUrl())) return null;
        return modUpdateVersion;
    }

    /**
     * Compares the cached record's target version code with the stored local one.
     */
    public boolean hasVirtualUpdate(Context context) {
        ModUpdateVersion modUpdateVersion = getMod64Info(context);
        if (modUpdateVersion == null) return false;

        String targetVersionCodeStr = modUpdateVersion.getPackageVersionCode();
        Log.i("Mod64Utils", "versionCodeStr:" + targetVersionCodeStr);
        return checkBMVirtualVersion(context, targetVersionCodeStr);
    }


    /**
     * Returns true when the server version code is greater than the one stored under
     * BMVIRTUAL_VERSIONCODE, unless no record exists or updateType is "0". A null or unparsable
     * target counts as 0. For example, target "3810000" against a stored 3808000 gives true. The
     * stored value is the one last written by getModApkVersionCode.
     */
    public boolean checkBMVirtualVersion(Context context, String targetVersionCodeStr) {
        if (targetVersionCodeStr == null) targetVersionCodeStr = "0";

        try {
            int serverVersionCode = CommonUtils.parseIntOrDefault(targetVersionCodeStr, 0);
            int localVersionCode = PreferenceHelper.getInteger(BMVIRTUAL_VERSIONCODE);
            Log.i("Mod64Utils", "versionCodeStr:" + serverVersionCode + "--->localVersionCode:" + localVersionCode);
            ModUpdateVersion modUpdateVersion = getMod64Info(context);
            if (modUpdateVersion == null) {
                return false;
            } else {
                // The type is converted to text so it can be compared with the string constants.
                String updateType = String.valueOf(modUpdateVersion.getUpdateType());
                Log.i("Mod64Utils", "updateType:" + updateType);

                if (updateType != null && updateType.equals(MOD64_UPDATE_NO)) {
                    Log.i("Mod64Utils", "updateType11:" + updateType);
                    return false;
                }

            }
            return serverVersionCode > localVersionCode;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Returns 0 when there is no record or the text is not an integer; Integer.parseInt(null)
     * throws NumberFormatException, which the catch absorbs.
     */
    public int getOnlineVersionCode(Context context) {
        int versionCode = 0;
        String targetVersionCodeStr = null;
        ModUpdateVersion modUpdateVersion = getMod64Info(context);
        if (modUpdateVersion != null) {
            targetVersionCodeStr = modUpdateVersion.getPackageVersionCode();
        }
        try {
            versionCode = Integer.parseInt(targetVersionCodeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public void bmVirtualUpdate(Context context, Callback<String> callback) {
        bmVirtualUpdate(context, callback, false);
    }

    /**
     * Shows the prompt that matches updateType. Type "1" shows a force dialog whose cancel button
     * finishes the Activity, and type "2" shows a prompt whose cancel button passes null to
     * callback. Any other type, including "0", shows nothing. ISUPDATAFORCE is set before the
     * dialog appears, so a download started from it builds its dialog with the matching flag.
     */
    public void bmVirtualUpdate(final Context context, Callback<String> callback, boolean isIgnore) {
        final ModUpdateVersion modUpdateVersion = getMod64Info(context);
        if (modUpdateVersion == null) return;
        String updateContent = modUpdateVersion.getUpdateContent();
        String updateType = String.valueOf(modUpdateVersion.getUpdateType());
        if (updateType != null) {
        } else {
            updateType = MOD64_SELECT_UPDATE;
        }
        // The HTML update text is converted to spans for the force dialog; the optional prompt
        // receives the raw string.
        SpannableStringBuilder content = new SpannableStringBuilder().append(CommonUtils.INSTANCE.htmlToSpanned(updateContent));
        switch (updateType) {
            case MOD64_FORCE_UPDATE:
                ISUPDATAFORCE = true;
                DialogFactory.showCharSequenceCustomDialog(context, context.getString(R.string.str_update_64mod), content, context.getString(R.string.cancel), context.getString(R.string.update_now),
                        (dialog, which) -> {
                            // 3：确认按钮，2：取消按钮
                            if (which == 3) {
                                download(context, modUpdateVersion.getPackageUrl());
                            } else if (which == 2) {
                                if (context instanceof Activity && !ImageLoader.INSTANCE.isContextDestroyed(context))
                                    ((Activity) context).finish();
                            }
                        }, false).show();
                break;
            case MOD64_SELECT_UPDATE:
                ISUPDATAFORCE = false;
                DialogFactory.showWarmPrompt(context, updateContent,
                        (dialog, which) -> {
                            if (which == 3) {
                                download(context, modUpdateVersion.getPackageUrl());
                            } else if (which == 2) {
                                if (callback != null) {
                                    callback.callback(null);
                                }
                            }
                        }
                ).show();
                break;
        }
    }

    /**
     * Shows the plugin dialog, and confirm downloads through DownloadManager to a file named
     * "jb32_<versionCode>.apk" (e.g. "jb32_3810000.apk"). Cancel, or an empty URL, reports false;
     * success reports nothing to callback. Without WRITE_EXTERNAL_STORAGE, confirm opens the app
     * settings dialog (request code 125) instead, which needs context to be an Activity for the
     * cast.
     */
    public void downloadNewMod(Context context, OnCallbackListener<Boolean> callback) {
        ModUpdateVersion modUpdateVersion = getMod64Info(context);
        if (modUpdateVersion == null || TextUtils.isEmpty(modUpdateVersion.getPackageUrl())) {
            ToastUtils.showToast(context, context.getString(R.string.data_config_error));
            return;
        }
        int typeIcon = 0;
        String content = modUpdateVersion.getUpdateContent();
        DownloadPlugDialog dialog = DownloadPlugDialog.Companion.newInstance(context, typeIcon, content).setTitleText("游戏下载完成").setIcon(R.drawable.icon_remote_plug).setCancelText("取消").setContentText("安装32位插件即可完美运行");

        dialog.setOnCancelClickListener(v -> {
            if (callback != null) {
                callback.onResult(false);
            }
            dialog.dismiss();
        });

        dialog.setOnConfirmClickListener(v -> {
            String downloadUrl = modUpdateVersion.getPackageUrl();
            if (TextUtils.isEmpty(downloadUrl)) {
                ToastUtils.showToast(context, "下载链接错误");
                if (callback != null) {
                    callback.onResult(false);
                }
                dialog.dismiss();
                return;
            }
            if (!EasyPermissions.hasPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                AppSettingsDialog settingsDialog = new AppSettingsDialog.Builder((Activity) context).
                        setTitle(context.getString(R.string.permission_requirements)).
                        setRationale(context.getString(R.string.permission_requirements_hint)).
                        setPositiveButton(context.getString(R.string.setting)).
                        setNegativeButton(context.getString(R.string.no)).setRequestCode(125).build();
                settingsDialog.show();
                return;
            }
            // While a download runs, further confirm taps do nothing; the flag is set before the
            // request starts.
            if (!isDownloading32) {
                isDownloading32 = true;
                String modFilename = "jb32_" + modUpdateVersion.getPackageVersionCode() + ".apk";
                DownloadManager.obtainDefault().downloadToResolvedFile(modFilename, downloadUrl, new DownloadManager.DownloadListener2() {
                    @Override
                    public void onProgress(long totalSize, long downloadedSize, int progress) {
                        // Progress updates for the dialog (index 2) reach it only through
                        // runOnUiThread, so non-Activity contexts see none.
                        if (context instanceof Activity) {
                            ((Activity) context).runOnUiThread(() -> dialog.updateProgress(2, progress));
                        }
                    }

                    @Override
                    public void onComplete(@Nullable File file2) {
                        // All completion work, including clearing isDownloading32, runs only for
                        // Activity contexts.
                        if (context instanceof Activity) {
                            ((Activity) context).runOnUiThread(() -> {
                                // Same chmod and install-intent steps as download(), here run on
                                // the UI thread.
                                String command[] = new String[]{"chmod", "644", file2.getAbsolutePath()};
                                ProcessBuilder builder1 = new ProcessBuilder(command);
                                try {
                                    Process process = builder1.start();
                                    process.waitFor();
                                    process.destroy();
                                } catch (IOException | InterruptedException e) {
                                    e.printStackTrace();
                                }

                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.addCategory("android.intent.category.DEFAULT");
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                Uri uri;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    String authority = context.getPackageName() + ".FileProvider";
                                    uri = FileProvider.getUriForFile(context, authority, file2);
                                } else {
                                    uri = Uri.fromFile(file2);
                                }
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");

                                context.startActivity(intent);
                                dialog.dismiss();
                                isDownloading32 = false;
                            });
                        }
                    }

                    @Override
                    public void onFail(@Nullable String error) {
                        // The flag is cleared before the UI hop, so a new download can start even
                        // when the failure dialog cannot be shown.
                        isDownloading32 = false;
                        if (context instanceof Activity) {
                            ((Activity) context).runOnUiThread(() -> {
                                dialog.dismiss();
                                Mod64Utils.this.showUpdateFailureDialog(context, modUpdateVersion.getPackageUrl(), false, false);
                            });
                        }
                    }
                });
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * On API 21 and later, the device counts as 64-bit if it supports any 64-bit ABI; older
     * releases rely on Phone64Utils reporting "64".
     */
    public boolean is64PhoneAbi(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Build.SUPPORTED_64_BIT_ABIS.length > 0;
        } else {
            return "64".equals(Phone64Utils.getArchType(context));
        }
    }

    /**
     * Starts download() when the cached record has a URL; otherwise it shows a configuration-error
     * toast.
     */
    public void downloadMod64(Context context, boolean isClickGame, boolean isLocalGame) {
        ModUpdateVersion modUpdateVersion = getMod64Info(context);
        if (modUpdateVersion != null && !TextUtils.isEmpty(modUpdateVersion.getPackageUrl())) {
            download(context, modUpdateVersion.getPackageUrl(), isClickGame, isLocalGame);
            return;
        } else {
            ToastUtils.showToast(context, context.getString(R.string.data_config_error));
            return;
        }
    }

    /**
     * Saves the engine's version code under BMVIRTUAL_VERSIONCODE for checkBMVirtualVersion. The
     * code is stored and returned only when nativeLibraryDir lacks "/arm64" (the case named
     * is64VirtualEngine here). An arm64 install or a missing package stores and returns 0, so any
     * positive server version then counts as an update.
     */
    public int getModApkVersionCode(Context context) {
        PackageInfo packageInfo = PackageUtils.getPackageInfo2(context, "com.pellanix.virtual");
        if (packageInfo != null) {
            Log.w("Mod64Utils", "packageInfo:" + packageInfo.packageName + " ," + packageInfo.versionName + " ," + packageInfo.versionCode);
            String path = packageInfo.applicationInfo.nativeLibraryDir;
            Log.w("Mod64Utils", "nativeLibraryDir:" + path);
            boolean is64VirtualEngine = !path.contains("/arm64");

            if (is64VirtualEngine) {
                PreferenceHelper.INSTANCE.putInt(BMVIRTUAL_VERSIONCODE, packageInfo.versionCode);
                return packageInfo.versionCode;
            }
            PreferenceHelper.INSTANCE.putInt(BMVIRTUAL_VERSIONCODE, 0);
            return 0;
        }
        PreferenceHelper.INSTANCE.putInt(BMVIRTUAL_VERSIONCODE, 0);
        return 0;
    }

    /**
     * True only when checkBMVirtualVersion finds a newer version and updateType is "1"; no record,
     * or no newer version, gives false.
     */
    public boolean isUpdateForce(Context context) {
        ModUpdateVersion modUpdateVersion = getMod64Info(context);
        boolean isUpdateForce = false;
        if (modUpdateVersion != null) {
            String targetVersionCodeStr = modUpdateVersion.getPackageVersionCode();
            String updateType = String.valueOf(modUpdateVersion.getUpdateType());
            boolean isUpdateModBase64 = checkBMVirtualVersion(context, targetVersionCodeStr);
            if (isUpdateModBase64) {
                isUpdateForce = TextUtils.equals(MOD64_FORCE_UPDATE, updateType);
            }
        }
        return isUpdateForce;
    }

}
