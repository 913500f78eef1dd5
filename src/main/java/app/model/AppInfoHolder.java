package app.model;

import b0.p1.c.Intrinsics;

import com.torvenix.downframework.data.entity.AppInfo;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps one AppInfo that must never be null, enforced on construction and on every set.
 */
final public class AppInfoHolder {
    @NotNull
    public AppInfo appInfo;

    public AppInfoHolder(@NotNull AppInfo appInfo) {
        // Throws at once on a null argument instead of storing it.
        Intrinsics.e(appInfo, "appInfo");
        this.appInfo = appInfo;
    }

    @NotNull
    public final AppInfo getAppInfo() {
        return this.appInfo;
    }

    public final void setAppInfo(@NotNull AppInfo appInfo) {
        // Same null check as the constructor, so appInfo stays non-null.
        Intrinsics.e(appInfo, "<set-?>");
        this.appInfo = appInfo;
    }


}
