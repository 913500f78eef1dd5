/*
 * Builds AppInfo download descriptors from DownloadRecord objects, then runs the path from a
 * download tap to either a new download or an install. Most builders return the AppInfo held in
 * DownloadCache when the app id is already known, and otherwise copy record fields into a new
 * AppInfo. Starting a task passes through showResetDialog, then a single-player anti-addiction
 * gate that may show a real-name dialog or wait on async callbacks. After that come
 * DownloadCache.prepareDownload and dispatchInstallAction, which installs, posts an event or hands
 * the task to DownloadStarter, depending on state and appstatus.
 */
package app.util2;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import app.core.base.config.AppConfig;
import app.dialog.DialogFactory;
import app.download.control.AppInstallLauncher;
import app.download.control.DownloadEventHub;
import app.download.control.DownloadStarter;
import app.download.callback.DownloadView;
import app.callback5.AppInfoEvent;
import app.download.AppDownloadManager;
import app.download.DownloadCache;
import app.download.task.DownloadRecord;
import app.download.util.CommonUtils;
import app.download.util.PreferenceUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.model.AppInfoHolder;
import app.util.BmLog;
import app.util.ChannelUtils;
import app.util.PreferenceHelper;
import app.util.RouterNavigator;
import app.util.StatisticsUtils;
import app.util.ToastUtils;

import com.torvenix.pellanix.basecommons.utils.ApkDownLoadUtils;
import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog;
import com.torvenix.pellanix.download.bean.AppListInfo;
import com.torvenix.pellanix.download.bean.AppTag;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downloadframework.R;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * AppInfo 构建和下载启动工具类
 */
public class DownloadTaskHelper {

    // ==================== AppInfo 构建方法 ====================

    /**
     * 从下载记录构建 AppInfo，本地已有记录时直接使用本地记录
     */
    public static AppInfo buildAppInfo(DownloadRecord record) {
        // This changes the caller's record: an empty description becomes "1.0.0" before it is
        // copied into the version.
        if (TextUtils.isEmpty(record.getDescription())) {
            record.setDescription("1.0.0");
        }
        
        int versionCode = 0;
        if (record.getVersionName() != null) {
            // A version name that is not numeric parses to 0.
            versionCode = CommonUtils.parseIntOrDefault(record.getVersionName(), 0);
        }

        AppInfo appInfo;
        // The record's downloaded-bytes value serves as the app id here: it is the cache key, it
        // is stored as appid and it goes into the file name.
        if (DownloadCache.containsApp(record.getDownloadedBytes())) {
            appInfo = DownloadCache.getAppInfo(record.getDownloadedBytes());
        } else {
            appInfo = new AppInfo();
            appInfo.setFileMd5(record.getIconPath());
            appInfo.setGameSize(record.getTotalSize());
            appInfo.setDownloadUrl(record.getSavePath());
            appInfo.setAppname(record.getUrl());
            appInfo.setMasterName(record.getPackageName());
            appInfo.setNameSuffix(record.getGameId());
            appInfo.setVersion(record.getDescription());
            // Save path is basePath + buildFileName(url, id) + ".apk"; see buildFileName for the
            // id offset.
            appInfo.setApksavedpath(FileUtils.basePath + buildFileName(record.getUrl(), record.getDownloadedBytes()) + ".apk");
            appInfo.setIcon(record.getMd5());
            appInfo.setAppid(record.getDownloadedBytes());
            appInfo.setApppackagename(record.getCategory());
            // Download type 1 forces sign "4" whatever the developer field holds.
            appInfo.setSign(record.getDownloadType() == 1 ? "4" : record.getDeveloper());
            appInfo.setVersioncode(versionCode);
            appInfo.setCategoryId(record.getVersionCode());
            appInfo.setAntiAddictionGameFlag(record.getState());
            appInfo.setSecondPlay(record.getDownloadType());
            appInfo.setFrameworkSign(record.getPriority());
        }
        // This runs after both branches, so a cached AppInfo also gets the record's update time as
        // its app md5.
        appInfo.setAppMd5(record.getUpdateTime());
        return appInfo;
    }

