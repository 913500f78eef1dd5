/*
 * Static helpers around the Android PackageManager, ActivityManager and a shell. They open the
 * system installer or uninstaller, check whether a package is installed, find the foreground
 * process, read the name and version from an APK archive, install through a root shell and sort
 * packages into system and user lists. All callers share two pieces of static state:
 * lastInstallTime, which throttles installApkThrottled, and the two package lists with
 * cachedListSize, which categorizePackages rebuilds. Several helpers catch failures and return
 * false, null or an empty string instead of throwing.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.ShellUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.download.task.AppChecks;
import app.util.BmLog;

public class PackageUtils {

    /**
     * Time in milliseconds of the last installer launch through installApkThrottled; it changes
     * only when a launch goes ahead.
     */
    public static long lastInstallTime = 0;
    public static final int DEBOUNCE_MS = 200;

    /**
     * Only categorizePackages fills these, and it clears and refills both together.
     */
    public static List<PackageInfo> systemPackages = new ArrayList<PackageInfo>();
    public static List<PackageInfo> userPackages = new ArrayList<PackageInfo>();
    /**
     * Size of the list last passed to categorizePackages; it starts at 0, so an empty first list
     * is skipped and the lists stay untouched.
     */
    public static int cachedListSize;

    /**
     * 跳转到系统默认package安装程序 用以安装下载的apk文件
     */
    public static void startApkInstaller(Context context, File file) {
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".FileProvider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed when context is not an Activity, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


    /**
     * 获取前台运行的packageName
     */
    public static String getForegroundPackage(Context context) {

        String packageName = "";

        try {
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT > 20) {
                List<ActivityManager.RunningAppProcessInfo> processInfos = mActivityManager.getRunningAppProcesses();

                if (processInfos != null) {
                    for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processInfos) {
                        if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            // Returns the first package of the first process with foreground
                            // importance; an empty string means that none was found or that a call
                            // threw.
                            return runningAppProcessInfo.pkgList[0];
                        }
                    }
                }

                return packageName;
            } else {
                // Before SDK 21 the top activity of the most recent task names the foreground
                // package.
                return mActivityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
            }
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 获取前台包名
     */
    public static String getForegroundProcessName(Context context) {
        String packageName = null;

        if (context == null) {
            return packageName;
        }

        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager == null) {
            return packageName;
        }
        if (Build.VERSION.SDK_INT <= 20) {
            List<ActivityManager.RunningTaskInfo> processInfos =
                    activityManager.getRunningTasks(1);

            if (processInfos != null && !processInfos.isEmpty()) {
                ComponentName component = processInfos.get(0).topActivity;
                if (component != null) {
                    // On old SDKs this yields the top activity's package name.
                    packageName = component.getPackageName();
                }
            }
        }

        else {
            java.lang.reflect.Field field = null;
            try {
                // processState is read by reflection; if the field is missing, the method returns
                // null.
                field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            } catch (Exception ignored) {
                return packageName;
            }

            List<ActivityManager.RunningAppProcessInfo> processInfoList =
                    activityManager.getRunningAppProcesses();
            if (processInfoList != null && !processInfoList.isEmpty()) {
                ActivityManager.RunningAppProcessInfo foregroundProcess = null;
                for (ActivityManager.RunningAppProcessInfo process : processInfoList) {
                    if (process == null) { continue; }
                    if (process.importance != ActivityManager.RunningAppProcessInfo
                            .IMPORTANCE_FOREGROUND) { continue; }
                    int state;
                    try {
                        state = field.getInt(process);
                    } catch (Exception e) {
                        return null;
                    }
                    // The first foreground-importance process whose processState equals 2 is
                    // chosen, and its process name is returned, which can differ from the package
                    // name for apps with extra processes.
                    if (state == 2) {
                        foregroundProcess = process;
                        break;
                    }
                }

                if (foregroundProcess != null) {
                    packageName = foregroundProcess.processName;
                }
            }
        }

        return packageName;
    }


    /**
     * @return 判断应用是否已经安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            if (context != null) {
                // Returns false for a null context, an unknown package or any runtime exception
                // from the lookup.
                return context.getPackageManager().getPackageInfo(packageName, 0) != null;
            }
        }
        catch (PackageManager.NameNotFoundException | RuntimeException ignore) {
        }

        return false;
    }

    /**
     * 判断应用是否启动, SDK 20 以上只判断是否已安装
     */
    public static boolean isAppRunning(Context context, String packageName) {
        boolean isAppRunning = false;
        if (Build.VERSION.SDK_INT > 20) {
            if (isPackageInstalled(context, packageName)) {
                isAppRunning = true;
            }
        }
        else {
            // Before SDK 21 the app counts as running when the base activity of one of up to 10
            // recent tasks belongs to the package.
            List<ActivityManager.RunningTaskInfo> info = getRunningTaskList(context);

            for (ActivityManager.RunningTaskInfo r : info) {
                if (packageName.equals((r.baseActivity.getPackageName()))) {
                    isAppRunning = true;
                    break;
                }
            }
        }


        return isAppRunning;
    }


    public static void uninstallApp(Context context, String packageName) {
        // Does nothing when the package is missing; otherwise it opens the system uninstall screen
        // for a package: URI.
        if (!PackageUtils.isPackageInstalled(context, packageName))
            return;
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(packageUri);
        context.startActivity(intent);
    }

    public static List<ActivityManager.RunningTaskInfo> getRunningTaskList(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(10);
        activityManager.getRunningAppProcesses();
        return rti;
    }

    /**
     * 开启应用
     */
    public static void launchApp(Context context, String packageName) {
        try {
            // getLaunchIntentForPackage returns null for a package without a launcher entry; the
            // failure that follows is printed instead of thrown.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 距上一次安装 apk 超过 200 毫秒才进行安装
     */
    public static void installApkThrottled(Context context, String path) {
        long now = System.currentTimeMillis();
        // Example: a launch at 1000 ms sets the stamp, a call at 1150 ms is dropped because 150 is
        // not above 200, and one at 1250 ms launches again; dropped calls leave the stamp
        // unchanged.
        if (now - lastInstallTime > DEBOUNCE_MS) {
            lastInstallTime = now;
            installApk(context, path);
        }
    }

    /**
     * 通过文件路径安装 apk，不管此操作是否成功。
     *
     * @param filePath 需要安装的文件路径
     */
    public static void installApk(Context context, String filePath) {
        File file = new File(filePath);
        // A missing file is only logged.
        if (!file.exists()) {
            BmLog.logVerbose("文件不存在 " + filePath);
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= 24) {

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".FileProvider", file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }
            else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // Starting only when some activity resolves the intent avoids an
            // ActivityNotFoundException on devices without an installer.
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
            if (resInfoList.size() > 0) {
                context.startActivity(intent);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openApp(Context context, String packageName) {
        // Works like launchApp, but any exception, including one for a package without a launch
        // intent, reaches the caller.
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
    }

    /**
     * Returns null for an unknown package; a null context throws from getPackageManager.
     */
    public static  PackageInfo getPackageInfo2(Context context,String packageName){
        PackageInfo packageInfo =
                null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName,0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return packageInfo;
    }

    /**
     * Always false, so InstallTask never attempts a silent install.
     */
    public static boolean isEnabled() {
        return false;
    }

    public static AppInfo parseApkInfo(Context context, String apkPath) {
        AppInfo apkInfo = null;

        if (context == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();

        // getPackageArchiveInfo reads the APK file itself, and setting sourceDir and
        // publicSourceDir to that path lets loadLabel take the label from the archive's resources.
        // The method returns null for a null context or an archive that cannot be parsed.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;

            String appName = appInfo.loadLabel(pm).toString();// 应用名
            String packageName = info.packageName;  // 应用包名
            String appVersion = info.versionName;   // 版本
            int versionCode = info.versionCode;         // 版本
            apkInfo = new AppInfo();
            apkInfo.setAppname(appName);
            apkInfo.setApppackagename(packageName);
            apkInfo.setVersion(appVersion);
            apkInfo.setVersioncode(versionCode);
        }
        return apkInfo;
    }

    /**
     * @return 提取安装包的 packageName
     */
    public static String getApkPackageName(Context context, String filePath) {
        // Empty string when context is null or the archive cannot be parsed.
        String packageName = "";
        if (context == null) {
            return packageName;
        }

        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(filePath, 0);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = filePath;
            appInfo.publicSourceDir = filePath;
            packageName = info.packageName;  // 应用包名
        }
        return packageName;
    }

    public static String findForegroundProcessName(Context context) {
        String packageName = null;

        // Same search as getForegroundProcessName but with no SDK split; if the field lookup
        // fails, getInt on the null field throws inside the loop, state stays 0, no process
        // matches and null is returned.
        java.lang.reflect.Field field = null;
        try {
            field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        if (AppChecks.EntityChecker.isEmpty(processInfoList)) return packageName;
        ActivityManager.RunningAppProcessInfo foregroundProcess = null;
        for (ActivityManager.RunningAppProcessInfo process : processInfoList) {
            if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                continue;
            }
            int state = 0;
            try {
                state = field.getInt(process);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (state == 2) {
                foregroundProcess = process;
                break;
            }
        }
        if (foregroundProcess != null) {
            packageName = foregroundProcess.processName;
        }

        return packageName;
    }

    public static void logFocusedActivity(Context context) {
        // Runs dumpsys activity filtered on CMD_KEYS through ShellUtil; the output is not returned
        // and the context is not used.
        ShellUtil.execCommand(new String[]{
                String.format("\n dumpsys activity | grep %s", CMD_KEYS)
        }, false, true);
    }

    /**
     * 该信息是前台运行的 activity 的相关信息
     */
    private static final String CMD_KEYS = "'mFocusedActivity'";

    /**
     * 用以静默安装
     */
    public static boolean silentInstall(String apkPath) {
        // pm install -r replaces an existing install; the result is true only when the shell's
        // success message starts with "Success".
        if (ShellUtil.execCommand(
                new String[]{
                        String.format("pm install -r '%s'", apkPath)
                }, true, true).successMsg.startsWith("Success")) {
            return true;
        }
        return false;
    }

    /**
     * 记录安装的应用信息
     */
    public static void categorizePackages(List<PackageInfo> pkgList) {
        // Both lists are rebuilt from scratch whenever the list size changes.
        if (pkgList.size() == cachedListSize) {
            return;
        }

        // Only the size is compared, so a list of 150 packages after an earlier list of 150 is
        // skipped even if the packages differ.
        cachedListSize = pkgList.size();
        userPackages.clear();
        systemPackages.clear();

        for (PackageInfo pi : pkgList) {
            // FLAG_SYSTEM marks packages on the system image, updated system apps included, and
            // every other package goes to userPackages.
            boolean isSystemPkg = ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            if (!isSystemPkg) {
                userPackages.add(pi);
            }
            else {
                systemPackages.add(pi);
            }
        }
    }
}
