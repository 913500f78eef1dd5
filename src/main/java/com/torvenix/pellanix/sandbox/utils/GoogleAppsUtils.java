/*
 * Downloads and reports the set of Google app packages used by the sandbox, and announces each
 * stage on the EventBus. showUpdateGoogleDialog offers the download, downGoogle checks the network
 * and may ask about mobile data, and downloadGoogleApps starts one call per missing APK. Each
 * download's callbacks update the shared static counters downSum, downCompleteSum and
 * isDownloFailFile, and the last one to finish posts the final complete or cancel event. All state
 * is static, so only one batch should run at a time. Start a new batch only through
 * downloadGoogleApps, which resets the counters.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.CancleGoogleDownEvent;
import com.torvenix.pellanix.sandbox.bean.GoogleDownloadBean;
import com.torvenix.pellanix.sandbox.bean.event.GoogleCompleteEvent;
import com.torvenix.pellanix.sandbox.bean.event.GoogleProgressEvent;
import com.torvenix.pellanix.sandbox.dialog.BmUpdateGoogleDialog;
import com.torvenix.pellanix.sandbox.vm.SandboxServiceVM;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import app.util.ToastUtils;
import app.util.ImageLoader;
import app.util.RequestParams;
import app.util.PreferenceHelper;
import app.dialog.DialogFactory;
import app.download.util.SettingsPrefs;
import app.download.util.DownloadManager;
import com.pellanix.basecommonlib.utils.SystemUserCache;

public class GoogleAppsUtils {

    public static final int UNINSTALL = 1;//未安装
    public static final int INSTALLED = 2;//已安装
    public static final int UPDATE = 3;//更新
    public static final int GOOGLEUPDATE = 101;//谷歌服务更新
    public static final int GOOGLEINSTALL = 102;//谷歌服务安装
    /**
     * Set true by each progress callback, and set false by resetDownState, by a user cancel and
     * when the last download of a batch finishes.
     */
    public static boolean isGoogleDown = false;//谷歌服务下载中
    /**
     * Holds the calls started by downloadGoogleApps and is never cleared there, so calls from
     * earlier batches stay until clearDownList cancels and clears them.
     */
    public static List<Call> callList = new ArrayList<>();
    /**
     * Throttle timestamp for progress events, shared by every download running at once.
     */
    public static long lastClickTime = 0L;
    public static int downSum = 0;//需要下载的个数
    public static int downCompleteSum = 0;//完成
    public static boolean isDownloFailFile = false;//是否下载失败
    public static boolean isIsGoogleDown() {
        return isGoogleDown;
    }

    public static void setIsGoogleDown(boolean isGoogleDown) {
        GoogleAppsUtils.isGoogleDown = isGoogleDown;
    }

    /**
     * 发送下载完成标志
     */

    public static void SendCompleteEvent(File file) {
        Log.i("dev", "SendCompleteEvent:"+file);
        if (file == null) {
            SendNoDown();
        }
        EventBus.getDefault().post(new GoogleCompleteEvent(file));
    }

    /**
     * 发送下载失败标志
     */

    public static void SendDownFail() {
        Log.i("dev", "SendDownFail:");
        EventBus.getDefault().post(new GoogleCompleteEvent(null));
    }


    /**
     * 通知不下载了（即取消了）
     */
    public static void SendNoDown() {
        CancleGoogleDownEvent cancleGoogleDownEvent = new CancleGoogleDownEvent();
        EventBus.getDefault().post(cancleGoogleDownEvent);
    }

    /**
     * 发送下载进度事件
     */
    public static void SendProgressEvent(int flag, int progress, String downloadHint) {
        GoogleProgressEvent googleProgressEvent = new GoogleProgressEvent();
        googleProgressEvent.setType(flag);
        googleProgressEvent.setProgress(progress);
        googleProgressEvent.setDownloadHint(downloadHint);
        EventBus.getDefault().post(googleProgressEvent);
    }

    /**
     * 清空所有下载任务
     */
    public static void clearDownList() {
        // Each call not yet canceled is canceled before the list is emptied, which stops its
        // listener from firing.
        if (callList != null && callList.size() > 0) {
            for (Call call : callList) {
                if (!call.isCanceled()) {
                    call.cancel();
                }

            }
            callList.clear();
        }

    }
    public static void resetDownState() {
        isGoogleDown = false;
    }

    /**
     * 下载谷歌服务
     *
     * @param mContext 上下文
     * @param appInfos 下载谷歌服务的相关参数
     */


    public static void downGoogle(final Context mContext, List<GoogleDownloadBean> appInfos) {
        // When no network is available, no download starts and no cancel event is posted, so
        // listeners only see the dialog.
        resetDownState();
        // On mobile data with the wifi-only setting on, the user is asked to turn the setting off.
        // Confirming (3) disables it and starts the batch, and cancelling (2) posts a cancel
        // event.
        if (BmNetWorkUtils.isMobileNetwork()) {
            if (SettingsPrefs.isDownloadIswifi(mContext)) {
                // 3: 确认, 2: 取消
                DialogFactory.showWarmPrompt(mContext, "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?",
                        (dialog, which) -> {
                            if (which == 3) {
                                SettingsPrefs.setDownloadIswifi(mContext, false);
                                downloadGoogleApps(appInfos);
                            } else if (which == 2) {
                                isGoogleDown = false;
                                //取消下载
                                SendNoDown();

                            }
                        }).show();
            } else {
                DialogFactory.showCommonDialog(mContext, "检测到当前处于移动网络,继续下载将消耗流量,是否继续?",
                        "取消", "继续", (dialog, which) -> {
                            if (which == 3) {
                                downloadGoogleApps(appInfos);
                            } else if (which == 2) {
                                isGoogleDown = false;
                                //取消下载
                                SendNoDown();
                            }
                        }).show();
            }
        } else {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                downloadGoogleApps(appInfos);
            } else {
                DialogFactory.instance.showTitledDialog(mContext, mContext.getString(R.string.warm_prompt),
                        "当前网络不可用，请检查网络后重试", "我知道了", (dialog, which) -> {
                        }).show();
            }
        }
    }


    /**
     * 下载谷歌相；
     */
    public static void downloadGoogleApps(List<GoogleDownloadBean> appInfos) {
        // Fewer than two entries is treated as nothing to do.
        if (appInfos == null || appInfos.size() < 2) {
            return;
        }
        downSum = 0;
        downCompleteSum = 0;
        isDownloFailFile = false;
        List<GoogleDownloadBean> entities = new ArrayList<>();
        int sandbox32 = 0;//沙盒32位
        int sandbox64 = 0;//沙盒64位
        for (int i = 0; i < appInfos.size(); i++) {
            GoogleDownloadBean appInfo = appInfos.get(i);
            // Stops at the first null entry or empty URL, but downloads already started for
            // earlier entries keep running.
            if (appInfo == null || TextUtils.isEmpty(appInfo.getDownloadUrl())) {
                return;
            }
            boolean isBmapp = false;
            // An apkType of 1 is labelled 64-bit, and any other value is labelled 32-bit.
            if (appInfo.getApkType() == 1) {
                isBmapp = true;
            }
            String bit_name = isBmapp ? "64" : "32";
            String google_name = "";
            // Within each bitness, the first, second and third entries get distinct labels in list
            // order. A fourth or later entry gets an empty label.
            if (isBmapp) {
                sandbox64++;
                if (sandbox64 == 1) {
                    google_name = "谷歌服务";
                } else if (sandbox64 == 2) {
                    google_name = "谷歌Play";
                } else if (sandbox64 == 3) {
                    google_name = "谷歌商店";
                }
            } else {
                sandbox32++;
                if (sandbox32 == 1) {
                    google_name = "谷歌服务";
                } else if (sandbox32 == 2) {
                    google_name = "谷歌Play";
                } else if (sandbox32 == 3) {
                    google_name = "谷歌商店";
                }
            }

            // For example, appId 7 with apkType 1 gives "64googleapp7.apk" and the hint "64位"
            // followed by the label.
            String fileName = bit_name + "google" + "app" + appInfo.getAppId() + ".apk";
            appInfo.setDownloadHint(bit_name + "位" + google_name);
            String apkPath = Environment.getExternalStorageDirectory().getPath() + "/SyvimexDownload/" + fileName;
            Log.w("dev_google", "apkPath--" + apkPath + "---" + appInfo.getApkSize());
            appInfo.setApkDoanloadPath(apkPath);
            File entity = new File(apkPath);
            // An APK already on disk counts as ready without being downloaded or reported, and it
            // does not add to downSum.
            if (entity.exists()) {
                Log.w("dev_google", "已下载:" + entity.length());
                entities.add(appInfo);
            } else {
                // downSum must reach its final value before any completion callback compares it
                // with downCompleteSum. Otherwise an early callback could see the two equal too
                // soon.
                downSum++;
                downloadReport(appInfo, 1);
                Call call = DownloadManager.obtainDefault().downloadToResolvedFile(fileName, appInfo.getDownloadUrl(), new DownloadManager.DownloadListener2() {
                    @Override
                    public void onProgress(long curSize, long totalSize, int progress) {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        // Sends at most one event per second across all downloads, because
                        // lastClickTime is shared. A progress of 100 always gets through, so the
                        // final value is not dropped.
                        if (currentTime - lastClickTime > 1000 || progress>=100) {
                            lastClickTime = currentTime;
                            Log.w("dev", "progress" + progress);
                            SendProgressEvent(appInfo.getAppId(), progress, appInfo.getDownloadHint());
                        }
                        isGoogleDown = true;
                    }

                    @Override
                    public void onComplete(File entity) {
                        entities.add(appInfo);
                        // The install message with what -1008 is posted once at least six entries
                        // are ready. For example, three 32-bit and three 64-bit packages fill it.
                        if (entities.size() >= 6) {
                            Message message = new Message();
                            message.obj = entities;
                            // 全部就绪，通知安装
                            message.what = -1008;
                            EventBus.getDefault().post(message);
                        }
                        // Successes and failures both count toward downSum. The final event
                        // therefore fires when the last download ends, whatever its outcome.
                        downCompleteSum++;
                        Log.i("dev","downCompleteSum:"+downCompleteSum+":::"+downSum);
                        if (downCompleteSum == downSum) {
                            // If any download failed, the completion is reported with null even
                            // though this one succeeded.
                            if (!isDownloFailFile) {
                                SendCompleteEvent(entity);
                            } else {
                                SendCompleteEvent(null);
                            }
                            isGoogleDown = false;

                        }
                        downloadReport(appInfo, 2);

                    }

                    @Override
                    public void onFail(String errorInfo) {
                        // Counts as finished, so the batch can still complete when this is the
                        // last pending download.
                        downCompleteSum++;
                        isDownloFailFile = true;
                        if (downCompleteSum == downSum) {
                            SendCompleteEvent(null);
                            isGoogleDown = false;
                        }
                        // Deletes the partial file so the next attempt does not skip it as already
                        // downloaded.
                        String apkPath1 = appInfo.getApkDoanloadPath();
                        File file = new File(apkPath1);
                        if (file.exists()) {
                            file.delete();
                        }
                        try {
                            // If showing the toast directly throws, it is retried on the main
                            // looper.
                            ToastUtils.show("下载失败，请稍后重试~");
                        } catch (Exception e) {
                            new Handler(Looper.getMainLooper()).post(() -> ToastUtils.show("下载失败，请稍后重试~"));
                        }
                        downloadReport(appInfo, 5);
                    }
                });
                if (call != null) {
                    callList.add(call);
                }

            }
        }
        // Covers the case where every APK was already on disk. No download callback will ever run,
        // so the install message is posted here. No complete event is sent in this case.
        if (downSum == 0 && entities.size() >= 6) {
            Message message = new Message();
            message.obj = entities;
            message.what = -1008;
            EventBus.getDefault().post(message);
        }
    }

    /**
     * 谷歌服务下载埋点上传
     * reportFlag 上报操作：
     * 1.开始下载
     * 2.下载成功
     * 5.下载失败
     */
    public static void downloadReport(GoogleDownloadBean appInfo, int reportFlag) {
        // An appId of -10 is never reported.
        if (appInfo.getAppId() == -10){
            return;
        }
        // Adds the app, the stage flag and the cached user id to the basic request parameters,
        // then hands them to SandboxServiceVM.
        Map<String, String> params = RequestParams.Companion.buildBasicStringParams(BaseApplication.baseApplication);
        params.put("appId", String.valueOf(appInfo.getAppId()));
        params.put("reportFlag", String.valueOf(reportFlag));
        params.put("userId", String.valueOf(SystemUserCache.loadUserCache().userId));
        params.put("featureFlag", "0");
        SandboxServiceVM.INSTANCE.getDownloadReport(params);
    }

    /**
     * 弹出对话框提示谷歌版本更新
     */
    public static void showUpdateGoogleDialog(final Context mContext, List<GoogleDownloadBean> appInfo, boolean isRunning) {
        boolean isIgnore = PreferenceHelper.INSTANCE.getBooleanPref(mContext,"google_startApp_ignore",false);
        // A dialog with isRunning set is skipped once the user has ticked its checkbox on an
        // earlier dismissal.
        if (isRunning && isIgnore) {
           return;
        }
        BmUpdateGoogleDialog dialog = BmUpdateGoogleDialog.createNewDialog(mContext, isRunning);
        dialog.setConfirm("立即下载").setTitleText("谷歌服务三件套安装提醒").setContent("部分游戏（含该游戏）需谷歌服务框架才可正常运行，为不影响MOD游戏体验，建议您立即下载安装。");
        dialog.setCancelListener(view -> dialog.dismiss());
        dialog.setConfirmListener(view -> {
            downGoogle(mContext, appInfo);
            dialog.dismiss();
        });
        // The checkbox state is saved on any dismissal, whether by confirm, cancel or otherwise.
        dialog.setOnDismissListener(dialog1 -> {
            if (dialog.isChecked()){
                PreferenceHelper.INSTANCE.putBoolean("google_startApp_ignore",true);
            }
        });
        // The dialog is shown only when the context is still alive.
        if (!ImageLoader.isContextDestroyed(mContext))
            dialog.show();
    }


}