    /**
     * 从下载记录的应用包信息构建 AppInfo
     */
    public static AppInfo buildAppInfoFromVersion(DownloadRecord record) {
        // With no app package a blank AppInfo is returned. A cache hit whose getAppInfo yields
        // null can still make the method return null, which the check below guards.
        if (record.getAppPackage() == null) {
            return new AppInfo();
        }
        
        String versionCode = record.getAppPackage().getVersionCode();
        int parsedVersionCode = 0;
        if (versionCode != null) {
            parsedVersionCode = CommonUtils.parseIntOrDefault(record.getAppPackage().getVersionCode(), 0);
        }

        AppInfo appInfo;
        if (DownloadCache.containsApp(record.getAppPackage().getAppId())) {
            appInfo = DownloadCache.getAppInfo(record.getAppPackage().getAppId());
            if (appInfo != null) {
                // The speed-edition flag is refreshed on cached entries too, so it follows the
                // record's current speed url.
                appInfo.setHasSpeedEdition(!TextUtils.isEmpty(record.getAppPackage().getSpeedUrl()));
            }
        } else {
            appInfo = new AppInfo();
            appInfo.setHasSpeedEdition(!TextUtils.isEmpty(record.getAppPackage().getSpeedUrl()));
            appInfo.setDownloadUrl(record.getAppPackage().getDownloadUrl());
            appInfo.setAppname(record.getUrl());
            appInfo.setMasterName(record.getPackageName());
            appInfo.setNameSuffix(record.getGameId());
            appInfo.setApksavedpath(FileUtils.basePath + buildFileName(record.getUrl(), record.getAppPackage().getAppId()) + ".apk");
            appInfo.setIcon(record.getMd5());
            appInfo.setAppid(record.getAppPackage().getAppId());
            appInfo.setApppackagename(record.getAppPackage().getPackageName());
            appInfo.setFileMd5(record.getAppPackage().getDownloadUrlMd5());
            
            // An empty developer falls back to sign "0" unless download type 1 forces "4".
            if (TextUtils.isEmpty(record.getDeveloper())) {
                appInfo.setSign(record.getDownloadType() == 1 ? "4" : "0");
            } else {
                appInfo.setSign(record.getDownloadType() == 1 ? "4" : record.getDeveloper());
            }
            
            appInfo.setVersioncode(parsedVersionCode);
            appInfo.setAppMd5(record.getAppPackage().getSignature());
            appInfo.setVersion(record.getAppPackage().getVersion());
            appInfo.setGameSize(record.getAppPackage().getSize());
            // A retry count of 1 marks the app as mod. A "mod" name later skips the anti-addiction
            // gate and picks the mod install path.
            appInfo.setModName(record.getRetryTimes() == 1 ? "mod" : "");
            appInfo.setIdentification(record.getSourceType());
            appInfo.setCategoryId(record.getVersionCode());
            appInfo.setAntiAddictionGameFlag(record.getState());
            appInfo.setSecondPlay(record.getDownloadType());
            appInfo.setFrameworkSign(record.getPriority());
        }
        return appInfo;
    }

    /**
     * 从下载记录构建带加速地址的 AppInfo
     */
    public static AppInfo buildSpeedAppInfo(DownloadRecord record) {
        AppInfo appInfo = buildAppInfoFromVersion(record);
        // Covers the null that buildAppInfoFromVersion can return on a cache hit without an
        // object.
        if (appInfo == null) {
            appInfo = new AppInfo();
        }
        
        // 根据下载类型设置不同的下载地址
        if ("1".equals(record.getDeveloper())) {
            // The speed url and md5 are taken only when the record has an app package.
            if (record.getAppPackage() != null) {
                // For sign "1" the speed url and its md5 replace the normal download url and md5.
                appInfo.setDownloadUrl(record.getAppPackage().getSpeedUrl());
                appInfo.setFileMd5(record.getAppPackage().getSpeedUrlMd5());
            }
            appInfo.setSign("1");
        } else if ("3".equals(record.getDeveloper())) {
            // Sign "3" takes its download url from the temp path and its package name from the apk
            // path. dispatchInstallAction later posts an AppInfoHolder for such apps instead of
            // installing them.
            appInfo.setDownloadUrl(record.getTempPath());
            appInfo.setApppackagename(record.getApkPath());
            appInfo.setSign("3");
        } else if ("2".equals(record.getDeveloper())) {
            // Sign "2" only changes the sign and keeps the url from buildAppInfoFromVersion.
            appInfo.setSign("2");
        }
        
        return appInfo;
    }

