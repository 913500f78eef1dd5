/*
 * Static helpers around PackageManager, ActivityManager and the shell. They build install,
 * uninstall and launch intents, check whether a package is installed or in the foreground, read
 * the name and version stored in an APK file, and run pm install through ShellUtil. Install
 * intents use a FileProvider content URI from API 24 (N) up and a plain file URI below.
 * ALL_APP_NUM and the two package lists are shared static state that parserAppsList rebuilds; the
 * other methods keep no state.
 */
package com.torvenix.downframework.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.downframework.data.entity.AppInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description: 常用工具类
 */

public class AppUtil {

    /**
     * Size of the list last sorted by parserAppsList, used to decide whether the two lists need
     * rebuilding.
     */
    private static int ALL_APP_NUM = 0;
    private static List<PackageInfo> systemPackages = new ArrayList();
    private static List<PackageInfo> noSystemPackages = new ArrayList();

    public static void installApk(Context context, File in) {
        // The authority is the host package name plus ".FileProvider"; FileProvider.getUriForFile
        // throws IllegalArgumentException unless a provider with that authority is declared.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", in)
                : Uri.fromFile(in);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer read the content URI, which it cannot open without this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 打开软件
     *
     * @param context
     * @param packageName
     */
    public static void startApp(Context context, String packageName) {
        Intent newIntent = context.getPackageManager().getLaunchIntentForPackage(
                packageName);
        // A package with no launcher activity gives a null intent and is ignored.
        if (newIntent == null) {
            return;
        }
        context.startActivity(newIntent);
    }

    /**
     * 删除软件
     *
     * @param context
     * @param packageName
     */
    public static void uninstallApp(Context context, String packageName) {
        // Returns quietly for a package that is not installed, so no uninstall dialog opens.
        if (!isInstalled(context, packageName)) {
            return;
        }
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent();
        uninstallIntent.setAction(Intent.ACTION_DELETE);
        uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        uninstallIntent.setData(packageUri);
        context.startActivity(uninstallIntent);
    }

    /**
     * 判断软件是否已安装
     *
     * @param context
     * @param packageName
     */
    public static boolean isInstalled(Context context, String packageName) {
        PackageInfo pi = null;
        // A null context, or any lookup exception, leads to false.
        if (context != null) {
            try {
                pi = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            }
        }
        if (pi == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     *返回当前是否有安装包体
     * @param context
     * @param packageName
     */
   public static PackageInfo queryAppInfoByName(Context context,String packageName) {
       PackageInfo pi = null;
       try {
           // Returns null when the package is not found; unlike isInstalled, a null context or a
           // runtime exception is not caught here.
           pi = context.getPackageManager().getPackageInfo(packageName, 0);
       } catch (PackageManager.NameNotFoundException e) {
       }
       return pi;
   }

    /**
     * 根据包名启动App Do not need permission
     */
    public static void launchApp(Context context, String packageName) {
        try {
            BmLogUtils.i(AppUtil.class, "packageName = " + packageName);
            Intent newIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            // Any exception thrown here, including by getLaunchIntentForPackage or startActivity,
            // is printed and swallowed.
            context.startActivity(newIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 指定应用程序是否运行 API 大于20 会失效
     */
    public static boolean isRunningApp(Context context, String pkgName) {
        // Above API 20 this reports whether the package is installed, not whether it is running;
        // only older versions scan the task list.
        if (Build.VERSION.SDK_INT > 20) {
            return isInstalled(context, pkgName);
        } else {
            List<ActivityManager.RunningTaskInfo> list = listRunningTask(context);
            for (ActivityManager.RunningTaskInfo info : list) {
                // Matches the package of each task's base activity.
                if (pkgName.equals(info.baseActivity.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 系统中正在运行的任务列表，无论是带界面的前台还是不带界面的后台任务，都可以列出来
     *
     * @param activity
     * @return
     */
    public static List<ActivityManager.RunningTaskInfo> listRunningTask(Context activity) {
        ActivityManager activityManager = (ActivityManager) activity
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 10 tasks.
        List list = activityManager.getRunningTasks(10);
        activityManager.getRunningAppProcesses();
        return list;
    }

    /**
     * 显示栈顶信息
     */
    public static void showTopInfo(Context context) {
        String activityGrep = "'mFocusedActivity'";
        // Runs dumpsys through ShellUtil and writes only the command and its result to the log.
        String[] commands = new String[]{String.format("\n dumpsys activity | grep %s", activityGrep)};
        BmLogUtils.d("yyb", commands[0]);
        ShellUtil.CommandResult result = ShellUtil.execCommand(commands, false, true);
        BmLogUtils.d("yyb",""+result);
    }

    /**
     * 获取当前在前台运行的应用包名,兼容5.0
     *
     * @param context context
     * @return pkgName
     */
    public static String getTopActivity(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context
                .ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        String topActivity = null;
        // Up to API 20 this returns the class name of the top activity; above it returns a process
        // name, so the two kinds of result differ.
        if (Build.VERSION.SDK_INT <= 20) {
            List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
            if (tasksInfo != null && !tasksInfo.isEmpty()) {
                ComponentName componentName = tasksInfo.get(0).topActivity;
                if (null != componentName) {
                    topActivity = componentName.getClassName();
                }
            }
        } else {
            Field processStateField;
            try {
                // processState is read by reflection; if the field cannot be found, the method
                // returns null.
                processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField(
                        "processState");
            } catch (Exception e) {
                return null;
            }
            List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager
                    .getRunningAppProcesses();
            if (procInfos != null && !procInfos.isEmpty()) {
                ActivityManager.RunningAppProcessInfo currentProc = null;
                for (ActivityManager.RunningAppProcessInfo proc : procInfos) {
                    if (proc != null && proc.importance == ActivityManager.RunningAppProcessInfo
                            .IMPORTANCE_FOREGROUND) {
                        Integer procState;
                        try {
                            // return the actual process state when the process is active, otherwise -1
                            procState = processStateField.getInt(proc);
                        } catch (Exception e) {
                            // Any reflective read failure ends the whole search with null rather
                            // than skipping that process.
                            return null;
                        }
                        if (procState == null) {
                            continue;
                        }
                        // 进程状态为2时视为栈顶进程
                        if (procState == 2) {
                            currentProc = proc;
                            break;
                        }
                    }
                }
                if (currentProc != null) {
                    // The process name, not a package name, is returned for the foreground
                    // process.
                    topActivity = currentProc.processName;
                }
            }
        }

        return topActivity;
    }

    /**
     * 当前包名判定
     * @param context
     * @return
     */
    public static String getTopActivity2(Context context) {
        // Empty string, not null, is returned when nothing is found or an exception occurs.
        String packageName = "";
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context
                    .ACTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT > 20) {
                List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
                if (appProcessInfos != null) {
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcessInfos.iterator();
                    while (iterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
                        BmLogUtils.d("yyb", "processInfo "+processInfo.importance);
                        BmLogUtils.d("yyb", "processInfo "+processInfo.pkgList[0]);
                        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            // Returns the first package of the first process marked
                            // IMPORTANCE_FOREGROUND, in list order.
                            return processInfo.pkgList[0];
                        } else {
                            continue;
                        }
                    }

                }
            } else {
                // Only the single top task is asked for; an empty list throws and ends in the
                // catch below.
                ActivityManager.RunningTaskInfo info = activityManager.getRunningTasks(1).get(0);
                ComponentName topActivity = info.topActivity;
                packageName = topActivity.getPackageName();
            }
        } catch (Exception e) {
            BmLogUtils.e("yyb", "Exception "+e);
        }

        return packageName;
    }


    /**
     * 当前顶部包名
     * @param context 上下文
     * @return pkgName
     */
    public static String getCurrentPkgName(Context context) {

        Field processStateField;
        try {
            processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField(

                    "processState");
        } catch (Exception e) {
            e.printStackTrace();
            // With no field, every read in the loop below fails and is printed, and the method can
            // only return null.
            processStateField = null;
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();

        if (!ObjectUtils.isEmpty(procInfos)) {

            ActivityManager.RunningAppProcessInfo currentProc = null;
            // Declared outside the loop, so a value read for one process is still present when a
            // later read fails.
            Integer procState = null;
            for (ActivityManager.RunningAppProcessInfo proc : procInfos) {

                if (proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                    try {
                        // return the actual process state when the process is active, otherwise -1
                        procState = processStateField.getInt(proc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 进程状态为2时视为栈顶进程
                    if (procState != null && procState == 2) {
                        currentProc = proc;
                        break;
                    }
                }
            }
            if (currentProc != null) {

                return currentProc.processName;
            }
        }
        return null;
    }

    /**
     * 实现静默安装
     *
     * @param filePath
     * @return true or false
     */
    public static boolean installAppSilence(String filePath) {
        // The path is single-quoted in the shell command, so a path with spaces stays one
        // argument; -r reinstalls over an existing app.
        String[] commands = new String[]{String.format("pm install -r '%s'", filePath)};

        BmLogUtils.d("yyb", "commands = " + commands[0]);
        // The command's success text must begin with "Success" for the install to count; any other
        // output gives false.
        ShellUtil.CommandResult result = ShellUtil.execCommand(commands, true, true);
        return result.successMsg.startsWith("Success");
    }

    public static void install(Context context, String filePath) {
        File file = null;
        // The file is not checked for existence; the intent is built either way.
        file = new File(filePath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Same FileProvider authority rule as installApk.
            Uri contentUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".FileProvider", file);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static AppInfo parserAppByApkPath(Context mContext, String path) {
        AppInfo info = null;
        // A null context gives null, as does an archive that PackageManager cannot parse.
        if (mContext == null) {
            return null;
        }
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, 0);
        if (packageInfo != null) {
            // Pointing both source paths at the APK lets loadLabel read the app name from the
            // archive's own resources.
            packageInfo.applicationInfo.sourceDir = path;
            packageInfo.applicationInfo.publicSourceDir = path;
            String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            String pkgName = packageInfo.packageName;
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            info = new AppInfo();
            info.setAppname(appName);
            info.setApppackagename(pkgName);
            info.setVersion(versionName);
            info.setVersioncode(versionCode);
        }
        return info;
    }



    private static void parserAppsList(List<PackageInfo> appPacks) {
        // Re-sorts only when the count changes, rebuilding both lists from scratch.
        if (appPacks.size() != ALL_APP_NUM) {
            ALL_APP_NUM = appPacks.size();
            systemPackages.clear();
            noSystemPackages.clear();
            Iterator iterator = appPacks.iterator();

            while (iterator.hasNext()) {
                PackageInfo packageInfo = (PackageInfo) iterator.next();
                // Packages with bit 1 of applicationInfo.flags clear go to noSystemPackages; those
                // with it set go to systemPackages.
                boolean sys = (packageInfo.applicationInfo.flags & 1) == 0;
                if (sys) {
                    noSystemPackages.add(packageInfo);
                } else {
                    systemPackages.add(packageInfo);
                }
            }

        }
    }

    /**
     * 根据APP文件 返回 软件包名
     *
     * @param mContext
     * @param path
     * @return
     */
    public static String getApkPackageName(Context mContext, String path) {
        // Empty string for a null context or an archive that cannot be parsed.
        String packageName = "";
        if (mContext == null) {
            return "";
        }
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, 0);
        if (packageInfo != null) {
            packageInfo.applicationInfo.sourceDir = path;
            packageInfo.applicationInfo.publicSourceDir = path;
            packageName = packageInfo.packageName;
        }
        return packageName;
    }

    /**
     * 静默安装未启用，始终返回假
     *
     * @return
     */
    public static boolean isRoot() {
        return false;
    }
}
