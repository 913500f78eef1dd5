/*
 * Static helpers that scan the device's installed packages, compute MD5 fingerprints of package
 * signing certificates, and move AppInfo records between download and install statuses. The three
 * package scans share one filter: they skip this app itself, skip system packages (the two Google
 * packages are kept), and skip entries with no source path. cacheInstalledApps and cacheModApps
 * both fill the shared appInfoCache, keyed by package name. Installed entries never replace an
 * existing key, while mod entries always do, so a mod archive wins whichever method runs first.
 * The status methods write status codes and may delete the record from DownloadCache when a
 * finished download's file is gone.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.PhoneApkInfoEntity;
import com.torvenix.pellanix.download.bean.AppListInfo;
import com.torvenix.downframework.data.entity.AppInfo;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.config2.helper.AppDownloadHelper;
import app.util.PreferenceHelper;
import app.download.task.AppChecks;
import app.download.DownloadCache;

/**
 * Desc:应用相关工具类
 */
public class AppUtils {

    public static final String MD5_ALGORITHM = "MD5";
    /**
     * Keyed by package name; a ConcurrentHashMap because cacheModApps writes to it from an
     * io-scheduler thread.
     */
    public static ConcurrentHashMap<String,AppInfo> appInfoCache = new ConcurrentHashMap<>();