    /**
     * 从下载记录构建默认版本号的 AppInfo（版本号为 1.0.0）
     */
    public static AppInfo buildDefaultAppInfo(DownloadRecord record) {
        // The description is overwritten even when present, so the version is always "1.0.0", and
        // the caller's record keeps the change.
        record.setDescription("1.0.0");
        return buildAppInfo(record);
    }

    /**
     * 从下载记录构建历史版本 AppInfo
     */
    public static AppInfo buildHistoryAppInfo(DownloadRecord record) {
        // Needs a non-null app package; the package fields are read with no guard.
        String versionCode = record.getAppPackage().getVersionCode();
        int parsedVersionCode = 0;
        if (versionCode != null) {
            parsedVersionCode = CommonUtils.parseIntOrDefault(record.getAppPackage().getVersionCode(), 0);
        }

        AppInfo appInfo;
        // The cache key and appid are the downloaded-bytes value, while historyId stores the
        // package's app id. The details route uses historyId when it is above 0.
        if (DownloadCache.containsApp(record.getDownloadedBytes())) {
            appInfo = DownloadCache.getAppInfo(record.getDownloadedBytes());
        } else {
            appInfo = new AppInfo();
            appInfo.setDownloadUrl(record.getAppPackage().getDownloadUrl());
            appInfo.setAppname(record.getUrl());
            appInfo.setApksavedpath(FileUtils.basePath + buildFileName(record.getUrl(), record.getDownloadedBytes()) + ".apk");
            appInfo.setIcon(record.getMd5());
            appInfo.setAppid(record.getDownloadedBytes());
            appInfo.setHistoryId(record.getAppPackage().getAppId());
            appInfo.setApppackagename(record.getAppPackage().getPackageName());
            appInfo.setFileMd5(record.getAppPackage().getDownloadUrlMd5());
            // The sign is always "0" here, with no download-type rule.
            appInfo.setSign("0");
            appInfo.setVersioncode(parsedVersionCode);
            appInfo.setAppMd5(record.getAppPackage().getSignature());
            appInfo.setVersion(record.getAppPackage().getVersion());
            appInfo.setGameSize(record.getAppPackage().getSize());
            appInfo.setModName(record.getRetryTimes() == 1 ? "mod" : "");
        }
        return appInfo;
    }

    /**
     * 从下载记录构建新的 AppInfo（不查询本地记录）
     */
    public static AppInfo buildNewAppInfo(DownloadRecord record) {
        // Same field mapping as buildAppInfo, but the cache is never consulted and the developer
        // is copied into the sign without the type-1 override.
        if (TextUtils.isEmpty(record.getDescription())) {
            record.setDescription("1.0.0");
        }
        
        int versionCode = 0;
        if (record.getVersionName() != null) {
            versionCode = CommonUtils.parseIntOrDefault(record.getVersionName(), 0);
        }

        AppInfo appInfo = new AppInfo();
        appInfo.setFileMd5(record.getIconPath());
        appInfo.setGameSize(record.getTotalSize());
        appInfo.setDownloadUrl(record.getSavePath());
        appInfo.setAppname(record.getUrl());
        appInfo.setMasterName(record.getPackageName());
        appInfo.setNameSuffix(record.getGameId());
        appInfo.setVersion(record.getDescription());
        appInfo.setApksavedpath(FileUtils.basePath + buildFileName(record.getUrl(), record.getDownloadedBytes()) + ".apk");
        appInfo.setIcon(record.getMd5());
        appInfo.setAppid(record.getDownloadedBytes());
        appInfo.setApppackagename(record.getCategory());
        appInfo.setSign(record.getDeveloper());
        appInfo.setVersioncode(versionCode);
        appInfo.setCategoryId(record.getVersionCode());
        appInfo.setAntiAddictionGameFlag(record.getState());
        appInfo.setAppMd5(record.getUpdateTime());
        appInfo.setSecondPlay(record.getDownloadType());
        appInfo.setFrameworkSign(record.getPriority());
        return appInfo;
    }

