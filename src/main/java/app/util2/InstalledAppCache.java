/*
 * Builds a static list of AppInfo records, one per installed package, holding its package name,
 * versionName and versionCode. Later calls get the same list back until clearInstalledApps drops
 * it, and the next load then queries the PackageManager again.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.torvenix.downframework.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppCache {

    // 已安装的应用列表
    public static List<AppInfo> installedApps;

    public static void clearInstalledApps() {
        installedApps = null;
    }

    public static List<AppInfo> loadInstalledApps(Context context) {

        if (installedApps == null) {
            // Flags 0 asks only for basic package data, which is all the three copied fields need.
            List<PackageInfo> appList = context.getPackageManager().getInstalledPackages(0);
            installedApps = new ArrayList<AppInfo>();
            for (int i = 0; i < appList.size(); i++) {
                PackageInfo pak = appList.get(i);

                String packageName = pak.packageName;
                String version = pak.versionName;
                int versionCode = pak.versionCode;

                AppInfo appInfo = new AppInfo();
                appInfo.setApppackagename(packageName);
                appInfo.setVersioncode(versionCode);
                appInfo.setVersion(version);

                installedApps.add(appInfo);
            }
        }

        return installedApps;
    }
}
