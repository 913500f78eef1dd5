/*
 * Abstract bridge the host implements to install, launch, start and query APK games. Install and
 * launch report results through listeners; the two queries return directly.
 */
package com.galrenex.leto.game.base.listener;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.GameModel;

@Keep
public abstract class LetoAppProxy {

    public abstract void installApkPackage(Context context, String packageName, ILetoApkInstallListener installListener);

    public abstract void launchApkApp(Context context, String packageName, ILetoApkLaunchListener launchListener);

    public abstract String getApkVersionName(Context context, String packageName);

    /**
     * Keyed by game id, unlike the package-name methods.
     */
    public abstract boolean installedApkGame(Context context, String gameId);

    public abstract void startApkApp(Context context, GameModel gameModel);



}