    /**
     * 从下载记录构建带签名设置的 AppInfo
     * 根据下载类型设置签名标识
     */
    public static AppInfo buildAppInfoWithSign(DownloadRecord record) {
        // Needs a non-null app package. Unlike buildAppInfoFromVersion, the sign ignores the
        // developer field and the speed-edition flag is never set.
        String versionCode = record.getAppPackage().getVersionCode();
        int parsedVersionCode = 0;
        if (versionCode != null) {
            parsedVersionCode = CommonUtils.parseIntOrDefault(record.getAppPackage().getVersionCode(), 0);
        }

        AppInfo appInfo;
        if (DownloadCache.containsApp(record.getAppPackage().getAppId())) {
            appInfo = DownloadCache.getAppInfo(record.getAppPackage().getAppId());
        } else {
            appInfo = new AppInfo();
            appInfo.setDownloadUrl(record.getAppPackage().getDownloadUrl());
            appInfo.setAppname(record.getUrl());
            appInfo.setMasterName(record.getPackageName());
            appInfo.setNameSuffix(record.getGameId());
            appInfo.setApksavedpath(FileUtils.basePath + buildFileName(record.getUrl(), record.getAppPackage().getAppId()) + ".apk");
            appInfo.setIcon(record.getMd5());
            appInfo.setAppid(record.getAppPackage().getAppId());
            appInfo.setApppackagename(record.getAppPackage().getPackageName());
            appInfo.setFileMd5(record.getAppPackage().getDownloadUrlMd5());
            
            if (record.getDownloadType() == 1) {
                appInfo.setSign("4");
            } else {
                appInfo.setSign("0");
            }
            
            appInfo.setVersioncode(parsedVersionCode);
            appInfo.setAppMd5(record.getAppPackage().getSignature());
            appInfo.setVersion(record.getAppPackage().getVersion());
            appInfo.setGameSize(record.getAppPackage().getSize());
            appInfo.setModName(record.getRetryTimes() == 1 ? "mod" : "");
            appInfo.setIdentification(record.getSourceType());
            appInfo.setCategoryId(record.getVersionCode());
            appInfo.setAntiAddictionGameFlag(record.getState());
            appInfo.setSecondPlay(record.getDownloadType());
            appInfo.setFrameworkSign(record.getPriority());
        }
        return appInfo;
    }

    // ==================== 任务启动方法 ====================

    /**
     * 处理防沉迷逻辑并启动下载（带 DownloadView）
     */
    public static void handleAntiAddiction(Context context, AppInfo appInfo, DownloadView downloadView) {
        // 单机游戏防沉迷 相关操作
        if (appInfo.getAppstatus() == 0
                && appInfo.getState() == 5
                && appInfo.getAntiAddictionGameFlag() == AppConfig.pageIndex
                && !"mod".equals(appInfo.getModName())
                && (appInfo.getCategoryId() == 2 || appInfo.getCategoryId() == 8)) {
            // The gate only applies to an app at state 5 with appstatus 0 whose anti-addiction
            // flag equals AppConfig.pageIndex, that is not mod, and whose category is 2 or 8. Such
            // an app goes on only on Wi-Fi or when adult status is 1; otherwise the real-name
            // dialog is shown and nothing starts.
            if (BmNetWorkUtils.isWifiConnected() || SystemUserCache.getAdultStatus() == 1) {
                // 是否需要校验成年认证 true需要 false不需要
                ApkDownLoadUtils.INSTANCE.antiAddictionSwitch(context, isCheckPerson -> {
                    // When the switch callback or the stored preference asks for a check, the
                    // download starts only inside the module authentication callback. If that
                    // callback never runs, nothing is downloaded.
                    if (isCheckPerson || PreferenceHelper.getBoolean2("stand_alone_game_anti_addiction_switch")) {
                        // 游戏模块登录态校验
                        ApkDownLoadUtils.INSTANCE
                                .getModuleUserAuthentication(context, appInfo.getAppid(), 1, () -> {
                                    startDownload(context, appInfo, downloadView);
                                    return Unit.INSTANCE;
                                });
                    } else {
                        startDownload(context, appInfo, downloadView);
                    }
                    return Unit.INSTANCE;
                });
            } else {
                showRealNameDialog(context);
            }
        } else {
            // Apps outside the gate start at once.
            startDownload(context, appInfo, downloadView);
        }
    }

