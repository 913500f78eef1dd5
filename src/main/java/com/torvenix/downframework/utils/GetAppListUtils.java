/*
 * Scans installed packages and APK archives through PackageManager to list app labels, compute
 * signing-certificate digests and keep per-package digest and version records in the shared
 * packageMd5 map. convertPackageInfoToAppData and convertPackageInfoToAppDataDown use the same
 * filter: they skip this app and system apps, but still include the two packages named in
 * isGmsFamilyPackage. convertPackageInfoToAppDataDown fills packageMd5 on the caller's thread with
 * putIfAbsent. modGetMD5 fills it on an RxJava io thread with put from base.apk files under this
 * app's data directory, so for the same package its record wins whichever runs first. The
 * installUpdate overloads and setNewUpdateStatus adjust status fields on AppInfo records and push
 * some of those changes into AppCache.
 */
package com.torvenix.downframework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.torvenix.pellanix.download.bean.AppListInfo;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GetAppListUtils {
    /**
     * Algorithm name that every digest call in this class passes to MessageDigest.getInstance; its
     * value is "MD5", so each digest is 16 bytes, or 32 lowercase hex characters.
     */
    public static final String SHA1 = "MD5";
    /**
     * Maps package name to an AppInfo holding digest, version name and version code. It is written
     * from the caller's thread and from an RxJava io thread, and ConcurrentHashMap keeps those
     * concurrent writes consistent.
     */
    public static ConcurrentHashMap<String, AppInfo> packageMd5 = new ConcurrentHashMap<>();

    /**
     * Returns the visible labels of qualifying installed apps joined by commas, or an empty string
     * when none qualify.
     */
    public static String convertPackageInfoToAppData(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        String packagename = "";
        PackageManager pm = context.getPackageManager();
        for (PackageInfo packageInfo : pinfo) {
            // Skips this app itself and system apps; isSystemApplication still lets the two
            // packages from isGmsFamilyPackage through.
            if (context.getApplicationInfo().packageName.equals(packageInfo.packageName)
                    || GetAppListUtils.isSystemApplication(packageInfo))
                continue;
            String location = packageInfo.applicationInfo.publicSourceDir != null ? packageInfo.applicationInfo.publicSourceDir
                    : packageInfo.applicationInfo.sourceDir;
            // Packages with neither a public nor a private source APK path are left out.
            if (location == null)
                continue;
            packagename += (packageInfo.applicationInfo.loadLabel(pm).toString() + ",");
        }
        // Drops the single trailing comma left by the loop, e.g. "A,B," becomes "A,B"; the length
        // check keeps substring from running on an empty result.
        if (packagename.length() > 0) {
            packagename = packagename.substring(0, packagename.length() - 1);
        }
        return packagename;

    }

    private static boolean isSystemApplication(PackageInfo packageInfo) {
        // True only when FLAG_SYSTEM is set and the package is not one of the two named by
        // isGmsFamilyPackage, so those two are treated like user-installed apps.
        return ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) && !isGmsFamilyPackage(packageInfo.packageName);
    }

    public static boolean isGmsFamilyPackage(String packageName) {
        // Exact, case-sensitive comparison against two fixed package names.
        return packageName.equals("com.android.vending") || packageName.equals("com.google.android.gms");
    }

    //是否可已自启动
    public static void installUpdate(final Context mcontext, AppInfo appInfo, AppListInfo appListInfo, boolean autoResume) {
        // The installed check uses the package name from appListInfo, and autoResume alone also
        // takes this branch. Here appstatus becomes 2 only when modListId is 0, and nothing is
        // written to AppCache, so the caller has to persist appInfo.
        if(AppUtil.isInstalled(mcontext,appListInfo.getPackageName())||autoResume){
            //是否自启动true
            if(autoResume){
                appInfo.setAutoResume(true);
            }
            if(appInfo.getModListId()==0){
                appInfo.setAppstatus(2);
            }
        }else {
            //未安装
            if(appInfo.getAppstatus()==2){
                // The reset happens before isDownloaded, so that check always sees appstatus 0
                // together with the current state.
                appInfo.setAppstatus(0);
                if (DownUtil.isDownloaded(appInfo.getState(), appInfo.getAppstatus())) {
                    // When the saved APK file is gone, state becomes 8, and AppCache is updated
                    // only if it already holds this appid; this is the one path in the method that
                    // writes to AppCache.
                    if (!FileUtil.exists(appInfo.getApksavedpath())) {
                        //安装包文件已不存在
                        appInfo.setAppstatus(0);
                        appInfo.setState(8);
                        if (AppCache.isContainId(appInfo.getAppid())) {
                            AppCache.updateAppStatus(appInfo);
                        }
                    }
                }
            }
        }
    }




    //是否可已自启动
    public static void installUpdate(final Context mcontext, AppInfo appInfo, boolean autoResume) {
        // Same steps as the AppListInfo overload, except that the installed check uses appInfo's
        // own package name.
        if(AppUtil.isInstalled(mcontext,appInfo.getApppackagename())||autoResume){
            //是否自启动true
            if(autoResume){
                appInfo.setAutoResume(true);
            }
            if(appInfo.getModListId()==0){
                appInfo.setAppstatus(2);
            }
        }else {
            //未安装
            if(appInfo.getAppstatus()==2){
                appInfo.setAppstatus(0);
                if (DownUtil.isDownloaded(appInfo.getState(), appInfo.getAppstatus())) {
                    if (!FileUtil.exists(appInfo.getApksavedpath())) {
                        //安装包文件已不存在
                        appInfo.setAppstatus(0);
                        appInfo.setState(8);
                        if (AppCache.isContainId(appInfo.getAppid())) {
                            AppCache.updateAppStatus(appInfo);
                        }
                    }
                }
            }
        }
    }

    public static void convertPackageInfoToAppDataDown(Context context) {
        // GET_SIGNATURES is requested so getSingInfo can read the signatures array of each
        // PackageInfo.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo packageInfo : pinfo) {
            if (context.getApplicationInfo().packageName.equals(packageInfo.packageName)
                    || GetAppListUtils.isSystemApplication(packageInfo))
                continue;
            String location = packageInfo.applicationInfo.publicSourceDir != null ? packageInfo.applicationInfo.publicSourceDir
                    : packageInfo.applicationInfo.sourceDir;
            if (location == null)
                continue;
            AppInfo info = new AppInfo();
            info.setApppackagename(packageInfo.packageName);
            info.setAppMd5(getSingInfo(packageInfo));
            info.setVersion(packageInfo.versionName);
            info.setVersioncode(packageInfo.versionCode);
            // putIfAbsent keeps any record already stored for the package, such as a "mod" entry
            // from modGetMD5, instead of replacing it.
            packageMd5.putIfAbsent(packageInfo.packageName, info);
        }
    }

    //读取APK文件的包信息(含签名)
    public static PackageInfo queryAppInfoByName(Context context, String pathName) {
        // Parses the APK file at pathName rather than looking up an installed package;
        // PackageManager returns null when the file cannot be parsed.
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(pathName,
                PackageManager.GET_SIGNATURES);
        return info;
    }

    /**
     * Unlike installUpdate, this writes the record to AppCache unconditionally, without an
     * isContainId check.
     */
    public static void  setNewUpdateStatus(AppInfo appInfo, int modListId, AppListInfo listInfo){
        appInfo.setModListId(modListId);
        appInfo.setVersion(listInfo.getVersion());
        appInfo.setState(7);
        appInfo.setAppstatus(3);
        appInfo.setProgress(0);
        AppCache.updateAppStatus(appInfo);
    }

    /**
     * packageName goes to getSignatures, which hands it to getPackageArchiveInfo as a file path.
     * The method returns null when no signatures come back or when sign differs from SHA1;
     * otherwise the loop stops at the first signature, so only signs[0] is digested.
     */
    public static String getSingInfo(Context context, String packageName, String sign) {
        String tmp = null;
        Signature[] signs = getSignatures(context, packageName);
        if (signs == null || signs.length == 0) {
            return null;
        }
        for (Signature sig : signs) {
            if (SHA1.equals(sign)) {
                tmp = getSignatureString(sig, SHA1);
                break;
            }
        }
        return tmp;
    }

    /**
     * ************************* 签名信息工具类 *********************************
     */

    public static String getSingInfo(PackageInfo archiveInfo) {
        // Returns an empty string rather than null for a missing PackageInfo or an empty signature
        // list; only the first signature is digested, so further signers do not change the result.
        if (archiveInfo == null) {
            return "";
        }
        Signature[] signs = archiveInfo.signatures;
        if (signs == null || signs.length == 0) {
            return "";
        }
        if (signs.length > 0) {
            return getSignatureString(signs[0], SHA1);
        } else {
            return "";
        }
    }

    public static Signature[] getSignatures(Context context, String packageName) {
        // Returns null when the archive cannot be parsed; otherwise returns the signatures array
        // of the parsed package.
        PackageInfo packageInfo = queryAppInfoByName(context, packageName);
        if (packageInfo == null) {
            return null;
        }
        return packageInfo.signatures;
    }

    /**
     * Hex-encodes the digest of the certificate bytes in lowercase, two characters per byte;
     * returns "error!" when the algorithm is unavailable.
     */
    public static String getSignatureString(Signature sig, String type) {
        byte[] hexBytes = sig.toByteArray();
        String fingerPrint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestBytes = digest.digest(hexBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // OR-ing with 0x100 always yields a three-digit hex string, so substring(1, 3)
                    // keeps leading zeros: byte 0x0A gives 0x10A, then "10a", then "0a"; byte -1
                    // masks to 0xFF, gives "1ff", then "ff".
                    sb.append((Integer.toHexString((digestByte & 0xFF) | 0x100)).substring(1, 3));
                }
                fingerPrint = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerPrint;
    }

    /**
     * 获取修改的app
     */
    public static void modGetMD5(final List<String> packages, final Context context) {
        if (context == null) {
            return;
        }
        // The scan runs on an io thread after this method has returned, so callers cannot rely on
        // packageMd5 being updated right away.
        Flowable.just(packages)
                .map(new Function<List<String>, Object>() {
                    @Override
                    public Object apply(List<String> strings) throws Exception {
                        int size = strings.size();
                        for (int i = 0; i < size; i++) {
                            String name = strings.get(i);
                            // Builds <parent of cacheDir>/shahe/data/app/<name>/base.apk; e.g.
                            // cacheDir /x/cache and name p give /x/shahe/data/app/p/base.apk.
                            // Names whose file is missing or unparsable are skipped.
                            String path = context.getCacheDir().getParent() + "/shahe/data/app/" + name + "/base.apk";
                            PackageInfo info = queryAppInfoByName(context, path);
                            if (info != null) {
                                String apkMd5 = getSingInfo(info);
                                AppInfo appInfo = new AppInfo();
                                appInfo.setApppackagename(info.packageName);
                                appInfo.setAppMd5(apkMd5);
                                appInfo.setVersion(info.versionName);
                                appInfo.setVersioncode(info.versionCode);
                                appInfo.setModName("mod");
                                appInfo.setAutoResume(true);
                                // Keyed by the package name parsed from the APK rather than the
                                // list entry; put replaces any earlier record, including one from
                                // convertPackageInfoToAppDataDown.
                                GetAppListUtils.packageMd5.put(info.packageName, appInfo);
                            }
                        }
                        // RxJava 2 map must return a non-null value; the empty string carries no
                        // data, and the useful effect is the packageMd5 writes.
                        return "";
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new MySubscriber());
    }
}
