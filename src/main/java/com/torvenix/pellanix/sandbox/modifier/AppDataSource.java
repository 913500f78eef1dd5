/*
 * Declares what an app data source offers: jdeferred Promises listing Shahe, installed and storage
 * apps under a root directory, plus synchronous add and remove of a Shahe app.
 */
package com.torvenix.pellanix.sandbox.modifier;

import android.content.Context;

import com.syvimex.bean.AppData;
import com.torvenix.pellanix.sandbox.bean.AppInfoLite;
import com.torvenix.pellanix.sandbox.bean.SandboxAppInfo;
import com.sandbox.joke.remote.InstallResult;

import java.io.File;
import java.util.List;

import org.jdeferred.Promise;

public interface AppDataSource
{

    Promise<List<AppData>, Throwable, Void> getShaheApps();

    InstallResult addShaheApp(AppInfoLite info, boolean git);

    /**
     * Removal is keyed by package name and user id; the result reports success.
     */
    boolean removeShaheApp(String packageName, int userId);

    Promise<List<SandboxAppInfo>, Throwable, Void> getInstalledApps(Context context);

    Promise<List<SandboxAppInfo>, Throwable, Void> getStorageApps(Context context, File rootDir);

}