    /**
     * 处理防沉迷逻辑并启动下载（带 DownloadView，与 handleAntiAddiction 相同）
     */
    public static void handleAntiAddictionCopy(Context context, AppInfo appInfo, DownloadView downloadView) {
        // 单机游戏防沉迷 相关操作
        if (appInfo.getAppstatus() == 0
                && appInfo.getState() == 5
                && appInfo.getAntiAddictionGameFlag() == AppConfig.pageIndex
                && !"mod".equals(appInfo.getModName())
                && (appInfo.getCategoryId() == 2 || appInfo.getCategoryId() == 8)) {
            // Same gate and callback order as handleAntiAddiction.
            if (BmNetWorkUtils.isWifiConnected() || SystemUserCache.getAdultStatus() == 1) {
                // 是否需要校验成年认证 true需要 false不需要
                ApkDownLoadUtils.INSTANCE.antiAddictionSwitch(context, isCheckPerson -> {
                    if (isCheckPerson || PreferenceHelper.getBoolean2("stand_alone_game_anti_addiction_switch")) {
                        // 游戏模块登录态校验
                        ApkDownLoadUtils.INSTANCE
                                .getModuleUserAuthentication(context, appInfo.getAppid(), 1, () -> {
                                    startDownload(context, appInfo, downloadView);
                                    return Unit.INSTANCE;
                                });
                    } else {
                        startDownload(context, appInfo, downloadView);
                    }
                    return Unit.INSTANCE;
                });
            } else {
                showRealNameDialog(context);
            }
        } else {
            startDownload(context, appInfo, downloadView);
        }
    }

