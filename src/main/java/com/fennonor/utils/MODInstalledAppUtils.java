/*
 * Keeps a static record of the apps installed in the sandbox, plus a map from package name to app
 * id backed by a preferences file. getModApps loads the app list asynchronously and replaces
 * mLists and AppCache.modInstall with it. It then asks the remote service for its list, fills the
 * id map through listsToMap and passes the package names to GetAppListUtils.modGetMD5.
 * isAppInstalled reads mLists, so it answers false until a load has finished. The value "-1000"
 * marks a package whose id has not been found yet.
 */
package com.fennonor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import com.syvimex.bean.AppData;
import com.syvimex.bean.MultiplePackageAppData;
import com.syvimex.bean.PackageAppData;
import com.pellanix.basecommonlib.utils.ModSaveUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.fennonor.interfaces.AppRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdeferred.f;

public class MODInstalledAppUtils {
    /**
     * Replaced in full on each load and shared by all static callers.
     */
    public static List<AppData> mLists = new ArrayList<>();
    /**
     * Lazily created; it may hold "-1000" for packages with no id found.
     */
    private static Map<String, String> pakgNameAndAppid;
    private static String SHAHE_PKG_APPID = "shahe_pkg_appid";
    public static Map<String, String> MOD_ALL = new HashMap<>();
    /**
     * Cached handle to the preferences file named by SHAHE_PKG_APPID, opened on first need.
     */
    private static SharedPreferences virtualSharedPreferences;

