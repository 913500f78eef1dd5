/*
 * Manages a companion 64-bit app, identified by BM64_PACKAGENAME, from the host app. It reads a
 * JSON map of download info from preferences and decides whether an update is due by comparing
 * that map's versionCode with a locally stored code. It then shows prompt dialogs, downloads the
 * APK through Base64DownHandle while mirroring progress into a notification and a
 * Base64DownDialog, and finally opens the system installer. It also starts activities in the
 * companion package through explicit component intents, binds to its service, and provides an
 * IResultListener stub that turns cloud-save callbacks into EventBus events. State is shared
 * through static fields: the current download dialog, the force flag that bmVirtualUpdate sets and
 * download reads, the bound service interface, and the app lists scanned by the 64-bit checks.
 */
package com.fennonor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.syvimex.bean.AppData;
import com.syvimex.bean.PackageAppData;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.DialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.forum.eventbus.CloudFileDownSuccessEvent;
import com.gf.p.bean.CloudArchiveShareVosBean;
import com.gf.p.bean.MyCloudFileEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.SyvimexApplication;
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.dialog.Base64DownDialog;
import com.torvenix.downframework.http.okhttp.utils.NotificationHelper;
import com.torvenix.forum.R;
import com.torvenix.shahe.a.compat.NativeLibraryHelperCompat;
import com.fennonor.abs.Callback;
import com.fennonor.aidl.IMainAppService;
import com.fennonor.aidl.IOnePixelRemoteService;
import com.fennonor.aidl.IResultListener;
import com.fennonor.aidl.OnePixelService;
import com.fennonor.aidl.service64.BmOnePixelService;
import com.fennonor.interfaces.OnCallbackListener;
import com.fennonor.widgets.dialog.PermissionDialog;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so all callers share the same dialog, flag, listener and service fields.
 */
public class Mod64Utils {
    /** 64位mod管理器包名 */
    public static final String BM64_PACKAGENAME = "com.pellanix.virtual";
    /**
     * 是否强制更新
     */
    private static boolean ISUPDATAFORCE = false;

    /**
     * These codes are compared with the "updateType" entry of the config map: "1" selects the
     * forced dialog, "2" the optional dialog, and "0" makes checkBMVirtualVersion report no update
     * at all.
     */
    private static final String MOD64_FORCE_UPDATE = "1";
    private static final String MOD64_SELECT_UPDATE = "2";
    private static final String MOD64_UPDATE_NO = "0";
    /**
     * checkAppInfo64 scans this list, and only PackageAppData entries in it are considered.
     */
    public static List<AppData> modDatas = new ArrayList<>();
    /**
     * setMod64ResultList creates this listener, and bindService calls that method, so the field
     * stays null until a bind has been attempted.
     */
    public static IResultListener.Stub mod64ResultList;

    /**
     * 下载mod64
     *
     * @param context 上下文
     */
    public static void downloadMod64(final Context context) {
         // Both flags are false, so download() swaps the dialog text for the installing message
         // and hides the second content line.
         downloadMod64(context,false,false);
    }

    /**
     * 下载mod64
     * @param context 上下文
     * @param isClickGame 是否点击游戏(游戏详情，我的游戏)
     */
    public static void downloadMod64(final Context context, boolean isClickGame,boolean isLocalGame) {
        // The config is stored as a JSON string under "mod_64_download_url_2" and parsed into a
        // string map; a missing preference makes Gson return null, which leads to the config-error
        // toast.
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        Map<String, String> mapData = new Gson().fromJson(DataPreferencesUtil.getString("mod_64_download_url_2"), type);
        // Only a non-empty "downloadUrl" is needed here; versionCode and updateType are not
        // checked on this path.
        if (mapData != null && !TextUtils.isEmpty(mapData.get("downloadUrl"))) {
            download(context, mapData.get("downloadUrl"),isClickGame,isLocalGame);
        } else {
            BMToast.show(context, context.getString(com.torvenix.pellanix.help.R.string.data_config_error));
        }
    }

