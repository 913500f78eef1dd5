/*
 * Three loaders return jdeferred Promises that resolve with a list, reject with a Throwable and
 * report no progress; addShaheApp and removeShaheApp instead return their result directly.
 */
package com.fennonor.interfaces;

import android.content.Context;

import com.syvimex.bean.AppData;
import com.syvimex.bean.AppInfoLite;
import com.torvenix.shahe.c.InstallResult;
import com.fennonor.vs.AppInfo;

import java.io.File;
import java.util.List;

import org.jdeferred.Promise;

public interface AppDataSource {

    Promise<List<AppInfo>, Throwable, Void> getInstalledApps(Context context);

    Promise<List<AppInfo>, Throwable, Void> getStorageApps(Context context, File rootDir);

    Promise<List<AppData>, Throwable, Void> getShaheApps();

    InstallResult addShaheApp(AppInfoLite info);

    boolean removeShaheApp(String pkg, int user);
}