    /**
     * 构建文件名
     */
    public static String buildFileName(String url, long downloadedBytes) {
        String fileName = url;
        if (!TextUtils.isEmpty(fileName)) {
            // Strips whitespace and the characters \ / : * ? " < > | from the name.
            Pattern p = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]");
            Matcher m = p.matcher(fileName);
            fileName = m.replaceAll("");
        }
        // The id is lowered by 20 before it is appended. For example, url "My Game: v2" with id
        // 120 gives "MyGamev2100", and a null url gives "null100" through string concatenation.
        return fileName + (downloadedBytes - 20);
    }

    /**
     * 保存详情页路由并启动下载
     * 
     * @param context 上下文
     * @param appInfo 应用信息
     * @param downloadView 下载视图
     * @param detailsUrl 详情页URL，为空则使用默认路由
     */
    public static void openDetailsAndDownload(Context context, AppInfo appInfo, DownloadView downloadView, String detailsUrl) {
        // Without a package name the method neither saves a route nor downloads.
        if (TextUtils.isEmpty(appInfo.getApppackagename())) {
            return;
        }
        
        // 保存详情页路由
        if (!TextUtils.isEmpty(detailsUrl)) {
            // A given url is stored against the package name; otherwise a details route is built
            // from historyId when it is above 0, else from appid.
            PreferenceUtils.saveDetailsUrl(appInfo.getApppackagename(), detailsUrl);
        } else {
            // 使用默认路由
            PreferenceUtils.saveDetailsUrl(appInfo.getApppackagename(),
                    "bm://app.details?pageCode=details&appId=" + (appInfo.getHistoryId() > 0 ? appInfo.getHistoryId() : appInfo.getAppid()));
        }
        
        // 显示重置下载弹窗
        if (showResetDialog(context, appInfo)) {
            // The reset dialog restarts the download itself if confirmed, so the anti-addiction
            // check is skipped on this path.
            return;
        }
        
        // 防沉迷检查
        handleAntiAddiction(context, appInfo, downloadView);
    }

    /**
     * 启动下载（不执行防沉迷检查）
     */
    public static void startDownload(Context context, AppInfo appInfo, DownloadView downloadView) {
        // 上报数据
        StatisticsUtils.reportEvent(context, "全部应用-开始下载", appInfo.getAppname());
        
        // The object returned by prepareDownload supplies the state used for dispatch, while the
        // caller's appInfo is still passed on as the original.
        AppInfo localApp = DownloadCache.prepareDownload(appInfo);
        int appStatus = localApp.getAppstatus();
        int state = localApp.getState();
        if (BmNetWorkUtils.isNetworkAvailable() && downloadView != null) {
            // Only runs when the network is available and a view was given. An in-progress task
            // gets updateStatus twice.
            downloadView.updateStatus(localApp);
            if (DownloadStateChecker.isInProgress(state, appStatus)) {
                downloadView.updateStatus(localApp);
            }
        }
        // isDetailsActivity is always true on this path.
        dispatchInstallAction(state, appStatus, context, appInfo, localApp, true);
    }

    /**
     * 完整的下载启动流程
     * 包含防沉迷、状态检查、下载分发、安装提示等逻辑
     * 
     * @param context 上下文
     * @param appInfo 应用信息
     * @param isDetailsActivity 是否在详情页
     */
    public static void startDownloadAndCheck(Context context, AppInfo appInfo, boolean isDetailsActivity) {
        // 上报数据
        StatisticsUtils.reportEvent(context, ChannelUtils.getAppVersionName(context) + " 所有开始下载的应用", appInfo.getAppname() + "开始下载了");

        // 保存详情URL（优先使用历史ID，即历史版本appid，否则使用appid）
        PreferenceUtils.saveDetailsUrl(appInfo.getApppackagename(),
                "bm://app.details?pageCode=details&appId=" + (appInfo.getHistoryId() > 0 ? appInfo.getHistoryId() : appInfo.getAppid()));

        // 若游戏包有替换，提示重新下载
        if (showResetDialog(context, appInfo)) return;

        // Captured before the async gate; the callbacks dispatch with these caller-side values,
        // while startDownload reads them from the prepared local copy.
        int appStatus = appInfo.getAppstatus();
        int state = appInfo.getState();

        // 单机游戏防沉迷 相关操作
        if (appInfo.getAppstatus() == 0
                && appInfo.getState() == 5
                && appInfo.getAntiAddictionGameFlag() == AppConfig.pageIndex
                && !"mod".equals(appInfo.getModName())
                && (appInfo.getCategoryId() == 2 || appInfo.getCategoryId() == 8)) {
            if (BmNetWorkUtils.isWifiConnected() || SystemUserCache.getAdultStatus() == 1) {
                // 是否需要校验成年认证 true需要 false不需要
                ApkDownLoadUtils.INSTANCE.antiAddictionSwitch(context, isCheckPerson -> {
                    if (isCheckPerson || PreferenceHelper.getBoolean2("stand_alone_game_anti_addiction_switch")) {
                        // 游戏模块登录态校验
                        ApkDownLoadUtils.INSTANCE
                                .getModuleUserAuthentication(context, appInfo.getAppid(), 1, () -> {
                                    // prepareDownload is deferred until authentication succeeds,
                                    // so no cache preparation happens if it never calls back.
                                    AppInfo localApp = DownloadCache.prepareDownload(appInfo);
                                    dispatchInstallAction(state, appStatus, context, appInfo, localApp, isDetailsActivity);
                                    return Unit.INSTANCE;
                                });
                    } else {
                        AppInfo localApp = DownloadCache.prepareDownload(appInfo);
                        dispatchInstallAction(state, appStatus, context, appInfo, localApp, isDetailsActivity);
                    }
                    return Unit.INSTANCE;
                });
            } else {
                showRealNameDialog(context);
            }
        } else {
            AppInfo localApp = DownloadCache.prepareDownload(appInfo);
            dispatchInstallAction(state, appStatus, context, appInfo, localApp, isDetailsActivity);
        }
    }

    /**
     * 显示实名认证提示弹窗
     */
    public static void showRealNameDialog(Context context) {
        // The cancel label comes from the stored "anti_addiction_copywriting" preference.
        AntiAddictionDialog.create(context, 1)
                .setTitleText(context.getString(R.string.apk_real_name_prompt))
                .setContentText(context.getString(R.string.apk_small_purchase_real_content))
                .setCancelText(PreferenceHelper.getString("anti_addiction_copywriting"))
                .setConfirmText(context.getString(R.string.apk_go_real_name_authentication))
                .setOnButtonClickListener(antiAddictionDialog -> {
                    // Confirming opens the real-name screen with these extras; the download is not
                    // resumed from here.
                    Bundle bundle = new Bundle();
                    bundle.putString("moduleCode", "common_real_name_type");
                    bundle.putInt("authentication_type", SystemUserCache.getCommonRealNameType());
                    bundle.putBoolean("stand_alone_game_real_name", true);
                    RouterNavigator.navigateWithBundle(bundle, "/userCenter/RealNameActivity");
                    return Unit.INSTANCE;
                })
                .show();
    }

    /**
     * 判断是否需要重新下载并显示提示弹窗
     * 
     * @return true 表示需要重新下载，已显示弹窗；false 表示无需显示弹窗
     */
    public static boolean showResetDialog(Context context, AppInfo appInfo) {
        // A null app yields false so callers go ahead.
        if (appInfo == null) return false;
        AppDownloadManager instance = AppDownloadManager.getInstance();
        // The dialog appears only when the url has changed and the task is not at state 7 or 2 and
        // does not have appstatus 3.
        if (!instance.hasUrlChanged(appInfo) 
                || appInfo.getState() == 7 
                || appInfo.getAppstatus() == 3 
                || appInfo.getState() == 2) {
            return false;
        }
        DialogFactory.buildConfirmDialog(context, "提示", "检测到游戏包有替换，建议重新下载", (dialog, which) -> {
            // Only button code 3 resets the task; any other value does nothing here.
            if (which == 3) {
                BmLog.logVerboseWithTag("dev", "游戏包有替换,重新下载");
                instance.applyReset(appInfo);
                appInfo.setResetUrl(true);
                // The restart goes through app.util2.DownloadStarter, not the imported
                // app.download.control.DownloadStarter used in dispatchInstallAction.
                app.util2.DownloadStarter.INSTANCE.handleDownloadClick(context, appInfo);
            }
        }).show();
        return true;
    }

    /**
     * 根据下载状态分发不同的操作（安装、继续下载等）
     * 
     * @param state 应用状态
     * @param appStatus 应用状态状态码
     * @param context 上下文
     * @param orginalApp 原始应用信息
     * @param localApp 本地应用信息
     * @param isDetailsActivity 是否在详情页
     */
    public static void dispatchInstallAction(int state, int appStatus, Context context, AppInfo orginalApp, AppInfo localApp, boolean isDetailsActivity) {
        // Branches are tried in order. A second-play app at state 5 that is not paused installs
        // straight away, and nothing happens when its path is empty or the file is missing.
        if (orginalApp.getSecondPlay() == 1 && state == 5 && appStatus != 2) {
            if (TextUtils.isEmpty(orginalApp.getApksavedpath())) return;
            File apkFile = new File(orginalApp.getApksavedpath());
            if (apkFile.exists()) {
                AppInstallLauncher.getInstance().installApp(context, orginalApp);
            }
        } else if (TextUtils.equals("3", orginalApp.getSign()) && appStatus == 0 && state == 5) {
            // A sign "3" app that is complete posts a sticky AppInfoHolder instead of installing.
            EventBus.getDefault().postSticky(new AppInfoHolder(orginalApp));
        } else if (DownloadStateChecker.isCompleted(state, appStatus) || DownloadStateChecker.isWaitingInstall(state, appStatus)) {
            // The tips dialog appears only when the user has not turned it off and the task count
            // is below the upper limit; otherwise installation runs at once.
            boolean noMorePromt = PreferenceHelper.readBooleanFrom(context, "alert_bamencoins", "gain_coins_tips");
            //用户信息
            SystemUserCache systemUserCache = SystemUserCache.loadUserCache();
            if (!noMorePromt && systemUserCache.userTaskTimes < systemUserCache.upLimit) {
                InstallTipsDialog installTipsDialog = new InstallTipsDialog(context);
                // Each toggle writes the "no more tips" flag right away and reports which choice
                // was made.
                installTipsDialog.getNoMoreCheckBox().setOnCheckedChangeListener((compoundButton, bChecked) -> {
                    if (bChecked) {
                        PreferenceHelper.putBooleanInFile(context, "alert_bamencoins", "gain_coins_tips", true);
                        StatisticsUtils.reportEvent(context, "全部应用-下载完成点击提示不再提醒进行安装", orginalApp.getAppname());
                    } else {
                        PreferenceHelper.putBooleanInFile(context, "alert_bamencoins", "gain_coins_tips", false);
                        StatisticsUtils.reportEvent(context, "全部应用-下载完成点击提示知道了进行安装", orginalApp.getAppname());
                    }
                });
                installTipsDialog.getConfirmButton().setOnClickListener(view -> {
                    // Installation from the dialog happens only through the confirm button.
                    installTipsDialog.dismiss();
                    installIfFileExists(orginalApp, context, localApp);
                });
                installTipsDialog.show();

            } else {
                installIfFileExists(orginalApp, context, localApp);
            }
        } else {
            // Every other state, such as not started, in progress, paused or failed, is handed to
            // the starter with the local copy.
            DownloadStarter.getInstance().startDownload(context, localApp, isDetailsActivity);
        }
    }

    public static void installApp(Context context, AppInfo appInfo, AppInfo dbApp) {
        // Speed-package installs report their own event. Non-mod apps report the install click and
        // post a sticky AppInfoEvent.
        if (TextUtils.equals("1", appInfo.getSign())) {
            StatisticsUtils.reportEvent(context, "游戏加速包点击安装", appInfo.getAppname());
        } else if (!"mod".equals(dbApp.getModName())) {
            StatisticsUtils.reportEvent(context, "全部应用-下载完成直接点击了安装按钮", appInfo.getAppname());
            EventBus.getDefault().postSticky(new AppInfoEvent(appInfo));
        }
        if ("mod".equals(dbApp.getModName())) {
            //mod 安装
            if ((dbApp.getModListId() == 1 || dbApp.getModListId() == 2 || dbApp.getModListId() == 3) && dbApp.getState() == 5) {
                // Inside this branch the mod name is already "mod", so the choice rests on
                // appInfo.isAutoResume().
                if ("mod".equals(dbApp.getModName()) && appInfo.isAutoResume()) {
                    postModInstallEvent(dbApp, context);
                } else {
                    AppInstallLauncher.getInstance().launchInstall(context, appInfo.getApksavedpath(),
                            appInfo.getApppackagename(), appInfo.getGameSize(), appInfo.getAppid());
                }
            } else {
                AppInstallLauncher.getInstance().installApk(context, appInfo.getApksavedpath(), appInfo.getApppackagename(), appInfo.getAppid(), appInfo.getGameSize());
            }
        } else {
            AppInstallLauncher.getInstance().launchInstall(context, appInfo.getApksavedpath(),
                    appInfo.getApppackagename(), appInfo.getGameSize(), appInfo.getAppid());
        }
    }

    public static void installIfFileExists(AppInfo orginalApp, Context context, AppInfo localApp) {
        // An empty path does nothing: no install and no cleanup.
        if (TextUtils.isEmpty(orginalApp.getApksavedpath())) return;
        File apkFile = new File(orginalApp.getApksavedpath());
        if (apkFile.exists()) {
            installApp(context, orginalApp, localApp);
        } else {
            // For a missing file, the local record is set to appstatus 0 and state 8, deleted from
            // the database, announced through the hub with code 0, and the user is asked to
            // download again.
            localApp.setAppstatus(0);
            localApp.setState(8);
            DownloadCache.deleteFromDatabase(localApp);
            // The hub gets its context before postMessage is called.
            DownloadEventHub.getInstance().setContext(context);
            DownloadEventHub.getInstance().postMessage(0, localApp);
            ToastUtils.showToast(context, "文件不存在，请重新下载");
        }
    }

    public static void postModInstallEvent(AppInfo dbApp, Context context) {
        // dbApp is wrapped in a Message with what = -1003 and posted on the default EventBus, not
        // on a Handler.
        Message mes = new Message();
        mes.what = -1003;
        mes.obj = dbApp;
        EventBus.getDefault().post(mes);
    }

    /**
     * 检查应用列表中是否有MOD标签，如果有则设置modName为"mod"
     *
     * @param appListInfo 应用列表信息
     * @param appInfo     要设置的应用信息
     */
    public static void applyModTag(AppListInfo appListInfo, AppInfo appInfo) {
        // A null or empty tag list leaves modName unchanged; this method never clears a mod mark.
        if (appListInfo != null
                && appListInfo.getTagList() != null
                && appListInfo.getTagList().size() != 0) {
            int size = appListInfo.getTagList().size();
            for (int i = 0; i < size; i++) {
                // Each tag is cast to AppTag; the first tag whose start way is "mod" sets the name
                // and ends the loop.
                if ("mod".equals(((AppTag) appListInfo.getTagList().get(i)).getStartWay())) {
                    appInfo.setModName("mod");
                    break;
                }
            }
        }
    }
}