    private static void download(final Context context, final String downloadUrl) {
        // The update dialogs use this overload, so they always pass false for isClickGame and
        // isLocalGame.
        download(context, downloadUrl,false,false);
    }
    private static void download(final Context context, final String downloadUrl,boolean isClickGame,boolean isLocalGame) {

        // A null or empty URL stops here, before any notification or dialog is created.
        if (TextUtils.isEmpty(downloadUrl)) {
            BMToast.show(context, context.getString(com.torvenix.pellanix.help.R.string.download_link_error));
            return;
        }
        NotificationHelper notificationHelper = new NotificationHelper(context);
        // The lambdas below capture this builder and helper, so progress updates and cancels all
        // act on the same notification.
        Notification.Builder builder = notificationHelper.getNotification(ChannelUtils.getAppName(context) + "64", context.getString(com.torvenix.pellanix.help.R.string.start_download));

        // The handle comes from getInstance, but each call creates a new dialog and stores it in
        // the static field. Callbacks read that field when they run, so they update whichever
        // dialog was created last. ISUPDATAFORCE holds the value set by the most recent
        // bmVirtualUpdate branch.
        Base64DownHandle handle = Base64DownHandle.getInstance(context);
        base64DownDialog = handle.getNewDialog(context, isLocalGame, ISUPDATAFORCE);
        if (!isClickGame) {
            base64DownDialog.setContent("64位MOD管理器安装中...").setContent2Gone(true);
        }

        // If a download is already running, the new dialog is shown and no second download starts.
        if (handle.isDowning()) {
            BMToast.show(context, context.getString(com.torvenix.pellanix.help.R.string.downloading_and_later));

            if (!base64DownDialog.isShowing()) {
                base64DownDialog.show();
            }
            return;
        }
        // The status message (arg1 = 2) is sent through the dialog's own handler before the dialog
        // is shown, so the update runs on that handler's thread.
        Message refreshStatus = base64DownDialog.getHandler().obtainMessage(Base64DownDialog.REFRESH_STATUS, 2, 0);
        refreshStatus.sendToTarget();
        if (!base64DownDialog.isShowing()) {
            base64DownDialog.show();
        }

        handle.downBase64(downloadUrl, new Base64DownHandle.Base64DownloadCallback() {

            // time starts at 0, so the first progress event always passes the throttle below.
            long time;

            @Override
            public void onProgress(long current, long total, int percentage) {
                // Progress is forwarded at most once every 300 ms. For example, if the last update
                // was at t=1000, an event at 1200 is skipped (200 ≤ 300) and one at 1301 is sent
                // (301 > 300).
                if (System.currentTimeMillis() - time > 300) {
                    Message msg = Message.obtain();
                    msg.what = 10004;
                    msg.obj = percentage;
                    builder.setProgress((int) total, (int) current, false);
                    // Notification id 2 is the same id that onComplete, onFail and onParse cancel.
                    notificationHelper.notify(2, builder);

                    // The percentage travels as arg2 of REFRESH_STATUS_PROGRESS; arg1 stays 2, as
                    // in the initial status message.
                    base64DownDialog.getHandler().obtainMessage(Base64DownDialog.REFRESH_STATUS_PROGRESS, 2, percentage).sendToTarget();
                    time = System.currentTimeMillis();
                }

            }

            @Override
            public void onComplete(final File file) {
                // The toast is posted through runOnUiThread, so a context that is not an Activity
                // gets no toast.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(() -> BMToast.show(context, "下载完成，同时自动拉起安装程序"));
                }
                // The online versionCode is stored as the local version as soon as the download
                // finishes. checkBMVirtualVersion then reports no update until checkAppInstalled
                // finds the package missing and resets the value to 0.
                DataPreferencesUtil.putInt("bmVirtual_versionCode", getOnlineVersionCode(context));
                //下载完成，取消通知
                notificationHelper.cancel(2);
                //更改文件的权限，755代表所有用户都有读和执行权限，仅所有者可写
                String[] commands =
                        {"chmod", "755", file.getAbsolutePath()};
                // The chmod runs as a child process, and waitFor blocks this callback until it
                // exits. Errors are only printed, and the installer is launched anyway.
                ProcessBuilder builder = new ProcessBuilder(commands);
                try {
                    Process process = builder.start();
                    process.waitFor();
                    process.destroy();
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                //兼容7.0，执行临时授权
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri data;
                // From API 24 (N), a file URI passed to another app is rejected, so a content URI
                // is built through FileProvider. Its authority, the package name plus
                // ".FileProvider", must match a provider declared with that authority.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    data = FileProvider.getUriForFile(
                            context, context.getPackageName() + ".FileProvider", file);
                } else {
                    data = Uri.fromFile(file);
                }

                intent.setDataAndType(data, "application/vnd.android.package-archive");//跳转安装界面
                context.startActivity(intent);
                // The dialog is dismissed only after the installer intent has been sent.
                base64DownDialog.dismiss();
            }

            @Override
            public void onFail(final String msg) {
                // On failure, the notification and dialog are cleared first. The retry dialog
                // appears only if the handle was not cancelled, so a user cancel does not offer a
                // retry.
                notificationHelper.cancel(2);
                base64DownDialog.dismiss();
                if (!handle.isCancel()) {
                    showUpdateFailureDialog(context, downloadUrl,isClickGame,isLocalGame);
                }

            }

            @Override
            public void onParse() {
                // Parsing clears the progress notification, while the dialog stays open with its
                // status changed to 4.
                notificationHelper.cancel(2);
                base64DownDialog.getHandler().obtainMessage(Base64DownDialog.REFRESH_STATUS, 4, 0).sendToTarget();

            }
        });
    }

    /**
     * Holds the most recently created dialog; the callbacks and the handle's status messages act
     * on this instance.
     */
    public static Base64DownDialog base64DownDialog;

    /**
     * 64位mod管理器更新失败，重新下载
     */
    private static void showUpdateFailureDialog(final Context context, final String downloadUrl,boolean isClickGame,boolean isLocalGame) {
        // The retry dialog is built only when BmGlideUtils.checkContext returns false and the
        // context is an Activity; otherwise nothing is shown.
        if (BmGlideUtils.checkContext(context)) {

        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(context.getString(R.string.tips))
                                .setMessage(context.getString(com.torvenix.pellanix.help.R.string.down_fail_hint))
                                .setPositiveButton(context.getString(com.torvenix.pellanix.help.R.string.confirm),
                                        (DialogInterface.OnClickListener) (dialog, which) -> download(context, downloadUrl,isClickGame,isLocalGame))
                                .setNegativeButton(context.getString(R.string.cancel), (DialogInterface.OnClickListener) (dialog, which) -> {
                                });
                        builder.show();
                    }
                });
            }
        }
    }

    /**
     * 强制/建议 用户下载64位mod管理器
     */
    public static void showDown64Dialog(Context context) {
        // DialogUtils.onDismiss runs before the new dialog is built.
        DialogUtils.onDismiss();
        // 按钮回调：3 为确认，2 为取消
        BmCommonDialog dialog = BMDialogUtils.getDialogTwoBtn(context, context.getString(com.torvenix.pellanix.help.R.string.install_mod64_hint),
                context.getString(com.torvenix.pellanix.help.R.string.install_cancel),
                context.getString(com.torvenix.pellanix.help.R.string.install_continue),
                (dialog1, which) -> {
                    if (which == 3) {
                        // Confirming takes the default path, so both flags are false.
                        downloadMod64(context);
                    }
                });

        dialog.show();
    }

    /**
     * Returns the whole parsed config map, or shows a toast and returns null.
     * checkBMVirtualVersion re-reads the config through this method, so the toast can appear from
     * either caller.
     */
    public static Map<String, String> getMod64Info(Context context) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        String mod64DownloadUrl = DataPreferencesUtil.getString("mod_64_download_url_2");

        Map<String, String> mapData = new Gson().fromJson(mod64DownloadUrl, type);
        if (mapData == null) {
            BMToast.show(context, context.getString(com.torvenix.pellanix.help.R.string.data_config_error));
            return null;
        } else {
            return mapData;
        }
    }


    /**
     * 获取64位mod管理器在线版本
     */
    public static int getOnlineVersionCode(Context context) {
        // A missing config, a missing key, or a non-numeric value all give 0, because
        // parseInt(null) throws and the exception is caught. For example, "57" gives 57 and "abc"
        // gives 0.
        Map<String, String> mod64Info = getMod64Info(context);
        String version = null;
        if (mod64Info != null) {
            version = mod64Info.get("versionCode");
        }
        int versionCode = 0;
        try {
            versionCode = Integer.parseInt(version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 是否强制更新
     */
    public static boolean isUpdateForce(Context context) {
        // Returns true only when the config exists, checkBMVirtualVersion finds a newer version,
        // and updateType is "1". For example, online 12 against local 11 with type "1" gives true,
        // and with type "2" gives false.
        Map<String, String> mod64Info = getMod64Info(context);

        String versionCode = null, updateType = null;
        if (mod64Info != null) {
            versionCode = mod64Info.get("versionCode");
            updateType = mod64Info.get("updateType");
            if (checkBMVirtualVersion(context, versionCode)) {
                if (TextUtils.equals("1", updateType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 64位更新适配
     */
    public static void bmVirtualUpdate(final Context context, final Callback<String> callback) {
        // isForce is false, so the update text is shown without the forced-update prefix.
        bmVirtualUpdate(context, callback, false);
    }

    public static void bmVirtualUpdate(final Context context, final Callback<String> callback, boolean isForce) {
        // A null config returns silently, apart from the toast shown by getMod64Info, and the
        // callback is never invoked.
        final Map<String, String> mapData = getMod64Info(context);
        if (mapData == null) {
            return;
        }
        String updateContent = mapData.get("updateContent");
        String updateType = mapData.get("updateType");

        // A missing updateType falls back to the optional update. Any other value, including "0",
        // matches no case, so no dialog appears and the callback is not invoked.
        if (updateType == null) {
            updateType = MOD64_SELECT_UPDATE;
        }

        // isForce only prefixes the text; which dialog appears still depends on updateType.
        if (isForce) {
            updateContent = context.getString(com.torvenix.pellanix.help.R.string.updata_force_text) + updateContent;
        }
        switch (updateType) {
            case MOD64_FORCE_UPDATE:
                // This flag is set before the dialog appears, and download() reads it later when
                // it creates the progress dialog.
                ISUPDATAFORCE = true;
                BMDialogUtils.getDialogTwoBtn(
                        context,
                        context.getString(R.string.warm_prompt),
                        updateContent,
                        context.getString(R.string.cancel),
                        context.getString(com.torvenix.pellanix.help.R.string.update_now),
                        (dialog, which) -> {
                            if (which == 3) {
                                download(context, mapData.get("downloadUrl"));
                            } else if (which == 2 && context instanceof Activity) {
                                if (!(context instanceof MainActivity)) {
                                    ((Activity) context).finish();
                                }
                            }
                        }, false).show();
                break;
            case MOD64_SELECT_UPDATE:
                ISUPDATAFORCE = false;
                // In the optional branch, cancelling reports null to the callback; confirming
                // starts the download without calling the callback.
                BMDialogUtils.getDialogTwoBtn(context, updateContent, (dialog, which) -> {
                    if (which == 3) {
                        download(context, mapData.get("downloadUrl"));
                    } else if (which == 2 && callback != null) {
                        callback.callback(null);
                    }
                }).show();
                break;

        }

    }


    /**
     * 是否需要更新
     */
    public static boolean checkBMVirtualVersion(final Context context, String versionCode) {
        // A null version becomes "0", which never exceeds a stored value of 0 or more.
        if (versionCode == null) {
            versionCode = "0";
        }
        int version = 0;
        try {
            version = Integer.parseInt(versionCode);
            // The local value is the one written in onComplete or reset to 0 by checkAppInstalled.
            int localVersion = DataPreferencesUtil.getInt("bmVirtual_versionCode");
            Map<String, String> mod64Info = getMod64Info(context);
            if (mod64Info == null) {
                return false;
            }
            String updateType = mod64Info.get("updateType");
            // An updateType of "0" turns off updates whatever the version numbers are.
            if (updateType != null && updateType.equals(MOD64_UPDATE_NO)) {
                return false;
            }
            // The comparison is strict: online 12 against local 11 gives true, while 12 against 12
            // gives false.
            if (version > localVersion) {
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //是否有更新
    public static boolean hasVirtualUpdata(Context context) {
        Map<String, String> mod64Info = getMod64Info(context);
        if (mod64Info == null) {
            return false;
        }
        // The config's own versionCode is passed in, and checkBMVirtualVersion reloads the config
        // to read updateType.
        boolean b = checkBMVirtualVersion(context, mod64Info.get("versionCode"));

        return b;
    }

    /**
     * 判断64位mod管理器是否安装
     */
    public static boolean checkAppInstalled(Context context) {
        PackageInfo packageInfo = null;
        try {
            // A missing package throws NameNotFoundException, which is printed and leaves
            // packageInfo null.
            packageInfo = context.getPackageManager().getPackageInfo(BM64_PACKAGENAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo == null) {
            // Resetting the stored version to 0 means any positive online version counts as an
            // update the next time the check runs.
            DataPreferencesUtil.putInt("bmVirtual_versionCode", 0);
        }
        return !(packageInfo == null);

    }

    public static boolean is64PhoneAbi(Context context) {
        // From API 21, any entry in SUPPORTED_64_BIT_ABIS counts as 64-bit; older devices rely on
        // Phone64Utils.getArchType returning "64".
        if (Build.VERSION.SDK_INT >= 21) {
            return Build.SUPPORTED_64_BIT_ABIS.length > 0;
        } else {
            if ("64".equals(Phone64Utils.getArchType(context))) {
                return true;
            }
            return false;
        }
    }

    public static boolean is64ApkAbi(String apkPath) {
        Set<String> abis = NativeLibraryHelperCompat.getABIsFromApk(apkPath);
        // The result is true only for a non-null, non-empty ABI set that isVM64 accepts; an empty
        // set gives false.
        if (abis != null && !abis.isEmpty() && NativeLibraryHelperCompat.isVM64(abis)) {
            return true;
        }
        return false;
    }

    //64位启动
    public static void start64ShaheDefaultActivity(Context context, String appId, String modelArgument, String appName, int sourceType, String sourceName, int overTime, String eventValue) {
        Log.i("mod64", "64位启动");
        // The analytics event name is eventValue plus " 启动", with the app name as its label.
        TCAgent.onEvent(context, eventValue + " 启动", appName);
        Intent intent = new Intent();
        // The explicit component points into the companion package. No try/catch surrounds this
        // start, so an unresolvable component throws to the caller.
        ComponentName componentName = new ComponentName("com.pellanix.virtual", "com.fennonor.home.mvp.ui.activity.adv.ShaheDefaultOpenActivity");
        intent.setComponent(componentName);
        intent.putExtra("MODEL_ARGUMENT", modelArgument);
        intent.putExtra("appName", appName);
        intent.putExtra("appId", appId);
        intent.putExtra("adv_sourceType", sourceType);
        intent.putExtra("adv_sourceName", sourceName);
        intent.putExtra("adv_overTime", overTime);

        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_USER", 0);
        intent.putExtra("KEY_SKIPTIME", 0);
        intent.putExtra("KEY_POSITION", 0);
        intent.setAction("ShaheDefaultOpenActivity");
        context.startActivity(intent);
    }

    //64位打开配置悬浮球界面
    public static void start64OnePixelActivity(Context context) {
        // A null context is ignored, and any exception from the start is swallowed without a
        // message.
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(BM64_PACKAGENAME, "com.fennonor.home.mvp.ui.activity.OnePixelActivity");
            intent.setComponent(componentName);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The host's package name is passed along so the companion activity knows which app
            // launched it.
            intent.putExtra("bmPackageName", context.getPackageName());
            intent.setAction("OnePixelActivity");
            Log.i("onepixel_test", "start64OnePixelActivity: 开始启动one pixel服务");
            context.startActivity(intent);
        } catch (Exception e) {

        }

    }

    /**
     * This targets the same OnePixelActivity as above; the apkPath and installApk extras tell it
     * to install an APK.
     */
    public static void start64OnePixelActivityInstallApk(Context context, String apkPath) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(BM64_PACKAGENAME, "com.fennonor.home.mvp.ui.activity.OnePixelActivity");
            intent.setComponent(componentName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("bmPackageName", context.getPackageName());
            intent.putExtra("apkPath", apkPath);
            intent.putExtra("installApk", "installApk");
            intent.setAction("OnePixelActivity");
            Log.i("onepixel_test", "start64OnePixelActivityInstallApk: 开始启动one pixel服务");
            context.startActivity(intent);
        } catch (Exception e) {


        }

    }


    /**
     * Unlike its sibling methods, this one has no null check; a null context throws inside the try
     * and is swallowed.
     */
    public static void start64OnePixelActivityReqestPermission(Context context) {
        try {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(BM64_PACKAGENAME, "com.fennonor.home.mvp.ui.activity.OnePixelActivity");
            intent.setComponent(componentName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("bmPackageName", context.getPackageName());
            intent.putExtra("permissions", "requestPermissions");
            intent.setAction("OnePixelActivity");
            Log.i("onepixel_test", "start64OnePixelActivityReqestPermission: 开始启动one pixel服务");
            context.startActivity(intent);
        } catch (Exception e) {

        }

    }


    //弹窗提示授权
    public static void showDialogRequestPermissions(Context context, OnCallbackListener onCallbackListener) {
        if (context == null) {
            return;
        }

        PermissionDialog dialog = new PermissionDialog(context, true, "您还未开启64位MOD管理器的悬浮球权限，此游戏为64位游戏，需在64位MOD管理器中启动，为了更好的MOD管理器使用体验，请确认开启");

        dialog.show();

        // Cancelling reports an empty string to the listener. Confirming launches the permission
        // request and does not call the listener.
        dialog.getBtnCancel().setOnClickListener((view) -> {
            if (onCallbackListener != null) {
                onCallbackListener.onResult("");
            }
            dialog.dismiss();
        });

        dialog.getBtnConfirm().setOnClickListener((view) -> {
            start64OnePixelActivityReqestPermission(context);
            dialog.dismiss();
        });


    }


    //根据包名检测app是32位还是64位
    public static boolean checkAppInfo64(String packagename) {
        boolean is64 = false;
        // This is a linear scan where the first matching PackageAppData decides the result;
        // entries of other types are skipped, and no match gives false.
        for (int i = 0; i < modDatas.size(); i++) {
            AppData app = modDatas.get(i);
            if (app instanceof PackageAppData) {
                PackageAppData appData = (PackageAppData) app;
                if (appData.packageName.equals(packagename)) {
                    is64 = appData.is64apk;
                    break;
                }
            }
        }
        return is64;
    }


    public static boolean checkApp64Installed(String packagename) {
        //返回true，表示已安装64位App
        //返回false,表示64位app已被删除

        boolean is64InstallApp = false;


        // A null or empty installed list gives false, the same as "not installed".
        if (MODInstalledAppUtils.mLists == null || MODInstalledAppUtils.mLists.size() == 0) {
            return false;
        }
        for (int i = 0; i < MODInstalledAppUtils.mLists.size(); i++) {
            AppData app = MODInstalledAppUtils.mLists.get(i);
            if (app instanceof PackageAppData) {
                PackageAppData appData = (PackageAppData) app;
                if (appData.packageName.equals(packagename)) {
                    is64InstallApp = appData.is64apk;
                    break;
                }
            }
        }
        return is64InstallApp;
    }

    public static void removeMod64Data() {
        if (MODInstalledAppUtils.mLists == null || MODInstalledAppUtils.mLists.size() == 0) {
            return;
        }
        // The loop runs backwards, so removing an entry does not shift the indices still to be
        // visited.
        for (int i = MODInstalledAppUtils.mLists.size() - 1; i >= 0; i--) {
            AppData app = MODInstalledAppUtils.mLists.get(i);
            if (app instanceof PackageAppData) {
                PackageAppData appData = (PackageAppData) app;
                if (appData.is64apk) {
                    MODInstalledAppUtils.mLists.remove(app);
                }
            }
        }


    }


    public static IMainAppService mIMainAppService;
    /**
     * The connection only sets mIMainAppService, so that field stays null until onServiceConnected
     * runs.
     */
    private static ServiceConnection MainConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("mod64", "64位mod管理器服务端");
            // asInterface wraps the returned binder in the proxy used for calls into the companion
            // service.
            mIMainAppService = IMainAppService.Stub.asInterface(service);
            Log.i("mod64", "64位mod管理器服务端" + mIMainAppService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * 绑定服务
     */
    public static void bindService(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.torvenix.motifier.centerservice");
            intent.setPackage(BM64_PACKAGENAME);
            // The action is combined with setPackage, so the bind can only reach the companion
            // package. BIND_AUTO_CREATE starts the service if it is not already running.
            context.bindService(intent, MainConnection, Context.BIND_AUTO_CREATE);
            // The listener is created right after the bind request, without waiting for the
            // connection. If bindService throws, this step is skipped because the Throwable is
            // swallowed.
            setMod64ResultList();
        } catch (Throwable throwable) {
        }

    }

    public static void setMod64ResultList() {
        // Each call replaces the previous stub with a new one.
        mod64ResultList = new IResultListener.Stub() {

            @Override
            public void netDataCallBack(String type, String resultData) throws RemoteException {
                Log.i("mod64", "netDataCallBack: type " + type + ",resultData=" + resultData);
                // An empty type is ignored and no event is posted.
                if (!TextUtils.isEmpty(type)) {
                    Mod64CloudEvent mod64CloudEvent = new Mod64CloudEvent();
                    switch (type) {
                        case "cloudUploadSuccess":
                            //上传成功
                            mod64CloudEvent.setStauts(1);
                            mod64CloudEvent.setObjecName(resultData);
                            EventBus.getDefault().post(mod64CloudEvent);
                            break;
                        case "cloudUploadFail":
                            //上传失败;
                            mod64CloudEvent.setStauts(2);
                            mod64CloudEvent.setObjecName(resultData);
                            EventBus.getDefault().post(mod64CloudEvent);
                            break;
                        case "cloudDownlodSuccess":
                            // resultData has the form name##url. For example, "abc##xyz" splits
                            // into abc as the object name and xyz as the URL; the URL is stored
                            // under "flag_cloud_file_save_" plus CloudFileDownload.appId and also
                            // posted in a CloudFileDownSuccessEvent.
                            if (!TextUtils.isEmpty(resultData) && resultData.contains("##")) {
                                //有存档url
                                String[] split = resultData.split("##");
                                // A trailing "##" such as "abc##" splits into ["abc"] because
                                // split drops trailing empty strings, so neither the name nor the
                                // URL is set.
                                if (split.length >= 2) {
                                    mod64CloudEvent.setObjecName(split[0]);
                                    mod64CloudEvent.setUrl(split[1]);
                                    SPUtils.put(SyvimexApplication.getInstance(), "flag_cloud_file_save_" + CloudFileDownload.appId, split[1]);
                                    EventBus.getDefault().post(new CloudFileDownSuccessEvent(split[1]));

                                }


                            } else {
                                //没有存档url
                                mod64CloudEvent.setObjecName(resultData);

                            }
                            // Status 3 is posted in both branches, after any
                            // CloudFileDownSuccessEvent.
                            mod64CloudEvent.setStauts(3);

                            EventBus.getDefault().post(mod64CloudEvent);
                            break;
                        case "cloudDownlodFail":
                            //下载失败
                            mod64CloudEvent.setStauts(4);
                            mod64CloudEvent.setObjecName(resultData);
                            EventBus.getDefault().post(mod64CloudEvent);
                            break;
                        default:
                            break;
                    }

                }


            }

            // The two list callbacks are accepted but do nothing.
            @Override
            public void onMyCloudFile(List<MyCloudFileEntity> datas) throws RemoteException {

            }

            @Override
            public void onPlayerCloudFile(List<CloudArchiveShareVosBean> datas, int isRefresh) throws RemoteException {

            }
        };
    }

    /**
     * 获取远程服务实例
     */
    public static IOnePixelRemoteService getRemoteService() {
        // The BmOnePixelService instance is preferred when it is set; otherwise the
        // OnePixelService instance is returned, and that one may be null too.
        if (BmOnePixelService.remoteService == null) {
            return OnePixelService.remoteService;
        } else {
            return BmOnePixelService.remoteService;
        }
    }


}