    /**
     * Does nothing for a null context; all list handling happens in the onDone callback below.
     */
    public static void getModApps(final Context context) {
        if (context == null) {
            return;
        }
        final AppRepository appRepo = new AppRepository(context.getApplicationContext());
        appRepo.getShaheApps().b(new f<List<AppData>>() {
            @Override
            public void onDone(List<AppData> shaHeApps) {
                // Both caches are cleared before they are refilled, so packages gone from the
                // sandbox drop out.
                AppCache.modInstall.clear();
                mLists.clear();
                mLists.addAll(shaHeApps);
                try {
                    // A failing remote call is only printed and does not stop the local update.
                    if (Mod64Utils.getRemoteService() != null) {
                        Mod64Utils.getRemoteService().getAppList();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                // An empty list leaves both caches empty and skips the id map and modGetMD5.
                if (mLists == null || mLists.size() == 0) {
                    return;
                }

                listsToMap();
                List<String> list = new ArrayList<>();
                for (int i = 0; i < shaHeApps.size(); i++) {
                    AppData appData = shaHeApps.get(i);
                    String pkg = null;
                    // Only the two known AppData kinds carry a package name; entries of any other
                    // kind are skipped.
                    if (appData instanceof PackageAppData) {
                        pkg = ((PackageAppData) appData).packageName;
                    } else if (appData instanceof MultiplePackageAppData) {
                        pkg = ((MultiplePackageAppData) appData).appInfo.packageName;
                    }
                    if (pkg == null) {
                        continue;
                    }
                    list.add(pkg);
                    AppCache.modInstall.put(pkg,true);

                }
                GetAppListUtils.modGetMD5(list, context);
            }
        });

    }

    /**
     * 将个获取的所有可以下载的应用放进map中，并判断是否安装到本地
     */
    private static void listsToMap() {
        // Only single-package entries get ids here, and each is also marked installed through
        // ModSaveUtils. Existing map entries are kept, and a package with no stored id gets
        // "-1000".
        int size = mLists.size();
        if (pakgNameAndAppid == null)
            pakgNameAndAppid = new HashMap<>();
        for (int i = 0; i < size; i++) {
            AppData appData = mLists.get(i);
            if (appData instanceof PackageAppData) {
                String packageName = ((PackageAppData) appData).packageName;
                ModSaveUtils.setAppInstalled(packageName);
                if (!pakgNameAndAppid.containsKey(packageName)) {
                    String appId = getAppId(packageName);
                    if (appId == null) {
                        pakgNameAndAppid.put(packageName, "-1000");
                    } else {
                        pakgNameAndAppid.put(packageName, appId);
                    }

                }

            }
        }

    }


    /**
     * 判断应用有没有安装
     *
     * @param packageName 对应应用的包名
     */
    public static boolean isAppInstalled(String packageName) {
        // A linear scan over both package kinds; a null packageName always gives false.
        if (mLists == null || mLists.size() == 0) {
            return false;
        }
        int size = mLists.size();
        for (int i = 0; i < size; i++) {
            AppData appData = mLists.get(i);
            if (appData instanceof PackageAppData) {
                String pakg = ((PackageAppData) appData).packageName;
                if (packageName != null) {
                    if (packageName.equals(pakg)) {
                        return true;
                    }
                }
            } else if (appData instanceof MultiplePackageAppData) {
                String pakg = ((MultiplePackageAppData) appData).appInfo.packageName;
                if (packageName != null) {
                    if (packageName.equals(pakg)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Replaces an id only when the package is absent or holds "-1000", so a real id is never
     * overwritten. Each write also goes to the preferences file.
     */
    public static void putAppId(Context context, String packageName, String appId) {
        if (context == null)
            return;
        if (pakgNameAndAppid != null) {
            if (!pakgNameAndAppid.containsKey(packageName) || "-1000".equals(pakgNameAndAppid.get(packageName))) {
                pakgNameAndAppid.put(packageName, appId);
                PreferencesUtil.setStringSharePreference(context.getApplicationContext(), SHAHE_PKG_APPID, packageName, appId);
            }

        } else {
            pakgNameAndAppid = new HashMap<>();
            pakgNameAndAppid.put(packageName, appId);
            PreferencesUtil.setStringSharePreference(context.getApplicationContext(), SHAHE_PKG_APPID, packageName, appId);
        }
    }

    /**
     * Looks in memory first, then in preferences. When the map already exists, a preference hit is
     * returned without being added to it.
     */
    public static String getAppId(String packageName) {
        if (pakgNameAndAppid != null) {
            if (pakgNameAndAppid.containsKey(packageName)) {
                return pakgNameAndAppid.get(packageName);
            } else {
                //从本地获取
               return getSharedPreferencesId(packageName);
            }

        } else {
            pakgNameAndAppid = new HashMap<>();

            String id = getSharedPreferencesId(packageName);
            if (id != null) {
                pakgNameAndAppid.put(packageName, id);
                return id;
            } else {
                return null;
            }
        }

    }

    private static String getSharedPreferencesId(String packageName) {
        if (virtualSharedPreferences != null) {
            return virtualSharedPreferences.getString(packageName, null);
        } else {
            virtualSharedPreferences = PreferencesUtil.getSharedPreferences(SHAHE_PKG_APPID);
            if (virtualSharedPreferences == null)
                return null;
            return virtualSharedPreferences.getString(packageName, null);
        }
    }

    /**
     * Removes the package from the map and ModSaveUtils only if it was mapped, and from
     * preferences in any case. Nothing happens if the preferences file cannot be opened.
     */
    public static void deleAppId(String pkg) {
        if (virtualSharedPreferences == null) {
            virtualSharedPreferences = PreferencesUtil.getSharedPreferences(SHAHE_PKG_APPID);
        }
        if (virtualSharedPreferences != null) {
            if (pakgNameAndAppid != null && pakgNameAndAppid.containsKey(pkg)) {
                pakgNameAndAppid.remove(pkg);
                ModSaveUtils.remove(pkg);
            }
            SharedPreferences.Editor edit = virtualSharedPreferences.edit();
            edit.remove(pkg);
            try {
                // commit writes synchronously, and any exception it throws is ignored.
                edit.commit();
            } catch (Exception e) {

            }
        }
    }
}