    public static boolean isSystemApp(PackageInfo info) {
        // A package counts as system only if FLAG_SYSTEM is set and it is not one of the Google
        // packages, so those two are treated like user apps by the scans below.
        return ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) && !isGooglePackage(info.packageName);
    }

    // google三方库
    public static boolean isGooglePackage(String pkgName) {
        return pkgName.equals("com.android.vending") || pkgName.equals("com.google.android.gms");
    }

    public static String getInstalledAppNames(Context context) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        PackageManager packageManager = context.getPackageManager();
        StringBuilder appNames = new StringBuilder();
        for (PackageInfo info: packageInfos) {
            // Skips this app's own package and system packages; an app whose publicSourceDir and
            // sourceDir are both null is skipped as well.
            if(!context.getApplicationInfo().packageName.equals(info.packageName) && !isSystemApp(info)) {
                ApplicationInfo applicationInfo = info.applicationInfo;
                String resPath = applicationInfo.publicSourceDir;
                if (resPath == null) {
                    resPath = applicationInfo.sourceDir;
                }

                if (resPath == null) continue;
                String appName = applicationInfo.loadLabel(packageManager).toString();

                appNames.append(appName);
                appNames.append(",");
            }

        }
        // Drops the trailing comma: labels A and B build "A,B," and return "A,B"; with no match
        // the empty builder gives "".
        return (appNames.length() > 0 ? new StringBuilder(appNames.substring(0, appNames.length() - 1)) : appNames).toString();
    }

    public static List<PhoneApkInfoEntity> getInstalledApkInfos(Context context) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        PackageManager packageManager = context.getPackageManager();
        List<PhoneApkInfoEntity> phoneApkInfoEntities = new ArrayList<>();
        for (PackageInfo info: packageInfos) {
            if(!context.getApplicationInfo().packageName.equals(info.packageName) && !isSystemApp(info)) {
                ApplicationInfo applicationInfo = info.applicationInfo;
                String resPath = applicationInfo.publicSourceDir;
                if (resPath == null) {
                    resPath = applicationInfo.sourceDir;
                }

                if (resPath == null) continue;

                // Label and icon are loaded through PackageManager for each user app, so the cost
                // grows with the number of installed apps.
                PhoneApkInfoEntity phoneApkInfoEntity = new PhoneApkInfoEntity(applicationInfo.loadLabel(packageManager).toString(), info.packageName, applicationInfo.loadIcon(packageManager));
                phoneApkInfoEntities.add(phoneApkInfoEntity);
            }

        }
        return phoneApkInfoEntities;
    }

    /**
     * 刷新App状态
     * @param context
     * @param appInfo
     * @param hasMod
     */
    public static void refreshAppStatus(Context context, AppInfo appInfo, boolean hasMod) {
        // The app counts as present if PackageManager finds it, the caller passes hasMod, or
        // AppDownloadHelper reports it installed; otherwise the else branch clears a stale status.
        if (PackageUtils.isPackageInstalled(context, appInfo.getApppackagename()) || hasMod || AppDownloadHelper.isAppInstalled(appInfo.getApppackagename())) {
            if(hasMod) {
                //mod
                appInfo.setModName("mod");
                appInfo.setAutoResume(true);

                // Mod apps are read from the archive at shahe/data/app/<package>/base.apk under
                // the app's data directory rather than from PackageManager; getArchiveInfo returns
                // null when that file cannot be parsed.
                PackageInfo info = AppUtils.getArchiveInfo(context, context.getCacheDir().getParent() + "/shahe/data/app/" + appInfo.getApppackagename()+"/base.apk");
                // The saved version name is stored under the app id followed by "versionName", so
                // id 42 reads the key "42versionName".
                String versionName = PreferenceHelper.getString(appInfo.getAppid()+"versionName");
                if(info != null) {
                    // With a saved version, only an exact match with the archive's versionName
                    // sets status 2, and a mismatch moves a record at status 2 to 0 with state 8.
                    // Without one, the record's own version is compared and a mismatch leaves the
                    // status untouched.
                    if(!TextUtils.isEmpty(versionName)) { //versionName不为空
                        if (AppChecks.EntityChecker.isNotEmpty(info) && TextUtils.equals(info.versionName, versionName)) {
                            appInfo.setAppstatus(2);
                        } else {
                            if(appInfo.getAppstatus() == 2) {
                                appInfo.setAppstatus(0); //刷新后变更为未安装状态
                                appInfo.setState(8);
                            }
                        }
                    } else {
                        if (AppChecks.EntityChecker.isNotEmpty(info) && TextUtils.equals(info.versionName, appInfo.getVersion())) {
                            appInfo.setAppstatus(2);
                        }
                    }

                }
            } else {
                //非mod
                long localHistoryAppId = PreferenceHelper.getLong(appInfo.getHistoryId()+"history");
                PackageInfo info = PackageUtils.getPackageInfo2(context, appInfo.getApppackagename());
                // When the history entry stored under historyId+"history" holds this same app id,
                // the installed versionName is compared with the locally saved one; otherwise it
                // is compared with the record's version. Non-mod apps are only ever raised to
                // status 2 here, never lowered.
                if(localHistoryAppId > 0 && localHistoryAppId == appInfo.getAppid()) {
                    String versionName = PreferenceHelper.getString(appInfo.getAppid()+"versionName");
                    if (AppChecks.EntityChecker.isNotEmpty(info) && TextUtils.equals(info.versionName, versionName)) {
                        appInfo.setAppstatus(2);
                    }
                } else {
                    if(AppChecks.EntityChecker.isNotEmpty(info) && TextUtils.equals(info.versionName, appInfo.getVersion())) {
                        appInfo.setAppstatus(2);
                    }
                }
            }
        } else {
            if(appInfo.getAppstatus() == 2) {
                appInfo.setAppstatus(0); //刷新后变更为未安装状态
                // Status is already 0 when isCompleted is checked; if that check passes and the
                // saved APK no longer exists, the record gets state 8 and is removed from
                // DownloadCache's database when it is present there.
                if(DownloadStateChecker.isCompleted(appInfo.getState(), appInfo.getAppstatus())
                    && !FileUtils.isPathExists(appInfo.getApksavedpath())) {
                    appInfo.setAppstatus(0);
                    appInfo.setState(8);
                    if(DownloadCache.containsApp(appInfo.getAppid())) {
                        DownloadCache.deleteFromDatabase(appInfo);
                    }
                }
            }


        }

    }

    /**
     * 更新App状态
     * @param context
     * @param appInfo
     * @param appListInfo
     * @param hasMode
     */
    public static void updateAppStatus(Context context, AppInfo appInfo, AppListInfo appListInfo, boolean hasMode) {
        // No version comparison is made here: any detected install, or hasMode, sets status 2.
        // Presence is checked by appListInfo's package name, but only appInfo is written.
        if(PackageUtils.isPackageInstalled(context, appListInfo.getPackageName()) || hasMode || AppDownloadHelper.isAppInstalled(appListInfo.getPackageName())) {
            if(hasMode) {
                //mod
                appInfo.setModName("mod");
                appInfo.setAutoResume(true);
            }

            appInfo.setAppstatus(2);

        } else {
            // Same cleanup as in refreshAppStatus when the app is no longer present.
            if(appInfo.getAppstatus() == 2) {
                appInfo.setAppstatus(0); //刷新后变更为未安装状态
                if(DownloadStateChecker.isCompleted(appInfo.getState(), appInfo.getAppstatus())
                    && !FileUtils.isPathExists(appInfo.getApksavedpath())) {
                    appInfo.setAppstatus(0);
                    appInfo.setState(8);
                    if(DownloadCache.containsApp(appInfo.getAppid())) {
                        DownloadCache.deleteFromDatabase(appInfo);
                    }
                }
            }


        }

    }

    public static void updateAppStatusWithSpeed(Context context, AppInfo appInfo, boolean hasMode) {
        // Records that have a speed edition are left untouched; the rest follow the same rules as
        // updateAppStatus, but keyed by appInfo's own package name.
        if(appInfo.getHasSpeedEdition()) return;
        if(PackageUtils.isPackageInstalled(context, appInfo.getApppackagename()) || hasMode || AppDownloadHelper.isAppInstalled(appInfo.getApppackagename())) {
            if(hasMode) {
                //mod
                appInfo.setModName("mod");
                appInfo.setAutoResume(true);
            }

            appInfo.setAppstatus(2);

        } else {
            if(appInfo.getAppstatus() == 2) {
                appInfo.setAppstatus(0); //刷新后变更为未安装状态
                if(DownloadStateChecker.isCompleted(appInfo.getState(), appInfo.getAppstatus())
                    && !FileUtils.isPathExists(appInfo.getApksavedpath())) {
                    appInfo.setAppstatus(0);
                    appInfo.setState(8);
                    if(DownloadCache.containsApp(appInfo.getAppid())) {
                        DownloadCache.deleteFromDatabase(appInfo);
                    }
                }
            }


        }

    }

    public static void cacheInstalledApps(Context context) {
        // Builds a minimal AppInfo (package, certificate MD5, version name and code) for each user
        // app passing the same filter as getInstalledApkInfos.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo info: packageInfos) {
            if(!context.getApplicationInfo().packageName.equals(info.packageName) && !isSystemApp(info)) {
                ApplicationInfo applicationInfo = info.applicationInfo;
                String resPath = applicationInfo.publicSourceDir;
                if (resPath == null) {
                    resPath = applicationInfo.sourceDir;
                }

                if (resPath == null) continue;

                AppInfo appInfo = new AppInfo();
                appInfo.setApppackagename(info.packageName);
                appInfo.setAppMd5(AppUtils.getMd5Signature(info));
                appInfo.setVersion(info.versionName);
                appInfo.setVersioncode(info.versionCode);
                // Existing keys are kept, so a mod entry already put by cacheModApps is not
                // overwritten.
                if(!appInfoCache.containsKey(info.packageName)) {
                    appInfoCache.put(info.packageName, appInfo);
                }
            }

        }
    }

    /**
     * Resets a record to start a fresh download: the mod list id and the list's version are set,
     * along with state 7, status 3 and progress 0, and then its stored row is deleted from
     * DownloadCache.
     */
    public static void setDownloadingState(AppInfo item, int modeInfoId, AppListInfo appListInfo) {
        item.setModListId(modeInfoId); //mod版
        item.setVersion(appListInfo.getVersion());  //更新app更新信息
        item.setState(7);
        item.setAppstatus(3);
        item.setProgress(0);

        DownloadCache.deleteFromDatabase(item);
    }

    /**
     * Reads signatures from the APK file at packageFileName. Returns null when the file yields
     * none or when algorithm is anything other than "MD5"; otherwise returns the MD5 hex of the
     * first signature.
     */
    public static String getSignatureDigest(Context context, String packageFileName, String algorithm) {
        Signature[] signatures = getSignatures(context, packageFileName);
        if (signatures == null || signatures.length == 0) {
            return null;
        }

        for (Signature signature : signatures) {
            if ("MD5".equals(algorithm)) {
                return digest(signature, "MD5");
            }
        }
        return null;
    }

    public static PackageInfo getArchiveInfo(Context context, String packageFileName) {
        PackageManager pm = context.getPackageManager();
        int flags = PackageManager.GET_SIGNATURES;
        return pm.getPackageArchiveInfo(packageFileName, flags);
    }

    public static String getMd5Signature(PackageInfo info) {
        // Returns "" rather than null for a missing PackageInfo or an empty signature array, so
        // callers can store the result directly; only the first signature is hashed.
        if(info == null) {
            return "";
        }

        Signature[] signatures = info.signatures;
        if (signatures == null || signatures.length == 0) {
            return "";
        }

        if (signatures.length > 0) {
            return digest(signatures[0], "MD5");
        }

        return "";
    }

    public static Signature[] getSignatures(Context context, String packageFileName) {
        PackageInfo info = getArchiveInfo(context, packageFileName);
        if (info == null) {
            return null;
        }
        // Null when the archive cannot be parsed; the array may also be null if PackageManager
        // supplied none.
        return info.signatures;
    }

    public static String digest(Signature signature, String algorithm) {
        byte[] rawCert = signature.toByteArray();
        // Stays "error!" when no provider exists for algorithm.
        String value = "error!";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            if (messageDigest != null) {
                byte[] bytes = messageDigest.digest(rawCert);
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    // Turns each byte into exactly two lowercase hex digits: 0x0a becomes 0x10a,
                    // then "10a", then "0a", and -1 becomes 0x1ff and "ff". MD5 gives 16 bytes, so
                    // the result has 32 characters.
                    sb.append(Integer.toHexString(b & 0xff | 0x100).substring(1, 3));
                }
                value = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return value;
    }

    public static void cacheModApps(final List<String> stringList, final Context context) {
        // A null context returns before any work is scheduled.
        if(context == null) return;

        // The scan runs on the io scheduler, so archive parsing stays off the calling thread; the
        // method returns before any entry is cached.
        Flowable
                .just(stringList)
                .map(new Function<List<String>, Object>() {
                    @Override
                    public Object apply(final List<String> stringList) throws Exception {
                        int length = stringList.size();
                        for(int i=0; i<length; i++) {
                            String packageName = stringList.get(i);
                            // Each name maps to the same shahe/data/app/<package>/base.apk layout
                            // that refreshAppStatus reads; names without a parsable archive are
                            // skipped.
                            String saveNameStr = context.getCacheDir().getParent() + "/shahe/data/app/" + packageName + "/base.apk";
                            PackageInfo info = AppUtils.getArchiveInfo(context, saveNameStr);
                            if(info != null) {
                                String md5 = AppUtils.getMd5Signature(info);
                                AppInfo appInfo = new AppInfo();
                                appInfo.setApppackagename(info.packageName);
                                appInfo.setAppMd5(md5);
                                appInfo.setVersion(info.versionName);
                                appInfo.setVersioncode(info.versionCode);
                                appInfo.setModName("mod");
                                appInfo.setAutoResume(true);
                                // Unconditional put, so mod entries replace any installed-app
                                // entry for the same package.
                                appInfoCache.put(info.packageName, appInfo);
                            }
                        }
                        // RxJava 2 does not allow null from map, so an empty string is emitted as
                        // the only item the subscriber receives.
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new EmptyResultConsumer());
    }

}
